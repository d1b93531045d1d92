/*
 * Asks the user to answer their stored security question. onCreate fills the question label from
 * OmegaPreferences and wires the verify button. onClick rejects a blank answer, copies the stored
 * session token into the PerUserProfile singleton, then asks the provider to check the answer and
 * to reload the user, both with that same token. Back presses are swallowed, so the screen can
 * only be left through what the provider calls lead to.
 */
package com.valridex.omega_software.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.persistence.modules.PerUserProfile;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;

public class AnswerSecurityQuestionActivity extends AppCompatActivity implements View.OnClickListener  {
    private EditText verifyQuestionanswerEditText;
    private Button verifyAnswerButton;
    private OmegaPreferences omegaPreferences;
    private TextView VerifyQuestionValueTxt;
    @Override
    public void onBackPressed() {
        // User cannot navigate from this activity
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_security_question);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        omegaPreferences=new OmegaPreferences(this);
        MainToolBar mainToolBar=new MainToolBar(this, MainActivity.class, ToolbarMode.MinimizedWithoutBack);
        mainToolBar.BuildToolbar(getString(R.string.securityquestionsanswertitle));
        verifyQuestionanswerEditText=findViewById(R.id.verifyQuestionanswerEditText);
        verifyAnswerButton=findViewById(R.id.verifyAnswerButton);
        VerifyQuestionValueTxt=findViewById(R.id.VerifyQuestionValueTxt);
        verifyAnswerButton.setOnClickListener(this);
        // The question text comes only from local preferences, and no network call is made to show
        // it.
        VerifyQuestionValueTxt.setText(omegaPreferences.getUserSecurityQuestion());
    }

    @Override
    public void onClick(View v) {
        String txtRequired=getString(R.string.required_fields);
        switch (v.getId()){
            case R.id.verifyAnswerButton:
                // Blank or whitespace-only input (e.g. "   ", which trims to length 0) sets the
                // required-field error on the field and sends nothing.
                if(verifyQuestionanswerEditText.getText().toString().trim().length()==0)
                    verifyQuestionanswerEditText.setError(txtRequired);
                else{
                String xsession = omegaPreferences.getXsession();
                // Set on the shared profile before the provider calls, so anything reading
                // PerUserProfile during them sees this session.
                PerUserProfile.getInstance().setX_session(xsession);
                // The answer is sent exactly as typed, untrimmed, although only its trimmed length
                // was checked. getUser is issued right after this call returns, and this method
                // does not look at the check's result itself.
                Helper.getProvider(this).checkSecurityAnswer(xsession,verifyQuestionanswerEditText.getText().toString());
                Helper.getProvider(this).getUser(xsession, true);
                }
                break;
            default:
                break;
        }
    }
}

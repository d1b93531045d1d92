/*
 * Verifies the user's e-mail with a code sent to them. The address arrives as the "email" intent
 * extra and is kept only for resending. Submit checks that the code field is not blank and passes
 * the trimmed code with the stored session token to verifyEmail. The resend link asks the provider
 * to send the code to that address again, and the chat button opens HelpActivity.
 */
package com.valridex.omega_software.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;

public class ConfirmCodeActivity extends AppCompatActivity implements View.OnClickListener {
    private Button submitCodeBtn,chatWithusBtn;
    private EditText etcode;
    private OmegaPreferences omegaPreferences;
    private TextView resendcode;
    /**
     * Null if the starting intent has no "email" extra, and passed unchanged to resendEmailCode.
     */
    private String email;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_code);
        omegaPreferences=new OmegaPreferences(this);
        email=getIntent().getStringExtra("email");
        MainToolBar mainToolBar=new MainToolBar(this, MainActivity.class, ToolbarMode.Minimized);
        mainToolBar.BuildToolbar(getString(R.string.emailverification));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        submitCodeBtn=findViewById(R.id.submitCodeBtn) ;
        chatWithusBtn=findViewById(R.id.chatWithusBtn) ;
        etcode=findViewById(R.id.etcode);
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, and the system may ignore the
        // request if the field has no focus yet.
        imm.showSoftInput(etcode, InputMethodManager.SHOW_IMPLICIT);
        resendcode=findViewById(R.id.resendcode);
        submitCodeBtn.setOnClickListener(this);
        resendcode.setOnClickListener(this);
        chatWithusBtn.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submitCodeBtn:
                String txtRequired=getString(R.string.required_fields);
                // For example, "  " trims to length 0 and shows the required error, while " 1234 "
                // is sent as "1234".
                if(etcode.getText().toString().trim().length()==0)
                    etcode.setError(txtRequired);
                else{
                    String xsession = omegaPreferences.getXsession();
                    String code=  String.valueOf(etcode.getText()).trim();
                    Helper.getProvider(ConfirmCodeActivity.this).verifyEmail(xsession,code);
                }
                break;
            case R.id.chatWithusBtn:
                // Opens help on top of this screen without finishing it, so back returns here.
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.resendcode :
                // The session is read at click time, as in submit, so the latest stored value is
                // used rather than one cached at creation.
                String xsession=omegaPreferences.getXsession();
                Helper.getProvider(this).resendEmailCode(xsession,email);
                break;
        }
    }
}

/*
 * Lets the user pick a security question from a spinner and answer it, or skip the step. Spinner
 * selection is recorded in selectedQuestion through the item-selected listener. The answer button
 * checks that a question is selected and the answer is not blank, then sends the question id and
 * answer with the stored session value through the provider. Tapping skip sends a null session and
 * "0" to setSecurityQuestion with no validation. The question list is requested through the
 * provider when the screen is created.
 */
package com.valridex.omega_software.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.modules.results.SecurityQuestion.SecurityQuestion;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;

public class SecurityQuestionsListActivity extends AppCompatActivity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener {

    private Spinner questionSpinner;
    private EditText questionanswerEditText;
    private Button answerButton;
    private TextView skipTxt;
    private OmegaPreferences omegaPreferences;
    /**
     * This stays null until the spinner reports a selection, and it blocks submission while null.
     */
    private SecurityQuestion selectedQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_questions_list);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.omegablack));
        }

        omegaPreferences = new OmegaPreferences(this);

        MainToolBar mainToolBar = new MainToolBar(this, MainActivity.class, ToolbarMode.MinimizedWithoutBack);
        mainToolBar.BuildToolbar(getString(R.string.securityquestionstitle));

        questionSpinner = findViewById(R.id.questionSpinner);
        questionanswerEditText = findViewById(R.id.questionanswerEditText);
        answerButton = findViewById(R.id.answerButton);
        skipTxt = findViewById(R.id.skipTxt);

        answerButton.setOnClickListener(this);
        skipTxt.setOnClickListener(this);

        questionSpinner.setOnItemSelectedListener(this);

        // This screen never sets the spinner's items. Selection reaches it only through
        // onItemSelected, so until the questions arrive no question is selected.
        Helper.getProvider(this).getSecurityQuestions(omegaPreferences.getXsession());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires every item in the spinner's adapter to be a SecurityQuestion.
        selectedQuestion = (SecurityQuestion)parent.getAdapter().getItem(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.answerButton) {
            String message = getString(R.string.required_fields);

            // No selected question, or a blank or whitespace-only answer, shows the
            // required-fields error and sends nothing.
            if(selectedQuestion == null || !(questionanswerEditText.getText().toString().trim().length() > 0)) {
                questionanswerEditText.setError(message);
            }
            else {
                // Validation trims the answer, but the text is sent untrimmed. The question id is
                // sent as a string.
                Helper.getProvider(this).saveSecurityAnswer(omegaPreferences.getXsession(),
                        String.valueOf(selectedQuestion.getId()), questionanswerEditText.getText().toString());
            }
        } else if (id == R.id.skipTxt) {
            // Skip bypasses both the spinner and the answer field.
            Helper.getProvider(this).setSecurityQuestion(null, "0");
        }
    }
}

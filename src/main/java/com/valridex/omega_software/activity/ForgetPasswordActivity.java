/*
 * Runs a two-step password reset. The send-code button passes the typed email to the provider's
 * forgetPassword. The reset button passes the emailed code, the new password and its confirmation
 * to resetPassword. Both calls carry the session from OmegaPreferences, and onClick needs the
 * fields and listeners that onCreate sets up.
 */
package com.valridex.omega_software.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;

/**
 * Forgot-password screen. forgetPassword swaps emailRelativeLayout for changePasswordRelativeLayout
 * once the code is sent, and resetPassword finishes this screen on success.
 */
public class ForgetPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText etEmail, etCode, etPassword, etConfirmPassword;
    private OmegaPreferences omegaPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // The status bar colour is applied only from API 21 on, because setStatusBarColor does not
        // exist below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        omegaPreferences = new OmegaPreferences(this);
        MainToolBar mainToolBar = new MainToolBar(this, MainActivity.class, ToolbarMode.Minimized);
        mainToolBar.BuildToolbar(getString(R.string.forgotpassword));
        etEmail = findViewById(R.id.etEmail);
        etCode = findViewById(R.id.etCode);
        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        // Both buttons share this activity as their listener, and onClick tells them apart by view
        // id.
        findViewById(R.id.sendCodeButton).setOnClickListener(this);
        findViewById(R.id.resetPasswordButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This runs before the switch, so the keyboard is hidden whichever request is sent.
        Helper.hideSoftKeyboard(ForgetPasswordActivity.this);
        switch (v.getId()) {
            case R.id.sendCodeButton:
                // Only the email is sent at this step. The code and password fields are read
                // later, at reset time.
                Helper.getProvider(this).forgetPassword(omegaPreferences.getXsession(), etEmail.getText().toString());
                break;
            case R.id.resetPasswordButton:
                // The password and its confirmation are passed as two separate strings. This
                // method does not compare them, and empty fields are sent as they are.
                Helper.getProvider(this).resetPassword(omegaPreferences.getXsession(), etCode.getText().toString(),
                        etPassword.getText().toString(), etConfirmPassword.getText().toString());
                break;
        }
    }
}

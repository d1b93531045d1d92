/*
 * Entry screen that either forwards a stored login straight to MainActivity or asks for an email
 * and a password. onCreate checks the logged-in flag before it inflates any layout, so a returning
 * user never sees the form. Otherwise it prefills the last email used and points both the login
 * button and the forgot-password text at onClick. onClick rejects empty fields with a toast,
 * remembers the email, and passes both values to the provider.
 */
package com.valridex.omega_software.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;

/**
 * Launcher screen. A user already logged in goes straight to MainActivity; otherwise the email and
 * password are checked for expiry first, and isExpired logs in only a live account.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText emailEditText, passwordEditText;
    private OmegaPreferences omegaPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        omegaPreferences = new OmegaPreferences(this);
        // finish takes this screen off the back stack. return stops onCreate before
        // setContentView, so no view lookups run against a layout that was never set.
        if (omegaPreferences.getsetLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        emailEditText = findViewById(R.id.emailEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        // Prefills the email typed at the last login attempt, so the user usually only needs to
        // enter the password.
        emailEditText.setText(omegaPreferences.getLastLoggedInUsername());
        Button loginButton = findViewById(R.id.loginButton);
        loginButton.setTypeface(Helper.getTypeFaceFont(this, "fonts/OpenSans-Bold.ttf"));
        loginButton.setOnClickListener(this);
        TextView forgotPasswordTxt = findViewById(R.id.forgotPasswordTxt);
        forgotPasswordTxt.setTypeface(Helper.getTypeFaceFont(this, "fonts/OpenSans-Regular.ttf"));
        forgotPasswordTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginButton:
                Helper.hideSoftKeyboard(LoginActivity.this);
                String email = emailEditText.getText().toString();
                String password = passwordEditText.getText().toString();
                // isEmpty does not trim, so a field holding only spaces passes this check and is
                // sent.
                if (email.isEmpty() || password.isEmpty()) {
                    Toast.makeText(this, getString(R.string.required_fields), Toast.LENGTH_SHORT).show();
                } else {
                    // The email is saved before the request, so it is prefilled next time even if
                    // this login then fails.
                    omegaPreferences.setLastLoggedInUsername(email);
                    // The expiry check runs first; login follows only for an account that has not
                    // expired.
                    Helper.getProvider(this).isExpired(email, password, true);
                }
                break;
            case R.id.forgotPasswordTxt:
                // The login screen stays below the forgot-password screen, so closing that screen
                // returns here.
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }
}

/*
 * Reads a code typed by the user and submits it, together with the email passed in the intent and
 * the stored session value, to the provider's changeEmail. Submission happens only on the submit
 * button's click, and the toolbar title is a fixed string.
 */
package com.valridex.omega_software.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;
import com.valridex.omega_software.ui.FloatingHintEditText;

public class SubmitEmailCodeActivity extends AppCompatActivity implements View.OnClickListener {

    private OmegaPreferences omegaPreferences;
    private FloatingHintEditText etCode;
    private Button submitCodeButton;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_email_code);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.omegablack));
        }

        MainToolBar mainToolBar = new MainToolBar(this, MainActivity.class, ToolbarMode.Minimized);
        mainToolBar.BuildToolbar("Validate Code");

        this.omegaPreferences = new OmegaPreferences(this);
        // getStringExtra returns null when the caller supplied no "email" extra, and that null is
        // passed on unchanged.
        this.email = getIntent().getStringExtra("email");

        etCode = findViewById(R.id.etCode);
        submitCodeButton = findViewById(R.id.submitCodeButton);

        submitCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submitCodeButton) {
            // The code is sent as typed, with no trimming or empty check before the call.
            String code = etCode.getText().toString();
            Helper.getProvider(this).changeEmail(omegaPreferences.getXsession(), email, code);
        }
    }
}

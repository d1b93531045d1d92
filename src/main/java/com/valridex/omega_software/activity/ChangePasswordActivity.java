/*
 * Collects the old password plus a new one typed twice. When the two new entries match, it sends
 * them to the provider's changePassword with the stored session token. The int intent extra
 * "mandatory_change" decides whether back navigation works: with value 1 back is ignored, while
 * any other value or a missing extra behaves normally.
 */
package com.valridex.omega_software.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;
import com.valridex.omega_software.ui.FloatingHintEditText;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener  {
        private Button submitPassButton;
        private OmegaPreferences omegaPreferences;
        private FloatingHintEditText etOldPassword,  etPassword,etConfirmPassword;
        private String newPass, oldPass, confirmPass;
        /**
         * Read once in onCreate. Only the value 1 makes the change mandatory.
         */
        private int mandatoryChange=0;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_change_password);
            MainToolBar mainToolBar=new MainToolBar(this, MainActivity.class, ToolbarMode.MinimizedWithoutBack);
            mainToolBar.BuildToolbar(getString(R.string.changepassword));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.omegablack));
            }
            omegaPreferences=new OmegaPreferences(this);
            // A missing extra yields the default 0, so starting this screen without it makes the
            // change optional.
            mandatoryChange= getIntent().getIntExtra("mandatory_change", 0);
            submitPassButton=findViewById(R.id.submitPassButton);
            submitPassButton.setOnClickListener(this);
            etOldPassword=findViewById(R.id.etOldPassword);
            etPassword=findViewById(R.id.etPassword);
            etConfirmPassword=findViewById(R.id.etConfirmPassword);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.closeButton:
                    finish();
                    break;
                case R.id.submitPassButton:
                    Helper.hideSoftKeyboard(ChangePasswordActivity.this);
                    oldPass=etOldPassword.getText().toString();
                    newPass=etPassword.getText().toString();
                    confirmPass=etConfirmPassword.getText().toString();
                    // Only the two new entries are compared, exactly and case-sensitively. The old
                    // password is not checked here, and matching empty values still go on to the
                    // request.
                    if(newPass.equals(confirmPass)){
                        Helper.getProvider(ChangePasswordActivity.this).changePassword(omegaPreferences.getXsession(),oldPass,newPass);
                    }
                    else
                        Toast.makeText(this, getString(R.string.confirmpasscorrectly), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    /**
     * Checks the flag on every back press. For example, when started with mandatory_change=1 back
     * does nothing, and with 0 or 2 the screen closes as usual.
     */
    @Override
    public void onBackPressed() {
        // A mandatory password change cannot be skipped
        if(mandatoryChange!=1)
            super.onBackPressed();
    }
}

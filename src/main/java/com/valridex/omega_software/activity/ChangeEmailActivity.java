/*
 * Lets the user request a change of their e-mail address. onCreate wires the change button.
 * onClick compares the two entered addresses and, when they match, passes the new address with the
 * stored session token to the provider's requestEmailCode; otherwise it shows a toast.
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

public class ChangeEmailActivity extends AppCompatActivity implements View.OnClickListener  {
    private Button closeButton,changeEmailButton;
    private OmegaPreferences omegaPreferences;
    /**
     * Used like a plain EditText here, since only getText is read from them.
     */
    private FloatingHintEditText etEmail,etConfirmEmail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        MainToolBar mainToolBar=new MainToolBar(this, MainActivity.class, ToolbarMode.Minimized);
        mainToolBar.BuildToolbar("Change Email");
        omegaPreferences=new OmegaPreferences(this);
        etEmail=findViewById(R.id.etEmail);
        etConfirmEmail=findViewById(R.id.etConfirmEmail);
        changeEmailButton=findViewById(R.id.changeEmailButton);
        changeEmailButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.changeEmailButton:
                String email=etEmail.getText().toString();
                String confirmEmail=etConfirmEmail.getText().toString();
                if(email.equals(confirmEmail)){
                    String xsession = omegaPreferences.getXsession();
                    // Only the first field's value is sent, and no format check is made before the
                    // request.
                    Helper.getProvider(this).requestEmailCode(xsession,email);
                }
                else
                    Toast.makeText(this, getString(R.string.confirmemailcorrectly), Toast.LENGTH_SHORT).show();

                break;
        }
    }
}

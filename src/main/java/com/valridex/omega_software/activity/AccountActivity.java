/*
 * Shows the signed-in user's account details and starts the account actions. onCreate fills the
 * text views from two sources: the auth response held by OmegaPreferences and the PerUserProfile
 * singleton. It prefers the auth response for customer id and phone, falls back to the profile,
 * and hides rows that have no value. onClick sends a tap to ChangePasswordActivity, to a password
 * prompt that hands off to the provider's verifyPassword, or to Helper's logout confirmation.
 * showEditProfileDialog builds a name-edit prompt that submits through the provider's
 * changeProfile.
 */
package com.valridex.omega_software.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.persistence.modules.PerUserProfile;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;

public class AccountActivity extends AppCompatActivity implements View.OnClickListener {
    private Button changePassButton, editSecurityQuestButton, logoutButton;
    /**
     * Source of the stored auth response, the security-question flag and the session value used by
     * the dialogs.
     */
    private OmegaPreferences omegaPreferences;
    private TextView expirydateValueTxt, customerId, profileName, profileEmail, companyName, phone;
    /**
     * phoneRelLay is the row with id layout3; hiding it removes the whole phone line, label
     * included.
     */
    private RelativeLayout expirydateRelLay, phoneRelLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        omegaPreferences = new OmegaPreferences(this);
        MainToolBar mainToolBar = new MainToolBar(this, MainActivity.class, ToolbarMode.Minimized);
        mainToolBar.BuildToolbar(getResources().getString(R.string.account));

        profileName = findViewById(R.id.profileName);
        companyName = findViewById(R.id.companyName);
        customerId = findViewById(R.id.customerId);
        profileEmail = findViewById(R.id.email);
        phone = findViewById(R.id.phone);


        // The part of the expiry value before the first space is kept. For example, "YYYY-MM-DD
        // hh:mm" becomes "YYYY-MM-DD".
        expirydateRelLay = findViewById(R.id.expirydateRelLay);
        phoneRelLay = findViewById(R.id.layout3);
        expirydateValueTxt = findViewById(R.id.expirydateValueTxt);
        String date = omegaPreferences.getAuthUserResponse().getUser().getExpiry_date().split(" ")[0];
        if (date != null) {
            expirydateValueTxt.setTypeface(Helper.getTypeFaceFont(this, "fonts/OpenSans-Light.ttf"));
            expirydateValueTxt.setText(date);
        } else {
            expirydateRelLay.setVisibility(View.GONE);
        }
        changePassButton = findViewById(R.id.changePassButton);
        changePassButton.setOnClickListener(this);
        editSecurityQuestButton = findViewById(R.id.editSecurityQuestButton);
        logoutButton = findViewById(R.id.logoutButton);
        logoutButton.setOnClickListener(this);
        // The company name view is hidden when there is no auth response or when it carries no
        // company name.
        if (omegaPreferences.getAuthUserResponse() != null && omegaPreferences.getAuthUserResponse().getCompany_name() != null) {
            companyName.setText(omegaPreferences.getAuthUserResponse().getCompany_name());
        } else {
            companyName.setVisibility(View.GONE);
        }
        // The customer id comes from the auth response user first, then from PerUserProfile. If
        // both are missing the view keeps its layout text.
        if (omegaPreferences.getAuthUserResponse() != null && omegaPreferences.getAuthUserResponse().getUser() != null) {
            customerId.setText(String.valueOf(omegaPreferences.getAuthUserResponse().getUser().getMain_customerid()));
        } else if (PerUserProfile.getInstance() != null && PerUserProfile.getInstance().getUser() != null) {
            customerId.setText(String.valueOf(PerUserProfile.getInstance().getUser().getMain_customerid()));
        }
        // Phone uses the same source order but also treats an empty string as missing. With no
        // phone in either source, the whole phone row is hidden.
        if (omegaPreferences.getAuthUserResponse() != null && omegaPreferences.getAuthUserResponse().getUser() != null && omegaPreferences.getAuthUserResponse().getUser().getPhone() != null && !omegaPreferences.getAuthUserResponse().getUser().getPhone().isEmpty()) {
            phone.setText(omegaPreferences.getAuthUserResponse().getUser().getPhone());
        } else if (PerUserProfile.getInstance() != null && PerUserProfile.getInstance().getUser() != null && PerUserProfile.getInstance().getUser().getPhone() != null && !PerUserProfile.getInstance().getUser().getPhone().isEmpty()) {
            phone.setText(PerUserProfile.getInstance().getUser().getPhone());
        } else {
            phoneRelLay.setVisibility(View.GONE);
        }


        editSecurityQuestButton.setOnClickListener(this);
        // When the stored flag says no question is set, the same button is relabelled for
        // first-time setup. It still opens the same password prompt.
        if (!omegaPreferences.getHasSecurityQuestion()) {
            editSecurityQuestButton.setText("Setup Security Question");
        }

        // Name and email are read only from PerUserProfile, with first and last name joined by a
        // single space.
        profileName.setText(PerUserProfile.getInstance().getUser().getFirst_name() + " " + PerUserProfile.getInstance().getUser().getLast_name());
        profileEmail.setText(PerUserProfile.getInstance().getUser().getUser_name_email());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. Only the three buttons that were given this listener
        // in onCreate reach here.
        switch (v.getId()) {
            case R.id.changePassButton:
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                // Passes 0 as the "mandatory_change" extra to ChangePasswordActivity.
                intent.putExtra("mandatory_change", 0);
                startActivity(intent);
                break;
            case R.id.editSecurityQuestButton:
                // Asks for the password with editSecQuestion true and editEmail false, so
                // verifyPassword is told that a security-question edit is wanted.
                showDialog(this, true, false, "Please enter your password in order to change your security question");
                break;
            case R.id.logoutButton:
                // The logout confirmation and the logout itself are left to Helper, with the
                // confirmation and title texts from resources.
                Helper.prepareLogoutAlertDialog(this, getString(R.string.logout_confirmation), getString(R.string.logout));
                break;
        }
    }

    /**
     * Asks for the password and hands it, trimmed, to the provider's verifyPassword with the
     * user's email and the two flags. A blank entry reopens the prompt with the same arguments
     * instead of submitting. Returns the prompt's password field.
     */
    private EditText showDialog(final Context context, final boolean editSecQuestion, final boolean editEmail, final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter Password");
        builder.setMessage(message);
        final EditText password = new EditText(this);
        password.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setHint("password");
        builder.setView(password);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The entry is checked after trimming, so an input of only spaces counts as blank.
                // The recursive call builds a new dialog, and the error is set on that dialog's
                // fresh field, which the call returns.
                if (password.getText().toString().trim().length() == 0) {
                    showDialog(context, editSecQuestion, editEmail, message).setError(getResources().getString(R.string.required_fields));
                } else
                    Helper.getProvider(context).verifyPassword(PerUserProfile.getInstance().getUser().getUser_name_email(), String.valueOf(password.getText()).trim(), editSecQuestion, editEmail);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closing the dialog discards the typed password without calling the provider.
                dialog.dismiss();
            }
        });
        builder.show();
        return password;
    }

    /**
     * Opens a two-field prompt prefilled with the profile's current first and last names. If both
     * names are non-blank, it sends them trimmed to the provider's changeProfile together with the
     * session value from preferences.
     */
    private void showEditProfileDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Please Enter your first and last name.");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        final EditText firstNameBox = new EditText(this);
        firstNameBox.setHint("First Name");
        firstNameBox.setText(PerUserProfile.getInstance().getUser().getFirst_name());
        layout.addView(firstNameBox);

        final EditText lastNameBox = new EditText(this);
        lastNameBox.setHint("Last Name");
        lastNameBox.setText(PerUserProfile.getInstance().getUser().getLast_name());
        layout.addView(lastNameBox);
        builder.setView(layout);
        builder.setPositiveButton(getResources().getString(R.string.submit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The first name is checked before the last name, so only one field is reported at
                // a time. A blank entry opens a new prompt, prefilled again from the profile
                // rather than with what was typed.
                if (firstNameBox.getText().toString().trim().length() == 0) {
                    showEditProfileDialog(context);
                    firstNameBox.setError(getResources().getString(R.string.required_fields));
                } else if (lastNameBox.getText().toString().trim().length() == 0) {
                    showEditProfileDialog(context);
                    lastNameBox.setError(getResources().getString(R.string.required_fields));
                } else {
                    // Trimming here means a name such as "  Ann " is sent as "Ann".
                    Helper.getProvider(context).changeProfile(omegaPreferences.getXsession(), String.valueOf(firstNameBox.getText()).trim(), String.valueOf(lastNameBox.getText()).trim());
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

}

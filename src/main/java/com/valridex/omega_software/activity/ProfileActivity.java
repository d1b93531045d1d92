/*
 * Fills a profile form from the sign-in response passed in the launching intent. When the next
 * button is tapped, it sends the stored session and the email field's current text to the
 * provider's saveProfile call. onCreate looks up each view, then copies the company name and the
 * user's first name, last name, email, phone and country code into their views. Any value that is
 * null or empty is skipped, so that view keeps its layout text. onClick relies on omegaPreferences
 * and the email view having been set in onCreate.
 */
package com.valridex.omega_software.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.modules.results.login.SignInResponse;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.ui.FloatingHintTextView;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {
    private Button nextBtn;
    private FloatingHintTextView profileFirstName,profileLastName,email,phoneet,countrycodeet;
    private OmegaPreferences omegaPreferences;
    private TextView companyNameTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // getSerializableExtra gives null when the intent has no "response" extra, and then every
        // view below keeps its layout text. An extra of a different type makes this cast throw
        // ClassCastException.
        SignInResponse  loginResponse =  (SignInResponse) getIntent().getSerializableExtra("response");
        omegaPreferences = new OmegaPreferences(this);
        nextBtn = this.findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(this);
        profileFirstName = this.findViewById(R.id.profileFirstName);
        profileLastName = this.findViewById(R.id.profileLastName);
        email = this.findViewById(R.id.email);
        countrycodeet = this.findViewById(R.id.countrycodeet);
        phoneet = this.findViewById(R.id.phoneet);
        companyNameTxt = this.findViewById(R.id.companyNameTxt);
        if(loginResponse != null) {
            // Each value is checked on its own; for example, a response with a user whose phone is
            // empty still fills the names and email but leaves the phone view as laid out.
            if(loginResponse.getCompany_name() != null && !loginResponse.getCompany_name().isEmpty()) {
                companyNameTxt.setText(loginResponse.getCompany_name());
            }
            // getUser() is rechecked in each condition, so a response without a user still shows
            // the company name.
            if(loginResponse.getUser() != null && loginResponse.getUser().getFirst_name() != null && !loginResponse.getUser().getFirst_name().isEmpty()) {
                profileFirstName.setText(loginResponse.getUser().getFirst_name());
            }
            if(loginResponse.getUser() != null && loginResponse.getUser().getLast_name() != null && !loginResponse.getUser().getLast_name().isEmpty()) {
                profileLastName.setText(loginResponse.getUser().getLast_name());
            }
            if(loginResponse.getUser() != null && loginResponse.getUser().getUser_name_email() != null && !loginResponse.getUser().getUser_name_email().isEmpty()) {
                email.setText(loginResponse.getUser().getUser_name_email());
            }
            if(loginResponse.getUser() != null && loginResponse.getUser().getPhone() != null && !loginResponse.getUser().getPhone().isEmpty()) {
                phoneet.setText(loginResponse.getUser().getPhone());
            }
            if(loginResponse.getUser() != null && loginResponse.getUser().getCoutry_code() != null && !loginResponse.getUser().getCoutry_code().isEmpty()) {
                countrycodeet.setText(loginResponse.getUser().getCoutry_code());
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.omegablack));
        }
    }

    @Override
    public void onClick(View v) {
        // The id check means only the next button starts a save.
        if(v.getId()==R.id.nextBtn){

            // Only the email text is sent with the session; the shown names, phone and country
            // code are not part of this call, and the call's outcome is not read here.
            Helper.getProvider(this).saveProfile(omegaPreferences.getXsession(),email.getText().toString());
        }
    }
}

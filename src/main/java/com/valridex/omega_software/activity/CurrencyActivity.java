/*
 * Greets the user by first name from PerUserProfile and clears the first-login flag as soon as the
 * screen is created. It then lets the user pick USD or the local currency. A pick sends the choice
 * to the CMS service, and only when the response status is "OK" does it store the choice locally,
 * broadcast a reload action through LocalBroadcastManager and swap the two button backgrounds.
 * Next closes the screen and requests alerts.
 */
package com.valridex.omega_software.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.service.RestClient;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.persistence.modules.PerUserProfile;

public class CurrencyActivity extends AppCompatActivity implements View.OnClickListener  {
    private Button usdBtn,nextBtn,localCurrencyBtn;
    private OmegaPreferences omegaPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency);
        TextView usernameTxt=findViewById(R.id.usernameTxt);
        // Needs PerUserProfile to already hold a user, since getUser() is dereferenced directly.
        // Only a null first name hides the greeting.
        if(PerUserProfile.getInstance().getUser().getFirst_name()!=null)
            usernameTxt.setText(getString(R.string.welcome)+" "+PerUserProfile.getInstance().getUser().getFirst_name());
        else
            usernameTxt.setVisibility(View.GONE);
       omegaPreferences=new OmegaPreferences(this);
       // Cleared on open rather than on Next, so leaving the screen any other way still counts the
       // first login as done.
       omegaPreferences.setIsFirstLogin(false);
        nextBtn=findViewById(R.id.nextBtn);
        localCurrencyBtn=findViewById(R.id.localCurrencyBtn);
        usdBtn=findViewById(R.id.usdBtn);
        nextBtn.setOnClickListener(this);
        localCurrencyBtn.setOnClickListener(this);
        usdBtn.setOnClickListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.nextBtn:
                // finish() only marks the activity to close, so the alerts request below still
                // runs from this method.
                finish();
                Helper.getProvider(this).getAlerts(omegaPreferences.getXsession(),true);
                break;
            case R.id.localCurrencyBtn:
                // "0" selects the local currency
                if (RestClient.getInstance(this).getCMSService().setPreferredCurrency(omegaPreferences.getXsession(), "0").getMeta().getStatus().equals("OK")) {
                    // false records the local currency, and true in the USD branch records USD.
                    omegaPreferences.setPreferredCurrency(false);
                    // Receivers must register for this exact action string to reload after the
                    // currency changes.
                    Intent refreshListIntent = new Intent("reload-listAfterChanging-preffCurr");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(refreshListIntent);
                    // The chosen button gets the rounded_button background and the other gets
                    // rounded_button_grey, which shows the current choice.
                    localCurrencyBtn.setBackgroundResource(R.drawable.rounded_button);
                    usdBtn.setBackgroundResource(R.drawable.rounded_button_grey);
                }
                break;
            case R.id.usdBtn:
                // "1" selects USD
                if (RestClient.getInstance(this).getCMSService().setPreferredCurrency(omegaPreferences.getXsession(), "1").getMeta().getStatus().equals("OK")) {
                    omegaPreferences.setPreferredCurrency(true);
                    Intent refreshListIntent = new Intent("reload-listAfterChanging-preffCurr");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(refreshListIntent);
                    localCurrencyBtn.setBackgroundResource(R.drawable.rounded_button_grey);
                    usdBtn.setBackgroundResource(R.drawable.rounded_button);
                }
                break;
        }
    }
}

/*
 * Settings screen whose three switches mirror values in OmegaPreferences and push each change to
 * the CMS service. For a switch, onClick sends the new state as "1" or "0" in a blocking call and
 * stores it only when the status is "OK". It then resets the switch from the stored preference, so
 * a rejected or failed change is shown as undone. The alerts text asks the provider for the alert
 * list instead of changing a setting.
 */
package com.valridex.omega_software.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.service.CMSService;
import com.valridex.omega_software.connectivity.service.RestClient;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;

import retrofit.RetrofitError;

/**
 * Push notifications, amounts in the preferred currency and the security question at login. Each
 * switch starts from its preference and is sent through the blocking settings call; the preference
 * changes only when the server answers OK, otherwise the switch goes back. Alerts opens the alert
 * list.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These are kept as fields so onClick can read each switch's new state and later set it back
     * from its preference.
     */
    private Switch notificationSwitch, preferredCurrencySwitch, securityQuestionSwitch;
    private OmegaPreferences omegaPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        omegaPreferences = new OmegaPreferences(this);
        MainToolBar mainToolBar = new MainToolBar(this, MainActivity.class, ToolbarMode.Minimized);
        mainToolBar.BuildToolbar(getString(R.string.settings));
        notificationSwitch = findViewById(R.id.notificationSwitch);
        preferredCurrencySwitch = findViewById(R.id.preferredCurrencySwitch);
        securityQuestionSwitch = findViewById(R.id.securityQuestionSwitch);
        // The starting states come from the local preferences, not from the server.
        notificationSwitch.setChecked(omegaPreferences.getPushNotification());
        preferredCurrencySwitch.setChecked(omegaPreferences.getPreferredCurrency());
        securityQuestionSwitch.setChecked(omegaPreferences.getSettingsSecurityQuestionEnabled());
        // Click rather than check-change listeners, so setting a switch back does not send again.
        notificationSwitch.setOnClickListener(this);
        preferredCurrencySwitch.setOnClickListener(this);
        securityQuestionSwitch.setOnClickListener(this);
        TextView alertsTxt = findViewById(R.id.alertsTxt);
        alertsTxt.setTypeface(Helper.getTypeFaceFont(this, "fonts/OpenSans-Regular.ttf"));
        alertsTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read once per click, so every request in this call uses the same session and service.
        String session = omegaPreferences.getXsession();
        CMSService service = RestClient.getInstance(this).getCMSService();
        switch (v.getId()) {
            case R.id.notificationSwitch:
                // When onClick runs, the switch has already toggled, so isChecked is the requested
                // new state. For example, it is false after the user turns notifications off.
                boolean notification = notificationSwitch.isChecked();
                try {
                    // Any status other than "OK" leaves the preference unchanged, so the
                    // setChecked below flips the switch back. A RetrofitError does the same after
                    // the error alert.
                    if (service.setNotification(session, notification ? "1" : "0").getMeta().getStatus().equals("OK")) {
                        omegaPreferences.setPushNotification(notification);
                    }
                } catch (RetrofitError e) {
                    showConnectionError();
                }
                // This runs after both success and failure, so the switch always ends up showing
                // the stored value.
                notificationSwitch.setChecked(omegaPreferences.getPushNotification());
                break;
            case R.id.preferredCurrencySwitch:
                // "1" selects USD and "0" the local currency, as in CurrencyActivity.
                boolean usd = preferredCurrencySwitch.isChecked();
                try {
                    // Only on "OK" is the currency stored and the local broadcast
                    // "reload-listAfterChanging-preffCurr" sent, so receivers registered for that
                    // action reload in the new currency. A refused change sends no broadcast.
                    if (service.setPreferredCurrency(session, usd ? "1" : "0").getMeta().getStatus().equals("OK")) {
                        omegaPreferences.setPreferredCurrency(usd);
                        Intent refreshListIntent = new Intent("reload-listAfterChanging-preffCurr");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(refreshListIntent);
                    }
                } catch (RetrofitError e) {
                    showConnectionError();
                }
                preferredCurrencySwitch.setChecked(omegaPreferences.getPreferredCurrency());
                break;
            case R.id.securityQuestionSwitch:
                boolean securityQuestion = securityQuestionSwitch.isChecked();
                try {
                    // This follows the same pattern for the security question at login: the value
                    // is stored only on "OK", and the switch is reset afterwards.
                    if (service.setSecurityQuestion(session, securityQuestion ? "1" : "0").getMeta().getStatus().equals("OK")) {
                        omegaPreferences.setSettingsSecurityQuestionEnabled(securityQuestion);
                    }
                } catch (RetrofitError e) {
                    showConnectionError();
                }
                securityQuestionSwitch.setChecked(omegaPreferences.getSettingsSecurityQuestionEnabled());
                break;
            case R.id.alertsTxt:
                // Alerts are requested through the provider, not through the blocking service used
                // for the switches.
                Helper.getProvider(this).getAlerts(session, false);
                break;
        }
    }

    /**
     * Shared by the catch blocks of all three switches. It shows an OK-only alert built from the
     * connection-error and error strings.
     */
    private void showConnectionError() {
        Helper.prepareOkAlert(this, getString(R.string.connectionerror), getString(R.string.error));
    }
}

/*
 * Shows the same per-module alert type list as AlertManagerActivity, but on a setup-style screen
 * with a welcome line and a Done button instead of the toolbar. onCreate greets the user by the
 * first name from PerUserProfile and reads a GetAlertsResponse from the intent. It shows a button
 * for each module present and selects the first alert's module by calling onCheckedChanged
 * directly before checking the button. Selecting a module binds that module's alert types to the
 * list through a new AlertAdapter. Tapping Done finishes the activity. alertList is filled once in
 * onCreate and read by every lookup after that.
 */
package com.valridex.omega_software.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.adapters.AlertAdapter;
import com.valridex.omega_software.connectivity.modules.results.alerts.Alert;
import com.valridex.omega_software.connectivity.modules.results.alerts.AlertType;
import com.valridex.omega_software.connectivity.modules.results.alerts.GetAlertsResponse;
import com.valridex.omega_software.persistence.modules.PerUserProfile;
import com.valridex.omega_software.ui.AwesomeRadioButton;
import com.valridex.omega_software.ui.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class AlertManagerConfigActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private GetAlertsResponse response;
    private ListView alertsListView;
    private SegmentedGroup moduleSegment;
    private AwesomeRadioButton oliveButton, oimpactButton, omarketButton, otelButton;
    private AlertAdapter adapter;
    /**
     * Starts empty so that, without the intent extra, the loop shows no buttons and nothing is
     * bound.
     */
    private List<Alert> alertList = new ArrayList<>();
    private Button doneBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_manager_config);
        TextView usernameTxt = findViewById(R.id.usernameTxt);
        // The greeting is the "welcome" string, a space, and the profile's first name.
        usernameTxt.setText(getString(R.string.welcome) + " " + PerUserProfile.getInstance().getUser().getFirst_name());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }

        alertsListView = findViewById(R.id.alertsListView);
        moduleSegment = findViewById(R.id.moduleSegment);
        omarketButton = findViewById(R.id.omarketButton);
        otelButton = findViewById(R.id.otelButton);
        oimpactButton = findViewById(R.id.oimpactButton);
        oliveButton = findViewById(R.id.oliveButton);
        doneBtn = findViewById(R.id.doneBtn);
        moduleSegment.setOnCheckedChangeListener(this);
        doneBtn.setOnClickListener(this);
        // The sender puts the response as a Serializable extra under the "tag_alerts" key.
        // Without it the list stays empty.
        response = (GetAlertsResponse) getIntent().getSerializableExtra("tag_alerts");
        if (response != null) {
            alertList = response.getAlerts();
        }
        // Each alert reveals its module's button. A module name outside the four cases gets no
        // button.
        for (int i = 0; i < alertList.size(); i++) {
            switch (alertList.get(i).getModule_name()) {
                case "O-Live":
                    oliveButton.setVisibility(View.VISIBLE);
                    // The first alert decides the starting tab. For example, with alerts
                    // [O-Market, O-Tel], both buttons show and O-Market's types are listed.
                    if (i == 0) {
                        onCheckedChanged(moduleSegment, R.id.oliveButton);
                        oliveButton.setChecked(true);
                    }

                    break;
                case "O-Impact":
                    oimpactButton.setVisibility(View.VISIBLE);
                    if (i == 0) {
                        onCheckedChanged(moduleSegment, R.id.oimpactButton);
                        oimpactButton.setChecked(true);
                    }

                    break;
                case "O-Market":
                    omarketButton.setVisibility(View.VISIBLE);
                    if (i == 0) {
                        onCheckedChanged(moduleSegment, R.id.omarketButton);
                        omarketButton.setChecked(true);
                    }
                    break;
                case "O-Tel":
                    otelButton.setVisibility(View.VISIBLE);
                    if (i == 0) {
                        onCheckedChanged(moduleSegment, R.id.otelButton);
                        otelButton.setChecked(true);
                    }
                    break;
            }
        }


    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps the checked button's id to its module name and shows that module's alert types.
        switch (i) {
            case R.id.otelButton:
                bindAdapterData(getModuleByName("O-Tel").getAlert_types());
                break;
            case R.id.oimpactButton:
                bindAdapterData(getModuleByName("O-Impact").getAlert_types());
                break;
            case R.id.omarketButton:
                bindAdapterData(getModuleByName("O-Market").getAlert_types());
                break;
            case R.id.oliveButton:
                bindAdapterData(getModuleByName("O-Live").getAlert_types());
                break;
            case R.id.doneBtn:
                finish();

        }
    }

    @Override
    public void onClick(View v) {
        // Done is the only click wired to this listener. It ends the screen and returns to
        // whatever started it.
        if (v.getId() == R.id.doneBtn)
            finish();
    }

    /**
     * Returns the first alert whose module name exactly equals the argument, or null when none
     * matches.
     */
    private Alert getModuleByName(String moduleName) {
        for (int i = 0; i < alertList.size(); i++) {
            if (alertList.get(i).getModule_name().equals(moduleName)) {
                return alertList.get(i);
            }
        }
        return null;
    }

    /**
     * A new adapter is built on every module switch, so the list always reflects the selected
     * module's alert types.
     */
    private void bindAdapterData(List<AlertType> alertTypes) {
        adapter = new AlertAdapter(this, R.layout.item_alert, alertTypes);
        alertsListView.setAdapter(adapter);
    }
}

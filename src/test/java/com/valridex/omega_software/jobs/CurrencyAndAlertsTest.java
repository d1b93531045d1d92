/*
 * Drives the preferred-currency screen and the two alert screens against the backend stub,
 * checking both the widgets and the user data the stub stores. Each test logs in as the owner and
 * launches screens from the intents the app started. List rows are read by asking the adapter for
 * a fresh view. The private helpers read the stub's profile and alert arrays directly, which is
 * how a saved currency choice or switch is shown to have reached the server side.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.AlertManagerActivity;
import com.valridex.omega_software.activity.AlertManagerConfigActivity;
import com.valridex.omega_software.activity.CurrencyActivity;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.stub.BackendStub;

import org.junit.Test;

/** Preferred currency and alert settings. */
public class CurrencyAndAlertsTest extends AppTestBase {

    @Test
    public void currencyChoiceIsSavedAndBroadcastThenNextOpensAlertSetup() throws Exception {
        logIn(OWNER, OWNER_PASS);
        settle();
        // A one-element array lets the anonymous receiver count broadcasts, since a local variable
        // it captures must be effectively final.
        int[] reloads = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloads[0]++;
            }
        }, new IntentFilter("reload-listAfterChanging-preffCurr"));
        OmegaPreferences prefs = new OmegaPreferences(app);
        CurrencyActivity currency = launch(CurrencyActivity.class);
        currency.findViewById(R.id.usdBtn).performClick();
        assertEquals(1, profile().get("show_by_pref_curr").getAsInt());
        assertTrue(prefs.getPreferredCurrency());
        currency.findViewById(R.id.localCurrencyBtn).performClick();
        assertEquals(0, profile().get("show_by_pref_curr").getAsInt());
        assertFalse(prefs.getPreferredCurrency());
        // LocalBroadcastManager delivers through the main looper, so the broadcasts from the two
        // clicks are only counted after idling it; asserting before this would see 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, reloads[0]);
        settle();

        currency.findViewById(R.id.nextBtn).performClick();
        AlertManagerConfigActivity config = launch(nextStarted(AlertManagerConfigActivity.class));
        assertTrue(currency.isFinishing());
        assertEquals(2, list(config).getCount());
        assertEquals("Void above limit", rowText(config, 0));
    }

    @Test
    public void alertScreenListsEachModuleAndSavesASwitch() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        settle();
        // With false as the second argument the provider's result opens the plain alert screen;
        // the last test passes true and gets the config screen instead.
        Helper.getProvider(main).getAlerts(null, false);
        AlertManagerActivity alerts = launch(nextStarted(AlertManagerActivity.class));
        assertEquals(View.VISIBLE, alerts.findViewById(R.id.otelButton).getVisibility());
        assertEquals("Cash drawer opened", rowText(alerts, 1));
        alerts.findViewById(R.id.omarketButton).performClick();
        assertEquals(1, list(alerts).getCount());
        assertEquals("Stock below minimum", rowText(alerts, 0));
        Switch stock = alertSwitch(alerts, 0);
        assertTrue(stock.isChecked());
        stock.performClick();
        // type(4) finds the alert type with id 4 in any module; the switch saves asynchronously,
        // so the test waits until the stub's status for it drops to 0.
        waitFor(() -> type(4).get("status").getAsInt() == 0);
        alerts.findViewById(R.id.otelButton).performClick();
        // Switching to another module and back rebuilds the list, so the unchecked switch below
        // reflects the saved state rather than the old widget.
        alerts.findViewById(R.id.omarketButton).performClick();
        assertFalse(alertSwitch(alerts, 0).isChecked());

        // Started without the alerts extra, both screens open with an empty list.
        assertEquals(0, list(launch(AlertManagerConfigActivity.class)).getCount());
        assertEquals(0, list(launch(AlertManagerActivity.class)).getCount());
    }

    @Test
    public void aSwitchSavesOnlyItsOwnModulesAlert() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        settle();
        // The stub's alerts are deep-copied before any toggle; without the copy the expected array
        // would change along with the stub, and the final comparison would prove nothing.
        JsonArray expected = BackendStub.user(OWNER).getAsJsonArray("alerts").deepCopy();
        Helper.getProvider(main).getAlerts(null, true);
        AlertManagerConfigActivity config = launch(nextStarted(AlertManagerConfigActivity.class));
        config.findViewById(R.id.otelButton).performClick();
        alertSwitch(config, 0).performClick();
        settle();
        config.findViewById(R.id.oliveButton).performClick();
        alertSwitch(config, 1).performClick();
        settle();
        // Exactly two entries are expected to flip to 1: the first type of alerts[3] (otel row 0)
        // and the second type of alerts[0] (olive row 1). Comparing the whole array proves that no
        // other module's alert was saved.
        expected.get(3).getAsJsonObject().getAsJsonArray("alert_types").get(0).getAsJsonObject().addProperty("status", 1);
        expected.get(0).getAsJsonObject().getAsJsonArray("alert_types").get(1).getAsJsonObject().addProperty("status", 1);
        assertEquals(expected, BackendStub.user(OWNER).getAsJsonArray("alerts"));
    }

    private JsonObject profile() {
        return BackendStub.user(OWNER).getAsJsonObject("profile").getAsJsonObject("user");
    }

    /**
     * Searches every module's alert_types for the given id and returns the first match, or null
     * when no type has that id.
     */
    private JsonObject type(int id) {
        for (JsonElement alert : BackendStub.user(OWNER).getAsJsonArray("alerts")) {
            for (JsonElement type : alert.getAsJsonObject().getAsJsonArray("alert_types")) {
                if (type.getAsJsonObject().get("id").getAsInt() == id) {
                    return type.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private ListView list(Activity screen) {
        return screen.findViewById(R.id.alertsListView);
    }

    /**
     * Passing null as the recycled view makes the adapter build a new row, whichever rows the
     * ListView has actually laid out.
     */
    private View row(Activity screen, int position) {
        return list(screen).getAdapter().getView(position, null, list(screen));
    }

    private String rowText(Activity screen, int position) {
        return ((TextView) row(screen, position).findViewById(R.id.alertTxt)).getText().toString();
    }

    private Switch alertSwitch(Activity screen, int position) {
        return row(screen, position).findViewById(R.id.alertSwitch);
    }
}

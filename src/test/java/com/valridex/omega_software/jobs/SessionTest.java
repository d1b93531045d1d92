/*
 * Checks the version prompt, the session check and the account-expiry reminders, all driven by
 * BackendStub data. The version tests compare the installed versionName with the stub config's
 * android_version. The session test expects checkSession to send the user back to login and clear
 * the preferences once the session is no longer valid after BackendStub.reset(). The reminder
 * tests move the stub user's expiry_date, fetch the user again with getUser, and count the
 * accountexpired alert dialogs that each fetch adds.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.LoginActivity;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.stub.BackendStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

/** Session and version checks, expiry reminders. */
public class SessionTest extends AppTestBase {

    @Test
    public void newerVersionAsksForUpdateAndDeadSessionReturnsToLogin() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        settle();
        // The update prompt is taken as the first androidx AlertDialog shown. The expiry reminders
        // are framework AlertDialogs, so this filter does not catch them.
        androidx.appcompat.app.AlertDialog update = (androidx.appcompat.app.AlertDialog) ShadowDialog.getShownDialogs()
                .stream().filter(d -> d instanceof androidx.appcompat.app.AlertDialog).findFirst().get();
        Button updateButton = update.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.update), updateButton.getText().toString());
        updateButton.performClick();
        Intent[] store = new Intent[1];
        // The one-element array carries the started intent out of the lambda. Each
        // getNextStartedActivity call consumes one started activity.
        waitFor(() -> (store[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, store[0].getAction());

        OmegaPreferences prefs = new OmegaPreferences(app);
        // While the session is live, the check starts nothing.
        Helper.getProvider(main).checkSession(prefs.getXsession());
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // After the reset the stored session is no longer valid, so the check must open
        // LoginActivity and clear the session and the logged-in flag.
        BackendStub.reset();
        Helper.getProvider(main).checkSession(prefs.getXsession());
        nextStarted(LoginActivity.class);
        assertNull(prefs.getXsession());
        assertFalse(prefs.getsetLoggedIn());
    }

    @Test
    public void versionsAreComparedPartByPart() throws Exception {
        // Installed 1.10 against server 1.9: compared part by part, 10 beats 9, so there is no
        // prompt. Read as decimals, 1.9 would exceed 1.10 and a prompt would appear.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.10";
        BackendStub.config().addProperty("android_version", 1.9);
        logIn(OWNER, OWNER_PASS);
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof androidx.appcompat.app.AlertDialog));
    }

    @Test
    public void expiryTenDaysAheadShowsAReminderOnTheHomeScreen() throws Exception {
        MainActivity main = logIn(SECURE, SECURE_PASS);
        settle();
        List<AlertDialog> shown = reminders(main);
        assertEquals(1, shown.size());
        // The message is accwillexpire, a space, the day count, a space and day.
        assertEquals(main.getString(R.string.accwillexpire) + " 9 " + main.getString(R.string.day),
                message(shown.get(0)));
    }

    @Test
    public void remindersShowOncePerWeekBucketAndOncePerDayWithinTwentyOneDays() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        settle();
        OmegaPreferences prefs = new OmegaPreferences(app);
        // Every step happens on the same day and shares one dialog history. 16 shows nothing after
        // 22, and 5 shows nothing after 8, while 15 and 8 each show one. At 4 and 1, a reminder
        // appears only after lastCheck is set back to an old date.
        assertEquals(0, remindAt(main, 23));
        assertEquals(1, remindAt(main, 22));
        assertEquals(0, remindAt(main, 16));
        assertEquals(1, remindAt(main, 15));
        assertEquals(1, remindAt(main, 8));
        assertEquals(0, remindAt(main, 5));
        prefs.setLastCheck("2000-01-01");
        assertEquals(1, remindAt(main, 4));
        assertEquals(0, remindAt(main, 2));
        prefs.setLastCheck("2000-01-01");
        assertEquals(1, remindAt(main, 1));
        List<AlertDialog> shown = reminders(main);
        // With one day left the text switches to accwillexpiretomorrow.
        assertEquals(main.getString(R.string.accwillexpiretomorrow), message(shown.get(shown.size() - 1)));
    }

    /**
     * Sets the stub expiry to midnight daysAhead days from today, in the form yyyy-MM-dd 00:00:00,
     * then fetches the user and returns how many reminders that fetch added.
     */
    private int remindAt(MainActivity main, int daysAhead) {
        BackendStub.user(OWNER).getAsJsonObject("profile").getAsJsonObject("user")
                .addProperty("expiry_date", LocalDate.now().plusDays(daysAhead) + " 00:00:00");
        int before = reminders(main).size();
        Helper.getProvider(main).getUser(null, true);
        settle();
        return reminders(main).size() - before;
    }

    /**
     * Collects every framework AlertDialog titled accountexpired, in the order shown. The list
     * only grows during a test, which is why remindAt subtracts a before count.
     */
    private List<AlertDialog> reminders(MainActivity main) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && title((AlertDialog) d).equals(main.getString(R.string.accountexpired)))
                .map(d -> (AlertDialog) d).collect(Collectors.toList());
    }
}

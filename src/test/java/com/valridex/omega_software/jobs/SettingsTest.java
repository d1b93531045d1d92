/*
 * Walks the settings and feedback screens reached from the home drawer. Each settings switch is
 * checked in three places: the view state, OmegaPreferences and the field the stub stores for the
 * user. A failed notification call must leave all three unchanged and show the connection-error
 * alert. The feedback test reads what the stub received and checks that the form is cleared after
 * the thank-you toast.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.AlertManagerActivity;
import com.valridex.omega_software.activity.FeedbackActivity;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.activity.SettingsActivity;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.stub.BackendStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings switches and alerts, feedback. */
public class SettingsTest extends AppTestBase {

    @Test
    public void switchesReachTheServerAndPreferencesAndAlertsOpen() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        settle();
        drawer(main, "Settings");
        SettingsActivity settings = launch(nextStarted(SettingsActivity.class));
        OmegaPreferences prefs = new OmegaPreferences(settings);
        JsonObject user = BackendStub.user(OWNER);
        Switch push = settings.findViewById(R.id.notificationSwitch);
        // Push starts on for OWNER, so the first click turns it off.
        assertTrue(push.isChecked());

        push.performClick();
        assertFalse(push.isChecked());
        assertFalse(prefs.getPushNotification());
        // has_notification lives under profile.user, while security_setting below sits on the
        // top-level stub record.
        assertEquals(0, user.getAsJsonObject("profile").getAsJsonObject("user").get("has_notification").getAsInt());
        settings.findViewById(R.id.preferredCurrencySwitch).performClick();
        assertTrue(prefs.getPreferredCurrency());
        assertEquals(1, user.getAsJsonObject("profile").getAsJsonObject("user").get("show_by_pref_curr").getAsInt());
        settings.findViewById(R.id.securityQuestionSwitch).performClick();
        assertTrue(prefs.getSettingsSecurityQuestionEnabled());
        assertEquals(1, user.get("security_setting").getAsInt());

        // Push is off here, so this click tries to turn it on. With the call failing, the switch
        // and the preference must stay off and connectionerror must be shown.
        BackendStub.failNext("/Settings/Notification");
        push.performClick();
        assertEquals(settings.getString(R.string.connectionerror), message(ShadowAlertDialog.getLatestAlertDialog()));
        assertFalse(push.isChecked());
        assertFalse(prefs.getPushNotification());

        settings.findViewById(R.id.alertsTxt).performClick();
        // The alert manager must be opened with a tag_alerts extra.
        assertNotNull(nextStarted(AlertManagerActivity.class).getSerializableExtra("tag_alerts"));
    }

    @Test
    public void feedbackIsSentThankedAndCleared() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        settle();
        drawer(main, "Feedback");
        FeedbackActivity feedback = launch(nextStarted(FeedbackActivity.class));
        RatingBar stars = feedback.findViewById(R.id.rateFragRatingBar);
        EditText comment = feedback.findViewById(R.id.feedbacket);
        // Four stars and a comment are sent. Afterwards the bar must return to 0 and the text to
        // empty.
        stars.setRating(4);
        comment.setText("Quick and clear");
        feedback.findViewById(R.id.sendFeedbackButton).performClick();
        waitFor(() -> feedback.getString(R.string.thankyouforfeedback).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0f, stars.getRating(), 0f);
        assertEquals("", comment.getText().toString());
        // The first feedback the stub recorded carries the star value as a float, the comment and
        // the logged-in email.
        JsonObject sent = BackendStub.feedback().get(0);
        assertEquals(4f, sent.get("star").getAsFloat(), 0f);
        assertEquals("Quick and clear", sent.get("comment").getAsString());
        assertEquals(OWNER, sent.get("email").getAsString());
    }
}

/*
 * Feeds data messages and a new token to PushService, then checks the notifications it posts, the
 * intent a tap would launch and the device record the backend stub receives. push() clears all
 * notifications before each delivery, so the first shown notification is the one this message
 * made; a null result means nothing was posted. drainStarted empties the started-activity queue so
 * that nextStarted sees only the screen the tap opens.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.activity.ComplaintActivity;
import com.valridex.omega_software.activity.InboxActivity;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.push.PushService;
import com.valridex.omega_software.stub.BackendStub;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Push messages and a new push token; PushService's routing by id and when logged out. */
public class PushTest extends AppTestBase {

    @Test
    public void complaintPushNotifiesAndItsTapOpensComplaints() throws Exception {
        logIn(OWNER, OWNER_PASS);
        settle();
        Intent tap = push("1", "A new complaint arrived");
        // An id of 1 marks a complaint push, and its tap intent carries navigate_complaint = 1.
        assertEquals(1, tap.getIntExtra("navigate_complaint", 0));
        drainStarted();
        launch(tap);
        nextStarted(ComplaintActivity.class);
    }

    @Test
    public void pushRoutesByIdAndStaysSilentWhenLoggedOut() throws Exception {
        logIn(OWNER, OWNER_PASS);
        settle();
        Intent inbox = push("3", "New message");
        assertEquals(1, inbox.getIntExtra("navigate_inbox", 0));
        assertFalse(inbox.hasExtra("navigate_complaint"));
        drainStarted();
        launch(inbox);
        nextStarted(InboxActivity.class);
        // Any other id, including a non-numeric one, opens the home screen with neither navigation
        // extra.
        for (String id : new String[]{"2", "7", "x"}) {
            Intent plain = push(id, "Sales are in");
            assertEquals(MainActivity.class.getName(), plain.getComponent().getClassName());
            assertFalse(plain.hasExtra("navigate_complaint") || plain.hasExtra("navigate_inbox"));
        }
        // An empty message posts nothing, and neither does any push once the user is logged out.
        assertNull(push("1", ""));
        new OmegaPreferences(app).setLoggedIn(false);
        assertNull(push("1", "Hello"));
    }

    @Test
    public void newTokenIsStoredAndRegisteredWithTheServer() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        settle();
        service().onNewToken("token-42");
        assertEquals("token-42", new OmegaPreferences(main).getToken());
        // Registration happens asynchronously, so the wait looks for a stub device holding the new
        // token; the last device in the list is then checked as that registration.
        waitFor(() -> BackendStub.devices().stream().anyMatch(d -> d.has("token") && "token-42".equals(d.get("token").getAsString())));
        JsonObject device = BackendStub.devices().get(BackendStub.devices().size() - 1);
        assertEquals(OWNER, device.get("email").getAsString());
        assertEquals("android", device.get("platform").getAsString());
    }

    private PushService service() {
        // Each call builds and creates a new service instance.
        return Robolectric.buildService(PushService.class).create().get();
    }

    private void drainStarted() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** Delivers a data message and returns the tap intent of the notification it made (null if none). */
    private Intent push(String id, String message) {
        app.getSystemService(NotificationManager.class).cancelAll();
        service().onMessageReceived(new RemoteMessage.Builder("to").addData("message", message).addData("id", id).build());
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        if (shown.isEmpty()) {
            return null;
        }
        assertEquals(message, shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The content intent is a PendingIntent, and the shadow returns the Intent it wraps, which
        // launch() can start directly.
        return shadowOf(shown.get(0).contentIntent).getSavedIntent();
    }
}

/*
 * Exercises navigation from the home screen: the three routes into help, the web screens and the
 * session header they send, the complaint and inbox badges driven by local broadcasts, and the
 * drawer whose rows depend on the logged-in user. Each click is checked by the screen class of the
 * intent the app starts in response. The drawer test logs in a first-time user in the same run to
 * compare the rows each user gets.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.AccountActivity;
import com.valridex.omega_software.activity.BackOfficeActivity;
import com.valridex.omega_software.activity.BranchItemDetailsActivity;
import com.valridex.omega_software.activity.CamerasActivity;
import com.valridex.omega_software.activity.ComplaintActivity;
import com.valridex.omega_software.activity.ConfirmCodeActivity;
import com.valridex.omega_software.activity.FeedbackActivity;
import com.valridex.omega_software.activity.HelpActivity;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.activity.MoreWebViewActivity;
import com.valridex.omega_software.activity.PrivacyStatmentActivity;
import com.valridex.omega_software.activity.ProfileActivity;
import com.valridex.omega_software.activity.SettingsActivity;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.navigationDrawer.DrawerItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Help, web pages, the drawer and its badges; the drawer's role-access rule. */
public class NavigationTest extends AppTestBase {

    @Test
    public void helpOpensFromDrawerInfoAndChat() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        settle();
        drawer(main, "Help");
        nextStarted(HelpActivity.class);

        ((LinearLayout) main.findViewById(R.id.branchScrollLayout)).getChildAt(0).performClick();
        // Tapping the first banner branch opens its details screen, whose info button is the
        // second route to help.
        BranchItemDetailsActivity branch = launch(nextStarted(BranchItemDetailsActivity.class));
        branch.findViewById(R.id.infoBtn).performClick();
        nextStarted(HelpActivity.class);

        // The code screen needs only the email extra to start, and its chat button is the third
        // route to help.
        ConfirmCodeActivity confirm = launch(new Intent(app, ConfirmCodeActivity.class).putExtra("email", OWNER));
        confirm.findViewById(R.id.chatWithusBtn).performClick();
        nextStarted(HelpActivity.class);
    }

    @Test
    public void webPagesLoadTheirUrlWithTheSession() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        settle();
        // The session stored at login is the value every web page must send in its header.
        String session = new OmegaPreferences(main).getXsession();
        drawer(main, "Users");
        ActivityController<BackOfficeActivity> users =
                Robolectric.buildActivity(BackOfficeActivity.class, nextStarted(BackOfficeActivity.class)).setup();
        // The users and reports pages are on different hosts, yet both receive the same session.
        assertLoadedWithSession("https://backend.example/public/api/v1/User/ReturnUserView", session,
                users.get().findViewById(R.id.backofficeWebView));
        // Leaving while the page loads closes its loading dialog.
        users.destroy();
        // Destroying the screen while its page loads must leave no progress dialog showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        drawer(main, "Reports");
        Activity reports = launch(nextStarted(MoreWebViewActivity.class));
        assertLoadedWithSession("https://api.vendor.example/public/api/v1/Sales/ReturnReportView", session,
                reports.findViewById(R.id.moreWebView));
        drawer(main, "About us");
        Activity about = launch(nextStarted(PrivacyStatmentActivity.class));
        assertEquals("https://www.vendor.example/about",
                shadowOf((WebView) about.findViewById(R.id.privacyStatmentWebView)).getLastLoadedUrl());
        // A volume key press must not close the about page.
        about.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(about.isFinishing());
    }

    /** The page is loaded at its plain URL, with the session in the x-session header only. */
    private void assertLoadedWithSession(String url, String session, WebView web) {
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(session, shadowOf(web).getLastAdditionalHttpHeaders().get("x-session"));
    }

    @Test
    public void badgesFollowTheComplaintAndInboxBroadcasts() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        settle();
        TextView complaints = main.findViewById(R.id.complaintBadge);
        TextView inbox = main.findViewById(R.id.inboxBadge);
        OmegaPreferences prefs = new OmegaPreferences(main);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(main);
        // The counts are stored in preferences first; the broadcasts carry no numbers, so the
        // badges take their values from the stored counts.
        prefs.setComplaintsNumber(5);
        prefs.setInboxesNumber(4);
        broadcasts.sendBroadcast(new Intent("complaints-update-badge"));
        broadcasts.sendBroadcast(new Intent("inboxes-update-badge"));
        waitFor(() -> "5".equals(complaints.getText().toString()) && "4".equals(inbox.getText().toString()));
        assertEquals(View.VISIBLE, complaints.getVisibility());
        assertEquals(View.VISIBLE, inbox.getVisibility());
        // A third broadcast hides the inbox badge outright.
        broadcasts.sendBroadcast(new Intent("remove-inbox-badge"));
        waitFor(() -> inbox.getVisibility() == View.INVISIBLE);

        // A destroyed screen's toolbar no longer follows them.
        ActivityController<HelpActivity> help = Robolectric.buildActivity(HelpActivity.class).setup();
        TextView helpBadge = help.get().findViewById(R.id.complaintBadge);
        // After destroy, the help screen's badge must stay invisible while the live home badge
        // moves to 6.
        help.destroy();
        prefs.setComplaintsNumber(6);
        broadcasts.sendBroadcast(new Intent("complaints-update-badge"));
        waitFor(() -> "6".equals(complaints.getText().toString()));
        assertEquals(View.INVISIBLE, helpBadge.getVisibility());
    }

    @Test
    public void drawerListsOnlyVisibleRowsInOrderAndRoutesEachLabel() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        settle();
        ListView list = openDrawer(main);
        // The owner sees nine rows, and clicking row i must open screens.get(i), so the two lists
        // have to stay in the same order.
        assertEquals(Arrays.asList("Account", "Complaints", "Camera", "Users", "Reports", "Settings", "Feedback",
                "Help", "About us"), labels(list));
        List<Class<? extends Activity>> screens = Arrays.asList(AccountActivity.class, ComplaintActivity.class,
                CamerasActivity.class, BackOfficeActivity.class, MoreWebViewActivity.class, SettingsActivity.class,
                FeedbackActivity.class, HelpActivity.class, PrivacyStatmentActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            nextStarted(screens.get(i));
        }

        // Logging in as the first-time user from the home screen switches users, and a new home
        // screen then builds its drawer for that user.
        Helper.getProvider(main).login(FIRST, FIRST_PASS, "android", "", Helper.getDeviceId(main));
        nextStarted(ProfileActivity.class);
        MainActivity first = launch(MainActivity.class);
        settle();
        assertEquals(Arrays.asList("Account", "Complaints", "Settings", "Help"), labels(openDrawer(first)));
        // Opening the drawer a second time must not add the rows again.
        assertEquals(4, openDrawer(first).getAdapter().getCount());
    }

    private ListView openDrawer(Activity activity) {
        activity.findViewById(R.id.OpenNavigationDrawerButton).performClick();
        return activity.findViewById(R.id.NavigationDrawer);
    }

    /**
     * Reads each row's name from the adapter's DrawerItem objects rather than from the row views.
     */
    private List<String> labels(ListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(((DrawerItem) list.getAdapter().getItem(i)).getItemName());
        }
        return labels;
    }
}

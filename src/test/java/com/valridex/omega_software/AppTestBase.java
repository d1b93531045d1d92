package com.valridex.omega_software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valridex.omega_software.activity.LoginActivity;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.navigationDrawer.DrawerItem;
import com.valridex.omega_software.stub.BackendStub;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up for the screen tests: the back-end stand-in on 127.0.0.1 with fresh data, a way to wait
 * for Retrofit's callbacks on the main looper, and a log-in behind the expiry check.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String OWNER = "owner@omega.test";
    protected static final String OWNER_PASS = "Owner#2024";
    protected static final String FIRST = "first@omega.test";
    protected static final String FIRST_PASS = "Welcome1";
    protected static final String SECURE = "secure@omega.test";
    protected static final String SECURE_PASS = "Secret#1";

    protected Application app;

    @Before
    public void startBackEnd() {
        BackendStub.start();
        BackendStub.reset();
        app = RuntimeEnvironment.getApplication();
        forgetLocalBroadcasts();
    }

    /**
     * LocalBroadcastManager is a static singleton bound to the first test's application: its receivers
     * would then get an old context (old preferences) and earlier tests' activities. Start a fresh one.
     */
    private static void forgetLocalBroadcasts() {
        try {
            java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts and checks its class. */
    protected Intent nextStarted(Class<? extends Activity> expected) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Waits until the app has started an activity of the given class; returns, in start order, every
     * activity it started by then (Robolectric hands them out newest first).
     */
    protected List<Intent> startedUntil(Class<? extends Activity> last) {
        List<Intent> started = new ArrayList<>();
        waitFor(() -> {
            List<Intent> batch = new ArrayList<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                batch.add(0, next);
            }
            started.addAll(batch);
            return started.stream().anyMatch(i -> last.getName().equals(i.getComponent().getClassName()));
        });
        return started;
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** The newest alert (not a busy dialog) the app showed after the given one, once it appears. */
    protected AlertDialog nextAlert(AlertDialog before) {
        waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest != before && !(latest instanceof ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Runs the main looper until no busy dialog the app showed is still up (its server calls answered). */
    protected void settle() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Opens the toolbar's navigation drawer and taps the row with this label. */
    protected void drawer(Activity activity, String label) {
        activity.findViewById(R.id.OpenNavigationDrawerButton).performClick();
        ListView list = activity.findViewById(R.id.NavigationDrawer);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(((DrawerItem) list.getAdapter().getItem(i)).getItemName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no drawer row " + label);
    }

    /**
     * Lays a list row out 480 px wide and checks that its name starts the row, its amount ends it,
     * and the two do not overlap.
     */
    protected static void assertNameAndAmountApart(View row, int nameId, int amountId) {
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 480, row.getMeasuredHeight());
        View name = row.findViewById(nameId);
        View amount = row.findViewById(amountId);
        int marginEnd = ((ViewGroup.MarginLayoutParams) amount.getLayoutParams()).getMarginEnd();
        assertEquals(row.getPaddingLeft(), name.getLeft());
        assertEquals(480 - row.getPaddingRight() - marginEnd, amount.getRight());
        assertTrue(name.getRight() <= amount.getLeft());
    }

    protected String title(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    protected String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * Logs in behind the expiry check, as OnlineActions.isExpired does for a live account, and
     * returns the home screen the app starts.
     */
    protected MainActivity logIn(String email, String password) throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        Helper.getProvider(login).login(email, password, "android", "", Helper.getDeviceId(login));
        MainActivity main = launch(nextStarted(MainActivity.class));
        assertNotNull(main);
        return main;
    }
}

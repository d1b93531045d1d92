/*
 * One test opens the camera list from the home drawer and checks that its five rows are grouped
 * under branch title rows. It taps rows with real touch events so that the list's own handling
 * decides whether a tap counts. Tapping a title row must start nothing. Tapping a camera row opens
 * DisplayCameraActivity, whose web view must have loaded that camera's URL.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.CamerasActivity;
import com.valridex.omega_software.activity.DisplayCameraActivity;
import com.valridex.omega_software.activity.MainActivity;

import org.junit.Test;

import java.time.Duration;

/** Cameras by branch, one shown in the web view; branch title rows take no tap. */
public class CamerasTest extends AppTestBase {

    @Test
    public void camerasListByBranchAndOneLoadsItsUrl() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        settle();
        drawer(main, "Camera");
        CamerasActivity cameras = launch(nextStarted(CamerasActivity.class));
        ListView list = cameras.findViewById(R.id.camerasListView);
        waitFor(() -> list.getAdapter() != null);
        // Five rows in all, branch titles and cameras mixed; position 3 is the Paris Marais title
        // row.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Paris Marais", ((TextView) list.getAdapter().getView(3, null, list)
                .findViewById(R.id.branchCameraTitle)).getText().toString());

        // Row 0 is a branch title, so the touch must not start any activity.
        touch(list, 0);
        assertNull(shadowOf(app).getNextStartedActivity());
        touch(list, 2);
        DisplayCameraActivity display = launch(nextStarted(DisplayCameraActivity.class));
        WebView web = display.findViewById(R.id.cameraWebView);
        // The camera at row 2 must load exactly this URL in the web view.
        assertEquals("https://cams.example/501/kitchen", shadowOf(web).getLastLoadedUrl());
    }

    /** A finger down and up on the list row at this position, as the screen delivers it. */
    private static void touch(ListView list, int position) {
        // getChildAt counts from the first visible row, so the position is shifted by it; the row
        // has to be on screen.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Touching the row's centre keeps the event inside its bounds whatever its size.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Lifting the finger 50 ms after it goes down makes a short tap, not a long press. Idling
        // the looper for a second then runs the timed messages the list posts for the tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

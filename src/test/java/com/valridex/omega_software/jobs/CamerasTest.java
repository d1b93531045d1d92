package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.CamerasActivity;
import com.valridex.omega_software.activity.DisplayCameraActivity;
import com.valridex.omega_software.activity.MainActivity;

import org.junit.Test;

/** Job 27: cameras by branch, one shown in the web view. */
public class CamerasTest extends AppTestBase {

    @Test
    public void camerasListByBranchAndOneLoadsItsUrl() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        settle();
        drawer(main, "Camera");
        CamerasActivity cameras = launch(nextStarted(CamerasActivity.class));
        ListView list = cameras.findViewById(R.id.camerasListView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Paris Marais", ((TextView) list.getAdapter().getView(3, null, list)
                .findViewById(R.id.branchCameraTitle)).getText().toString());

        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        DisplayCameraActivity display = launch(nextStarted(DisplayCameraActivity.class));
        WebView web = display.findViewById(R.id.cameraWebView);
        assertEquals("https://cams.example/501/kitchen", shadowOf(web).getLastLoadedUrl());
    }
}

/*
 * Drives the live-sales request through MainActivity and TimerService under Robolectric. A request
 * disables the home refresh view, and a TimerService countdown ending, or a sticky restart with no
 * intent, enables it again. The tests advance Robolectric's main looper by hand, so each assertion
 * depends on how much simulated time has passed since the service started. The second test also
 * counts TIMERCOUNT_FINISH_BR broadcasts to check that a replaced and then destroyed countdown
 * never finishes.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.service.TimerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Requesting live sales disables the refresh icon until the timer runs out. */
public class RequestSalesTest extends AppTestBase {

    @Test
    public void requestDisablesRefreshUntilTheTimerEnablesIt() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        View refresh = main.findViewById(R.id.refreshhome);
        assertTrue(refresh.isEnabled());
        // The request goes through the provider with the stored session rather than a click.
        // waitFor polls because the disable may only take effect after this call returns.
        Helper.getProvider(main).getRequestSalesLive(new OmegaPreferences(main).getXsession());
        waitFor(() -> !refresh.isEnabled());

        // With timer_value 0.05f the countdown ends after more than two but at most four seconds
        // of main-looper time, and the two idle steps below bracket that.
        Intent timer = new Intent(main, TimerService.class).putExtra("timer_value", 0.05f);
        Robolectric.buildService(TimerService.class, timer).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(refresh.isEnabled());
        // Four seconds have now passed in total, so the countdown has ended and refresh is enabled
        // again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(refresh.isEnabled());
    }

    @Test
    public void timerSurvivesAStickyRestartAndReplacesARunningCountdown() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        View refresh = main.findViewById(R.id.refreshhome);
        // Creating and destroying a service that was never started must not throw.
        Robolectric.buildService(TimerService.class).create().destroy();

        // A sticky restart brings no intent: the refresh icon is enabled again.
        Helper.getProvider(main).getRequestSalesLive(new OmegaPreferences(main).getXsession());
        waitFor(() -> !refresh.isEnabled());
        // Android passes a null intent on a sticky restart. The service must then enable refresh
        // itself instead of waiting for a timer value it never got.
        Robolectric.buildService(TimerService.class).create().get().onStartCommand(null, 0, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(refresh.isEnabled());

        // A second start replaces the running countdown, and destroying the service stops it.
        int[] finished = {0};
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finished[0]++;
            }
        }, new IntentFilter(TimerService.TIMERCOUNT_FINISH_BR));
        ServiceController<TimerService> timer = Robolectric.buildService(TimerService.class,
                new Intent(main, TimerService.class).putExtra("timer_value", 0.05f)).create().startCommand(0, 1);
        // A second start with id 2 and a longer timer arrives while the first countdown runs, so
        // the first one must be replaced rather than left running alongside.
        timer.get().onStartCommand(new Intent(main, TimerService.class).putExtra("timer_value", 0.1f), 0, 2);
        timer.destroy();
        // Ten seconds of looper time is past both timers, so any countdown still running would
        // have broadcast by now. Zero finishes means both were stopped.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0, finished[0]);
    }
}

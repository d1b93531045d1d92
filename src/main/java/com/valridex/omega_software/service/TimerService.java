package com.valridex.omega_software.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

public class TimerService extends Service {

    private static final String TAG = "BroadcastService";
    public static final String COUNTDOWN_BR = "countdown_br";

    public static final String TIMERCOUNT_FINISH_BR = "timercount_finish_br";

    public static final String CHANGEREFRESHSTATUS_BR = "change_refresh_br";

    /**
     * One Intent is reused for every tick, so each tick overwrites the previous "countdown" extra.
     */
    Intent bi = new Intent(COUNTDOWN_BR);

    Intent finishCounterIntent = new Intent(TIMERCOUNT_FINISH_BR);
    Intent changeRefreshStatusIntent = new Intent(CHANGEREFRESHSTATUS_BR);

    CountDownTimer cdt = null;

    private float time;

    @Override
    public void onCreate() {
        super.onCreate();


    }

    @Override
    public void onDestroy() {

        // No timer exists when no start command has built one.
        if (cdt != null) {
            cdt.cancel();
        }

        Log.i(TAG, "Timer cancelled");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.i(TAG, "Starting timer...");

        try
        {
            // The "timer_value" extra must be a Float counting minutes. A missing intent or extra,
            // as on a sticky restart, or any other type ends in the catch below.
            time = (Float) intent.getExtras().get("timer_value");
            // A countdown still running from an earlier start is replaced, not left ticking.
            if (cdt != null) {
                cdt.cancel();
            }
            // Minutes to milliseconds, truncated: 1.5 gives 90000 ms and 0.25 gives 15000 ms.
            long millisTime = (long) (time*60*1000);
            // Ticks once per second and broadcasts the remaining milliseconds each time.
            cdt = new CountDownTimer(millisTime, 1000){

                @Override
                public void onTick(long millisUntilFinished) {

                    Log.i(TAG, "Countdown seconds remaining: " + millisUntilFinished / 1000);
                    bi.putExtra("countdown", millisUntilFinished);
                    sendBroadcast(bi);
                }

                @Override
                public void onFinish() {
                    Log.i(TAG, "Timer finished");
                    // Listeners get the finish broadcast first, then refresh_status set to true.
                    sendBroadcast(finishCounterIntent);

                    changeRefreshStatusIntent.putExtra("refresh_status",true);
                    sendBroadcast(changeRefreshStatusIntent);
                }
            };

            cdt.start();
        }
        catch (Exception ignored)
        {
            // If the timer cannot be built or started, listeners still get refresh_status set to
            // true.
            changeRefreshStatusIntent.putExtra("refresh_status",true);
            sendBroadcast(changeRefreshStatusIntent);
        }


        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

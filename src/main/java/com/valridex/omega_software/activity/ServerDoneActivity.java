/*
 * Full-screen notice with a message text set in OpenSans Regular and a single back button. It has
 * no toolbar and keeps no state. Tapping the button closes it and shows whatever activity lies
 * beneath.
 */
package com.valridex.omega_software.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.helpers.Helper;

/**
 * Opened by OnlineActions when the server fails. It only says so; the button closes it.
 */
public class ServerDoneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_done);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        TextView serverDoneTxt = findViewById(R.id.serverDoneTxt);
        // The font is set in code, so it overrides any typeface the layout gives this text.
        serverDoneTxt.setTypeface(Helper.getTypeFaceFont(this, "fonts/OpenSans-Regular.ttf"));
        Button backButton = findViewById(R.id.backButton);
        // finish closes only this activity, and the screen that opened it is shown again.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

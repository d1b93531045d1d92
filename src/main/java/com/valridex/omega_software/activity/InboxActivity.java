/*
 * Builds the inbox screen: the status bar colour, then the minimized toolbar back to MainActivity.
 * As the last step of onCreate it asks the provider for the user's inbox with the stored session.
 * The activity keeps no list or messages of its own; everything it shows arrives through
 * getInboxes.
 */
package com.valridex.omega_software.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;

/**
 * Inbox list. getInboxes fills inboxesListView, marks the messages read and handles long press.
 */
public class InboxActivity extends AppCompatActivity {
    private OmegaPreferences omegaPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        omegaPreferences = new OmegaPreferences(this);
        MainToolBar mainToolBar = new MainToolBar(this, MainActivity.class, ToolbarMode.Minimized);
        mainToolBar.BuildToolbar(getString(R.string.inbox));
        // This is called after setContentView, so the list view that getInboxes fills already
        // exists in this layout when the call starts.
        Helper.getProvider(this).getInboxes(omegaPreferences.getXsession(), true);
    }
}

/*
 * Opens the cameras screen. It sets the status bar colour, builds the toolbar with the localized
 * cameras title, and asks the provider for the branch camera list using the stored session token.
 * The activity holds no list or view references of its own and only issues the request.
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

public class CamerasActivity extends AppCompatActivity {
    private OmegaPreferences omegaPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cameras);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        omegaPreferences=new OmegaPreferences(this);
        MainToolBar mainToolBar=new MainToolBar(this, MainActivity.class, ToolbarMode.Minimized);
        mainToolBar.BuildToolbar(getResources().getString(R.string.cameras));
        // Sent once per onCreate, so a configuration change that recreates the activity sends the
        // request again.
        Helper.getProvider(this).getBranchCameras(omegaPreferences.getXsession());
    }
}

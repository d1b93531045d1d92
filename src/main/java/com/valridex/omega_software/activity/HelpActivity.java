/*
 * Shows a fixed help text under a minimized toolbar that leads back to MainActivity. The text's
 * typeface is set in code to OpenSans Regular, loaded through Helper.
 */
package com.valridex.omega_software.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;

/**
 * Static help text.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // The status bar is coloured only on API 21 and above, where setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        MainToolBar mainToolBar = new MainToolBar(this, MainActivity.class, ToolbarMode.Minimized);
        mainToolBar.BuildToolbar(getString(R.string.help));
        TextView helpTxt = findViewById(R.id.helpTxt);
        // Setting the font in code overrides any typeface the layout gives this view.
        helpTxt.setTypeface(Helper.getTypeFaceFont(this, "fonts/OpenSans-Regular.ttf"));
    }
}

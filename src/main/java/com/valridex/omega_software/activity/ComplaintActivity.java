/*
 * Opens the complaints screen and looks up the list, logo and empty-message views. On creation it
 * asks the provider, each time with the stored session token, for the complaints, the departments
 * and the managed users.
 */
package com.valridex.omega_software.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;

public class ComplaintActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView emptyMsgTxt ;
    private OmegaPreferences omegaPreferences;
     private ImageView omegalogoImgView;
    ListView complainListView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        omegaPreferences=new OmegaPreferences(this);
        MainToolBar mainToolBar=new MainToolBar(this, MainActivity.class, ToolbarMode.Minimized);
        mainToolBar.BuildToolbar(getString(R.string.complaint));
        complainListView=findViewById(R.id.complaintesListView );
        omegalogoImgView=findViewById(R.id.omegalogoImgView) ;
        emptyMsgTxt=findViewById(R.id.emptyMsgTxt);
        // The three requests go out one after another every time the activity is created, all with
        // the same session value read from preferences.
        Helper.getProvider(ComplaintActivity.this).getComplaints(omegaPreferences.getXsession(), true);
        Helper.getProvider(ComplaintActivity.this).getDepartments(omegaPreferences.getXsession());
        Helper.getProvider(this).getManagedUsers(omegaPreferences.getXsession());
    }
    /**
     * Empty handler, so any click routed here has no effect.
     */
    @Override
    public void onClick(View v) {
    }

    }

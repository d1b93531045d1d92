/*
 * Builds an activity's toolbar in one of the ToolbarMode layouts and keeps its complaint and inbox
 * badges in step with local broadcasts. The constructor registers three receivers and ties their
 * removal to the activity's destroy event. BuildToolbar must then run once the layout is inflated,
 * since it finds the title, badges and buttons that the receivers and listeners use. In Full mode
 * both the menu button and any drawer open rebuild the drawer rows from the role access stored in
 * OmegaPreferences, and a tapped row's name picks the activity to start.
 */
package com.valridex.omega_software.toolBar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.AccountActivity;
import com.valridex.omega_software.activity.BackOfficeActivity;
import com.valridex.omega_software.activity.CamerasActivity;
import com.valridex.omega_software.activity.ComplaintActivity;
import com.valridex.omega_software.activity.FeedbackActivity;
import com.valridex.omega_software.activity.HelpActivity;
import com.valridex.omega_software.activity.MoreWebViewActivity;
import com.valridex.omega_software.activity.PrivacyStatmentActivity;
import com.valridex.omega_software.activity.SettingsActivity;
import com.valridex.omega_software.connectivity.modules.results.login.RoleAccess;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.navigationDrawer.CustomDrawerAdapter;
import com.valridex.omega_software.navigationDrawer.DrawerItem;

import java.util.ArrayList;
import java.util.List;

public class MainToolBar {
    /**
     * Both fields hold the same context object: one typed for findViewById and startActivity, the
     * other for the support action bar and the lifecycle.
     */
    private Activity _activity;
    private AppCompatActivity _actionBarActivity;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mainDrawerLayout;
    private Class<?> _parentActivity;
    /**
     * Rows shown in the drawer list. They are replaced on each open and indexed by tap position,
     * so they must stay the list the adapter was built from.
     */
    private List<DrawerItem> dataList;
    private ToolbarMode _mode;
    /**
     * Only BuildToolbar sets these, and the badge receivers write to them, so the receivers assume
     * BuildToolbar has already run.
     */
    private TextView complaintBadge, inboxBadge;

    /**
     * The constructor sets this, and each badge receiver replaces it with one built from the
     * receiving context; fillNavigationDrawer reads whichever is current.
     */
    OmegaPreferences omegaPreferences;

    /**
     * Shows the complaint badge with the stored complaint count on every complaints-update-badge
     * broadcast, even when that count is zero.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The count is read from preferences, not from the intent, so senders must store the
            // new number before broadcasting.
            omegaPreferences = new OmegaPreferences(context);
            complaintBadge.setVisibility(View.VISIBLE);
            complaintBadge.setText(String.valueOf(omegaPreferences.getComplaintsNumber()));
        }
    };

    /**
     * Unlike the complaint badge, the inbox badge is only shown for a positive count.
     */
    private BroadcastReceiver mAddInboxBadgeReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            omegaPreferences = new OmegaPreferences(context);
            int inboxesNumber = omegaPreferences.getInboxesNumber();
            // A count of zero or less leaves the badge as it was, visible or not; only the
            // remove-inbox-badge broadcast hides it.
            if(inboxesNumber > 0)
            {
                inboxBadge.setVisibility(View.VISIBLE);
                inboxBadge.setText(String.valueOf(inboxesNumber));
            }
        }
    };

    private BroadcastReceiver mRemoveInboxBadgeReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // INVISIBLE keeps the badge's layout space, so the toolbar items do not shift when it
            // hides.
            inboxBadge.setVisibility(View.INVISIBLE);
        }
    };


    /**
     * The context must be an AppCompatActivity, because both casts below use it. Senders must post
     * through LocalBroadcastManager with these exact action strings, or the badges never change.
     * The badges follow them until the activity is destroyed.
     */
    public MainToolBar(Context context, Class<?> parentActivity, ToolbarMode mode) {
        // A context that is not an Activity fails at this cast, before any receiver is registered.
        _activity = (Activity) context;
        _actionBarActivity = (AppCompatActivity) context;
        _parentActivity = parentActivity;
        _mode = mode;

        omegaPreferences = new OmegaPreferences(context);

        // LocalBroadcastManager only delivers intents sent within this app through the same
        // manager, not system-wide broadcasts such as those the timer service sends.
        LocalBroadcastManager.getInstance(_activity).registerReceiver(mMessageReceiver, new IntentFilter("complaints-update-badge"));
        LocalBroadcastManager.getInstance(_activity).registerReceiver(mAddInboxBadgeReceiver, new IntentFilter("inboxes-update-badge"));
        LocalBroadcastManager.getInstance(_activity).registerReceiver(mRemoveInboxBadgeReceiver, new IntentFilter("remove-inbox-badge"));
        // The receivers live as long as the activity: they are unregistered when it is destroyed.
        _actionBarActivity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                LocalBroadcastManager.getInstance(_activity).unregisterReceiver(mMessageReceiver);
                LocalBroadcastManager.getInstance(_activity).unregisterReceiver(mAddInboxBadgeReceiver);
                LocalBroadcastManager.getInstance(_activity).unregisterReceiver(mRemoveInboxBadgeReceiver);
            }
        });
    }

    /**
     * Stays null unless BuildToolbar ran in Full mode, because only prepareDrawer creates the
     * toggle.
     */
    public ActionBarDrawerToggle getDrawerToggle() {
        return mDrawerToggle;
    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // A row with no name starts nothing and, unlike other taps, neither marks the row nor
            // closes the drawer, since SelectItem is never called.
            if(dataList.get(position).getItemName() != null)
            {
                SelectItem(dataList.get(position).getItemName(), position);
            }
        }
    }

    /**
     * Every view here is found by id in the activity's current layout, so call this after the
     * content view is set and before any badge broadcast can arrive.
     */
    public void BuildToolbar(String title) {
        TextView tv;
        Toolbar toolbar = _activity.findViewById(R.id.tool_bar);
        _actionBarActivity.setSupportActionBar(toolbar);
        // The up arrow is off because the custom OpenNavigationDrawerButton takes its place as
        // back or menu button.
        _actionBarActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        _actionBarActivity.getSupportActionBar().setHomeButtonEnabled(true);

        tv = _activity.findViewById(R.id.toolbarTitle);
        complaintBadge = _activity.findViewById(R.id.complaintBadge);
        inboxBadge = _activity.findViewById(R.id.inboxBadge);

        tv.setText(title);
        tv.setTypeface(Helper.getTypeFaceFont(this._activity, "fonts/OpenSans-Bold.ttf"));

        // The three minimized modes differ only in which icons stay and whether the menu button
        // becomes a back arrow or disappears; none builds a drawer, so getDrawerToggle stays null
        // for them.
        if(_mode == ToolbarMode.Minimized)
        {
            complaintBadge.setVisibility(View.INVISIBLE);
            inboxBadge.setVisibility(View.INVISIBLE);
            ImageView imageView = _activity.findViewById(R.id.refreshhome);
            imageView.setVisibility(View.GONE);
            ImageView inboxImageView = _activity.findViewById(R.id.inboxImageView);
            inboxImageView.setVisibility(View.GONE);
            prepareBackButton();
        }
        else if(_mode == ToolbarMode.MinimizedWithRefresh)
        {
            // As Minimized, except that the refresh icon is shown and the inbox icon keeps
            // whatever visibility the layout gives it.
            complaintBadge.setVisibility(View.INVISIBLE);
            inboxBadge.setVisibility(View.INVISIBLE);
            ImageView refreshImageView = _activity.findViewById(R.id.refreshhome);
            refreshImageView.setVisibility(View.VISIBLE);
            ImageView inboxImageView = _activity.findViewById(R.id.inboxImageView);
            prepareBackButton();
        }
        else if(_mode == ToolbarMode.MinimizedWithoutBack)
        {
            complaintBadge.setVisibility(View.INVISIBLE);
            inboxBadge.setVisibility(View.INVISIBLE);
            ImageView refreshImageView = _activity.findViewById(R.id.refreshhome);
            refreshImageView.setVisibility(View.GONE);
            ImageView inboxImageView = _activity.findViewById(R.id.inboxImageView);
            inboxImageView.setVisibility(View.GONE);
            // With this button gone, the toolbar offers neither a back action nor a way to open
            // the drawer.
            Button back = _activity.findViewById(R.id.OpenNavigationDrawerButton);
            back.setVisibility(View.GONE);
        }
        else {
            // Full is the only mode that reaches here, since the enum has four values.
            prepareDrawer();
        }
    }
    private void prepareBackButton()
    {
        // The drawer button is reused as a back arrow, and tapping it acts like the system back
        // key.
        Button back = _activity.findViewById(R.id.OpenNavigationDrawerButton);
        back.setBackgroundResource(R.drawable.ic_arrow_back_white_36dp);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _activity.onBackPressed();
            }
        });
    }

    private void prepareDrawer() {
        Button b;
        b = _activity.findViewById(R.id.OpenNavigationDrawerButton);
        mDrawerList = _activity.findViewById(R.id.NavigationDrawer);

        mainDrawerLayout = (DrawerLayout) _activity
                .findViewById(R.id.drawer_layout);

        // Rows are filled only when the drawer opens, so the list stays empty until then.
        dataList = new ArrayList<>();

        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The reset is needed because fillNavigationDrawer appends to this field and
                // returns it; without it each open would add every visible row again, so two opens
                // would give Account, Users, Account, Users.
                dataList = new ArrayList<>();
                dataList = fillNavigationDrawer();
                CustomDrawerAdapter adapter = new CustomDrawerAdapter(_activity,
                        R.layout.custom_drawer_item, dataList);

                mDrawerList.setAdapter(adapter);

                // When the open finishes, the toggle's onDrawerOpened rebuilds the rows once more,
                // so both paths end with the same fresh list.
                mainDrawerLayout.openDrawer(mDrawerList);
            }

        });


        // The shadow is drawn on the start edge, the side the drawer list slides in from.
        mainDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
                GravityCompat.START);

        // Set the list's click listener
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        // The toggle also sees drawers opened by swipe, where the button listener never runs, so
        // it rebuilds the rows itself on open.
        mDrawerToggle = new ActionBarDrawerToggle(_activity, /* host Activity */
                mainDrawerLayout, /* DrawerLayout object */
                R.string.drawer_open, /* "open drawer" description for accessibility */
                R.string.drawer_close /* "close drawer" description for accessibility */
        ) {
            public void onDrawerClosed(View view) {
                // Open and close both set the same menu icon, so the indicator does not change
                // with the drawer state.
                _actionBarActivity.getSupportActionBar().setHomeAsUpIndicator(
                        R.drawable.ic_menu_white_24dp);
                // this will call onCreateOptionsMenu and onPrepareOptionsMenu
                _actionBarActivity.invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {


                // Reset for the same reason as in the button listener: the fill appends to the
                // field instead of building a new list.
                dataList = new ArrayList<>();
                dataList = fillNavigationDrawer();
                CustomDrawerAdapter adapter = new CustomDrawerAdapter(_activity,
                        R.layout.custom_drawer_item, dataList);

                mDrawerList.setAdapter(adapter);

                _actionBarActivity.getSupportActionBar().setHomeAsUpIndicator(
                        R.drawable.ic_menu_white_24dp);

                _actionBarActivity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };

        // enabling ic_drawer icon (in the place of application logo)
        mDrawerToggle.setDrawerIndicatorEnabled(true);

        // set the drawer toggle listener
        mainDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * The name is matched against fixed English labels, while rows take their names from string
     * resources, so a row starts an activity only if its resource text equals one of these labels
     * exactly; position only marks the row.
     */
    private void SelectItem(String item, int position) {
        if (item != null) {
            Intent intent = null;
            switch (item) {
                case "Complaints":
                    intent = new Intent(_activity, ComplaintActivity.class);
                    _activity.startActivity(intent);
                    break;
                case "Users":
                    intent = new Intent(_activity, BackOfficeActivity.class);
                    _activity.startActivity(intent);
                    break;
                case "Account":
                    intent = new Intent(_activity, AccountActivity.class);
                    _activity.startActivity(intent);
                    break;
                case "Settings":
                    intent = new Intent(_activity, SettingsActivity.class);
                    this._activity.startActivity(intent);
                    break;
                case "About us":
                    intent = new Intent(_activity, PrivacyStatmentActivity.class);
                    _activity.startActivity(intent);
                    break;
                case "Feedback":
                    intent = new Intent(_activity, FeedbackActivity.class);
                    _activity.startActivity(intent);
                    break;
                case "Help":
                    intent = new Intent(_activity, HelpActivity.class);
                    _activity.startActivity(intent);
                    break;
                case "Reports":
                    intent = new Intent(_activity, MoreWebViewActivity.class);
                    _activity.startActivity(intent);
                    break;
                case "Camera":
                    intent = new Intent(_activity, CamerasActivity.class);
                    _activity.startActivity(intent);
                    break;
            }

        }

        // Every call marks the tapped row and closes the drawer, even when the name matched no
        // case and nothing started.
        mDrawerList.setItemChecked(position, true);
        mainDrawerLayout.closeDrawer(mDrawerList);
    }

    /**
     * Appends one row to dataList for each role access entry whose url is a known key and whose
     * visible flag is exactly 1, in the entries' order, and returns that same list. For example,
     * entries help/1, account/0, camera/1 give the rows Help then Camera, at positions 0 and 1.
     */
    private List<DrawerItem> fillNavigationDrawer()
    {

        // Role access comes from the auth response saved in preferences, so the drawer shows only
        // what that stored list allows.
        List<RoleAccess> roleAccess = omegaPreferences.getAuthUserResponse().getRoleAccess();


        for(int i = 0 ; i < roleAccess.size() ; i ++)
        {

            // A url outside these keys adds nothing, and an entry repeated in the list adds its
            // row twice.
            switch (roleAccess.get(i).getUrl()){

                case "account":
                    // Any visible value other than 1, such as 0, leaves the row out.
                    if(roleAccess.get(i).getVisible() == 1)
                    {
                        this.dataList.add(new DrawerItem(_activity.getString(R.string.account),
                                R.drawable.account_toolbar));
                    }

                    break;

                case "backoffice":
                    if(roleAccess.get(i).getVisible() == 1)
                    {
                        dataList.add(new DrawerItem(_activity.getString(R.string.users),
                                R.drawable.users_toolbar));
                    }

                    break;


                case "complaints":
                    if(roleAccess.get(i).getVisible() == 1)
                    {
                        dataList.add(new DrawerItem(_activity.getString(R.string.complaints),
                                R.drawable.complaints_toolbar));
                    }

                    break;


                case "settings":
                    if(roleAccess.get(i).getVisible() == 1)
                    {
                        dataList.add(new DrawerItem(_activity.getString(R.string.settings),
                                R.drawable.settings_toolbar));
                    }

                    break;


                case "about":
                    if(roleAccess.get(i).getVisible() == 1)
                    {
                        dataList.add(new DrawerItem(_activity.getString(R.string.aboutus),
                                R.drawable.aboutus));
                    }

                    break;


                case "reports":
                    if(roleAccess.get(i).getVisible() == 1)
                    {
                        dataList.add(new DrawerItem(_activity.getString(R.string.reports),
                                R.drawable.reports_toolbar));
                    }

                    break;


                case "camera":
                    if(roleAccess.get(i).getVisible() == 1)
                    {
                        dataList.add(new DrawerItem(_activity.getString(R.string.camera),
                                R.drawable.camera_toolbar));
                    }

                    break;


                case "feedback":
                    if(roleAccess.get(i).getVisible() == 1)
                    {
                        dataList.add(new DrawerItem(_activity.getString(R.string.feedback),
                                R.drawable.feedback));
                    }

                    break;


                case "help":
                    if(roleAccess.get(i).getVisible() == 1)
                    {
                        dataList.add(new DrawerItem(_activity.getString(R.string.help),
                                R.drawable.help_toolbar));
                    }

                    break;


            }

        }

        // Returns the field itself, so the caller's assignment keeps the same list object.
        return dataList;

    }
}

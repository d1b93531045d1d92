/*
 * Runs the home screen, which shows per-branch results either as a refreshable list or as bar or
 * pie charts, above a collapsible banner. onCreate binds the views and attaches the gesture, click
 * and radio listeners. It then sends provider requests for inboxes, complaints, the user, the
 * expiry check, config, the session check and sales. Chart modes rebuild their adapters from the
 * brands held by the PerSalesLive singleton. The refresh image, the swipe gesture and the two
 * local broadcasts all reload through the provider. The visibility of branchScrollView is the
 * shared state that every banner toggle reads, and the arrow icon's background follows it.
 */
package com.valridex.omega_software.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valridex.omega_software.R;
import com.valridex.omega_software.adapters.ChartAdapter;
import com.valridex.omega_software.adapters.HorizontalBarChart;
import com.valridex.omega_software.adapters.SalesLiveAdapter;
import com.valridex.omega_software.connectivity.modules.results.Sales.Branch;
import com.valridex.omega_software.connectivity.modules.results.Sales.Brand;
import com.valridex.omega_software.connectivity.modules.results.Sales.Country;
import com.valridex.omega_software.connectivity.modules.results.login.IsExpiredResult;
import com.valridex.omega_software.connectivity.modules.results.login.LoginResponse;
import com.valridex.omega_software.connectivity.service.RestClient;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.helpers.OnSwipeTouchListener;
import com.valridex.omega_software.persistence.modules.PerSalesLive;
import com.valridex.omega_software.persistence.modules.PerUserProfile;
import com.valridex.omega_software.service.TimerService;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;
import com.valridex.omega_software.ui.AwesomeRadioButton;
import com.valridex.omega_software.ui.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity is its own click, radio-check and swipe-refresh listener, so a single onClick and a
 * single onCheckedChanged choose their action by view id for every widget registered with this.
 */
public class MainActivity extends AppCompatActivity
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {
    private RelativeLayout bannerLayout;
    private ImageView refreshImgView;
    private ImageView inboxImgView;
    /**
     * Arrow icon whose background is expand-more while the banner is hidden and expand-less while
     * it is shown.
     */
    private ImageView hideshowbannerImg;
    /**
     * Hidden and shown together with branchScrollView by the gesture and scroll paths, while
     * onClick changes only branchScrollView.
     */
    private LinearLayout branchScrollLayout;
    private RadioButton barchartRD, piechartRD;

    /**
     * Returns the toggle taken from MainToolBar in onCreate, and null before onCreate has run.
     */
    public ActionBarDrawerToggle getDrawerToggle() {
        return mDrawerToggle;
    }

    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * chartsListView and salesListView take turns on screen: onCheckedChanged shows one and hides
     * the other.
     */
    ListView chartsListView;
    ListView salesListView;
    private RelativeLayout hideshowRelLay;
    private OmegaPreferences omegaPreferences;
    private HorizontalScrollView branchScrollView;
    private SegmentedGroup displayTypeSegment;
    private RadioGroup chartsRG;
    /**
     * listButton and chartsButton in displayTypeSegment choose list or charts, and chartsRG picks
     * bar or pie inside chart mode.
     */
    private AwesomeRadioButton listButton, chartsButton;


    private SwipeRefreshLayout swipeSalesLayout;
    private List<Brand> currentBrands = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_main);

        //change status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, hence the version guard. The flag is
            // needed for the window to paint the status bar colour.
            Window window = this.getWindow();

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }

        // Supplies the session token (getXsession) that is passed to the provider requests below.
        omegaPreferences = new OmegaPreferences(this);
        chartsListView = findViewById(R.id.chartsListView);
        salesListView = findViewById(R.id.salesListView);
        bannerLayout = findViewById(R.id.bannerLayout);
        hideshowRelLay = findViewById(R.id.hideshowRelLay);
        branchScrollView = findViewById(R.id.branchScrollView);
        branchScrollLayout = findViewById(R.id.branchScrollLayout);

        displayTypeSegment = findViewById(R.id.displayTypeSegment);
        listButton = findViewById(R.id.listButton);
        chartsButton = findViewById(R.id.chartsButton);
        barchartRD = findViewById(R.id.barchartRD);
        piechartRD = findViewById(R.id.piechartRD);

        chartsRG = findViewById(R.id.chartsRG);

        // listButton is checked before the listener is attached, so the starting list mode does
        // not go through onCheckedChanged, and the layout's own visibilities decide the first
        // screen.
        listButton.setChecked(true);
        displayTypeSegment.setOnCheckedChangeListener(this);
        // Both groups share one listener, and onCheckedChanged tells them apart by the checked id
        // alone.
        chartsRG.setOnCheckedChangeListener(this);

        //hide the branches banner when scrolling down

        salesListView.setOnScrollListener(new MyScrollListener());

        //init drawer layout
        MainToolBar mainToolBar = new MainToolBar(
                this,
                LoginActivity.class,
                ToolbarMode.Full);
        mainToolBar.BuildToolbar(getString(R.string.home));
        // Kept so that getDrawerToggle can hand the drawer toggle to callers.
        mDrawerToggle = mainToolBar.getDrawerToggle();

        // The inbox, refresh and arrow images and the banner row all send their taps to onClick.
        inboxImgView = findViewById(R.id.inboxImageView);
        refreshImgView = findViewById(R.id.refreshhome);
        hideshowbannerImg = findViewById(R.id.hideshowbannerImg);
        inboxImgView.setOnClickListener(this);
        refreshImgView.setOnClickListener(this);
        hideshowbannerImg.setOnClickListener(this);
        hideshowRelLay.setOnClickListener(this);

        swipeSalesLayout =
                findViewById(R.id.swipe_container);
        swipeSalesLayout.setOnRefreshListener(this);
        // Swipe up hides the banner with a slide-up, swipe down shows it with a slide-down, and a
        // single tap toggles it. Left and right swipes do nothing.
        hideshowRelLay.setOnTouchListener(new OnSwipeTouchListener(MainActivity.this) {
            @Override
            public void onSwipeTop() {
                // The visibility check makes a second swipe-up on a hidden banner do nothing
                // instead of replaying the animation.
                if (branchScrollView.getVisibility() == View.VISIBLE) { //hide banner animation
                    hideshowbannerImg.setBackgroundResource(R.drawable.baseline_expand_more_black_36dp);
                    Animation slideUpAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_up);
                    slideUpAnimation.reset();
                    // hide sets GONE only when the animation ends, so the slide-up stays visible
                    // while it plays.
                    hide(branchScrollView, branchScrollLayout, slideUpAnimation);

                }

            }
            @Override
            public void onSwipeLeft() {

            }

            @Override
            public void onSwipeRight() {
            }

            @Override
            public void onSwipeBottom() {
                if (branchScrollView.getVisibility() != View.VISIBLE) { //show banner animation
                    Animation slideDownAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_down);
                    slideDownAnimation.reset();
                    // When showing, the views are made visible right after the slide-down starts,
                    // so it plays on a view that is already laid out.
                    branchScrollView.startAnimation(slideDownAnimation);
                    hideshowbannerImg.setBackgroundResource(R.drawable.baseline_expand_less_black_36dp);
                    branchScrollView.setVisibility(View.VISIBLE);
                    branchScrollLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSingleTap() {
                //expand the banner or collapse
                if (branchScrollView.getVisibility() == View.VISIBLE) { //hide banner animation
                    hideshowbannerImg.setBackgroundResource(R.drawable.baseline_expand_more_black_36dp);
                    Animation slideUpAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_up);
                    slideUpAnimation.reset();
                    hide(branchScrollView, branchScrollLayout, slideUpAnimation);

                } else {
                    Animation slideDownAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_down);
                    slideDownAnimation.reset();
                    branchScrollView.startAnimation(slideDownAnimation);
                    hideshowbannerImg.setBackgroundResource(R.drawable.baseline_expand_less_black_36dp);
                    branchScrollView.setVisibility(View.VISIBLE);
                    branchScrollLayout.setVisibility(View.VISIBLE);
                }
            }

        });
        // The same gestures are attached to the arrow icon so that it responds like the banner
        // row.
        hideshowbannerImg.setOnTouchListener(new OnSwipeTouchListener(MainActivity.this) {
            @Override
            public void onSwipeTop() {
                if (branchScrollView.getVisibility() == View.VISIBLE) { //hide banner animation
                    hideshowbannerImg.setBackgroundResource(R.drawable.baseline_expand_more_black_36dp);
                    Animation slideUpAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_up);
                    slideUpAnimation.reset();
                    hide(branchScrollView, branchScrollLayout, slideUpAnimation);

                }

            }

            @Override
            public void onSwipeLeft() {

            }

            @Override
            public void onSwipeRight() {
            }

            @Override
            public void onSwipeBottom() {
                if (branchScrollView.getVisibility() != View.VISIBLE) { //show banner animation
                    Animation slideDownAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_down);
                    slideDownAnimation.reset();
                    branchScrollView.startAnimation(slideDownAnimation);
                    hideshowbannerImg.setBackgroundResource(R.drawable.baseline_expand_less_black_36dp);
                    branchScrollView.setVisibility(View.VISIBLE);
                    branchScrollLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSingleTap() {
                //expand the banner or collapse
                if (branchScrollView.getVisibility() == View.VISIBLE) { //hide banner animation
                    hideshowbannerImg.setBackgroundResource(R.drawable.baseline_expand_more_black_36dp);
                    Animation slideUpAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_up);
                    slideUpAnimation.reset();
                    hide(branchScrollView, branchScrollLayout, slideUpAnimation);

                } else {
                    Animation slideDownAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_down);
                    slideDownAnimation.reset();
                    branchScrollView.startAnimation(slideDownAnimation);
                    hideshowbannerImg.setBackgroundResource(R.drawable.baseline_expand_less_black_36dp);
                    branchScrollView.setVisibility(View.VISIBLE);
                    branchScrollLayout.setVisibility(View.VISIBLE);
                }
            }

        });

        // getting inbox and complaints update
        Helper.getProvider(MainActivity.this).getInboxes(omegaPreferences.getXsession(), false);
        // Complaints are fetched with the same session token and false flag as inboxes.
        Helper.getProvider(MainActivity.this).getComplaints(omegaPreferences.getXsession(), false);
        //setup user profile
        Helper.getProvider(MainActivity.this).getUser(omegaPreferences.getXsession(), true);


        // check whether the user's account has expired
        LoginResponse loginUser = omegaPreferences.getAuthUserResponse();
        // The email comes from the stored login response first and from the PerUserProfile
        // singleton as a fallback. If neither holds a non-null email, no expiry check is sent.
        if(loginUser != null && loginUser.getUser() != null && loginUser.getUser().getUser_name_email() != null) {
            Helper.getProvider(MainActivity.this).isExpired(loginUser.getUser().getUser_name_email(), "", false);
        } else {
            if(PerUserProfile.getInstance() != null && PerUserProfile.getInstance().getUser() != null && PerUserProfile.getInstance().getUser().getUser_name_email() != null) {
                Helper.getProvider(MainActivity.this).isExpired(PerUserProfile.getInstance().getUser().getUser_name_email(), "", false);
            }
        }

        // load config for the logged in user
        if(loginUser != null && loginUser.getUser() != null && loginUser.getUser().getUser_name_email() != null) {
            // Config uses the same two-step email fallback as the expiry check above.
            Helper.getProvider(MainActivity.this).getConfig(loginUser.getUser().getUser_name_email());
        } else {
            if(PerUserProfile.getInstance() != null && PerUserProfile.getInstance().getUser() != null && PerUserProfile.getInstance().getUser().getUser_name_email() != null) {
                Helper.getProvider(MainActivity.this).getConfig(PerUserProfile.getInstance().getUser().getUser_name_email());
            }
        }

        // The session is checked with the stored token after the user, expiry and config requests
        // are queued.
        Helper.getProvider(MainActivity.this).checkSession(omegaPreferences.getXsession());

        // change fonts
        try {
            // Any failure while loading the font is swallowed, and both buttons then keep their
            // default typeface.
            listButton.setTypeface(Helper.getTypeFaceFont(MainActivity.this, "fonts/OpenSans-Regular.ttf"));
            chartsButton.setTypeface(Helper.getTypeFaceFont(MainActivity.this, "fonts/OpenSans-Regular.ttf"));

        } catch (Exception e) {

        }

        // get sales amount for each branch
        Helper.getProvider(MainActivity.this).getSalesLive(omegaPreferences.getXsession(), null);

        //check for navigation extras
        int complaintExtra = getIntent().getIntExtra("navigate_complaint",0);
        // A missing extra reads as 0, so only the value 1 navigates. If both extras are 1, both
        // activities start and the inbox, started last, ends up on top.
        int inboxExtra = getIntent().getIntExtra("navigate_inbox",0);

        //navigate on separate activities
        if(complaintExtra == 1) {
            startActivity(new Intent(MainActivity.this,ComplaintActivity.class));
        }

        if(inboxExtra == 1) {
            startActivity(new Intent(MainActivity.this,InboxActivity.class));
        }
    }



    /**
     * Attaches a listener that sets both view and content to GONE when the animation ends, then
     * starts the animation on view only. The listener replaces any earlier one on this Animation
     * object, and the callers load a fresh one each time.
     */
    public void hide(final View view, final View content, Animation slideUpAnimation) {
        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(slideUpAnimation);
    }

    @Override
    public void onClick(View v) {
        // The arrow icon and the banner row share one case, so a tap on either toggles the banner.
        switch (v.getId()) {
            case R.id.inboxImageView:
                //item clicked
                startActivity(new Intent(MainActivity.this,InboxActivity.class));
                break;
            case R.id.hideshowRelLay:
            case R.id.hideshowbannerImg:
                // This path toggles without animation and changes only branchScrollView, leaving
                // branchScrollLayout as it was.
                if (branchScrollView.getVisibility() == View.VISIBLE) {
                    hideshowbannerImg.setBackgroundResource(R.drawable.baseline_expand_more_black_36dp);
                    branchScrollView.setVisibility(View.GONE);
                } else {
                    hideshowbannerImg.setBackgroundResource(R.drawable.baseline_expand_less_black_36dp);
                    branchScrollView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.refreshhome:
                // The email is read here only from PerUserProfile, without the login-response
                // fallback used in onCreate.
                Helper.getProvider(MainActivity.this).isExpired(PerUserProfile.getInstance().getUser().getUser_name_email(), "", false);
                // get sales amount for each branch
                Helper.getProvider(MainActivity.this).getSalesLive(omegaPreferences.getXsession(), swipeSalesLayout);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the list has no child views, or when the first visible child's top edge
     * sits at 0. A row scrolled up by 10 pixels has a top of -10, so the result is false.
     */
    private boolean listIsAtTop() {
        if (salesListView.getChildCount() == 0) return true;
        return salesListView.getChildAt(0).getTop() == 0;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.listButton:
                // List mode shows the swipe container and the sales list and hides the charts list
                // and the chart-type group.
                swipeSalesLayout.setVisibility(View.VISIBLE);
                salesListView.setVisibility(View.VISIBLE);
                chartsListView.setVisibility(View.GONE);
                chartsRG.setVisibility(View.GONE);
                break;
            case R.id.chartsButton: {
                chartsRG.setVisibility(View.VISIBLE);
                swipeSalesLayout.setVisibility(View.GONE);
                salesListView.setVisibility(View.GONE);
                chartsListView.setVisibility(View.VISIBLE);
                // Entering chart mode resets the chart type to bar each time.
                barchartRD.setChecked(true);
                    HorizontalBarChart barChartAdapter = new HorizontalBarChart(MainActivity.this);
                    // For each brand the adapter gets a brand header, then each country gets a
                    // country header followed by that country as a single item. For example, brand
                    // A with countries X and Y yields: header A, header X, X, header Y, Y. Null
                    // brands leave the adapter empty.
                    if(PerSalesLive.getInstance().getBrands() != null) {
                        for (int i = 0; i < PerSalesLive.getInstance().getBrands().size(); i++) {
                            barChartAdapter.addBrandSectionHeaderItem(PerSalesLive.getInstance().getBrands().get(i).getBrandname());
                            for (int j = 0; j < PerSalesLive.getInstance().getBrands().get(i).getCountries().size(); j++) {
                                barChartAdapter.addCountrySectionHeaderItem(PerSalesLive.getInstance().getBrands().get(i).getCountries().get(j).getCountry_name());
                                barChartAdapter.addItem(PerSalesLive.getInstance().getBrands().get(i).getCountries().get(j));
                            }
                        }
                    }
                    chartsListView.setAdapter(barChartAdapter);
                break;
            }

            case R.id.barchartRD: {
                // Builds the same brand-country sequence as chart mode, run when the bar option is
                // chosen.
                HorizontalBarChart barChartAdapter = new HorizontalBarChart(MainActivity.this);
                if(PerSalesLive.getInstance().getBrands() != null) {
                    for (int i = 0; i < PerSalesLive.getInstance().getBrands().size(); i++) {
                        barChartAdapter.addBrandSectionHeaderItem(PerSalesLive.getInstance().getBrands().get(i).getBrandname());
                        for (int j = 0; j < PerSalesLive.getInstance().getBrands().get(i).getCountries().size(); j++) {
                            barChartAdapter.addCountrySectionHeaderItem(PerSalesLive.getInstance().getBrands().get(i).getCountries().get(j).getCountry_name());
                            barChartAdapter.addItem(PerSalesLive.getInstance().getBrands().get(i).getCountries().get(j));
                        }
                    }
                }
                chartsListView.setAdapter(barChartAdapter);
                break;
            }
            case R.id.piechartRD: {
                // Uses the same sequence as the bar chart but fills a ChartAdapter for pie
                // display.
                ChartAdapter pieChartAdapter = new ChartAdapter(MainActivity.this);
                if(PerSalesLive.getInstance().getBrands() != null) {
                    for (int i = 0; i < PerSalesLive.getInstance().getBrands().size(); i++) {
                        pieChartAdapter.addBrandSectionHeaderItem(PerSalesLive.getInstance().getBrands().get(i).getBrandname());
                        for (int j = 0; j < PerSalesLive.getInstance().getBrands().get(i).getCountries().size(); j++) {
                            pieChartAdapter.addCountrySectionHeaderItem(PerSalesLive.getInstance().getBrands().get(i).getCountries().get(j).getCountry_name());
                            pieChartAdapter.addItem(PerSalesLive.getInstance().getBrands().get(i).getCountries().get(j));
                        }
                    }
                }
                chartsListView.setAdapter(pieChartAdapter);
                break;
            }
            default:
                break;
        }

    }


    /**
     * Records the first visible row index between scroll callbacks, starting from 0.
     */
    private class MyScrollListener implements AbsListView.OnScrollListener {

        private int mLastFirstVisibleItem;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view,
                             int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The banner is hidden only when the index grows. For example, a move from 2 to 3
            // hides it, while scrolling back up does not show it again.
            if (mLastFirstVisibleItem < firstVisibleItem) {
                Log.i("SCROLLING DOWN", "TRUE");
                // The GONE check skips the work on the many scroll events that follow once the
                // banner is already hidden. Hiding here has no animation.
                if (branchScrollView.getVisibility() != View.GONE) {
                    hideshowbannerImg.setBackgroundResource(R.drawable.baseline_expand_more_black_36dp);
                    branchScrollView.setVisibility(View.GONE);
                    branchScrollLayout.setVisibility(View.GONE);
                }
            }
            mLastFirstVisibleItem = firstVisibleItem;
        }
    }


    /**
     * Parses with pattern yyyy-MM-dd in the default locale and time zone. On a ParseException it
     * prints the trace and returns null.
     */
    private Date fromStringToDate(String dateInString) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;

        try {

            date = formatter.parse(dateInString);
            System.out.println(dateInString);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Keeps the text before the first space, the date part of a "date time" value, and parses it
     * as midnight of that day.
     */
    private void notifyUserExpiryDate() {
        String expiryDate = omegaPreferences.getAuthUserResponse().getUser().getExpiry_date().split(" ")[0];
        Date expiry = fromStringToDate(expiryDate);
        if(expiry != null) {
            Date current = Calendar.getInstance().getTime();
            if(current.before(expiry)) {
                // we're dealing with two dates now
                long diff = expiry.getTime() - current.getTime();
                // TimeUnit.convert truncates, so 7 days and 20 hours left gives 7 and shows a
                // dialog, while 6 days and 23 hours gives 6 and shows nothing. Less than a day
                // left gives 0, which no branch matches.
                long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                if(days == 21) {
                    showNotifyDialog(21);
                } else if(days == 14) {
                    showNotifyDialog(14);
                } else if(days == 7) {
                    showNotifyDialog(7);
                } else if(days == 3) {
                    showNotifyDialog(3);
                } else if(days == 2) {
                    showNotifyDialog(2);
                } else if(days == 1) {
                    showNotifyDialog(1);
                }
            }
        }
    }

    /**
     * Shows at most one dialog per calendar day. The stored last-check string is compared with
     * today formatted as yyyy-MM-dd in the US locale, and today is stored once the dialog shows.
     */
    public void showNotifyDialog(int days) {
        if(!omegaPreferences.getLastCheck().equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()))) {
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(MainActivity.this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            dlgAlert.setTitle(getString(R.string.accountexpired));
            dlgAlert.setMessage(days + 2131755038 + " 2131755096");
            dlgAlert.setNegativeButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    //dismiss the dialog
                    dialog.dismiss();
                }
            });
            dlgAlert.show();
            // Because this is written after show, any later call on the same day finds a match and
            // returns without a dialog.
            omegaPreferences.setLastCheck(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        }
    }

    /**
     * Leaving out super.onBackPressed is what stops the back key from finishing this activity.
     */
    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }



    /**
     * Registered in onResume for the "refresh-sales-live" action. It reloads with no refresh
     * indicator.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Helper.getProvider(MainActivity.this).getSalesLive(omegaPreferences.getXsession(), null);
        }
    };

    private void updateTimer(Intent intent) {
    }

    /**
     * Registered for the "reload-listAfterChanging-preffCurr" action and does the same reload as
     * mMessageReceiver.
     */
    private BroadcastReceiver reloadAmountAfterchanginPreffCurrReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Helper.getProvider(MainActivity.this).getSalesLive(omegaPreferences.getXsession(), null);
        }
    };

    private BroadcastReceiver changeRefreshButtonStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            refreshImgView = findViewById(R.id.refreshhome);
            // The "refresh_status" extra is cast to Boolean: true enables the refresh image and
            // false disables it.
            Boolean enabledDisabledRefreshButton = (Boolean) intent.getExtras().get("refresh_status");
            if (enabledDisabledRefreshButton) {
                refreshImgView.setEnabled(true);
            } else {
                refreshImgView.setEnabled(false);
            }

        }
    };

    /**
     * Formats the instant with the given pattern in the default locale and time zone. For example,
     * pattern "dd/MM/yyyy" yields day, month and year separated by slashes.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Builds a cancelable dialog from a custom layout. The fetch button requests sales with the
     * given session and no refresh layout, then dismisses. The later button only dismisses.
     */
    public static void prepareQuestionDialog(final Context context, String title, final String text,final String xSession) {
        final androidx.appcompat.app.AlertDialog alert = new androidx.appcompat.app.AlertDialog.Builder(context).create();
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        alert.setCancelable(true);

        // Inflated with a null parent because the dialog, not a view group, holds the view.
        View customExitView = li.inflate(R.layout.alertdialog_getlivesales,
                null);
        alert.setView(customExitView);

        final Button getLiveSalesButton = customExitView.findViewById(R.id.fetchLiveSalesButton);
        final Button laterButton = customExitView.findViewById(R.id.laterButton);

        getLiveSalesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.getProvider(context).getSalesLive(xSession,null);
                alert.dismiss();
            }
        });

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        alert.show();
    }

    /**
     * Calls the REST service directly. On an "OK" status, a message of 1 opens the renew dialog.
     * Any other message logs in again with the device id, but only when login is true.
     */
    private void isExpired(final String userName, final String pass, final boolean login,final Context context) {
        RestClient.getInstance(MainActivity.this).getCMSService().isExpired(userName,new Callback<IsExpiredResult>() {
            @Override
            public void success(IsExpiredResult object, Response response) {
                if (object.getMeta().getStatus().equals("OK")) {
                    if(object.getResponse().getMessage() == 1){
                        Helper.prepareRenewAlertDialog(context,getResources().getString(R.string.alertrenewtitle),"",userName);
                    } else {
                        if(login) {
                            // we call login (if we're still logged in)
                            Helper.getProvider(context).login(userName, pass, "android", "" , Helper.getDeviceId(context));
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The network check runs first, and the error message is compared only while
                // connected. The alert appears only when login is true.
                if (!Helper.isNetworkConnected(context) || error.getMessage().equals("400 Bad Request")) {
                    if(login) {
                        Helper.prepareOkAlert(context, context.getResources().getString(R.string.connectionerror), context.getResources().getString(R.string.error));
                    }
                }
            }
        });
    }

    /**
     * Fills the adapter in the order brand header, country header, then branch items, counting the
     * branches as it goes.
     */
    private void displayBrandsList(List<Brand> brands, final Context context) {
        SalesLiveAdapter salesLiveAdapter = new SalesLiveAdapter(MainActivity.this);
        int branchesCount = 0;
        for (int i = 0; i < brands.size(); i++) {
            salesLiveAdapter.addBrandSectionHeaderItem(brands.get(i).getBrandname());
            for (int j = 0; j < brands.get(i).getCountries().size(); j++) {
                salesLiveAdapter.addCountrySectionHeaderItem(brands.get(i).getCountries().get(j).getCountry_name());
                for (int k = 0; k < brands.get(i).getCountries().get(j).getBranches().size(); k++) {
                    salesLiveAdapter.addItem(brands.get(i).getCountries().get(j).getBranches().get(k));
                    branchesCount++;
                }
            }
        }

        // a single branch opens its details directly
        if (branchesCount == 1) {
            Branch branch = brands.get(0).getCountries().get(0).getBranches().get(0);
            Intent intent = new Intent(MainActivity.this, BranchItemDetailsActivity.class);
            intent.putExtra("tag_branchdetails", branch);
            startActivity(intent);
        }

        salesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row carries its Branch as the view tag TAG_SELECTEDBRANCH, and that
                // branch's customer id selects which per-branch sales to request.
                Branch selectedBranch = (Branch) view.getTag(R.id.TAG_SELECTEDBRANCH);
                Helper.getProvider(context).getSalesLiveByBranch(omegaPreferences.getXsession(), selectedBranch.getCustomer_id());
            }
        });
        salesListView.setAdapter(salesLiveAdapter);
    }

    @Override
    public void onRefresh() {
        // Does the same as the refresh image in onClick: an expiry check, then a sales reload with
        // swipeSalesLayout.
        Helper.getProvider(MainActivity.this).isExpired(PerUserProfile.getInstance().getUser().getUser_name_email(), "", false);
        // get sales amount for each branch
        Helper.getProvider(MainActivity.this).getSalesLive(omegaPreferences.getXsession(), swipeSalesLayout);
    }

    private void checkForForceUpdate() {
        // Only the positive button is handled. It opens the store page through ACTION_VIEW and
        // lets the system choose the app that shows it.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.valridex.omega_software")));
                        break;
                }
            }
        };
        
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // setCancelable(false) stops back or outside taps from closing the dialog, so the update
        // button is the only way out.
        builder.setMessage("A new version of Omega Software is available, please update your application").setTitle( getResources().getString(R.string.update)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.update), dialogClickListener).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the three receivers that were registered in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reloadAmountAfterchanginPreffCurrReceiver);
        // This receiver was registered on the activity context, not through LocalBroadcastManager,
        // so it is unregistered the same way.
        unregisterReceiver(changeRefreshButtonStatusReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Senders must use LocalBroadcastManager with these exact action strings for the two
        // reload receivers to fire.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("refresh-sales-live"));
        LocalBroadcastManager.getInstance(this).registerReceiver(reloadAmountAfterchanginPreffCurrReceiver, new IntentFilter("reload-listAfterChanging-preffCurr"));
        // TimerService sends its refresh status with a plain sendBroadcast, not a local one.
        registerReceiver(changeRefreshButtonStatusReceiver, new IntentFilter(TimerService.CHANGEREFRESHSTATUS_BR));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}

/*
 * Implements the networked side of the app's actions. Each public method builds a request body
 * where one is needed, calls the matching endpoint on the RestClient service, and handles the
 * reply in an anonymous Retrofit callback. A reply counts as successful when its meta status
 * equals "OK", ignoring case; on success the callbacks store data in OmegaPreferences or the Per*
 * singletons, update views in the current activity by id, start the next activity, or start
 * further actions through Helper.getProvider. The session token captured from the login response
 * header is kept in preferences, and most calls read it from there instead of from their session
 * argument. Login, getUser, the expiry notices and logout form the main chain: login stores the
 * token, getUser loads the profile and then either routes to setup screens or checks expiry, and
 * logout or a dead session clears preferences but keeps the last username.
 */
package com.valridex.omega_software.persistence.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.AlertManagerActivity;
import com.valridex.omega_software.activity.AlertManagerConfigActivity;
import com.valridex.omega_software.activity.AnswerSecurityQuestionActivity;
import com.valridex.omega_software.activity.BranchItemDetailsActivity;
import com.valridex.omega_software.activity.ChangeEmailActivity;
import com.valridex.omega_software.activity.ChangePasswordActivity;
import com.valridex.omega_software.activity.ConfirmCodeActivity;
import com.valridex.omega_software.activity.CurrencyActivity;
import com.valridex.omega_software.activity.DisplayCameraActivity;
import com.valridex.omega_software.activity.LoginActivity;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.activity.ProfileActivity;
import com.valridex.omega_software.activity.SecurityQuestionsListActivity;
import com.valridex.omega_software.activity.ServerDoneActivity;
import com.valridex.omega_software.activity.SubmitEmailCodeActivity;
import com.valridex.omega_software.adapters.CameraAdapter;
import com.valridex.omega_software.adapters.ComplaintAdapter;
import com.valridex.omega_software.adapters.InboxAdapter;
import com.valridex.omega_software.adapters.SalesLiveAdapter;
import com.valridex.omega_software.connectivity.modules.results.Camera.Camera;
import com.valridex.omega_software.connectivity.modules.results.Camera.GetBranchCamerasResult;
import com.valridex.omega_software.connectivity.modules.results.ChangeEmail.ChangeEmailHandler;
import com.valridex.omega_software.connectivity.modules.results.ChangeEmail.ChangeProfileResult;
import com.valridex.omega_software.connectivity.modules.results.ChangeEmail.RequestEmailCodeHandler;
import com.valridex.omega_software.connectivity.modules.results.Complaints.GetComplaintsResult;
import com.valridex.omega_software.connectivity.modules.results.Complaints.GetDepartmentsResult;
import com.valridex.omega_software.connectivity.modules.results.Complaints.GetManagedUsersResult;
import com.valridex.omega_software.connectivity.modules.results.Complaints.OpenComplaintResult;
import com.valridex.omega_software.connectivity.modules.results.Complaints.ResolveComplaintResult;
import com.valridex.omega_software.connectivity.modules.results.Config.ConfigResult;
import com.valridex.omega_software.connectivity.modules.results.Inbox.DeleteInboxResult;
import com.valridex.omega_software.connectivity.modules.results.Inbox.GetInboxResult;
import com.valridex.omega_software.connectivity.modules.results.Inbox.Inbox;
import com.valridex.omega_software.connectivity.modules.results.Inbox.SetInboxReadResult;
import com.valridex.omega_software.connectivity.modules.results.Logout.LogoutResult;
import com.valridex.omega_software.connectivity.modules.results.Post.ChangePasswordPost;
import com.valridex.omega_software.connectivity.modules.results.Post.CheckSecurityAnswerPost;
import com.valridex.omega_software.connectivity.modules.results.Post.CloseActionPost;
import com.valridex.omega_software.connectivity.modules.results.Post.GetSalesLiveByBranchCategoriesPost;
import com.valridex.omega_software.connectivity.modules.results.Post.GetSalesLiveByBranchNewPost;
import com.valridex.omega_software.connectivity.modules.results.Post.GetSalesLiveByBranchPost;
import com.valridex.omega_software.connectivity.modules.results.Post.LoginPost;
import com.valridex.omega_software.connectivity.modules.results.Post.OpenActionPost;
import com.valridex.omega_software.connectivity.modules.results.Post.ResetPasswordPost;
import com.valridex.omega_software.connectivity.modules.results.Post.SaveSecurityAnswerPost;
import com.valridex.omega_software.connectivity.modules.results.Post.SetDevicePost;
import com.valridex.omega_software.connectivity.modules.results.Post.SetSecurityQuestionPost;
import com.valridex.omega_software.connectivity.modules.results.Post.SetUserFeedbackPost;
import com.valridex.omega_software.connectivity.modules.results.Sales.Branch;
import com.valridex.omega_software.connectivity.modules.results.Sales.CurrencyRate;
import com.valridex.omega_software.connectivity.modules.results.Sales.GetRequestSalesLiveResult;
import com.valridex.omega_software.connectivity.modules.results.Sales.GetSalesLiveResult;
import com.valridex.omega_software.connectivity.modules.results.SalesByBranch.GetSalesLiveByBranchResult;
import com.valridex.omega_software.connectivity.modules.results.SalesByBranch.GetSalesLiveByCategoriesResult;
import com.valridex.omega_software.connectivity.modules.results.SecurityQuestion.CheckSecurityAnswerResult;
import com.valridex.omega_software.connectivity.modules.results.SecurityQuestion.SaveSecurityAnswerResult;
import com.valridex.omega_software.connectivity.modules.results.SecurityQuestion.SecurityQuestionsResult;
import com.valridex.omega_software.connectivity.modules.results.alerts.GetAlertsResult;
import com.valridex.omega_software.connectivity.modules.results.changePassword.ChangePasswordResult;
import com.valridex.omega_software.connectivity.modules.results.login.CheckSessionResult;
import com.valridex.omega_software.connectivity.modules.results.login.ForgetPasswordResult;
import com.valridex.omega_software.connectivity.modules.results.login.IsExpiredResult;
import com.valridex.omega_software.connectivity.modules.results.login.LoginResponse;
import com.valridex.omega_software.connectivity.modules.results.login.LoginResult;
import com.valridex.omega_software.connectivity.modules.results.login.SignInResult;
import com.valridex.omega_software.connectivity.modules.results.login.RenewResult;
import com.valridex.omega_software.connectivity.modules.results.login.RequestEmailCodeResult;
import com.valridex.omega_software.connectivity.modules.results.login.ResetPasswordResult;
import com.valridex.omega_software.connectivity.modules.results.login.SaveProfileResult;
import com.valridex.omega_software.connectivity.modules.results.login.SetDeviceResult;
import com.valridex.omega_software.connectivity.modules.results.login.SetUserFeedbackResult;
import com.valridex.omega_software.connectivity.modules.results.login.VerifyEmailResult;
import com.valridex.omega_software.connectivity.modules.results.settings.SetNotificationResult;
import com.valridex.omega_software.connectivity.modules.results.settings.SetPreferredCurrencyResult;
import com.valridex.omega_software.connectivity.modules.results.settings.SetSecurityQuestionResult;
import com.valridex.omega_software.connectivity.service.RestClient;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.persistence.modules.PerDepatments;
import com.valridex.omega_software.persistence.modules.PerManagedUsers;
import com.valridex.omega_software.persistence.modules.PerSalesLive;
import com.valridex.omega_software.persistence.modules.PerUserInbox;
import com.valridex.omega_software.persistence.modules.PerUserProfile;
import com.valridex.omega_software.push.PushService;
import com.valridex.omega_software.ui.FloatingHintEditText;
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
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * Extends HotActions, from which it inherits _context, dismissDialog and moveFromLoginToHome. Each
 * override starts one asynchronous request and returns at once. All follow-up work, including
 * chaining into further actions, happens inside the Retrofit callback, so a caller cannot rely on
 * any state change having happened when the method returns. Every success and failure callback
 * calls dismissDialog, and many of them cast _context to Activity, so the context must be an
 * Activity whose layout holds the view ids that method uses.
 */
public class OnlineActions extends HotActions  {

    /**
     * One listener shared by every banner card built in getSalesLive. It reads the Branch stored
     * under TAG_BANCHBANNER on the tapped view and asks the provider from Helper.getProvider to
     * load that branch's details by customer id. A view without that tag is ignored, and any
     * exception raised while reading the tag or starting the request is swallowed.
     */
    private View.OnClickListener bannerBranchOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Branch branch = (Branch) v.getTag(R.id.TAG_BANCHBANNER);
                if (branch != null) {

                    // The token is read from preferences at tap time rather than when the banner
                    // was built, so a token stored by a later login is used.
                    Helper.getProvider(_context).getSalesLiveByBranchNew(omegaPreferences.getXsession(), branch
                            .getCustomer_id());

                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Settings store created in the constructor from the same context. It holds the session token,
     * the login flags, the cached user response and the expiry-notice bookkeeping that the
     * callbacks below read and write.
     */
    private OmegaPreferences omegaPreferences;

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public OnlineActions(Context _context, ProgressDialog _pdBusy) {
        super(_context, _pdBusy);

        omegaPreferences = new OmegaPreferences(_context);

        // Only above API level 9 is the current thread's StrictMode policy replaced with one that
        // permits every operation; on older levels the policy is left as it is.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
    }

    /**
     * Sends the credentials plus platform, device name and push token to the login endpoint. On an
     * OK status it captures the session token from the response headers, registers the Firebase
     * token, and then routes either to profile setup for a first login or to the normal path,
     * which fetches the user and moves home. A non-OK reply shows the server's action message.
     * Transport failures are split three ways: wrong credentials, a server-down screen, or a
     * connection error.
     */
    @Override
    public void login(String username, String password, String platform, String name, String token) {
        LoginPost loginPost = new LoginPost(username,password, platform, name, token);

        RestClient.getInstance(_context).getCMSService().login(loginPost, new Callback<SignInResult>() {
            @Override
            public void success(SignInResult loginResult, Response response) {

                // The status is compared case-insensitively, so "ok" passes as well as "OK". Every
                // other branch below depends on this check.
                if (loginResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    //Find X-Session Token
                    List<Header> headers = response.getHeaders();
                    String xtoken = null;
                    // Header names are matched case-insensitively, and the loop stops at the first
                    // x-session header. The token is written both to the PerUserProfile singleton
                    // and to preferences, and later calls read it from preferences. If no such
                    // header arrives, xtoken stays null and the stored token keeps its old value.
                    for (int i = 0; i < headers.size(); i++) {

                        if (headers.get(i).getName().equalsIgnoreCase("x-session")) {
                            PerUserProfile.getInstance().setX_session(headers.get(i).getValue());

                            xtoken = (headers.get(i).getValue());
                            omegaPreferences.setXsession(xtoken);
                            break;
                        }
                    }

                    // Push registration is best effort. The Firebase app is initialised first so
                    // the instance id can be read. A null or empty token skips the send, and any
                    // exception is swallowed so the login flow continues either way.
                    try {
                        FirebaseApp.initializeApp(_context);
                        String token = FirebaseInstanceId.getInstance().getToken();
                        if (token != null) {
                            if (! token.isEmpty()) {
                                PushService.sendRegistrationToServer(_context, token);
                            }
                        }
                    } catch (Exception e) {

                    }

                    // A first_login value of 1 opens ProfileActivity with the whole login response
                    // as an extra. That path neither sets the logged-in flag nor fetches the user.
                    // Any other value takes the normal path.
                    if (loginResult.getResponse().getFirst_login() == 1) { //FirstLogin
                        Intent intent = new Intent(_context,ProfileActivity.class);
                        intent.putExtra("response",loginResult.getResponse());
                        _context.startActivity(intent);
                    } else {

                        // getUser runs asynchronously, so the logged-in flag is set and the move
                        // home starts before the profile has arrived. xtoken may be null here, but
                        // getUser reads the token from preferences and does not use this argument.
                        Helper.getProvider(_context).getUser(xtoken, false);

                        omegaPreferences.setLoggedIn(true);
                        moveFromLoginToHome();
                    }

                } else {

                    // The alert text comes from the reply's meta action message, under the
                    // localized error title.
                    Helper.prepareOkAlert(_context, loginResult.getMeta().getAction().getMessage(),
                            _context.getResources().getString(R.string.error));
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                // The busy dialog is dismissed before any alert or new screen appears.
                dismissDialog();

                // The branch order matters. A connected device with an error kind other than
                // NETWORK is treated as a server reply: the message 400 Bad Request means wrong
                // credentials, and any other message opens ServerDoneActivity. A disconnected
                // device or a NETWORK-kind error gets the generic connection error alert.
                if (Helper.isNetworkConnected(_context) && ! error.getKind().name().equalsIgnoreCase("NETWORK")) {
                    if (! error.getMessage().equalsIgnoreCase("400 Bad Request")) {
                        Intent intent = new Intent(_context, ServerDoneActivity.class);
                        _context.startActivity(intent);
                    } else {
                        Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.wrong_credential),
                                _context.getResources().getString(R.string.error));
                    }
                } else {
                    Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                            _context.getResources().getString(R.string.error));
                }
            }
        });
    }

    /**
     * Checks a password by calling the same login endpoint with empty platform, name and token,
     * and uses only the reply status. No session header is read, so the stored token is untouched.
     * On OK it opens the security-question list, the change-email screen, or both in that order
     * when both flags are true.
     */
    @Override
    public void verifyPassword(String username, String password, boolean editQuestion, boolean editEmail) {
        LoginPost loginPost = new LoginPost(username,password, "", "", "");

        RestClient.getInstance(_context).getCMSService().login(loginPost, new Callback<SignInResult>() {
            @Override
            public void success(SignInResult loginResult, Response response) {
                if (loginResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    if (editQuestion) {
                        Intent intent = new Intent(_context,SecurityQuestionsListActivity.class);
                        _context.startActivity(intent);
                    }

                    if (editEmail) {
                        Intent intent = new Intent(_context,ChangeEmailActivity.class);
                        _context.startActivity(intent);
                    }

                } else {
                    // The error text here is a fixed English string, while the title comes from
                    // resources.
                    Helper.prepareOkAlert(_context, "Wrong Password",
                            _context.getResources().getString(R.string.error));
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                dismissDialog();

                // Unlike login, every failure here shows the connection error alert, whatever the
                // error kind or message.
                Helper.prepareOkAlert(_context, _context.getResources().getString(R
                        .string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Registers the device's platform, model, id and push token against the stored session; the
     * session argument is not used. The reply status does not change anything, and no alert is
     * shown on either path.
     */
    @Override
    public void setDevice(String session, String platform, String model, String deviceId, String token) {

        SetDevicePost setDevicePost = new SetDevicePost(platform, model, deviceId, token);

        RestClient.getInstance(_context).getCMSService().setDevice(setDevicePost, omegaPreferences.getXsession(),
                new Callback<SetDeviceResult>() {
            @Override
            public void success(SetDeviceResult setDeviceResult, Response response) {

                if (setDeviceResult.getMeta().getStatus().equalsIgnoreCase("OK")) {


                } else {

                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();
            }
        });
    }

    /**
     * Fetches the current user with the stored session token; the session argument is not used.
     * For an active user it caches the reply and the flags derived from it. With fromMain false it
     * then routes the user through the setup screens, and with fromMain true it runs the
     * account-expiry check. A non-OK status is passed on to the provider's logout with the stored
     * token.
     */
    @Override
    public void getUser(String session, boolean fromMain) {

        RestClient.getInstance(_context).getCMSService().getUser(omegaPreferences.getXsession(), new Callback<LoginResult>
                () {
            @Override
            public void success(LoginResult user, Response response) {

                if (user.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    // Only an active value of exactly 1 counts as active. Any other value skips
                    // all caching and routing, and it does not trigger a logout either.
                    if (user.getResponse().getUser().getActive() == 1) {

                        // The auth response stored in preferences here is what
                        // notifyUserExpiryDate and checkSecurityAnswer read later, so it has to be
                        // stored before the expiry check below runs.
                        mapPerUserProfile(user.getResponse());
                        omegaPreferences.setAuthUserResponse(user.getResponse());
                        // The numeric server flags become booleans by comparing them with zero.
                        // Any non-zero value, not only 1, turns the preferred-currency and
                        // push-notification settings on.
                        omegaPreferences.setPreferredCurrency(user.getResponse().getUser().getShow_by_pref_curr() !=
                                0);
                        omegaPreferences.setPushNotification(user.getResponse().getUser().getHas_notification() != 0);

                        // Only 0 clears the has-security-question flag; every other value sets it.
                        if (user.getResponse().getUser().getHas_security_question() == 0)
                            omegaPreferences.setHasSecurityQuestion(false);
                        else
                            omegaPreferences.setHasSecurityQuestion(true);

                        // The question text is stored only when the user carries a question.
                        // Otherwise the previously stored text stays in place.
                        if (user.getResponse().getUser().getSecurity_question() != null)
                            omegaPreferences.setUserSecurityQuestion(user.getResponse().getUser()
                                    .getSecurity_question().getQuestion());

                        if (! fromMain) {

                            // A user without a security question (0) opens the question list to
                            // choose one. A user with one is asked it when the setting is on.
                            if (user.getResponse().getUser().getHas_security_question() == 0) {
                                Intent intent = new Intent(_context, SecurityQuestionsListActivity.class);
                                _context.startActivity(intent);
                            } else if (omegaPreferences.getHasSecurityQuestion() && (omegaPreferences.getSettingsSecurityQuestionEnabled())) {
                                Intent intent = new Intent(_context, AnswerSecurityQuestionActivity.class);
                                _context.startActivity(intent);
                            }

                            // For a first login, CurrencyActivity and then a
                            // ChangePasswordActivity are started one after the other, after any
                            // security-question screen chosen above. The password screen gets
                            // mandatory_change set to 1.
                            if (user.getResponse().getFirst_login() == 1) {
                                Intent intent = new Intent(_context,CurrencyActivity.class);
                                _context.startActivity(intent);

                                Intent changePasswordIntent = new Intent(_context,ChangePasswordActivity.class);
                                changePasswordIntent.putExtra("mandatory_change",1);
                                _context.startActivity(changePasswordIntent);
                            }
                        } else {
                          // Only the main-screen path checks expiry, and it does so after the auth
                          // response has been stored above.
                          notifyUserExpiryDate();
                        }
                    }

                } else {
                    // A non-OK status is treated as an invalid session and handed to the
                    // provider's logout with the stored token. An inactive user with an OK status
                    // does not reach this branch.
                    Helper.getProvider(_context).logout(omegaPreferences.getXsession());
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();
            }
        });
    }

    /**
     * Parses a yyyy-MM-dd date in the default locale and time zone, so the result is local
     * midnight of that day. A string that does not parse prints the stack trace and returns null,
     * which the caller checks before using the date.
     */
    private Date fromStringToDate(String strDate) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(strDate);
            System.out.println(strDate);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /**
     * Reads the expiry date from the auth response that getUser cached, keeps the part before the
     * first space as the date, and works out the whole days left. Expired accounts, and accounts
     * with more than 21 days left, get no notice. From 21 down to 4 days a notice is shown once
     * per week bracket. From 3 down to 0 days a notice is shown once per calendar day.
     */
    private void notifyUserExpiryDate() {

        String exactDAte = omegaPreferences.getAuthUserResponse().getUser().getExpiry_date();
        // split on a string that has no space returns the whole string, so a bare date without a
        // time part also works.
        String[] splitting = exactDAte.split(" ");
        Date expiryDate = fromStringToDate(splitting[0]);

        if (expiryDate != null) {

            Date currentDate = Calendar.getInstance().getTime();

            if (currentDate.before(expiryDate)) {
                // TimeUnit.DAYS.convert truncates, so any remainder under a full day is dropped.
                // Because the expiry is local midnight and the current time includes the time of
                // day, 36 hours left gives 1 and 20 hours left gives 0.
                long diff = expiryDate.getTime() - currentDate.getTime();
                long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

                // Worked examples: 20 days falls in (14,21] and passes week 3, 10 days passes week
                // 2, and 5 days passes week 1. A value of 3, 2, 1 or 0 goes to the daily notice
                // with that count. 22 days or more matches no branch and shows nothing.
                if (days <= 21 && days > 14) {
                    //3 weeks (21,14]
                    showWeeklyNotifyDialog(days,3);
                } else if (days <= 14 && days > 7){
                    //2 weeks (14,7]
                    showWeeklyNotifyDialog(days,2);
                } else if (days <= 7 && days > 3) {
                    //1 week (7,3]
                    showWeeklyNotifyDialog(days,1);
                } else if (days == 3) {
                    showNotifyDialog(days);
                } else if (days == 2) {
                    showNotifyDialog(days);
                } else if (days == 1) {
                    showNotifyDialog(days);
                } else if (days == 0) {
                    showNotifyDialog(days);
                }
            }
        }
    }

    /**
     * Shows the expiry notice at most once per calendar day. lastCheck holds the day of the last
     * notice as yyyy-MM-dd, formatted with Locale.US so the comparison does not depend on the
     * device language. After showing the notice it records today.
     */
    public void showNotifyDialog(long days) {
        if (!omegaPreferences.getLastCheck().equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date()))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(_context,5);

            builder.setTitle(_context.getString(R.string.accountexpired));

            // Zero whole days means less than a day remains, and that uses the expires-tomorrow
            // text. Otherwise the count sits between the will-expire text and the day text; for
            // example, 2 gives the will-expire text, then 2, then the day text.
            if (days == 0) {
                builder.setMessage(_context.getString(R.string.accwillexpiretomorrow));
            } else {
                builder.setMessage(_context.getString(R.string.accwillexpire) + " " + days + " " + _context.getString(R.string.day));
            }

            builder.setNegativeButton(_context.getString(R.string.okay), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();

            omegaPreferences.setLastCheck(new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    .format(new Date()));
            // The stored week bracket is reset to 0, which matches none of the brackets 1, 2 or 3
            // used by showWeeklyNotifyDialog.
            omegaPreferences.setWeekNumberBeforeCheck(0);
        }
    }

    /**
     * Shows the expiry notice once per week bracket, by comparing the week passed in (3, 2 or 1
     * from notifyUserExpiryDate) with the last one shown. Example: at 20 days week 3 is shown and
     * stored; at 16 days the stored 3 matches and nothing appears; at 13 days week 2 differs, so
     * the notice shows again.
     */
    public void showWeeklyNotifyDialog(long days, int week) {
        if (omegaPreferences.getWeekNumberBeforeCheck() != week) {
            AlertDialog.Builder builder = new AlertDialog.Builder(_context,5);

            builder.setTitle(_context.getString(R.string.accountexpired));

            if (days == 0) {
                builder.setMessage(_context.getString(R.string.accwillexpiretomorrow));
            } else {
                builder.setMessage(_context.getString(R.string.accwillexpire) + " " + days + " " + _context.getString(R.string.day));
            }

            builder.setNegativeButton(_context.getString(R.string.okay), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();

            // Today is also recorded as lastCheck, so a daily notice would not show again on the
            // same day.
            omegaPreferences.setLastCheck(new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    .format(new Date()));
            omegaPreferences.setWeekNumberBeforeCheck(week);
        }
    }

    /**
     * Calls the logout endpoint with the stored token and then ends the session locally, whether
     * the call succeeds or fails. The last username is read before preferences are cleared and
     * written back afterwards. Reversing those steps would lose the username. The logged-in and
     * first-login flags are then set false and LoginActivity is started.
     */
    @Override
    public void logout(String session) {
        RestClient.getInstance(_context).getCMSService().logout(omegaPreferences.getXsession(), new
                Callback<LogoutResult>() {
            @Override
            public void success(LogoutResult logoutResult, Response response) {

                String username = omegaPreferences.getLastLoggedInUsername();
                Helper.clearSharedPreferences(_context);
                omegaPreferences.setLastLoggedInUsername(username);
                omegaPreferences.setLoggedIn(false);
                omegaPreferences.setIsFirstLogin(false);
                Intent intent = new Intent(_context,LoginActivity.class);
                _context.startActivity(intent);

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                // On failure the dialog is dismissed first and then the same local sign-out runs,
                // so a network error does not leave the user signed in on the device.
                dismissDialog();

                String username = omegaPreferences.getLastLoggedInUsername();
                Helper.clearSharedPreferences(_context);
                omegaPreferences.setLastLoggedInUsername(username);
                omegaPreferences.setLoggedIn(false);
                omegaPreferences.setIsFirstLogin(false);
                Intent intent = new Intent(_context,LoginActivity.class);
                _context.startActivity(intent);
            }
        });
    }

    /**
     * Requests a password reset for the username. On an OK status the current activity swaps its
     * email step for its change-password step, so its layout must contain both layouts. A non-OK
     * status changes nothing on screen and shows no message.
     */
    @Override
    public void forgetPassword(String session, String username) {

        RestClient.getInstance(_context).getCMSService().forgetPassword(omegaPreferences.getXsession(),username, new
                Callback<ForgetPasswordResult>() {
            @Override
            public void success(ForgetPasswordResult forgetPasswordResult, Response response) {

                if (forgetPasswordResult.getMeta().getStatus().equalsIgnoreCase("OK")) {
                    RelativeLayout emailRelativeLayout = ((Activity) _context).findViewById(R.id
                            .emailRelativeLayout);
                    RelativeLayout changePasswordRelativeLayout = ((Activity) _context).findViewById(R
                            .id.changePasswordRelativeLayout);

                    emailRelativeLayout.setVisibility(View.GONE);
                    changePasswordRelativeLayout.setVisibility(View.VISIBLE);
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Sends the reset code with the new password and its confirmation. On OK a toast confirms and
     * the current activity is closed. A non-OK status leaves the screen open without a message.
     */
    @Override
    public void resetPassword(String session, String code, String newpass, String confirmedPass) {

        ResetPasswordPost resetPasswordPost = new ResetPasswordPost(code, newpass, confirmedPass);

        RestClient.getInstance(_context).getCMSService().resetPassword(resetPasswordPost, omegaPreferences.getXsession
                (),new Callback<ResetPasswordResult>() {
            @Override
            public void success(ResetPasswordResult resetPasswordResult, Response response) {

                if (resetPasswordResult.getMeta().getStatus().equalsIgnoreCase("OK")) {
                    Toast.makeText(_context,"Password changed successfully",Toast.LENGTH_SHORT).show();
                    ((Activity)_context).finish();
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Asks for an email verification code using the session passed in, not the stored one. On OK
     * it opens SubmitEmailCodeActivity with the email as an extra and toasts the server's action
     * message. Other statuses and failures only dismiss the dialog.
     */
    @Override
    public void requestEmailCode(String session, final String email) {

        RestClient.getInstance(_context).getCMSService().requestEmailCode(session, email, new
                Callback<RequestEmailCodeHandler>() {
            @Override
            public void success(RequestEmailCodeHandler requestEmailCodeHandler, Response response) {

                if (requestEmailCodeHandler.getMeta().getStatus().equalsIgnoreCase("OK")) {
                    Intent intent = new Intent(_context,SubmitEmailCodeActivity.class);
                    intent.putExtra("email",email);
                    _context.startActivity(intent);

                    Toast.makeText(_context, requestEmailCodeHandler.getMeta().getAction().getMessage(), Toast
                            .LENGTH_SHORT).show();
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();
            }
        });
    }

    /**
     * Sends the new email and code with the session passed in. The reply is not inspected on
     * either path, so the dismissed dialog is the only visible result.
     */
    @Override
    public void changeEmail(String session, String email, String code) {

        RestClient.getInstance(_context).getCMSService().changeEmail(session, email, code, new Callback<ChangeEmailHandler>() {
            @Override
            public void success(ChangeEmailHandler changeEmailHandler, Response response) {

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();
            }
        });
    }

    /**
     * Updates the first and last name using the session passed in. On OK the PerUserProfile user
     * is updated in memory. The profileName text view in the current activity then shows the two
     * names joined by a space, and the server's message is toasted.
     */
    @Override
    public void changeProfile(String session, final String firstname, final String lastname) {

        RestClient.getInstance(_context).getCMSService().changeProfile(session, firstname, lastname, new
                Callback<ChangeProfileResult>() {
            @Override
            public void success(ChangeProfileResult changeProfileResult, Response response) {

                if (changeProfileResult.getMeta().getStatus().equalsIgnoreCase("OK")) {
                    PerUserProfile.getInstance().getUser().setFirst_name(firstname);
                    PerUserProfile.getInstance().getUser().setLast_name(lastname);
                    TextView profileNameTextView = ((Activity) _context).findViewById(R.id.profileName);

                    profileNameTextView.setText(firstname + " " + lastname);

                    Toast.makeText(_context, changeProfileResult.getResponse().getMessage(), Toast.LENGTH_LONG).show();
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();
            }
        });
    }

    /**
     * Loads the live sales tree of brands, countries and branches and renders it twice: as a
     * sectioned list and as a horizontal banner of branch cards. It also caches the brands in
     * PerSalesLive and as JSON in shared preferences. The list view, banner row and banner layout
     * are looked up before the status check, so the current activity's layout must contain them.
     */
    @Override
    public void getSalesLive(String session, final SwipeRefreshLayout swipeRefreshLayout) {

        RestClient.getInstance(_context).getCMSService().GetSalesLive(omegaPreferences.getXsession(), new
                Callback<GetSalesLiveResult>() {
            @Override
            public void success(final GetSalesLiveResult salesLiveResult, Response response) {

                ListView salesLiveListView = ((Activity)_context).findViewById(R.id.salesListView);
                LinearLayout branchScrollLayout = ((Activity)_context).findViewById(R.id.branchScrollLayout);
                RelativeLayout bannerLayout = ((Activity)_context).findViewById(R.id.bannerLayout);

                if (salesLiveResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    // swipeRefreshLayout may be null, and then no indicator is touched.
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);

                    // Each list row is expected to carry its Branch under TAG_SELECTEDBRANCH.
                    // Tapping a row loads that branch's details by customer id, using the token
                    // stored at tap time.
                    salesLiveListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                            Branch selectedBranch = (Branch) view.getTag(R.id.TAG_SELECTEDBRANCH);
                            Helper.getProvider(_context).getSalesLiveByBranchNew(omegaPreferences.getXsession(),
                                    selectedBranch.getCustomer_id());
                        }
                    });

                    mapPerSalesLive(salesLiveResult);

                    SalesLiveAdapter salesLiveAdapter = new SalesLiveAdapter(_context);
                    int branchesCount = 0;

                    List<Branch> branches = new ArrayList<>();

                    // The adapter is filled in nesting order: a brand header, then for each
                    // country a country header followed by that country's branch items. branches
                    // collects the same branches in the same order for the banner, and
                    // branchesCount counts them. Example: one brand with two countries of 3 and 2
                    // branches adds 1 brand header, 2 country headers and 5 items, and
                    // branchesCount ends at 5.
                    for (int i = 0; i < salesLiveResult.getResponse().getBrands().size(); i++) {
                        // add section header
                        salesLiveAdapter.addBrandSectionHeaderItem(salesLiveResult.getResponse().getBrands().get(i)
                                .getBrandname());

                        for (int j = 0; j < salesLiveResult.getResponse().getBrands().get(i).getCountries().size();
                             j++) {
                            // add section header
                            salesLiveAdapter.addCountrySectionHeaderItem(salesLiveResult.getResponse().getBrands().get
                                    (i).getCountries().get(j));

                            branches.addAll(salesLiveResult.getResponse().getBrands().get(i).getCountries().get(j)
                                    .getBranches());

                            for (int k = 0;
                                 k < salesLiveResult.getResponse().getBrands().get(i).getCountries().get(j)
                                         .getBranches().size(); k++) {
                                salesLiveAdapter.addItem(salesLiveResult.getResponse().getBrands().get(i).getCountries()
                                        .get(j).getBranches().get(k));

                                ++branchesCount;
                            }
                        }
                    }

                    // With exactly one branch the display-type segment is hidden. Nothing here
                    // makes it visible again for other counts.
                    if (branchesCount == 1) {
                        SegmentedGroup segmentedGroup = ((Activity)_context).findViewById(R.id
                                .displayTypeSegment);
                        segmentedGroup.setVisibility(View.GONE);
                    }

                    // The brands are saved as JSON under the key Sales_Live in the private
                    // sales_live preferences file. commit writes synchronously, and any exception
                    // while serialising or saving is swallowed so rendering continues.
                    try {
                        SharedPreferences sharedPreferences = ((Activity)_context).getSharedPreferences
                                ("sales_live", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(salesLiveResult.getResponse().getBrands());
                        editor.putString("Sales_Live", json);
                        editor.commit(); // commit changes
                    } catch (Exception e) {
                    }

                    salesLiveListView.setAdapter(salesLiveAdapter);

                    // Clearing the banner first stops a refresh from appending duplicate cards
                    // after the old ones.
                    branchScrollLayout.removeAllViews();

                    for (int i = 0; i < branches.size(); i++) {
                        LayoutInflater layoutInflater = LayoutInflater.from(_context);
                        View reportItem = layoutInflater.inflate(R.layout.banner_item, null);
                        TextView branchNameTextView = reportItem.findViewById(R.id.branchNametxt);
                        TextView mTDTextView = reportItem.findViewById(R.id.mtdTxt);
                        TextView lyTDTextView = reportItem.findViewById(R.id.lytdTxt);
                        TextView percentageTextView = reportItem.findViewById(R.id.percentageTxt);

                        branchNameTextView.setText(branches.get(i).getBranchname());
                        // With the preferred-currency setting on, the month-to-date value is
                        // converted with the branch's currency rate. The operator string *
                        // multiplies by rate_vs_main, / divides by it, and any other operator
                        // shows 0. Example: 1000 with a rate of 0.5 gives 500 under * and 2000
                        // under /. The result is formatted with the preferred currency's decimals
                        // and name.
                        if (omegaPreferences.getPreferredCurrency()) {
                            float mTD = branches.get(i).getMtd_net_sales();
                            CurrencyRate currencyRate = branches.get(i).getCurrency_rate();

                            if (currencyRate.getOperation_calc().equals("*")) {
                                mTD *= currencyRate.getRate_vs_main();
                            } else if (currencyRate.getOperation_calc().equals("/")) {
                                mTD /= currencyRate.getRate_vs_main();
                            } else {
                                mTD = 0;
                            }

                            mTDTextView.setText(Helper.getFormattedCurrency(String.valueOf(mTD),
                                    omegaPreferences.getAuthUserResponse().getPreferred_currency().getDecimal_number())
                                    + " " + omegaPreferences.getAuthUserResponse().getPreferred_currency().getName());
                        } else {
                            // Without the setting, the raw value is formatted in the branch's own
                            // currency, with that currency's decimal count and name.
                            mTDTextView.setText(Helper.getFormattedCurrency(String.valueOf(branches.get
                                            (i).getMtd_net_sales()),
                                    branches.get(i).getCurrency().getDeciaml_number())
                                    + " " + branches.get(i).getCurrency().getName());
                        }

                        // The percentage uses the unconverted values. Under * or / both values
                        // scale by the same rate, so the ratio would not change anyway. Example:
                        // 1200 this year against 1000 last year gives (1200-1000)*100/1000 = 20,
                        // shown in green. 900 gives -10, shown in red, and exactly 0 is also red.
                        // With last year at 0, float division yields an infinite or NaN value
                        // rather than throwing, and the next branch handles that case.
                        float instantMtd = branches.get(i).getMtd_net_sales();
                        float instantLyMtd = branches.get(i).getLymtd_net_sales();
                        float percentage = ((instantMtd - instantLyMtd) * 100 / instantLyMtd);
                        if (percentage > 0) {
                            percentageTextView.setTextColor(_context.getResources().getColor(R.color.omegalightgreen));
                        } else {
                            percentageTextView.setTextColor(Color.RED);
                        }

                        // A zero last-year value shows NA in white and hides the percentage, so no
                        // infinite value reaches the screen.
                        if (instantLyMtd == 0) {
                            lyTDTextView.setText("NA");
                            lyTDTextView.setTextColor(_context.getResources().getColor(R.color.omegawhite));
                            percentageTextView.setVisibility(View.GONE);
                        }
                        else {


                            // Otherwise the last-year value goes through the same operator rule
                            // and formatting as the month-to-date value. The percentage has
                            // already been computed from the raw figures at this point.
                            if (omegaPreferences.getPreferredCurrency()) {
                                CurrencyRate currencyRate = branches.get(i).getCurrency_rate();
                                if (currencyRate.getOperation_calc().equals("*")) {
                                    instantLyMtd *= currencyRate.getRate_vs_main();
                                } else if (currencyRate.getOperation_calc().equals("/")) {
                                    instantLyMtd /= currencyRate.getRate_vs_main();
                                } else {
                                    instantLyMtd = 0;
                                }

                                lyTDTextView.setText(Helper.getFormattedCurrency(String.valueOf
                                                (instantLyMtd),
                                        omegaPreferences.getAuthUserResponse().getPreferred_currency().getDecimal_number
                                                ())
                                        + " " + omegaPreferences.getAuthUserResponse().getPreferred_currency().getName
                                        ());
                            } else {
                                lyTDTextView.setText(Helper.getFormattedCurrency(String.valueOf
                                                (branches.get(i).getLymtd_net_sales()),
                                        branches.get(i).getCurrency().getDeciaml_number())
                                        + " " + branches.get(i).getCurrency().getName());
                            }

                            // The percentage is formatted with 2 decimals through
                            // Helper.getFormattedCurrency and wrapped in parentheses with a
                            // percent sign.
                            percentageTextView.setText("(" +
                                    Helper.getFormattedCurrency(String.valueOf(percentage), 2)
                                            + " " + "%)");
                            percentageTextView.setVisibility(View.VISIBLE);
                        }

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                        // Add the branch item to the banner
                        reportItem.setLayoutParams(params);
                        // The Branch is attached as the view tag so that the shared
                        // bannerBranchOnClickListener can tell which card was tapped.
                        reportItem.setTag(R.id.TAG_BANCHBANNER, branches.get(i));
                        branchScrollLayout.addView(reportItem, params);

                        reportItem.setOnClickListener(bannerBranchOnClickListener);

                        // This runs after each card is added, so the final state depends on the
                        // total: the banner is hidden for a single card and shown for two or more.
                        // With no branches the loop never runs, and the banner keeps its previous
                        // visibility.
                        if (branchScrollLayout.getChildCount() <= 1) {
                            bannerLayout.setVisibility(View.GONE);
                        } else {
                            bannerLayout.setVisibility(View.VISIBLE);
                        }

                    }

                } else {
                    // A non-OK reply shows an alert only when it carries a message.
                    if (salesLiveResult.getResponse().getMessage() != null) {

                        Helper.prepareOkAlert(_context, salesLiveResult.getResponse().getMessage(),
                                _context.getResources().getString(R.string.error));
                    }
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);

                dismissDialog();

                // Reaching the server-error screen needs all of these: a connected device, a
                // message that is neither 400 Bad Request nor 400, and an error kind other than
                // NETWORK. Any 400 or network problem falls back to the connection error alert.
                if (Helper.isNetworkConnected(_context) && ! error.getMessage().equalsIgnoreCase("400 Bad Request")
                        && ! error.getMessage().equalsIgnoreCase("400") && ! error.getKind().name().equalsIgnoreCase
                        ("NETWORK")) {
                    Intent intent = new Intent(_context, ServerDoneActivity.class);
                    _context.startActivity(intent);
                } else {
                    Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                            _context.getResources().getString(R.string.error));
                }
            }
        });
    }


    /**
     * Fetches the inbox list, stores the unread count in preferences and the list in PerUserInbox,
     * and broadcasts a local badge update when the list is not empty. With reloadList true it also
     * fills the inbox list view, wires long-press deletion, and then asks the server to mark all
     * entries read.
     */
    @Override
    public void getInboxes(String session, final boolean reloadList) {

        RestClient.getInstance(_context).getCMSService().GetInboxes(omegaPreferences.getXsession(), new
                Callback<GetInboxResult>() {
            @Override
            public void success(final GetInboxResult getInboxResult, Response response) {

                if (getInboxResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    // Unread means read equals 0. Example: three entries with read values 0, 1 and
                    // 0 store a count of 2.
                    int count = 0;
                    for (int i = 0; i < getInboxResult.getResponse().getInbox().size(); i++) {
                        if (getInboxResult.getResponse().getInbox().get(i).getRead() == 0) {
                            count++;
                        }
                    }

                    omegaPreferences.setInboxesNumber(count);

                    mapPerUserInbox(getInboxResult);

                    // The badge broadcast depends on the list size, not the unread count, so a
                    // list of only read entries still sends it. LocalBroadcastManager delivers it
                    // only within this app's process.
                    if (getInboxResult.getResponse().getInbox().size() > 0) {
                        //Notify
                        Intent intent = new Intent("inboxes-update-badge");
                        LocalBroadcastManager.getInstance(_context).sendBroadcast(intent);
                    }

                    if (reloadList) {

                        ListView inboxesListView = ((Activity) _context).findViewById(R.id.inboxesListView);

                        final InboxAdapter adapter = new InboxAdapter(_context, R.layout.item_inbox, getInboxResult
                                .getResponse().getInbox());

                        inboxesListView.setAdapter(adapter);

                        // Returning true marks the long press as handled. The row view, its
                        // position and the adapter are handed to prepareAlert, which asks for
                        // confirmation before deleting.
                        inboxesListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                                           int position, long id) {

                                prepareAlert(view, position,
                                        _context, adapter);


                                return true;
                            }
                        });

                        // Entries are marked read right after the list is shown, and only on the
                        // reload path, so a badge-only refresh leaves them unread.
                        Helper.getProvider(_context).setInboxesRead(omegaPreferences.getXsession());
                    }

                } else {

                    if (getInboxResult.getResponse().getMessage() != null) {
                        Helper.prepareOkAlert(_context, getInboxResult.getResponse().getMessage(),
                                _context.getResources().getString(R.string.error));
                    }
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();
            }
        });
    }

    /**
     * Marks the user's inbox entries read on the server. On OK a local remove-inbox-badge
     * broadcast lets listeners clear the badge. Failures show the connection error alert.
     */
    @Override
    public void setInboxesRead(String session) {

        RestClient.getInstance(_context).getCMSService().setInboxRead(omegaPreferences.getXsession(), new
                Callback<SetInboxReadResult>() {
            @Override
            public void success(SetInboxReadResult setInboxReadResult, Response response) {

                if (setInboxReadResult.getMeta().getStatus().equalsIgnoreCase("OK")) {
                    Intent intent = new Intent("remove-inbox-badge");
                    LocalBroadcastManager.getInstance(_context).sendBroadcast(intent);
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R
                                .string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }
    /**
     * Deletes one inbox entry using the session passed in. On OK the entry at pos is removed from
     * the list held by PerUserInbox and the adapter is told to redraw, so pos must still index
     * that list. A non-OK status leaves the list as it was.
     */
    @Override
    public void deleteInbox(String session, String inboxId, final int pos, final InboxAdapter adapterInbox) {

        RestClient.getInstance(_context).getCMSService().deleteInbox(session, inboxId, new Callback<DeleteInboxResult>() {
            @Override
            public void success(DeleteInboxResult deleteInboxResult, Response response) {


                if (deleteInboxResult.getMeta().getStatus().equalsIgnoreCase("OK")) {
                    PerUserInbox.getInstance().getInboxes().remove(pos);
                    adapterInbox.notifyDataSetChanged();
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R
                                .string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }



    /**
     * Fetches complaints, updates the badge count and broadcast, and refills the list when
     * reloadList is true. The list view, placeholder image and empty-message text are looked up
     * before the status check, but they are only used on the reload path.
     */
    @Override
    public void getComplaints(String session, final boolean reloadList) {

        RestClient.getInstance(_context).getCMSService().GetComplaints(omegaPreferences.getXsession(), new
                Callback<GetComplaintsResult>() {
            @Override
            public void success(GetComplaintsResult getComplaintsResult, Response response) {

                ListView complaintsListView = ((Activity) _context).findViewById(R.id.complaintesListView);
                ImageView noComplaintsImageView = ((Activity) _context).findViewById(R.id.omegalogoImgView);
                TextView textView = ((Activity) _context).findViewById(R.id.emptyMsgTxt);

                if (getComplaintsResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    // The badge number is the total count of complaints returned, not a count of
                    // new ones.
                    omegaPreferences.setComplaintsNumber(getComplaintsResult.getResponse().getComplaints().size());

                    if (getComplaintsResult.getResponse().getComplaints().size() > 0) {
                        //Notify
                        Intent intent = new Intent("complaints-update-badge");
                        LocalBroadcastManager.getInstance(_context).sendBroadcast(intent);
                    }

                    // When reloadList is false only the badge is refreshed and the list is left alone.
                    if (reloadList) {

                        // An empty result reveals the placeholder image and text, and results
                        // hide them again.
                        if (getComplaintsResult.getResponse().getComplaints().size() == 0) {
                            noComplaintsImageView.setVisibility(View.VISIBLE);
                            textView.setVisibility(View.VISIBLE);
                        } else {
                            noComplaintsImageView.setVisibility(View.GONE);
                            textView.setVisibility(View.GONE);
                        }

                        // A new adapter replaces the old one on each reload, including when the
                        // list is empty.
                        ComplaintAdapter adapter = new ComplaintAdapter(_context, R.layout.item_complaint,
                                getComplaintsResult.getResponse()
                                        .getComplaints());

                        complaintsListView.setAdapter(adapter);
                    }

                } else {

                    if (getComplaintsResult.getResponse().getMessage() != null) {

                        Helper.prepareOkAlert(_context, getComplaintsResult.getResponse().getMessage(),
                                _context.getResources().getString(R.string.error));
                    }
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();
            }
        });
    }


    /**
     * Loads one branch's sales by id and opens BranchItemDetailsActivity with the branch as the
     * tag_branchdetails extra. This overload also stops the refresh indicator and finishes the
     * current activity before starting the new one, so the details screen replaces the calling
     * screen. finish does not return from this method, so the start below still runs.
     */
    @Override
    public void getSalesLiveByBranch(String sessionToken, final int id, final SwipeRefreshLayout swipeRefreshLayout) {

        GetSalesLiveByBranchPost getSalesLiveByBranchPost = new GetSalesLiveByBranchPost(id);

        RestClient.getInstance(_context).getCMSService().getSalesLiveByBranch(getSalesLiveByBranchPost,
        omegaPreferences.getXsession(), new
                Callback<GetSalesLiveByBranchResult>() {
            @Override
            public void success(GetSalesLiveByBranchResult getSalesLiveByBranchResult, Response response) {

                if (getSalesLiveByBranchResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);

                    ((Activity) _context).finish();
                    Intent intent = new Intent(_context, BranchItemDetailsActivity.class);

                    intent.putExtra("tag_branchdetails", getSalesLiveByBranchResult.getResponse()
                            .getBranch());
                    _context.startActivity(intent);

                } else {

                    if (getSalesLiveByBranchResult.getResponse().getMessage() != null) {

                        Helper.prepareOkAlert(_context, getSalesLiveByBranchResult.getResponse().getMessage(),
                                _context.getResources().getString(R.string.error));
                    }
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R
                        .string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }
    /**
     * Same request and reply handling as the overload above, except that the calling screen stays
     * open under the details screen and there is no refresh indicator to stop.
     */
    @Override
    public void getSalesLiveByBranch(String sessionToken, final int id) {

        GetSalesLiveByBranchPost getSalesLiveByBranchPost = new GetSalesLiveByBranchPost(id);

        RestClient.getInstance(_context).getCMSService().getSalesLiveByBranch(getSalesLiveByBranchPost,
                omegaPreferences.getXsession(), new
                Callback<GetSalesLiveByBranchResult>() {
            @Override
            public void success(GetSalesLiveByBranchResult getSalesLiveByBranchResult, Response response) {

                if (getSalesLiveByBranchResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    Intent intent = new Intent(_context, BranchItemDetailsActivity.class);

                    intent.putExtra("tag_branchdetails", getSalesLiveByBranchResult.getResponse()
                            .getBranch());
                    _context.startActivity(intent);

                } else {

                    if (getSalesLiveByBranchResult.getResponse().getMessage() != null) {

                        Helper.prepareOkAlert(_context, getSalesLiveByBranchResult.getResponse().getMessage(),
                                _context.getResources().getString(R.string.error));
                    }
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R
                                .string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Called from the sales list rows and the banner cards. It sends a GetSalesLiveByBranchNewPost
     * to its own endpoint, but the reply has the same type and is handled like the overload that
     * keeps the calling screen open.
     */
    @Override
    public void getSalesLiveByBranchNew(final String sessionToken, final int id) {

        GetSalesLiveByBranchNewPost getSalesLiveByBranchNewPost = new GetSalesLiveByBranchNewPost(id);

        RestClient.getInstance(_context).getCMSService().getSalesLiveByBranchNew(getSalesLiveByBranchNewPost,
                omegaPreferences.getXsession(), new
                Callback<GetSalesLiveByBranchResult>() {
                    @Override
                    public void success(final GetSalesLiveByBranchResult getSalesLiveByBranchResult, Response response) {

                        if (getSalesLiveByBranchResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                            Intent intent = new Intent(_context, BranchItemDetailsActivity.class);
                            intent.putExtra("tag_branchdetails", getSalesLiveByBranchResult.getResponse()
                                    .getBranch());
                            _context.startActivity(intent);


                        } else {

                            if (getSalesLiveByBranchResult.getResponse().getMessage() != null) {

                                Helper.prepareOkAlert(_context, getSalesLiveByBranchResult.getResponse().getMessage(),
                                        _context.getResources().getString(R.string.error));
                            }
                        }

                        dismissDialog();
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        dismissDialog();

                        Helper.prepareOkAlert(_context, _context.getResources().getString(R
                                        .string.connectionerror),
                                _context.getResources().getString(R.string.error));
                    }
                });
    }

    /**
     * Sends the customer, transaction type and module ids. The reply is not used, and both paths
     * only dismiss the dialog.
     */
    @Override
    public void getSalesLiveByBranchCategories(String sessionToken, final int customerId, final int transactionTypeId, final int moduleId) {

        GetSalesLiveByBranchCategoriesPost getSalesLiveByBranchCategoriesPost = new
                GetSalesLiveByBranchCategoriesPost(customerId, transactionTypeId, moduleId);

        RestClient.getInstance(_context).getCMSService().getSalesLiveByBranchCategories(getSalesLiveByBranchCategoriesPost,
                omegaPreferences.getXsession(), new
                Callback<GetSalesLiveByCategoriesResult>() {
                    @Override
                    public void success(GetSalesLiveByCategoriesResult getSalesLiveByCategoriesResult, Response
                            response) {


                        dismissDialog();
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        dismissDialog();
                    }
                });
    }

    /**
     * Asks the server for a sales refresh. On OK the refreshhome image is disabled so further taps
     * do nothing, and nothing in this class enables it again. Errors show the server message, when
     * there is one, or the connection alert.
     */
    @Override
    public void getRequestSalesLive(String session) {

        RestClient.getInstance(_context).getCMSService().getRequestSalesLive(omegaPreferences.getXsession(), new
                Callback<GetRequestSalesLiveResult>() {
            @Override
            public void success(GetRequestSalesLiveResult getRequestSalesLiveResult, Response response) {

                if (getRequestSalesLiveResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    ImageView refreshImageView = ((Activity) _context).findViewById(R.id.refreshhome);
                    refreshImageView.setEnabled(false);

                } else {

                    if (getRequestSalesLiveResult.getResponse().getMessage() != null) {

                        Helper.prepareOkAlert(_context, getRequestSalesLiveResult.getResponse().getMessage(),
                                _context.getResources().getString(R.string.error));
                    }
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Sends the old and new passwords with the stored session. On OK a toast confirms and the
     * screen closes. A non-OK status only shows a failure toast and keeps the screen open.
     */
    @Override
    public void changePassword(String session, String oldPass, String newPass) {

        ChangePasswordPost changePasswordPost = new ChangePasswordPost(oldPass, newPass);

        RestClient.getInstance(_context).getCMSService().changePassword(changePasswordPost,
                omegaPreferences.getXsession(), new Callback<ChangePasswordResult>() {
            @Override
            public void success(ChangePasswordResult changePasswordResult, Response response) {

                if (changePasswordResult.getMeta().getStatus().equalsIgnoreCase("OK")) {
                    Toast.makeText(_context,"Password has been changed successfully",Toast.LENGTH_LONG).show();
                    ((Activity)_context).finish();
                } else {
                    Toast.makeText(_context,"Change password failed",Toast.LENGTH_LONG).show();
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Assigns a complaint to a user and a department. On OK the complaint list is fetched again
     * with reloadList true, so the complaints screen must be the current activity. The reload is
     * called on this object directly, not through the provider.
     */
    @Override
    public void openAction(String session, String complaintId, String assignedUserId, String departmentId) {

        OpenActionPost openActionPost = new OpenActionPost(complaintId, assignedUserId, departmentId);

        RestClient.getInstance(_context).getCMSService().openAction(openActionPost, omegaPreferences.getXsession(),
                new Callback<OpenComplaintResult>() {
            @Override
            public void success(OpenComplaintResult openComplaintResult, Response response) {

                if (openComplaintResult.getMeta().getStatus().equalsIgnoreCase("OK")) {
                    getComplaints(omegaPreferences.getXsession(), true);
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Resolves a complaint with a comment. The success callback reloads the list whatever the
     * reply status is, unlike openAction.
     */
    @Override
    public void closeAction(String session, String id, String comment) {

        CloseActionPost closeActionPost = new CloseActionPost(id, comment);

        RestClient.getInstance(_context).getCMSService().closeAction(closeActionPost, omegaPreferences
                .getXsession(), new Callback<ResolveComplaintResult>() {
            @Override
            public void success(ResolveComplaintResult resolveComplaintResult, Response response) {

                getComplaints(omegaPreferences.getXsession(), true);

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Stores the managed users from an OK reply in PerManagedUsers. Nothing on screen is updated
     * here.
     */
    @Override
    public void getManagedUsers(String session) {

        RestClient.getInstance(_context).getCMSService().getManagedUsers(omegaPreferences.getXsession(), new
                Callback<GetManagedUsersResult>() {
            @Override
            public void success(GetManagedUsersResult getManagedUsersResult, Response response) {

                if (getManagedUsersResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    mapManagedUsers(getManagedUsersResult);

                } else {

                    if (getManagedUsersResult.getResponse().getMessage() != null) {

                        Helper.prepareOkAlert(_context, getManagedUsersResult.getResponse().getMessage(),
                                _context.getResources().getString(R.string.error));
                    }
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Stores the departments from an OK reply in PerDepatments, with the same error handling as
     * getManagedUsers.
     */
    @Override
    public void getDepartments(String session) {

        RestClient.getInstance(_context).getCMSService().getDepartments(omegaPreferences.getXsession(), new
                Callback<GetDepartmentsResult>() {
            @Override
            public void success(GetDepartmentsResult getDepartmentsResult, Response response) {

                if (getDepartmentsResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    mapDepartments(getDepartmentsResult);

                } else {

                    if (getDepartmentsResult.getResponse().getMessage() != null) {

                        Helper.prepareOkAlert(_context, getDepartmentsResult.getResponse().getMessage(),
                                _context.getResources().getString(R.string.error));
                    }
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Fills questionSpinner in the current activity with the question objects. ArrayAdapter shows
     * each item's toString, so the question type decides the text displayed.
     */
    @Override
    public void getSecurityQuestions(String sessionToken) {

        RestClient.getInstance(_context).getCMSService().getSecurityQuestions(omegaPreferences.getXsession(), new
                Callback<SecurityQuestionsResult>() {
            @Override
            public void success(SecurityQuestionsResult securityQuestionsResult, Response response) {

                if (securityQuestionsResult.getMeta().getStatus().equalsIgnoreCase("OK")) {
                    //Populate Questions
                    Spinner spinner = ((Activity) _context).findViewById(R.id.questionSpinner);
                    ArrayAdapter adapter = new ArrayAdapter<>(_context,
                            android.R.layout
                            .simple_spinner_item, securityQuestionsResult.getResponse().getQuestions());
                    adapter.setDropDownViewResource(android.R.layout
                            .simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Builds a sectioned camera list. A branch header is added only for a branch with at least one
     * camera, followed by that branch's cameras, so branches without cameras add nothing.
     */
    @Override
    public void getBranchCameras(String session) {

        RestClient.getInstance(_context).getCMSService().getBranchCameras(omegaPreferences.getXsession(), new
                Callback<GetBranchCamerasResult>() {
            @Override
            public void success(GetBranchCamerasResult getBranchCamerasResult, Response response) {


                if (getBranchCamerasResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    ListView camerasListView = ((Activity) _context).findViewById(R.id.camerasListView);


                    CameraAdapter cameraAdapter = new CameraAdapter(_context);

                    for (int i = 0; i < getBranchCamerasResult.getResponse().getBranches().size(); i++) {

                        if (getBranchCamerasResult.getResponse().getBranches().get(i).getCameras().size() > 0)
                            cameraAdapter.addBranchSectionHeaderItem(getBranchCamerasResult.getResponse().getBranches
                                    ().get(i).getBranchname());


                        for (int j = 0; j < getBranchCamerasResult.getResponse().getBranches().get(i).getCameras()
                                .size();
                             j++) {
                            cameraAdapter.addItem(getBranchCamerasResult.getResponse().getBranches().get(i).getCameras
                                    ().get(j));

                        }

                    }

                    camerasListView.setAdapter(cameraAdapter);

                    // Each camera row must carry its Camera and Branch under TAG_SELECTEDCAMERA
                    // and TAG_SELECTEDBRANCHCAMERA. Both are passed to DisplayCameraActivity as
                    // extras.
                    camerasListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Camera selectedCamera = (Camera) view.getTag(R.id.TAG_SELECTEDCAMERA);
                            Branch selectedbranch = (Branch) view.getTag(R.id.TAG_SELECTEDBRANCHCAMERA);

                            Intent intent = new Intent(_context, DisplayCameraActivity.class);

                            intent.putExtra("tag_cameradetails", selectedCamera);
                            intent.putExtra("tag_branch",selectedbranch);
                            _context.startActivity(intent);

                        }
                    });

                } else {

                    if (getBranchCamerasResult.getResponse().getMessage() != null) {

                        Helper.prepareOkAlert(_context, getBranchCamerasResult.getResponse().getMessage(),
                                _context.getResources().getString(R.string.error));
                    }
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Saves the chosen question id with its answer. On OK the local has-question flag is set true,
     * a toast confirms, and the screen closes. A non-OK status keeps the screen open without a
     * message.
     */
    @Override
    public void saveSecurityAnswer(String session, String questionId, String answer) {

        SaveSecurityAnswerPost saveSecurityAnswerPost = new SaveSecurityAnswerPost(questionId, answer);

        RestClient.getInstance(_context).getCMSService().saveSecurityAnswer(saveSecurityAnswerPost,
                omegaPreferences.getXsession(), new Callback<SaveSecurityAnswerResult>() {
            @Override
            public void success(SaveSecurityAnswerResult saveSecurityAnswerResult, Response response) {

                if (saveSecurityAnswerResult.getMeta().getStatus().equalsIgnoreCase("OK")) {
                    omegaPreferences.setHasSecurityQuestion(true);
                    Toast.makeText(_context, "Your answer has been saved succesfully.",Toast.LENGTH_LONG).show();

                    ((Activity)_context).finish();
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Checks the answer to the user's security question. On OK the current screen closes, the
     * profile singleton is rebuilt from the auth response that getUser stored, and MainActivity
     * starts. A wrong answer shows a toast and keeps the screen, so getUser must have stored a
     * response before this runs.
     */
    @Override
    public void checkSecurityAnswer(String session, String answer) {


        CheckSecurityAnswerPost checkSecurityAnswerPost = new CheckSecurityAnswerPost(answer);
        RestClient.getInstance(_context).getCMSService().checkSecurityAnswer(checkSecurityAnswerPost,
                omegaPreferences.getXsession(), new Callback<CheckSecurityAnswerResult>() {
            @Override
            public void success(CheckSecurityAnswerResult checkSecurityAnswerResult, Response response) {

                if (checkSecurityAnswerResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    ((Activity)_context).finish();

                    mapPerUserProfile(omegaPreferences.getAuthUserResponse());

                    Intent intent = new Intent(_context,MainActivity.class);
                    _context.startActivity(intent);

                } else {
                    Toast.makeText(_context,"Wrong answer",Toast.LENGTH_LONG).show();
                }


                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Saves the preferred currency using the session passed in. The reply status has no effect,
     * and only transport failures show an alert. The local preference is not changed here.
     */
    @Override
    public void setPreferredCurrency(String session, String currency) {

        RestClient.getInstance(_context).getCMSService().setPreferredCurrency(session, currency, new
                Callback<SetPreferredCurrencyResult>() {
            @Override
            public void success(SetPreferredCurrencyResult setPreferredCurrencyResult, Response response) {

                if (setPreferredCurrencyResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                } else {

                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Same pattern for the notification setting: the session passed in is used, the status is
     * ignored, and no local preference is updated.
     */
    @Override
    public void setNotification(String session, String notification) {

        RestClient.getInstance(_context).getCMSService().setNotification(session, notification, new
                Callback<SetNotificationResult>() {
            @Override
            public void success(SetNotificationResult setNotificationResult, Response response) {

                if (setNotificationResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                } else {

                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Selects a security question by id. OK closes the current screen; a non-OK status leaves it
     * open with no message.
     */
    @Override
    public void setSecurityQuestion(String session, String id) {

        SetSecurityQuestionPost setSecurityQuestionPost = new SetSecurityQuestionPost(id);

        RestClient.getInstance(_context).getCMSService().setSecurityQuestion(setSecurityQuestionPost, omegaPreferences
                .getXsession(), new Callback<SetSecurityQuestionResult>() {
            @Override
            public void success(SetSecurityQuestionResult setSecurityQuestionResult, Response response) {

                if (setSecurityQuestionResult.getMeta().getStatus().equalsIgnoreCase("OK")) {
                    ((Activity) _context).finish();
                } else {

                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Loads the alert settings and opens either the configuration screen or the alert list,
     * passing the whole response as tag_alerts. A non-OK status shows the server message if there
     * is one and then finishes the current activity.
     */
    @Override
    public void getAlerts(String session, final boolean isConfig) {

        RestClient.getInstance(_context).getCMSService().getAlerts(omegaPreferences.getXsession(), new
                Callback<GetAlertsResult>() {
            @Override
            public void success(GetAlertsResult getAlertsResult, Response response) {

                if (getAlertsResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    if (isConfig) {
                        Intent intent = new Intent(_context,AlertManagerConfigActivity.class);
                        intent.putExtra("tag_alerts",getAlertsResult.getResponse());
                        _context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(_context,AlertManagerActivity.class);
                        intent.putExtra("tag_alerts",getAlertsResult.getResponse());
                        _context.startActivity(intent);
                    }

                } else {

                    if (getAlertsResult.getResponse().getMessage() != null) {

                        Helper.prepareOkAlert(_context, getAlertsResult.getResponse().getMessage(),
                                _context.getResources().getString(R.string.error));
                    }

                    ((Activity) _context).finish();
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Saves one alert value by id. The reply, typed as GetAlertsResult, is not inspected.
     */
    @Override
    public void saveAlert(String session, int id, int value) {

        RestClient.getInstance(_context).getCMSService().saveAlert(omegaPreferences.getXsession(), id,
                value, new Callback<GetAlertsResult>() {
            @Override
            public void success(GetAlertsResult getAlertsResult, Response response) {

                dismissDialog();

            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();
            }
        });
    }

    /**
     * Renews the account using the session passed in and shows a success alert on OK; a non-OK
     * status shows nothing. On failure the alert is prepared before the dialog is dismissed, the
     * reverse of most methods here.
     */
    @Override
    public void renew(String session) {

        RestClient.getInstance(_context).getCMSService().renew(session,
                new Callback<RenewResult>() {
            @Override
            public void success(RenewResult renewResult, Response response) {

                if (renewResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    Helper.prepareOkAlert(_context, _context.getResources().getString(R.string
                                    .alertsucceededrenewtitle),
                            _context.getResources().getString(R.string.succeeded));
                }

                dismissDialog();


            }

            @Override
            public void failure(RetrofitError error) {

                Helper.prepareOkAlert(_context, _context.getResources().getString(R.string.connectionerror),
                        _context.getResources().getString(R.string.error));

                dismissDialog();
            }
        });

    }

    /**
     * Checks whether the account for username has expired before logging in, and dismisses the
     * dialog first. A message of 1 means expired and shows the renew dialog for that username. Any
     * other value logs in through the provider when loginOnSuccess is true, passing android as the
     * platform, an empty name, and the device id as the last argument. A non-OK status does
     * nothing further.
     */
    @Override
    public void isExpired(final String username, final String password, final boolean loginOnSuccess) {

        RestClient.getInstance(_context).getCMSService().isExpired(username, new Callback<IsExpiredResult>() {
            @Override
            public void success(IsExpiredResult isExpiredResult, Response response) {

                dismissDialog();

                if (isExpiredResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    if (isExpiredResult.getResponse().getMessage() == 1) {
                        //Expired so show renew dialog

                        Helper.prepareRenewAlertDialog(_context, _context.getResources().getString(R.string
                                        .alertrenewtitle),
                                "", username);

                    } else {
                        if (loginOnSuccess) {
                            //Not Expired so login
                            Helper.getProvider(_context).login(username, password, "android", "",
                                    Helper.getDeviceId(_context));
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

                // On a connected device, any error other than 400 Bad Request is ignored silently.
                // A 400 or a lost connection shows the connection alert, but only when the check
                // is part of a login.
                if ((Helper.isNetworkConnected(_context))
                && ! error.getMessage().equalsIgnoreCase("400 Bad Request")) {

                }  else {

                    if (loginOnSuccess) {
                        Helper.prepareOkAlert(_context, _context.getResources().getString(R
                                        .string.connectionerror),
                                _context.getResources().getString(R.string.error));
                    }
                }

                dismissDialog();
            }
        });
    }

    /**
     * Reads the remote configuration for the given email and offers an update when the server's
     * Android version is newer than the installed one. The update prompt has a single button,
     * which opens the app's store page through ACTION_VIEW.
     */
    @Override
    public void getConfig(String email) {

        // The email argument is sent as given rather than read from preferences.
        RestClient.getInstance(_context).getCMSService().getConfig(email, new Callback<ConfigResult>() {
            @Override
            public void success(ConfigResult configResult, Response response) {

                dismissDialog();

                // The version name must parse as a float, so parsing failures leave 0 and no
                // prompt is shown. Example: "1.2" parses to 1.2 and "1.2.3" fails. The versions
                // are then compared part by part, so "1.10" is above 1.9.
                Float currentVersion = 0f;
                try {
                    currentVersion = Float.parseFloat(Helper.getVersion(_context).versionName);
                } catch (Exception e) {
                }

                // Both versions must be positive: a zero server version or an unparsable installed
                // version skips the prompt.
                if ((configResult.getResponse().getAndroid_version() > 0f)
                        && (currentVersion > 0f)) {
                    // The server's float is turned back into text by String.valueOf, so 2.0f
                    // becomes 2.0. Against an installed 2 the parts compare equal, so no update is
                    // offered. A server 2.1 against an installed 2.0 offers one.
                    if (isNewerVersion(String.valueOf(configResult.getResponse().getAndroid_version()),
                            Helper.getVersion(_context).versionName)) {


                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button is handled; any other button id falls
                                // through the switch with no action.
                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE:

                                        _context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=com" +
                                                        ".valridex" +
                                                        ".omega_software")));

                                        break;
                                }
                            }
                        };

                        // This uses the AndroidX AlertDialog builder, unlike the platform builder
                        // used for the expiry notices. setCancelable(false) means back presses and
                        // outside taps do not close it.
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(_context);
                        builder.setMessage("A new version of Omega Software is available, please update your " +
                                "application")
                                .setTitle(_context.getResources().getString(R.string.update))
                                .setCancelable(false)
                                .setPositiveButton(_context.getResources().getString(R.string.update), dialogClickListener).show();


                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();
            }
        });
    }

    /**
     * Submits the email verification code. On OK it finishes sign-in the same way as the normal
     * login path: it fetches the user with fromMain false, sets the logged-in flag, and moves
     * home. Otherwise it shows the server's action message with the server's action title.
     */
    @Override
    public void verifyEmail(String session, String code) {

        RestClient.getInstance(_context).getCMSService().verifyEmail(omegaPreferences.getXsession(), code,
                new Callback<VerifyEmailResult>() {
                    @Override
                    public void success(VerifyEmailResult verifyEmailResult, Response response) {

                        dismissDialog();

                        if (verifyEmailResult.getMeta().getStatus().equalsIgnoreCase("OK")) {
                            Helper.getProvider(_context).getUser(omegaPreferences.getXsession(), false);

                            omegaPreferences.setLoggedIn(true);

                            moveFromLoginToHome();
                        } else {
                            Helper.prepareOkAlert(_context, verifyEmailResult.getMeta().getAction().getMessage(),
                                    verifyEmailResult.getMeta().getAction().getTitle());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        dismissDialog();
                    }
                });
    }

    /**
     * Sends a star rating and a comment. On OK a thank-you toast shows, and the feedbacket field
     * and rateFragRatingBar in the current activity are cleared, so that activity must contain
     * both.
     */
    @Override
    public void setUserFeedback(String session, float star, String comment) {

        SetUserFeedbackPost setUserFeedbackPost = new SetUserFeedbackPost(star, comment);

        RestClient.getInstance(_context).getCMSService().setUserFeedback(setUserFeedbackPost, omegaPreferences
                .getXsession(), new Callback<SetUserFeedbackResult>() {
            @Override
            public void success(SetUserFeedbackResult setUserFeedbackResult, Response response) {

                if (setUserFeedbackResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    Toast.makeText(_context,_context.getString(R.
                            string.thankyouforfeedback),Toast.LENGTH_LONG).show();

                    FloatingHintEditText feedbacket = ((Activity)_context).findViewById(R.id.feedbacket);
                    RatingBar rateFragRatingBar = ((Activity)_context).findViewById(R.id.rateFragRatingBar);
                    rateFragRatingBar.setRating(0);
                    feedbacket.setText("");
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();
            }
        });
    }

    /**
     * Saves the profile email. A need_validation value of 1 opens ConfirmCodeActivity with the
     * email. Any other value completes sign-in the same way verifyEmail does.
     */
    @Override
    public void saveProfile(String session, final String email) {

        RestClient.getInstance(_context).getCMSService().saveProfile(omegaPreferences.getXsession(), email, new
                Callback<SaveProfileResult>() {
            @Override
            public void success(SaveProfileResult saveProfileResult, Response response) {

                if (saveProfileResult.getResponse().getNeed_validation() == 1) {
                    //Go to confirm screen
                    Intent intent = new Intent(_context,ConfirmCodeActivity.class);
                    intent.putExtra("email",email);
                    _context.startActivity(intent);
                } else {
                    //Login
                    Helper.getProvider(_context).getUser(omegaPreferences.getXsession(), false);

                    omegaPreferences.setLoggedIn(true);

                    moveFromLoginToHome();
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                dismissDialog();
            }
        });
    }

    /**
     * Resends the email code. On OK the resendcode view is disabled and greyed out, so further
     * taps on it do nothing. On either status the server's action message is toasted.
     */
    @Override
    public void resendEmailCode(String sessionToken, String email) {

        RestClient.getInstance(_context).getCMSService().resendEmailCode(omegaPreferences.getXsession(), email, new
                Callback<RequestEmailCodeResult>() {
            @Override
            public void success(RequestEmailCodeResult requestEmailCodeResult, Response response) {

                if (requestEmailCodeResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    TextView resendcode = ((Activity) _context).findViewById(R.id.resendcode);
                    resendcode.setEnabled(false);
                    resendcode.setTextColor(Color.GRAY);
                    Toast.makeText(_context, requestEmailCodeResult.getMeta().getAction().getMessage(), Toast
                            .LENGTH_LONG).show();
                } else {
                    Toast.makeText(_context, requestEmailCodeResult.getMeta().getAction().getMessage(), Toast
                            .LENGTH_LONG).show();
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();
            }
        });
    }

    /**
     * Asks the server whether the stored session is still valid. A message of 0 in an OK reply
     * means it is not. Preferences are then cleared except for the last username, the flags are
     * reset and LoginActivity starts, the same local sign-out as logout but without calling the
     * logout endpoint. Any other message, or a failure, leaves the session alone.
     */
    @Override
    public void checkSession(String session) {

        RestClient.getInstance(_context).getCMSService().checkSession(omegaPreferences.getXsession(), new
                Callback<CheckSessionResult>() {
            @Override
            public void success(CheckSessionResult checkSessionResult, Response response) {

                if (checkSessionResult.getMeta().getStatus().equalsIgnoreCase("OK")) {

                    if (checkSessionResult.getResponse().getMessage() == 0) {
                        String username = omegaPreferences.getLastLoggedInUsername();
                        Helper.clearSharedPreferences(_context);
                        omegaPreferences.setLastLoggedInUsername(username);
                        omegaPreferences.setLoggedIn(false);
                        omegaPreferences.setIsFirstLogin(false);
                        Intent intent = new Intent(_context, LoginActivity.class);
                        _context.startActivity(intent);
                    }
                }

                dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                dismissDialog();
            }
        });
    }

    /**
     * Compares dotted versions part by part as whole numbers, so "1.10" is above "1.9". A missing
     * part counts as 0.
     */
    private static boolean isNewerVersion(String server, String installed) {
        // The dot is escaped because split takes a regular expression, and an unescaped dot would
        // match every character.
        String[] serverParts = server.split("\\."), installedParts = installed.split("\\.");
        // The loop runs to the longer part count, so a longer version can still win. Example:
        // 1.2.1 against 1.2 compares 1 with 1, 2 with 2, then 1 with 0, and returns true.
        for (int i = 0; i < Math.max(serverParts.length, installedParts.length); i++) {
            // Each part must be a plain integer, because Integer.parseInt throws
            // NumberFormatException on anything else.
            int serverPart = i < serverParts.length ? Integer.parseInt(serverParts[i]) : 0;
            int installedPart = i < installedParts.length ? Integer.parseInt(installedParts[i]) : 0;
            // The first differing part decides and later parts are never compared, so 2.0 is newer
            // than 1.99.
            if (serverPart != installedPart) {
                return serverPart > installedPart;
            }
        }
        // Equal versions are not newer; this includes 2.0 against 2.
        return false;
    }

    /**
     * Copies the user, the role accesses and the preferred currency from a login response into the
     * PerUserProfile singleton. The session token is not set here.
     */
    private void mapPerUserProfile(LoginResponse response) {

        PerUserProfile.getInstance().setUser(response.getUser());
        PerUserProfile.getInstance().setRoleAccesses(response.getRoleAccess());
        PerUserProfile.getInstance().setPreferredCurrency(response.getPreferred_currency());

    }

    /**
     * Hands the fetched inbox list to PerUserInbox, where deleteInbox later removes entries by
     * position.
     */
    private void mapPerUserInbox(GetInboxResult response) {

        PerUserInbox.getInstance().setInboxes(response.getResponse().getInbox());
    }

    /**
     * Hands the fetched brand tree to PerSalesLive.
     */
    private void mapPerSalesLive(GetSalesLiveResult response) {

        PerSalesLive.getInstance().setBrands(response.getResponse().getBrands());
    }

    /**
     * Hands the managed users from the reply to PerManagedUsers.
     */
    private void mapManagedUsers(GetManagedUsersResult response) {

        PerManagedUsers.getInstance().setManagedUsers(response.getResponse().getManagedUsers());
    }

    /**
     * Hands the departments from the reply to PerDepatments.
     */
    private void mapDepartments(GetDepartmentsResult response) {

        PerDepatments.getInstance().setDepartments(response.getResponse().getDepartments());

    }

    /**
     * The dialog and the delete call use the context passed in.
     */
    private void prepareAlert(final View view, final int pos, final Context context,
                              final InboxAdapter inboxAdapter) {


        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        builder.setTitle("Delete Inbox");
        builder.setMessage(context.getString(R.string.alertremoveitem));

        // On confirmation the long-pressed row's Inbox, stored under TAG_SELECTEDINBOX, supplies
        // the id. pos and the adapter let deleteInbox remove the entry locally once the server
        // returns OK.
        builder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Inbox selectedInbox = (Inbox) view.getTag(R.id.TAG_SELECTEDINBOX);

                Helper.getProvider(context).deleteInbox(omegaPreferences.getXsession(), String.valueOf
                        (selectedInbox.getId()),pos, inboxAdapter);
            }
        });

        // The negative button only closes the dialog; nothing is sent.
        builder.setNegativeButton(context.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }
}

/*
 * Declares every server action the app screens call, from login and profile edits to sales,
 * alerts, inbox, complaints and session checks, and leaves it to the concrete subclass to decide
 * how each one runs. The base keeps the context and an optional progress dialog that subclasses
 * share. It also supplies helpers to close that dialog and to open the main screen after login.
 * Every action returns void, so any result reaches callers through the subclass's side effects,
 * not through return values.
 */
package com.valridex.omega_software.persistence.logic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.adapters.InboxAdapter;

public abstract class HotActions {

    /**
     * Context used to start MainActivity in moveFromLoginToHome.
     */
    protected Context _context;
    /**
     * May be null; dismissDialog checks it before use.
     */
    protected ProgressDialog _dialog;

    public HotActions(Context context, ProgressDialog dialog) {
        _context = context;
        _dialog = dialog;
    }

    /**
     * Closes the dialog only when it is showing, and swallows any exception thrown while checking
     * or closing it, so callers can call this at any point without a guard.
     */
    public void dismissDialog() {
        try {
            if (_dialog != null && _dialog.isShowing()) {
                _dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts MainActivity first and closes the dialog afterwards, so the dialog stays up until the
     * launch has been requested.
     */
    protected void moveFromLoginToHome() {
        Intent intent = new Intent(_context, MainActivity.class);
        _context.startActivity(intent);
        dismissDialog();
    }

    //Login
    public abstract void login(String username, String password, String platform, String name, String token);

    //User
    public abstract void getUser(String session, boolean from_home);

    public abstract void saveProfile(String x_session, String email);

    public abstract void getManagedUsers(String session);

    public abstract void getDepartments(String session);

    public abstract void setPreferredCurrency(String x_session, String currency_id);

    public abstract void getSecurityQuestions(String x_session);

    public abstract void saveSecurityAnswer(String x_session, String questionId, String answer);

    public abstract void setSecurityQuestion(String x_session, String questionId);

    public abstract void changeProfile(String x_session, String firstname, String lastname);

    public abstract void changePassword(String x_session, String old_password, String new_password);

    public abstract void changeEmail(String x_session, String email, String code);

    //Branch
    public abstract void getSalesLiveByBranch(String x_session, int branch_id, SwipeRefreshLayout refreshLayout);

    /**
     * Same request as the overload above, but without a refresh layout for the implementation to
     * reach.
     */
    public abstract void getSalesLiveByBranch(String x_session, int branch_id);

    public abstract void getSalesLiveByBranchCategories(String x_session, int customerId, int transactionTypeId, int moduleId);

    public abstract void getSalesLiveByBranchNew(String x_session, int branch_id);

    /**
     * Takes the swipe layout so the implementation can reach the pull-to-refresh widget that
     * started the call.
     */
    public abstract void getSalesLive(String x_session, SwipeRefreshLayout swipeRefreshLayout);

    public abstract void getBranchCameras(String x_session);

    //Alerts
    public abstract void getAlerts(String x_session, boolean loading);

    public abstract void saveAlert(String x_session,int alert_id, int status);

    public abstract void closeAction(String x_session, String id, String close_reason);

    public abstract void openAction(String x_session, String complaintId, String assignedUserId, String departmentId);

    //Messages
    public abstract void getInboxes(String x_session, boolean loading);

    /**
     * Receives the row position and adapter alongside the id, so an implementation can update the
     * inbox list itself.
     */
    public abstract void deleteInbox(String x_session, String id, int pos, InboxAdapter adapter);

    public abstract void setInboxesRead(String x_session);

    //Complaints
    public abstract void getComplaints(String x_session, boolean loading);

    public abstract void setUserFeedback(String x_session, float report_rate, String report_message);

    //Other
    public abstract void logout(String x_session);

    public abstract void checkSession(String x_session);

    public abstract void renew(String x_session);

    public abstract void isExpired(String x_session, String session_id, boolean show_renew);

    /**
     * The flags editQuestion and editEmail come from the caller, and the implementation reads
     * them.
     */
    public abstract void verifyPassword(String username, String password, boolean editQuestion, boolean editEmail);

    public abstract void verifyEmail(String x_session, String code);

    public abstract void getConfig(String email);

    public abstract void setDevice(String x_session, String platform, String model, String deviceId, String token);

    public abstract void setNotification(String x_session, String notificationState);

    public abstract void getRequestSalesLive(String x_session);

    public abstract void requestEmailCode(String x_session, String email);

    public abstract void resendEmailCode(String x_session, String email);

    public abstract void resetPassword(String x_session, String code, String newPassword, String confirmedPassword);

    public abstract void checkSecurityAnswer(String x_session, String answer);

    public abstract void forgetPassword(String x_session, String email);
}

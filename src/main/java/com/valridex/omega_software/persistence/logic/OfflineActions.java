/*
 * Implements every HotActions action with an empty body. A screen holding this object can call any
 * action and nothing happens: no request, no stored change, no callback and no dialog dismissal.
 * Only the constructor does work, handing the context and dialog to HotActions, whose helpers stay
 * usable. A dialog shown before a call therefore stays up unless the caller closes it with
 * dismissDialog.
 */
package com.valridex.omega_software.persistence.logic;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valridex.omega_software.adapters.InboxAdapter;

public class OfflineActions extends HotActions {

    /**
     * Both arguments go straight to HotActions; the dialog may be null.
     */
    public OfflineActions(Context context, ProgressDialog dialog) {
        super(context, dialog);
    }

    //Login
    @Override
    public void login(String username, String password, String platform, String name, String token) {

    }

    //User
    @Override
    public void getUser(String session, boolean from_home) {

    }

    /**
     * Returns at once; the email is not stored anywhere.
     */
    @Override
    public void saveProfile(String x_session, String email) {

    }

    @Override
    public void getManagedUsers(String session) {

    }

    @Override
    public void getDepartments(String session) {

    }

    @Override
    public void setPreferredCurrency(String x_session, String currency_id) {

    }

    @Override
    public void getSecurityQuestions(String x_session) {

    }

    @Override
    public void saveSecurityAnswer(String x_session, String questionId, String answer) {

    }

    @Override
    public void setSecurityQuestion(String x_session, String questionId) {

    }

    @Override
    public void changeProfile(String x_session, String firstname, String lastname) {

    }

    /**
     * Does nothing: neither password is checked or sent.
     */
    @Override
    public void changePassword(String x_session, String old_password, String new_password) {

    }

    @Override
    public void changeEmail(String x_session, String email, String code) {

    }

    //Branch
    @Override
    public void getSalesLiveByBranch(String x_session, int branch_id, SwipeRefreshLayout refreshLayout) {

    }

    @Override
    public void getSalesLiveByBranch(String x_session, int branch_id) {

    }

    @Override
    public void getSalesLiveByBranchCategories(String x_session, int customerId, int transactionTypeId, int moduleId) {

    }

    @Override
    public void getSalesLiveByBranchNew(String x_session, int branch_id) {

    }

    /**
     * The refresh layout is left untouched, so a refresh indicator started by the caller keeps
     * running unless the caller stops it.
     */
    @Override
    public void getSalesLive(String x_session, SwipeRefreshLayout swipeRefreshLayout) {

    }

    @Override
    public void getBranchCameras(String x_session) {

    }

    //Alerts
    @Override
    public void getAlerts(String x_session, boolean loading) {

    }

    @Override
    public void saveAlert(String x_session, int alert_id, int status) {

    }

    @Override
    public void closeAction(String x_session, String id, String close_reason) {

    }

    @Override
    public void openAction(String x_session, String complaintId, String assignedUserId, String departmentId) {

    }

    //Messages
    @Override
    public void getInboxes(String x_session, boolean loading) {

    }

    /**
     * The adapter and position are ignored; the inbox row stays in the list.
     */
    @Override
    public void deleteInbox(String x_session, String id, int pos, InboxAdapter adapter) {

    }

    @Override
    public void setInboxesRead(String x_session) {

    }

    //Complaints
    @Override
    public void getComplaints(String x_session, boolean loading) {

    }

    @Override
    public void setUserFeedback(String x_session, float report_rate, String report_message) {

    }

    //Other
    @Override
    public void logout(String x_session) {

    }

    /**
     * No session check takes place, so the session is never reported as invalid here.
     */
    @Override
    public void checkSession(String x_session) {

    }

    @Override
    public void renew(String x_session) {

    }

    /**
     * Neither id is compared and no renewal is offered, whatever show_renew says.
     */
    @Override
    public void isExpired(String x_session, String session_id, boolean show_renew) {

    }

    /**
     * Both edit flags are ignored along with the credentials.
     */
    @Override
    public void verifyPassword(String username, String password, boolean editQuestion, boolean editEmail) {

    }

    @Override
    public void verifyEmail(String x_session, String code) {

    }

    @Override
    public void getConfig(String email) {

    }

    /**
     * No device registration is sent; the token is discarded.
     */
    @Override
    public void setDevice(String x_session, String platform, String model, String deviceId, String token) {

    }

    @Override
    public void setNotification(String x_session, String notificationState) {

    }

    @Override
    public void getRequestSalesLive(String x_session) {

    }

    @Override
    public void requestEmailCode(String x_session, String email) {

    }

    @Override
    public void resendEmailCode(String x_session, String email) {

    }

    /**
     * The two new passwords are not compared with each other.
     */
    @Override
    public void resetPassword(String x_session, String code, String newPassword, String confirmedPassword) {

    }

    @Override
    public void checkSecurityAnswer(final String x_session, String answer) {

    }

    @Override
    public void forgetPassword(final String x_session, String email) {

    }
}

/*
 * Declares the backend HTTP API as a Retrofit 1 interface, which RestClient turns into a working
 * implementation; each method becomes one request whose path is appended to the adapter's
 * endpoint. Methods ending in a Callback run asynchronously and report to that callback's success
 * or failure, while the three methods that return a result type block the calling thread and throw
 * RetrofitError on failure. Almost every call passes its session string in the x-session header;
 * login, isExpired, renew and getConfig are the only calls sent without it.
 */
package com.valridex.omega_software.connectivity.service;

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
import com.valridex.omega_software.connectivity.modules.results.Inbox.SetInboxReadResult;
import com.valridex.omega_software.connectivity.modules.results.Logout.LogoutResult;
import com.valridex.omega_software.connectivity.modules.results.Post.ChangePasswordPost;
import com.valridex.omega_software.connectivity.modules.results.Post.CheckSecurityAnswerPost;
import com.valridex.omega_software.connectivity.modules.results.Post.CloseActionPost;
import com.valridex.omega_software.connectivity.modules.results.Post.GetSalesLiveByBranchCategoriesPost;
import com.valridex.omega_software.connectivity.modules.results.Post.GetSalesLiveByBranchDetailsPost;
import com.valridex.omega_software.connectivity.modules.results.Post.GetSalesLiveByBranchNewPost;
import com.valridex.omega_software.connectivity.modules.results.Post.GetSalesLiveByBranchPost;
import com.valridex.omega_software.connectivity.modules.results.Post.LoginPost;
import com.valridex.omega_software.connectivity.modules.results.Post.OpenActionPost;
import com.valridex.omega_software.connectivity.modules.results.Post.ResetPasswordPost;
import com.valridex.omega_software.connectivity.modules.results.Post.SaveSecurityAnswerPost;
import com.valridex.omega_software.connectivity.modules.results.Post.SetDevicePost;
import com.valridex.omega_software.connectivity.modules.results.Post.SetSecurityQuestionPost;
import com.valridex.omega_software.connectivity.modules.results.Post.SetUserFeedbackPost;
import com.valridex.omega_software.connectivity.modules.results.Sales.GetRequestSalesLiveResult;
import com.valridex.omega_software.connectivity.modules.results.Sales.GetSalesByBranchDetailsResult;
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

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Retrofit requires an interface, so callers never implement this; they get a generated proxy from
 * RestClient.getCMSService(), and changing a path, verb or parameter annotation here changes the
 * request sent.
 */
public interface CMSService {

    /**
     * The body object is serialized to JSON by the adapter's default Gson converter, and no
     * session header is sent, so this call can be made before any session string is available.
     */
    @POST("/Auth/Login")
    void login(@Body LoginPost loginPost, Callback<SignInResult> loginResult);

    @GET("/Auth/User")
    void getUser(@Header("x-session") String session, Callback<LoginResult> loginResult);

    /**
     * Query values are URL-encoded into the address, so the email ends up in the request line, for
     * example ...?email=a%40b.c.
     */
    @GET("/Auth/RequestEmailCode")
    void requestEmailCode(@Header("x-session") String session, @Query("email") String email, Callback<RequestEmailCodeHandler> requestEmailCode);

    /**
     * Both the new address and the code travel as query parameters of a GET; the reply is parsed
     * into ChangeEmailHandler rather than a Result type.
     */
    @GET("/Auth/ChangeEmail")
    void changeEmail(@Header("x-session") String session, @Query("email") String email, @Query("code") String code,
                     Callback<ChangeEmailHandler> changeEmailHandler);

    /**
     * The Java parameter names are not sent; the server sees first_name and last_name, as named in
     * the annotations.
     */
    @GET("/Auth/Profile")
    void changeProfile(@Header("x-session") String session, @Query("first_name") String firstName,
                       @Query("last_name") String lastName, Callback<ChangeProfileResult> changeProfileResult);

    @GET("/Auth/ForgetPassword")
    void forgetPassword(@Header("x-session") String session, @Query("email") String email, Callback<ForgetPasswordResult> forgetPasswordResult);

    /**
     * Parameter order only matters for the Callback, which Retrofit 1 needs in last position to
     * treat the call as asynchronous; body and header may appear in any order before it.
     */
    @POST("/Auth/ResetPassword")
    void resetPassword (@Body ResetPasswordPost resetPasswordPost, @Header("x-session") String session, Callback<ResetPasswordResult> resetPasswordResult);

    @GET("/Auth/VerifyEmail")
    void verifyEmail(@Header("x-session") String session, @Query("code") String code, Callback<VerifyEmailResult> verifyEmailResult);

    /**
     * Shares its purpose with requestEmailCode but sends the path with a lowercase r and parses
     * the reply into RequestEmailCodeResult, so the two are not interchangeable for callers.
     */
    @GET("/Auth/requestEmailCode")
    void resendEmailCode(@Header("x-session") String session, @Query("email") String email, Callback<RequestEmailCodeResult> requestEmailCodeResult);

    /**
     * Keyed only by email and sent without a session header, like renew below, which sits under
     * /Customer instead of /Auth.
     */
    @GET("/Auth/Expire")
    void isExpired(@Query("email") String email, Callback<IsExpiredResult> isExpiredResult);

    @GET("/Customer/Renew")
    void renew(@Query("email") String email, Callback<RenewResult> renewResult);

    @GET("/Notify/GetAlerts")
    void getAlerts(@Header("x-session") String session, Callback<GetAlertsResult> getAlertsResult);

    /**
     * The int values are written as decimal text, so alertid 12 and status 1 become
     * ?alertid=12&status=1; the reply reuses the GetAlertsResult type from getAlerts.
     */
    @GET("/Notify/SaveAlert")
    void saveAlert(@Header("x-session") String session, @Query("alertid") int alertid, @Query("status") int status,
                   Callback<GetAlertsResult> getAlertsResultCallback);

    /**
     * The Java method name, capitalized or not, has no effect on the request; only the annotation
     * path does.
     */
    @GET("/Sales/GetSalesLiveSummary")
    void GetSalesLive(@Header("x-session") String session, Callback<GetSalesLiveResult> salesLiveResult);

    @GET("/Auth/CheckSession")
    void checkSession(@Header("x-session") String session, Callback<CheckSessionResult> checkSessionResult);

    /**
     * Complaint endpoints are reached through methods named for actions; the reply arrives as
     * OpenComplaintResult.
     */
    @POST("/Complaints/Open")
    void openAction(@Body OpenActionPost openActionPost, @Header("x-session") String session,
                    Callback<OpenComplaintResult> openActionPostResult);


    /**
     * Paired with openAction: it posts a CloseActionPost and parses the reply as
     * ResolveComplaintResult.
     */
    @POST("/Complaints/Close")
    void closeAction(@Body CloseActionPost closeActionPost, @Header("x-session") String session,
                     Callback<ResolveComplaintResult> closeActionResult);

    @GET("/Complaints/Get")
    void GetComplaints(@Header("x-session") String session, Callback<GetComplaintsResult> getComplaintsResult);

    @GET("/department/Get")
    void getDepartments(@Header("x-session") String session, Callback<GetDepartmentsResult> getDepartmentsResult);

    @GET("/Complaints/GetManagedUsers")
    void getManagedUsers(@Header("x-session") String session, Callback<GetManagedUsersResult> getManagedUsersResult);

    @GET("/Tools/GetSecurityQuestions")
    void getSecurityQuestions(@Header("x-session") String session, Callback<SecurityQuestionsResult> securityQuestionsHanger);

    @POST("/Auth/SaveSecurityAnswer")
    void saveSecurityAnswer(@Body SaveSecurityAnswerPost saveSecurityAnswerPost, @Header("x-session") String session,
                            Callback<SaveSecurityAnswerResult> saveSecurityAnswerHander);

    /**
     * Same path as the synchronous overload below but a different verb: this one POSTs a body,
     * that one GETs with a value query parameter.
     */
    @POST("/Settings/SecurityQuestion")
    void setSecurityQuestion(@Body SetSecurityQuestionPost setSecurityQuestionPost, @Header("x-session") String session,
                              Callback<SetSecurityQuestionResult> setSecurityQuestionHandler);

    /**
     * Synchronous: returns the parsed result directly and blocks the calling thread until the
     * server answers or the five-minute read timeout set in RestClient expires.
     */
    @GET("/Settings/SecurityQuestion")
    SetSecurityQuestionResult setSecurityQuestion(@Header("x-session") String session, @Query("value") String value);

    @POST("/Auth/CheckSecurityAnswer")
    void checkSecurityAnswer(@Body CheckSecurityAnswerPost securityAnswerPost, @Header("x-session") String session,
                             Callback<CheckSecurityAnswerResult> checkSecurityAnswerHandler);

    @POST("/Auth/Device")
    void setDevice(@Body SetDevicePost setDevicePost, @Header("x-session") String session,
                              Callback<SetDeviceResult> setDeviceHandler);

    @GET("/Auth/Logout")
    void logout(@Header("x-session") String session, Callback<LogoutResult> logoutResultHandler);

    @POST("/Auth/ChangePassword")
    void changePassword(@Body ChangePasswordPost changePasswordPost, @Header("x-session") String session,
                        Callback<ChangePasswordResult> changePasswordHandler);

    @GET("/Inbox/Get")
    void GetInboxes(@Header("x-session") String session, Callback<GetInboxResult> getInboxResultHandler);

    @GET("/Inbox/Delete")
    void deleteInbox(@Header("x-session") String session, @Query("id") String id, Callback<DeleteInboxResult> deleteInboxHandler);

    /**
     * Only the session is sent; no inbox id travels with this request, unlike deleteInbox above.
     */
    @GET("/Inbox/Read")
    void setInboxRead(@Header("x-session") String session, Callback<SetInboxReadResult> setInboxReadResult);

    /**
     * The asynchronous form of the setting; the overload below sends the identical request but
     * blocks and returns the result.
     */
    @GET("/Settings/Notification")
    void setNotification(@Header("x-session") String session, @Query("value") String value, Callback<SetNotificationResult> setNotificationResultCallback);

    @GET("/Settings/Notification")
    SetNotificationResult setNotification(@Header("x-session") String session, @Query("value") String value);

    @GET("/Settings/PreferredCurrency")
    void setPreferredCurrency(@Header("x-session") String session, @Query("value") String value,
                              Callback<SetPreferredCurrencyResult> setPreferredCurrencyHandler);

    /**
     * Blocking twin of the asynchronous setPreferredCurrency above; errors surface as a thrown
     * RetrofitError, not through a callback.
     */
    @GET("/Settings/PreferredCurrency")
    SetPreferredCurrencyResult setPreferredCurrency(@Header("x-session") String session, @Query("value") String value);

    @GET("/Sales/RequestSalesLive")
    void getRequestSalesLive(@Header("x-session") String session, Callback<GetRequestSalesLiveResult> getRequestSalesLiveResultHandler);

    @GET("/BranchCamera/get")
    void getBranchCameras(@Header("x-session") String session, Callback<GetBranchCamerasResult> getBranchCamerasResult);

    @GET("/Auth/SaveProfile")
    void saveProfile(@Header("x-session") String session, @Query("email") String email,
                     Callback<SaveProfileResult> saveProfileResult);


    @POST("/Sales/GetSalesLiveByBranchDetails")
    void getSalesLiveByBranchDetails(@Body GetSalesLiveByBranchDetailsPost getSalesLiveByBranchDetailsPost, @Header("x-session") String session,
                            Callback<GetSalesByBranchDetailsResult> getSalesLiveByBranchDetailsResult);

    /**
     * This call and getSalesLiveByBranchNew post different body types but both parse the reply
     * into GetSalesLiveByBranchResult.
     */
    @POST("/Sales/GetSalesLiveByBranch")
    void getSalesLiveByBranch(@Body GetSalesLiveByBranchPost getSalesLiveByBranchPost, @Header("x-session") String session,
                            Callback<GetSalesLiveByBranchResult> getSalesLiveByBranchResult);


    @POST("/Sales/GetSalesLiveByBranchNew")
    void getSalesLiveByBranchNew(@Body GetSalesLiveByBranchNewPost getSalesLiveByBranchNewPost, @Header("x-session") String session,
                              Callback<GetSalesLiveByBranchResult> getSalesLiveByBranchResult);


    @POST("/User/Feedback")
    void setUserFeedback(@Body SetUserFeedbackPost setUserFeedbackPost, @Header("x-session") String session,
                            Callback<SetUserFeedbackResult> setUserFeedbackResult);

    @POST("/Sales/GetSalesLiveByBranchCategories")
    void getSalesLiveByBranchCategories(@Body GetSalesLiveByBranchCategoriesPost getSalesLiveByBranchCategoriesPost, @Header("x-session") String session,
                                        Callback<GetSalesLiveByCategoriesResult> getSalesLiveByCategoriesResult);


    /**
     * Sent without a session, keyed only by the email query parameter, so configuration can be
     * fetched before sign-in.
     */
    @GET("/Tools/Config")
    void getConfig(@Query("email") String email, Callback<ConfigResult> configResult);
}

/*
 * Wraps one private SharedPreferences file that holds the login session, the stored login
 * response, user settings, security question state and unread counters. Each setter writes with
 * apply, which changes the in-memory copy at once and saves to disk in the background, so a get
 * right after a set sees the new value. The login response is stored as JSON through Gson and
 * rebuilt on each read.
 */
package com.valridex.omega_software.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valridex.omega_software.connectivity.modules.results.login.LoginResponse;

/**
 * The app's stored settings and session, kept in one SharedPreferences file. Every getter reads the
 * file, so a value written through another instance, or cleared by
 * Helper.clearSharedPreferences, is seen at once. Unset values read as null, "" for the last
 * check, false and 0.
 */
public class OmegaPreferences {

    /**
     * Package-private so Helper.clearSharedPreferences opens the same file. Renaming it would
     * leave the old values in a file nothing reads.
     */
    static final String PREFS_NAME = "omega_preferences";

    /**
     * These key strings are what is saved on the device, so changing one makes its stored value
     * read as the default.
     */
    private static final String XSESSION = "xsession";
    private static final String LOGGED_IN = "logged_in";
    private static final String AUTH_USER_RESPONSE = "auth_user_response";
    private static final String LAST_CHECK = "last_check";
    private static final String PREFERRED_CURRENCY = "preferred_currency";
    private static final String PUSH_NOTIFICATION = "push_notification";
    private static final String HAS_SECURITY_QUESTION = "has_security_question";
    private static final String USER_SECURITY_QUESTION = "user_security_question";
    private static final String SETTINGS_SECURITY_QUESTION_ENABLED = "settings_security_question_enabled";
    private static final String WEEK_NUMBER_BEFORE_CHECK = "week_number_before_check";
    private static final String LAST_LOGGED_IN_USERNAME = "last_logged_in_username";
    private static final String IS_FIRST_LOGIN = "is_first_login";
    private static final String INBOXES_NUMBER = "inboxes_number";
    private static final String COMPLAINTS_NUMBER = "complaints_number";
    private static final String TOKEN = "token";

    private SharedPreferences sharedPreferences;

    public OmegaPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app. Android returns the same SharedPreferences
        // object for the same name within a process, so every instance shares it.
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getXsession() {
        return sharedPreferences.getString(XSESSION, null);
    }

    public void setXsession(String xsession) {
        // Passing null removes the key, so the next get returns null again.
        sharedPreferences.edit().putString(XSESSION, xsession).apply();
    }

    /**
     * Reads false until setLoggedIn(true) is called after the file was last cleared.
     */
    public boolean getsetLoggedIn() {
        return sharedPreferences.getBoolean(LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        sharedPreferences.edit().putBoolean(LOGGED_IN, loggedIn).apply();
    }

    /**
     * Null until a response has been stored.
     */
    public LoginResponse getAuthUserResponse() {
        String json = sharedPreferences.getString(AUTH_USER_RESPONSE, null);
        // A new Gson parses the stored text on each call, so each call returns a separate object.
        // Changing that object does not change what is stored until setAuthUserResponse is called.
        return json == null ? null : new Gson().fromJson(json, LoginResponse.class);
    }

    public void setAuthUserResponse(LoginResponse loginResponse) {
        // The whole response is stored as one JSON string, replacing any earlier one.
        sharedPreferences.edit().putString(AUTH_USER_RESPONSE, new Gson().toJson(loginResponse)).apply();
    }

    public String getLastCheck() {
        // Defaults to "" rather than null, so callers can compare the value without a null check.
        return sharedPreferences.getString(LAST_CHECK, "");
    }

    public void setLastCheck(String lastCheck) {
        sharedPreferences.edit().putString(LAST_CHECK, lastCheck).apply();
    }

    /**
     * Stored as a boolean, so this setting holds one of two choices and is off by default.
     */
    public boolean getPreferredCurrency() {
        return sharedPreferences.getBoolean(PREFERRED_CURRENCY, false);
    }

    public void setPreferredCurrency(boolean preferredCurrency) {
        sharedPreferences.edit().putBoolean(PREFERRED_CURRENCY, preferredCurrency).apply();
    }

    public boolean getPushNotification() {
        return sharedPreferences.getBoolean(PUSH_NOTIFICATION, false);
    }

    public void setPushNotification(boolean pushNotification) {
        sharedPreferences.edit().putBoolean(PUSH_NOTIFICATION, pushNotification).apply();
    }

    public boolean getHasSecurityQuestion() {
        return sharedPreferences.getBoolean(HAS_SECURITY_QUESTION, false);
    }

    public void setHasSecurityQuestion(boolean hasSecurityQuestion) {
        sharedPreferences.edit().putBoolean(HAS_SECURITY_QUESTION, hasSecurityQuestion).apply();
    }

    public String getUserSecurityQuestion() {
        return sharedPreferences.getString(USER_SECURITY_QUESTION, null);
    }

    public void setUserSecurityQuestion(String userSecurityQuestion) {
        sharedPreferences.edit().putString(USER_SECURITY_QUESTION, userSecurityQuestion).apply();
    }

    public boolean getSettingsSecurityQuestionEnabled() {
        return sharedPreferences.getBoolean(SETTINGS_SECURITY_QUESTION_ENABLED, false);
    }

    public void setSettingsSecurityQuestionEnabled(boolean enabled) {
        sharedPreferences.edit().putBoolean(SETTINGS_SECURITY_QUESTION_ENABLED, enabled).apply();
    }

    public int getWeekNumberBeforeCheck() {
        return sharedPreferences.getInt(WEEK_NUMBER_BEFORE_CHECK, 0);
    }

    public void setWeekNumberBeforeCheck(int weekNumber) {
        sharedPreferences.edit().putInt(WEEK_NUMBER_BEFORE_CHECK, weekNumber).apply();
    }

    public String getLastLoggedInUsername() {
        return sharedPreferences.getString(LAST_LOGGED_IN_USERNAME, null);
    }

    public void setLastLoggedInUsername(String username) {
        sharedPreferences.edit().putString(LAST_LOGGED_IN_USERNAME, username).apply();
    }

    public void setIsFirstLogin(boolean isFirstLogin) {
        sharedPreferences.edit().putBoolean(IS_FIRST_LOGIN, isFirstLogin).apply();
    }

    /**
     * Both counters read 0 until set, and they hold whatever number was last set; nothing is
     * counted here.
     */
    public int getInboxesNumber() {
        return sharedPreferences.getInt(INBOXES_NUMBER, 0);
    }

    public void setInboxesNumber(int inboxesNumber) {
        sharedPreferences.edit().putInt(INBOXES_NUMBER, inboxesNumber).apply();
    }

    public int getComplaintsNumber() {
        return sharedPreferences.getInt(COMPLAINTS_NUMBER, 0);
    }

    public void setComplaintsNumber(int complaintsNumber) {
        sharedPreferences.edit().putInt(COMPLAINTS_NUMBER, complaintsNumber).apply();
    }

    public String getToken() {
        return sharedPreferences.getString(TOKEN, null);
    }

    public void setToken(String token) {
        // As with the other strings, null removes the stored token.
        sharedPreferences.edit().putString(TOKEN, token).apply();
    }
}

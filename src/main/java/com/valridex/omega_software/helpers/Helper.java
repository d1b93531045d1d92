/*
 * Gathers static helpers the screens share: building the app's alert dialogs, caching fonts loaded
 * from assets, formatting amounts and parsing dates, and reading device state. Every dialog button
 * that talks to the server goes through getProvider, which shows a busy dialog and returns the
 * HotActions object the request is made on. The session id is read from OmegaPreferences at the
 * moment a button is pressed. The complaint dialogs read the lists held by the PerDepatments and
 * PerManagedUsers singletons, so those must be set before a dialog is built for its spinners to
 * have entries.
 */
package com.valridex.omega_software.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.modules.results.Complaints.Complaint;
import com.valridex.omega_software.connectivity.modules.results.Complaints.Department;
import com.valridex.omega_software.connectivity.modules.results.Complaints.ManagedUser;
import com.valridex.omega_software.persistence.logic.HotActions;
import com.valridex.omega_software.persistence.logic.OnlineActions;
import com.valridex.omega_software.persistence.modules.PerDepatments;
import com.valridex.omega_software.persistence.modules.PerManagedUsers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers: the server-action provider, the app's alert dialogs, fonts, number and date
 * formatting, and device queries. The dialogs need an Activity context.
 */
public class Helper {

    /**
     * Font cache keyed by asset path. Entries are never removed, so each loaded Typeface lives as
     * long as the process. getTypeFaceFont guards it by locking on the map itself.
     */
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    /**
     * Each call shows a new busy dialog on the context; the returned actions dismiss it when their
     * request ends.
     */
    public static HotActions getProvider(Context context) {
        // The dialog is created on the caller's context, so that context must be able to show a
        // window. A new dialog is made on every call, so two calls in a row stack two busy
        // dialogs.
        ProgressDialog pdBusy = new ProgressDialog(context);
        pdBusy.setMessage(context.getString(R.string.loading));
        // Not cancelable, so Back or a touch outside cannot hide it. The returned actions hold the
        // only reference this method keeps to it.
        pdBusy.setCancelable(false);
        pdBusy.show();
        return new OnlineActions(context, pdBusy);
    }

    /**
     * Shows at once. OK has no listener, so it only closes the dialog.
     */
    public static void prepareOkAlert(Context context, String message, String title) {
        new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), null)
                .show();
    }

    /**
     * Renew asks the server to renew the account of the given email.
     */
    public static void prepareRenewAlertDialog(final Context context, String title, String message,
                                               final String email) {
        new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.renew), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A fresh provider, and so a fresh busy dialog, is made on each click
                        // rather than when the dialog is built.
                        getProvider(context).renew(email);
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), null)
                .show();
    }

    public static void prepareLogoutAlertDialog(final Context context, String message, String title) {
        new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The session id is read when Yes is pressed, so a session stored after
                        // the dialog was built is the one logged out. If none is stored, null is
                        // passed.
                        getProvider(context).logout(new OmegaPreferences(context).getXsession());
                    }
                })
                .setNegativeButton(context.getString(R.string.no), null)
                .show();
    }

    /**
     * Lists the departments and managed users last loaded (PerDepatments, PerManagedUsers); Submit
     * opens the complaint to the chosen department and user. Nothing is sent unless both are
     * chosen.
     */
    public static Dialog prepareOpenComplaintDialog(final Context context, final Complaint complaint) {
        // Inflated with no parent because setView makes this view the dialog's whole content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_open_complaint, null);
        final Spinner departmentSpinner = view.findViewById(R.id.departmentSpinner);
        final Spinner userSpinner = view.findViewById(R.id.userSpinner);

        // Null lists fall back to empty ones so the loops below can run. With an empty list the
        // spinner has no selection, and Submit then does nothing.
        final List<Department> departments = PerDepatments.getInstance().getDepartments() != null
                ? PerDepatments.getInstance().getDepartments() : new ArrayList<Department>();
        final List<ManagedUser> users = PerManagedUsers.getInstance().getManagedUsers() != null
                ? PerManagedUsers.getInstance().getManagedUsers() : new ArrayList<ManagedUser>();

        // Names are added in list order, so a spinner position is also the index into departments
        // or users. Changing the order here would send the wrong ids.
        List<String> departmentNames = new ArrayList<>();
        for (Department department : departments) {
            departmentNames.add(department.getName());
        }
        List<String> userNames = new ArrayList<>();
        for (ManagedUser user : users) {
            // A null name part shows as the word "null", because Java string concatenation turns
            // null into that text.
            userNames.add(user.getFirst_name() + " " + user.getLast_name());
        }
        departmentSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item,
                departmentNames));
        userSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item,
                userNames));

        // Built with create(), not show(), so the caller decides when to show it.
        return new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(context.getString(R.string.opencomplaint))
                .setView(view)
                .setPositiveButton(context.getString(R.string.submit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getSelectedItemPosition returns -1 (AdapterView.INVALID_POSITION) when
                        // the spinner has no items or no selection.
                        int departmentPos = departmentSpinner.getSelectedItemPosition();
                        int userPos = userSpinner.getSelectedItemPosition();
                        if (departmentPos < 0 || userPos < 0) {
                            return;
                        }
                        // The ids are turned into strings for openAction. They come from the lists
                        // captured when the dialog was built, so a later setDepartments or
                        // setManagedUsers does not change them.
                        getProvider(context).openAction(new OmegaPreferences(context).getXsession(),
                                String.valueOf(complaint.getId()), String.valueOf(users.get(userPos).getId()),
                                String.valueOf(departments.get(departmentPos).getId()));
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), null)
                .create();
    }

    /**
     * Submit closes the complaint with the comment as typed.
     */
    public static Dialog prepareResolveComplaintDialog(final Context context, final Complaint complaint) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_resolve_complaint, null);
        final EditText commentEditText = view.findViewById(R.id.commentEditText);

        return new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(context.getString(R.string.resolvecomplaint))
                .setView(view)
                .setPositiveButton(context.getString(R.string.submit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The comment is sent exactly as typed, empty or not; no trimming is done.
                        getProvider(context).closeAction(new OmegaPreferences(context).getXsession(),
                                String.valueOf(complaint.getId()), commentEditText.getText().toString());
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), null)
                .create();
    }

    /**
     * Each font file under assets is loaded once and reused.
     */
    public static Typeface getTypeFaceFont(Context context, String assetPath) {
        // Locking on the map makes the get, create and put one step, so two threads asking for the
        // same path create the font once.
        synchronized (typefaces) {
            Typeface typeface = typefaces.get(assetPath);
            if (typeface == null) {
                // If createFromAsset throws, nothing is stored for that path, so the next call
                // tries again.
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                typefaces.put(assetPath, typeface);
            }
            return typeface;
        }
    }

    /**
     * Groups thousands with "," and rounds half up to the given number of decimals, e.g.
     * ("1234.5", 2) gives "1,234.50".
     */
    public static String getFormattedCurrency(String amount, int decimals) {
        // Pattern example: decimals 3 gives "#,##0.000". Decimals 0 or below leaves "#,##0", so
        // ("2.5", 0) rounds half up to "3".
        StringBuilder pattern = new StringBuilder("#,##0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        // US symbols fix the separators to "," and "." whatever the device locale is.
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        // BigDecimal keeps the text's exact value, so ("1.005", 2) rounds up to "1.01", while the
        // double nearest 1.005 is slightly below it and would give "1.00". Text that is not a
        // number makes the constructor throw NumberFormatException.
        return format.format(new BigDecimal(amount));
    }

    public static String getDeviceId(Context context) {
        // Reads the system's ANDROID_ID setting as a string.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and that case reads
        // as not connected.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Null when the package cannot be found.
     */
    public static PackageInfo getVersion(Context context) {
        try {
            // Flags 0 asks only for the basic package info, such as versionName and versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Empties the store behind OmegaPreferences.
     */
    public static void clearSharedPreferences(Context context) {
        // Uses the same file name as OmegaPreferences, so every key it stores is removed, the
        // session included. apply clears the in-memory copy at once and writes to disk in the
        // background.
        context.getSharedPreferences(OmegaPreferences.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void hideSoftKeyboard(Activity activity) {
        // With no focused view there is no window token to pass, so nothing is done.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Null when the text does not match the pattern.
     */
    public static Date convertStringToDate(String date, String pattern) {
        try {
            // A new SimpleDateFormat is made on each call, since instances are not safe to share
            // across threads. parse reads from the start of the text and may ignore any text after
            // a match.
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}

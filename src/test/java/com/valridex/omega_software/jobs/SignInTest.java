/*
 * Covers the login screen: the required-field check, prefilling the last email, going straight
 * home when already logged in, the renew alert after a form login, a wrong password, and a renewal
 * that shows no further alert. submit fills in the form and clicks the button, so it runs every
 * check the screen makes. Helper.getProvider(...).login calls login on the provider without the
 * form.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.LoginActivity;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Launch, log in and renew. */
public class SignInTest extends AppTestBase {

    private LoginActivity submit(String email, String password) {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    @Test
    public void launchShowsTheFormOrGoesHomeWhenLoggedIn() {
        // An empty email fails the required-field check, and it is reported as a toast rather than
        // as a field error.
        LoginActivity login = submit("", OWNER_PASS);
        assertEquals(login.getString(R.string.required_fields), ShadowToast.getTextOfLatestToast());
        // A fresh launch prefills the saved last username.
        new OmegaPreferences(app).setLastLoggedInUsername(OWNER);
        assertEquals(OWNER, ((EditText) launch(LoginActivity.class).findViewById(R.id.emailEditText))
                .getText().toString());

        // With the logged-in flag set, LoginActivity finishes at once and starts MainActivity.
        new OmegaPreferences(app).setLoggedIn(true);
        assertTrue(launch(LoginActivity.class).isFinishing());
        nextStarted(MainActivity.class);
    }

    @Test
    public void loginFormMeetsTheExpiryCheckThenLogsInBehindIt() throws Exception {
        LoginActivity login = submit(OWNER, OWNER_PASS);
        // A form login for OWNER first meets the renew alert, so the session is checked after
        // logIn instead.
        AlertDialog renew = nextAlert(null);
        assertEquals(login.getString(R.string.alertrenewtitle), title(renew));

        MainActivity main = logIn(OWNER, OWNER_PASS);
        assertNotNull(new OmegaPreferences(main).getXsession());
        assertTrue(new OmegaPreferences(main).getsetLoggedIn());
    }

    @Test
    public void wrongPasswordShowsWrongCredentials() {
        LoginActivity login = launch(LoginActivity.class);
        // The stub rejects this password for OWNER, so a wrong_credential alert appears and the
        // user is not logged in.
        Helper.getProvider(login).login(OWNER, "Owner#2023", "android", "", Helper.getDeviceId(login));
        assertEquals(login.getString(R.string.wrong_credential), message(nextAlert(null)));
        assertFalse(new OmegaPreferences(login).getsetLoggedIn());
    }

    @Test
    public void renewIsRefusedWithoutAnyAlert() {
        submit(OWNER, OWNER_PASS);
        // Accepting renew shows a progress dialog. Once it closes, no newer dialog may appear, so
        // the latest dialog must still be that progress dialog.
        nextAlert(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        AlertDialog busy = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> !busy.isShowing());
        assertSame(busy, ShadowAlertDialog.getLatestAlertDialog());
    }
}

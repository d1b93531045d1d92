/*
 * Walks a first login through the profile screen and the email code screen, using the backend stub
 * to set the user's verified flag and to read the last code it sent. The shared profile() helper
 * logs in as the first-time user, opens the profile screen and presses next. That is where the two
 * tests split: an unverified user is sent to code entry, and a verified one goes on into the app.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.ChangePasswordActivity;
import com.valridex.omega_software.activity.ConfirmCodeActivity;
import com.valridex.omega_software.activity.CurrencyActivity;
import com.valridex.omega_software.activity.LoginActivity;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.activity.ProfileActivity;
import com.valridex.omega_software.activity.SecurityQuestionsListActivity;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.stub.BackendStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** First-login profile and email code. */
public class FirstLoginTest extends AppTestBase {

    private ProfileActivity profile() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // Logs in through the provider directly rather than through the login form, so the test
        // starts at whatever screen the login result opens.
        Helper.getProvider(login).login(FIRST, FIRST_PASS, "android", "", Helper.getDeviceId(login));
        ProfileActivity profile = launch(nextStarted(ProfileActivity.class));
        profile.findViewById(R.id.nextBtn).performClick();
        return profile;
    }

    @Test
    public void profileAsksForTheCodeUntilTheEmailIsVerified() throws Exception {
        ProfileActivity profile = profile();
        assertEquals(FIRST, ((TextView) profile.findViewById(R.id.email)).getText().toString());
        assertEquals(FIRST, nextStarted(ConfirmCodeActivity.class).getStringExtra("email"));
        // While the email is unverified, the app must not yet mark the session as logged in.
        assertFalse(new OmegaPreferences(app).getsetLoggedIn());

        BackendStub.user(FIRST).addProperty("verified", 1);
        profile.findViewById(R.id.nextBtn).performClick();
        List<Intent> started = startedUntil(ChangePasswordActivity.class);
        // Once the email is verified, next starts these four screens in this order; the last is
        // the password change, which the extra checked below flags as mandatory.
        assertEquals(Arrays.asList(MainActivity.class.getName(), SecurityQuestionsListActivity.class.getName(),
                CurrencyActivity.class.getName(), ChangePasswordActivity.class.getName()),
                started.stream().map(i -> i.getComponent().getClassName()).collect(Collectors.toList()));
        assertEquals(1, started.get(3).getIntExtra("mandatory_change", 0));
        assertTrue(new OmegaPreferences(app).getsetLoggedIn());
    }

    @Test
    public void emailCodeRefusesAWrongOneResendsAndVerifies() throws Exception {
        profile();
        ConfirmCodeActivity confirm = launch(nextStarted(ConfirmCodeActivity.class));
        EditText code = confirm.findViewById(R.id.etcode);
        View submit = confirm.findViewById(R.id.submitCodeBtn);
        submit.performClick();
        // Submitting an empty code sets the required-fields error on the field instead of reaching
        // the backend.
        assertEquals(confirm.getString(R.string.required_fields), String.valueOf(code.getError()));
        code.setText("abc");
        submit.performClick();
        assertEquals("The code is not valid", message(nextAlert(null)));

        TextView resend = confirm.findViewById(R.id.resendcode);
        resend.performClick();
        waitFor(() -> !resend.isEnabled());
        assertEquals("A new code has been sent to " + FIRST, ShadowToast.getTextOfLatestToast());
        // The spaces around the code are deliberate: the padded code is still accepted, so the
        // input must be trimmed before it is checked.
        code.setText(" " + BackendStub.lastCode(FIRST) + " ");
        submit.performClick();
        startedUntil(MainActivity.class);
        assertEquals(1, BackendStub.user(FIRST).get("verified").getAsInt());
        assertTrue(new OmegaPreferences(app).getsetLoggedIn());
    }
}

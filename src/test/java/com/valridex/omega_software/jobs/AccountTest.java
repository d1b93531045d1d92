/*
 * Each test logs in as the owner through AppTestBase.logIn against BackendStub, which startBackEnd
 * has just reset, so the expected names and numbers are the owner's seeded data. The first test
 * reads the account fields and then walks the screen's exits in order: the optional password
 * change, the security questions behind a password prompt, and logout. The second checks that a
 * new email needs a matching confirmation and is applied only with the code BackendStub recorded
 * for it. The third changes the name through the provider and expects the open account screen to
 * follow.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.AccountActivity;
import com.valridex.omega_software.activity.ChangeEmailActivity;
import com.valridex.omega_software.activity.ChangePasswordActivity;
import com.valridex.omega_software.activity.LoginActivity;
import com.valridex.omega_software.activity.SecurityQuestionsListActivity;
import com.valridex.omega_software.activity.SubmitEmailCodeActivity;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.stub.BackendStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Account screen, change email, edit name. */
public class AccountTest extends AppTestBase {

    @Test
    public void accountShowsDetailsAndLeadsToPasswordQuestionAndLogout() throws Exception {
        // Set before logging in so the final assertions can show that logout clears the session
        // and the logged-in flag but keeps this name.
        OmegaPreferences prefs = new OmegaPreferences(app);
        prefs.setLastLoggedInUsername(OWNER);
        AccountActivity account = account();
        assertEquals("Nadia Haddad", text(account, R.id.profileName));
        assertEquals("Cedar Dining Group", text(account, R.id.companyName));
        // These expected values come from the owner's record in BackendStub after the reset, so
        // editing that data means editing these lines.
        assertEquals("500", text(account, R.id.customerId));
        assertEquals("70123456", text(account, R.id.phone));
        assertEquals("2031-12-31", text(account, R.id.expirydateValueTxt));

        account.findViewById(R.id.changePassButton).performClick();
        // From the account screen the password change is optional: the extra is 0.
        // ChangePasswordTest passes 1 for a forced change, and the default of -1 here would show
        // that the extra is missing.
        assertEquals(0, nextStarted(ChangePasswordActivity.class).getIntExtra("mandatory_change", -1));

        // The current newest alert is kept so that nextAlert waits for one shown after the tap
        // rather than returning an older dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        account.findViewById(R.id.editSecurityQuestButton).performClick();
        AlertDialog prompt = nextAlert(before);
        // Confirming with the password field still empty must not go on; the test expects a second
        // prompt with the same title.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog again = nextAlert(prompt);
        assertEquals(title(prompt), title(again));
        ((EditText) shadowOf(again).getView()).setText(OWNER_PASS);
        // With the owner's real password typed into the repeated prompt, confirming opens the
        // security questions list.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextStarted(SecurityQuestionsListActivity.class);
        // Waits for any busy dialog from that password check to close, so the logout tap that
        // follows is not hidden behind it.
        settle();

        account.findViewById(R.id.logoutButton).performClick();
        // Passing `again` as the previous alert makes sure the dialog returned is the logout
        // confirmation and not the password prompt.
        AlertDialog confirm = nextAlert(again);
        assertEquals(account.getString(R.string.logout), title(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextStarted(LoginActivity.class);
        // After logout the stored session is gone and the logged-in flag is false, while the last
        // username set at the start survives.
        assertNull(prefs.getXsession());
        assertFalse(prefs.getsetLoggedIn());
        assertEquals(OWNER, prefs.getLastLoggedInUsername());
    }

    @Test
    public void newEmailIsConfirmedTwiceThenChangedWithTheEmailedCode() throws Exception {
        // Only the logged-in session is needed here, so the account screen this returns goes
        // unused.
        account();
        String email = "nadia@omega.test";
        ChangeEmailActivity change = launch(ChangeEmailActivity.class);
        ((TextView) change.findViewById(R.id.etEmail)).setText(email);
        ((TextView) change.findViewById(R.id.etConfirmEmail)).setText("nadia@omega.tst");
        // The confirmation differs from the address by one letter, so the tap must stop at the
        // toast and must not start the code screen.
        change.findViewById(R.id.changeEmailButton).performClick();
        assertEquals(change.getString(R.string.confirmemailcorrectly), ShadowToast.getTextOfLatestToast());
        ((TextView) change.findViewById(R.id.etConfirmEmail)).setText(email);
        // With both fields equal, the tap leads on to SubmitEmailCodeActivity, which nextStarted
        // checks below.
        change.findViewById(R.id.changeEmailButton).performClick();

        SubmitEmailCodeActivity submit = launch(nextStarted(SubmitEmailCodeActivity.class));
        ((TextView) submit.findViewById(R.id.etCode)).setText(BackendStub.lastCode(email));
        // The code typed is the last one BackendStub issued for the new address, so this submit is
        // expected to succeed.
        submit.findViewById(R.id.submitCodeButton).performClick();
        settle();
        // Once the change is applied, the old address no longer finds a user and the record is
        // stored under the new address.
        assertNull(BackendStub.user(OWNER));
        assertEquals(email, BackendStub.user(email).getAsJsonObject("profile").getAsJsonObject("user")
                .get("user_name_email").getAsString());
    }

    @Test
    public void changedNameShowsOnTheAccountScreen() throws Exception {
        AccountActivity account = account();
        // Calls the provider directly with the stored session instead of going through a form;
        // settle then waits for the reply, and the open account screen is expected to show the new
        // full name.
        Helper.getProvider(account).changeProfile(new OmegaPreferences(app).getXsession(), "Nadia", "Khoury");
        settle();
        assertEquals("Nadia Khoury", text(account, R.id.profileName));
        assertEquals("Khoury", BackendStub.user(OWNER).getAsJsonObject("profile").getAsJsonObject("user")
                .get("last_name").getAsString());
    }

    /**
     * Logs in, waits for the home screen's server calls to finish, then opens the account screen
     * on that session.
     */
    private AccountActivity account() throws Exception {
        logIn(OWNER, OWNER_PASS);
        settle();
        return launch(AccountActivity.class);
    }

    /**
     * Reads a field's current text as a String so it can be compared with assertEquals.
     */
    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

/*
 * Walks a forced password change (mandatory_change 1) through its failure cases before it
 * succeeds. Back must not close the screen. A confirmation that does not match is refused with a
 * toast, a wrong old password fails with BackendStub's stored password unchanged, and the right
 * old password changes it and finishes the screen.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.ChangePasswordActivity;
import com.valridex.omega_software.stub.BackendStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Change password. */
public class ChangePasswordTest extends AppTestBase {

    @Test
    public void passwordChangesOnlyWithTheOldOneAndAMatchingConfirmation() throws Exception {
        ChangePasswordActivity screen = launch(new Intent(logIn(OWNER, OWNER_PASS), ChangePasswordActivity.class)
                .putExtra("mandatory_change", 1));
        // With the change forced, back is expected to leave the screen open.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        EditText old = screen.findViewById(R.id.etOldPassword);
        EditText pass = screen.findViewById(R.id.etPassword);
        EditText confirm = screen.findViewById(R.id.etConfirmPassword);
        old.setText("Owner#2023");
        pass.setText("New#2025");
        confirm.setText("New#2026");
        screen.findViewById(R.id.submitPassButton).performClick();
        // The new password and its confirmation differ, so the app shows the toast and the stored
        // password stays the same.
        assertEquals(screen.getString(R.string.confirmpasscorrectly), ShadowToast.getTextOfLatestToast());

        confirm.setText("New#2025");
        screen.findViewById(R.id.submitPassButton).performClick();
        // The old password is wrong, so the wait is for the failure toast that arrives through the
        // main looper.
        waitFor(() -> "Change password failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(OWNER_PASS, BackendStub.user(OWNER).get("password").getAsString());

        old.setText(OWNER_PASS);
        screen.findViewById(R.id.submitPassButton).performClick();
        // The screen finishing is the sign of success; the stored password is then checked against
        // the new one.
        waitFor(screen::isFinishing);
        assertEquals("New#2025", BackendStub.user(OWNER).get("password").getAsString());
    }
}

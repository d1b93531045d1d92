/*
 * Runs the forgot-password flow from the login screen: it requests a code for the owner's email,
 * enters the stub's last code with a new password twice, and then logs in with that password.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.ForgetPasswordActivity;
import com.valridex.omega_software.activity.LoginActivity;
import com.valridex.omega_software.stub.BackendStub;

import org.junit.Test;

/** Forgot password. */
public class PasswordResetTest extends AppTestBase {

    @Test
    public void emailedCodeResetsThePasswordAndTheNewOneLogsIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.forgotPasswordTxt).performClick();
        ForgetPasswordActivity forget = launch(nextStarted(ForgetPasswordActivity.class));
        ((TextView) forget.findViewById(R.id.etEmail)).setText(OWNER);
        forget.findViewById(R.id.sendCodeButton).performClick();
        settle();
        // Once the code is sent, the email form is hidden and the reset form replaces it on the
        // same screen.
        assertEquals(View.GONE, forget.findViewById(R.id.emailRelativeLayout).getVisibility());
        assertEquals(View.VISIBLE, forget.findViewById(R.id.changePasswordRelativeLayout).getVisibility());

        ((TextView) forget.findViewById(R.id.etCode)).setText(BackendStub.lastCode(OWNER));
        ((TextView) forget.findViewById(R.id.etPassword)).setText("Fresh#2025");
        ((TextView) forget.findViewById(R.id.etConfirmPassword)).setText("Fresh#2025");
        forget.findViewById(R.id.resetPasswordButton).performClick();
        settle();
        // A successful reset closes the screen, and the login below shows that the stub now
        // accepts the new password.
        assertTrue(forget.isFinishing());
        logIn(OWNER, "Fresh#2025");
    }
}

/*
 * Covers the security-question flows against BackendStub: picking and answering a question in
 * SecurityQuestionsListActivity, skipping it, and answering the question asked after login when
 * the setting is on. Each test reads the stub's stored user afterwards to confirm what reached the
 * server. The first test also makes the question load fail once, to check validation before the
 * spinner has any data.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.AnswerSecurityQuestionActivity;
import com.valridex.omega_software.activity.LoginActivity;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.activity.SecurityQuestionsListActivity;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.stub.BackendStub;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Choose and answer a security question. */
public class SecurityQuestionTest extends AppTestBase {

    /**
     * Digs profile.user out of the stub record for this email. Other fields, such as answer, sit
     * on the top-level record instead.
     */
    private JsonObject profileUser(String email) {
        return BackendStub.user(email).getAsJsonObject("profile").getAsJsonObject("user");
    }

    @Test
    public void chosenQuestionIsAnswered() throws Exception {
        logIn(OWNER, OWNER_PASS);
        settle();
        // Until the questions arrive, an answer alone is not enough.
        BackendStub.failNext("/Tools/GetSecurityQuestions");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        SecurityQuestionsListActivity unloaded = launch(SecurityQuestionsListActivity.class);
        // Waits for the error alert from the failed load before filling the form.
        nextAlert(before);
        EditText alone = unloaded.findViewById(R.id.questionanswerEditText);
        alone.setText("Blue");
        unloaded.findViewById(R.id.answerButton).performClick();
        assertEquals(unloaded.getString(R.string.required_fields), String.valueOf(alone.getError()));

        // This launch loads normally, and the stub offers three questions.
        SecurityQuestionsListActivity list = launch(SecurityQuestionsListActivity.class);
        Spinner spinner = list.findViewById(R.id.questionSpinner);
        waitFor(() -> spinner.getAdapter() != null);
        assertEquals(3, spinner.getAdapter().getCount());
        // Index 2 is the third question, which the stub stores with id 3, as checked below.
        spinner.setSelection(2);
        EditText answer = list.findViewById(R.id.questionanswerEditText);
        View save = list.findViewById(R.id.answerButton);
        // An answer of one space is rejected just like an empty one.
        answer.setText(" ");
        save.performClick();
        assertEquals(list.getString(R.string.required_fields), String.valueOf(answer.getError()));
        answer.setText("Blue");
        save.performClick();
        // The save counts as done once the activity finishes, and only then are the stub and the
        // preferences checked.
        waitFor(list::isFinishing);
        assertEquals("Blue", BackendStub.user(OWNER).get("answer").getAsString());
        assertEquals(3, profileUser(OWNER).getAsJsonObject("security_question").get("id").getAsInt());
        // The local flag is set as well as the server record.
        assertTrue(new OmegaPreferences(app).getHasSecurityQuestion());
    }

    @Test
    public void skipDropsTheQuestion() throws Exception {
        logIn(SECURE, SECURE_PASS);
        SecurityQuestionsListActivity list = launch(SecurityQuestionsListActivity.class);
        list.findViewById(R.id.skipTxt).performClick();
        waitFor(list::isFinishing);
        // Skipping makes the stub record has_security_question as 0 for SECURE, whose question is
        // shown in the login test below.
        assertEquals(0, profileUser(SECURE).get("has_security_question").getAsInt());
    }

    @Test
    public void questionAskedAtLoginNeedsTheRightAnswer() throws Exception {
        // Turning this on before launch is what makes login ask the question.
        new OmegaPreferences(app).setSettingsSecurityQuestionEnabled(true);
        LoginActivity login = launch(LoginActivity.class);
        // Calls login on the provider directly, without going through the form.
        Helper.getProvider(login).login(SECURE, SECURE_PASS, "android", "", Helper.getDeviceId(login));
        // Login starts MainActivity first and then the question screen, so index 0 is home and
        // index 1 is launched to be answered.
        List<Intent> started = startedUntil(AnswerSecurityQuestionActivity.class);
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        AnswerSecurityQuestionActivity ask = launch(started.get(1));
        assertEquals("What was the name of your first pet?",
                ((TextView) ask.findViewById(R.id.VerifyQuestionValueTxt)).getText().toString());
        EditText answer = ask.findViewById(R.id.verifyQuestionanswerEditText);
        View verify = ask.findViewById(R.id.verifyAnswerButton);
        answer.setText("Tom");
        verify.performClick();
        // Tom is not the stored answer, so a Wrong answer toast appears and the screen stays open.
        waitFor(() -> "Wrong answer".equals(ShadowToast.getTextOfLatestToast()));
        answer.setText("rex");
        verify.performClick();
        // rex is accepted: home starts and the question screen finishes.
        nextStarted(MainActivity.class);
        assertTrue(ask.isFinishing());
    }
}

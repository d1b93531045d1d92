/*
 * Forces a single server failure through BackendStub at two points, first on the login call and
 * then on the live-sales summary after a good login. Each failure must open ServerDoneActivity,
 * whose back button finishes it.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertTrue;

import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.LoginActivity;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.activity.ServerDoneActivity;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.stub.BackendStub;

import org.junit.Test;

/** A server error on login or on the home summary opens ServerDoneActivity. */
public class ServerErrorTest extends AppTestBase {

    @Test
    public void serverErrorOnLoginOrSummaryShowsServerDone() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        BackendStub.failNext("/Auth/Login");
        Helper.getProvider(login).login(OWNER, OWNER_PASS, "android", "", Helper.getDeviceId(login));
        nextStarted(ServerDoneActivity.class);

        // failNext is armed before logIn, so the summary request made once home loads is the one
        // that fails.
        BackendStub.failNext("/Sales/GetSalesLiveSummary");
        logIn(OWNER, OWNER_PASS);
        ServerDoneActivity done = launch(nextStarted(ServerDoneActivity.class));
        done.findViewById(R.id.backButton).performClick();
        assertTrue(done.isFinishing());
    }
}

/*
 * Opens the inbox from the home toolbar and checks the unread badge, the message list, read
 * marking and long-press deletion against the inbox that the backend stub stores.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.InboxActivity;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.stub.BackendStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The inbox. */
public class InboxTest extends AppTestBase {

    @Test
    public void inboxListsMarksReadAndDeletesOnLongPress() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        settle();
        TextView badge = main.findViewById(R.id.inboxBadge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The owner starts with two unread messages out of the three listed below.
        assertEquals("2", badge.getText().toString());

        main.findViewById(R.id.inboxImageView).performClick();
        InboxActivity inbox = launch(nextStarted(InboxActivity.class));
        ListView list = inbox.findViewById(R.id.inboxesListView);
        // Opening the inbox hides the badge, and both that and the list adapter arrive
        // asynchronously, hence the combined wait.
        waitFor(() -> list.getAdapter() != null && badge.getVisibility() == View.INVISIBLE);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Monthly report ready", ((TextView) row.findViewById(R.id.subjectTxt)).getText().toString());
        assertEquals("Your April report is ready.",
                ((TextView) row.findViewById(R.id.inboxMsgTxt)).getText().toString().trim());
        // Once the inbox has opened, the stub holds the first message as read.
        assertEquals(1, BackendStub.user(OWNER).getAsJsonArray("inbox").get(0).getAsJsonObject().get("read").getAsInt());

        // The dialog shown before the long press is kept, so nextAlert can pick out the newer
        // confirmation dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        AlertDialog confirm = nextAlert(before);
        assertEquals(inbox.getString(R.string.alertremoveitem), message(confirm));
        // Confirming deletes the message in the stub as well as in the list, so the second message
        // moves to the top.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("New branch online",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.subjectTxt)).getText().toString());
        assertEquals(2, BackendStub.user(OWNER).getAsJsonArray("inbox").size());
    }
}

/*
 * Logs in as the owner, checks the home screen's complaint badge, and opens the complaints list
 * from the drawer. It then checks two row views: a fresh one, and one built on row 1's recycled
 * view. Through the row dialogs it opens the first complaint to a department and user, then
 * resolves the second with a comment. Each server reply is awaited by polling the adapter's
 * Complaint items for the new status number, because the list updates on the main looper.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.ComplaintActivity;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.connectivity.modules.results.Complaints.Complaint;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Complaints, opened to a department and user, then resolved. */
public class ComplaintTest extends AppTestBase {

    @Test
    public void complaintsListOpenAndResolve() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        settle();
        TextView badge = main.findViewById(R.id.complaintBadge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge is expected to show the same count as the list below, 2.
        assertEquals("2", badge.getText().toString());

        drawer(main, "Complaints");
        ComplaintActivity screen = launch(nextStarted(ComplaintActivity.class));
        settle();
        ListView list = screen.findViewById(R.id.complaintesListView);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Rami Khoury", ((TextView) row.findViewById(R.id.nameValueTxt)).getText().toString());
        assertEquals("Beirut Downtown", ((TextView) row.findViewById(R.id.branchValueTxt)).getText().toString());
        // Building row 0 on row 1's recycled view checks that the assigned-user field is hidden
        // for row 0 rather than left showing from the reused view.
        View recycled = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
        assertEquals(View.GONE, recycled.findViewById(R.id.userAssignedValueTxt).getVisibility());

        // The current newest alert is kept so that nextAlert returns only the dialog the open
        // button shows.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        row.findViewById(R.id.openbutton).performClick();
        AlertDialog open = nextAlert(before);
        ((Spinner) open.findViewById(R.id.departmentSpinner)).setSelection(2);
        ((Spinner) open.findViewById(R.id.userSpinner)).setSelection(0);
        // The department at spinner index 2 and the first user are chosen before confirming.
        open.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Status 1 marks the complaint as opened; the row is then rebuilt so it reflects the
        // updated item.
        waitFor(() -> ((Complaint) list.getAdapter().getItem(0)).getStatus_id() == 1);
        row = list.getAdapter().getView(0, null, list);
        assertEquals("Karim Saad", ((TextView) row.findViewById(R.id.userAssignedValueTxt)).getText().toString());
        // An opened complaint shows its assigned user, and its open button is invisible but still
        // takes up its space.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.openbutton).getVisibility());

        View second = list.getAdapter().getView(1, null, list);
        second.findViewById(R.id.resolvebutton).performClick();
        // The open dialog is passed as the previous alert so the resolve dialog is told apart from
        // it.
        AlertDialog resolve = nextAlert(open);
        ((EditText) resolve.findViewById(R.id.commentEditText)).setText("Table cleaned, guest called back");
        resolve.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Status 2 marks the complaint as resolved, and the typed comment is expected back as the
        // item's action taken.
        waitFor(() -> ((Complaint) list.getAdapter().getItem(1)).getStatus_id() == 2);
        assertEquals("Table cleaned, guest called back", ((Complaint) list.getAdapter().getItem(1)).getAction_taken());
    }
}

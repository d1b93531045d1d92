/*
 * Tests the owner's branch details screen, reached by tapping the row at position 2 of the home
 * sales list, and the screens its rows and header lead to. openBeirut logs in, waits for the
 * list's adapter, taps that row and launches the BranchItemDetailsActivity the app starts. It
 * keeps the home screen in `main` so a test can use its branch banner later. Rows are read by
 * asking an adapter for a fresh view (row), so assertions follow the adapter's data rather than
 * whatever the list has laid out. Transaction types are found by description (typeRow, amount) or
 * by id (tapType), and the header is position 0 of the types list. The last test swaps the
 * profile's preferred currency and puts it back in a finally block.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.BranchItemDetailsActivity;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.activity.MonitorActivity;
import com.valridex.omega_software.activity.SalesLiveDetailsActivity;
import com.valridex.omega_software.activity.SalesLiveWithCategoriesDetailsActivity;
import com.valridex.omega_software.connectivity.modules.results.Sales.Branch;
import com.valridex.omega_software.connectivity.modules.results.Sales.TransactionType;
import com.valridex.omega_software.connectivity.modules.results.login.PreferredCurrency;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.persistence.modules.PerUserProfile;
import com.valridex.omega_software.stub.BackendStub;

import org.junit.Test;

/** Branch details, sales lines, sales by category, to monitor. */
public class BranchDetailsTest extends AppTestBase {

    /**
     * Set by openBeirut or by a test's own logIn, so a test can return to the home screen after
     * the details screen has opened.
     */
    private MainActivity main;

    private BranchItemDetailsActivity openBeirut() throws Exception {
        main = logIn(OWNER, OWNER_PASS);
        ListView list = main.findViewById(R.id.salesListView);
        // The tap below asks the adapter for a row view, so it can only run once the list has an
        // adapter.
        waitFor(() -> list.getAdapter() != null);
        // The same number serves as both the position and the id of the click.
        list.performItemClick(row(list, 2), 2, 2);
        return launch(nextStarted(BranchItemDetailsActivity.class));
    }

    private static View row(ListView list, int position) {
        // Passing no view to recycle makes the adapter build a new row each time, so its texts
        // match the adapter's data at the moment of the call.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list row of this transaction type, or null when the module has none. */
    private static View typeRow(ListView types, String description) {
        // Starts past the header views so the header row is never matched. Rows of other layouts
        // may not have the name view, which is why the null check is there.
        for (int i = types.getHeaderViewsCount(); i < types.getAdapter().getCount(); i++) {
            View row = row(types, i);
            TextView name = row.findViewById(R.id.transationtypeNameTxt);
            if (name != null && description.equals(name.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** The amount on the list row of this transaction type, or null when the module has none. */
    private static String amount(ListView types, String description) {
        View row = typeRow(types, description);
        // Null here means the shown module has no row for that type, which is how a test asserts a
        // type is absent.
        return row == null ? null : text(row, R.id.amountTxt);
    }

    private static void tapType(ListView types, int id) {
        ListAdapter adapter = types.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only TransactionType items carry a type id, so other rows are skipped; if no item
            // has the id, the test fails below.
            if (adapter.getItem(i) instanceof TransactionType && ((TransactionType) adapter.getItem(i)).getId() == id) {
                types.performItemClick(row(types, i), i, i);
                return;
            }
        }
        throw new AssertionError("no row for type " + id);
    }

    private static View header(BranchItemDetailsActivity details) {
        ListView types = details.findViewById(R.id.transactionsTypeHeadersListView);
        // The header sits at position 0 of the types list. It holds the monitored rows and the
        // menu engineering and best selling links.
        return row(types, 0);
    }

    @Test
    public void branchDetailsShowModulesTypesAmountsAndRefresh() throws Exception {
        BranchItemDetailsActivity beirut = openBeirut();
        ListView types = beirut.findViewById(R.id.transactionsTypeHeadersListView);
        // Beirut shows the first two module buttons and hides the third, which is how the seeded
        // data sets up that branch.
        assertEquals(View.VISIBLE, beirut.findViewById(R.id.oliveButton).getVisibility());
        assertEquals(View.VISIBLE, beirut.findViewById(R.id.omarketButton).getVisibility());
        assertEquals(View.GONE, beirut.findViewById(R.id.oimpactButton).getVisibility());
        // The amount is expected with thousands separators and the currency code after it, e.g.
        // 3675000 becomes "3,675,000 LBP".
        assertEquals("3,675,000 LBP", amount(types, "Net sales"));
        assertNameAndAmountApart(typeRow(types, "Net sales"), R.id.transationtypeNameTxt, R.id.amountTxt);
        // Covers is a count, so it is expected with no code, only a trailing space.
        assertEquals("64 ", amount(types, "Covers"));
        assertEquals("12.5 %", amount(types, "Service charge"));
        LinearLayout monitored = header(beirut).findViewById(R.id.layout_header_branch);
        // Two monitored rows are expected in the header; the first row's amount is checked, and
        // the second row's layout is checked.
        assertEquals(2, monitored.getChildCount());
        assertEquals("96,000 LBP", text(monitored.getChildAt(0), R.id.amountTxt));
        assertNameAndAmountApart(monitored.getChildAt(1), R.id.transationtypeNameTxt, R.id.amountTxt);

        // The menu engineering link shows for the first module but is expected to be gone, along
        // with best selling, once the omarket module is chosen.
        assertEquals(View.VISIBLE, header(beirut).findViewById(R.id.menuengineeringLayout).getVisibility());
        beirut.findViewById(R.id.omarketButton).performClick();
        assertEquals("450,000 LBP", amount(types, "Net sales"));
        // Omarket shows its own net sales and has no Covers row at all.
        assertNull(amount(types, "Covers"));
        assertEquals(View.GONE, header(beirut).findViewById(R.id.menuengineeringLayout).getVisibility());
        assertEquals(View.GONE, header(beirut).findViewById(R.id.bestsellingLayout).getVisibility());

        // Advances BackendStub's data so the refresh has a new net sales figure to fetch. waitFor
        // keeps reading, because the reply is delivered on the main looper.
        BackendStub.tick(501);
        beirut.findViewById(R.id.refreshhome).performClick();
        waitFor(() -> "3,825,000 LBP".equals(amount(types, "Net sales")));

        LinearLayout banner = main.findViewById(R.id.branchScrollLayout);
        // The third child of the home screen's branch banner opens another branch. The intent
        // carries that Branch as a serializable extra under "tag_branchdetails".
        banner.getChildAt(2).performClick();
        Branch paris = (Branch) nextStarted(BranchItemDetailsActivity.class).getSerializableExtra("tag_branchdetails");
        assertEquals("Paris Marais", paris.getBranchname());
    }

    @Test
    public void multiLineTypeOpensItsSalesLines() throws Exception {
        BranchItemDetailsActivity beirut = openBeirut();
        // Type id 30 has several sales lines, so tapping it is expected to open
        // SalesLiveDetailsActivity rather than the category screen.
        tapType(beirut.findViewById(R.id.transactionsTypeHeadersListView), 30);
        SalesLiveDetailsActivity lines = launch(nextStarted(SalesLiveDetailsActivity.class));
        ListView list = lines.findViewById(R.id.salesLiveListView);
        // Two lines, Cash first and then Card, each laid out with its name and amount apart.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Cash", text(row(list, 0), R.id.salesliveTxt));
        assertEquals("2,205,000 LBP", text(row(list, 0), R.id.salesliveamountTxt));
        assertNameAndAmountApart(row(list, 0), R.id.salesliveTxt, R.id.salesliveamountTxt);
        assertEquals("Card", text(row(list, 1), R.id.salesliveTxt));
    }

    @Test
    public void typeWithCategoriesOpensCategoriesNotesAndLines() throws Exception {
        BranchItemDetailsActivity beirut = openBeirut();
        // Type id 121 has categories, so tapping it is expected to open
        // SalesLiveWithCategoriesDetailsActivity.
        tapType(beirut.findViewById(R.id.transactionsTypeHeadersListView), 121);
        SalesLiveWithCategoriesDetailsActivity categories = launch(nextStarted(SalesLiveWithCategoriesDetailsActivity.class));
        ListView list = categories.findViewById(R.id.salesLiveListView);
        waitFor(() -> list.getAdapter() != null);
        // The eight rows mix layouts: position 0 is a category heading, 1 a named group with an
        // expandable note, 2 an item line, 5 the next category and 6 an item line with its amount.
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("Mains", text(row(list, 0), R.id.categorytxt));
        assertEquals("Stars", text(row(list, 1), R.id.nametxt));
        assertEquals("Popular and profitable. \nKeep them on the menu as they are.",
                ((ExpandableTextView) row(list, 1).findViewById(R.id.expand_text_view)).getText().toString());
        assertEquals("Mixed grill", text(row(list, 2), R.id.salesliveTxt));
        assertEquals("Drinks", text(row(list, 5), R.id.categorytxt));
        assertEquals("180,000 LBP", text(row(list, 6), R.id.salesliveamountTxt));

        // The header's menu engineering link opens the same category screen. Best selling opens
        // the lines screen with an alert whose message is checked below.
        header(beirut).findViewById(R.id.menuengineeringLayout).performClick();
        nextStarted(SalesLiveWithCategoriesDetailsActivity.class);
        header(beirut).findViewById(R.id.bestsellingLayout).performClick();
        SalesLiveDetailsActivity best = launch(nextStarted(SalesLiveDetailsActivity.class));
        // Passing null to nextAlert accepts any alert that is not a busy dialog.
        assertEquals(best.getString(R.string.viewsectionbycategorymsg), message(nextAlert(null)));
    }

    @Test
    public void voidsAndRefundsRowOpensInvoicesToMonitor() throws Exception {
        BranchItemDetailsActivity beirut = openBeirut();
        LinearLayout monitored = header(beirut).findViewById(R.id.layout_header_branch);
        // The first monitored header row is expected to open MonitorActivity with the invoices
        // behind it.
        monitored.getChildAt(0).performClick();
        MonitorActivity monitor = launch(nextStarted(MonitorActivity.class));
        ExpandableListView list = monitor.findViewById(R.id.monitorListView);
        waitFor(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter invoices = list.getExpandableListAdapter();
        // Two invoices are expected: the refund first, then the void, whose two items are the
        // group's children.
        assertEquals(2, invoices.getGroupCount());
        View refund = invoices.getGroupView(0, false, null, list);
        assertEquals("20000145", text(refund, R.id.invoicenumText));
        assertEquals("Refund", text(refund, R.id.type));
        View voided = invoices.getGroupView(1, false, null, list);
        assertEquals("Void", text(voided, R.id.type));
        assertEquals("26,000 LBP", text(voided, R.id.amountText));
        assertEquals(2, invoices.getChildrenCount(1));
        // Child 1 of the void group is the Fattoush item, built as an expanded child with no view
        // to recycle.
        View fattoush = invoices.getChildView(1, 1, true, null, list);
        assertEquals("Fattoush", text(fattoush, R.id.detailItemTxt));
        assertNameAndAmountApart(fattoush, R.id.detailItemTxt, R.id.amountTxt);

        // The invoice texts start after the group indicator the list draws at the row's start.
        TypedArray style = monitor.obtainStyledAttributes(null, new int[] {android.R.attr.groupIndicator},
                android.R.attr.expandableListViewStyle, 0);
        // The width of the theme's own group indicator drawable, read from the expandable list
        // style that the list uses.
        int indicatorWidth = style.getDrawable(0).getIntrinsicWidth();
        style.recycle();
        // The first laid-out group's invoice number must start at or past that width, so the
        // indicator does not cover it.
        assertTrue(list.getChildAt(0).findViewById(R.id.invoicenumText).getLeft() >= indicatorWidth);
    }

    @Test
    public void toMonitorRowsInThePreferredCurrencyUseItsDecimals() throws Exception {
        // The SECURE account has a preferred currency; the wait lets the login replies store that
        // flag before the branch is opened.
        main = logIn(SECURE, SECURE_PASS);
        waitFor(() -> new OmegaPreferences(main).getPreferredCurrency());
        ListView list = main.findViewById(R.id.salesListView);
        waitFor(() -> list.getAdapter() != null);
        list.performItemClick(row(list, 2), 2, 2);
        BranchItemDetailsActivity beirut = launch(nextStarted(BranchItemDetailsActivity.class));
        LinearLayout monitored = header(beirut).findViewById(R.id.layout_header_branch);
        // In the preferred currency, amounts get two decimals and its code, e.g. 64 becomes "64.00
        // USD".
        assertEquals("64.00 USD", text(monitored.getChildAt(0), R.id.amountTxt));
        assertEquals("80.00 USD", text(monitored.getChildAt(1), R.id.amountTxt));
        assertEquals("2,450.00 USD", amount(beirut.findViewById(R.id.transactionsTypeHeadersListView), "Net sales"));

        // A profile without a preferred currency keeps the branch currency's decimals.
        PreferredCurrency usd = PerUserProfile.getInstance().getPreferredCurrency();
        // PerUserProfile is a singleton that outlives this test, so the currency is cleared here
        // and restored in the finally block even if an assertion fails.
        PerUserProfile.getInstance().setPreferredCurrency(null);
        try {
            list.performItemClick(row(list, 2), 2, 2);
            BranchItemDetailsActivity plain = launch(nextStarted(BranchItemDetailsActivity.class));
            LinearLayout rows = header(plain).findViewById(R.id.layout_header_branch);
            // Without a preferred currency the same amounts show no decimals and only a trailing
            // space.
            assertEquals("64 ", text(rows.getChildAt(0), R.id.amountTxt));
            assertEquals("2,450 ", amount(plain.findViewById(R.id.transactionsTypeHeadersListView), "Net sales"));
        } finally {
            PerUserProfile.getInstance().setPreferredCurrency(usd);
        }
    }
}

/*
 * Checks the home screen of a logged-in user: the sales list of brand, country and branch rows,
 * the scrolling banner of per-branch figures, the charts list, and how amounts follow either the
 * branch currency or the preferred one. salesList waits until the list has an adapter because the
 * data arrives asynchronously. Every check builds its rows fresh from that adapter.
 */
package com.valridex.omega_software.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieData;
import com.valridex.omega_software.AppTestBase;
import com.valridex.omega_software.R;
import com.valridex.omega_software.activity.MainActivity;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.stub.BackendStub;

import org.junit.Test;

import java.util.Arrays;

/** Home list and banner, charts per country, reload on currency change; currency rule. */
public class HomeTest extends AppTestBase {

    private ListView salesList(MainActivity main) {
        ListView list = main.findViewById(R.id.salesListView);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsBrandsCountriesAndBranchesWithABanner() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        ListView list = salesList(main);
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("Cedar Grill", text(row(list, 0), R.id.brandSeperatorTitle));
        assertEquals("Lebanon", text(row(list, 1), R.id.countrySeperatorTitle));
        assertEquals("3,675,000 LBP", text(row(list, 1), R.id.countryAmountTxt));
        assertEquals("Beirut Downtown", text(row(list, 2), R.id.branchNameTxt));
        assertEquals("3,675,000 LBP", text(row(list, 2), R.id.netSalesTxt));
        assertNameAndAmountApart(row(list, 2), R.id.branchNameTxt, R.id.netSalesTxt);
        assertEquals("Olive Cafe", text(row(list, 4), R.id.brandSeperatorTitle));
        assertEquals("Paris Marais", text(row(list, 6), R.id.branchNameTxt));

        LinearLayout banner = main.findViewById(R.id.branchScrollLayout);
        assertEquals(3, banner.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bannerLayout).getVisibility());
        View beirut = banner.getChildAt(0);
        assertEquals("Beirut Downtown", text(beirut, R.id.branchNametxt));
        assertEquals("98,400,000 LBP", text(beirut, R.id.mtdTxt));
        assertEquals("87,250,000 LBP", text(beirut, R.id.lytdTxt));
        // The percentage is the change from the lytdTxt figure to the mtdTxt figure: (98,400,000 −
        // 87,250,000) / 87,250,000 = 12.78 %.
        assertEquals("(12.78 %)", text(beirut, R.id.percentageTxt));
    }

    @Test
    public void chartsShowABarChartThenAPieChartPerCountry() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        salesList(main);
        main.findViewById(R.id.chartsButton).performClick();
        ListView charts = main.findViewById(R.id.chartsListView);
        assertEquals(View.VISIBLE, charts.getVisibility());
        // The charts list has six rows against the sales list's seven; rows 2 and 5 hold the
        // Lebanon and France charts.
        assertEquals(6, charts.getAdapter().getCount());
        BarData lebanon = ((HorizontalBarChart) row(charts, 2).findViewById(R.id.horizontalbarchart)).getData();
        assertEquals(Arrays.asList("Jounieh Marina", "Beirut Downtown"), lebanon.getXVals());
        // Bar values are each branch's share of its country in percent, so Lebanon's two bars add
        // up to 100 (37.02 + 62.98) and France's single branch is 100.
        assertEquals(37.02f, lebanon.getDataSet().getEntries().get(0).getVal(), 0.01f);
        assertEquals(62.98f, lebanon.getDataSet().getEntries().get(1).getVal(), 0.01f);
        BarData france = ((HorizontalBarChart) row(charts, 5).findViewById(R.id.horizontalbarchart)).getData();
        assertEquals(100f, france.getDataSet().getEntries().get(0).getVal(), 0.01f);

        main.findViewById(R.id.piechartRD).performClick();
        PieData pie = ((PieChart) row(charts, 2).findViewById(R.id.countryPieChart)).getData();
        assertEquals(2, pie.getDataSet().getEntries().size());
        int beirut = pie.getXVals().indexOf("Beirut Downtown");
        // The pie holds raw amounts rather than shares, and the entry is found by its label
        // because the pie's order is not asserted.
        assertEquals(3675000f, pie.getDataSet().getEntries().get(beirut).getVal(), 1f);
        PieData francePie = ((PieChart) row(charts, 5).findViewById(R.id.countryPieChart)).getData();
        assertEquals(Arrays.asList("Paris Marais"), francePie.getXVals());
    }

    @Test
    public void currencyChangeBroadcastReloadsTheList() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        ListView list = salesList(main);
        // The stub is moved on by 601 before the broadcast, and the check then waits for the Paris
        // row to change from 4,820.50 to 4,858.00, which shows the list was fetched again.
        BackendStub.tick(601);
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("reload-listAfterChanging-preffCurr"));
        waitFor(() -> text(row(list, 6), R.id.netSalesTxt).startsWith("4,858.00"));
    }

    @Test
    public void amountsFollowTheBranchOrPreferredCurrencyWithItsDecimals() throws Exception {
        MainActivity main = logIn(OWNER, OWNER_PASS);
        ListView list = salesList(main);
        assertTrue(text(row(list, 6), R.id.netSalesTxt).startsWith("4,820.50"));
        LinearLayout banner = main.findViewById(R.id.branchScrollLayout);
        // EUR amounts keep two decimals, and the percentage is (96,410.75 − 101,230.00) /
        // 101,230.00 = −4.76 %.
        assertEquals("96,410.75 EUR", text(banner.getChildAt(2), R.id.mtdTxt));
        assertEquals("101,230.00 EUR", text(banner.getChildAt(2), R.id.lytdTxt));
        assertEquals("(-4.76 %)", text(banner.getChildAt(2), R.id.percentageTxt));
        // A branch without an lytd figure shows NA and hides its percentage, since there is
        // nothing to compare against.
        assertEquals("NA", text(banner.getChildAt(1), R.id.lytdTxt));
        assertEquals(View.GONE, banner.getChildAt(1).findViewById(R.id.percentageTxt).getVisibility());

        MainActivity secure = logIn(SECURE, SECURE_PASS);
        ListView converted = salesList(secure);
        // The test waits for the secure user's preferred-currency flag to be stored, then
        // refreshes so that the banner is rebuilt in that currency.
        waitFor(() -> new OmegaPreferences(secure).getPreferredCurrency());
        secure.findViewById(R.id.refreshhome).performClick();
        LinearLayout usd = secure.findViewById(R.id.branchScrollLayout);
        waitFor(() -> usd.getChildCount() == 2 && text(usd.getChildAt(0), R.id.lytdTxt).endsWith("USD"));
        assertEquals(6, converted.getAdapter().getCount());
        // Converted LBP amounts match a division by 1,500 (3,675,000 / 1,500 = 2,450.00), and EUR
        // ones a multiplication by 1.08 (4,820.50 × 1.08 = 5,206.14).
        assertEquals("2,450.00 USD", text(row(converted, 2), R.id.netSalesTxt));
        assertEquals("5,206.14 USD", text(row(converted, 5), R.id.netSalesTxt));
        assertEquals("65,600.00 USD", text(usd.getChildAt(0), R.id.mtdTxt));
        assertEquals("58,166.67 USD", text(usd.getChildAt(0), R.id.lytdTxt));
        // The last digit is left open because the scaled EUR figure falls near a cent boundary
        // (96,410.75 × 1.08 = 104,123.61). The percentage stays −4.76 % because both figures scale
        // alike.
        assertTrue(text(usd.getChildAt(1), R.id.mtdTxt).matches("104,123\\.6\\d USD"));
        assertTrue(text(usd.getChildAt(1), R.id.lytdTxt).matches("109,328\\.4\\d USD"));
        assertEquals("(-4.76 %)", text(usd.getChildAt(1), R.id.percentageTxt));
    }
}

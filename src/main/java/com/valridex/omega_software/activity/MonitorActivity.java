/*
 * Lists one branch's transactions of one type in an expandable list, fetched live from the CMS
 * service. onCreate reads the Branch and the TransactionType passed as serializable extras and
 * titles the toolbar with the type's description. It then posts the branch's customer id, the
 * type's id and its module id, together with the session. The reply's details become a
 * MonitorAdapter on the list, and both success and failure dismiss the provider's dialog.
 */
package com.valridex.omega_software.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.adapters.MonitorAdapter;
import com.valridex.omega_software.connectivity.modules.results.Post.GetSalesLiveByBranchDetailsPost;
import com.valridex.omega_software.connectivity.modules.results.Sales.Branch;
import com.valridex.omega_software.connectivity.modules.results.Sales.GetSalesByBranchDetailsResult;
import com.valridex.omega_software.connectivity.modules.results.Sales.TransactionType;
import com.valridex.omega_software.connectivity.service.RestClient;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.persistence.logic.HotActions;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Invoices to monitor (refunds and voids) for one branch and transaction type, each expanding to
 * its items.
 */
public class MonitorActivity extends AppCompatActivity {
    private ExpandableListView monitorListView;
    private OmegaPreferences omegaPreferences;
    private Branch branch;
    private TransactionType transactionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        // Both extras must be present. A missing transactionType throws at getDescription just
        // below, and a missing branch throws when the post is built.
        branch = (Branch) getIntent().getSerializableExtra("tag_branchdetails");
        transactionType = (TransactionType) getIntent().getSerializableExtra("tag_transactionType");
        MainToolBar mainToolBar = new MainToolBar(this, MainActivity.class, ToolbarMode.Minimized);
        mainToolBar.BuildToolbar(transactionType.getDescription());
        omegaPreferences = new OmegaPreferences(this);
        monitorListView = findViewById(R.id.monitorListView);

        // Declared final so the anonymous callback can call dismissDialog on it after the request
        // returns.
        final HotActions action = Helper.getProvider(this);
        // The branch's customer id is sent as the customer id, as for the category details.
        GetSalesLiveByBranchDetailsPost post = new GetSalesLiveByBranchDetailsPost(branch.getCustomer_id(),
                transactionType.getId(), transactionType.getModule_id());
        // The request is asynchronous, so the list has no adapter and shows nothing until success
        // runs.
        RestClient.getInstance(this).getCMSService().getSalesLiveByBranchDetails(post, omegaPreferences.getXsession(),
                new Callback<GetSalesByBranchDetailsResult>() {
                    @Override
                    public void success(GetSalesByBranchDetailsResult result, Response response) {
                        // MonitorActivity.this is needed here because a plain this would be the
                        // callback. The same branch the screen received is handed to the adapter.
                        monitorListView.setAdapter(new MonitorAdapter(MonitorActivity.this,
                                result.getResponse().getDetails(), branch));
                        action.dismissDialog();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure the list is left without an adapter and no message is shown
                        // here; only the dialog is closed.
                        action.dismissDialog();
                    }
                });
    }
}

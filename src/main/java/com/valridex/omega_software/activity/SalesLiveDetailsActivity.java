/*
 * Lists the live sales items of one transaction type at one branch, both taken from Serializable
 * intent extras, in a ListView under a minimized toolbar titled with the type's description. The
 * adapter gets the type's sales_live list and the branch, and draws each row with the
 * item_saleslive layout. For two specific type ids, an OK alert is shown once the list is set up.
 */
package com.valridex.omega_software.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.adapters.SalesItemNoCategories;
import com.valridex.omega_software.connectivity.modules.results.Sales.Branch;
import com.valridex.omega_software.connectivity.modules.results.Sales.TransactionType;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;

public class SalesLiveDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private ListView salesLiveListView;
    private TransactionType transactionType;
    private Branch branch;
    private int showDialog;
    private SalesItemNoCategories adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_item_details);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.omegablack));
        }

        // Neither extra is null-checked. If tag_transactionType is absent, getDescription below
        // throws NullPointerException, while a missing branch is passed on to the adapter as null.
        branch=(Branch)getIntent().getSerializableExtra("tag_branchdetails");
        transactionType=(TransactionType)getIntent().getSerializableExtra("tag_transactionType");

        MainToolBar mainToolBar = new MainToolBar(this,MainActivity.class,ToolbarMode.Minimized);

        mainToolBar.BuildToolbar(transactionType.getDescription());

        salesLiveListView = findViewById(R.id.salesLiveListView);


        // The screen reuses the menu item details layout, which must contain the salesLiveListView
        // found above.
        adapter = new SalesItemNoCategories(this, R.layout.item_saleslive, transactionType.getSales_live(),branch);
        salesLiveListView.setAdapter(adapter);
        // Suggest viewing these transaction types by category
        if(transactionType.getId()==121 || transactionType.getId()==99)
            Helper.prepareOkAlert(this,getString(R.string.viewsectionbycategorymsg), "");

    }

    @Override
    public void onClick(View v) {


    }

}

/*
 * Shows one branch's live sales, grouped by the branch's modules. onCreate reads the Branch passed
 * under "tag_branchdetails", shows its update date and reveals one segment button per module. It
 * then binds the first module through onCheckedChanged, which hands the matching Module to
 * bindAdapterData. bindAdapterData rebuilds the list adapter, the two shortcut tiles and the
 * summary strip inside the shared headerView. Rows, tiles and the strip's monitor row open detail
 * activities that carry the branch and a TransactionType. The swipe gesture and the refresh icon
 * both call getBranchSales, which replaces the branch field and repeats the module setup when the
 * reply status is "OK".
 */
package com.valridex.omega_software.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valridex.omega_software.R;
import com.valridex.omega_software.adapters.TransactionTypeHeaderAdapter;
import com.valridex.omega_software.connectivity.modules.results.Post.GetSalesLiveByBranchPost;
import com.valridex.omega_software.connectivity.modules.results.Sales.Branch;
import com.valridex.omega_software.connectivity.modules.results.Sales.CurrencyRate;
import com.valridex.omega_software.connectivity.modules.results.Sales.Module;
import com.valridex.omega_software.connectivity.modules.results.Sales.SalesLive;
import com.valridex.omega_software.connectivity.modules.results.Sales.TransactionType;
import com.valridex.omega_software.connectivity.modules.results.Sales.TransactionTypeHeader;
import com.valridex.omega_software.connectivity.modules.results.SalesByBranch.GetSalesLiveByBranchResult;
import com.valridex.omega_software.connectivity.service.RestClient;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.persistence.logic.HotActions;
import com.valridex.omega_software.persistence.modules.PerUserProfile;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;
import com.valridex.omega_software.ui.AwesomeRadioButton;
import com.valridex.omega_software.ui.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity is its own listener for clicks, segment changes and swipe refresh. onCreate
 * registers all three before it binds the first module.
 */
public class BranchItemDetailsActivity extends AppCompatActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,SwipeRefreshLayout.OnRefreshListener{

    private LinearLayout layout_header_branch;
    /**
     * Inflated once in onCreate and added to the list only on the first bind. Later binds refill
     * layout_header_branch inside it instead of building a new header.
     */
    private View headerView;
    private TextView emptyMsgTxt,dateTxt,tomonitorTxt;
    private ImageView refreshImgView, inboxImageView;
    private Button infoBtn;
    private RelativeLayout tomonitorRelLayout,menuengineeringLayout,bestsellingLayout;
     private AwesomeRadioButton omarketButton,oimpactButton,otelButton,oliveButton;
    private ImageView omegalogoImgView;
    private OmegaPreferences omegaPreferences;
    private SegmentedGroup moduleSegment;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Set by bindAdapterData when the selected module has a type with id 121 or 99, and null
     * otherwise. Each tile is made visible only when its field is set, so onClick reads a field
     * only after a bind has filled it.
     */
    private TransactionType menuengTrans,bestsellingTrans;



    ListView transactionsTypeHeadersListView;
    TransactionTypeHeaderAdapter adapter;
    /**
     * Cleared and refilled on every bind. transactionTypeList holds only the single-line types
     * (multi_line 0), which are the candidates for the summary strip.
     */
    private List<TransactionType> transactionTypeList = new ArrayList<>();
    private List<SalesLive> salesLivesList = new ArrayList<>();

    /**
     * Starts as the intent extra and is replaced after a successful refresh. Every outgoing intent
     * carries this object under "tag_branchdetails".
     */
    private Branch branch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_item_details);
        //status bar background color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = BranchItemDetailsActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        omegaPreferences = new OmegaPreferences(BranchItemDetailsActivity.this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so its views are looked up on headerView rather than on the
        // activity. It enters the screen only through addHeaderView in bindAdapterData.
        headerView = layoutInflater.inflate(R.layout.branch_header_layout, null);
        layout_header_branch = headerView.findViewById(R.id.layout_header_branch);
        tomonitorTxt = headerView.findViewById(R.id.tomonitorTxt);
        infoBtn = headerView.findViewById(R.id.infoBtn);
        tomonitorRelLayout = headerView.findViewById(R.id.tomonitorRelLayout);
        menuengineeringLayout =  headerView.findViewById(R.id.menuengineeringLayout);
        bestsellingLayout =  headerView.findViewById(R.id.bestsellingLayout);
        transactionsTypeHeadersListView =  findViewById(R.id.transactionsTypeHeadersListView);
        moduleSegment =  findViewById(R.id.moduleSegment);
        omarketButton =  findViewById(R.id.omarketButton);
        otelButton =  findViewById(R.id.otelButton);
        oimpactButton =  findViewById(R.id.oimpactButton);
        oliveButton =  findViewById(R.id.oliveButton);
        emptyMsgTxt = findViewById(R.id.emptyMsgTxt);
        dateTxt = findViewById(R.id.dateTxt);
        swipeLayout =  findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);

        omarketButton.setTypeface(Helper.getTypeFaceFont(this, "fonts/OpenSans-Regular.ttf"));
        otelButton.setTypeface(Helper.getTypeFaceFont(this, "fonts/OpenSans-Regular.ttf"));
        oimpactButton.setTypeface(Helper.getTypeFaceFont(this, "fonts/OpenSans-Regular.ttf"));
        oliveButton.setTypeface(Helper.getTypeFaceFont(this, "fonts/OpenSans-Regular.ttf"));
        moduleSegment.setOnCheckedChangeListener(this);
        refreshImgView =  findViewById(R.id.refreshhome);
        inboxImageView =  findViewById(R.id.inboxImageView);
        omegalogoImgView =  findViewById(R.id.omegalogoImgView);

        refreshImgView.setOnClickListener(this);
        inboxImageView.setOnClickListener(this);
        infoBtn.setOnClickListener(this);
        menuengineeringLayout.setOnClickListener(this);
        bestsellingLayout.setOnClickListener(this);


        // The caller must put a Branch under this key. Everything below reads from it.
        branch = (Branch) getIntent().getSerializableExtra("tag_branchdetails");
        // A null date becomes the fallback text, so the label reads "Date updated: Not available".
        String updatedDate = branch.getDate_updated() == null ? "Not available" : branch.getDate_updated();
        if (branch.getDate_updated() != null) {
            Helper.convertStringToDate(branch.getDate_updated(), "yyyy/MM/dd hh:mm:ss");
        }
        // Only an is_date_updated of 0 turns the date red. Any other value keeps the layout's
        // color.
        if (branch.getIs_date_updated() == 0 ) {
            dateTxt.setTextColor(Color.parseColor("#ff0000"));

        }
        updatedDate = "Date updated: " + updatedDate;
        dateTxt.setText(updatedDate);
        // The toolbar gets MainActivity.class and the MinimizedWithRefresh mode, and it is titled
        // with the branch name.
        MainToolBar toolBar = new MainToolBar(this, MainActivity.class, ToolbarMode.MinimizedWithRefresh);
        toolBar.BuildToolbar(branch.getBranchname());
        // With no modules, the logo and empty message are shown, no segment button is revealed and
        // no list is bound.
        if (branch.getModules().size() == 0 ) {

            omegalogoImgView.setVisibility(View.VISIBLE);
            emptyMsgTxt.setVisibility(View.VISIBLE);
        } else {
            omegalogoImgView.setVisibility(View.GONE);
            emptyMsgTxt.setVisibility(View.GONE);
            // Each module reveals its own button, but only the module at index 0 is bound and
            // checked. For example, modules ["O-Live", "O-Tel"] show both buttons and bind O-Live.
            // If the first name matches none of the four cases, nothing is bound.
            for (int i = 0; i < branch.getModules().size(); i ++) {


                switch (branch.getModules().get(i).getModule_name()) {
                    case "O-Impact":
                        oimpactButton.setVisibility(View.VISIBLE);
                        if (i == 0) {
                            // The bind runs directly, before the button is checked. If checking
                            // also notifies the group's listener, the same module is bound again
                            // with the same result, because bindAdapterData starts by clearing
                            // everything.
                            onCheckedChanged(moduleSegment, R.id.oimpactButton);
                            oimpactButton.setChecked(true);
                        }

                        break;
                    case "O-Live":
                        oliveButton.setVisibility(View.VISIBLE);
                        if (i == 0) {
                            onCheckedChanged(moduleSegment, R.id.oliveButton);
                            oliveButton.setChecked(true);
                        }
                        break;
                    case "O-Market":
                        omarketButton.setVisibility(View.VISIBLE);
                        if (i == 0) {
                            onCheckedChanged(moduleSegment, R.id.omarketButton);
                            omarketButton.setChecked(true);
                        }
                        break;
                    case "O-Tel":
                        otelButton.setVisibility(View.VISIBLE);
                        if (i == 0) {
                            onCheckedChanged(moduleSegment, R.id.otelButton);
                            otelButton.setChecked(true);
                        }

                        break;
                }
            }

        }

    }

    /**
     * Maps a button id to its module name. Unlisted ids do nothing. When the branch has no module
     * with that name, getModuleByName returns null and bindAdapterData shows an empty list under
     * the header.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){

            case R.id.omarketButton:

                bindAdapterData(getModuleByName("O-Market"));
                break;
            case R.id.otelButton:

                bindAdapterData(getModuleByName("O-Tel"));
                break;
            case R.id.oimpactButton:

                bindAdapterData(getModuleByName("O-Impact"));
                break;
            case R.id.oliveButton:
                bindAdapterData(getModuleByName("O-Live"));
                break;

        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves the refresh icon, the inbox icon, the header's info button and the
        // two tiles, and it dispatches on view id.
        switch (view.getId()){
            case R.id.refreshhome:
                getBranchSales();
                break;
            case R.id.infoBtn:
                startActivity(new Intent(this,HelpActivity.class));
                break;
            case R.id.menuengineeringLayout:
                // has_categories 1 opens the category screen, and any other value opens the plain
                // details screen. The extra keys match the ones used for list rows.
                if (menuengTrans.getHas_categories() == 1) {
                    Intent intent = new Intent(this, SalesLiveWithCategoriesDetailsActivity.class);
                    intent.putExtra("tag_branchdetails", branch);
                    intent.putExtra("tag_transactionType", menuengTrans);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, SalesLiveDetailsActivity.class);
                    intent.putExtra("tag_branchdetails", branch);
                    intent.putExtra("tag_transactionType", menuengTrans);
                    startActivity(intent);
                }
                break;
            case R.id.bestsellingLayout:
                // The same routing as the other tile, applied to the type stored for id 99.
                if (bestsellingTrans.getHas_categories() == 1) {
                    Intent intent = new Intent(this, SalesLiveWithCategoriesDetailsActivity.class);
                    intent.putExtra("tag_branchdetails", branch);
                    intent.putExtra("tag_transactionType", bestsellingTrans);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, SalesLiveDetailsActivity.class);
                    intent.putExtra("tag_branchdetails", branch);
                    intent.putExtra("tag_transactionType", bestsellingTrans);
                    startActivity(intent);
                }

                break;
            case R.id.inboxImageView:
                startActivity(new Intent(this,InboxActivity.class));
                break;
        }
    }

    /**
     * Linear scan with exact, case-sensitive name matching. When names repeat, the first module
     * wins. With no match the method returns null.
     */
    private Module getModuleByName(String name) {
        for (int i = 0; i < branch.getModules().size(); i ++) {
            if (branch.getModules().get(i).getModule_name().equals(name)) {
                return branch.getModules().get(i);
            }
        }
        return null;
    }

    /**
     * The order matters. State is cleared first. Then a fresh adapter is filled with section
     * headers and rows in header order. Then the summary strip is built, the adapter and item
     * listener are set, the monitor block is shown or hidden, and the header is attached once.
     */
    private void bindAdapterData(Module module) {

        transactionTypeList.clear();
        salesLivesList.clear();
        layout_header_branch.removeAllViews();
        // The tiles and their stored types are cleared too, so only this module's 121 and 99
        // types bring them back.
        menuengineeringLayout.setVisibility(View.GONE);
        bestsellingLayout.setVisibility(View.GONE);
        menuengTrans = null;
        bestsellingTrans = null;

        // A new adapter on every call, so rows from the previously selected module never carry
        // over.
        adapter = new TransactionTypeHeaderAdapter(this, branch);
        if (module != null) {

            if (module.getTransactionTypeHeaders() != null) {
                for (int i = 0; i < module.getTransactionTypeHeaders().size(); i ++) {
                    // One section header per TransactionTypeHeader, followed by that header's
                    // types in order.
                    adapter.addSectionHeaderItem(module.getTransactionTypeHeaders().get(i).getDescription());

                    for (int u = 0; u < module.getTransactionTypeHeaders().get(i).getTransaction_types().size(); u++)
                    {
                        // The id checks do not depend on multi_line, so a type with id 121 or 99
                        // can still appear as a list row. If several types share one of these ids,
                        // the last one seen is stored.
                        if (module.getTransactionTypeHeaders().get(i).getTransaction_types().get(u).getId() == 121) {
                            menuengineeringLayout.setVisibility(View.VISIBLE);
                            menuengTrans = module.getTransactionTypeHeaders().get(i).getTransaction_types().get(u);
                        }
                        if (module.getTransactionTypeHeaders().get(i).getTransaction_types().get(u).getId() == 99) {
                            bestsellingLayout.setVisibility(View.VISIBLE);
                            bestsellingTrans = module.getTransactionTypeHeaders().get(i).getTransaction_types().get(u);
                        }
                        // multi_line 0 gives an ordinary row and a strip candidate. Any other
                        // value becomes a sales-live section item in the adapter and never reaches
                        // the strip.
                        if (module.getTransactionTypeHeaders().get(i).getTransaction_types().get(u).getMulti_line() == 0)
                        {
                            adapter.addItem(module.getTransactionTypeHeaders().get(i).getTransaction_types().get(u));
                            transactionTypeList.add(module.getTransactionTypeHeaders().get(i).getTransaction_types().get(u));
                        }
                        else
                        {
                            adapter.addSalesLiveSectionHeaderItem(module.getTransactionTypeHeaders().get(i).getTransaction_types().get(u));
                        }
                    }

                }
            }
        }

        // Both calls work by adding row views to layout_header_branch. That child count later
        // decides whether the monitor block is visible.
        filtertransactionTypes(transactionTypeList);
        filterSalesLive(salesLivesList);

        transactionsTypeHeadersListView.setAdapter(adapter);

        transactionsTypeHeadersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's TransactionType is read from the R.id.TAG_TRANSACTIONTYPE tag on the
                // clicked view. The header was added as non-selectable, so taps on it do not reach
                // this listener.
                TransactionType transactionType = (TransactionType) view.getTag(R.id.TAG_TRANSACTIONTYPE);


                // The same has_categories routing as the tiles.
                if (transactionType.getHas_categories() == 1) {
                    Intent intent = new Intent(BranchItemDetailsActivity.this, SalesLiveWithCategoriesDetailsActivity.class);
                    intent.putExtra("tag_branchdetails", branch);
                    intent.putExtra("tag_transactionType", transactionType);

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BranchItemDetailsActivity.this, SalesLiveDetailsActivity.class);
                    intent.putExtra("tag_branchdetails", branch);
                    intent.putExtra("tag_transactionType", transactionType);

                    startActivity(intent);
                }
            }
        });

        if (tomonitorRelLayout == null) {
            tomonitorRelLayout = headerView.findViewById(R.id.tomonitorRelLayout);
        }

        // The monitor block shows only when at least one strip row was added. For example, a
        // module whose single-line types all fall outside the whitelist hides it.
        if (layout_header_branch.getChildCount() > 0) {
            tomonitorRelLayout.setVisibility(View.VISIBLE);
        } else {
            tomonitorRelLayout.setVisibility(View.GONE);
        }



        // ListView keeps header views across setAdapter calls. This check adds the header only on
        // the first bind, and later binds reuse it with refreshed contents.
        if (transactionsTypeHeadersListView.getHeaderViewsCount() <= 0) {
            transactionsTypeHeadersListView.addHeaderView(headerView, null, false);
        }
    }

    /**
     * Attached only to strip rows whose type id is 2. It reads the branch and type that
     * filtertransactionTypes tagged on the row and opens MonitorActivity. If either tag is
     * missing, it returns without navigating.
     */
    private View.OnClickListener controlOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                Branch branch = (Branch) view.getTag(R.id.TAG_BANCH);
                TransactionType transactionType = (TransactionType) view.getTag(R.id.TAG_TRANSACTIONTYPE);
                if (branch == null || transactionType == null) {
                    return;
                }
                Intent intent = new Intent(BranchItemDetailsActivity.this, MonitorActivity.class);
                intent.putExtra("tag_branchdetails", branch);
                intent.putExtra("tag_transactionType", transactionType);
                startActivity(intent);
            } catch (Exception e) {

            }

        }
    };

    /**
     * Keeps the whitelisted types in their input order, inflates one row per kept type into
     * layout_header_branch and returns the kept list.
     */
    private List<TransactionType> filtertransactionTypes(List<TransactionType> list) {
        List<TransactionType> transactionTypes = new ArrayList<>();

        // only these transaction types are shown in the header
        for (int i = 0; i < list.size(); i ++) {
            switch (list.get(i).getId()) {
                case 47:
                case 48:
                case 49:
                case 3:
                case 6:
                case 2:
                case 65:
                case 66:
                case 67:
                case 71:
                case 72:
                case 103:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 109:
                    transactionTypes.add(list.get(i));
                    break;
                default :
                    break;
            }
        }
        for (int i = 0; i < transactionTypes.size(); i ++) {
            View layout = getLayoutInflater().inflate(R.layout.item_transactiontype, null);
            TextView transationtypeNameTxt = layout.findViewById(R.id.transationtypeNameTxt);
            TextView amountTxt = layout.findViewById(R.id.amountTxt);

            ImageView rightArrowImageView = layout.findViewById(R.id.arrowImageView);
            transationtypeNameTxt.setText(transactionTypes.get(i).getDescription());

            transationtypeNameTxt.setTextColor(Color.RED);
            String textLabel;
            // The default label is the first sales_live amount plus a space. Case 1 keeps it and
            // appends "%", so 12.5 becomes "12.5 %". Case 0 and the default case overwrite it.
            textLabel = transactionTypes.get(i).getSales_live().get(0).getAmount() + " ";
            switch (transactionTypes.get(i).getType()) {
                case 0:
                // With the preference on, the amount is converted through the branch rate. "*"
                // multiplies and "/" divides, so 100 at rate 2.5 gives 250 or 40. Any other
                // operation gives 0.
                if (omegaPreferences.getPreferredCurrency()) {
                    float value = transactionTypes.get(i).getSales_live().get(0).getAmount();;
                    float amountInPreferredCurrency;
                    CurrencyRate currencyRate = branch.getCurrency_rate();

                    if (currencyRate.getOperation_calc().equals("*")) {

                        amountInPreferredCurrency = value * currencyRate.getRate_vs_main();
                    } else {

                        if (currencyRate.getOperation_calc().equals("/")) {

                            amountInPreferredCurrency = value / currencyRate.getRate_vs_main();

                        } else {
                            amountInPreferredCurrency = 0.0f;
                        }
                    }
                    // The converted amount is rounded to the preferred currency's decimal count,
                    // or the branch currency's when the profile has none. The preferred currency
                    // name is appended only when the profile has one, so the label can end with a
                    // bare space.
                    textLabel = Helper.getFormattedCurrency(String.valueOf(amountInPreferredCurrency), PerUserProfile.getInstance().getPreferredCurrency() != null ? PerUserProfile.getInstance().getPreferredCurrency().getDecimal_number() : branch.getCurrency().getDeciaml_number()) + " ";
                    if (PerUserProfile.getInstance().getPreferredCurrency() != null) {

                        textLabel += PerUserProfile.getInstance().getPreferredCurrency().getName();
                    }
                    // This break leaves the switch from the preference branch. The other branch
                    // reaches the break below, so neither path falls into case 1.
                    break;
                } else {
                    // Without the preference, the amount is formatted with the branch currency's
                    // decimal count and followed by the branch currency name.
                    textLabel = Helper.getFormattedCurrency(String.valueOf(transactionTypes.get(i).getSales_live().get(0).getAmount()), branch.getCurrency().getDeciaml_number())+ " ";
                    textLabel += branch.getCurrency().getName();
                }
                    break;
                case 1: textLabel += "%";
                    break;
                default:
                    // whole amounts are shown without decimals
                    float amount = transactionTypes.get(i).getSales_live().get(0).getAmount();
                    // The cast truncates, so 42.0 gives "42 " while 42.5 gives "42.5 ". Floats
                    // beyond int range saturate on the cast, compare unequal and keep their float
                    // text.
                    int wholeAmount = (int) amount;
                    textLabel = (wholeAmount == amount ? String.valueOf(wholeAmount) : String.valueOf(amount)) + " ";
                    break;
            }

            amountTxt.setText(textLabel);
            amountTxt.setTextColor(getResources().getColor(R.color.omegared));

            // Only the row with id 2 shows the arrow and opens the monitor screen. Every other row
            // has its click listener cleared, so tapping it does nothing.
            if (transactionTypes.get(i).getId() == 2) {
                rightArrowImageView.setVisibility(View.VISIBLE);
                layout.setOnClickListener(controlOnClickListener);
            } else {
                rightArrowImageView.setVisibility(View.GONE);

                layout.setOnClickListener(null);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(layoutParams);
            // These tags are what controlOnClickListener reads back when the row is tapped.
            layout.setTag(R.id.TAG_BANCH, branch);
            layout.setTag(R.id.TAG_TRANSACTIONTYPE, transactionTypes.get(i));
            layout_header_branch.addView(layout, layoutParams);
        }

        return transactionTypes;
    }


    /**
     * Mirrors filtertransactionTypes but filters on trtype and reads each SalesLive's own amount.
     * Its rows get no tags or click listeners, so they are display only.
     */
    private List<SalesLive> filterSalesLive(List<SalesLive> list) {
        List<SalesLive> transactionTypes = new ArrayList<>();

        // only these transaction types are shown in the header
        for (int i = 0; i < list.size(); i ++) {
            switch (list.get(i).getTrtype()) {
                case 47:
                case 48:
                case 49:
                case 3:
                case 6:
                case 2:
                case 65:
                case 66:
                case 67:
                case 71:
                case 72:
                case 103:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 109:
                    transactionTypes.add(list.get(i));
                    break;
                default :
                    break;
            }
        }
        for (int i = 0; i < transactionTypes.size(); i ++) {
            View layout = getLayoutInflater().inflate(R.layout.item_transactiontype, null);
            TextView transationtypeNameTxt = layout.findViewById(R.id.transationtypeNameTxt);
            TextView amountTxt = layout.findViewById(R.id.amountTxt);

            transationtypeNameTxt.setText(transactionTypes.get(i).getDescription());

            transationtypeNameTxt.setTextColor(Color.RED);
            transationtypeNameTxt.setText(transactionTypes.get(i).getDescription());
            String textLabel;
            // The preset label uses the branch decimal count plus a space. Without the preference,
            // type 0 appends the branch currency name, and type 1 appends "%".
            textLabel = Helper.getFormattedCurrency(String.valueOf(transactionTypes.get(i).getAmount()), branch.getCurrency().getDeciaml_number())+ " ";
            switch (transactionTypes.get(i).getType()) {
                case 0:
                    if (omegaPreferences.getPreferredCurrency()) {
                        float value = transactionTypes.get(i).getAmount();;
                        PerUserProfile.getInstance().getPreferredCurrency();
                        float amountInPreferredCurrency;
                        CurrencyRate currencyRate = branch.getCurrency_rate();
                        if (currencyRate.getOperation_calc().equals("*")) {

                            amountInPreferredCurrency = value * currencyRate.getRate_vs_main();
                        } else {

                            if (currencyRate.getOperation_calc().equals("/")) {

                                amountInPreferredCurrency = value / currencyRate.getRate_vs_main();

                            } else {
                                amountInPreferredCurrency = 0.0f;
                            }
                        }
                        // Unlike filtertransactionTypes, the decimal count here always comes from
                        // the branch currency, even when the converted amount is labelled with the
                        // preferred currency's name.
                        textLabel = Helper.getFormattedCurrency(String.valueOf(amountInPreferredCurrency), branch.getCurrency().getDeciaml_number()) + " ";
                        textLabel += PerUserProfile.getInstance().getPreferredCurrency().getName();
                        break;
                    } else {

                        textLabel += branch.getCurrency().getName();
                    }
                    break;
                case 1: textLabel += "%";
                    break;
                default:
                    // Other types show the raw amount text, with no trailing space or currency.
                    textLabel = String.valueOf(transactionTypes.get(i).getAmount());
                    break;
            }

            amountTxt.setText(textLabel);
            amountTxt.setTextColor(getResources().getColor(R.color.omegared));


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(layoutParams);
            layout_header_branch.addView(layout, layoutParams);
        }

        return transactionTypes;
    }

    /**
     * Reposts the branch's customer_id with the stored session. On both success and failure it
     * stops the swipe spinner and dismisses the provider's dialog.
     */
    public void getBranchSales() {
        // The provider is fetched before the request so both callbacks can dismiss its dialog.
        final HotActions action = Helper.getProvider(this);

        // The body carries only the branch's customer_id. The session value from preferences is
        // passed alongside it.
        GetSalesLiveByBranchPost post = new GetSalesLiveByBranchPost(branch.getCustomer_id());


        RestClient.getInstance(this)
                .getCMSService()
                .getSalesLiveByBranch(post,
                        omegaPreferences.getXsession(),
                        new Callback<GetSalesLiveByBranchResult>() {
                    @Override
                    public void success(GetSalesLiveByBranchResult result, Response response) {


                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);

                        }
                        // Only an "OK" status rebuilds the screen, from the refreshed branch,
                        // using the same steps as onCreate. Any other status leaves the screen as
                        // it was.
                        if (result.getResponse().getStatus().equals("OK")) {
                            // Replacing the field means later binds, tile taps and intents all use
                            // the refreshed branch.
                            BranchItemDetailsActivity.this.branch = result.getResponse().getBranch();


                            if (BranchItemDetailsActivity.this.branch.getModules().size() == 0) {

                                omegalogoImgView.setVisibility(View.VISIBLE);
                                emptyMsgTxt.setVisibility(View.VISIBLE);

                            } else {
                                omegalogoImgView.setVisibility(View.GONE);
                                emptyMsgTxt.setVisibility(View.GONE);
                                // The same reveal-and-bind-first loop as onCreate, run on the
                                // refreshed branch.
                                for (int i = 0; i < BranchItemDetailsActivity.this.branch.getModules().size(); i ++) {


                                    switch (BranchItemDetailsActivity.this.branch.getModules().get(i).getModule_name()) {
                                        case "O-Impact":
                                            oimpactButton.setVisibility(View.VISIBLE);
                                            if (i == 0) {
                                                onCheckedChanged(moduleSegment, R.id.oimpactButton);
                                                oimpactButton.setChecked(true);
                                            }

                                            break;
                                        case "O-Live":
                                            oliveButton.setVisibility(View.VISIBLE);
                                            if (i == 0) {
                                                onCheckedChanged(moduleSegment, R.id.oliveButton);
                                                oliveButton.setChecked(true);
                                            }
                                            break;
                                        case "O-Market":
                                            omarketButton.setVisibility(View.VISIBLE);
                                            if (i == 0) {
                                                onCheckedChanged(moduleSegment, R.id.omarketButton);
                                                omarketButton.setChecked(true);
                                            }
                                            break;
                                        case "O-Tel":
                                            otelButton.setVisibility(View.VISIBLE);
                                            if (i == 0) {
                                                onCheckedChanged(moduleSegment, R.id.otelButton);
                                                otelButton.setChecked(true);
                                            }

                                            break;
                                    }
                                }

                            }
                        }
                        // Reached for every status, so the dialog closes even when the screen is
                        // left unchanged.
                        action.dismissDialog();
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);

                        }

                        // On failure, only the spinner and dialog change. The displayed data stays
                        // as it was.
                        action.dismissDialog();

                    }
                });
    }

    /**
     * The swipe gesture triggers the same request as the refresh icon.
     */
    @Override
    public void onRefresh() {

        getBranchSales();
    }
}

/*
 * Shows one branch's live sales for a single transaction type, grouped by category. The branch and
 * transaction type arrive as intent extras, and the transaction type's description becomes the
 * toolbar title. onCreate starts an asynchronous REST request, and its success callback flattens
 * the returned category, menu engineering and sale hierarchy into a sectioned
 * SalesLiveWithCategoriesAdapter on the list view. There is also a tree rendering:
 * NLevelExpandableListView walks the same hierarchy recursively through nestedLoop into the shared
 * list field, and itemView inflates each row by the wrapped object's type. The branch and
 * preferences fields are read later by both the callback and the row views.
 */
package com.valridex.omega_software.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.adapters.SalesLiveWithCategoriesAdapter;
import com.valridex.omega_software.connectivity.modules.results.Post.GetSalesLiveByBranchCategoriesPost;
import com.valridex.omega_software.connectivity.modules.results.Sales.Branch;
import com.valridex.omega_software.connectivity.modules.results.Sales.CurrencyRate;
import com.valridex.omega_software.connectivity.modules.results.Sales.SalesLive;
import com.valridex.omega_software.connectivity.modules.results.Sales.TransactionType;
import com.valridex.omega_software.connectivity.modules.results.SalesByBranch.Category;
import com.valridex.omega_software.connectivity.modules.results.SalesByBranch.GetSalesLiveByCategoriesResult;
import com.valridex.omega_software.connectivity.modules.results.SalesByBranch.MenuEngineering;
import com.valridex.omega_software.connectivity.service.RestClient;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.nlevel.NLevelAdapter;
import com.valridex.omega_software.nlevel.NLevelItem;
import com.valridex.omega_software.nlevel.NLevelView;
import com.valridex.omega_software.persistence.logic.HotActions;
import com.valridex.omega_software.persistence.modules.PerUserProfile;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;
import com.valridex.omega_software.ui.ExpandableTextView1;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The fields are filled in onCreate and read later from callbacks, so they must be set before the
 * request starts.
 */
public class SalesLiveWithCategoriesDetailsActivity extends AppCompatActivity{

    private ListView salesLiveListView;
    private SalesLiveWithCategoriesAdapter adapter;
    private OmegaPreferences omegaPreferences;
    private Branch branch;
    private TransactionType transactionType;
    /**
     * Tree rows in depth-first order, filled by nestedLoop and handed to the NLevelAdapter.
     */
    List<NLevelItem> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_item_with_categories_details);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.omegablack));
        }

        // Both extras must be present: transactionType is dereferenced for the toolbar title and
        // branch for the request, and a missing extra throws a NullPointerException there.
        this.branch = (Branch) getIntent().getSerializableExtra("tag_branchdetails");
        this.transactionType = (TransactionType) this.getIntent().getSerializableExtra("tag_transactionType");
        MainToolBar mainToolBar = new MainToolBar(this, MainActivity.class, ToolbarMode.Minimized);
        mainToolBar.BuildToolbar(transactionType.getDescription());

        // This must be assigned before the request below, because the request reads the session
        // value from it.
        omegaPreferences = new OmegaPreferences(this);
        salesLiveListView = findViewById(R.id.salesLiveListView);

        // The branch's customer id is passed as the business_owner_branch_id argument.
        getSalesLiveByBranchCategories(branch.getCustomer_id(), transactionType.getId(), transactionType.getModule_id(), this);

    }

    /**
     * Builds the post body from the three ids and sends it with the stored session value. The
     * result arrives later on the Retrofit callback. The context parameter is used only to build
     * the adapter.
     */
    private void getSalesLiveByBranchCategories(int business_owner_branch_id, int transaction_type_id, int module_id, Context context) {
        final HotActions action = Helper.getProvider(this);
        GetSalesLiveByBranchCategoriesPost getSalesLiveByBranchCategoriesPost = new GetSalesLiveByBranchCategoriesPost(
                business_owner_branch_id, transaction_type_id, module_id);

        RestClient.getInstance(this).getCMSService().getSalesLiveByBranchCategories(getSalesLiveByBranchCategoriesPost,
                omegaPreferences.getXsession(), new Callback<GetSalesLiveByCategoriesResult>() {
                    @Override
                    public void success(GetSalesLiveByCategoriesResult getSalesLiveByCategoriesResult, Response response) {

                        // A new adapter is created on each success, so rows from an earlier
                        // response are never kept.
                        adapter = new SalesLiveWithCategoriesAdapter(context, SalesLiveWithCategoriesDetailsActivity.this.branch);

                        // Rows are appended in traversal order. For example, category A holding
                        // menu engineering M with sales s1 and s2, followed by category B with
                        // direct sale t1, gives these rows: A header, M header, s1, s2, B header,
                        // t1.
                        for (int i=0; i < getSalesLiveByCategoriesResult.getResponse().getCategories().size(); i++) {
                            Category category = getSalesLiveByCategoriesResult.getResponse().getCategories().get(i);

                            SalesLiveWithCategoriesDetailsActivity.this.adapter.addCategorySectionHeaderItem(category.getCategory_name());

                            // A null or empty menu engineering list falls back to the category's
                            // own sales. When menu engineerings exist, the category's direct sales
                            // are not added.
                            if (category.getMenu_engineerings() != null && category.getMenu_engineerings().size() > 0) {

                                for (int j = 0; j < category.getMenu_engineerings().size(); j++) {
                                    MenuEngineering menuEngineering = category.getMenu_engineerings().get(j);

                                    SalesLiveWithCategoriesDetailsActivity.this.adapter.addMenuengSectionHeaderItem(menuEngineering);

                                    for (int k = 0; k < menuEngineering.getSales_live().size(); k++) {
                                        SalesLiveWithCategoriesDetailsActivity.this.adapter.addItem(menuEngineering.getSales_live().get(k));
                                    }
                                }
                            } else {
                                for (int j = 0; j < category.getSales_live().size(); j++) {
                                    SalesLiveWithCategoriesDetailsActivity.this.adapter.addItem(category.getSales_live().get(j));
                                }
                            }
                        }

                        // The adapter is attached only after every row has been added, so the list
                        // never shows a partial result.
                        salesLiveListView.setAdapter(SalesLiveWithCategoriesDetailsActivity.this.adapter);

                        // The dialog is closed on success and on failure alike. On failure no
                        // adapter is set and the connection-error alert is shown.
                        action.dismissDialog();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The dialog is dismissed before the error alert is prepared.
                        action.dismissDialog();
                        Helper.prepareOkAlert(SalesLiveWithCategoriesDetailsActivity.this, getString(R.string.connectionerror), getString(R.string.error));
                    }
                });

    }

    //expandable multi-level list of categories, menu engineerings and sales
    private void NLevelExpandableListView(List<Category> categories) {

        // A fresh list on each call keeps rebuilds from duplicating rows.
        list = new ArrayList<>();

        final LayoutInflater inflater = LayoutInflater.from(this);
        // The categories are copied into a List<Object> so that the same recursive walk can handle
        // categories, menu engineerings and sales. A null parent and level 0 mark the roots.
        nestedLoop(new ArrayList<Object>(categories),null,inflater,0);

        // This local adapter shadows the adapter field, which still holds the flat adapter.
        NLevelAdapter adapter = new NLevelAdapter(list);
        salesLiveListView.setAdapter(adapter);
        // A tap toggles the row at that position, then re-runs the adapter's expanded filter so
        // that the visible rows follow the new state.
        salesLiveListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ((NLevelAdapter)salesLiveListView.getAdapter()).toggle(i);
                ((NLevelAdapter)salesLiveListView.getAdapter()).getExpandedFilter().filter();
            }
        });
    }

    /**
     * Pre-order recursion: each item is added before its children, and the children receive that
     * item as parent and level + 1. For example, a category goes in at level 0, its menu
     * engineerings at 1 and their sales at 2.
     */
    private void nestedLoop(List<Object> items, NLevelItem parentItem, LayoutInflater inflater, int level) {

        NLevelItem item;

        try {
            for(int i=0; i< items.size();i++) {
                if (items.get(i) instanceof Category) {

                    Category category = (Category)items.get(i);
                    // Unlike the flat adapter, a category's direct sales are not added to the
                    // tree. Only its menu engineerings become children, and a category with none
                    // becomes a leaf.
                    int categorySize = category.getMenu_engineerings().size();

                    // hasNoChild is true only when the child list is empty.
                    item = itemView(i,category, parentItem,inflater,level, categorySize > 0 ? false : true);
                    list.add(item);

                    if (categorySize > 0) {
                        nestedLoop(new ArrayList<Object>(category.getMenu_engineerings()), item, inflater, level + 1);
                    }
                } else if(items.get(i) instanceof MenuEngineering) {

                    MenuEngineering menuEngineering = (MenuEngineering)items.get(i);
                    // A menu engineering whose sales list is empty becomes a leaf. Otherwise the
                    // walk descends into its sales.
                    int menuSize = menuEngineering.getSales_live().size();

                    item = itemView(i,menuEngineering, parentItem,inflater,level, menuSize > 0 ? false : true);
                    list.add(item);

                    if (menuSize > 0) {
                        nestedLoop(new ArrayList<Object>(menuEngineering.getSales_live()), item, inflater, level + 1);
                    }
                } else {
                    // Any element that is neither a Category nor a MenuEngineering is cast to
                    // SalesLive and always added as a leaf.
                    SalesLive saleslive = (SalesLive) items.get(i);
                    item = itemView(i,saleslive, parentItem, inflater,level,true);
                    list.add(item);
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Wraps the object in an NLevelItem whose view is built in getView each time it is called. The
     * layout is chosen by the wrapped object's runtime type, not by the level argument.
     */
    private NLevelItem itemView(final int position, final Object obj, NLevelItem parent,
                                final LayoutInflater inflater, final int level, final boolean hasNoChild) {
        return new NLevelItem(obj, parent, new NLevelView() {
            @Override
            public View getView(NLevelItem item) {
                View view;
                if(item.getWrappedObject() instanceof Category) {
                    view = inflater.inflate(R.layout.item_category, null);

                    Category category = (Category)item.getWrappedObject();
                    TextView categorytxt = view.findViewById(R.id.categorytxt);
                    categorytxt.setTypeface(Helper.getTypeFaceFont(SalesLiveWithCategoriesDetailsActivity.this, "fonts/OpenSans-Bold.ttf"));
                    categorytxt.setText(category.getCategory_name());
                }
                else if(item.getWrappedObject() instanceof MenuEngineering) {
                    view = inflater.inflate(R.layout.item_menuengineering, null);
                    view.setClickable(true);

                    MenuEngineering menueng = (MenuEngineering)item.getWrappedObject();
                    TextView nametxt = view.findViewById(R.id.nametxt);
                    nametxt.setTypeface(Helper.getTypeFaceFont(SalesLiveWithCategoriesDetailsActivity.this, "fonts/OpenSans-Bold.ttf"));
                    nametxt.setText(menueng.getName());

                    ExpandableTextView1 etv = view.findViewById(R.id.expand_text_view);
                    // The short and long descriptions are joined with a newline into one
                    // expandable text.
                    etv.setText(menueng.getSmall_description()+"\n"+menueng.getLarge_description());
                }
                else {
                    view = inflater.inflate(R.layout.item_saleslive, null);

                    SalesLive saleslive = (SalesLive) item.getWrappedObject();
                    TextView txttitle = view.findViewById(R.id.salesliveTxt);
                    TextView txtamount = view.findViewById(R.id.salesliveamountTxt);
                    TextView txtQuantity = view.findViewById(R.id.quantityTxt);

                    // These are the default fonts. The transaction type switch below may replace
                    // them.
                    txttitle.setTypeface(Helper.getTypeFaceFont(SalesLiveWithCategoriesDetailsActivity.this, "fonts/OpenSans-Regular.ttf"));
                    txtamount.setTypeface(Helper.getTypeFaceFont(SalesLiveWithCategoriesDetailsActivity.this, "fonts/OpenSans-Light.ttf"));
                    txtQuantity.setTypeface(Helper.getTypeFaceFont(SalesLiveWithCategoriesDetailsActivity.this, "fonts/OpenSans-Bold.ttf"));

                    // The quantity is shown only when it is positive. Zero or a negative value
                    // hides the view.
                    if(saleslive.getQty() > 0) {
                        txtQuantity.setVisibility(View.VISIBLE);
                        txtQuantity.setText(String.valueOf(saleslive.getQty()));
                    }
                    else {
                        txtQuantity.setVisibility(View.GONE);
                    }

                    // Types 10 and 52 get bold black text. The listed group of types gets regular
                    // red text. Any other type gets regular black text.
                    switch(saleslive.getTrtype())
                    {
                        case 10:
                        case 52:
                            txttitle.setTypeface(Helper.getTypeFaceFont(SalesLiveWithCategoriesDetailsActivity.this, "fonts/OpenSans-Bold.ttf"));
                            txtamount.setTypeface(Helper.getTypeFaceFont(SalesLiveWithCategoriesDetailsActivity.this, "fonts/OpenSans-Bold.ttf"));
                            txttitle.setTextColor(Color.parseColor("#000000"));
                            txtamount.setTextColor(Color.parseColor("#000000"));
                            break;

                        case 2:
                        case 3:
                        case 6:
                        case 47:
                        case 48:
                        case 49:
                        case 65:
                        case 66:
                        case 67:
                        case 103:
                        case 104:
                        case 105:
                        case 106:
                        case 107:
                        case 108:
                        case 109:
                        case 71:
                        case 72:
                            txttitle.setTypeface(Helper.getTypeFaceFont(SalesLiveWithCategoriesDetailsActivity.this, "fonts/OpenSans-Regular.ttf"));
                            txtamount.setTypeface(Helper.getTypeFaceFont(SalesLiveWithCategoriesDetailsActivity.this, "fonts/OpenSans-Regular.ttf"));
                            txttitle.setTextColor(Color.parseColor("#ff0000"));
                            txtamount.setTextColor(Color.parseColor("#ff0000"));
                            break;

                        default:
                            txttitle.setTypeface(Helper.getTypeFaceFont(SalesLiveWithCategoriesDetailsActivity.this, "fonts/OpenSans-Regular.ttf"));
                            txtamount.setTypeface(Helper.getTypeFaceFont(SalesLiveWithCategoriesDetailsActivity.this, "fonts/OpenSans-Regular.ttf"));
                            txttitle.setTextColor(Color.parseColor("#000000"));
                            txtamount.setTextColor(Color.parseColor("#000000"));
                            break;
                    }

                    txttitle.setText(saleslive.getDescription());

                    // The amount is formatted with the branch currency's decimal count plus a
                    // trailing space, so that a unit can be appended after it.
                    String originalAmount = Helper.getFormattedCurrency(String.valueOf(saleslive.getAmount()), SalesLiveWithCategoriesDetailsActivity.this.branch.getCurrency().getDeciaml_number()) + " ";

                    String amount = "";
                    // Type 0 shows a currency amount, type 1 shows a percentage, and any other
                    // type shows the raw number.
                    switch(saleslive.getType())
                    {
                        case 0:
                            // When the preferred-currency preference is on, the branch amount is
                            // converted with the branch's currency rate and labelled with the
                            // profile's preferred currency.
                            if(omegaPreferences.getPreferredCurrency()) {
                                float spend =  saleslive.getAmount();
                                float amountLeft = 0;
                                PerUserProfile.getInstance().getPreferredCurrency();
                                CurrencyRate currencyRate = branch.getCurrency_rate();
                                // For example, a spend of 100 with rate 4 gives 400 for "*" and 25
                                // for "/". Any other operator leaves amountLeft at 0, so 0 is
                                // displayed.
                                if (currencyRate.getOperation_calc().equals("*")) {
                                    amountLeft = spend * currencyRate.getRate_vs_main();
                                } else if (currencyRate.getOperation_calc().equals("/")) {
                                    amountLeft = spend / currencyRate.getRate_vs_main();
                                }

                                String formattedCurrency = Helper.getFormattedCurrency(String.valueOf(amountLeft), PerUserProfile.getInstance().getPreferredCurrency().getDecimal_number()) + " ";
                                amount = formattedCurrency + PerUserProfile.getInstance().getPreferredCurrency().getName();
                            }
                            else {
                                amount = originalAmount + branch.getCurrency().getName();
                            }
                            break;
                        case 1:
                            amount = originalAmount + "%";
                            break;
                        default:
                            // Drops a trailing zero-only fraction after a digit: "12.0" becomes
                            // "12" and "3.00" becomes "3", while "12.50" is left unchanged.
                            amount = String.valueOf(saleslive.getAmount()).replaceAll("([0-9])\\.0+([^0-9]|$)", "$1$2");
                            break;
                    }

                    txtamount.setText(amount);
                }
                return view;
            }
        });
    }
}

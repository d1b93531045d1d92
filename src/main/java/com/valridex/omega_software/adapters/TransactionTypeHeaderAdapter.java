/*
 * Builds one scrolling list from four kinds of rows: separator titles, sales-live headers,
 * sales-live detail rows and transaction-type summary rows. The caller appends rows in display
 * order through the add methods; each one appends to a single backing list and records the new
 * position in the index set for its row kind. getItemViewType looks a position up in those sets,
 * so rows must never be removed or reordered. getView inflates a layout per row kind once and
 * caches its text views in a ViewHolder tag. On reuse it rebinds text, colours and fonts, showing
 * amounts as branch or preferred currency, a percentage or a plain number.
 */
package com.valridex.omega_software.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.modules.results.Sales.Branch;
import com.valridex.omega_software.connectivity.modules.results.Sales.CurrencyRate;
import com.valridex.omega_software.connectivity.modules.results.Sales.SalesLive;
import com.valridex.omega_software.connectivity.modules.results.Sales.TransactionType;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.persistence.modules.PerUserProfile;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * A listview adapter with header/separator views together
 * with transaction type and sales live rows.
 */
public class TransactionTypeHeaderAdapter extends BaseAdapter {

    /**
     * Only the fields for its own row kind's layout are filled and the rest stay null. This works
     * because the list hands getView a recycled view only of the same view type.
     */
    public static class ViewHolder {
        public TextView trancsactiontypeNameTxt;
        public TextView amountTxt;
        public TextView textView;
        public TextView salesliveTxt;
        public TextView salesliveamountTxt;
        public TextView salesliveheaderTxt;
        public TextView  quantityTxt;
    }

    /**
     * These values are used by the list as recycler slots, so they must stay within 0 to
     * getViewTypeCount() minus one.
     */
    private static final int TYPE_ITEM_TRANSACTION_TYPE    = 0;
    private static final int TYPE_ITEM_TRANSACTION_HEADER= 1;
    private static final int TYPE_ITEM_SALES_LIVE_HEADER= 2;
    private static final int TYPE_ITEM_SALES_LIVE= 3;

    /**
     * Holds mixed objects: a String for separator rows, a TransactionType for sales-live headers
     * and transaction-type rows, and a SalesLive for sales-live rows. getView casts by view type,
     * so an item added through the wrong method causes a ClassCastException when it is bound.
     */
    private ArrayList<Object> mData = new ArrayList<Object>();
    /**
     * Each set holds positions in mData recorded at append time. A position in none of the three
     * sets is drawn as a transaction-type row.
     */
    private TreeSet<Integer> sectionHeader = new TreeSet<Integer>();
    private TreeSet<Integer> salesLiveSectionHeader = new TreeSet<Integer>();
    private TreeSet<Integer> salesLiveSection = new TreeSet<Integer>();

    private LayoutInflater mInflater;
    private Context _context;
    private Branch _branch;
    /**
     * Read on every bind to choose between converting into the user's preferred currency and
     * showing the branch currency.
     */
    private OmegaPreferences omegaPreferences;

    public TransactionTypeHeaderAdapter(Context context,Branch branch) {
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        _context = context;
        _branch = branch;
		omegaPreferences = new OmegaPreferences(context);

    }
    /**
     * Records no index, so the item falls through to TYPE_ITEM_TRANSACTION_TYPE and must be a
     * TransactionType. Every add call notifies the list, so a bulk load redraws once per item.
     */
    public void addItem(final Object item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addSectionHeaderItem(final Object item) {
        mData.add(item);
        // The index is taken after the append, so the third item ever added is recorded as
        // position 2.
        sectionHeader.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addSalesLiveSectionHeaderItem(final Object item) {
        mData.add(item);
        salesLiveSectionHeader.add(mData.size()-1);
        notifyDataSetChanged();
    }
    public void addSalesLiveSectionItem(final Object item) {
        mData.add(item);
        salesLiveSection.add(mData.size()-1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each add method records a position in only one set, so at most one of these tests can
        // match.
        if(sectionHeader.contains(position)) return TYPE_ITEM_TRANSACTION_HEADER;
        else if(salesLiveSectionHeader.contains(position)) return TYPE_ITEM_SALES_LIVE_HEADER;
        else if(salesLiveSection.contains(position)) return TYPE_ITEM_SALES_LIVE;
        else return TYPE_ITEM_TRANSACTION_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, here the four
        // constants.
        return 4;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are rebuilt.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int type = getItemViewType(position);
        // A null convertView means no recycled row of this type is available, so the layout is
        // inflated and the holder is built once for it.
        if (convertView == null) {
            switch(type){
                case TYPE_ITEM_SALES_LIVE:
                    // Inflated with no parent, so the root's layout parameters from the XML are
                    // not resolved against the list.
                    convertView = mInflater.inflate(R.layout.item_saleslive, null);
                    holder = new ViewHolder();
                    holder.salesliveTxt = convertView.findViewById(R.id.salesliveTxt);
                    holder.salesliveamountTxt = convertView.findViewById(R.id.salesliveamountTxt);
                    holder.quantityTxt = convertView.findViewById(R.id.quantityTxt);
                    // Fonts set here are defaults only; the bind step below sets the sales-live
                    // fonts again on every pass.
                    holder.salesliveTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Regular.ttf"));
                    holder.salesliveamountTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Light.ttf"));
                    holder.quantityTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Bold.ttf"));
                    // Passing null still marks the row clickable. The row then takes its own
                    // touches instead of leaving them to the list's item-click handling.
                    convertView.setOnClickListener(null);
                    break;
                case TYPE_ITEM_SALES_LIVE_HEADER:
                    convertView = mInflater.inflate(R.layout.item_saleslive_header, null);
                    holder = new ViewHolder();
                    holder.salesliveheaderTxt = convertView.findViewById(R.id.saleslivetitleheadertxt);
                    holder.salesliveheaderTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Bold.ttf"));
                    break;
                case TYPE_ITEM_TRANSACTION_HEADER:
                    convertView = mInflater.inflate(R.layout.item_seperator, null);
                    holder = new ViewHolder();
                    holder.textView = convertView.findViewById(R.id.seperatorTitle);
                    holder.textView.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Bold.ttf"));
                    convertView.setOnClickListener(null);
                    break;
                case TYPE_ITEM_TRANSACTION_TYPE:
                    convertView = mInflater.inflate(R.layout.item_transactiontype, null);
                    holder = new ViewHolder();
                    holder.trancsactiontypeNameTxt = convertView.findViewById(R.id.transationtypeNameTxt);
                    holder.amountTxt = convertView.findViewById(R.id.amountTxt);
                    holder.trancsactiontypeNameTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Regular.ttf"));
                    holder.amountTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Light.ttf"));
                    convertView.setOnClickListener(null);
                    break;

            }

            // The holder travels with the view, so a recycled view can skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            // Safe to cast because a recycled view always comes back for the same view type.
            holder = (ViewHolder)convertView.getTag();
        }

        switch(type){
            case TYPE_ITEM_SALES_LIVE:
                SalesLive salesLive = (SalesLive) mData.get(position);
                // The quantity is hidden when it is zero or negative. Setting GONE explicitly
                // stops a recycled row from keeping a previous row's quantity.
                if(salesLive.getQty() > 0){
                    holder.quantityTxt.setVisibility(View.VISIBLE);
                    holder.quantityTxt.setText(String.valueOf(salesLive.getQty()));
                }else{
                    holder.quantityTxt.setVisibility(View.GONE);
                }

                // Highlight by transaction type code: red, bold black or plain black
                switch(salesLive.getTrtype()){
                    case 2:
                    case 3:
                    case 6:
                    case 47:
                    case 48:
                    case 49:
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
                        // Font and colour are set in every branch because a recycled view keeps
                        // whatever style the previous row gave it.
                        holder.salesliveTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Regular.ttf"));
                        holder.salesliveamountTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Regular.ttf"));
                        holder.salesliveTxt.setTextColor(Color.parseColor("#ff0000"));
                        holder.salesliveamountTxt.setTextColor(Color.parseColor("#ff0000"));
                        break;
                    case 10:
                    case 52:
                        holder.salesliveTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Bold.ttf"));
                        holder.salesliveamountTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Bold.ttf"));
                        holder.salesliveTxt.setTextColor(Color.parseColor("#000000"));
                        holder.salesliveamountTxt.setTextColor(Color.parseColor("#000000"));
                        break;
                    default:
                        holder.salesliveTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Regular.ttf"));
                        holder.salesliveamountTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Regular.ttf"));
                        holder.salesliveTxt.setTextColor(Color.parseColor("#000000"));
                        holder.salesliveamountTxt.setTextColor(Color.parseColor("#000000"));
                        break;
                }

                holder.salesliveTxt.setText(salesLive.getDescription());
                // Default text is the amount formatted with the branch currency's decimal count,
                // plus a trailing space that the suffixes below are appended after.
                String amount = Helper.getFormattedCurrency(String.valueOf(salesLive.getAmount()),_branch.getCurrency().getDeciaml_number()) + " ";

                // Value type: 0 currency, 1 percentage, anything else a plain number
                switch (salesLive.getType()) {
                    case 0:

                        // When the preferred-currency option is on, the branch-formatted string is
                        // discarded and rebuilt from the converted value.
                        if(omegaPreferences.getPreferredCurrency()){


                            float sales_balance = salesLive.getAmount();
                            CurrencyRate currency_rate = _branch.getCurrency_rate();

                            // Worked example: an amount of 200 at rate 4 gives 800 for "*" and 50
                            // for "/". Any other operation string leaves the value at 0.
                            float amount_to_show = 0.0f;
                            if(currency_rate.getOperation_calc().equals("*")){
                                amount_to_show =  sales_balance * currency_rate.getRate_vs_main();

                            }else if(currency_rate.getOperation_calc().equals("/")){

                                amount_to_show =  sales_balance / currency_rate.getRate_vs_main();

                            }
                            // Uses the preferred currency's decimal count and name here, not the
                            // branch's.
                            amount = Helper.getFormattedCurrency(String.valueOf(amount_to_show),PerUserProfile.getInstance().getPreferredCurrency().getDecimal_number()) + " ";
                            amount+= PerUserProfile.getInstance().getPreferredCurrency().getName();




                        }else{



                            amount+= _branch.getCurrency().getName();
                        }
                        break;
                    case 1:
                        // Keeps the branch-formatted number and its trailing space, then adds the
                        // percent sign.
                        amount+="%";
                        break;
                    default:
                        // Non-currency, non-percentage values use the raw float text. The regex
                        // then drops a ".0…" fraction followed by a non-digit or the end, so
                        // "12.0" becomes "12" and "3.0E7" becomes "3E7", while "1.05" is left as
                        // is.
                        amount = String.valueOf(salesLive.getAmount());

                        amount = amount.replaceAll("([0-9])\\.0+([^0-9]|$)", "$1$2");
                        break;
                }

                holder.salesliveamountTxt.setText(amount);
                break;
            case TYPE_ITEM_SALES_LIVE_HEADER:
                TransactionType typeSet = (TransactionType) mData.get(position);
                holder.salesliveheaderTxt.setText(typeSet.getDescription());
                // Stored under a keyed tag, so the TransactionType can be read back from the
                // header view without overwriting the ViewHolder kept in the plain tag.
                convertView.setTag(R.id.TAG_TRANSACTIONTYPE, typeSet);
                break;
            case TYPE_ITEM_TRANSACTION_HEADER:
                // Separator rows carry only their title string.
                String item = (String) mData.get(position);
                holder.textView.setText(item);
                break;
            case TYPE_ITEM_TRANSACTION_TYPE:
                TransactionType transType = (TransactionType) mData.get(position);

                // Highlight by transaction type code: red, bold black or plain black
                switch(transType.getId()){
                    case 2:
                    case 3:
                    case 6:
                    case 47:
                    case 48:
                    case 49:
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
                        holder.trancsactiontypeNameTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Regular.ttf"));
                        holder.amountTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Regular.ttf"));
                        holder.trancsactiontypeNameTxt.setTextColor(Color.parseColor("#ff0000"));
                        holder.amountTxt.setTextColor(Color.parseColor("#ff0000"));
                        break;
                    case 10:
                    case 52:
                        holder.trancsactiontypeNameTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Bold.ttf"));
                        holder.amountTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Bold.ttf"));
                        holder.trancsactiontypeNameTxt.setTextColor(Color.parseColor("#000000"));
                        holder.amountTxt.setTextColor(Color.parseColor("#000000"));
                        break;
                    default:
                        holder.trancsactiontypeNameTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Regular.ttf"));
                        holder.amountTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Regular.ttf"));
                        holder.trancsactiontypeNameTxt.setTextColor(Color.parseColor("#000000"));
                        holder.amountTxt.setTextColor(Color.parseColor("#000000"));
                        break;
                }

                holder.trancsactiontypeNameTxt.setText(transType.getDescription());


                // Each transaction-type row shows only the first entry of its sales-live list.
                // Every branch of the switch below reassigns this text.
                amount = transType.getSales_live().get(0).getAmount()+ " ";

                // Value type: 0 currency, 1 percentage, anything else a plain number
                switch (transType.getType()) {

                    case 0:

                        // Uses the same rate conversion as the sales-live row: multiply or divide
                        // by the branch rate, otherwise 0.
                        if (omegaPreferences.getPreferredCurrency()) {


                            float sales_balance = transType.getSales_live().get(0).getAmount();
                            CurrencyRate currency_rate = _branch.getCurrency_rate();

                            float amount_to_show = 0.0f;
                            if (currency_rate.getOperation_calc().equals("*")) {
                                amount_to_show = sales_balance * currency_rate.getRate_vs_main();

                            } else if (currency_rate.getOperation_calc().equals("/")) {

                                amount_to_show = sales_balance / currency_rate.getRate_vs_main();

                            }
                            // Without a preferred currency the branch currency's decimals are used.
                            amount = Helper.getFormattedCurrency(String.valueOf(amount_to_show), PerUserProfile.getInstance().getPreferredCurrency() != null ? PerUserProfile.getInstance().getPreferredCurrency().getDecimal_number() : _branch.getCurrency().getDeciaml_number()) + " ";

                            // Without a preferred currency the text ends in a bare space and has
                            // no currency name.
                            if (PerUserProfile.getInstance().getPreferredCurrency() != null) {
                                amount += PerUserProfile.getInstance().getPreferredCurrency().getName();
                            }

                        } else {


                            // Formatted with the branch currency's decimals and followed by its
                            // name.
                            amount = Helper.getFormattedCurrency(String.valueOf(transType.getSales_live().get(0).getAmount()), _branch.getCurrency().getDeciaml_number()) + " ";
                            amount += _branch.getCurrency().getName();

                        }
                        break;
                    case 1:
                        // The percentage uses the raw float text with no rounding, so 12.5 shows
                        // as "12.5 %".
                        amount = transType.getSales_live().get(0).getAmount()+ " ";
                        amount += "%";
                        break;
                    default:
                        // Drops a zero fraction by comparing the value with its int cast: 12.0
                        // shows as "12 " and 12.5 as "12.5 ". Values past the int range saturate
                        // in the cast, fail the comparison and keep the float text.
                        Float total = transType.getSales_live().get(0).getAmount();
                        int wholePart = (int) total.floatValue();
                        if(wholePart == total.floatValue()){
                            amount = String.valueOf(wholePart);
                        }else{
                            amount = String.valueOf(total);
                        }

                        amount+= " ";
                        break;
                }

                // The final text always ends with either a space or a suffix from the branch
                // above.
                holder.amountTxt.setText(amount);


                break;



        }
        return convertView;
    }

}

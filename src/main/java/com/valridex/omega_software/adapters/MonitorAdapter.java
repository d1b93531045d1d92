/*
 * Shows an expandable list where each group is a Detail, one invoice, and its children are that
 * invoice's ItemDetail lines. The group row shows the sum of its item amounts and each child row
 * shows one item's amount. Both are shown either in the branch's currency or, when the stored
 * preference asks for it, converted with the branch's CurrencyRate and labelled in the user's
 * preferred currency from PerUserProfile. The two row kinds reuse their views through separate
 * holder classes.
 */
package com.valridex.omega_software.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.modules.results.Sales.Branch;
import com.valridex.omega_software.connectivity.modules.results.Sales.CurrencyRate;
import com.valridex.omega_software.connectivity.modules.results.Sales.Detail;
import com.valridex.omega_software.connectivity.modules.results.Sales.ItemDetail;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.persistence.modules.PerUserProfile;

import java.util.List;

public class MonitorAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    private List<Detail> details;
    private Branch _branch;
    /**
     * The preference is read on every bind, so a changed currency setting shows on the next
     * redraw.
     */
    private OmegaPreferences omegaPreferences;

    public MonitorAdapter(Activity activity, List<Detail> details, Branch branch) {
        this.activity = activity;
        this.details = details;
        this._branch = branch;
        omegaPreferences = new OmegaPreferences(activity);
    }

    @Override
    public int getGroupCount() {
        return details.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the invoice's item count, so a Detail with no items gives a group
        // that expands to nothing.
        return details.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return details.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return details.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change if details changes, so they are not reported as stable.
        return false;
    }

    static class ViewHolder {
        TextView dateText;
        TextView invoicenumText;
        TextView amountText;
        TextView userId;
        TextView tableNum;
        TextView type;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_tomonitor, null);
            holder = new ViewHolder();
            holder.dateText = view.findViewById(R.id.dateText);
            holder.invoicenumText = view.findViewById(R.id.invoicenumText);
            holder.amountText = view.findViewById(R.id.amountText);
            holder.userId = view.findViewById(R.id.userId);
            holder.tableNum = view.findViewById(R.id.tableNum);
            holder.type = view.findViewById(R.id.type);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.dateText.setText(details.get(groupPosition).getDate());
        holder.invoicenumText.setText(details.get(groupPosition).getInvoice_number());

        String amountStr = "";
        float amountValue = 0;
        // The group total is the sum of the item amounts; for example, items of 12.5 and 7.5 give
        // 20.
        for (int i = 0 ; i < details.get(groupPosition).getItems().size(); i++){
                float itemAmount = details.get(groupPosition).getItems().get(i).getAmount();
                amountValue = amountValue + itemAmount;
        }

        if (omegaPreferences.getPreferredCurrency() == true) {
            float convertedAmount = 0;
            CurrencyRate cr = _branch.getCurrency_rate();
            // The rate's operation says how to reach the preferred currency: '*' multiplies and
            // '/' divides, so 20 with rate 4 gives 80 or 5; any other operation leaves the amount
            // at 0.
            if (cr.getOperation_calc().equals("*")) {
                convertedAmount = amountValue * cr.getRate_vs_main();
            } else if (cr.getOperation_calc().equals("/")) {
                convertedAmount = amountValue / cr.getRate_vs_main();
            }
            // Decimal places and the currency name come from the preferred currency, not from the
            // branch's currency.
            amountStr = Helper.getFormattedCurrency(String.valueOf(convertedAmount), PerUserProfile.getInstance().getPreferredCurrency().getDecimal_number()) + " " + PerUserProfile.getInstance().getPreferredCurrency().getName();
        }
        else {
            amountStr = Helper.getFormattedCurrency(String.valueOf(amountValue),  _branch.getCurrency().getDeciaml_number()) + " "
                    + _branch.getCurrency().getName();
        }

        holder.amountText.setText(amountStr);
        holder.userId.setText(String.valueOf(details.get(groupPosition).getUserid()));
        holder.tableNum.setText(String.valueOf(details.get(groupPosition).getTable_number()));
        // The invoice number must parse as an int, or this throws NumberFormatException; numbers
        // of 20000000 and up, such as 20000015, are labelled Refund, and lower ones Void.
        if (Integer.parseInt(details.get(groupPosition).getInvoice_number()) >= 20000000) {
            holder.type.setText("Refund");
        }
        else {
            holder.type.setText("Void");
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        View view = convertView;

        if (convertView == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_tomonitor_child, null);
            holder = new ChildViewHolder();
            holder.quantityTxt = view.findViewById(R.id.quantityTxt);
            holder.detailItemTxt = view.findViewById(R.id.detailItemTxt);
            holder.amountTxt = view.findViewById(R.id.amountTxt);

            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        ItemDetail items = details.get(groupPosition).getItems().get(childPosition);

        // Visibility is reset both ways because a recycled row may come from an item that had a
        // quantity.
        if (items.getQty() > 0) {
            holder.quantityTxt.setVisibility(View.VISIBLE);
            holder.quantityTxt.setText(String.valueOf(items.getQty()));
        } else {
            holder.quantityTxt.setVisibility(View.GONE);
        }

        holder.detailItemTxt.setText(items.getDescription());

        String amountStr = null;

        if (omegaPreferences.getPreferredCurrency() == true) {
            PerUserProfile.getInstance().getPreferredCurrency();
            Float amount = 0.0f;
            CurrencyRate cr = _branch.getCurrency_rate();
            // The same conversion as the group row, applied to a single item's amount.
            if (cr.getOperation_calc().equals("*")) {
                amount = items.getAmount() * cr.getRate_vs_main();
            } else if (cr.getOperation_calc().equals("/")) {
                amount = items.getAmount() / cr.getRate_vs_main();
            }
            amountStr = Helper.getFormattedCurrency(String.valueOf(amount), PerUserProfile.getInstance().getPreferredCurrency().getDecimal_number()) + " " + PerUserProfile.getInstance().getPreferredCurrency().getName();
        }
        else {
            amountStr = Helper.getFormattedCurrency(String.valueOf(items.getAmount()), _branch.getCurrency().getDeciaml_number()) + " "
                    + _branch.getCurrency().getName();
        }

        holder.amountTxt.setText(amountStr);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected or clicked.
        return false;
    }

    static class ChildViewHolder {
        TextView quantityTxt;
        TextView detailItemTxt;
        TextView amountTxt;
    }

}

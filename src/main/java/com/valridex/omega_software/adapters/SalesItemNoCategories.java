/*
 * Renders each SalesLive of one branch as a list row with its description, an optional quantity
 * and an amount whose text depends on the row's value type. The constructor keeps the list, the
 * branch and a preferences object. getView inflates or recycles a row, then restyles and refills
 * it by position. Fonts and colours come from the transaction type. The amount's suffix or
 * currency conversion comes from the value type, using the branch's currency and rate or the
 * user's preferred currency.
 */
package com.valridex.omega_software.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.modules.results.Sales.Branch;
import com.valridex.omega_software.connectivity.modules.results.Sales.CurrencyRate;
import com.valridex.omega_software.connectivity.modules.results.Sales.SalesLive;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.persistence.modules.PerUserProfile;

import java.util.List;

public class SalesItemNoCategories extends ArrayAdapter<SalesLive>{

    private Context _context;
	private int resourceId;
	private List<SalesLive> salesLives;
	private  Branch _branch ;
	private OmegaPreferences omegaPreferences;

	static class ViewHolder {
		public TextView salesliveTxt;
		public TextView salesliveamountTxt;
		public TextView quantityTxt;

	}
	

    /**
     * The list is handed to ArrayAdapter and also kept here, because getView reads rows from this
     * reference by position. The branch supplies the currency and rate for every amount.
     */
    public SalesItemNoCategories(Context context, int resource,List<SalesLive> objects, Branch branch) {
        super(context, resource, objects);
        _context = context;
        resourceId = resource;
		salesLives = objects;
		_branch = branch;
		omegaPreferences = new OmegaPreferences(_context);

    }
	
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {

    	 SalesItemNoCategories.ViewHolder holder;
        // reuse views
        if (convertView == null) {
        	// The cast requires the constructor's context to be an Activity; any other Context
        	// throws ClassCastException on the first new row.
        	LayoutInflater inflater = ((Activity) _context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_saleslive, null);
            // configure view holder
            holder = new SalesItemNoCategories.ViewHolder();
            holder.salesliveTxt = convertView.findViewById(R.id.salesliveTxt);
            holder.salesliveamountTxt = convertView.findViewById(R.id.salesliveamountTxt);
            holder.quantityTxt = convertView.findViewById(R.id.quantityTxt);
            // These fonts are set only when a view is created. The type switch below resets the
            // description and amount fonts on every bind, so only the quantity keeps the font set
            // here.
            holder.salesliveTxt.setTypeface(Helper.getTypeFaceFont(_context,
					"fonts/OpenSans-Regular.ttf"));
			holder.salesliveamountTxt.setTypeface(Helper.getTypeFaceFont(_context,
					"fonts/OpenSans-Light.ttf"));
			holder.quantityTxt.setTypeface(Helper.getTypeFaceFont(_context,
					"fonts/OpenSans-Bold.ttf"));


            convertView.setOnClickListener(null);
            convertView.setTag(holder);
        } else {
            // view holder pattern
            holder = (SalesItemNoCategories.ViewHolder)convertView.getTag();
        }

		SalesLive s = salesLives.get(position);


		// A quantity of zero or less hides the field with GONE, so the row closes the gap instead
		// of showing 0.
		if (s.getQty() > 0){
			holder.quantityTxt.setVisibility(View.VISIBLE);
			holder.quantityTxt.setText(String.valueOf( s.getQty()));
		}else{
			holder.quantityTxt.setVisibility(View.GONE);
		}


		// transaction types shown in red, totals in bold
		switch (s.getTrtype()) {
			// Each branch sets both font and colour on both text views because a recycled view
			// keeps what the previous row applied. Leaving one out would carry red or bold onto
			// the next row.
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
				holder.salesliveTxt.setTypeface(Helper.getTypeFaceFont(_context,
						"fonts/OpenSans-Regular.ttf"));
				holder.salesliveamountTxt.setTypeface(Helper.getTypeFaceFont(_context,
						"fonts/OpenSans-Regular.ttf"));
				holder.salesliveTxt.setTextColor(Color.parseColor("#ff0000"));
				holder.salesliveamountTxt.setTextColor(Color.parseColor("#ff0000"));
				break;
			case 10:
			case 52:

				holder.salesliveTxt.setTypeface(Helper.getTypeFaceFont(_context,
						"fonts/OpenSans-Bold.ttf"));
				holder.salesliveamountTxt.setTypeface(Helper.getTypeFaceFont(_context,
						"fonts/OpenSans-Bold.ttf"));
				holder.salesliveTxt.setTextColor(Color.parseColor("#000000"));
				holder.salesliveamountTxt.setTextColor(Color.parseColor("#000000"));
				break;
			default:
				holder.salesliveTxt.setTypeface(Helper.getTypeFaceFont(_context,
						"fonts/OpenSans-Regular.ttf"));
				holder.salesliveamountTxt.setTypeface(Helper.getTypeFaceFont(_context,
						"fonts/OpenSans-Regular.ttf"));
				holder.salesliveTxt.setTextColor(Color.parseColor("#000000"));
				holder.salesliveamountTxt.setTextColor(Color.parseColor("#000000"));
				break;
		}
        
        holder.salesliveTxt.setText(s.getDescription());

		// Starts as the amount formatted with the branch currency's decimal count plus a trailing
		// space; the type switch then extends or replaces it.
		String amount = Helper.getFormattedCurrency(String.valueOf(s.getAmount()),_branch.getCurrency().getDeciaml_number()) + " ";
		switch (s.getType()) {
			case 0:
				// With the preferred-currency preference on, the amount is converted with the
				// branch's rate and labelled with the preferred currency. For example, 100 with
				// operation "/" and rate 4 gives 25.
				if (omegaPreferences.getPreferredCurrency()) {
					float netSales = s.getAmount();
					PerUserProfile.getInstance().getPreferredCurrency();
					CurrencyRate currencyRate = _branch.getCurrency_rate();
					float netSalesExchangedRate = 0;
					// Only "*" and "/" are handled; any other operation leaves the converted value
					// at 0.
					if (currencyRate.getOperation_calc().equals("*")) {
						netSalesExchangedRate = netSales * currencyRate.getRate_vs_main();
					} else
					if (currencyRate.getOperation_calc().equals("/")) {
						netSalesExchangedRate = netSales / currencyRate.getRate_vs_main();
					}
					// Decimal count and name come from the user profile's preferred currency, not
					// the branch, and replace the whole default string.
					amount = Helper.getFormattedCurrency(String.valueOf(netSalesExchangedRate), PerUserProfile.getInstance().getPreferredCurrency().getDecimal_number()) + " " + PerUserProfile.getInstance().getPreferredCurrency().getName();
				}else {
					amount += _branch.getCurrency().getName();
				}

				break;
			case 1:
				// Type 1 shows the formatted value followed by a space and a percent sign.
				amount +=  "%";
				break;
			default:
				// Other types show the raw float text and drop a fraction made only of zeros after
				// a digit: 12.0 becomes 12, while 12.5 and 12.05 stay as they are.
				amount = String.valueOf(s.getAmount()).replaceAll("([0-9])\\.0+([^0-9]|$)", "$1$2");
				break;
		}

		holder.salesliveamountTxt.setText(amount);
        
        return convertView;
    }
}

/*
 * Backs a sectioned list in which branch rows, brand title rows and country title rows share one
 * flat list. Callers append items in display order through the three add methods. The two header
 * methods also record the new index, and getItemViewType uses those index sets to choose both the
 * layout and the cast that getView applies. Branch rows show net sales either in the branch
 * currency or converted to the preferred currency from the stored login response. Country rows may
 * add a total over their updated branches.
 */
package com.valridex.omega_software.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.modules.results.Sales.Branch;
import com.valridex.omega_software.connectivity.modules.results.Sales.Country;
import com.valridex.omega_software.connectivity.modules.results.Sales.CurrencyRate;
import com.valridex.omega_software.connectivity.modules.results.login.LoginResponse;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;

import java.util.ArrayList;
import java.util.TreeSet;

public class SalesLiveAdapter extends BaseAdapter {
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_BRAND_TITLE = 1;
	private static final int TYPE_COUNTRY_TITLE = 2;
	/**
	 * Holds Branch objects, String brand names and Country objects side by side. Which kind sits
	 * at an index is known only from the header sets below.
	 */
	private ArrayList<Object> mData = new ArrayList<Object>();
	/**
	 * Recorded indices stay valid because mData is only appended to. Inserting or removing would
	 * shift rows out of step with their types.
	 */
	private TreeSet<Integer> brandSectionHeader = new TreeSet<Integer>();
	private TreeSet<Integer> countrySectionHeader = new TreeSet<Integer>();
	private OmegaPreferences omegaPreferences;
	private LoginResponse loginResponse;

	private LayoutInflater mInflater;
	private Context _context;
	/**
	 * The login response is read once here and reused for every branch row's preferred-currency
	 * name and decimals.
	 */
	public SalesLiveAdapter(Context context) {
	    mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    _context = context;
	    omegaPreferences = new OmegaPreferences(_context);
		loginResponse = omegaPreferences.getAuthUserResponse();
	}
	public static class ViewHolder {
		public TextView branchNameTxt;
		public TextView dateUpdatedTxt;
		public TextView brandTitleTxt;
		public TextView countryTitleTxt;
		public TextView salesTxt;
		public TextView countryAmountTxt;
		public ImageView toControlImgView;
	}
	
	/**
	 * Items added here render as branch rows, and getView casts them to Branch.
	 */
	public void addItem(Object item) {
		
	    mData.add(item);
	    notifyDataSetChanged();
	}
	
	public void addBrandSectionHeaderItem(final Object item) {
		
	    mData.add(item);
	    // mData.size() - 1 is the index of the item just appended, so the header flag lines up
	    // with it.
	    brandSectionHeader.add(mData.size() - 1);
	    notifyDataSetChanged();
	}
	public void addCountrySectionHeaderItem(final Object item) {

		mData.add(item);
		countrySectionHeader.add(mData.size() - 1);
		notifyDataSetChanged();
	}
	@Override
	public int getItemViewType(int position) {
	    // Brand headers are checked first, so an index in both sets renders as a brand title. An
	    // index in neither set is a branch row.
	    return brandSectionHeader.contains(position) ? TYPE_BRAND_TITLE : (countrySectionHeader.contains(position) ? TYPE_COUNTRY_TITLE : TYPE_ITEM);
	}
	@Override
	public int getViewTypeCount() {
	    // Must equal the number of distinct types returned above. The list then passes back only a
	    // convertView of the same type, so its tagged holder has the fields that type uses.
	    return 3;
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
	    return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
	    ViewHolder holder = null;
	    int type = getItemViewType(position);
	    // A new holder fills only the fields of its own type and leaves the others null, so reuse
	    // depends on the list matching view types.
	    if (convertView == null) {
	        holder = new ViewHolder();
	        switch (type) {
	            case TYPE_ITEM:
	                convertView = mInflater.inflate(R.layout.item_branch, null);

	            	holder.branchNameTxt = convertView.findViewById(R.id.branchNameTxt);
	            	holder.dateUpdatedTxt= convertView.findViewById(R.id.dateUpdatedTxt);
					holder.salesTxt = convertView.findViewById(R.id.netSalesTxt);
					holder.toControlImgView = convertView.findViewById(R.id.toControlImgView);
					holder.dateUpdatedTxt.setTypeface(Helper.getTypeFaceFont(_context,
							"fonts/OpenSans-Light.ttf"));
					holder.branchNameTxt.setTypeface(Helper.getTypeFaceFont(_context,
							"fonts/OpenSans-Regular.ttf"));
					holder.salesTxt.setTypeface(Helper.getTypeFaceFont(_context,
							"fonts/OpenSans-Regular.ttf"));

	                Branch branch = (Branch)mData.get(position);


					break;
	            case TYPE_BRAND_TITLE:
	                convertView = mInflater.inflate(R.layout.item_brand_seperator, null);  
	                convertView.setOnClickListener(null);
	                holder.brandTitleTxt = convertView.findViewById(R.id.brandSeperatorTitle);
					holder.brandTitleTxt.setTypeface(Helper.getTypeFaceFont(_context,
							"fonts/OpenSans-Bold.ttf"));
	                break;
				case TYPE_COUNTRY_TITLE:
					convertView = mInflater.inflate(R.layout.item_country_seperator, null);
					convertView.setOnClickListener(null);
					holder.countryTitleTxt = convertView.findViewById(R.id.countrySeperatorTitle);
					holder.countryAmountTxt= convertView.findViewById(R.id.countryAmountTxt);
					holder.countryAmountTxt.setTypeface(Helper.getTypeFaceFont(_context,
							"fonts/OpenSans-Regular.ttf"));
					holder.countryTitleTxt.setTypeface(Helper.getTypeFaceFont(_context,
							"fonts/OpenSans-Bold.ttf"));
					break;
	        }
	        // The holder goes in the unkeyed tag slot. The branch rows' keyed tag below is a
	        // separate slot and does not replace it.
	        convertView.setTag(holder);
	    } else {
	        holder = (ViewHolder)convertView.getTag();
	    }
	    switch (type) {
		    case TYPE_ITEM:
				Branch branch = (Branch) mData.get(position);
				// An is_date_updated of 0 turns all three texts red. The else branch restores the
				// theme colour because a recycled view may still be red.
				if (branch.getIs_date_updated() == 0){
					holder.dateUpdatedTxt.setTextColor(Color.RED);
					holder.salesTxt.setTextColor(Color.RED);
					holder.branchNameTxt.setTextColor(Color.RED);
				}else{
					holder.dateUpdatedTxt.setTextColor(_context.getResources().getColor(R.color.omegablack));
					holder.salesTxt.setTextColor(_context.getResources().getColor(R.color.omegablack));
					holder.branchNameTxt.setTextColor(_context.getResources().getColor(R.color.omegablack));
				}


				// The to-control image shows only when to_control is exactly 1; any other value
				// hides it.
				if (branch.getTo_control() == 1){
					holder.toControlImgView.setVisibility(View.VISIBLE);
				}else{
					holder.toControlImgView.setVisibility(View.GONE);
				}
				holder.branchNameTxt.setText(branch.getBranchname());

				// A null update date is shown as the fixed text "Not available".
				String dateUpdated = branch.getDate_updated() == null ? "Not available":branch.getDate_updated();

		    	holder.dateUpdatedTxt.setText(dateUpdated);
				String netSalesStr;
				// Converts with the branch's own rate: "*" multiplies net sales by rate_vs_main
				// and "/" divides by it. For example, 200 with "*" and 0.5 gives 100; any other
				// operation leaves 0.
				if (omegaPreferences.getPreferredCurrency()) {
					float netSales = branch.getNet_sales();
					CurrencyRate currencyRate = branch.getCurrency_rate();
					float netSalesExchangedRate = 0;
					if (currencyRate.getOperation_calc().equals("*")) {
						netSalesExchangedRate = netSales * currencyRate.getRate_vs_main();
					} else if (currencyRate.getOperation_calc().equals("/")) {
						netSalesExchangedRate = netSales / currencyRate.getRate_vs_main();
					}
					netSalesStr = Helper.getFormattedCurrency(String.valueOf(netSalesExchangedRate), loginResponse.getPreferred_currency().getDecimal_number()) + " " + loginResponse.getPreferred_currency().getName();
				} else {
					netSalesStr = Helper.getFormattedCurrency(String.valueOf(branch.getNet_sales()) , branch.getCurrency().getDeciaml_number()) + " " + branch.getCurrency().getName();

				}
				holder.salesTxt.setText(netSalesStr);

				// Stores the Branch under a keyed tag, which lets code holding the row view read
				// its Branch directly.
				convertView.setTag(R.id.TAG_SELECTEDBRANCH, mData.get(position));

	            break;
	         case TYPE_BRAND_TITLE:
				 // Brand header items must be Strings; another type here throws
				 // ClassCastException.
				 String brandName = (String) mData.get(position);
		        holder.brandTitleTxt.setText(brandName);
		        break;
				case TYPE_COUNTRY_TITLE:
					Country country = (Country)mData.get(position);

					// The total appears only for countries with more than one branch, and it sums
					// only branches whose is_date_updated is non-zero. For example, branches of
					// 100, 50 (not updated) and 30 give 130.
					if (country.getBranches().size() > 1){
						float countryTotalSales = 0;
						for (int i= 0 ;i < country.getBranches().size(); i++){
							if (country.getBranches().get(i).getIs_date_updated() != 0){
								countryTotalSales += country.getBranches().get(i).getNet_sales();
							}
						}

						String countryTotalStr;
						if (omegaPreferences.getPreferredCurrency()) {
							// The first branch's rate and currency are applied to the whole sum,
							// so the total is converted and labelled as if every branch shared
							// that currency.
							CurrencyRate currencyRate = country.getBranches().get(0).getCurrency_rate();
							if (currencyRate.getOperation_calc().equals("*")) {
								countryTotalSales *= currencyRate.getRate_vs_main();
							} else if (currencyRate.getOperation_calc().equals("/")) {
								countryTotalSales /= currencyRate.getRate_vs_main();
							}
							// Decimals come from a fresh getAuthUserResponse call, while the name
							// comes from the cached loginResponse.
							countryTotalStr = Helper.getFormattedCurrency(String.valueOf(countryTotalSales), omegaPreferences.getAuthUserResponse().getPreferred_currency().getDecimal_number()) + " " + loginResponse.getPreferred_currency().getName();
						} else {
							countryTotalStr = Helper.getFormattedCurrency(String.valueOf(countryTotalSales) , country.getBranches().get(0).getCurrency().getDeciaml_number()) + " " + country.getBranches().get(0).getCurrency().getName();

						}
						// The test runs on the value after any conversion; a total of zero or less
						// hides the field.
						if (countryTotalSales > 0) {
							holder.countryAmountTxt.setVisibility(View.VISIBLE);
							holder.countryAmountTxt.setText(countryTotalStr);
						}else{
							holder.countryAmountTxt.setVisibility(View.GONE);
						}
					}else{
						// Countries with one branch or none hide the total.
						holder.countryAmountTxt.setVisibility(View.GONE);
					}
					String countryName = country.getCountry_name();
					holder.countryTitleTxt.setText(countryName);
					break;
	    }
	    return convertView;
	}
	
	

	
}

/*
 * Feeds a list with one flat sequence that mixes sales rows, category titles and menu-engineering
 * entries, and draws each with its own row layout. Callers append entries in display order through
 * the three add methods. The two header sets record which positions are titles, and every other
 * position is drawn as a sales row. getView uses those sets to pick the layout and reuses recycled
 * rows through a tag holder. It formats each sales amount in the branch currency, the user's
 * preferred currency, a percentage or a plain number.
 */
package com.valridex.omega_software.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.modules.results.Sales.Branch;
import com.valridex.omega_software.connectivity.modules.results.Sales.CurrencyRate;
import com.valridex.omega_software.connectivity.modules.results.Sales.SalesLive;
import com.valridex.omega_software.connectivity.modules.results.SalesByBranch.MenuEngineering;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.persistence.modules.PerUserProfile;

import java.util.ArrayList;
import java.util.TreeSet;

public class SalesLiveWithCategoriesAdapter extends BaseAdapter {
	private Context _context;
	private Branch _branch;
	private OmegaPreferences omegaPreferences;
    /**
     * Each position must hold a String for a category title, a MenuEngineering for a
     * menu-engineering title, and a SalesLive otherwise, because getView casts by the position's
     * type and throws ClassCastException on a mismatch.
     */
    private ArrayList<Object> mData = new ArrayList<Object>();
    /**
     * Holds the positions of category titles. Each add appends, so a new index is always the
     * newest one and no index can land in both header sets.
     */
    private TreeSet<Integer> categorySectionHeader = new TreeSet<Integer>();
    private TreeSet<Integer> menuengSectionHeader = new TreeSet<Integer>();
	
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_CATEGORY_TITLE = 1;
    private static final int TYPE_MENUENG_TITLE = 2;

    private LayoutInflater mInflater;

    /**
     * The context supplies fonts and preferences, and the branch supplies the currency name,
     * decimal count and rate used for every amount.
     */
    public SalesLiveWithCategoriesAdapter(Context context, Branch branch) {
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this._context = context;
        this._branch = branch;
        this.omegaPreferences = new OmegaPreferences(_context);
    }


    /**
     * Each add call refreshes the list at once, so adding many entries in a loop triggers one
     * refresh per entry.
     */
    public void addItem(final Object item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addCategorySectionHeaderItem(final Object item) {
        mData.add(item);
        // Records the index just filled; for example, the fourth entry added gets index 3.
        categorySectionHeader.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addMenuengSectionHeaderItem(final Object item) {
        mData.add(item);
        menuengSectionHeader.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Category positions are checked first, and positions in neither set are treated as sales
        // rows.
        return categorySectionHeader.contains(position) ? TYPE_CATEGORY_TITLE : menuengSectionHeader.contains(position) ? TYPE_MENUENG_TITLE : TYPE_ITEM;
    }
    
    @Override
    public int getViewTypeCount() {
        // This must equal the number of TYPE_ constants, which lie in 0..2, so the list only hands
        // back a recycled row of the same type.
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
        // Only a new row is inflated and looked up, and only the holder fields for that row's type
        // are filled, so the binding below must touch only those fields.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case TYPE_ITEM:
                    convertView = mInflater.inflate(R.layout.item_saleslive, null);
                    convertView.setOnClickListener(null);
                    holder.salesliveTxt = convertView.findViewById(R.id.salesliveTxt);
                    holder.salesliveamountTxt = convertView.findViewById(R.id.salesliveamountTxt);
                    holder.quantityTxt = convertView.findViewById(R.id.quantityTxt);
                    holder.salesliveTxt.setTypeface(Helper.getTypeFaceFont(_context, "fonts/OpenSans-Regular.ttf"));
                	holder.salesliveamountTxt.setTypeface(Helper.getTypeFaceFont(_context, "fonts/OpenSans-Light.ttf"));
                	holder.quantityTxt.setTypeface(Helper.getTypeFaceFont(_context, "fonts/OpenSans-Bold.ttf"));

                    break;
                case TYPE_CATEGORY_TITLE:
                    convertView = mInflater.inflate(R.layout.item_category, null);
                    convertView.setOnClickListener(null);
                    holder.categorytxt = convertView.findViewById(R.id.categorytxt);
                    holder.categorytxt.setTypeface(Helper.getTypeFaceFont(_context, "fonts/OpenSans-Bold.ttf"));

                    break;
                case TYPE_MENUENG_TITLE:
                    convertView = mInflater.inflate(R.layout.item_menuengineering, null);
                    convertView.setOnClickListener(null);
                    holder.nametxt = convertView.findViewById(R.id.nametxt);
                    holder.expand_text_view = convertView.findViewById(R.id.expand_text_view);
                    holder.nametxt.setTypeface(Helper.getTypeFaceFont(_context, "fonts/OpenSans-Bold.ttf"));
                    
                    
                    break;
            }
            // Keeping the holder on the view lets a recycled row skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        switch(type) {
        case TYPE_ITEM:
        	SalesLive salesLive = (SalesLive) mData.get(position);
        	
        	// Visibility is set in both cases because a recycled row may have been hidden or shown
        	// by an earlier item.
        	if(salesLive.getQty()>0){
        		holder.quantityTxt.setVisibility(View.VISIBLE);
        		holder.quantityTxt.setText(String.valueOf(salesLive.getQty()));	
        	}else
        		holder.quantityTxt.setVisibility(View.GONE);
        	
        	// Every branch sets both the typeface and the color, because a recycled row keeps
        	// whatever style the previous sales row left on it.
        	switch (salesLive.getTrtype()){
	        	case 52:
	        	case 10:
	        		holder.salesliveTxt.setTypeface(Helper.getTypeFaceFont(_context, "fonts/OpenSans-Bold.ttf"));
	        		holder.salesliveamountTxt.setTypeface(Helper.getTypeFaceFont(_context, "fonts/OpenSans-Bold.ttf"));
	        		holder.salesliveTxt.setTextColor(Color.parseColor("#000000"));
	        		holder.salesliveamountTxt.setTextColor(Color.parseColor("#000000")); 
	        		break;
	        	
				// These transaction types are shown in red
	        	case 2:
	        	case 3:
	        	case 6:
	        	case 65:
		        case 66:
				case 67:
				case 71:
				case 72:
				case 47: 
				case 48:
				case 49:
				case 103:
				case 104:
				case 105:
				case 106:
				case 107:
				case 108:
				case 109:
					holder.salesliveTxt.setTypeface(Helper.getTypeFaceFont(_context, "fonts/OpenSans-Regular.ttf"));
	        		holder.salesliveamountTxt.setTypeface(Helper.getTypeFaceFont(_context, "fonts/OpenSans-Regular.ttf"));
	        		holder.salesliveTxt.setTextColor(Color.parseColor("#ff0000"));
	        		holder.salesliveamountTxt.setTextColor(Color.parseColor("#ff0000")); 
	        		break;
	        		
	        	default: 
	        		holder.salesliveTxt.setTypeface(Helper.getTypeFaceFont(_context, "fonts/OpenSans-Regular.ttf"));
	        		holder.salesliveamountTxt.setTypeface(Helper.getTypeFaceFont(_context, "fonts/OpenSans-Regular.ttf"));
	        		holder.salesliveTxt.setTextColor(Color.parseColor("#000000"));
	        		holder.salesliveamountTxt.setTextColor(Color.parseColor("#000000"));
	        		break;	
        	}
			
			holder.salesliveTxt.setText(salesLive.getDescription());
			// Formatted up front with the branch's decimal count and then reused by the
			// branch-currency and percentage cases.
			String formattedAmount = Helper.getFormattedCurrency(String.valueOf(salesLive.getAmount()), _branch.getCurrency().getDeciaml_number()) + " ";
			String amount="";
			switch (salesLive.getType()) {
				case 0: {

					// Converts with the branch rate. An amount of 100 at rate 1.5 gives 150 with
					// operation "*" and about 66.67 with "/". Any other operation leaves the
					// converted amount at 0.
					if (omegaPreferences.getPreferredCurrency() == true) {
						float amountPriceCalc = salesLive.getAmount();

						PerUserProfile.getInstance().getPreferredCurrency();

						CurrencyRate currencyRate = _branch.getCurrency_rate();
						float newAmountCalc = 0;

						if (currencyRate.getOperation_calc().equals("*")) {
							newAmountCalc = (amountPriceCalc * currencyRate.getRate_vs_main());
						} else if (currencyRate.getOperation_calc().equals("/")) {
							newAmountCalc = (amountPriceCalc / currencyRate.getRate_vs_main());
						}

						// Uses the preferred currency's decimal count and name, not the branch's.
						amount = Helper.getFormattedCurrency(String.valueOf(newAmountCalc), PerUserProfile.getInstance().getPreferredCurrency().getDecimal_number()) + " ";
						amount += PerUserProfile.getInstance().getPreferredCurrency().getName();

					} else {
						amount = formattedAmount;
						amount += _branch.getCurrency().getName();
					}

					break;
				}
				// This case shows the amount with the branch's decimals and a percent sign instead
				// of a currency name.
				case 1: {
					amount = formattedAmount;
					amount += "%";
					break;
				}
				default: {
					// Shows the raw number, with the regex stripping a fraction made only of
					// zeros: "5.0" becomes "5", while "2.5" stays as it is.
					amount = String.valueOf(salesLive.getAmount())
							.replaceAll("([0-9])\\.0+([^0-9]|$)", "$1$2");
					break;
				}

			}
			holder.salesliveamountTxt.setText(amount);
        break;
        case TYPE_CATEGORY_TITLE:
        	String category = (String) mData.get(position);
        	holder.categorytxt.setText(category);        	
        	break;
        case TYPE_MENUENG_TITLE:
        	MenuEngineering menuengineering = (MenuEngineering) mData.get(position);
        	String name = menuengineering.getName();		        	
        	holder.nametxt.setText(name);
        	// Both descriptions go into one expandable text, the short one first, separated by a
        	// line break.
        	holder.expand_text_view.setText(menuengineering.getSmall_description() + " \n" + menuengineering.getLarge_description());
        	break;
        }
        
        return convertView;
    }

    /**
     * One holder type serves all three row layouts, and each row fills only the fields its own
     * layout has.
     */
    public static class ViewHolder {
        public TextView largedescriptionTxt;
		public TextView smalldescriptionTxt;
		public TextView nametxt;
		public TextView quantityTxt;
		public TextView categorytxt;
		public TextView salesliveTxt;
		public TextView salesliveamountTxt;
		public ExpandableTextView expand_text_view;

    }
}

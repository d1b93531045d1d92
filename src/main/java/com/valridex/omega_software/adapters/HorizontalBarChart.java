/*
 * Feeds a list view with three kinds of rows: bar-chart rows built from a Country object, and
 * brand and country title rows built from strings. Rows are appended in order through addItem or
 * the two header methods. The header methods also record the new row's index in their own set,
 * which getItemViewType checks later to pick the row type. getView inflates one layout per type
 * and caches its views in a ViewHolder. For chart rows it hands the chart and the Country to
 * setDataForBarChart, which draws each branch's share of the country's net sales as a percentage
 * bar.
 */
package com.valridex.omega_software.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.modules.results.Sales.Branch;
import com.valridex.omega_software.connectivity.modules.results.Sales.Country;
import com.valridex.omega_software.helpers.Helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeSet;

public  class HorizontalBarChart extends BaseAdapter{

    private Context _context;
    /**
     * Row objects in display order; chart rows must hold a Country and header rows a String,
     * because getView casts them that way.
     */
    private ArrayList<Object> mData = new ArrayList<Object>();
    /**
     * Indices into mData of brand title rows; they stay valid because rows are only appended, so
     * an index never shifts.
     */
    private TreeSet<Integer> brandSectionHeader = new TreeSet<Integer>();
    /**
     * Indices into mData of country title rows, recorded by addCountrySectionHeaderItem.
     */
    private TreeSet<Integer> countrySectionHeader = new TreeSet<Integer>();
    private LayoutInflater mInflater;

    private final static int TYPE_ITEM = 0;
    private final static int TYPE_BRAND_TITLE = 1;
    private final static int TYPE_COUNTRY_TITLE = 2;
    /**
     * Bar colours handed to every chart; MPAndroidChart picks a bar's colour by its index and
     * wraps around when there are more bars than colours.
     */
    public static final int MY_COLORS[] = {Color.rgb(232,78,60) , Color.rgb(47,204,112) , Color.rgb(80,102,161) , Color.rgb(255,205,3), Color.rgb(149,165,166), Color.rgb(155,89,181),
    Color.rgb(120,48,42), Color.rgb(163,134,113),  Color.rgb(43,61,79),  Color.rgb(140,207,6), Color.rgb(155,118,18), Color.rgb(222,52,26), Color.rgb(213,65,26), Color.rgb(200,2,10),
    Color.rgb(22,152,77), Color.rgb(122,52,177),Color.rgb(52,52,67), Color.rgb(10,100,200), Color.rgb(144,44,244), Color.rgb(144,2,67), Color.rgb(20,25,125), Color.rgb(12,240,67),
    Color.rgb(200,40,1), Color.rgb(60,2,67), Color.rgb(190,190,67), Color.rgb(1,190,190), Color.rgb(190,1,190), Color.rgb(52,52,255), Color.rgb(20,20,67), Color.rgb(2,2,200), Color.rgb(200,2,2),
    Color.rgb(22,11,1), Color.rgb(52,52,167)};


    public HorizontalBarChart(Context context) {
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this._context= context;
    }

    /**
     * Appends a chart row; the item must be a Country, as getView casts it to one.
     */
    public void addItem(final Object item) {
        mData.add(item);
        // Tells the attached list to re-query the count and rows so the new row appears.
        notifyDataSetChanged();
    }

    public void addBrandSectionHeaderItem(final Object item) {
        mData.add(item);
        // The row just appended sits at size minus one, so that index marks it as a header; for
        // example, adding a header to a list of 3 rows records 3.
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

        // Brand is checked first, so an index in both sets is drawn as a brand title; an index in
        // neither set is a chart row.
        if(brandSectionHeader.contains(position))
            return  TYPE_BRAND_TITLE;

        else if (countrySectionHeader.contains(position))
            return TYPE_COUNTRY_TITLE;
        else return TYPE_ITEM;

    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of type constants, since ListView keeps a recycle pool per type
        // and needs every value from getItemViewType to be below this count.
        return 3;
    }

    /**
     * Turns a country's branches into one horizontal bar each, whose value is the branch's
     * percentage of the country's total net sales, then sizes and styles the chart.
     */
    public void setDataForBarChart(com.github.mikephil.charting.charts.HorizontalBarChart horizontalBarChart, Country countryItem) {

         double total = 0;
        int index = 0;
        try {
            ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
            ArrayList<String> xVals = new ArrayList<String>();
            // The first pass sums net sales in a double so the percentages below divide by the
            // full total.
            while (index < countryItem.getBranches().size()) {
                float groupTotalSale = countryItem.getBranches().get(index).getNet_sales();
                total += groupTotalSale;
                index++;
            }

            // Orders branches by ascending net sales before the bars are built by index, so the
            // first entry gets the smallest seller.
            Collections.sort(countryItem.getBranches(), new Comparator<Branch>() {
                @Override
                public int compare(Branch o1, Branch o2) {
                    return Double.compare(o1.getNet_sales(), o2.getNet_sales());
                }
            });

            for (int i = 0; i < countryItem.getBranches().size(); i++) {
                float groupCountryTotalSale = countryItem.getBranches().get(i).getNet_sales();
                // Example: branches selling 30 and 70 give bars of 30.0 and 70.0. A country
                // with no sales gives bars of 0.
                float val = total == 0 ? 0f : (float) ((groupCountryTotalSale * 100) / total);
                // The index i is the x position and links each bar to the label added at the same
                // index in xVals.
                yVals.add(new BarEntry(val, i));
                xVals.add(countryItem.getBranches().get(i).getBranchname());
            }

            BarDataSet set = new BarDataSet(yVals, "");
            // With two or more bars the chart is 50 pixels tall per bar, so 4 branches give 200. A
            // single bar takes the layout's height again, which a recycled chart may have lost.
            if(xVals.size() > 1){
                int height = xVals.size() * 50;
                horizontalBarChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
            } else {
                horizontalBarChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        _context.getResources().getDimensionPixelSize(R.dimen.bar_chart_height)));
            }
            ArrayList<Integer> colors = new ArrayList<Integer>();

            for (int c : MY_COLORS)
                colors.add(c);

            set.setColors(colors);
            // Labels and entries are paired by index, so xVals and yVals must have the same
            // length, which the single loop above ensures.
            final BarData data = new BarData(xVals, set);
            data.setValueTextSize(11f);
            data.setValueTextColor(Color.BLACK);
            horizontalBarChart.setData(data);
            // Clears any highlight left from the row this recycled chart showed before.
            horizontalBarChart.highlightValues(null);
            horizontalBarChart.invalidate();
            // Animates both axes over 600 milliseconds on every bind, including when a row scrolls
            // back into view.
            horizontalBarChart.animateXY(600, 600);
            horizontalBarChart.getLegend().setEnabled(false);
            horizontalBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            horizontalBarChart.getXAxis().setTextColor(Color.BLACK);
            horizontalBarChart.getAxisRight().setEnabled(false);
            // PercentFormatter adds a percent sign to bar values and left-axis labels, matching
            // the 0 to 100 values computed above.
            data.setValueFormatter(new PercentFormatter());
            horizontalBarChart.getAxisLeft().setValueFormatter(new PercentFormatter());
            horizontalBarChart.getAxisLeft().setTextColor(Color.BLACK);
        }catch (Exception e){
            // the chart is left as it is when the data can't be built
        }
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
        // Positions double as ids; rows are never removed, so a position keeps naming the same
        // row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int type = getItemViewType(position);
        // ListView only passes back a view made for the same type, so a recycled view's holder
        // already has the field this type needs.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case TYPE_ITEM:
                    convertView = mInflater.inflate(R.layout.item_barchart, null);
                    holder.horizontalBarChart = (com.github.mikephil.charting.charts.HorizontalBarChart) convertView.findViewById(R.id.horizontalbarchart);
                    break;
                case TYPE_BRAND_TITLE:
                    convertView = mInflater.inflate(R.layout.item_brand_seperator, null);
                    holder.brandTitleTxt = convertView.findViewById(R.id.brandSeperatorTitle);
                    holder.brandTitleTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Bold.ttf"));
                    break;
                case TYPE_COUNTRY_TITLE:
                    convertView = mInflater.inflate(R.layout.item_country_chart, null);
                    holder.countryTitleTxt = convertView.findViewById(R.id.countrySeperatorTitle);
                    holder.countryTitleTxt.setTypeface(Helper.getTypeFaceFont(_context,"fonts/OpenSans-Bold.ttf"));
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        switch (type) {
            case TYPE_ITEM:
                final Country countryItem = (Country) mData.get(position);
                    // An empty description hides the chart's default description text.
                    holder.horizontalBarChart.setDescription("");
                    holder.horizontalBarChart.setBackgroundColor(_context.getResources().getColor(R.color.omegawhite));
                    holder.horizontalBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                        @Override
                        public void onValueSelected(Entry entry, int i, Highlight highlight) {

                                                    }

                        @Override
                        public void onNothingSelected() {

                        }
                    });

                    // The data is rebuilt on every bind because the chart may be a recycled one
                    // that showed another country.
                    setDataForBarChart(holder.horizontalBarChart,countryItem);


                break;
            case TYPE_BRAND_TITLE:
                String brandItem = (String)mData.get(position);
                holder.brandTitleTxt.setText(brandItem);
                break;
            case TYPE_COUNTRY_TITLE:
                String countryTitle = (String)mData.get(position);
                holder.countryTitleTxt.setText(countryTitle);

                break;
        }

        return convertView;
    }

    /**
     * Caches the views found at inflate time; only the field for the row's type is set, and the
     * others stay null.
     */
    public static class ViewHolder {
        public com.github.mikephil.charting.charts.HorizontalBarChart horizontalBarChart;
        public TextView brandTitleTxt;
        public TextView countryTitleTxt;
    }

}

/*
 * Builds a list of sales pie charts, one per Country, grouped under brand and country title rows.
 * Callers append entries in display order: title strings through the two header methods, which
 * record each index in its own set, and Country objects through addItem. getItemViewType turns
 * those sets into three row types, and getView inflates the matching layout once per recycled
 * view. setDataForPieChart fills a chart with one slice per branch of the country, sized by its
 * net sales and shown as a percentage. Headers are found by index, so entries can only be
 * appended.
 */
package com.valridex.omega_software.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.modules.results.Sales.Country;
import com.valridex.omega_software.helpers.Helper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.TreeSet;

public class ChartAdapter extends BaseAdapter {

    /**
     * Slice colors in order, the first branch getting the first color; with more branches than the
     * 33 colors listed here, the chart library starts again from the first.
     */
    public static final int[] MY_COLORS = {
            Color.rgb(232, 78, 60), Color.rgb(47, 204, 112), Color.rgb(80, 102, 161),
            Color.rgb(255, 205, 3), Color.rgb(149, 165, 166), Color.rgb(155, 89, 181), Color.rgb(120, 48, 42),
            Color.rgb(163, 134, 113), Color.rgb(43, 61, 79), Color.rgb(140, 207, 6), Color.rgb(155, 118, 18),
            Color.rgb(222, 52, 26), Color.rgb(213, 65, 26), Color.rgb(200, 2, 10), Color.rgb(22, 152, 77),
            Color.rgb(122, 52, 177), Color.rgb(52, 52, 67), Color.rgb(10, 100, 200), Color.rgb(144, 44, 244),
            Color.rgb(144, 2, 67), Color.rgb(20, 25, 125), Color.rgb(12, 240, 67), Color.rgb(200, 40, 1),
            Color.rgb(60, 2, 67), Color.rgb(190, 190, 67), Color.rgb(1, 190, 190), Color.rgb(190, 1, 190),
            Color.rgb(52, 52, 255), Color.rgb(20, 20, 67), Color.rgb(2, 2, 200), Color.rgb(200, 2, 2),
            Color.rgb(22, 11, 1), Color.rgb(52, 52, 167)
    };
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_BRAND_TITLE = 1;
    private static final int TYPE_COUNTRY_TITLE = 2;
    /**
     * Holds Country objects and String titles together; which entry is which is known only from
     * the two header sets.
     */
    private ArrayList<Object> mData = new ArrayList<Object>();
    private TreeSet<Integer> brandSectionHeader = new TreeSet<Integer>();
    private TreeSet<Integer> countrySectionHeader = new TreeSet<Integer>();
    private LayoutInflater mInflater;
    private Context _context;

    public ChartAdapter(Context context){

        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this._context = context;
    }

    public void addItem(final Object item){
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addBrandSectionHeaderItem(final Object item){
        mData.add(item);
        brandSectionHeader.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addCountrySectionHeaderItem(final Object item){
        mData.add(item);
        countrySectionHeader.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The brand set is checked first, so an index present in both sets renders as a brand
        // title.
        return brandSectionHeader.contains(position) ? TYPE_BRAND_TITLE : countrySectionHeader.contains(position) ?
                TYPE_COUNTRY_TITLE :  TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Three types give three recycle pools, so chart rows and the two kinds of title rows are
        // never reused for one another.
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        int type = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case TYPE_ITEM:
                    convertView = mInflater.inflate(R.layout.item_chartlist, null);
                    holder.pieChart = convertView.findViewById(R.id.countryPieChart);

                    break;
                case TYPE_BRAND_TITLE:
                    convertView = mInflater.inflate(R.layout.item_brand_seperator, null);
                    holder.brandTitleTxt = convertView.findViewById(R.id.brandSeperatorTitle);
                    final Typeface boldFont = Helper.getTypeFaceFont(_context, "fonts/OpenSans-Bold.ttf");
                    holder.brandTitleTxt.setTypeface(boldFont);
                    break;
                case TYPE_COUNTRY_TITLE:
                    convertView = mInflater.inflate(R.layout.item_country_chart, null);
                    holder.countryTitleTxt = convertView.findViewById(R.id.countrySeperatorTitle);
                    final Typeface font = Helper.getTypeFaceFont(_context, "fonts/OpenSans-Bold.ttf");
                    holder.countryTitleTxt.setTypeface(font);
                    break;

            }
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();

        }
        switch (type) {
            case TYPE_ITEM :
                final Country country = (Country) mData.get(position);
                final PieChart pieChart = holder.pieChart;

                // An empty description hides the chart's description text, and slice labels are
                // turned off because the branch names appear in the legend instead.
                pieChart.setDescription("");
                pieChart.setRotationEnabled(true);
                pieChart.setDrawSliceText(false);

                pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, final int dataSetIndex, Highlight h) {

                    }
                    @Override
                    public void onNothingSelected() {

                    }
                });
                setDataForPieChart(pieChart, country);

                break;
            case TYPE_BRAND_TITLE:
                String brandTitle = (String) mData.get(position);
                holder.brandTitleTxt.setText(brandTitle);
                break;
            case TYPE_COUNTRY_TITLE:
                String countryTitle = (String) mData.get(position);
                holder.countryTitleTxt.setText(countryTitle);
                break;
        }

        return convertView;
    }

    /**
     * Entry i holds the net sales of branch i with x-index i, and xVals holds that branch's name
     * at the same index, which keeps slice, color and legend label matched. For example, two
     * branches with net sales of 300 and 100 show as about 75 and 25 percent, because percent
     * values are turned on and PercentFormatter adds the percent sign. A country with no branches
     * gives an empty data set.
     */
    public void setDataForPieChart(final PieChart pieChart, final Country country){
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();

        for(int i = 0; i < country.getBranches().size(); i++){
            yVals.add(new Entry(country.getBranches().get(i).getNet_sales(), i));
            xVals.add(country.getBranches().get(i).getBranchname());
        }
        PieDataSet dataSet = new PieDataSet(yVals, "");

        dataSet.setSliceSpace(0f);
        // Slices sit flush against each other, and a tapped slice moves 5 dp outward from the
        // center.
        dataSet.setSelectionShift(5f);

        // Grow the chart height when there are many branches so the legend fits
       int scaleFactor = xVals.size() / 5;
        // This is integer division, so the height changes only from 15 branches upward. For
        // example, 17 branches gives 3, or 600 px. 14 branches gives 2, and the chart takes the
        // layout's height again, which a recycled chart may have lost.
        if (scaleFactor > 2)
            pieChart.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                200 * scaleFactor));
        else
            pieChart.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                _context.getResources().getDimensionPixelSize(R.dimen.pie_chart_height)));

        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c: MY_COLORS)
            colors.add(c);
        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);

        data.setValueTextColor(Color.BLACK);

        pieChart.setBackgroundColor(_context.getResources().getColor(R.color.omegawhite));
        pieChart.setData(data);
        // Clearing highlights drops any slice selection a recycled chart still carries from the
        // country it showed before.
        pieChart.highlightValues(null);
        pieChart.invalidate();

        // Both axes animate for 1400 ms each time the row is bound, so scrolling a chart back into
        // view replays the animation.
        pieChart.animateXY(1400, 1400);
        pieChart.setUsePercentValues(true);

        Legend l = pieChart.getLegend();
        // The legend lists the branch names to the left of the pie, tightly spaced, with one entry
        // per slice.
        l.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
        l.setXEntrySpace(0f);
        l.setYEntrySpace(0f);
        l.setTextSize(10f);
        l.setTextColor(Color.BLACK);
    }

    public static class ViewHolder{
        public TextView countryTitleTxt;
        public TextView brandTitleTxt;
        public PieChart pieChart;
    }


    /**
     * Formats a value as a whole number with thousands grouping, so 1234567.8 becomes 1,234,568
     * under an English locale; DecimalFormat rounds half to even by default.
     */
    public class MyValueFormatter implements ValueFormatter{
        private DecimalFormat mFormat;
        public MyValueFormatter(){
            mFormat = new DecimalFormat("###,###,##0");
        }
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value) + "";
        }
    }
}

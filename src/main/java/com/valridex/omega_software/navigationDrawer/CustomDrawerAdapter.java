/*
 * Adapter for the navigation drawer list. The ListView asks getView for each row, and the adapter
 * fills a recycled or newly inflated row with the icon and name of the DrawerItem at that
 * position.
 */
package com.valridex.omega_software.navigationDrawer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valridex.omega_software.R;

import java.util.List;

/**
 * Draws each DrawerItem into the given row layout, which holds R.id.drawer_icon and
 * R.id.drawer_itemName.
 */
public class CustomDrawerAdapter extends ArrayAdapter<DrawerItem> {

    private Activity activity;
    private int layoutResID;
    /**
     * The same list that is passed to ArrayAdapter, so add and remove through the adapter change
     * it too.
     */
    private List<DrawerItem> drawerItemList;

    public CustomDrawerAdapter(Activity activity, int layoutResourceID, List<DrawerItem> listItems) {
        super(activity, layoutResourceID, listItems);
        this.activity = activity;
        this.layoutResID = layoutResourceID;
        this.drawerItemList = listItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated against the parent without attaching, so the row takes its layout params
            // from the ListView.
            view = activity.getLayoutInflater().inflate(layoutResID, parent, false);
        }
        DrawerItem item = drawerItemList.get(position);
        ((ImageView) view.findViewById(R.id.drawer_icon)).setImageResource(item.getImgResID());
        ((TextView) view.findViewById(R.id.drawer_itemName)).setText(item.getItemName());
        return view;
    }
}

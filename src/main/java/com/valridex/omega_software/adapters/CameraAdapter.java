/*
 * Builds a sectioned list in which Camera rows sit under branch title rows, both kept in one list
 * in the order they were added. addBranchSectionHeaderItem appends a title string and records its
 * index. getItemViewType looks that index up to choose between the separator layout and the camera
 * layout, and getView inflates and binds the row to match. Headers are remembered only by index,
 * so entries can be appended but must not be inserted or removed.
 */
package com.valridex.omega_software.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.modules.results.Camera.Camera;
import com.valridex.omega_software.helpers.Helper;

import java.util.ArrayList;
import java.util.TreeSet;

public class CameraAdapter extends BaseAdapter {
    private static final int TYPE_BRANCH_TITLE = 1;
    private static final int TYPE_ITEM = 0;
    /**
     * Holds Camera objects and String header titles mixed together; the kind of each entry is
     * known only through branchSectionHeader.
     */
    private ArrayList<Object> mData = new ArrayList<Object>();
    private TreeSet<Integer> branchSectionHeader = new TreeSet<Integer>();
    private Context context;
    private int resourceId;
    private LayoutInflater mInflater;

    public CameraAdapter(Context context) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context=context;
    }

    public void addItem(final Object item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addBranchSectionHeaderItem(final Object item) {
        mData.add(item);
        // The index is taken after the add, so the first header added to an empty list is stored
        // as 0, and a header added after three cameras is stored as 3.
        branchSectionHeader.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return branchSectionHeader.contains(position) ? TYPE_BRANCH_TITLE : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make the list keep recycled header views and camera views apart, so a
        // reused view always carries the holder field its type needs.
        return 2;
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
            // Only the TextView for this row's type is filled in; the holder's other field stays
            // null.
            holder = new ViewHolder();
            switch (type) {
                case TYPE_ITEM:
                    convertView = mInflater.inflate(R.layout.item_camera, null);
                    holder.descriptionTxt = convertView.findViewById(R.id.descriptionTxt);
                    holder.descriptionTxt.setTypeface(Helper.getTypeFaceFont(context, "fonts/OpenSans-Light.ttf"));

                    break;
                case TYPE_BRANCH_TITLE:
                    convertView = mInflater.inflate(R.layout.item_branchcamera_seperator, null);
                    holder.branchCameraTitle = convertView.findViewById(R.id.branchCameraTitle);
                    holder.branchCameraTitle.setTypeface(Helper.getTypeFaceFont(context, "fonts/OpenSans-Regular.ttf"));

                    break;
            }
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        switch(type) {
            case TYPE_ITEM :
                final Camera camera = (Camera)mData.get(position);
                String descriptionTxt = camera.getDescription();
                holder.descriptionTxt.setText(descriptionTxt);
                convertView.setTag(R.id.TAG_SELECTEDCAMERA, camera);
                // After binding, a camera row always has this tag set to null, so a view carrying
                // a camera never also reports a branch.
                convertView.setTag(R.id.TAG_SELECTEDBRANCHCAMERA, null);
                break;
            case TYPE_BRANCH_TITLE:
                String branchDesc = (String)mData.get(position);
                holder.branchCameraTitle.setText(branchDesc);
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        TextView descriptionTxt;
        TextView branchCameraTitle;
    }
}

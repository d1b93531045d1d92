/*
 * Flattens a tree of items into the list a list view shows. The constructor fills the visible list
 * with every item. Each filter object later rebuilds that list on a background thread, either with
 * all items or only with those whose ancestors are expanded. It then swaps the new list in and
 * refreshes the view on the main thread. Every adapter method and toggle reads positions from that
 * visible list, not from the full item list.
 */
package com.valridex.omega_software.nlevel;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class NLevelAdapter extends BaseAdapter {

    /**
     * Full item list in the caller's order; the loops iterate it as NLevelListItem, so NLevelItem
     * has to be assignable to that interface.
     */
    private List<NLevelItem> list;
    /**
     * Items currently shown; getCount, getItem and toggle all index this list.
     */
    private List<NLevelListItem> filtered;

    private void setFiltered(ArrayList<NLevelListItem> filtered) {
        this.filtered = filtered;
    }

    public NLevelAdapter(List<NLevelItem> items) {
        list = items;
        filtered = filterItems();
    }

    @Override
    public int getCount() {
        return filtered.size();
    }

    @Override
    public NLevelListItem getItem(int position) {
        return filtered.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView();
    }

    public NLevelFilter getFilter() {
        return new NLevelFilter();
    }

    public NLevelExpandedFilter getExpandedFilter() {
        return new NLevelExpandedFilter();
    }

    /**
     * Both branches add the item, so the result holds every item in the original order.
     */
    private List<NLevelListItem> filterItems() {
        List<NLevelListItem> filtered = new ArrayList<>();
        for (NLevelListItem item : list) {
            if (item.getParent() == null) {
                filtered.add(item);
            } else {
                filtered.add(item);
            }
        }
        return filtered;
    }

    // Keeps top-level items and items whose ancestors are all expanded.
    private List<NLevelListItem> filterExpandedItems() {
        List<NLevelListItem> filtered = new ArrayList<>();
        for (NLevelListItem item : list) {
            if (item.getParent() == null) {
                filtered.add(item);
            } else {
                // Walk up the ancestors: reaching a null parent means all of them were expanded.
                // For C under B (expanded) under top-level A (collapsed), the walk reaches A,
                // stops because A.isExpanded() is false, and C is left out.
                NLevelListItem parent = item;
                do {
                    parent = parent.getParent();
                    if (parent == null) {
                        filtered.add(item);
                        break;
                    }
                } while (parent.isExpanded());
            }
        }
        return filtered;
    }

    /**
     * Changes only the item's own state; the visible list stays as it is until a filter runs and
     * refreshes it.
     */
    public void toggle(int position) {
        filtered.get(position).toggle();
    }

    public class NLevelFilter {
        public void filter() {
            new AsyncFilter().execute();
        }

        class AsyncFilter extends AsyncTask<Void, Void, ArrayList<NLevelListItem>> {
            @Override
            protected ArrayList<NLevelListItem> doInBackground(Void... params) {
                // The raw cast holds because filterItems builds an ArrayList.
                return (ArrayList) filterItems();
            }

            @Override
            protected void onPostExecute(ArrayList<NLevelListItem> result) {
                // Runs on the main thread, so the list swap and the refresh happen together before
                // the view reads the new size.
                setFiltered(result);
                notifyDataSetChanged();
            }
        }
    }

    public class NLevelExpandedFilter {
        public void filter() {
            new AsyncFilter().execute();
        }

        class AsyncFilter extends AsyncTask<Void, Void, ArrayList<NLevelListItem>> {
            @Override
            protected ArrayList<NLevelListItem> doInBackground(Void... params) {
                return (ArrayList) filterExpandedItems();
            }

            @Override
            protected void onPostExecute(ArrayList<NLevelListItem> result) {
                setFiltered(result);
                notifyDataSetChanged();
            }
        }
    }
}

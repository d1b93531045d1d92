package com.valridex.omega_software.nlevel;

import android.view.View;

/**
 * A tree row that wraps any object; its NLevelView builds the row view on each call. Rows start
 * expanded, as NLevelAdapter first shows every row.
 */
public class NLevelItem implements NLevelListItem {

    private Object wrappedObject;
    private NLevelItem parent;
    private NLevelView nLevelView;
    private boolean isExpanded = true;

    public NLevelItem(Object wrappedObject, NLevelItem parent, NLevelView nLevelView) {
        this.wrappedObject = wrappedObject;
        this.parent = parent;
        this.nLevelView = nLevelView;
    }

    public Object getWrappedObject() {
        return wrappedObject;
    }

    @Override
    public NLevelItem getParent() {
        return parent;
    }

    @Override
    public View getView() {
        return nLevelView.getView(this);
    }

    @Override
    public void toggle() {
        isExpanded = !isExpanded;
    }

    @Override
    public boolean isExpanded() {
        return isExpanded;
    }
}

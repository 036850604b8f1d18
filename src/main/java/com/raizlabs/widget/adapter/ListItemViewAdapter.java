/*
 * A ListItemAdapter that builds each row by reflection from one view class and binds rows
 * implementing DataSetter to their item; getView goes through ConnectorUtils, which calls back
 * into createView and setViewData.
 */
package com.raizlabs.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An adapter that maps item type to newly constructed views.
 */
public class ListItemViewAdapter<ItemType, ViewClass extends View> extends ListItemAdapter<ItemType> {

    protected final Class<ViewClass> mViewClass;

    public ListItemViewAdapter(Class<ViewClass> viewClass) {
        mViewClass = viewClass;
    }

    public ListItemViewAdapter(Class<ViewClass> viewClass, List<ItemType> dataSet) {
        super(dataSet);
        mViewClass = viewClass;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return ConnectorUtils.getView(position, convertView, parent, this);
    }

    public ViewClass createView(int position, ViewGroup parent) {
        return ConnectorUtils.constructView(mViewClass, parent.getContext());
    }

    public void setViewData(ViewClass view, int position) {
        // Rows that do not implement DataSetter, including a null row from failed construction,
        // are left unbound.
        if (view instanceof DataSetter) {
            ((DataSetter) view).setData(getItem(position));
        }
    }
}

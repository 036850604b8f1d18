package com.raizlabs.widget.adapter;

/**
 * A generic top level interface for {@link android.view.View}s that can be customized with a data item.
 */
public interface DataSetter<ItemType> {

    /**
     * Called with the item at the view's position each time the view is bound.
     */
    void setData(ItemType data);
}

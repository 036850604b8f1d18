package com.eldalix.app.android.findastore.map.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalix.app.android.R;

/**
 * Generic row in a list of filters. The text is the name of the filer and the
 * checkbox represents whether the filter is checked or not.
 */

public class MapFilterItemView extends LinearLayout {

    TextView mFilterCaption;
    CheckBox mCheckBox;

    public MapFilterItemView(Context context) {
        super(context);
        init();
    }

    public MapFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapFilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All constructors end here, so the caption and checkbox exist before setContents is called.
     */
    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_map_filter_listitem, this);

        mFilterCaption = findViewById(R.id.view_map_filter_caption);
        mCheckBox = findViewById(R.id.view_map_filter_checkbox);
    }

    public void setContents(MapFilter mapFilter) {

        // The caption comes from a string resource id, so it follows the app's locale. An id
        // missing from the resources throws.
        String filterCaption = getContext().getString(mapFilter.getNameResId());
        mFilterCaption.setText(filterCaption);
        // This only shows the stored state. The checkbox is read back later by applyFilters, not
        // through a change listener.
        mCheckBox.setChecked(mapFilter.isActive());
    }
}

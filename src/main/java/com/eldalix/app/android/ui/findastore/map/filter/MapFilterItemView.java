/*
 * One row of the filter list: it inflates a caption and a checkbox and shows a MapFilter's label
 * and active flag. MapFilterManager later finds rows by their tag and reads mCheckBox to learn the
 * user's choice.
 */
package com.eldalix.app.android.ui.findastore.map.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalix.app.android.R;

public class MapFilterItemView extends LinearLayout {

    TextView mFilterCaption;
    /**
     * Package-private so MapFilterManager.applyFilters can read the checked state directly.
     */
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

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_map_filter_listitem, this);
        mFilterCaption = (TextView) findViewById(R.id.view_map_filter_caption);
        mCheckBox = (CheckBox) findViewById(R.id.view_map_filter_checkbox);
    }

    public void setContents(MapFilter filter) {

        String av_tag = getContext().getString(filter.getNameResId());
        mFilterCaption.setText(av_tag);
        // Only reflects the flag; ticking the checkbox does not change the filter until
        // applyFilters copies it back.
        mCheckBox.setChecked(filter.isActive());
    }
}

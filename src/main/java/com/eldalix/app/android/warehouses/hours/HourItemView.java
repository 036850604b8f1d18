/*
 * Shows one hours row as a horizontal pair of label and data text views inflated from a layout.
 * HourSetView's adapter builds one per row and fills it from an HourItemContents holder through
 * setContents.
 */
package com.eldalix.app.android.warehouses.hours;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalix.app.android.R;

/**
 * A simple view for displaying a label and its data
 */
public class HourItemView extends LinearLayout {
    
    private TextView mLabel;
    private TextView mData;

    public HourItemView(Context context) {
        super(context);
        init();
    }

    public HourItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HourItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this; inflating with this view as root attaches the cell's children,
     * so the findViewById calls below can find them.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        
        LayoutInflater.from(getContext()).inflate(R.layout.view_hours_cell, this);
        mLabel = (TextView) findViewById(R.id.view_hoursCell_label);
        mData = (TextView) findViewById(R.id.view_hoursCell_data);
    }
    
    public void setContents(HourItemContents contents) {
        setContents(contents.Label, contents.Data);
    }
    
    public void setContents(String label, String data) {
        mLabel.setText(label);
        mData.setText(data);
    }
    
    /**
     * Plain holder for one row's label and data, which setContents copies into the two text views.
     */
    public static class HourItemContents {
        String Label;
        String Data;
        
        public HourItemContents() {
            
        }
        
        public HourItemContents(String label, String data) {
            Label = label;
            Data = data;
        }
    }
    
}

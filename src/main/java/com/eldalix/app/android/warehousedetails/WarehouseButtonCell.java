/*
 * An abstract horizontal row view that inflates the warehouse button cell layout into itself,
 * gives subclasses access to its content label and takes its own taps. Every constructor runs
 * init, and init ends by calling initExtras, so subclasses can fill in content once the label has
 * been found.
 */
package com.eldalix.app.android.warehousedetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalix.app.android.R;

public abstract class WarehouseButtonCell extends LinearLayout implements View.OnClickListener {
    private View         mIconButton;
    private TextView     mContentLabel;

    public WarehouseButtonCell(Context context) {
        super(context);
        init();
    }

    public WarehouseButtonCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WarehouseButtonCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_warehouse_button_cell, this);

        mContentLabel = (TextView)findViewById(R.id.view_warehouselocation_cell_content);

        // Because the cell registers itself, the subclass's onClick receives every tap on the row.
        setOnClickListener(this);

        // initExtras runs from the base constructor, so a subclass's own field initializers have
        // not run yet when it executes.
        initExtras();
    }

    /**
     * This is valid only after init has found the label, which is already true inside initExtras.
     */
    protected void setContentLabel(String text) {
        mContentLabel.setText(text);
    }

    protected abstract View getIconButtonView(Context context);

    protected abstract void initExtras();
}

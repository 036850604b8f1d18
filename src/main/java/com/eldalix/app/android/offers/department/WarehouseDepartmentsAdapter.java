/*
 * Shows each CouponDepartmentRelation as one row holding the department's name. It inflates the
 * department row layout for each new holder and sets the text each time a row is bound.
 */
package com.eldalix.app.android.offers.department;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.shoppinglist.model.CouponDepartmentRelation;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;

/**
 * The adapter for the list of warehouse departments.
 */
public class WarehouseDepartmentsAdapter extends ListBasedAdapter<CouponDepartmentRelation, WarehouseDepartmentsAdapter.WarehouseDepartmentsHolder> {

    @Override
    protected WarehouseDepartmentsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflateView is the ListBasedAdapter helper that inflates the row layout against the
        // parent.
        return new WarehouseDepartmentsHolder(inflateView(parent, R.layout.list_item_department_list_item));
    }

    @Override
    protected void onBindViewHolder(WarehouseDepartmentsHolder holder, CouponDepartmentRelation item, int position) {
        // Text is set on every bind because holders are reused for different items as the list
        // scrolls.
        holder.departmentName.setText(item.getDepartment().getName());
    }

    /**
     * Holds the row's TextView so binding does not search the view tree again.
     */
    static class WarehouseDepartmentsHolder extends ViewHolder {
        TextView departmentName;

        public WarehouseDepartmentsHolder(View itemView) {
            super(itemView);
            departmentName = (TextView) itemView.findViewById(R.id.list_item_department_list_item_text);
        }
    }
}

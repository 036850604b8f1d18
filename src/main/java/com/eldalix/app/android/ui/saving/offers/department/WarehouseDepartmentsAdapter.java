/*
 * Adapts a list of coupon-department relations to rows, each showing the department's name. Every
 * row is inflated from one item layout. Each holder looks up its text view once and reuses it at
 * every bind.
 */
package com.eldalix.app.android.ui.saving.offers.department;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.shoppinglist.model.CouponDepartmentRelation;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;

public class WarehouseDepartmentsAdapter extends ListBasedAdapter<CouponDepartmentRelation, WarehouseDepartmentsAdapter.WarehouseDepartmentsHolder> {
    static class WarehouseDepartmentsHolder extends ViewHolder {
        TextView departmentName;

        public WarehouseDepartmentsHolder(View itemView) {
            super(itemView);
            // Looked up once here so that binding does not search the view tree again.
            departmentName = itemView.findViewById(R.id.list_item_department_list_item_text);
        }
    }

    @Override
    protected void onBindViewHolder(WarehouseDepartmentsHolder viewHolder, CouponDepartmentRelation departmentObject, int position) {
        // Only the name is shown, but the click listener set by the fragment receives the whole
        // relation.
        viewHolder.departmentName.setText(departmentObject.getDepartment().getName());
    }

    @Override
    protected WarehouseDepartmentsHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        return new WarehouseDepartmentsHolder(inflateView(parent, R.layout.list_item_department_list_item));
    }
}

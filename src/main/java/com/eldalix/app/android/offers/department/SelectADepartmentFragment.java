/*
 * Lists the departments that ShoppingListManager reports as valid for a coupon book, a shopping
 * list item and an optional keyword, and returns the one the user taps. newInstance stores the
 * three values in the arguments bundle. onViewCreated reads them back, loads the resulting list
 * into a WarehouseDepartmentsAdapter, wires the click listener and binds the adapter to the
 * RecyclerView. A tap puts the department id under RESULT_INTENT_KEY_DEPARTMENT_ID, sets RESULT_OK
 * on the host activity and finishes it.
 */
package com.eldalix.app.android.offers.department;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.shoppinglist.model.CouponDepartmentRelation;
import com.raizlabs.universaladapter.converter.UniversalAdapter;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;
import com.raizlabs.universaladapter.converter.listeners.ItemClickedListener;

public class SelectADepartmentFragment extends BaseFragment<SelectADepartmentFragment.ViewHolder> {

    private static final String ARG_SHOPPINGLIST_ITEM_ID = "relatedOffers";
    private static final String ARG_COUPONBOOK_ID = "couponBookId";
    private static final String ARG_KEYWORD = "keyword";
    /**
     * Public so the activity that launched the picker can read the chosen id from the result
     * intent under this key.
     */
    public static final String RESULT_INTENT_KEY_DEPARTMENT_ID = "SelectADepartmentActivity:DepartmentId";

    private WarehouseDepartmentsAdapter adapter;

    // Returns the chosen department id to the calling activity and closes it.
    @SuppressWarnings("FieldCanBeLocal")
    private final ItemClickedListener<CouponDepartmentRelation, WarehouseDepartmentsAdapter.WarehouseDepartmentsHolder> itemClickedListener
            = new ItemClickedListener<CouponDepartmentRelation, WarehouseDepartmentsAdapter.WarehouseDepartmentsHolder>() {
        @Override
        public void onItemClicked(UniversalAdapter<CouponDepartmentRelation, WarehouseDepartmentsAdapter.WarehouseDepartmentsHolder> adapter, CouponDepartmentRelation item, WarehouseDepartmentsAdapter.WarehouseDepartmentsHolder holder, int position) {
            Intent intent = new Intent();
            // The result carries only the department's id, not the relation object the row was
            // built from.
            intent.putExtra(RESULT_INTENT_KEY_DEPARTMENT_ID, item.getDepartment().getId());
            // Sets the result before finish so the caller receives RESULT_OK with the intent
            // rather than a cancelled result.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    };

    /**
     * Values go into the arguments bundle rather than constructor fields, because the framework
     * rebuilds fragments through the empty constructor and restores only the arguments.
     */
    public static SelectADepartmentFragment newInstance(String couponBookId, long shoppingListItemId, @Nullable String keyword) {
        SelectADepartmentFragment fragment = new SelectADepartmentFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_SHOPPINGLIST_ITEM_ID, shoppingListItemId);
        args.putString(ARG_COUPONBOOK_ID, couponBookId);
        args.putString(ARG_KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    private long getShoppingListItemId() {
        // Returns -1 if the argument is missing, mirroring the activity's default for the same
        // value.
        return getArguments().getLong(ARG_SHOPPINGLIST_ITEM_ID, -1);
    }

    private String getCouponBookId() {
        return getArguments().getString(ARG_COUPONBOOK_ID);
    }

    private String getKeyword() {
        return getArguments().getString(ARG_KEYWORD);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public SelectADepartmentFragment() {
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh adapter is made for each created view, so a rebuilt view reloads the department
        // list instead of reusing a stale one.
        adapter = new WarehouseDepartmentsAdapter();
        // The list is computed by this call once, when the view is created, from the three
        // arguments.
        adapter.loadItemList(ShoppingListManager.getInstance().getValidDepartments(getCouponBookId(), getShoppingListItemId(), getKeyword()));
        adapter.setItemClickedListener(itemClickedListener);
        // A RecyclerView lays out no rows until it has a layout manager, so this is set before the
        // adapter is attached.
        getViewHolder().recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Connects the list-based adapter to the RecyclerView so its rows and click callbacks
        // reach the view.
        UniversalConverterFactory.create(adapter, getViewHolder().recyclerView);
    }

    /**
     * Names the layout to inflate and finds the RecyclerView in the inflated root.
     */
    static class ViewHolder implements CostcoViewHolder {
        RecyclerView recyclerView;

        @Override
        public void createHolder(View root) {
            recyclerView = root.findViewById(R.id.fragment_select_a_department_recyclerView);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_select_a_department;
        }
    }
}

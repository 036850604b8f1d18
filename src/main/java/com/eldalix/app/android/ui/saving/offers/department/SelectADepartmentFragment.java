/*
 * Lets the user pick a department from a list and returns that pick as the host activity's result.
 * newInstance packs the coupon book id, shopping list item id and keyword into arguments.
 * onViewCreated reads them back, asks the injected ShoppingListManager for the valid departments
 * and binds them to a RecyclerView through WarehouseDepartmentsAdapter. A row click returns the
 * department id with RESULT_OK and finishes the activity.
 */
package com.eldalix.app.android.ui.saving.offers.department;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldalix.app.android.databinding.FragmentSelectADepartmentBinding;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.ui.saving.shoppinglist.model.CouponDepartmentRelation;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;
import com.raizlabs.universaladapter.converter.listeners.ItemClickedListener;

import com.eldalix.app.android.ui.base.BaseChildFragment;
import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(BaseChildFragment.class)
public class SelectADepartmentFragment extends Hilt_SelectADepartmentFragment {
    /**
     * Extra key under which the chosen department's id goes into the result intent; callers read
     * the result with this constant.
     */
    public static final String RESULT_INTENT_KEY_DEPARTMENT_ID = "SelectADepartmentActivity:DepartmentId";

    /**
     * The key string differs from the field's name, so newInstance and the getter must both use
     * this constant.
     */
    private static final String ARG_SHOPPINGLIST_ITEM_ID = "relatedOffers";
    private static final String ARG_COUPONBOOK_ID = "couponBookId";
    private static final String ARG_KEYWORD = "keyword";

    @Inject
    ShoppingListManager shoppingListManager;

    /**
     * Holds the binding only between onCreateView and onDestroyView; it is null at all other
     * times.
     */
    private FragmentSelectADepartmentBinding binding;

    public SelectADepartmentFragment() {}

    /**
     * Receives the clicked relation and returns only its department id. The host is then finished,
     * so the caller gets the result at once.
     */
    private final ItemClickedListener<CouponDepartmentRelation, WarehouseDepartmentsAdapter.WarehouseDepartmentsHolder> itemClickedListener = (adapter, itemObject, holder, position) -> {
        Intent result = new Intent();
        result.putExtra(RESULT_INTENT_KEY_DEPARTMENT_ID, itemObject.getDepartment().getId());
        requireActivity().setResult(Activity.RESULT_OK, result);
        requireActivity().finish();
    };

    private String getCouponBookId() {
        return requireArguments().getString(ARG_COUPONBOOK_ID);
    }

    private String getKeyword() {
        return requireArguments().getString(ARG_KEYWORD);
    }

    private long getShoppingListItemId() {
        return requireArguments().getLong(ARG_SHOPPINGLIST_ITEM_ID, -1);
    }

    public static SelectADepartmentFragment newInstance(String couponId, long shoppingListItemId, @Nullable String keyword) {
        SelectADepartmentFragment fragment = new SelectADepartmentFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_SHOPPINGLIST_ITEM_ID, shoppingListItemId);
        args.putString(ARG_COUPONBOOK_ID, couponId);
        args.putString(ARG_KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleBackPress() {
        // Finishing without setResult leaves the activity's result at its default, so the caller
        // sees no department chosen.
        requireActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSelectADepartmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view tree alive.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final WarehouseDepartmentsAdapter warehouseDepartmentsAdapter = new WarehouseDepartmentsAdapter();
        // The list is fetched again on each view creation, and the result depends on all three
        // arguments.
        warehouseDepartmentsAdapter.loadItemList(shoppingListManager.getValidDepartments(getCouponBookId(), getShoppingListItemId(), getKeyword()));
        warehouseDepartmentsAdapter.setItemClickedListener(itemClickedListener);
        binding.fragmentSelectADepartmentRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        UniversalConverterFactory.create(warehouseDepartmentsAdapter, binding.fragmentSelectADepartmentRecyclerView);
    }
}

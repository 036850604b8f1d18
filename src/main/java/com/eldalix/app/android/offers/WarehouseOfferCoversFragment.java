/*
 * Shows the coupon-book covers in a vertical RecyclerView and opens WarehouseAllOffersActivity for
 * whichever book is tapped. onViewCreated builds the adapter, loads the books, attaches the
 * listener, sets a linear layout manager and connects the adapter through
 * UniversalConverterFactory. The nested ViewHolder supplies the layout id and finds the
 * RecyclerView for BaseFragment.
 */
package com.eldalix.app.android.offers;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.shoppinglist.model.OfferBook;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

public class WarehouseOfferCoversFragment extends BaseFragment<WarehouseOfferCoversFragment.ViewHolder> {

    //region constructor
    public WarehouseOfferCoversFragment() {
    }

    public static WarehouseOfferCoversFragment newInstance() {
        return new WarehouseOfferCoversFragment();
    }
    //endregion

    //region Fragment
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is built each time the view is created, so the list is reloaded from
        // OfferManager whenever the fragment's view is recreated.
        adapter = new WarehouseCoverImageAdapter();
        adapter.reloadOfferBooks();
        // The listener field is initialised when the fragment is constructed, so it is already
        // non-null here.
        adapter.setOnCoverSelectedListener(onCoverSelectedListener);
        getViewHolder().recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        UniversalConverterFactory.create(adapter, getViewHolder().recyclerView);
    }

    @Override protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    static class ViewHolder implements CostcoViewHolder {
        RecyclerView recyclerView;

        @Override
        public void createHolder(View root) {
            recyclerView = (RecyclerView) root.findViewById(R.id.fragment_wareshouse_offer_covers_recyclerView);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_warehouse_offer_covers;
        }

    }
    //endregion

    //region Adapter
    private WarehouseCoverImageAdapter adapter;

    private final WarehouseCoverImageAdapter.OnCoverSelectedListener onCoverSelectedListener = new WarehouseCoverImageAdapter.OnCoverSelectedListener() {
        @Override public void onCoverSelected(OfferBook offerBook) {
            // Only the book id is passed on; WarehouseAllOffersActivity uses it both for its
            // offers fragment and for its terms dialog.
            startActivity(WarehouseAllOffersActivity.getSpecificBookLaunchIntent(getActivity(), offerBook.getId()));
        }
    };
    //endregion
}

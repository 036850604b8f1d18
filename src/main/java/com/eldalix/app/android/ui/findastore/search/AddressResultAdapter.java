package com.eldalix.app.android.ui.findastore.search;

import android.location.Address;
import android.view.View;
import android.view.ViewGroup;

import com.eldalix.app.android.R;
import com.raizlabs.android.coreutils.threading.ThreadingUtils;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;

import java.util.List;

/**
 *<b>Description</b>
 * <p>
 * An adapter for the address result view
 */

public class AddressResultAdapter extends ListBasedAdapter<Address, AddressResultAdapter.AddressViewHolder> {

    @Override
    protected void onBindViewHolder(AddressViewHolder holder, Address item, int position) {
        holder.addressView.loadAddress(item);
    }

    @Override
    protected AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(inflateView(parent, R.layout.list_item_address_result));
    }

    /**
     * Loads the specified addresses into the adapter.
     * @param addresses Result addresses to load
     */
    public void loadAddresses(final List<Address> addresses) {
        // Posts to the UI thread, so callers on a background thread can pass results. The list is
        // read when the post runs.
        ThreadingUtils.runOnUIThread(() -> loadItemList(addresses));
    }

    /**
     * Implementation of {@link com.raizlabs.universaladapter.ViewHolder} which holds an address result view
     */
    public static class AddressViewHolder extends ViewHolder {

        AddressResultView addressView;

        public AddressViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must be an AddressResultView or this cast throws.
            addressView = (AddressResultView) itemView;
        }

    }

}

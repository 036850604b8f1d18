/*
 * Backs a list of geocoded addresses, creating one row view per item and handing each Address to
 * that row to render. New lists are swapped in through loadAddresses, which moves to the UI thread
 * first.
 */
package com.eldalix.app.android.findastore.search;

import android.location.Address;
import android.view.View;
import android.view.ViewGroup;

import com.eldalix.app.android.R;
import com.raizlabs.android.coreutils.threading.ThreadingUtils;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;

import java.util.List;

/**
 * A {@link ListBasedAdapter} which displays a list of addresses as {@link AddressResultView}s
 */
public class AddressResultAdapter extends ListBasedAdapter<Address, AddressResultAdapter.AddressViewHolder> {

    @Override
    protected AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated item layout's root must be an AddressResultView, because the holder casts
        // it directly.
        return new AddressViewHolder(inflateView(parent, R.layout.list_item_address_result));
    }

    @Override
    protected void onBindViewHolder(AddressViewHolder holder, Address data, int position) {
        holder.addressView.loadAddress(data);
    }

    public void loadAddresses(final List<Address> addresses) {
        // Posting to the UI thread lets callers on background threads replace the list without
        // touching views off the main thread.
        ThreadingUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                loadItemList(addresses);
            }
        });
    }

    public static class AddressViewHolder extends ViewHolder {
        AddressResultView addressView;

        public AddressViewHolder(View itemView) {
            super(itemView);
            addressView = (AddressResultView) itemView;
        }
    }
}

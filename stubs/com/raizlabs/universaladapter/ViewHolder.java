package com.raizlabs.universaladapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Raizlabs UniversalAdapter's view holder (the library is not served by a registry):
 * a RecyclerView holder of the row's root view, also used for list and plain view-group rows.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}

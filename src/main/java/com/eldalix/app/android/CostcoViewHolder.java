package com.eldalix.app.android;

import androidx.annotation.LayoutRes;
import android.view.View;

/**
 * Implemented by holders that supply their own layout and set themselves up from the item view.
 */
public interface CostcoViewHolder {
    //This is for creating CostcoViewHolder objects in an onCreateViewHolder definition.
    @LayoutRes
    int getLayoutResId();

    void createHolder(View itemView);
}

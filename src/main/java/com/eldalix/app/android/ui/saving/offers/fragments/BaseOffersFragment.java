/*
 * An empty abstract base that adds nothing to BaseFragment beyond the view holder type bound.
 */
package com.eldalix.app.android.ui.saving.offers.fragments;

import com.eldalix.app.android.ui.base.BaseFragment;
import com.eldalix.app.android.ui.base.CostcoViewHolder;

public abstract class BaseOffersFragment<ViewHolderClass extends CostcoViewHolder> extends BaseFragment<ViewHolderClass> {
}

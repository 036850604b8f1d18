/*
 * Shared base for the offers fragments; it adds no members to BaseFragment.
 */
package com.eldalix.app.android.offers.fragments;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.base.BaseFragment;

public abstract class BaseOffersFragment<ViewHolderClass extends CostcoViewHolder> extends BaseFragment<ViewHolderClass> {

}

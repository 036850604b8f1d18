/*
 * Declares the typed handle for the data-binding layout R.layout.fragment_membership_rewards. It
 * has ten public final view fields, set once by the protected constructor that a subclass calls.
 * Callers obtain an instance through the static inflate and bind factories. The overloads without
 * a component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads
 * taking an Object component. Those pass the layout id to ViewDataBinding.inflateInternal or bind.
 * Because the fields are never reassigned, each view reference stays fixed for the life of the
 * binding.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;

/**
 * Abstract: it only exposes the views and the factories, leaving dirty tracking and
 * executeBindings to a subclass.
 */
public abstract class FragmentMembershipRewardsBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FragmentContainerView dmcRewardsChildFragmentContainer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView memRewardStatement;

  @NonNull
  public final TextView memRewardViewDetails;

  @NonNull
  public final CostcoToolbar membershipRewardsToolbar;

  @NonNull
  public final ComposeView navHeader;

  @NonNull
  public final RecyclerView quickActionRecyclerView;

  @NonNull
  public final NestedScrollView rewardsNestedScrollview;

  @NonNull
  public final RecyclerView serviceCardsRecyclerView;

  /**
   * _localFieldCount tells the base class how many observable local fields it must track. Each
   * view argument is stored by position, so a subclass must pass them in exactly this order.
   */
  protected FragmentMembershipRewardsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView,
      FragmentContainerView dmcRewardsChildFragmentContainer, LinearLayout headerLayout,
      TextView memRewardStatement, TextView memRewardViewDetails,
      CostcoToolbar membershipRewardsToolbar, ComposeView navHeader,
      RecyclerView quickActionRecyclerView, NestedScrollView rewardsNestedScrollview,
      RecyclerView serviceCardsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.dmcRewardsChildFragmentContainer = dmcRewardsChildFragmentContainer;
    this.headerLayout = headerLayout;
    this.memRewardStatement = memRewardStatement;
    this.memRewardViewDetails = memRewardViewDetails;
    this.membershipRewardsToolbar = membershipRewardsToolbar;
    this.navHeader = navHeader;
    this.quickActionRecyclerView = quickActionRecyclerView;
    this.rewardsNestedScrollview = rewardsNestedScrollview;
    this.serviceCardsRecyclerView = serviceCardsRecyclerView;
  }

  /**
   * Passing root lets the inflated layout resolve its layout parameters against that container,
   * while attachToRoot alone decides whether the view is also added to it.
   */
  @NonNull
  public static FragmentMembershipRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * you can use compile-time safe alternative {@link com.eldalix.app.android.databinding.FragmentMembershipRewardsBinding#inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentMembershipRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the generic return type, and the layout id ties this
    // factory to fragment_membership_rewards only.
    return ViewDataBinding.<FragmentMembershipRewardsBinding>inflateInternal(inflater, R.layout.fragment_membership_rewards, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMembershipRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false) with the default component: nothing is attached, so
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * you can use compile-time safe alternative {@link com.eldalix.app.android.databinding.FragmentMembershipRewardsBinding#inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentMembershipRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, no container supplies layout parameters to the
    // root view.
    return ViewDataBinding.<FragmentMembershipRewardsBinding>inflateInternal(inflater, R.layout.fragment_membership_rewards, null, false, component);
  }

  /**
   * The view must be the root of an already inflated fragment_membership_rewards layout.
   */
  public static FragmentMembershipRewardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * you can use compile-time safe alternative {@link com.eldalix.app.android.databinding.FragmentMembershipRewardsBinding#bind(View)}
   */
  @Deprecated
  public static FragmentMembershipRewardsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning a binding of this type for this layout id.
    return (FragmentMembershipRewardsBinding)bind(component, view, R.layout.fragment_membership_rewards);
  }
}

/*
 * Gives typed access to the views in the fragment_warehouse_offers layout, whose root is a
 * RelativeLayout. inflate builds the tree and calls bind. bind resolves nine child views by id, in
 * order, and stops with a NullPointerException at the first missing one. The root itself fills two
 * roles: it is returned by getRoot, and it is also exposed as fragmentWarehouseOffersViewFlipper,
 * so both refer to one object.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersListView;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListNavigationPanel;

public final class FragmentWarehouseOffersBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind; a root that is not a RelativeLayout fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView fragmentDays;

  @NonNull
  public final TextView fragmentTerms;

  @NonNull
  public final LinearLayout fragmentTermsContainer;

  @NonNull
  public final TextView fragmentWarehouseOffersFab;

  @NonNull
  public final CardView fragmentWarehouseOffersFabCard;

  @NonNull
  public final WarehouseOffersListView fragmentWarehouseOffersList;

  /**
   * Not looked up by id: bind stores the root itself here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout fragmentWarehouseOffersViewFlipper;

  @NonNull
  public final FrameLayout offerFragmentView;

  @NonNull
  public final ShoppingListNavigationPanel shoppingListNavPanel;

  private FragmentWarehouseOffersBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView composeView, @NonNull TextView fragmentDays,
      @NonNull TextView fragmentTerms, @NonNull LinearLayout fragmentTermsContainer,
      @NonNull TextView fragmentWarehouseOffersFab,
      @NonNull CardView fragmentWarehouseOffersFabCard,
      @NonNull WarehouseOffersListView fragmentWarehouseOffersList,
      @NonNull RelativeLayout fragmentWarehouseOffersViewFlipper,
      @NonNull FrameLayout offerFragmentView,
      @NonNull ShoppingListNavigationPanel shoppingListNavPanel) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.fragmentDays = fragmentDays;
    this.fragmentTerms = fragmentTerms;
    this.fragmentTermsContainer = fragmentTermsContainer;
    this.fragmentWarehouseOffersFab = fragmentWarehouseOffersFab;
    this.fragmentWarehouseOffersFabCard = fragmentWarehouseOffersFabCard;
    this.fragmentWarehouseOffersList = fragmentWarehouseOffersList;
    this.fragmentWarehouseOffersViewFlipper = fragmentWarehouseOffersViewFlipper;
    this.offerFragmentView = offerFragmentView;
    this.shoppingListNavPanel = shoppingListNavPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarehouseOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarehouseOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that the layout's own root comes back, not the parent;
    // attaching happens on the next lines if requested.
    View root = inflater.inflate(R.layout.fragment_warehouse_offers, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarehouseOffersBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break from any check below leaves this block with id naming the missing view, and control
    // falls through to the error path.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.fragment_days;
      TextView fragmentDays = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDays == null) {
        break missingId;
      }

      id = R.id.fragment_terms;
      TextView fragmentTerms = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTerms == null) {
        break missingId;
      }

      id = R.id.fragment_terms_container;
      LinearLayout fragmentTermsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTermsContainer == null) {
        break missingId;
      }

      id = R.id.fragment_warehouse_offers_fab;
      TextView fragmentWarehouseOffersFab = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseOffersFab == null) {
        break missingId;
      }

      id = R.id.fragment_warehouse_offers_fab_card;
      CardView fragmentWarehouseOffersFabCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseOffersFabCard == null) {
        break missingId;
      }

      id = R.id.fragment_warehouse_offers_list;
      WarehouseOffersListView fragmentWarehouseOffersList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseOffersList == null) {
        break missingId;
      }

      // The root is taken directly instead of through findChildViewById, which searches only the
      // root's children and so would not find the root by its own id.
      RelativeLayout fragmentWarehouseOffersViewFlipper = (RelativeLayout) rootView;

      id = R.id.offer_fragment_view;
      FrameLayout offerFragmentView = ViewBindings.findChildViewById(rootView, id);
      if (offerFragmentView == null) {
        break missingId;
      }

      // This id is shared with FragmentWarehouseOfferDetailsBinding; here it is resolved under
      // this layout's root.
      id = R.id.shopping_list_nav_panel;
      ShoppingListNavigationPanel shoppingListNavPanel = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListNavPanel == null) {
        break missingId;
      }

      // Both the root argument and fragmentWarehouseOffersViewFlipper point to the same
      // RelativeLayout.
      return new FragmentWarehouseOffersBinding((RelativeLayout) rootView, composeView, fragmentDays,
          fragmentTerms, fragmentTermsContainer, fragmentWarehouseOffersFab,
          fragmentWarehouseOffersFabCard, fragmentWarehouseOffersList,
          fragmentWarehouseOffersViewFlipper, offerFragmentView, shoppingListNavPanel);
    }
    // Reached only through a break, so id is the first view in lookup order that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the savings cover card screen: a ConstraintLayout root containing a list, a view flipper,
 * a no-connection view, a toolbar and a container for a child fragment. inflate yields the root,
 * detached during inflation, and passes it to bind. bind looks up the five children beneath the
 * root in declaration order and builds the binding only if every one exists. A missing child stops
 * the search and raises a NullPointerException carrying that child's resource name. The binding
 * only holds view references, and nothing here changes view state.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;
import com.eldalix.app.android.ui.saving.offers.SavingsNoConnectionView;

public final class FragmentSavingCoverCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView bookCoverCardView;

  @NonNull
  public final ViewFlipper savingCoverFlipper;

  @NonNull
  public final SavingsNoConnectionView savingCoverNoConnection;

  @NonNull
  public final CostcoToolbar savingsMenuToolbar;

  @NonNull
  public final FragmentContainerView webviewFragmentContainer;

  private FragmentSavingCoverCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView bookCoverCardView, @NonNull ViewFlipper savingCoverFlipper,
      @NonNull SavingsNoConnectionView savingCoverNoConnection,
      @NonNull CostcoToolbar savingsMenuToolbar,
      @NonNull FragmentContainerView webviewFragmentContainer) {
    this.rootView = rootView;
    this.bookCoverCardView = bookCoverCardView;
    this.savingCoverFlipper = savingCoverFlipper;
    this.savingCoverNoConnection = savingCoverNoConnection;
    this.savingsMenuToolbar = savingsMenuToolbar;
    this.webviewFragmentContainer = webviewFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavingCoverCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavingCoverCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call because an attached inflation returns the parent,
    // which bind would then search instead of this layout's root.
    View root = inflater.inflate(R.layout.fragment_saving_cover_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavingCoverCardBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss, so if both the flipper and the toolbar are absent, the error
    // names saving_cover_flipper alone.
    missingId: {
      id = R.id.bookCoverCardView;
      ListView bookCoverCardView = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverCardView == null) {
        break missingId;
      }

      id = R.id.saving_cover_flipper;
      ViewFlipper savingCoverFlipper = ViewBindings.findChildViewById(rootView, id);
      if (savingCoverFlipper == null) {
        break missingId;
      }

      id = R.id.saving_cover_no_connection;
      SavingsNoConnectionView savingCoverNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (savingCoverNoConnection == null) {
        break missingId;
      }

      id = R.id.savings_menu_toolbar;
      CostcoToolbar savingsMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (savingsMenuToolbar == null) {
        break missingId;
      }

      id = R.id.webview_fragment_container;
      // The fragment container is only located here; the binding adds no fragment to it.
      FragmentContainerView webviewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewFragmentContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout raises ClassCastException at this cast.
      return new FragmentSavingCoverCardBinding((ConstraintLayout) rootView, bookCoverCardView,
          savingCoverFlipper, savingCoverNoConnection, savingsMenuToolbar, webviewFragmentContainer);
    }
    // The message uses the full resource name, so the failing view can be matched to its entry in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

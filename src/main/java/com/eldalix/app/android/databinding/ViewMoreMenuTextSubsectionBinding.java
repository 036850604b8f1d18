/*
 * Binds the view_more_menu_text_subsection layout to one holder with a final field per view: a
 * ConstraintLayout root holding a chevron image, a title, a description text and a RecyclerView.
 * inflate creates the view tree and passes it to bind, and bind can also be called on a tree
 * inflated elsewhere. A holder is built only when all four children are found, so its fields are
 * never null.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ViewMoreMenuTextSubsectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreMenuTextSubsectionChevron;

  @NonNull
  public final TextView moreMenuTextSubsectionDesciption;

  @NonNull
  public final RecyclerView moreMenuTextSubsectionRecyclerView;

  @NonNull
  public final TextView moreMenuTextSubsectionTitle;

  private ViewMoreMenuTextSubsectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreMenuTextSubsectionChevron,
      @NonNull TextView moreMenuTextSubsectionDesciption,
      @NonNull RecyclerView moreMenuTextSubsectionRecyclerView,
      @NonNull TextView moreMenuTextSubsectionTitle) {
    this.rootView = rootView;
    this.moreMenuTextSubsectionChevron = moreMenuTextSubsectionChevron;
    this.moreMenuTextSubsectionDesciption = moreMenuTextSubsectionDesciption;
    this.moreMenuTextSubsectionRecyclerView = moreMenuTextSubsectionRecyclerView;
    this.moreMenuTextSubsectionTitle = moreMenuTextSubsectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and stays
   * detached.
   */
  @NonNull
  public static ViewMoreMenuTextSubsectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps it from attaching, while parent is still used for layout
   * params. With attachToParent true the code then calls parent.addView directly, which requires a
   * non-null parent.
   */
  @NonNull
  public static ViewMoreMenuTextSubsectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_more_menu_text_subsection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreMenuTextSubsectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Children are checked in the order chevron, description, recycler view, title, and the first
    // null ends the block. For example, if both the chevron and the title are missing, id holds
    // the chevron's id and only that one is reported.
    missingId: {
      ImageView moreMenuTextSubsectionChevron = ViewBindings.findChildViewById(rootView, R.id.more_menu_text_subsection_chevron);
      if (moreMenuTextSubsectionChevron == null) {
        id = R.id.more_menu_text_subsection_chevron;
        break missingId;
      }

      TextView moreMenuTextSubsectionDesciption = ViewBindings.findChildViewById(rootView, R.id.more_menu_text_subsection_desciption);
      if (moreMenuTextSubsectionDesciption == null) {
        id = R.id.more_menu_text_subsection_desciption;
        break missingId;
      }

      RecyclerView moreMenuTextSubsectionRecyclerView = ViewBindings.findChildViewById(rootView, R.id.more_menu_text_subsection_recycler_view);
      if (moreMenuTextSubsectionRecyclerView == null) {
        id = R.id.more_menu_text_subsection_recycler_view;
        break missingId;
      }

      TextView moreMenuTextSubsectionTitle = ViewBindings.findChildViewById(rootView, R.id.more_menu_text_subsection_title);
      if (moreMenuTextSubsectionTitle == null) {
        id = R.id.more_menu_text_subsection_title;
        break missingId;
      }

      return new ViewMoreMenuTextSubsectionBinding((ConstraintLayout) rootView,
          moreMenuTextSubsectionChevron, moreMenuTextSubsectionDesciption,
          moreMenuTextSubsectionRecyclerView, moreMenuTextSubsectionTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // with the package name followed by :id/more_menu_text_subsection_chevron in the example
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

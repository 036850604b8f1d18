/*
 * Binds the view_offer_terms_dialog layout, a ScrollView root holding a header text and a content
 * text, to a holder of typed fields. inflate creates the tree and calls bind. bind resolves the
 * two text children by id and throws NullPointerException with the missing id's name if either is
 * absent. Only the two text views can be reported missing, because the ScrollView field comes from
 * the root itself.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontTextView;

public final class ViewOfferTermsDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontTextView fragmentTermsDialogHeaderText;

  @NonNull
  public final FontTextView viewTermsDialogContentText;

  /**
   * Holds the same object as rootView, so getRoot and this field refer to one ScrollView.
   */
  @NonNull
  public final ScrollView viewTermsDialogView;

  private ViewOfferTermsDialogBinding(@NonNull ScrollView rootView,
      @NonNull FontTextView fragmentTermsDialogHeaderText,
      @NonNull FontTextView viewTermsDialogContentText, @NonNull ScrollView viewTermsDialogView) {
    this.rootView = rootView;
    this.fragmentTermsDialogHeaderText = fragmentTermsDialogHeaderText;
    this.viewTermsDialogContentText = viewTermsDialogContentText;
    this.viewTermsDialogView = viewTermsDialogView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfferTermsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is added by parent.addView
   * after inflation rather than by the inflater.
   */
  @NonNull
  public static ViewOfferTermsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_offer_terms_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfferTermsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      FontTextView fragmentTermsDialogHeaderText = ViewBindings.findChildViewById(rootView, R.id.fragment_termsDialog_headerText);
      if (fragmentTermsDialogHeaderText == null) {
        id = R.id.fragment_termsDialog_headerText;
        break missingId;
      }

      FontTextView viewTermsDialogContentText = ViewBindings.findChildViewById(rootView, R.id.view_termsDialog_contentText);
      if (viewTermsDialogContentText == null) {
        id = R.id.view_termsDialog_contentText;
        break missingId;
      }

      // No lookup is done for this field: it is the root cast to ScrollView, which is why it has
      // no missing-id branch.
      ScrollView viewTermsDialogView = (ScrollView) rootView;

      return new ViewOfferTermsDialogBinding((ScrollView) rootView, fragmentTermsDialogHeaderText,
          viewTermsDialogContentText, viewTermsDialogView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the savings_more layout, a LinearLayout root with one text view. inflate inflates without
 * attaching, adds the root to parent when asked, and binds it. bind resolves the single text view
 * by id and throws NullPointerException with its resource name if it is absent.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class SavingsMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView savingsWhatsNew;

  private SavingsMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView savingsWhatsNew) {
    this.rootView = rootView;
    this.savingsWhatsNew = savingsWhatsNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavingsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here: parent only gives layout parameters, and the addView below attaches the
    // root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.savings_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingsMoreBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.savings_whatsNew;
      TextView savingsWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (savingsWhatsNew == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new SavingsMoreBinding((LinearLayout) rootView, savingsWhatsNew);
    }
    // With only one lookup, id can only be savings_whatsNew at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

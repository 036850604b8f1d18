/*
 * Wraps the row_quick_action_button layout, whose CardView root has no children referenced here,
 * so the binding exposes only getRoot. Both inflate overloads create the view and pass it to bind,
 * which rejects null and casts the root.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.eldalix.app.android.R;

public final class RowQuickActionButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private RowQuickActionButtonBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQuickActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQuickActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view itself when asked; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.row_quick_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQuickActionButtonBinding bind(@NonNull View rootView) {
    // Explicit check, because casting null would succeed and leave a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowQuickActionButtonBinding((CardView) rootView);
  }
}

/*
 * Holds the single TextView of a spinner row layout rooted in a LinearLayout; inflate creates the
 * tree and passes it to bind, which finds the text view by id or throws naming that id, and the
 * resulting holder is immutable.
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

public final class ViewSpinnerShoppingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerListName;

  private ViewSpinnerShoppingListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spinnerListName) {
    this.rootView = rootView;
    this.spinnerListName = spinnerListName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinnerShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.view_spinner_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinnerShoppingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spinner_list_name;
      TextView spinnerListName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerListName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewSpinnerShoppingListBinding((LinearLayout) rootView, spinnerListName);
    }
    // Only reached when the spinner_list_name lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

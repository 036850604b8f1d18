/*
 * Binds a dropdown row layout rooted in a LinearLayout with two TextViews, exposed as final
 * fields. Either inflate overload ends in bind, which looks up spinner_name and then viewListbtn.
 * It builds the holder only when both exist; otherwise it throws with the resource name of the
 * first missing one.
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

public final class ViewSpinnerShoppingListDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerName;

  @NonNull
  public final TextView viewListbtn;

  private ViewSpinnerShoppingListDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spinnerName, @NonNull TextView viewListbtn) {
    this.rootView = rootView;
    this.spinnerName = spinnerName;
    this.viewListbtn = viewListbtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerShoppingListDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinnerShoppingListDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching; attaching is done explicitly and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_spinner_shopping_list_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinnerShoppingListDropdownBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the exception with id still set
    // to that lookup's id.
    missingId: {
      id = R.id.spinner_name;
      TextView spinnerName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerName == null) {
        break missingId;
      }

      id = R.id.viewListbtn;
      TextView viewListbtn = ViewBindings.findChildViewById(rootView, id);
      if (viewListbtn == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; any other type throws ClassCastException
      // here.
      return new ViewSpinnerShoppingListDropdownBinding((LinearLayout) rootView, spinnerName,
          viewListbtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

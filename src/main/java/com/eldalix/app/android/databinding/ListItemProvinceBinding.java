/*
 * Binds a province row whose LinearLayout root also serves as the fragmentProvinceSelectContainer
 * field. It also holds a radio button and a TextView, which bind finds by id. Both inflate
 * overloads inflate list_item_province and pass the root to bind, which throws for the first child
 * it cannot find.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ListItemProvinceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind takes it from the root itself rather than finding it
   * by id.
   */
  @NonNull
  public final LinearLayout fragmentProvinceSelectContainer;

  @NonNull
  public final AppCompatRadioButton listItemRegionSelectCanada;

  @NonNull
  public final TextView provinceText;

  private ListItemProvinceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentProvinceSelectContainer,
      @NonNull AppCompatRadioButton listItemRegionSelectCanada,
      @NonNull TextView provinceText) {
    this.rootView = rootView;
    this.fragmentProvinceSelectContainer = fragmentProvinceSelectContainer;
    this.listItemRegionSelectCanada = listItemRegionSelectCanada;
    this.provinceText = provinceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root gets no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProvinceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      // No lookup happens here, so this view can never raise the missing-id exception. A root that
      // is not a LinearLayout throws ClassCastException before any child is checked.
      LinearLayout fragmentProvinceSelectContainer = (LinearLayout) rootView;

      // id is first assigned here, before any break. That satisfies Java's definite-assignment
      // rule for its use after the block.
      id = R.id.listItem_region_select_canada;
      AppCompatRadioButton listItemRegionSelectCanada = ViewBindings.findChildViewById(rootView, id);
      if (listItemRegionSelectCanada == null) {
        break missingId;
      }

      id = R.id.province_text;
      TextView provinceText = ViewBindings.findChildViewById(rootView, id);
      if (provinceText == null) {
        break missingId;
      }

      return new ListItemProvinceBinding((LinearLayout) rootView, fragmentProvinceSelectContainer,
          listItemRegionSelectCanada, provinceText);
    }
    // For example, if province_text is missing, the radio button lookup has already passed, and
    // the message names province_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk.adaptive.R;

/**
 * View binding of fragment_suggest_registration (SuggestRegistrationFragment: the methods offered
 * for registration, "never ask again" and cancel), written in the form of the tree's other bindings.
 */
public final class FragmentSuggestRegistrationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llSuggestLayout;

  @NonNull
  public final LinearLayout llSuggestMethods;

  @NonNull
  public final Button cbNeverask;

  @NonNull
  public final Button btnCancel;

  private FragmentSuggestRegistrationBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llSuggestLayout, @NonNull LinearLayout llSuggestMethods,
      @NonNull Button cbNeverask, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.llSuggestLayout = llSuggestLayout;
    this.llSuggestMethods = llSuggestMethods;
    this.cbNeverask = cbNeverask;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_suggest_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestRegistrationBinding bind(@NonNull View rootView) {
    int id = R.id.ll_suggest_layout;
    LinearLayout llSuggestLayout = ViewBindings.findChildViewById(rootView, id);
    if (llSuggestLayout != null) {
      id = R.id.ll_suggest_methods;
      LinearLayout llSuggestMethods = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestMethods != null) {
        id = R.id.cb_neverask;
        Button cbNeverask = ViewBindings.findChildViewById(rootView, id);
        if (cbNeverask != null) {
          id = R.id.btn_cancel;
          Button btnCancel = ViewBindings.findChildViewById(rootView, id);
          if (btnCancel != null) {
            return new FragmentSuggestRegistrationBinding((ScrollView) rootView, llSuggestLayout,
                llSuggestMethods, cbNeverask, btnCancel);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}

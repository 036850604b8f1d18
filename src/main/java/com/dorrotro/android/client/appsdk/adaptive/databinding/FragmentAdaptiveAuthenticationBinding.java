/*
 * Wraps the views of the authentication screen layout, whose root is a ScrollView, in one object
 * so callers get typed references instead of looking views up by id. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated root to bind. Both
 * paths end in bind, which resolves seventeen required child views in a fixed order and fails with
 * a NullPointerException naming the first id it cannot find. Once built, the object holds the same
 * view references until it is dropped.
 */
package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk.adaptive.R;

/**
 * Holds one final reference per required child view plus the root; every field is set once in the
 * private constructor, so instances come only from inflate or bind.
 */
public final class FragmentAdaptiveAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout backAndConfirmLayout;

  @NonNull
  public final LinearLayout backAndNextLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final LinearLayout externalMethod;

  @NonNull
  public final EditText externalPassword;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llMethods;

  @NonNull
  public final LinearLayout llMethodsList;

  @NonNull
  public final LinearLayout llToplayout;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvNewDeviceDetected;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentAdaptiveAuthenticationBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout backAndConfirmLayout, @NonNull LinearLayout backAndNextLayout,
      @NonNull ImageView btnBack, @NonNull Button btnCancel, @NonNull Button btnConfirm,
      @NonNull Button btnNext, @NonNull Button btnSignUp, @NonNull LinearLayout externalMethod,
      @NonNull EditText externalPassword, @NonNull FrameLayout flContent,
      @NonNull LinearLayout llMethods, @NonNull LinearLayout llMethodsList,
      @NonNull LinearLayout llToplayout, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvNewDeviceDetected, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backAndConfirmLayout = backAndConfirmLayout;
    this.backAndNextLayout = backAndNextLayout;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnNext = btnNext;
    this.btnSignUp = btnSignUp;
    this.externalMethod = externalMethod;
    this.externalPassword = externalPassword;
    this.flContent = flContent;
    this.llMethods = llMethods;
    this.llMethodsList = llMethodsList;
    this.llToplayout = llToplayout;
    this.tvErrorMessage = tvErrorMessage;
    this.tvNewDeviceDetected = tvNewDeviceDetected;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, by delegating to the three-argument form with
   * null and false.
   */
  @NonNull
  public static FragmentAdaptiveAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdaptiveAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false so that the root is returned rather
    // than the parent; attaching is then done by hand below. When attachToParent is true, parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_adaptive_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdaptiveAuthenticationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the constructor call, so
    // control only reaches the code after the block when a view is missing. Lookups run in field
    // order, so with two views absent the error names the earlier one, for example
    // back_and_confirm_layout before btn_next.
    missingId: {
      id = R.id.back_and_confirm_layout;
      LinearLayout backAndConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (backAndConfirmLayout == null) {
        break missingId;
      }

      id = R.id.back_and_next_layout;
      LinearLayout backAndNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (backAndNextLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.external_method;
      LinearLayout externalMethod = ViewBindings.findChildViewById(rootView, id);
      if (externalMethod == null) {
        break missingId;
      }

      id = R.id.external_password;
      EditText externalPassword = ViewBindings.findChildViewById(rootView, id);
      if (externalPassword == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ll_methods;
      LinearLayout llMethods = ViewBindings.findChildViewById(rootView, id);
      if (llMethods == null) {
        break missingId;
      }

      id = R.id.ll_methods_list;
      LinearLayout llMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (llMethodsList == null) {
        break missingId;
      }

      id = R.id.ll_toplayout;
      LinearLayout llToplayout = ViewBindings.findChildViewById(rootView, id);
      if (llToplayout == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_new_device_detected;
      TextView tvNewDeviceDetected = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDeviceDetected == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ScrollView without a check, so binding a root of any other type throws
      // ClassCastException even when all child ids are found.
      return new FragmentAdaptiveAuthenticationBinding((ScrollView) rootView, backAndConfirmLayout,
          backAndNextLayout, btnBack, btnCancel, btnConfirm, btnNext, btnSignUp, externalMethod,
          externalPassword, flContent, llMethods, llMethodsList, llToplayout, tvErrorMessage,
          tvNewDeviceDetected, tvSubTitle, tvTitle);
    }
    // At this point id still holds the resource id of the failed lookup, which getResourceName
    // turns into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_membership_detail layout, whose root is a
 * LinearLayout. inflate builds the tree and passes it to bind, and bind can also be called on a
 * root that already exists. bind looks up twelve required children in a fixed order and throws
 * naming the first missing one. Otherwise it passes them all to the private constructor, after
 * which the references never change.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;

public final class FragmentMembershipDetailBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCardType;

  @NonNull
  public final LinearLayout layoutExpiredInfo;

  @NonNull
  public final LinearLayout layoutMemberSince;

  @NonNull
  public final CostcoToolbar membershipDetailsToolbar;

  /**
   * Uses the same nav_header id as the main webview layout, which causes no clash because bind
   * searches only within the root it is given.
   */
  @NonNull
  public final ComposeView navHeader;

  @NonNull
  public final TextView txtCardMembershipNumber;

  @NonNull
  public final TextView txtCardType;

  @NonNull
  public final TextView txtExpiredDate;

  @NonNull
  public final TextView txtExpiredTitle;

  @NonNull
  public final TextView txtMemberName;

  @NonNull
  public final TextView txtMemberSinceDate;

  @NonNull
  public final TextView txtMemberSinceTitle;

  /**
   * Private, so the only way to get an instance is through bind after all twelve lookups have
   * succeeded.
   */
  private FragmentMembershipDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCardType, @NonNull LinearLayout layoutExpiredInfo,
      @NonNull LinearLayout layoutMemberSince, @NonNull CostcoToolbar membershipDetailsToolbar,
      @NonNull ComposeView navHeader, @NonNull TextView txtCardMembershipNumber,
      @NonNull TextView txtCardType, @NonNull TextView txtExpiredDate,
      @NonNull TextView txtExpiredTitle, @NonNull TextView txtMemberName,
      @NonNull TextView txtMemberSinceDate, @NonNull TextView txtMemberSinceTitle) {
    this.rootView = rootView;
    this.imageCardType = imageCardType;
    this.layoutExpiredInfo = layoutExpiredInfo;
    this.layoutMemberSince = layoutMemberSince;
    this.membershipDetailsToolbar = membershipDetailsToolbar;
    this.navHeader = navHeader;
    this.txtCardMembershipNumber = txtCardMembershipNumber;
    this.txtCardType = txtCardType;
    this.txtExpiredDate = txtExpiredDate;
    this.txtExpiredTitle = txtExpiredTitle;
    this.txtMemberName = txtMemberName;
    this.txtMemberSinceDate = txtMemberSinceDate;
    this.txtMemberSinceTitle = txtMemberSinceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root's layout_ attributes, and the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static FragmentMembershipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root; it is added by hand only when attachToParent is true, so
   * a null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static FragmentMembershipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_membership_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id, so a break leaves id at the view that was missing. If
   * image_card_type through txt_expired_date are present but txt_expired_title is not, the
   * exception names txt_expired_title, and the views after it are never looked up.
   */
  @NonNull
  public static FragmentMembershipDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image_card_type;
      ImageView imageCardType = ViewBindings.findChildViewById(rootView, id);
      if (imageCardType == null) {
        break missingId;
      }

      id = R.id.layout_expired_info;
      LinearLayout layoutExpiredInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpiredInfo == null) {
        break missingId;
      }

      id = R.id.layout_member_since;
      LinearLayout layoutMemberSince = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberSince == null) {
        break missingId;
      }

      id = R.id.membership_details_toolbar;
      CostcoToolbar membershipDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (membershipDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.nav_header;
      ComposeView navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      id = R.id.txt_card_membership_number;
      TextView txtCardMembershipNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardMembershipNumber == null) {
        break missingId;
      }

      id = R.id.txt_card_type;
      TextView txtCardType = ViewBindings.findChildViewById(rootView, id);
      if (txtCardType == null) {
        break missingId;
      }

      id = R.id.txt_expired_date;
      TextView txtExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiredDate == null) {
        break missingId;
      }

      id = R.id.txt_expired_title;
      TextView txtExpiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiredTitle == null) {
        break missingId;
      }

      id = R.id.txt_member_name;
      TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberName == null) {
        break missingId;
      }

      id = R.id.txt_member_since_date;
      TextView txtMemberSinceDate = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberSinceDate == null) {
        break missingId;
      }

      id = R.id.txt_member_since_title;
      TextView txtMemberSinceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberSinceTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds. The arguments must
      // follow the constructor's parameter order, because most of them are TextViews and a swap
      // would still compile.
      return new FragmentMembershipDetailBinding((LinearLayout) rootView, imageCardType,
          layoutExpiredInfo, layoutMemberSince, membershipDetailsToolbar, navHeader,
          txtCardMembershipNumber, txtCardType, txtExpiredDate, txtExpiredTitle, txtMemberName,
          txtMemberSinceDate, txtMemberSinceTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

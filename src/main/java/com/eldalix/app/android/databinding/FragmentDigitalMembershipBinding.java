/*
 * Gives typed, non-null access to the 49 child views of the fragment_digital_membership layout,
 * whose root is a ScrollView. The two inflate methods build the layout from resources and, as
 * their last step, pass its root to bind. bind can also be called directly on a view that was
 * inflated elsewhere. bind looks up every child id under the root in a fixed order and stops at
 * the first one it cannot find; otherwise it hands all results to the private constructor, which
 * stores them in public final fields. All lookups happen once, so later code reads the fields
 * instead of searching the view tree again.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Implements the androidx ViewBinding interface, whose only member is getRoot. Instances come only
 * from bind, because the constructor is private, so every instance has passed the check that all
 * required ids exist.
 */
public final class FragmentDigitalMembershipBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView. bind casts the root to this type, and getRoot is the
   * only way out, exposing it with that narrower type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is named after its layout id turned into camelCase, for example
   * R.id.beacon_pilot_button becomes beaconPilotButton. Each is final, set once in the
   * constructor, and never null, because bind throws instead of building an instance with a
   * missing view.
   */
  @NonNull
  public final RelativeLayout beaconPilotButton;

  @NonNull
  public final TextView beaconPilotEnabledText;

  @NonNull
  public final ImageView beaconPilotRightArrow;

  @NonNull
  public final TextView beaconPilotSetupText;

  @NonNull
  public final LinearLayout bottomHalf;

  @NonNull
  public final LinearLayout bottomOptions;

  @NonNull
  public final TextView businessName;

  @NonNull
  public final TextView cannotUsedAtGasStationText;

  @NonNull
  public final TextView cannotViewAddPaymentLandscape;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final LinearLayout cardViewContainer;

  @NonNull
  public final MaterialCardView cvProfilePicture;

  @NonNull
  public final LinearLayout expireMembership;

  @NonNull
  public final TextView expireMessage;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageButton leftNav;

  @NonNull
  public final LinearLayout llViewAddPayment;

  @NonNull
  public final LinearLayout memMembershipLayout;

  @NonNull
  public final ImageView memQRCodeImage;

  @NonNull
  public final LinearLayout memberCard;

  @NonNull
  public final TextView memcardMemNumber;

  @NonNull
  public final ImageView memcardMilitary;

  @NonNull
  public final TextView memcardName;

  @NonNull
  public final ImageView memcardPicture;

  @NonNull
  public final RelativeLayout memcardRewards;

  @NonNull
  public final TextView memcardSinceLine;

  @NonNull
  public final LinearLayout memcardToolbar;

  @NonNull
  public final TextView memcardType;

  @NonNull
  public final ImageView memcardViewRewards;

  @NonNull
  public final TextView memcardViewRewardsStatement;

  @NonNull
  public final TextView noImageText;

  @NonNull
  public final TextView paymentCardNumber;

  @NonNull
  public final RelativeLayout paymentLayout;

  @NonNull
  public final TextView paymentName;

  @NonNull
  public final LinearLayout qrCodeLayout;

  @NonNull
  public final TextView renewMembership;

  @NonNull
  public final LinearLayout resaleLicense;

  @NonNull
  public final ImageButton rightNav;

  @NonNull
  public final LinearLayout topHalf;

  @NonNull
  public final TextView txtLicenses;

  @NonNull
  public final TextView txtResaleLicense;

  @NonNull
  public final TextView txtYearsMember;

  @NonNull
  public final MaterialCardView viewAddPayment;

  /**
   * Required like every other field, so every version of fragment_digital_membership that bind is
   * used on, whatever resource qualifier selected it, must contain this id and
   * cannot_view_add_payment_landscape; otherwise bind throws.
   */
  @NonNull
  public final MaterialCardView viewAddPaymentLandscape;

  @NonNull
  public final TextView viewLicenseNum;

  @NonNull
  public final RelativeLayout viewMembershipDetail;

  /**
   * Typed as the androidx CardView rather than MaterialCardView like viewAddPayment. The view
   * under view_military must be assignable to CardView or bind fails with a ClassCastException at
   * its lookup; a MaterialCardView also fits, since it extends CardView.
   */
  @NonNull
  public final CardView viewMilitary;

  @NonNull
  public final TextView viewPaymentMethods;

  @NonNull
  public final CardView viewYearsMember;

  /**
   * Private so only bind can call it, and bind passes arguments in exactly this parameter order.
   * Many neighbouring parameters share a type, such as several TextViews in a row, so swapping two
   * would still compile and silently point fields at the wrong views.
   */
  private FragmentDigitalMembershipBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout beaconPilotButton, @NonNull TextView beaconPilotEnabledText,
      @NonNull ImageView beaconPilotRightArrow, @NonNull TextView beaconPilotSetupText,
      @NonNull LinearLayout bottomHalf, @NonNull LinearLayout bottomOptions,
      @NonNull TextView businessName, @NonNull TextView cannotUsedAtGasStationText,
      @NonNull TextView cannotViewAddPaymentLandscape, @NonNull ImageView cardIcon,
      @NonNull LinearLayout cardViewContainer, @NonNull MaterialCardView cvProfilePicture,
      @NonNull LinearLayout expireMembership, @NonNull TextView expireMessage,
      @NonNull ImageView imageArrow, @NonNull ImageButton leftNav,
      @NonNull LinearLayout llViewAddPayment, @NonNull LinearLayout memMembershipLayout,
      @NonNull ImageView memQRCodeImage, @NonNull LinearLayout memberCard,
      @NonNull TextView memcardMemNumber, @NonNull ImageView memcardMilitary,
      @NonNull TextView memcardName, @NonNull ImageView memcardPicture,
      @NonNull RelativeLayout memcardRewards, @NonNull TextView memcardSinceLine,
      @NonNull LinearLayout memcardToolbar, @NonNull TextView memcardType,
      @NonNull ImageView memcardViewRewards, @NonNull TextView memcardViewRewardsStatement,
      @NonNull TextView noImageText, @NonNull TextView paymentCardNumber,
      @NonNull RelativeLayout paymentLayout, @NonNull TextView paymentName,
      @NonNull LinearLayout qrCodeLayout, @NonNull TextView renewMembership,
      @NonNull LinearLayout resaleLicense, @NonNull ImageButton rightNav,
      @NonNull LinearLayout topHalf, @NonNull TextView txtLicenses,
      @NonNull TextView txtResaleLicense, @NonNull TextView txtYearsMember,
      @NonNull MaterialCardView viewAddPayment, @NonNull MaterialCardView viewAddPaymentLandscape,
      @NonNull TextView viewLicenseNum, @NonNull RelativeLayout viewMembershipDetail,
      @NonNull CardView viewMilitary, @NonNull TextView viewPaymentMethods,
      @NonNull CardView viewYearsMember) {
    this.rootView = rootView;
    this.beaconPilotButton = beaconPilotButton;
    this.beaconPilotEnabledText = beaconPilotEnabledText;
    this.beaconPilotRightArrow = beaconPilotRightArrow;
    this.beaconPilotSetupText = beaconPilotSetupText;
    this.bottomHalf = bottomHalf;
    this.bottomOptions = bottomOptions;
    this.businessName = businessName;
    this.cannotUsedAtGasStationText = cannotUsedAtGasStationText;
    this.cannotViewAddPaymentLandscape = cannotViewAddPaymentLandscape;
    this.cardIcon = cardIcon;
    this.cardViewContainer = cardViewContainer;
    this.cvProfilePicture = cvProfilePicture;
    this.expireMembership = expireMembership;
    this.expireMessage = expireMessage;
    this.imageArrow = imageArrow;
    this.leftNav = leftNav;
    this.llViewAddPayment = llViewAddPayment;
    this.memMembershipLayout = memMembershipLayout;
    this.memQRCodeImage = memQRCodeImage;
    this.memberCard = memberCard;
    this.memcardMemNumber = memcardMemNumber;
    this.memcardMilitary = memcardMilitary;
    this.memcardName = memcardName;
    this.memcardPicture = memcardPicture;
    this.memcardRewards = memcardRewards;
    this.memcardSinceLine = memcardSinceLine;
    this.memcardToolbar = memcardToolbar;
    this.memcardType = memcardType;
    this.memcardViewRewards = memcardViewRewards;
    this.memcardViewRewardsStatement = memcardViewRewardsStatement;
    this.noImageText = noImageText;
    this.paymentCardNumber = paymentCardNumber;
    this.paymentLayout = paymentLayout;
    this.paymentName = paymentName;
    this.qrCodeLayout = qrCodeLayout;
    this.renewMembership = renewMembership;
    this.resaleLicense = resaleLicense;
    this.rightNav = rightNav;
    this.topHalf = topHalf;
    this.txtLicenses = txtLicenses;
    this.txtResaleLicense = txtResaleLicense;
    this.txtYearsMember = txtYearsMember;
    this.viewAddPayment = viewAddPayment;
    this.viewAddPaymentLandscape = viewAddPaymentLandscape;
    this.viewLicenseNum = viewLicenseNum;
    this.viewMembershipDetail = viewMembershipDetail;
    this.viewMilitary = viewMilitary;
    this.viewPaymentMethods = viewPaymentMethods;
    this.viewYearsMember = viewYearsMember;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers can use scroll
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML have no parent to build
   * LayoutParams from and are dropped. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentDigitalMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the inflater uses it to build the root's LayoutParams even when
   * attachToParent is false. attachToParent true requires a non-null parent, since parent.addView
   * would otherwise throw a NullPointerException.
   */
  @NonNull
  public static FragmentDigitalMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the new root. With true, LayoutInflater.inflate
    // returns the parent instead, and bind would then search from the wrong view and fail the
    // ScrollView cast. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_digital_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required id is missing, the exception is thrown with the
    // new view already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalMembershipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A labeled block, not a loop: break missingId skips straight past the return to the error
    // code below, and normal flow leaves only through that return. The label and the later String
    // local share a name, which Java allows because labels and variables live in separate
    // namespaces.
    missingId: {
      // Lookups run in the same alphabetical order as the fields, and that order decides what gets
      // reported. If both beacon_pilot_button and left_nav are absent, the first break happens
      // here and only beacon_pilot_button is named.
      id = R.id.beacon_pilot_button;
      // findChildViewById is generic, so its result is cast to RelativeLayout on assignment. A
      // view of another class under this id causes a ClassCastException here, rather than a null
      // and the missing-id message.
      RelativeLayout beaconPilotButton = ViewBindings.findChildViewById(rootView, id);
      if (beaconPilotButton == null) {
        break missingId;
      }

      id = R.id.beacon_pilot_enabled_text;
      TextView beaconPilotEnabledText = ViewBindings.findChildViewById(rootView, id);
      if (beaconPilotEnabledText == null) {
        break missingId;
      }

      id = R.id.beacon_pilot_right_arrow;
      ImageView beaconPilotRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (beaconPilotRightArrow == null) {
        break missingId;
      }

      id = R.id.beacon_pilot_setup_text;
      TextView beaconPilotSetupText = ViewBindings.findChildViewById(rootView, id);
      if (beaconPilotSetupText == null) {
        break missingId;
      }

      id = R.id.bottom_half;
      LinearLayout bottomHalf = ViewBindings.findChildViewById(rootView, id);
      if (bottomHalf == null) {
        break missingId;
      }

      id = R.id.bottom_options;
      LinearLayout bottomOptions = ViewBindings.findChildViewById(rootView, id);
      if (bottomOptions == null) {
        break missingId;
      }

      id = R.id.business_name;
      TextView businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.cannot_used_at_gas_station_text;
      TextView cannotUsedAtGasStationText = ViewBindings.findChildViewById(rootView, id);
      if (cannotUsedAtGasStationText == null) {
        break missingId;
      }

      id = R.id.cannot_view_add_payment_landscape;
      TextView cannotViewAddPaymentLandscape = ViewBindings.findChildViewById(rootView, id);
      if (cannotViewAddPaymentLandscape == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_view_container;
      LinearLayout cardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainer == null) {
        break missingId;
      }

      id = R.id.cv_profile_picture;
      MaterialCardView cvProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (cvProfilePicture == null) {
        break missingId;
      }

      id = R.id.expire_membership;
      LinearLayout expireMembership = ViewBindings.findChildViewById(rootView, id);
      if (expireMembership == null) {
        break missingId;
      }

      id = R.id.expire_message;
      TextView expireMessage = ViewBindings.findChildViewById(rootView, id);
      if (expireMessage == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.left_nav;
      ImageButton leftNav = ViewBindings.findChildViewById(rootView, id);
      if (leftNav == null) {
        break missingId;
      }

      id = R.id.ll_view_add_payment;
      LinearLayout llViewAddPayment = ViewBindings.findChildViewById(rootView, id);
      if (llViewAddPayment == null) {
        break missingId;
      }

      id = R.id.mem_membership_layout;
      LinearLayout memMembershipLayout = ViewBindings.findChildViewById(rootView, id);
      if (memMembershipLayout == null) {
        break missingId;
      }

      // Looks up the mixed-case id mem_QRCode_Image; the field memQRCodeImage keeps its capitals
      // in camelCase form.
      id = R.id.mem_QRCode_Image;
      ImageView memQRCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (memQRCodeImage == null) {
        break missingId;
      }

      id = R.id.member_card;
      LinearLayout memberCard = ViewBindings.findChildViewById(rootView, id);
      if (memberCard == null) {
        break missingId;
      }

      id = R.id.memcard_memNumber;
      TextView memcardMemNumber = ViewBindings.findChildViewById(rootView, id);
      if (memcardMemNumber == null) {
        break missingId;
      }

      id = R.id.memcard_military;
      ImageView memcardMilitary = ViewBindings.findChildViewById(rootView, id);
      if (memcardMilitary == null) {
        break missingId;
      }

      id = R.id.memcard_name;
      TextView memcardName = ViewBindings.findChildViewById(rootView, id);
      if (memcardName == null) {
        break missingId;
      }

      id = R.id.memcard_picture;
      ImageView memcardPicture = ViewBindings.findChildViewById(rootView, id);
      if (memcardPicture == null) {
        break missingId;
      }

      id = R.id.memcard_rewards;
      RelativeLayout memcardRewards = ViewBindings.findChildViewById(rootView, id);
      if (memcardRewards == null) {
        break missingId;
      }

      id = R.id.memcard_sinceLine;
      TextView memcardSinceLine = ViewBindings.findChildViewById(rootView, id);
      if (memcardSinceLine == null) {
        break missingId;
      }

      id = R.id.memcard_toolbar;
      LinearLayout memcardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (memcardToolbar == null) {
        break missingId;
      }

      id = R.id.memcard_type;
      TextView memcardType = ViewBindings.findChildViewById(rootView, id);
      if (memcardType == null) {
        break missingId;
      }

      id = R.id.memcard_viewRewards;
      ImageView memcardViewRewards = ViewBindings.findChildViewById(rootView, id);
      if (memcardViewRewards == null) {
        break missingId;
      }

      // This id and memcard_viewRewards differ only by the _statement suffix. Each has its own
      // lookup and field, and they expect different view types: a TextView here and an ImageView
      // there.
      id = R.id.memcard_viewRewards_statement;
      TextView memcardViewRewardsStatement = ViewBindings.findChildViewById(rootView, id);
      if (memcardViewRewardsStatement == null) {
        break missingId;
      }

      id = R.id.no_image_text;
      TextView noImageText = ViewBindings.findChildViewById(rootView, id);
      if (noImageText == null) {
        break missingId;
      }

      id = R.id.payment_card_number;
      TextView paymentCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardNumber == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      RelativeLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.payment_name;
      TextView paymentName = ViewBindings.findChildViewById(rootView, id);
      if (paymentName == null) {
        break missingId;
      }

      id = R.id.qr_code_layout;
      LinearLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.renew_membership;
      TextView renewMembership = ViewBindings.findChildViewById(rootView, id);
      if (renewMembership == null) {
        break missingId;
      }

      id = R.id.resale_license;
      LinearLayout resaleLicense = ViewBindings.findChildViewById(rootView, id);
      if (resaleLicense == null) {
        break missingId;
      }

      id = R.id.right_nav;
      ImageButton rightNav = ViewBindings.findChildViewById(rootView, id);
      if (rightNav == null) {
        break missingId;
      }

      id = R.id.top_half;
      LinearLayout topHalf = ViewBindings.findChildViewById(rootView, id);
      if (topHalf == null) {
        break missingId;
      }

      id = R.id.txt_licenses;
      TextView txtLicenses = ViewBindings.findChildViewById(rootView, id);
      if (txtLicenses == null) {
        break missingId;
      }

      id = R.id.txt_resale_license;
      TextView txtResaleLicense = ViewBindings.findChildViewById(rootView, id);
      if (txtResaleLicense == null) {
        break missingId;
      }

      id = R.id.txt_years_member;
      TextView txtYearsMember = ViewBindings.findChildViewById(rootView, id);
      if (txtYearsMember == null) {
        break missingId;
      }

      id = R.id.view_add_payment;
      MaterialCardView viewAddPayment = ViewBindings.findChildViewById(rootView, id);
      if (viewAddPayment == null) {
        break missingId;
      }

      // Another landscape-named id. Like every other id it must be present, or bind stops here and
      // reports view_add_payment_landscape.
      id = R.id.view_add_payment_landscape;
      MaterialCardView viewAddPaymentLandscape = ViewBindings.findChildViewById(rootView, id);
      if (viewAddPaymentLandscape == null) {
        break missingId;
      }

      id = R.id.view_license_num;
      TextView viewLicenseNum = ViewBindings.findChildViewById(rootView, id);
      if (viewLicenseNum == null) {
        break missingId;
      }

      id = R.id.view_membership_detail;
      RelativeLayout viewMembershipDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewMembershipDetail == null) {
        break missingId;
      }

      id = R.id.view_military;
      CardView viewMilitary = ViewBindings.findChildViewById(rootView, id);
      if (viewMilitary == null) {
        break missingId;
      }

      id = R.id.view_payment_methods;
      TextView viewPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentMethods == null) {
        break missingId;
      }

      // Last of the 49 lookups. Passing this check means every required child was found, and the
      // method can only end in the return below.
      id = R.id.view_years_member;
      CardView viewYearsMember = ViewBindings.findChildViewById(rootView, id);
      if (viewYearsMember == null) {
        break missingId;
      }

      // The ScrollView cast is applied only after all 49 lookups succeed. A root of another type
      // with every child present therefore fails with a ClassCastException here, while a missing
      // child is always reported first. Arguments follow the constructor's parameter order
      // exactly.
      return new FragmentDigitalMembershipBinding((ScrollView) rootView, beaconPilotButton,
          beaconPilotEnabledText, beaconPilotRightArrow, beaconPilotSetupText, bottomHalf,
          bottomOptions, businessName, cannotUsedAtGasStationText, cannotViewAddPaymentLandscape,
          cardIcon, cardViewContainer, cvProfilePicture, expireMembership, expireMessage,
          imageArrow, leftNav, llViewAddPayment, memMembershipLayout, memQRCodeImage, memberCard,
          memcardMemNumber, memcardMilitary, memcardName, memcardPicture, memcardRewards,
          memcardSinceLine, memcardToolbar, memcardType, memcardViewRewards,
          memcardViewRewardsStatement, noImageText, paymentCardNumber, paymentLayout, paymentName,
          qrCodeLayout, renewMembership, resaleLicense, rightNav, topHalf, txtLicenses,
          txtResaleLicense, txtYearsMember, viewAddPayment, viewAddPaymentLandscape, viewLicenseNum,
          viewMembershipDetail, viewMilitary, viewPaymentMethods, viewYearsMember);
    }
    // Reached only through a break, so id always holds a real R.id value from this class.
    // getResourceName yields the full name, for example "com.eldalix.app.android:id/left_nav" when
    // the left_nav lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message is the fixed prefix plus the
    // resource name, not as a null binding. Callers that catch only other exception types will not
    // stop it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

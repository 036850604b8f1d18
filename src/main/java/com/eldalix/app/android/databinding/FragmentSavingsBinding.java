/*
 * Gives typed access to the views of the fragment_savings layout, so callers reach each child once
 * instead of looking it up again and again. An instance comes either from inflate, which inflates
 * the layout resource and hands its root to bind, or from bind called directly on a hierarchy that
 * is already inflated. bind looks up every required child by resource id in a fixed order and
 * stops at the first one it cannot find, turning that id into a resource name for the exception
 * message. The private constructor only stores the views bind found. Every field is final, so an
 * instance never changes after it is built, and the root is returned through getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

/**
 * Each public field is set exactly once, by the private constructor, and is never reassigned.
 * Callers may therefore cache the binding for as long as the view hierarchy it wraps is in use.
 */
public final class FragmentSavingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentMoreSavingsText;

  @NonNull
  public final TextView fragmentOnlineSavingsPreviewNow;

  @NonNull
  public final CardView fragmentSavingsMoreSaving;

  /**
   * bind treats this card and fragmentSavingsMoreSaving as separate required views. The layout
   * must contain both ids, or binding fails.
   */
  @NonNull
  public final CardView fragmentSavingsMoreSavingDisabled;

  @NonNull
  public final TextView fragmentSavingsMoreSavingsCostcoText;

  @NonNull
  public final ImageView fragmentSavingsOnlineImageView;

  @NonNull
  public final TextView fragmentSavingsOnlineOfferStatus;

  @NonNull
  public final CardView fragmentSavingsOnlineOffersCard;

  @NonNull
  public final TextView fragmentSavingsOnlineText;

  @NonNull
  public final TextView fragmentSavingsOnlineTitleText;

  @NonNull
  public final TextView fragmentSavingsPreviewNow;

  @NonNull
  public final ImageView fragmentSavingsTreasureBox;

  /**
   * This view is required alongside fragmentSavingsTreasureBox. A layout that drops either id
   * fails in bind.
   */
  @NonNull
  public final ImageView fragmentSavingsTreasureBoxDisabled;

  @NonNull
  public final TextView fragmentSavingsWarehouseOfferStatus;

  @NonNull
  public final TextView fragmentSavingsWarehouseTitleText;

  @NonNull
  public final TextView fragmentSavingsWhatsNew;

  @NonNull
  public final ImageView fragmentSavingsWhsImageView;

  @NonNull
  public final TextView fragmentSavingsWhsName;

  @NonNull
  public final CardView fragmentSavingsWhsSavingsCard;

  @NonNull
  public final TextView frgmentMoreSavingsDate;

  /**
   * A container rather than a leaf view, so bind assigns it as a LinearLayout. The view behind the
   * id must really be a LinearLayout for the assignment to succeed.
   */
  @NonNull
  public final LinearLayout moreSavings;

  @NonNull
  public final TextView moreSavingsComingSoon;

  @NonNull
  public final TextView moreSavingsPreviewNow;

  @NonNull
  public final TextView onlineComingSoon;

  @NonNull
  public final LinearLayout savingsOnlineOfferStatus;

  @NonNull
  public final LinearLayout savingsWarehouseOfferStatus;

  @NonNull
  public final TextView warehouseComingSoon;

  /**
   * Only bind calls this constructor. Many neighbouring parameters share the type TextView, so two
   * swapped arguments would still compile and silently point fields at the wrong views; the
   * argument order in bind must match this list exactly.
   */
  private FragmentSavingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentMoreSavingsText, @NonNull TextView fragmentOnlineSavingsPreviewNow,
      @NonNull CardView fragmentSavingsMoreSaving,
      @NonNull CardView fragmentSavingsMoreSavingDisabled,
      @NonNull TextView fragmentSavingsMoreSavingsCostcoText,
      @NonNull ImageView fragmentSavingsOnlineImageView,
      @NonNull TextView fragmentSavingsOnlineOfferStatus,
      @NonNull CardView fragmentSavingsOnlineOffersCard,
      @NonNull TextView fragmentSavingsOnlineText,
      @NonNull TextView fragmentSavingsOnlineTitleText, @NonNull TextView fragmentSavingsPreviewNow,
      @NonNull ImageView fragmentSavingsTreasureBox,
      @NonNull ImageView fragmentSavingsTreasureBoxDisabled,
      @NonNull TextView fragmentSavingsWarehouseOfferStatus,
      @NonNull TextView fragmentSavingsWarehouseTitleText, @NonNull TextView fragmentSavingsWhatsNew,
      @NonNull ImageView fragmentSavingsWhsImageView, @NonNull TextView fragmentSavingsWhsName,
      @NonNull CardView fragmentSavingsWhsSavingsCard, @NonNull TextView frgmentMoreSavingsDate,
      @NonNull LinearLayout moreSavings, @NonNull TextView moreSavingsComingSoon,
      @NonNull TextView moreSavingsPreviewNow, @NonNull TextView onlineComingSoon,
      @NonNull LinearLayout savingsOnlineOfferStatus,
      @NonNull LinearLayout savingsWarehouseOfferStatus, @NonNull TextView warehouseComingSoon) {
    this.rootView = rootView;
    this.fragmentMoreSavingsText = fragmentMoreSavingsText;
    this.fragmentOnlineSavingsPreviewNow = fragmentOnlineSavingsPreviewNow;
    this.fragmentSavingsMoreSaving = fragmentSavingsMoreSaving;
    this.fragmentSavingsMoreSavingDisabled = fragmentSavingsMoreSavingDisabled;
    this.fragmentSavingsMoreSavingsCostcoText = fragmentSavingsMoreSavingsCostcoText;
    this.fragmentSavingsOnlineImageView = fragmentSavingsOnlineImageView;
    this.fragmentSavingsOnlineOfferStatus = fragmentSavingsOnlineOfferStatus;
    this.fragmentSavingsOnlineOffersCard = fragmentSavingsOnlineOffersCard;
    this.fragmentSavingsOnlineText = fragmentSavingsOnlineText;
    this.fragmentSavingsOnlineTitleText = fragmentSavingsOnlineTitleText;
    this.fragmentSavingsPreviewNow = fragmentSavingsPreviewNow;
    this.fragmentSavingsTreasureBox = fragmentSavingsTreasureBox;
    this.fragmentSavingsTreasureBoxDisabled = fragmentSavingsTreasureBoxDisabled;
    this.fragmentSavingsWarehouseOfferStatus = fragmentSavingsWarehouseOfferStatus;
    this.fragmentSavingsWarehouseTitleText = fragmentSavingsWarehouseTitleText;
    this.fragmentSavingsWhatsNew = fragmentSavingsWhatsNew;
    this.fragmentSavingsWhsImageView = fragmentSavingsWhsImageView;
    this.fragmentSavingsWhsName = fragmentSavingsWhsName;
    this.fragmentSavingsWhsSavingsCard = fragmentSavingsWhsSavingsCard;
    this.frgmentMoreSavingsDate = frgmentMoreSavingsDate;
    this.moreSavings = moreSavings;
    this.moreSavingsComingSoon = moreSavingsComingSoon;
    this.moreSavingsPreviewNow = moreSavingsPreviewNow;
    this.onlineComingSoon = onlineComingSoon;
    this.savingsOnlineOfferStatus = savingsOnlineOfferStatus;
    this.savingsWarehouseOfferStatus = savingsWarehouseOfferStatus;
    this.warehouseComingSoon = warehouseComingSoon;
  }

  /**
   * This narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers get the
   * concrete root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout.
   *
   * @param inflater The LayoutInflater used to inflate the layout
   */
  @NonNull
  public static FragmentSavingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no LayoutParams are generated from a parent, so LayoutInflater
    // ignores the layout_* attributes on the layout's root. The result is never attached to
    // anything.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout.
   *
   * <p>If {@code attachToParent} is {@code true}, the inflated layout will be attached to {@code
   * parent}. If false the layout will not be attached.
   *
   * <p>Makes appropriate calls to {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   *
   * @param inflater The LayoutInflater used to inflate the layout
   * @param parent The parent used to generate the LayoutParams of the inflated view, and to
   * attach it to if {@code attachToParent} is {@code true}.
   * @param attachToParent Whether the inflated view should be attached to the given parent view.
   */
  @NonNull
  public static FragmentSavingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is used here only to build the root's
    // LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_savings, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required child is missing, the exception is
    // thrown while the root is already inside parent.
    return bind(root);
  }

  /**
   * Bind a view hierarchy to an instance of the layout.
   *
   * @param rootView Root view of the hierarchy.
   */
  @NonNull
  public static FragmentSavingsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step. After a break it still names the view that
    // failed, which is what the message after the block reports.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw below. Only a hierarchy with every id present reaches the constructor.
    missingId: {
      id = R.id.fragment_more_savings_text;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. The result type is inferred from the variable, so a view of another
      // type under this id raises ClassCastException.
      TextView fragmentMoreSavingsText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreSavingsText == null) {
        break missingId;
      }

      id = R.id.fragment_online_savings_previewNow;
      TextView fragmentOnlineSavingsPreviewNow = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnlineSavingsPreviewNow == null) {
        break missingId;
      }

      id = R.id.fragment_savings_moreSaving;
      CardView fragmentSavingsMoreSaving = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsMoreSaving == null) {
        break missingId;
      }

      id = R.id.fragment_savings_moreSaving_disabled;
      CardView fragmentSavingsMoreSavingDisabled = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsMoreSavingDisabled == null) {
        break missingId;
      }

      id = R.id.fragment_savings_more_savings_costco_text;
      TextView fragmentSavingsMoreSavingsCostcoText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsMoreSavingsCostcoText == null) {
        break missingId;
      }

      id = R.id.fragment_savings_onlineImageView;
      ImageView fragmentSavingsOnlineImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsOnlineImageView == null) {
        break missingId;
      }

      id = R.id.fragment_savings_onlineOfferStatus;
      TextView fragmentSavingsOnlineOfferStatus = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsOnlineOfferStatus == null) {
        break missingId;
      }

      id = R.id.fragment_savings_onlineOffersCard;
      CardView fragmentSavingsOnlineOffersCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsOnlineOffersCard == null) {
        break missingId;
      }

      id = R.id.fragment_savings_online_text;
      TextView fragmentSavingsOnlineText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsOnlineText == null) {
        break missingId;
      }

      id = R.id.fragment_savings_online_title_text;
      TextView fragmentSavingsOnlineTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsOnlineTitleText == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and only the first missing id is reported. If
      // fragment_savings_previewNow and warehouse_coming_soon were both absent, the message would
      // name fragment_savings_previewNow and nothing after it.
      id = R.id.fragment_savings_previewNow;
      TextView fragmentSavingsPreviewNow = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsPreviewNow == null) {
        break missingId;
      }

      id = R.id.fragment_savings_treasureBox;
      ImageView fragmentSavingsTreasureBox = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsTreasureBox == null) {
        break missingId;
      }

      id = R.id.fragment_savings_treasureBox_disabled;
      ImageView fragmentSavingsTreasureBoxDisabled = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsTreasureBoxDisabled == null) {
        break missingId;
      }

      id = R.id.fragment_savings_warehouseOfferStatus;
      TextView fragmentSavingsWarehouseOfferStatus = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsWarehouseOfferStatus == null) {
        break missingId;
      }

      id = R.id.fragment_savings_warehouse_title_text;
      TextView fragmentSavingsWarehouseTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsWarehouseTitleText == null) {
        break missingId;
      }

      id = R.id.fragment_savings_whatsNew;
      TextView fragmentSavingsWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsWhatsNew == null) {
        break missingId;
      }

      id = R.id.fragment_savings_whsImageView;
      ImageView fragmentSavingsWhsImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsWhsImageView == null) {
        break missingId;
      }

      id = R.id.fragment_savings_whsName;
      TextView fragmentSavingsWhsName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsWhsName == null) {
        break missingId;
      }

      id = R.id.fragment_savings_whsSavingsCard;
      CardView fragmentSavingsWhsSavingsCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSavingsWhsSavingsCard == null) {
        break missingId;
      }

      id = R.id.frgment_more_savings_date;
      TextView frgmentMoreSavingsDate = ViewBindings.findChildViewById(rootView, id);
      if (frgmentMoreSavingsDate == null) {
        break missingId;
      }

      // This lookup returns a LinearLayout. An id that resolves to a TextView or any other view
      // type fails at this assignment, before the null check is reached.
      id = R.id.more_savings;
      LinearLayout moreSavings = ViewBindings.findChildViewById(rootView, id);
      if (moreSavings == null) {
        break missingId;
      }

      id = R.id.more_savings_coming_soon;
      TextView moreSavingsComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (moreSavingsComingSoon == null) {
        break missingId;
      }

      id = R.id.more_savings_previewNow;
      TextView moreSavingsPreviewNow = ViewBindings.findChildViewById(rootView, id);
      if (moreSavingsPreviewNow == null) {
        break missingId;
      }

      id = R.id.online_coming_soon;
      TextView onlineComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (onlineComingSoon == null) {
        break missingId;
      }

      id = R.id.savings_onlineOfferStatus;
      LinearLayout savingsOnlineOfferStatus = ViewBindings.findChildViewById(rootView, id);
      if (savingsOnlineOfferStatus == null) {
        break missingId;
      }

      id = R.id.savings_warehouseOfferStatus;
      LinearLayout savingsWarehouseOfferStatus = ViewBindings.findChildViewById(rootView, id);
      if (savingsWarehouseOfferStatus == null) {
        break missingId;
      }

      // This is the final check; once it passes, every one of the twenty-seven children has been
      // found and is non-null.
      id = R.id.warehouse_coming_soon;
      TextView warehouseComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (warehouseComingSoon == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The cast matches the LinearLayout
      // type of rootView and getRoot.
      return new FragmentSavingsBinding((LinearLayout) rootView, fragmentMoreSavingsText,
          fragmentOnlineSavingsPreviewNow, fragmentSavingsMoreSaving,
          fragmentSavingsMoreSavingDisabled, fragmentSavingsMoreSavingsCostcoText,
          fragmentSavingsOnlineImageView, fragmentSavingsOnlineOfferStatus,
          fragmentSavingsOnlineOffersCard, fragmentSavingsOnlineText,
          fragmentSavingsOnlineTitleText, fragmentSavingsPreviewNow, fragmentSavingsTreasureBox,
          fragmentSavingsTreasureBoxDisabled, fragmentSavingsWarehouseOfferStatus,
          fragmentSavingsWarehouseTitleText, fragmentSavingsWhatsNew, fragmentSavingsWhsImageView,
          fragmentSavingsWhsName, fragmentSavingsWhsSavingsCard, frgmentMoreSavingsDate,
          moreSavings, moreSavingsComingSoon, moreSavingsPreviewNow, onlineComingSoon,
          savingsOnlineOfferStatus, savingsWarehouseOfferStatus, warehouseComingSoon);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable identifier rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException carries the missing view's name. Both inflate overloads
    // pass it on unchanged, because neither catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

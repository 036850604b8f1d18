/*
 * Holds typed references to the views of the fragment_settings layout, so callers reach them as
 * fields instead of looking each one up by id. The class is abstract: a concrete subclass finds
 * every view and passes them all to the protected constructor, which stores them in final fields
 * once the base binding is set up. The static inflate and bind methods are the entry points. The
 * short overloads fill in DataBindingUtil's default component and forward to the deprecated forms,
 * which pass this layout's id to the ViewDataBinding helpers that build the concrete binding.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * Every view field below is public, final and marked non-null. Each is assigned once in the
   * constructor, so callers can use it without a null check for as long as the binding exists.
   */
  @NonNull
  public final View fragmentSettingDivider;

  @NonNull
  public final TextView fragmentSettingNotificationDescription;

  @NonNull
  public final TextView fragmentSettingsAppVersion;

  @NonNull
  public final TextView fragmentSettingsAppsettingText;

  @NonNull
  public final TextView fragmentSettingsCaNotice;

  @NonNull
  public final View fragmentSettingsCaNoticeDivider;

  @NonNull
  public final CardView fragmentSettingsCardview;

  @NonNull
  public final TextView fragmentSettingsCookieSettings;

  @NonNull
  public final View fragmentSettingsCookieSettingsDivider;

  @NonNull
  public final TextView fragmentSettingsDeleteMyOnlineAccount;

  @NonNull
  public final CardView fragmentSettingsGeofence;

  @NonNull
  public final LinearLayout fragmentSettingsGeofenceContainer;

  @NonNull
  public final TextView fragmentSettingsGeofenceReportDescription;

  @NonNull
  public final TextView fragmentSettingsGeofenceTitle;

  @NonNull
  public final TextView fragmentSettingsMyAccount;

  @NonNull
  public final TextView fragmentSettingsMyaccountText;

  @NonNull
  public final SwitchCompat fragmentSettingsNearHomeWarehouse;

  @NonNull
  public final LinearLayout fragmentSettingsNotificationContainer;

  @NonNull
  public final SwitchCompat fragmentSettingsNotificationSwitch;

  @NonNull
  public final TextView fragmentSettingsNotificationText;

  @NonNull
  public final TextView fragmentSettingsNotificationTitle;

  @NonNull
  public final TextView fragmentSettingsOsVersion;

  @NonNull
  public final TextView fragmentSettingsPrivacyRights;

  @NonNull
  public final ProgressBar fragmentSettingsProgressBar;

  @NonNull
  public final TextView fragmentSettingsRegion;

  @NonNull
  public final LinearLayout fragmentSettingsRegionContainer;

  @NonNull
  public final TextView fragmentSettingsRegionText;

  @NonNull
  public final CardView fragmentSettingsResetBrowsingDataCard;

  @NonNull
  public final TextView fragmentSettingsResetDataText;

  @NonNull
  public final TextView fragmentSettingsResetDataTitle;

  @NonNull
  public final SwitchCompat fragmentSettingsSignInWithFingerprintSwitch;

  @NonNull
  public final Button fragmentSettingsSignOut;

  @NonNull
  public final CardView fragmentSettingsSignUpCard;

  @NonNull
  public final TextView fragmentSettingsSignUpForEmailOffers;

  @NonNull
  public final TextView fragmentSettingsSignupText;

  @NonNull
  public final TextView fragmentSettingsTermsAndConditions;

  @NonNull
  public final TextView fragmentSettingsYourPrivacyChoices;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final CostcoToolbar justWebviewToolbar;

  /**
   * A ComposeView hosts Compose content inside this classic view tree; here it is exposed like any
   * other view.
   */
  @NonNull
  public final ComposeView navHeader;

  @NonNull
  public final FragmentContainerView settingsChildFragmentContainer;

  /**
   * The view arguments are matched to the fields of the same name by position, so their order must
   * follow the field list exactly. The three leading arguments go to the ViewDataBinding base,
   * where _localFieldCount tells it how many observable fields to track.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fragmentSettingDivider, TextView fragmentSettingNotificationDescription,
      TextView fragmentSettingsAppVersion, TextView fragmentSettingsAppsettingText,
      TextView fragmentSettingsCaNotice, View fragmentSettingsCaNoticeDivider,
      CardView fragmentSettingsCardview, TextView fragmentSettingsCookieSettings,
      View fragmentSettingsCookieSettingsDivider, TextView fragmentSettingsDeleteMyOnlineAccount,
      CardView fragmentSettingsGeofence, LinearLayout fragmentSettingsGeofenceContainer,
      TextView fragmentSettingsGeofenceReportDescription, TextView fragmentSettingsGeofenceTitle,
      TextView fragmentSettingsMyAccount, TextView fragmentSettingsMyaccountText,
      SwitchCompat fragmentSettingsNearHomeWarehouse,
      LinearLayout fragmentSettingsNotificationContainer,
      SwitchCompat fragmentSettingsNotificationSwitch, TextView fragmentSettingsNotificationText,
      TextView fragmentSettingsNotificationTitle, TextView fragmentSettingsOsVersion,
      TextView fragmentSettingsPrivacyRights, ProgressBar fragmentSettingsProgressBar,
      TextView fragmentSettingsRegion, LinearLayout fragmentSettingsRegionContainer,
      TextView fragmentSettingsRegionText, CardView fragmentSettingsResetBrowsingDataCard,
      TextView fragmentSettingsResetDataText, TextView fragmentSettingsResetDataTitle,
      SwitchCompat fragmentSettingsSignInWithFingerprintSwitch, Button fragmentSettingsSignOut,
      CardView fragmentSettingsSignUpCard, TextView fragmentSettingsSignUpForEmailOffers,
      TextView fragmentSettingsSignupText, TextView fragmentSettingsTermsAndConditions,
      TextView fragmentSettingsYourPrivacyChoices, LinearLayout headerLayout,
      CostcoToolbar justWebviewToolbar, ComposeView navHeader,
      FragmentContainerView settingsChildFragmentContainer) {
    // Java runs the base constructor first, so the binding is attached to _root before any view
    // field is filled.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain assignments with no checks: each argument is stored as given, so the
    // non-null guarantee on the fields depends on whoever calls this constructor.
    this.fragmentSettingDivider = fragmentSettingDivider;
    this.fragmentSettingNotificationDescription = fragmentSettingNotificationDescription;
    this.fragmentSettingsAppVersion = fragmentSettingsAppVersion;
    this.fragmentSettingsAppsettingText = fragmentSettingsAppsettingText;
    this.fragmentSettingsCaNotice = fragmentSettingsCaNotice;
    this.fragmentSettingsCaNoticeDivider = fragmentSettingsCaNoticeDivider;
    this.fragmentSettingsCardview = fragmentSettingsCardview;
    this.fragmentSettingsCookieSettings = fragmentSettingsCookieSettings;
    this.fragmentSettingsCookieSettingsDivider = fragmentSettingsCookieSettingsDivider;
    this.fragmentSettingsDeleteMyOnlineAccount = fragmentSettingsDeleteMyOnlineAccount;
    this.fragmentSettingsGeofence = fragmentSettingsGeofence;
    this.fragmentSettingsGeofenceContainer = fragmentSettingsGeofenceContainer;
    this.fragmentSettingsGeofenceReportDescription = fragmentSettingsGeofenceReportDescription;
    this.fragmentSettingsGeofenceTitle = fragmentSettingsGeofenceTitle;
    this.fragmentSettingsMyAccount = fragmentSettingsMyAccount;
    this.fragmentSettingsMyaccountText = fragmentSettingsMyaccountText;
    this.fragmentSettingsNearHomeWarehouse = fragmentSettingsNearHomeWarehouse;
    this.fragmentSettingsNotificationContainer = fragmentSettingsNotificationContainer;
    this.fragmentSettingsNotificationSwitch = fragmentSettingsNotificationSwitch;
    this.fragmentSettingsNotificationText = fragmentSettingsNotificationText;
    this.fragmentSettingsNotificationTitle = fragmentSettingsNotificationTitle;
    this.fragmentSettingsOsVersion = fragmentSettingsOsVersion;
    this.fragmentSettingsPrivacyRights = fragmentSettingsPrivacyRights;
    this.fragmentSettingsProgressBar = fragmentSettingsProgressBar;
    this.fragmentSettingsRegion = fragmentSettingsRegion;
    this.fragmentSettingsRegionContainer = fragmentSettingsRegionContainer;
    this.fragmentSettingsRegionText = fragmentSettingsRegionText;
    this.fragmentSettingsResetBrowsingDataCard = fragmentSettingsResetBrowsingDataCard;
    this.fragmentSettingsResetDataText = fragmentSettingsResetDataText;
    this.fragmentSettingsResetDataTitle = fragmentSettingsResetDataTitle;
    this.fragmentSettingsSignInWithFingerprintSwitch = fragmentSettingsSignInWithFingerprintSwitch;
    this.fragmentSettingsSignOut = fragmentSettingsSignOut;
    this.fragmentSettingsSignUpCard = fragmentSettingsSignUpCard;
    this.fragmentSettingsSignUpForEmailOffers = fragmentSettingsSignUpForEmailOffers;
    this.fragmentSettingsSignupText = fragmentSettingsSignupText;
    this.fragmentSettingsTermsAndConditions = fragmentSettingsTermsAndConditions;
    this.fragmentSettingsYourPrivacyChoices = fragmentSettingsYourPrivacyChoices;
    this.headerLayout = headerLayout;
    this.justWebviewToolbar = justWebviewToolbar;
    this.navHeader = navHeader;
    this.settingsChildFragmentContainer = settingsChildFragmentContainer;
  }

  /**
   * Inflates fragment_settings with the default component. If root is non-null and attachToRoot is
   * true, the new view is also added to root; if attachToRoot is false, root only supplies layout
   * parameters for the returned top view.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the top view gets no parent layout parameters and is not attached.
   * The caller must add binding.getRoot() to a container itself.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the shared inflateInternal helper with this class's layout id. The type
    // argument only fixes the static return type; the object returned is whatever concrete binding
    // the data binding library creates for R.layout.fragment_settings.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and attachToRoot set to false.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated elsewhere, such as a fragment's view, instead of
   * inflating a new one, and uses the default component.
   */
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build for the view. The cast only
    // narrows the static type of the result.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}

/*
 * Concrete binding for fragment_settings: it walks the inflated tree once, collects every tracked
 * view into an array and hands them to the abstract parent's constructor. No variable is stored
 * and executeBindings updates no view, so the rebinding cycle only moves a dirty-flag word between
 * set and cleared. invalidateAll sets the flag and asks for a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is still set. The static id table is built once when
 * the class loads and is shared by all instances.
 */
package com.eldalix.app.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding  {

    /**
     * Left null, so mapBindings resolves no included layouts for this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0, the root, is not
     * in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, header_layout maps to slot 1, so the LinearLayout passed as headerLayout is
        // read from bindings[1]. If a number here changes without the matching constructor
        // argument, a different view reaches that field, or the cast throws ClassCastException.
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.just_webview_toolbar, 2);
        sViewsWithIds.put(R.id.nav_header, 3);
        sViewsWithIds.put(R.id.fragment_settings_cardview, 4);
        sViewsWithIds.put(R.id.fragment_settings_myaccount_text, 5);
        sViewsWithIds.put(R.id.fragment_settings_myAccount, 6);
        sViewsWithIds.put(R.id.fragment_settings_signOut, 7);
        sViewsWithIds.put(R.id.fragment_settings_signInWithFingerprint_switch, 8);
        sViewsWithIds.put(R.id.fragment_settings_delete_my_online_account, 9);
        sViewsWithIds.put(R.id.fragment_settings_appsetting_text, 10);
        sViewsWithIds.put(R.id.fragment_settings_termsAndConditions, 11);
        sViewsWithIds.put(R.id.fragment_settings_privacy_rights, 12);
        sViewsWithIds.put(R.id.fragment_settings_ca_notice, 13);
        sViewsWithIds.put(R.id.fragment_settings_ca_notice_divider, 14);
        sViewsWithIds.put(R.id.fragment_settings_cookieSettings, 15);
        sViewsWithIds.put(R.id.fragment_settings_cookieSettings_divider, 16);
        sViewsWithIds.put(R.id.fragment_settings_your_privacy_choices, 17);
        sViewsWithIds.put(R.id.fragment_setting_divider, 18);
        sViewsWithIds.put(R.id.fragment_settings_regionContainer, 19);
        sViewsWithIds.put(R.id.fragment_settings_region_text, 20);
        sViewsWithIds.put(R.id.fragment_settings_region, 21);
        sViewsWithIds.put(R.id.fragment_settings_resetBrowsingDataCard, 22);
        sViewsWithIds.put(R.id.fragment_settings_reset_data_title, 23);
        sViewsWithIds.put(R.id.fragment_settings_reset_data_text, 24);
        sViewsWithIds.put(R.id.fragment_settings_notification_text, 25);
        sViewsWithIds.put(R.id.fragment_settings_notification_container, 26);
        sViewsWithIds.put(R.id.fragment_settings_notification_title, 27);
        sViewsWithIds.put(R.id.fragment_setting_notification_description, 28);
        sViewsWithIds.put(R.id.fragment_settings_notification_switch, 29);
        sViewsWithIds.put(R.id.fragment_settings_nearHomeWarehouse, 30);
        sViewsWithIds.put(R.id.fragment_settings_geofence, 31);
        sViewsWithIds.put(R.id.fragment_settings_geofence_title, 32);
        sViewsWithIds.put(R.id.fragment_settings_geofence_container, 33);
        sViewsWithIds.put(R.id.fragment_settings_geofence_report_description, 34);
        sViewsWithIds.put(R.id.fragment_settings_signUpCard, 35);
        sViewsWithIds.put(R.id.fragment_settings_signup_text, 36);
        sViewsWithIds.put(R.id.fragment_settings_signUpForEmailOffers, 37);
        sViewsWithIds.put(R.id.fragment_settings_appVersion, 38);
        sViewsWithIds.put(R.id.fragment_settings_osVersion, 39);
        sViewsWithIds.put(R.id.settings_child_fragment_container, 40);
        sViewsWithIds.put(R.id.fragment_settings_progress_bar, 41);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings scans root and returns an array of 42 slots, one for the root plus one for each
     * of the 41 ids above; the private constructor then unpacks it.
     */
    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked. The casts
        // are positional: bindings[18] becomes fragmentSettingDivider, matching the
        // fragment_setting_divider entry in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[30]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.appcompat.widget.SwitchCompat) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[41]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.Button) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (com.eldalix.app.android.ui.customview.CostcoToolbar) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[40]
            );
        // Slot 0 holds the root ConstraintLayout. It is kept privately because the parent exposes
        // no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that let mapBindings find this view, now that the view has been found.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, which lets DataBindingUtil.getBinding return this
        // instance when given that view.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind, so a new binding starts in the
        // same state as after any later invalidation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Gives typed access to the views of the activity_main layout: several ComposeView hosts,
 * navigation containers, three FragmentContainerViews and the root. The inflate overloads build
 * the tree and call bind. bind looks up each required child by id, in a fixed order, and either
 * returns an immutable holder or throws a NullPointerException naming the first id it did not
 * find. The root must be a ConstraintLayout, because bind casts it twice, once for the private
 * root and once for the public rootView field.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * All fields are final and are filled only after bind has checked every lookup, so none of them is
 * null once an instance exists.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * getRoot returns this field. It holds the same object as the public rootView field below,
     * since bind passes the same cast root into both.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ComposeView appTutorialModalSheet;

    @NonNull
    public final ComposeView apptutorialPopup;

    @NonNull
    public final ComposeView bdComposeView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final LinearLayout bottomNavigationContainer;

    @NonNull
    public final LinearLayout bottomNavs;

    @NonNull
    public final ComposeView dmcWalletComposeView;

    @NonNull
    public final ComposeView fsaComposeView;

    @NonNull
    public final ComposeView geofenceOnboardingComposeView;

    @NonNull
    public final ComposeView globalSpinnerOverlay;

    @NonNull
    public final ComposeView inboxComposeView;

    @NonNull
    public final FragmentContainerView mainFragmentContainer;

    @NonNull
    public final ComposeView newBottomNavigation;

    @NonNull
    public final FragmentContainerView overlayFragmentContainer;

    @NonNull
    public final FragmentContainerView passkeyFragmentContainer;

    /**
     * This is the layout root exposed as a public field, not a separate child view. bind assigns
     * it by casting the root and does not look it up by id.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView warehouseComposeView;

    /**
     * The parameters follow the field order. The first is the root returned by getRoot and the
     * second-to-last is the same root again for the public field.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout root,
            @NonNull ComposeView appTutorialModalSheet, @NonNull ComposeView apptutorialPopup,
            @NonNull ComposeView bdComposeView, @NonNull BottomNavigationView bottomNavigation,
            @NonNull LinearLayout bottomNavigationContainer, @NonNull LinearLayout bottomNavs,
            @NonNull ComposeView dmcWalletComposeView, @NonNull ComposeView fsaComposeView,
            @NonNull ComposeView geofenceOnboardingComposeView,
            @NonNull ComposeView globalSpinnerOverlay, @NonNull ComposeView inboxComposeView,
            @NonNull FragmentContainerView mainFragmentContainer,
            @NonNull ComposeView newBottomNavigation,
            @NonNull FragmentContainerView overlayFragmentContainer,
            @NonNull FragmentContainerView passkeyFragmentContainer,
            @NonNull ConstraintLayout rootView, @NonNull ComposeView warehouseComposeView) {
        this.root = root;
        this.appTutorialModalSheet = appTutorialModalSheet;
        this.apptutorialPopup = apptutorialPopup;
        this.bdComposeView = bdComposeView;
        this.bottomNavigation = bottomNavigation;
        this.bottomNavigationContainer = bottomNavigationContainer;
        this.bottomNavs = bottomNavs;
        this.dmcWalletComposeView = dmcWalletComposeView;
        this.fsaComposeView = fsaComposeView;
        this.geofenceOnboardingComposeView = geofenceOnboardingComposeView;
        this.globalSpinnerOverlay = globalSpinnerOverlay;
        this.inboxComposeView = inboxComposeView;
        this.mainFragmentContainer = mainFragmentContainer;
        this.newBottomNavigation = newBottomNavigation;
        this.overlayFragmentContainer = overlayFragmentContainer;
        this.passkeyFragmentContainer = passkeyFragmentContainer;
        this.rootView = rootView;
        this.warehouseComposeView = warehouseComposeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Calls the three-argument overload with a null parent and no attachment.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the root while still letting a non-null parent
        // supply layout params. Attaching happens explicitly below, which requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the id currently being looked up. Any null result breaks out of the
        // labeled block with id naming that view, and the code after the block turns it into the
        // error. Lookups run in the order written here. For example, if both
        // global_spinner_overlay and warehouseComposeView are absent, only global_spinner_overlay
        // is reported.
        missingId: {
            id = R.id.app_tutorial_modal_sheet;
            ComposeView appTutorialModalSheet = ViewBindings.findChildViewById(rootView, id);
            if (appTutorialModalSheet == null) {
                break missingId;
            }

            id = R.id.apptutorial_popup;
            ComposeView apptutorialPopup = ViewBindings.findChildViewById(rootView, id);
            if (apptutorialPopup == null) {
                break missingId;
            }

            id = R.id.bdComposeView;
            ComposeView bdComposeView = ViewBindings.findChildViewById(rootView, id);
            if (bdComposeView == null) {
                break missingId;
            }

            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.bottom_navigation_container;
            LinearLayout bottomNavigationContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationContainer == null) {
                break missingId;
            }

            id = R.id.bottom_navs;
            LinearLayout bottomNavs = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavs == null) {
                break missingId;
            }

            id = R.id.dmc_wallet_compose_view;
            ComposeView dmcWalletComposeView = ViewBindings.findChildViewById(rootView, id);
            if (dmcWalletComposeView == null) {
                break missingId;
            }

            id = R.id.fsaComposeView;
            ComposeView fsaComposeView = ViewBindings.findChildViewById(rootView, id);
            if (fsaComposeView == null) {
                break missingId;
            }

            id = R.id.geofenceOnboardingComposeView;
            ComposeView geofenceOnboardingComposeView = ViewBindings.findChildViewById(rootView, id);
            if (geofenceOnboardingComposeView == null) {
                break missingId;
            }

            id = R.id.global_spinner_overlay;
            ComposeView globalSpinnerOverlay = ViewBindings.findChildViewById(rootView, id);
            if (globalSpinnerOverlay == null) {
                break missingId;
            }

            id = R.id.inboxComposeView;
            ComposeView inboxComposeView = ViewBindings.findChildViewById(rootView, id);
            if (inboxComposeView == null) {
                break missingId;
            }

            id = R.id.main_fragment_container;
            FragmentContainerView mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainFragmentContainer == null) {
                break missingId;
            }

            id = R.id.new_bottom_navigation;
            ComposeView newBottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (newBottomNavigation == null) {
                break missingId;
            }

            id = R.id.overlay_fragment_container;
            FragmentContainerView overlayFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayFragmentContainer == null) {
                break missingId;
            }

            id = R.id.passkey_fragment_container;
            FragmentContainerView passkeyFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (passkeyFragmentContainer == null) {
                break missingId;
            }

            // This is the root itself rather than a child lookup, so it cannot break out. If the
            // root is not a ConstraintLayout, this cast throws ClassCastException before
            // warehouseComposeView is looked up.
            ConstraintLayout rootView2 = (ConstraintLayout) rootView;

            id = R.id.warehouseComposeView;
            ComposeView warehouseComposeView = ViewBindings.findChildViewById(rootView, id);
            if (warehouseComposeView == null) {
                break missingId;
            }

            // The first argument and rootView2 are the same object, cast separately, so root and
            // the public rootView field end up identical.
            return new ActivityMainBinding((ConstraintLayout) rootView, appTutorialModalSheet,
                    apptutorialPopup, bdComposeView, bottomNavigation, bottomNavigationContainer,
                    bottomNavs, dmcWalletComposeView, fsaComposeView, geofenceOnboardingComposeView,
                    globalSpinnerOverlay, inboxComposeView, mainFragmentContainer,
                    newBottomNavigation, overlayFragmentContainer, passkeyFragmentContainer,
                    rootView2, warehouseComposeView);
        }
        // Only a break reaches this point. getResourceName turns the numeric id into its resource
        // name so the exception shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

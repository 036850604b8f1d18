/*
 * Gives typed access to the views of the activity_base layout. The inflate overloads build the
 * view tree from that layout and pass it to bind, or callers can call bind directly on a tree
 * already inflated from it. bind looks up every required child by id, in a fixed order, and either
 * returns an immutable holder or throws naming the first id it could not find. The root must be a
 * ConstraintLayout, because bind casts it without checking.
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
import com.eldalix.app.android.ui.base.ToolBarHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Every public field is final and is set once in the constructor from values bind has already
 * checked, so none of them is null after construction.
 */
public final class ActivityBaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final LinearLayout bottomNavsWH;

    @NonNull
    public final FragmentContainerView container;

    /**
     * bind fills this field with the root itself, cast to ConstraintLayout, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout costcoBaseFrame;

    @NonNull
    public final ComposeView navHeader;

    @NonNull
    public final ComposeView newBottomNavigation;

    @NonNull
    public final FragmentContainerView overlayFragmentContainer;

    @NonNull
    public final ToolBarHelper toolbarHelper;

    private ActivityBaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigation, @NonNull LinearLayout bottomNavsWH,
            @NonNull FragmentContainerView container, @NonNull ConstraintLayout costcoBaseFrame,
            @NonNull ComposeView navHeader, @NonNull ComposeView newBottomNavigation,
            @NonNull FragmentContainerView overlayFragmentContainer,
            @NonNull ToolBarHelper toolbarHelper) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.bottomNavsWH = bottomNavsWH;
        this.container = container;
        this.costcoBaseFrame = costcoBaseFrame;
        this.navHeader = navHeader;
        this.newBottomNavigation = newBottomNavigation;
        this.overlayFragmentContainer = overlayFragmentContainer;
        this.toolbarHelper = toolbarHelper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument overload with no parent and no attachment, so the root gets no
     * layout params from a parent.
     */
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching the root and lets parent supply only layout
        // params. Attaching is then done by hand below, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The id variable always holds the id being looked up. A null lookup breaks out of the
        // labeled block with id still naming the missing view, and the code after the block
        // reports it. Because the checks run in this order, only the first missing view is
        // reported when several are absent.
        missingId: {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.bottom_navs_WH;
            LinearLayout bottomNavsWH = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavsWH == null) {
                break missingId;
            }

            id = R.id.container;
            FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // This is the root itself, so no lookup is needed and it cannot be missing. The cast
            // throws ClassCastException if the layout root is some other type.
            ConstraintLayout costcoBaseFrame = (ConstraintLayout) rootView;

            id = R.id.nav_header;
            ComposeView navHeader = ViewBindings.findChildViewById(rootView, id);
            if (navHeader == null) {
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

            id = R.id.toolbarHelper;
            ToolBarHelper toolbarHelper = ViewBindings.findChildViewById(rootView, id);
            if (toolbarHelper == null) {
                break missingId;
            }

            return new ActivityBaseBinding((ConstraintLayout) rootView, bottomNavigation,
                    bottomNavsWH, container, costcoBaseFrame, navHeader, newBottomNavigation,
                    overlayFragmentContainer, toolbarHelper);
        }
        // Reached only by a break. getResourceName turns the numeric id into its resource name,
        // which makes the exception text readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

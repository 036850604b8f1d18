/*
 * Gives typed access to the two views of the activity_dept_list layout. inflate builds the tree
 * and passes it to bind. bind finds the container and toolbar by id and returns the holder, or
 * throws naming the first one it could not find. The root must be a CoordinatorLayout, because
 * bind casts it.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Both public fields are final and are checked in bind before the constructor runs, so they are
 * never null.
 */
public final class ActivityDeptListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout activityDeptListContainer;

    @NonNull
    public final MaterialToolbar activityDeptListToolbar;

    private ActivityDeptListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout activityDeptListContainer,
            @NonNull MaterialToolbar activityDeptListToolbar) {
        this.rootView = rootView;
        this.activityDeptListContainer = activityDeptListContainer;
        this.activityDeptListToolbar = activityDeptListToolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeptListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeptListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false lets parent supply layout params without attaching the root. The explicit addView
        // then attaches it, which fails when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_dept_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeptListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out with id still holding the missing view's id. The container
        // is checked before the toolbar, so if both are absent the container's id is reported.
        missingId: {
            id = R.id.activity_dept_list_container;
            FrameLayout activityDeptListContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityDeptListContainer == null) {
                break missingId;
            }

            id = R.id.activity_dept_list_toolbar;
            MaterialToolbar activityDeptListToolbar = ViewBindings.findChildViewById(rootView, id);
            if (activityDeptListToolbar == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the inflated root is not a
            // CoordinatorLayout.
            return new ActivityDeptListBinding((CoordinatorLayout) rootView,
                    activityDeptListContainer, activityDeptListToolbar);
        }
        // Only a break reaches this point. The resource name of the missing id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

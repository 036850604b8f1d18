/*
 * View binding for the collapsed notification layout, which has a title, a message text and a QR
 * image inside a LinearLayout root. bind() checks for message, qr_icon and title in that order,
 * and the first one missing ends the lookup with a NullPointerException that names it. The root
 * LinearLayout is exposed both through getRoot() and as the public field root.
 */
package com.eldalix.app.warehouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.warehouse.R;

public final class LayoutNotificationCollapsedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView message;

    @NonNull
    public final ImageView qrIcon;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public static LayoutNotificationCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNotificationCollapsedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching and then added by hand when requested, so the
        // binding always wraps the inflated LinearLayout. A true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.layout_notification_collapsed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private LayoutNotificationCollapsedBinding(@NonNull LinearLayout rootView,
            @NonNull TextView message, @NonNull ImageView qrIcon, @NonNull LinearLayout root,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.message = message;
        this.qrIcon = qrIcon;
        this.root = root;
        this.title = title;
    }

    @NonNull
    public static LayoutNotificationCollapsedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.qr_icon;
            ImageView qrIcon = ViewBindings.findChildViewById(rootView, id);
            if (qrIcon == null) {
                break missingId;
            }

            // The cast happens between lookups, so a root that is not a LinearLayout throws
            // ClassCastException even when message and qr_icon were both found.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LayoutNotificationCollapsedBinding((LinearLayout) rootView, message, qrIcon,
                    root, title);
        }
        // Example: if message and qr_icon are present but title is absent, id equals R.id.title at
        // the break, and the exception names title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * View binding for the expanded notification layout, which adds a call-to-action text and a second
 * message line to the collapsed layout's title, message and QR image. bind() looks up cta_text,
 * message_one, message_two, qr_icon and title in that order and throws NullPointerException naming
 * the first id it cannot find, so a partial binding is never returned. The root LinearLayout is
 * stored twice, as the value of getRoot() and as the public field root.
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

public final class LayoutNotificationExpandedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ctaText;

    @NonNull
    public final TextView messageOne;

    @NonNull
    public final TextView messageTwo;

    @NonNull
    public final ImageView qrIcon;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public static LayoutNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the root is added to parent afterwards only when
        // attachToParent is true. That flag therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_notification_expanded, parent, false);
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

    private LayoutNotificationExpandedBinding(@NonNull LinearLayout rootView,
            @NonNull TextView ctaText, @NonNull TextView messageOne, @NonNull TextView messageTwo,
            @NonNull ImageView qrIcon, @NonNull LinearLayout root, @NonNull TextView title) {
        this.rootView = rootView;
        this.ctaText = ctaText;
        this.messageOne = messageOne;
        this.messageTwo = messageTwo;
        this.qrIcon = qrIcon;
        this.root = root;
        this.title = title;
    }

    @NonNull
    public static LayoutNotificationExpandedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step sets id before its lookup, so after a break id is exactly the id that failed.
        // Example: if cta_text and message_one are found but message_two is not, the loop breaks
        // with id equal to R.id.message_two.
        missingId: {
            id = R.id.cta_text;
            TextView ctaText = ViewBindings.findChildViewById(rootView, id);
            if (ctaText == null) {
                break missingId;
            }

            id = R.id.message_one;
            TextView messageOne = ViewBindings.findChildViewById(rootView, id);
            if (messageOne == null) {
                break missingId;
            }

            id = R.id.message_two;
            TextView messageTwo = ViewBindings.findChildViewById(rootView, id);
            if (messageTwo == null) {
                break missingId;
            }

            id = R.id.qr_icon;
            ImageView qrIcon = ViewBindings.findChildViewById(rootView, id);
            if (qrIcon == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a LinearLayout
            // throws ClassCastException here, after the first four lookups have succeeded.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LayoutNotificationExpandedBinding((LinearLayout) rootView, ctaText,
                    messageOne, messageTwo, qrIcon, root, title);
        }
        // The id is turned into its resource name so that the error message names the view rather
        // than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

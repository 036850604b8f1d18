/*
 * Binds the fragment_offer_download_error layout to typed final fields: a close button and a retry
 * button, an icon, and title and body text. inflate loads the layout, adds it to a parent if
 * asked, and passes the root to bind. bind resolves the five children by id in a fixed order. It
 * builds the binding only when all five are found, and otherwise throws a NullPointerException
 * naming the first absent id. getRoot returns the LinearLayout that bind cast.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontButton;
import com.raizlabs.widget.FontTextView;

public final class FragmentOfferDownloadErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontButton viewOffersErrorCloseButton;

    @NonNull
    public final ImageView viewOffersErrorDownloadFailedIcon;

    @NonNull
    public final FontTextView viewOffersErrorDownloadFailedText;

    @NonNull
    public final FontTextView viewOffersErrorDownloadFailedTitle;

    @NonNull
    public final FontButton viewOffersErrorRetryButton;

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    @NonNull
    public static FragmentOfferDownloadErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOfferDownloadErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int resource = R.layout.fragment_offer_download_error;
        // The parent is passed only for layout params. attachToParent is carried out by addView
        // afterward, so bind sees the inflated root and not the parent.
        View root = inflater.inflate(resource, parent, false);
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

    /**
     * Private, so instances come only from bind, after every child has been checked as non-null.
     */
    private FragmentOfferDownloadErrorBinding(@NonNull LinearLayout rootView,
            @NonNull FontButton viewOffersErrorCloseButton,
            @NonNull ImageView viewOffersErrorDownloadFailedIcon,
            @NonNull FontTextView viewOffersErrorDownloadFailedText,
            @NonNull FontTextView viewOffersErrorDownloadFailedTitle,
            @NonNull FontButton viewOffersErrorRetryButton) {
        this.rootView = rootView;
        this.viewOffersErrorCloseButton = viewOffersErrorCloseButton;
        this.viewOffersErrorDownloadFailedIcon = viewOffersErrorDownloadFailedIcon;
        this.viewOffersErrorDownloadFailedText = viewOffersErrorDownloadFailedText;
        this.viewOffersErrorDownloadFailedTitle = viewOffersErrorDownloadFailedTitle;
        this.viewOffersErrorRetryButton = viewOffersErrorRetryButton;
    }

    @NonNull
    public static FragmentOfferDownloadErrorBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the error.
        int id;
        // The order of the lookups decides which id is reported when several are absent. If both
        // the close button and the title are missing, id still holds view_offers_error_closeButton
        // when the block breaks, so that name appears in the message.
        missingId: {
            id = R.id.view_offers_error_closeButton;
            FontButton viewOffersErrorCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (viewOffersErrorCloseButton == null) {
                break missingId;
            }

            id = R.id.view_offers_error_download_failed_icon;
            ImageView viewOffersErrorDownloadFailedIcon = ViewBindings.findChildViewById(rootView, id);
            if (viewOffersErrorDownloadFailedIcon == null) {
                break missingId;
            }

            id = R.id.view_offers_error_download_failed_text;
            FontTextView viewOffersErrorDownloadFailedText = ViewBindings.findChildViewById(rootView, id);
            if (viewOffersErrorDownloadFailedText == null) {
                break missingId;
            }

            id = R.id.view_offers_error_download_failed_title;
            FontTextView viewOffersErrorDownloadFailedTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewOffersErrorDownloadFailedTitle == null) {
                break missingId;
            }

            id = R.id.view_offers_error_retryButton;
            FontButton viewOffersErrorRetryButton = ViewBindings.findChildViewById(rootView, id);
            if (viewOffersErrorRetryButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root that is not a
            // LinearLayout, even when that root contains all five ids.
            return new FragmentOfferDownloadErrorBinding((LinearLayout) rootView,
                    viewOffersErrorCloseButton, viewOffersErrorDownloadFailedIcon,
                    viewOffersErrorDownloadFailedText, viewOffersErrorDownloadFailedTitle,
                    viewOffersErrorRetryButton);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // exception names the layout's id rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

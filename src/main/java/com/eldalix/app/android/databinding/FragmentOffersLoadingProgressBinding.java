/*
 * Binds the fragment_offers_loading_progress layout to typed final fields: a close button, two
 * text views, a progress bar and an image. inflate loads the layout, optionally adds it to a
 * parent, and passes the root to bind. bind resolves the five children by id in a fixed order. It
 * constructs the binding only when all of them are present, and otherwise throws naming the first
 * missing id. getRoot exposes the LinearLayout root that bind cast.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontButton;
import com.raizlabs.widget.FontTextView;

public final class FragmentOffersLoadingProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontButton viewOffersProgressCloseButton;

    @NonNull
    public final FontTextView viewOffersProgressDownloadingNewWarehouseText;

    @NonNull
    public final FontTextView viewOffersProgressDownloadingText;

    @NonNull
    public final ProgressBar viewOffersProgressLoadingBar;

    @NonNull
    public final ImageView viewOffersProgressOfferBookImage;

    /**
     * Same as inflate(inflater, null, false): the view is returned detached and without parent
     * layout params.
     */
    @NonNull
    public static FragmentOffersLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOffersLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int resource = R.layout.fragment_offers_loading_progress;
        // The layout is always inflated detached and then added with addView. This keeps the value
        // passed to bind equal to the layout's own top view, which bind needs for its cast.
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
     * Only bind calls this, so each field is non-null by the time a caller sees it.
     */
    private FragmentOffersLoadingProgressBinding(@NonNull LinearLayout rootView,
            @NonNull FontButton viewOffersProgressCloseButton,
            @NonNull FontTextView viewOffersProgressDownloadingNewWarehouseText,
            @NonNull FontTextView viewOffersProgressDownloadingText,
            @NonNull ProgressBar viewOffersProgressLoadingBar,
            @NonNull ImageView viewOffersProgressOfferBookImage) {
        this.rootView = rootView;
        this.viewOffersProgressCloseButton = viewOffersProgressCloseButton;
        this.viewOffersProgressDownloadingNewWarehouseText = viewOffersProgressDownloadingNewWarehouseText;
        this.viewOffersProgressDownloadingText = viewOffersProgressDownloadingText;
        this.viewOffersProgressLoadingBar = viewOffersProgressLoadingBar;
        this.viewOffersProgressOfferBookImage = viewOffersProgressOfferBookImage;
    }

    @NonNull
    public static FragmentOffersLoadingProgressBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the error.
        int id;
        // Lookups run top to bottom and stop at the first null, so each failure reports only one
        // missing id even when several views are absent. Once that view is restored, the next
        // missing one shows up on the next bind.
        missingId: {
            id = R.id.view_offers_progress_closeButton;
            FontButton viewOffersProgressCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (viewOffersProgressCloseButton == null) {
                break missingId;
            }

            id = R.id.view_offers_progress_downloading_new_warehouse_text;
            FontTextView viewOffersProgressDownloadingNewWarehouseText = ViewBindings.findChildViewById(rootView, id);
            if (viewOffersProgressDownloadingNewWarehouseText == null) {
                break missingId;
            }

            id = R.id.view_offers_progress_downloading_text;
            FontTextView viewOffersProgressDownloadingText = ViewBindings.findChildViewById(rootView, id);
            if (viewOffersProgressDownloadingText == null) {
                break missingId;
            }

            id = R.id.view_offers_progress_loadingBar;
            ProgressBar viewOffersProgressLoadingBar = ViewBindings.findChildViewById(rootView, id);
            if (viewOffersProgressLoadingBar == null) {
                break missingId;
            }

            id = R.id.view_offers_progress_offer_book_image;
            ImageView viewOffersProgressOfferBookImage = ViewBindings.findChildViewById(rootView, id);
            if (viewOffersProgressOfferBookImage == null) {
                break missingId;
            }

            // Because of this cast, a root of any other type fails with ClassCastException rather
            // than the missing-view NullPointerException.
            return new FragmentOffersLoadingProgressBinding((LinearLayout) rootView,
                    viewOffersProgressCloseButton, viewOffersProgressDownloadingNewWarehouseText,
                    viewOffersProgressDownloadingText, viewOffersProgressLoadingBar,
                    viewOffersProgressOfferBookImage);
        }
        // This line is reached only through break, so id names the lookup that returned null.
        // getResourceName renders it as its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

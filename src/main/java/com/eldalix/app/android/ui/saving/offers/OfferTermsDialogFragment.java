/*
 * Shows the terms and conditions of either the offer book cover or one offer book in a dialog, and
 * keeps that text current. The arguments written by one of the two factories pick the mode.
 * onViewCreated first fills the text from the row stored locally through DBFlow. It then registers
 * a listener with OfferManager, which rewrites the text on the UI thread whenever a cover is
 * delivered. onDestroyView unregisters the listener and drops the view holder, so a late update
 * finds no view and only logs.
 */
package com.eldalix.app.android.ui.saving.offers;

import com.eldalix.app.android.base.BaseDialogFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook_Table;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint(BaseDialogFragment.class)
public class OfferTermsDialogFragment extends Hilt_OfferTermsDialogFragment {

    /**
     * Argument keys are read back by isCouponCover and getCouponBookId on every call instead of
     * being cached in fields.
     */
    private static final String ARG_COUPON_BOOK_ID = "Offers:couponBookId";
    private static final String ARG_COUPON_COVER = "Offers:isCouponCover";

    ViewHolder viewHolder;

    @Inject
    OfferManager offerManager;

    /**
     * Stores only the book id, so isCouponCover reads false here and the dialog runs in
     * single-book mode.
     */
    public static OfferTermsDialogFragment newInstance(String couponBookId) {
        OfferTermsDialogFragment fragment = new OfferTermsDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COUPON_BOOK_ID, couponBookId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores no book id, so getCouponBookId returns null in this mode; it is only read when
     * isCouponCover is false.
     */
    public static OfferTermsDialogFragment newInstance() {
        OfferTermsDialogFragment fragment = new OfferTermsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_COUPON_COVER, true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewLayoutResourceID() {
        return R.layout.view_offer_terms_dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewHolder = null;
        // viewHolder is cleared before unregistering, so a runnable already posted by the listener
        // finds null and logs instead of touching a destroyed view.
        offerManager.stopListeningForOfferBookChange(offersUpdatedListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHolder = new ViewHolder(view);
        if (isCouponCover()) {
            // With no where clause, querySingle returns one cover row, or null when the table is
            // empty; the text then stays unset until the listener delivers terms.
            OfferBookCover cover = SQLite
                .select()
                .from(OfferBookCover.class)
                .querySingle();
            if (cover != null) {
                viewHolder.contentTextView.setText(cover.getTermsAndConditions());
            }
        } else {
            OfferBook book = SQLite
                .select()
                .from(OfferBook.class)
                .where(OfferBook_Table.id.is(getCouponBookId()))
                .querySingle();
            if (book != null) {
                viewHolder.contentTextView.setText(book.getTermsAndConditions());
            }
        }
        // Registered only after the initial fill, so delivered terms overwrite the stored text
        // rather than being replaced by it.
        offerManager.getAndListenForOfferBookChange(offersUpdatedListener);
    }

    final boolean isCouponCover() {
        // getBoolean defaults to false when the key is absent, which is how the book-id factory
        // selects book mode.
        return requireArguments().getBoolean(ARG_COUPON_COVER);
    }

    final String getCouponBookId() {
        return requireArguments().getString(ARG_COUPON_BOOK_ID);
    }

    private final Delegate<OfferBookCover> offersUpdatedListener = new Delegate<OfferBookCover>() {
        @Override
        public void execute(OfferBookCover offerBookCover) {
            String terms;
            // Book mode searches the delivered cover's books for a matching id; if none matches,
            // terms stays empty and the check below leaves the current text untouched.
            if (!isCouponCover()) {
                String couponBookId = getCouponBookId();
                terms = "";
                for (OfferBook offerBook : offerBookCover.getOfferBooks(requireContext())) {
                    if (couponBookId.equals(offerBook.getId())) {
                        terms = offerBook.getTermsAndConditions();
                        break;
                    }
                }
            } else {
                terms = offerBookCover.getTermsAndConditions();
            }
            // Null or empty terms never clear text already shown.
            if (!StringExt.isNullOrEmpty(terms)) {
                if (getActivity() != null) {
                    // Copied into a local variable that is never reassigned, so the lambda can
                    // capture it.
                    String termText = terms;
                    getActivity().runOnUiThread(() -> {
                        // The view can be destroyed between posting this runnable and running it,
                        // so the holder is checked again here on the UI thread.
                        if (viewHolder != null && viewHolder.contentTextView != null && termText != null) {
                            viewHolder.contentTextView.setText(termText);
                        } else {
                            Timber.d("OfferTermsDialogFragment: yet to initialize all components.");
                        }
                    });
                }
            }
        }
    };

    class ViewHolder {
        TextView contentTextView;

        private ViewHolder(View view) {
            contentTextView = view.findViewById(R.id.view_termsDialog_contentText);
        }
    }

}

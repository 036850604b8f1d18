/*
 * Fills a dialog with terms text for either one coupon book, picked by id, or for the cover,
 * depending on which newInstance built it. onViewCreated sets the text at once from the local
 * database and then registers a listener with the OfferManager singleton. onDestroyView clears the
 * view holder and removes that listener. The listener posts any new text to the UI thread and
 * writes it only while the holder still exists.
 */
package com.eldalix.app.android.offers;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseDialogFragment;
import com.eldalix.app.android.shoppinglist.model.OfferBook;
import com.eldalix.app.android.shoppinglist.model.OfferBook$Table;
import com.eldalix.app.android.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * A dialog fragment that shows the terms and conditions for a given coupon book or the coupon cover
 */
public class OfferTermsDialogFragment extends BaseDialogFragment {

    private static final String ARG_COUPONBOOK_ID = "Offers:couponBookId";
    private static final String ARG_COUPON_COVER = "Offers:isCouponCover";

    /**
     * Receives the whole cover on each change and picks the text: the cover's own terms, or those
     * of the book whose id matches the argument. With no match, or empty terms, the view keeps its
     * current text.
     */
    private Delegate<OfferBookCover> offersUpdatedListener = new Delegate<OfferBookCover>() {
        @Override
        public void execute(OfferBookCover offerBookCover) {
            String terms = "";
            if (!isCouponCover()) {
                // Look for the given coupon
                for (OfferBook book : offerBookCover.getOfferBooks()) {
                    // Reached only for fragments from newInstance(String), where the id is set.
                    // The first matching book wins.
                    if (getCouponBookId().equals(book.getId())) {
                        terms = book.getTermsAndConditions();
                        break;
                    }
                }
            } else {
                terms = offerBookCover.getTermsAndConditions();
            }

            if (!StringExt.isNullOrEmpty(terms) && getActivity() != null) {
                final String finalOfferTerms = terms;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Check to make sure this hasn't been disposed
                        if (viewHolder != null && viewHolder.contentTextView != null) {
                            viewHolder.contentTextView.setText(finalOfferTerms);
                        }
                    }
                });
            }
        }
    };

    /**
     * ARG_COUPON_COVER is left unset, so isCouponCover reads false, the Bundle default.
     */
    public static OfferTermsDialogFragment newInstance(String couponBookId) {

        OfferTermsDialogFragment fragment = new OfferTermsDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COUPONBOOK_ID, couponBookId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No book id is stored, so getCouponBookId returns null for this instance, but it is never
     * read because the cover flag is set.
     */
    public static OfferTermsDialogFragment newInstance() {
        OfferTermsDialogFragment fragment = new OfferTermsDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_COUPON_COVER, true);
        fragment.setArguments(args);
        return fragment;
    }

    private ViewHolder viewHolder;

    private String getCouponBookId() {
        return getArguments().getString(ARG_COUPONBOOK_ID);
    }

    /**
     * Both factories set arguments, so getArguments is non-null for fragments built through them.
     */
    private boolean isCouponCover() { return getArguments().getBoolean(ARG_COUPON_COVER); }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment. The state
     * lives in the arguments Bundle.
     */
    public OfferTermsDialogFragment() {
    }

    @Override
    protected int getViewLayoutResourceID() {
        return R.layout.view_offer_terms_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The holder must exist before the text is set below and before the listener can write to
        // it.
        viewHolder = new ViewHolder(view);

        // A missing cover or book row leaves the text view as the layout defines it until the
        // listener supplies terms.
        if (isCouponCover()) {
            final OfferBookCover offerBookCover = SQLite.select()
                    .from(OfferBookCover.class)
                    .querySingle();

            if (offerBookCover != null) {
                viewHolder.contentTextView.setText(offerBookCover.getTermsAndConditions());
            }
        } else {
            final OfferBook book = SQLite.select()
                    .from(OfferBook.class)
                    .where(OfferBook$Table.id.is(getCouponBookId()))
                    .querySingle();

            if (book != null) {
                viewHolder.contentTextView.setText(book.getTermsAndConditions());
            }
        }

        // Listen for the coupons changing
        OfferManager.getInstance().getAndListenForOfferBookChange(offersUpdatedListener);
    }

    @Override
    public void onDestroyView() {
        // Clearing the holder makes any update still queued by the listener skip its write. The
        // listener is then removed, matching the registration in onViewCreated.
        super.onDestroyView();

        // Remove the holder view
        viewHolder = null;

        // Unlisten
        OfferManager.getInstance().stopListeningForOfferBookChange(offersUpdatedListener);
    }

    private class ViewHolder {
        TextView contentTextView;

        private ViewHolder(View view) {
            contentTextView = (TextView) view.findViewById(R.id.view_termsDialog_contentText);
        }
    }
}

/*
 * Binds each OfferBook to a cover card and reports taps on its cover image or browse button to one
 * listener. Both clickable views carry the bound book as a view tag, so a single shared click
 * listener can tell which book was tapped. Binding fills the title, lower detail and
 * days-remaining text, and picks text colours by whether a background image URL exists. It loads
 * the foreground and background images through ImageDownloader; when a URL is missing it cancels
 * any pending Picasso request and clears the image, so a recycled row shows no earlier book's art.
 * reloadOfferBooks replaces the whole list with OfferManager's valid coupon books.
 */
package com.eldalix.app.android.offers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldalix.app.android.util.ImageSize;
import com.eldalix.app.android.MaintainRatioImage;
import com.eldalix.app.android.R;
import com.eldalix.app.android.shoppinglist.model.OfferBook;
import com.eldalix.app.android.utils.ImageDownloader;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.squareup.picasso.Picasso;

public class WarehouseCoverImageAdapter extends ListBasedAdapter<OfferBook, WarehouseCoverImageAdapter.ViewHolder> {

    /**
     * Null until setOnCoverSelectedListener is called; taps made before then are ignored.
     */
    private OnCoverSelectedListener onCoverSelectedListener;

    private View.OnClickListener coverImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onCoverSelectedListener != null) {
                // Reads the tag written in onBindViewHolder, so after a view is recycled it
                // returns the book bound most recently, not the first one.
                OfferBook bookOfOfferCoverClicked = (OfferBook) v.getTag(R.id.view_coverImage_BookTag);
                onCoverSelectedListener.onCoverSelected(bookOfOfferCoverClicked);
            }
        }
    };

    //region adapter
    public static class ViewHolder extends com.raizlabs.universaladapter.ViewHolder {
        ImageView backgroundImage;
        ImageView coverImage;
        TextView  coverImageTitle;
        TextView  coverImageDaysRemaining;
        TextView  offerValidTextView;
        View      browseCouponBookButton;

        public ViewHolder(View root) {
            super(root);
            coverImage = (ImageView) root.findViewById(R.id.view_warehouse_offers_cover_image_foregroundImage);
            backgroundImage = (ImageView) root.findViewById(R.id.view_warehouse_offers_cover_image_backgroundImage);
            coverImageTitle = (TextView) root.findViewById(R.id.view_warehouse_offers_cover_image_title);
            coverImageDaysRemaining = (TextView) root.findViewById(R.id.view_warehouse_offers_cover_image_daysRemaining);
            offerValidTextView = (TextView) root.findViewById(R.id.view_warehouse_offers_cover_image_offersValidText);
            browseCouponBookButton = root.findViewById(R.id.view_warehouse_offers_cover_image_browseCouponBook);
        }
    }
    //endregion

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, OfferBook offerBook, int i) {
        Context context = viewHolder.coverImage.getContext();
        // Tags are rewritten on every bind, so reused views always point at their current book.
        viewHolder.coverImage.setTag(R.id.view_coverImage_BookTag, offerBook);
        viewHolder.browseCouponBookButton.setTag(R.id.view_coverImage_BookTag, offerBook);

        viewHolder.coverImage.setOnClickListener(coverImageClickListener);
        viewHolder.browseCouponBookButton.setOnClickListener(coverImageClickListener);

        // When lower detail is null the text view is cleared.
        if (null != offerBook.getLowerDetail()) {
            viewHolder.offerValidTextView.setText(offerBook.getLowerDetail());
        } else {
            // Rows are recycled, so without this the previous book's text would stay visible.
            viewHolder.offerValidTextView.setText("");
        }

        viewHolder.coverImageTitle.setText(offerBook.getTitle());
        // The days-remaining text is still set below even when the view is gone.
        ViewUtils.setVisibleOrGone(viewHolder.coverImageDaysRemaining, !offerBook.isHideContentBeforeStartDate());
        String daysRemaining = OfferManager.getInstance().getOfferBookDaysRemainingString(context, offerBook);
        viewHolder.coverImageDaysRemaining.setText(daysRemaining);

        String backgroundImageUrl = offerBook.getBackgroundImageUrl();
        if (!StringExt.isNullOrEmpty(backgroundImageUrl)) {
            ImageDownloader.run(backgroundImageUrl, null, null, ImageDownloader.CreatorType.DEFAULT, viewHolder.backgroundImage);

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the
            // title colour is parsed only when a background URL exists.
            int textColor = Color.parseColor(offerBook.getTitleColor());
            viewHolder.coverImageTitle.setTextColor(textColor);
            viewHolder.coverImageDaysRemaining.setTextColor(textColor);
            viewHolder.offerValidTextView.setTextColor(textColor);
        } else {
            // Without a background image, fixed colours are used: black title, gray days-remaining
            // text and primary blue validity text.
            viewHolder.coverImageTitle.setTextColor(Color.BLACK);
            viewHolder.coverImageDaysRemaining.setTextColor(context.getResources().getColor(R.color.WarehouseOffers_CouponBooks_Gray));
            viewHolder.offerValidTextView.setTextColor(context.getResources().getColor(R.color.Blue_Primary));
        }

        String coverImageUrl = offerBook.getForegroundImageUrl();

        // getDimension returns pixels as a float; the cast truncates, so 180.7 becomes 180.
        int width = (int) context.getResources().getDimension(R.dimen.WarehouseOffer_ForegroundCover_List_ImageWidth);
        int height = (int) context.getResources().getDimension(R.dimen.WarehouseOffer_ForegroundCover_List_ImageHeight);

        ImageSize imageSize = new ImageSize(width, height);
        if (!StringExt.isNullOrEmpty(coverImageUrl)) {
            ImageDownloader.run(coverImageUrl, imageSize, null, ImageDownloader.CreatorType.CENTERINSIDE, viewHolder.coverImage);
        } else {
            // Cancelling first stops an earlier request for this recycled view from finishing
            // later and painting the wrong cover.
            Picasso.get().cancelRequest(viewHolder.coverImage);
            viewHolder.coverImage.setImageDrawable(null);
        }

        String backgroundImageURl = offerBook.getBackgroundImageUrl();
        MaintainRatioImage ratio = new MaintainRatioImage(1.1851851851851851);
        // The background size is derived from the full screen width in pixels, not from the row's
        // own width.
        ImageSize bckImageSize = ratio.getImageSizeForWidth(context.getResources().getDisplayMetrics().widthPixels);

        if (!StringExt.isNullOrEmpty(backgroundImageURl)) {
            // A solid Blue_Darker drawable goes along with the background request.
            ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.Blue_Darker));
            ImageDownloader.run(backgroundImageURl, bckImageSize, colorDrawable, ImageDownloader.CreatorType.CENTERCROP,
                                viewHolder.backgroundImage);
        } else {
            Picasso.get().cancelRequest(viewHolder.backgroundImage);
            viewHolder.backgroundImage.setImageDrawable(null);
        }
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each holder inflates its own copy of the cover layout and looks up its child views once.
        return new ViewHolder(inflateView(viewGroup, R.layout.view_warehouse_offers_cover_image));
    }

    public void reloadOfferBooks() {
        // loadItemList replaces the current items rather than appending to them.
        loadItemList(OfferManager.getInstance().getValidCouponBooks(null));
    }

    public void setOnCoverSelectedListener(OnCoverSelectedListener onCoverSelectedListener) {
        this.onCoverSelectedListener = onCoverSelectedListener;
    }

    //region Interfaces
    public interface OnCoverSelectedListener {
        void onCoverSelected(OfferBook offerBook);
    }
    //endregion
}

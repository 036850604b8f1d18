/*
 * Binds a list of OfferBook items to cover cards. Each card shows a title, a days-remaining line,
 * a validity line, a background image and a foreground cover image. The cover image and the browse
 * button both carry their OfferBook as a view tag and share one click listener. That listener
 * passes the tagged book to whatever OnCoverSelectedListener was set. OfferManager, the image base
 * URL provider and DesignToken come from a singleton-component Hilt entry point, looked up through
 * the application context during each bind, because the adapter is created with new and not
 * injected. reloadOfferBooks fills the list from OfferManager's valid coupon books.
 */
package com.eldalix.app.android.ui.saving.offers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.eldalix.app.android.R;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.eldalix.app.android.util.ImageSize;
import com.eldalix.app.android.util.MaintainRatioImage;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.universaladapter.ListBasedAdapter;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class WarehouseCoverImageAdapter extends ListBasedAdapter<OfferBook, WarehouseCoverImageAdapter.ViewHolder> {

    /**
     * Optional. While it is null, taps on covers do nothing.
     */
    private OnCoverSelectedListener onCoverSelectedListener;

    /**
     * Reads the book from the clicked view's tag rather than from an adapter position. Because
     * every bind rewrites the tag, a tap reports the book currently shown.
     */
    private View.OnClickListener coverImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onCoverSelectedListener != null) {
                OfferBook offerBook = (OfferBook) v.getTag(R.id.view_coverImage_BookTag);
                onCoverSelectedListener.onCoverSelected(offerBook);
            }
        }
    };

    public static class ViewHolder extends com.raizlabs.universaladapter.ViewHolder {
        TextView coverImageTitle;
        TextView coverImageDaysRemaining;
        ImageView backgroundImage;
        ImageView coverImage;
        TextView offerValidTextView;
        View browseCouponBookButton;

        /**
         * Looks up the child views once per holder so that binds do not repeat findViewById. The
         * inflated layout must contain all six ids, or binding will dereference null.
         */
        public ViewHolder(View view) {
            super(view);

            coverImage = view.findViewById(R.id.view_warehouse_offers_cover_image_foregroundImage);
            backgroundImage = view.findViewById(R.id.view_warehouse_offers_cover_image_backgroundImage);

            // Text views
            coverImageTitle = view.findViewById(R.id.view_warehouse_offers_cover_image_title);
            coverImageDaysRemaining = view.findViewById(R.id.view_warehouse_offers_cover_image_daysRemaining);
            offerValidTextView = view.findViewById(R.id.view_warehouse_offers_cover_image_offersValidText);
            browseCouponBookButton = view.findViewById(R.id.view_warehouse_offers_cover_image_browseCouponBook);

        }
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, OfferBook item, int position) {
        Context context = holder.coverImage.getContext();
        // Tags and listeners are set on every bind because holders are recycled. Without this, a
        // tap could report the book the holder showed before.
        holder.coverImage.setTag(R.id.view_coverImage_BookTag, item);
        holder.browseCouponBookButton.setTag(R.id.view_coverImage_BookTag, item);
        holder.coverImage.setOnClickListener(coverImageClickListener);
        holder.browseCouponBookButton.setOnClickListener(coverImageClickListener);
        // When lowerDetail is null, the text view is cleared.
        if (item.getLowerDetail() != null) {
            holder.offerValidTextView.setText(item.getLowerDetail());
        } else {
            holder.offerValidTextView.setText(null);
        }

        holder.coverImageTitle.setText(item.getTitle());
        // Hidden for books flagged to hide content before their start date. Its text is still set
        // below either way.
        ViewUtils.setVisibleOrGone(holder.coverImageDaysRemaining, !item.isHideContentBeforeStartDate());
        OfferManager offerManager = getOfferManager(holder.coverImageDaysRemaining.getContext());
        holder.coverImageDaysRemaining.setText(offerManager.getOfferBookDaysRemainingString(context, item));
        // The URL is built from the app options' image base URL. A null or empty result means the
        // book has no background, and the default text colors apply instead.
        String backgroundImageURI = item.getBackgroundImageUrl(getCompletedAppOptionsProvider(holder.getContext()).getImageBaseUrl());
        if (!StringExt.isNullOrEmpty(backgroundImageURI)) {
            Glide.with(context).load(backgroundImageURI).into(holder.backgroundImage);
            //For coupon book with background images the text values should not be default grey color.
            //use colors received from server for these elements.
            int color = Color.parseColor(item.getTitleColor());
            holder.coverImageTitle.setTextColor(color);
            holder.coverImageDaysRemaining.setTextColor(color);
            holder.offerValidTextView.setTextColor(color);
        } else {
            //For coupon book with OUT background images the text values use the default colors.
            holder.coverImageTitle.setTextColor(Color.BLACK);
            holder.coverImageDaysRemaining.setTextColor(ContextCompat.getColor(context, R.color.WarehouseOffers_CouponBooks_Gray));
            holder.offerValidTextView.setTextColor(ContextCompat.getColor(context, R.color.Blue_Primary));
        }

        final String uri = item.getForegroundImageUrl(getCompletedAppOptionsProvider(holder.getContext()).getImageBaseUrl());
        // Pixel sizes from dimension resources, truncated to int. They cap the decoded foreground
        // before fitCenter scales it into the view.
        final int resultingWidth = (int) context.getResources().getDimension(R.dimen.WarehouseOffer_ForegroundCover_List_ImageWidth);
        final int resultingHeight = (int) context.getResources().getDimension(R.dimen.WarehouseOffer_ForegroundCover_List_ImageHeight);
        if (!StringExt.isNullOrEmpty(uri)) {
            Glide.with(context).load(uri)
                    .override(resultingWidth, resultingHeight)
                    .fitCenter()
                    .into(holder.coverImage);
        } else {
            // Clearing cancels any pending load and drops an image that a recycled holder may
            // still show from an earlier book.
            Glide.with(context).clear(holder.coverImage);
        }

        // The background URL is built again and loaded a second time, this time with sizing and a
        // placeholder. Glide replaces the earlier request on the same ImageView, so this load
        // decides what shows.
        String imageIdentifierBackground = item.getBackgroundImageUrl(getCompletedAppOptionsProvider(holder.getContext()).getImageBaseUrl());
        // MaintainRatioImage derives a size from the screen width in pixels and this ratio. That
        // size becomes the override for the background decode.
        MaintainRatioImage maintainRatioImage = new MaintainRatioImage(1.1851851851851851);
        ImageSize imageSize = maintainRatioImage.getImageSizeForWidth(context.getResources().getDisplayMetrics().widthPixels);
        if (!StringExt.isNullOrEmpty(imageIdentifierBackground)) {
            // The same dark blue drawable shows while the image loads and again if the load fails.
            ColorDrawable backgroundOnErrorColorDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.Blue_Darker));
            Glide.with(context).load(imageIdentifierBackground)
                    .override(imageSize.width, imageSize.height)
                    .placeholder(backgroundOnErrorColorDrawable)
                    .error(backgroundOnErrorColorDrawable)
                    .centerCrop()
                    .into(holder.backgroundImage);
        } else {
            Glide.with(context).clear(holder.backgroundImage);
            // Setting a null drawable after clear leaves the background empty for a book that has
            // none.
            holder.backgroundImage.setImageDrawable(null);
        }

        // Passes the design token's typeface to FeatureFlagFonts twice: once for the card's root
        // view and once for the days-remaining view.
        FeatureFlagFonts featureFlagFonts = new FeatureFlagFonts();
        Typeface fontTypeface = getDesignToken(context).getTypographySet().getFontTypeface();
        featureFlagFonts.defaultFonts(fontTypeface, holder.itemView);
        featureFlagFonts.defaultFonts(fontTypeface, holder.coverImageDaysRemaining);
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // Every holder inflates the cover-image layout whose ids the ViewHolder constructor looks
        // up.
        return new ViewHolder(inflateView(parent, R.layout.view_warehouse_offers_cover_image));
    }

    private CompletedAppOptionsProvider getCompletedAppOptionsProvider(@NonNull Context context) {
        return getHiltEntryPoint(context).completedAppOptionsProvider();
    }

    private DesignToken getDesignToken(@NonNull Context context) {
        return getHiltEntryPoint(context).designToken();
    }

    private OfferManager getOfferManager(@NonNull Context context) {
        return getHiltEntryPoint(context).offerManager();
    }

    /**
     * Resolved through the application context, so any view's context works. Each bind calls it
     * five times, once for every accessor use.
     */
    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }

    /**
     * Installed in SingletonComponent, so the three objects it returns are the application-level
     * bindings.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        CompletedAppOptionsProvider completedAppOptionsProvider();

        OfferManager offerManager();

        DesignToken designToken();
    }

    /**
     * Replaces the whole list with OfferManager's valid coupon books, passing null as the
     * argument. The context is needed only to reach the entry point.
     */
    public void reloadOfferBooks(@NonNull Context context) {
        loadItemList(getOfferManager(context).getValidCouponBooks(null));
    }

    public void setOnCoverSelectedListener(OnCoverSelectedListener onCoverSelectedListener) {
        this.onCoverSelectedListener = onCoverSelectedListener;
    }

    /**
     * Receives the book read from the tapped view's tag.
     */
    public interface OnCoverSelectedListener {
        void onCoverSelected(OfferBook book);
    }
}

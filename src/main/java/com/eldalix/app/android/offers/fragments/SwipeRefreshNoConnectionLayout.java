/*
 * Wraps a pull-to-refresh frame whose pull, or the Try Again button, asks OfferManager to update
 * coupons. The frame's header shows a GIF loaded with Glide. A refresh begun by either path
 * schedules a one-second timeout that ends the refresh animation by itself. The owner calls
 * doneRefreshing when the update finishes, which cancels that timeout and ends the animation if it
 * is still running. Each new refresh removes the previous timeout before posting its own, so at
 * most one is pending.
 */
package com.eldalix.app.android.offers.fragments;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.eldalix.app.android.R;
import com.eldalix.app.android.offers.OfferManager;
import com.raizlabs.android.coreutils.logging.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class SwipeRefreshNoConnectionLayout extends LinearLayout {

    static final String TAG = SwipeRefreshNoConnectionLayout.class.getSimpleName();

    /**
     * Refreshes longer than this, one second, are ended by refreshTimeout even when no
     * doneRefreshing call arrives.
     */
    private static final int TIMEOUT_VALUE_MS = 1000;

    PtrFrameLayout scrollable;
    private Button refreshButton;

    // Stops refresh if it takes more than TIMEOUT_VALUE_MS
    private final Runnable refreshTimeout = () -> {
        Logger.d(TAG, "stop due to timeout");
        scrollable.refreshComplete();
    };

    public SwipeRefreshNoConnectionLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SwipeRefreshNoConnectionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this layout, so main is this view itself and the findViewById calls below
        // search the inflated children.
        final ViewGroup main = (ViewGroup) inflater.inflate(R.layout.view_swipe_refresh_no_connection, this, true);

        scrollable = (PtrFrameLayout) findViewById(R.id.swipe_refresh_no_connection_scrollable);
        refreshButton = (Button) findViewById(R.id.swipe_refresh_no_connection_try_again_button);

        // Inflated against main for its layout parameters but not attached; setHeaderView adds it
        // to the frame instead.
        final LinearLayout header = (LinearLayout) inflater.inflate(R.layout.view_swipe_refresh_no_connection_header, main, false);
        ImageView imageView = header.findViewById(R.id.no_connection_header_image);
        final RequestBuilder<GifDrawable> requestBuilder =  Glide.with(getContext())
                .asGif()
                .load(R.drawable.loading_animation_android);
        requestBuilder.into(imageView);
        scrollable.setHeaderView(header);
        scrollable.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Blocks a second pull while one refresh is still showing.
                return !scrollable.isRefreshing();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Logger.d(TAG, "start refreshing");
                OfferManager.getInstance().updateCoupons(false);

                // Stops refresh if it takes more than TIMEOUT_VALUE_MS
                scrollable.removeCallbacks(refreshTimeout);
                scrollable.postDelayed(refreshTimeout, TIMEOUT_VALUE_MS);
            }
        });

        // autoRefresh goes through the frame's refresh and so through the same PtrHandler, so the
        // button also triggers updateCoupons and the timeout.
        refreshButton.setOnClickListener((view) -> scrollable.autoRefresh());
    }

    public void doneRefreshing() {
        Logger.d(TAG, "done refreshing");
        // Cancelling first keeps a stale timeout from ending a later refresh; refreshComplete is
        // called only while the frame is still refreshing, for example not after the timeout has
        // already ended it.
        scrollable.removeCallbacks(refreshTimeout);
        if (scrollable.isRefreshing()) {
            Logger.d(TAG, "complete refreshing");
            scrollable.refreshComplete();
        }
    }
}

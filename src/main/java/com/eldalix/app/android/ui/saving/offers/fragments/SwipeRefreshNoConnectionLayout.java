/*
 * Wraps a pull-to-refresh frame and a try-again button inflated from a layout, with an animated
 * GIF header. Pulling the frame or pressing the button starts a refresh that asks the offer
 * manager to update coupons using the shopping list manager's clipped offers. The spinner is
 * dismissed by whichever comes first: the owner calling doneRefreshing, or a one-second timer.
 * Both paths end the refresh through the shared scrollable field.
 */
package com.eldalix.app.android.ui.saving.offers.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class SwipeRefreshNoConnectionLayout extends LinearLayout {

	static final String TAG = "SwipeRefreshNoConnectionLayout";

	/**
	 * Package-private so code in this package can reach the frame directly; set once in init.
	 */
	PtrFrameLayout	scrollable;
	private Button    refreshButton;
	/**
	 * Upper bound on how long the refresh header stays visible, in milliseconds.
	 */
	private static final int TIMEOUT_VALUE_MS = 1000;

	public SwipeRefreshNoConnectionLayout(@NonNull Context context) {
		super(context);
		init(context);
	}

	public SwipeRefreshNoConnectionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// With attachToRoot true, inflate returns this view itself, so rootLayout is this layout.
		final ViewGroup rootLayout = (ViewGroup) LayoutInflater.from(context)
		                                                       .inflate(R.layout.view_swipe_refresh_no_connection, this, true);

		scrollable =
				(PtrFrameLayout) findViewById(R.id.swipe_refresh_no_connection_scrollable);
		refreshButton =
				(Button) findViewById(R.id.swipe_refresh_no_connection_try_again_button);

		// Inflated against rootLayout only to get matching layout params; it is not attached,
		// because setHeaderView adds it to the frame.
		LinearLayout header = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_swipe_refresh_no_connection_header, rootLayout, false);

		ImageView headerImage = (ImageView) header.findViewById(R.id.no_connection_header_image);

		Glide.with(this.getContext())
		     .asGif()
		     .load(R.drawable.loading_animation_android)
		     .into(headerImage);

		scrollable.setHeaderView(header);

		scrollable.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
				// Refuses a new pull while a refresh is already running, so coupon updates are not
				// started twice at once.
				return !scrollable.isRefreshing();
			}

			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {
				Log.d(TAG, "start refreshing");
				// This view is not injected by Hilt, so the singletons are looked up from the
				// application graph on each refresh.
				HiltEntryPoint entryPoint = EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
				entryPoint.offerManager()
				            .updateCoupons(entryPoint.shoppingListManager().getClippedOffers(), false);

				// use a timer so if the list never returns with a full refresh, it dismisses after a delay
				scrollable.postDelayed(() -> {
					Log.d(TAG, "stop due to timeout");
					scrollable.refreshComplete();
				}, TIMEOUT_VALUE_MS);
			}
		});

		// autoRefresh drives the frame as if it had been pulled, so the button reaches the same
		// onRefreshBegin path.
		refreshButton.setOnClickListener(view -> scrollable.autoRefresh());
	}

	/**
	 * Exposes the two application singletons that onRefreshBegin needs.
	 */
	@EntryPoint
	@InstallIn(SingletonComponent.class)
	interface HiltEntryPoint {
		OfferManager offerManager();

		ShoppingListManager shoppingListManager();
	}

	public void doneRefreshing() {
		// Lets the owner end the refresh as soon as the data has arrived, rather than waiting for
		// the timeout.
		Log.d(TAG, "done refreshing");

		// only complete if still refreshing, so the refresh is not completed twice
		if (scrollable.isRefreshing()) {
			Log.d(TAG, "complete refreshing");
			scrollable.refreshComplete();
		}

	}
}

/*
 * Shows the details of one warehouse offer and lets the user clip it to, or unclip it from, a
 * shopping list. newInstance stores the offer id, list item id and list id in the arguments, and
 * onCreate loads the ordered shopping lists and the selected index. onViewCreated reads the ids,
 * fills the views from the offer's database row, subscribes to offer-book changes and wires the
 * list navigation panel. The offer-book subscription reloads the offer on the UI thread, and the
 * panel replaces listId and broadcasts the change. The clip button adds or removes the offer for
 * the current listId, and onDestroyView drops the subscription and cleans up the panel.
 */
package com.eldalix.app.android.offers;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldalix.app.android.Constants;
import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.shoppinglist.ShoppingListNavigationPanel;
import com.eldalix.app.android.shoppinglist.model.Offer;
import com.eldalix.app.android.shoppinglist.model.Offer$Table;
import com.eldalix.app.android.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.shoppinglist.model.ShoppingListItem;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.utils.ImageDownloader;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.threading.ThreadingUtils;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The type argument ties BaseFragment to the nested ViewHolder, which getViewHolder() returns
 * throughout once the view exists.
 */
@SuppressWarnings("deprecation")
public class WarehouseOfferDetailFragment extends BaseFragment<WarehouseOfferDetailFragment.ViewHolder> {

	/**
	 * Both WebViews are loaded from HTML strings held on the offer, so they share this MIME type
	 * and the encoding below.
	 */
	private static final String MIME_TYPE = "text/html";
	private static final String ENCODING = "utf-8";
	/**
	 * Stays null when no row matches the offer id, and is replaced on every reload; the click
	 * listeners read it without a null check.
	 */
	private Offer warehouseOffer;

	/**
	 * Holds -1 when the argument is missing, and is overwritten by the navigation panel's
	 * selection; every clipped or unclipped check uses this id.
	 */
	private long listId;
	/**
	 * A value of -1 means the screen was not opened for a particular list item; any other value
	 * hides the navigation panel.
	 */
	private long itemId;
	/**
	 * Index into shoppingLists that the navigation panel starts on, read from preferences in
	 * onCreate.
	 */
	private int selected = -1;
	private List<ShoppingList> shoppingLists;

	private static final String ARG_OFFER_ID = "WarehouseDetailFragment:OfferId";
	private static final String ARG_SHOPPING_LIST_ID = "WarehouseDetailFragment:ShoppingListId";
	private static final String ARG_SHOPPING_LIST_ITEM_ID = "WarehouseDetailFragment:ShoppingListItemId";

	/**
	 * Writes the three ids into the fragment's argument bundle, which the lifecycle methods read
	 * later by these keys.
	 */
	public static WarehouseOfferDetailFragment newInstance(String offerId, long shoppingListItemId, long shoppingListId) {
		WarehouseOfferDetailFragment fragment = new WarehouseOfferDetailFragment();
		fragment.getArguments().putString(ARG_OFFER_ID, offerId);
		fragment.getArguments().putLong(ARG_SHOPPING_LIST_ITEM_ID, shoppingListItemId);
		fragment.getArguments().putLong(ARG_SHOPPING_LIST_ID, shoppingListId);
		return fragment;
	}

	/**
	 * May fire off the main thread, so it posts loadWarehouseOffer to the UI thread, because that
	 * method writes to views.
	 */
	private Delegate<OfferBookCover> offersUpdatedListener = new Delegate<OfferBookCover>() {
		@Override
		public void execute(OfferBookCover offerBookCover) {
			ThreadingUtils.runOnUIThread(new Runnable() {
				@Override
				public void run() {
					loadWarehouseOffer();
				}
			});
		}
	};

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fetched synchronously before the view exists, because onViewCreated passes this list and
		// the selected index to the navigation panel.
		shoppingLists = ShoppingListManager.getInstance().fetchListByOrderSync();
		selected = GeneralPreferences.getInstance().getSelectedIndex(shoppingLists);
	}

	@Override
	protected ViewHolder createViewHolder() {
		return new ViewHolder();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		listId = getArguments().getLong(ARG_SHOPPING_LIST_ID, -1);
		itemId = getArguments().getLong(ARG_SHOPPING_LIST_ITEM_ID, -1);
		// Must run before setupProductImage, which does nothing while warehouseOffer is null.
		loadWarehouseOffer();
		setupProductImage();

		OfferManager.getInstance().getAndListenForOfferBookChange(offersUpdatedListener);
		// The panel is hidden for a list item, but it is still set up below, so its callback and
		// its cleanup in onDestroyView keep working.
		if (itemId != -1) {
			getViewHolder().navigationPanel.setVisibility(View.GONE);
		}
		// On a new selection the clip button text is recomputed for the new list, and an
		// in-process broadcast "action_select_change" carries the chosen id under "listId".
		getViewHolder().navigationPanel.setup(selectedListId -> {
			listId = selectedListId;
			setClipButtonText();
			Intent intent = new Intent("action_select_change");
			intent.putExtra("listId", selectedListId);
			LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
		}, shoppingLists, selected);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onViewCreated has tried to load the offer, so a null here means no row
		// matched; only a host that implements the listener is told.
		if (warehouseOffer == null) {
			if (getActivity() != null && getActivity() instanceof WarehouseOfferDetailListener) {
				((WarehouseOfferDetailListener) getActivity()).onOfferNull();
			}
		}
	}

	/**
	 * Uses the same check as the clip text block in loadWarehouseOffer, but here against whatever
	 * listId is current.
	 */
	private void setClipButtonText() {
		if (ShoppingListManager.getInstance().isOfferClipped(warehouseOffer, listId)) {
			getViewHolder().clipButton.setText(getString(R.string.WarehouseOfferDetail_ClipButtonText_IsClipped));
		} else {
			getViewHolder().clipButton.setText(getString(R.string.WarehouseOfferDetail_ClipButtonText));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the label on each resume, so a clip state changed while the screen was away is
		// shown.
		setClipButtonText();
	}

	@Override
	public void onDestroyView() {
		// Unsubscribes before the view is torn down, so a later offer-book change cannot call
		// loadWarehouseOffer against destroyed views.
		OfferManager.getInstance().stopListeningForOfferBookChange(offersUpdatedListener);
		getViewHolder().navigationPanel.cleanup();
		super.onDestroyView();
	}

	private void loadWarehouseOffer() {
		String offerId = getArguments().getString(ARG_OFFER_ID);
		// querySingle gives null when no offer has this id; all the view work below is skipped in
		// that case.
		warehouseOffer = SQLite.select().from(Offer.class).where(Offer$Table.id.is(offerId)).querySingle();

		if (warehouseOffer != null) {
			Date expirationDate = warehouseOffer.getExpiryDate();
			// Offers within three days of expiry get the light-on-dark style with their expiry
			// text in upper case. Otherwise an offer with a timeframe message and a limited date
			// range gets the dark-on-light style, and any other offer leaves the bar's styling
			// untouched.
			final boolean isThreeDaysLeft = ShoppingListManager.isWithinThreeDays(expirationDate);
			if (isThreeDaysLeft) {
				getViewHolder().expirationLayout.setBackground(getResources().getDrawable(R.drawable.bg_textview_offer_expiration, null));
				getViewHolder().expirationStopwatch.setImageDrawable(getResources().getDrawable(R.drawable.icn_offer_details_stop_watch, null));
				getViewHolder().expirationDateLabel.setText(warehouseOffer.getExpiresText().toUpperCase());
				getViewHolder().expirationDateLabel.setTextColor(getResources().getColor(R.color.White, null));
			} else if (warehouseOffer.hasCouponTimeframeMessage() && OfferManager.offerHasLimitedDateRange(warehouseOffer)) {
				getViewHolder().expirationDateLabel.setText(warehouseOffer.getCouponTimeframeMessage());
				getViewHolder().expirationDateLabel.setTextColor(getResources().getColor(R.color.Black, null));
				getViewHolder().expirationLayout.setBackground(getResources().getDrawable(R.drawable.bg_offer_valid, null));
				getViewHolder().expirationStopwatch.setImageDrawable(getResources().getDrawable(R.drawable.icn_offer_details_stopwatch_dark, null));
			}

			// A null base URL loads the header HTML with no origin; the body is loaded the same
			// way below.
			getViewHolder().headerWebView.loadDataWithBaseURL(null, warehouseOffer.getDetailHeader(), MIME_TYPE, ENCODING, null);
			getViewHolder().productImageView.setContentDescription(warehouseOffer.getCouponADAList());
			getViewHolder().bodyWebView.loadDataWithBaseURL(null, warehouseOffer.getDetailBody(), MIME_TYPE, ENCODING, null);

			// Are we available online?
			boolean showAvailableOnline = false;
			// The online button needs both the offer flag and a match between the user's country
			// and the current offer book's country. The match ignores case, so "US" and "us" count
			// as equal.
			if (warehouseOffer.isShowAvailableOnline()) {
				OfferBookCover offerBookCover = OfferManager.getInstance().getCurrentOffers();
				String offerCountry = offerBookCover.getCountry();
				String userCountry = LocaleManager.get().getUserCountry();
				showAvailableOnline = userCountry.equalsIgnoreCase(offerCountry);
			}

			ViewUtils.setVisibleOrGone(getViewHolder().onlineButton, showAvailableOnline);

			// The clip button always takes this size: standard when the online button is shown,
			// large when it is gone.
			final float textSize = showAvailableOnline?
					getResources().getDimensionPixelSize(R.dimen.TextSize_Standard) :
					getResources().getDimensionPixelSize(R.dimen.TextSize_Large);

			final boolean hasClickableURL = !StringExt.isNullOrEmpty(warehouseOffer.getCouponProductURL());
			
			// The online button's text, click listener and size are only set when it is shown and
			// the offer has a product URL.
			if (showAvailableOnline && hasClickableURL) {
				// Allow the online button to open the offer's product URL
				getViewHolder().onlineButton.setText(OfferManager.getInstance().getViewButtonTextStringId());
				getViewHolder().onlineButton.setOnClickListener(onlineButtonListener);
				getViewHolder().onlineButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			} 
			// Always show clickable clip button
			getViewHolder().clipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			getViewHolder().clipButton.setOnClickListener(clipButtonListener);
			// Set proper text
			int clipButtonTextId;
			// Chooses the label from whether the offer is already clipped to the list identified
			// by listId.
			if (ShoppingListManager.getInstance().isOfferClipped(warehouseOffer, listId)) {
				clipButtonTextId = R.string.WarehouseOfferDetail_ClipButtonText_IsClipped;
			} else {
				clipButtonTextId = R.string.WarehouseOfferDetail_ClipButtonText;
			}
			getViewHolder().clipButton.setText(getString(clipButtonTextId));

			// Hide expiration bar if not appropriate
			boolean isVisible = isThreeDaysLeft || OfferManager.offerHasLimitedDateRange(warehouseOffer);
			ViewUtils.setVisibleOrGone(getViewHolder().expirationLayout, isVisible);

			// Hide App Required Image if not applicable
			ViewUtils.setVisibleOrGone(getViewHolder().appRequiredImageView, warehouseOffer.isShowRequiresCoupon());
			// When the offer has a proof image name, it is downloaded into the view, with the
			// bundled app-required icon as the fallback drawable.
			if (warehouseOffer.isShowRequiresCoupon()) {
				String requiredImageUrl = warehouseOffer.getProofRequiredImageName();
				if (!TextUtils.isEmpty(requiredImageUrl)) {
					ImageDownloader.run(requiredImageUrl, null, R.drawable.icn_offers_details_app_required, ImageDownloader.CreatorType.DEFAULT, getViewHolder().appRequiredImageView);
				}
			}

			// The product name is lower-cased with the app's format locale before it is sent as
			// the coupontitle parameter; the clip and unclip events below do the same.
			HashMap<String, Object> params = AnalyticsManager.getInstance().param("coupontitle", warehouseOffer
					.getProductName()
					.toLowerCase(Constants.getFormatLocale()));
			AnalyticsManager.getInstance().trackPageLoad("offer details", params);
		}
	}

	/**
	 * Called only once, from onViewCreated, so reloads triggered by offer-book changes do not
	 * download the image again.
	 */
	private void setupProductImage() {
		if (getViewHolder().productImageView != null && warehouseOffer != null) {
			ImageView imageView = getViewHolder().productImageView;
			final String happyCouponURL = warehouseOffer.getOfferImageUrl();
			if (!StringExt.isNullOrEmpty(happyCouponURL)) {
				ImageDownloader.run(happyCouponURL, null, null, ImageDownloader.CreatorType.DEFAULT, imageView);
			}
		}
	}

	private View.OnClickListener onlineButtonListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Open the offer's product URL
			Intent intent = MainActivity.getBrowseIntent(getActivity(), warehouseOffer.getCouponProductURL());
			startActivity(intent);
			AnalyticsManager.getInstance().trackCustomAction("viewatcostco");
		}
	};

	private View.OnClickListener clipButtonListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Toggles the clip state for the list currently chosen in listId.
			if (ShoppingListManager.getInstance().isOfferClipped(warehouseOffer, listId)) {
				ShoppingListManager.getInstance().removeClippedOffer(warehouseOffer, listId);
				getViewHolder().clipButton.setText(getString(R.string.WarehouseOfferDetail_ClipButtonText));
				Toast.makeText(getActivity(), getString(R.string.WarehouseOfferDetail_Unclip_Action_ToastMessage), Toast.LENGTH_LONG).show();

				/* Unclip Action Analytics */
				HashMap<String, Object> params = AnalyticsManager.getInstance().param("coupontitle", warehouseOffer
						.getProductName()
						.toLowerCase(Constants.getFormatLocale()));
				AnalyticsManager.getInstance().trackCustomAction("couponremove", params);
			} else {

				// Attach the offer to the list item if it has no offer yet, else add it to the list
				ShoppingListItem shoppingListItem = ShoppingListManager.getInstance().getListItemById(itemId);
				// When the item was found and has no offer yet, the offer is attached to that
				// item; otherwise it is clipped to listId.
				if (shoppingListItem != null && !shoppingListItem.hasAssociatedOffer()) {
					ShoppingListManager.getInstance().addClippedOffer(warehouseOffer, shoppingListItem);
				} else {
					ShoppingListManager.getInstance().addClippedOffer(warehouseOffer, listId);
				}
				getViewHolder().clipButton.setText(getString(R.string.WarehouseOfferDetail_ClipButtonText_IsClipped));

				// Offers that require a coupon show the checkout dialog instead of the
				// confirmation toast.
				if (warehouseOffer.isShowRequiresCoupon()) {
					showAtCheckoutListener.warnAboutCheckout();
				} else {
					String toastText = getString(R.string.WarehouseOfferDetail_Clip_Action_ToastMessage);
					// Verbose string notify user of change.
					Toast.makeText(getActivity(), toastText, Toast.LENGTH_LONG).show();
				}

				/* Clip Action Analytics */
				HashMap<String, Object> params = AnalyticsManager.getInstance().param("coupontitle", warehouseOffer
						.getProductName()
						.toLowerCase(Constants.getFormatLocale()));
				AnalyticsManager.getInstance().trackCustomAction("couponclip", params);
			}
		}
	};

	private final ShowAtCheckoutListener showAtCheckoutListener = new ShowAtCheckoutListener() {
		@Override
		public void warnAboutCheckout() {
			// Needs an attached activity for its support fragment manager; the dialog is added
			// under the tag "OfferTermsDialogFragment".
			ShowAtCheckoutDialogFragment
							.newInstance()
							.show(getActivity().getSupportFragmentManager(), "OfferTermsDialogFragment");
		}
	};

	/**
	 * Implemented by the host activity so it can react when the requested offer is not in the
	 * database.
	 */
	public interface WarehouseOfferDetailListener {
		void onOfferNull();
	}

	/**
	 * Holds the views of fragment_warehouse_offer_details, looked up once in createHolder.
	 */
	static class ViewHolder implements CostcoViewHolder {
		TextView expirationDateLabel;
		WebView headerWebView;
		WebView bodyWebView;
		TextView onlineButton;
		TextView clipButton;
		ImageView appRequiredImageView;
		ImageView productImageView;
		LinearLayout expirationLayout;
		ImageView expirationStopwatch;
		ShoppingListNavigationPanel navigationPanel;

		@Override
		public void createHolder(View view) {
			expirationDateLabel = (TextView) view.findViewById(R.id.fragment_offerDetails_expirationLabel);
			headerWebView = (WebView) view.findViewById(R.id.fragment_offerDetails_headerWebview);
			bodyWebView = (WebView) view.findViewById(R.id.fragment_offerDetails_bodyWebview);
			onlineButton = (TextView) view.findViewById(R.id.fragment_offerDetails_onlineButton);
			clipButton = (TextView) view.findViewById(R.id.fragment_offerDetails_clipButton);
			appRequiredImageView = (ImageView) view.findViewById(R.id.fragment_offerDetails_appRequiredImageView);
			expirationLayout = (LinearLayout) view.findViewById(R.id.fragment_offerDetails_expirationLayout);
			expirationStopwatch = (ImageView) view.findViewById(R.id.fragment_offerDetails_stopwatch);
			productImageView = (ImageView) view.findViewById(R.id.fragment_offerDetails_productImageView);
			navigationPanel = (ShoppingListNavigationPanel) view.findViewById(R.id.shopping_list_nav_panel);
			// A shared-element transition pairs views by this name, so it must equal the name on
			// the view the screen is entered from.
			ViewCompat.setTransitionName(productImageView, "warhouse_offers_image_transition");
		}

		@Override
		public int getLayoutResId() {
			return R.layout.fragment_warehouse_offer_details;
		}
	}
}

/*
 * Shows one offer's details and lets the user clip it to a shopping list. onCreate reads the lists
 * and the saved selection, and onViewCreated reads the list and item IDs from the arguments.
 * loadWarehouseOffer then fetches the offer by ID through DBFlow and fills the web views, expiry
 * styling, buttons and images. An offer book delegate reruns that load on the UI thread until
 * onDestroyView removes it. The list panel's selection replaces listId and is broadcast, and
 * name-change broadcasts are forwarded to the panel. When no offer loaded, onActivityCreated tells
 * the host activity through WarehouseOfferDetailListener.
 */
package com.eldalix.app.android.ui.saving.offers;

import androidx.fragment.app.Fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.eldalix.app.android.R;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.databinding.FragmentWarehouseOfferDetailsBinding;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListBroadcastReceiver;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListFragment;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem;
import com.eldalix.app.android.util.Constants;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.FragmentExtKt;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.threading.ThreadingUtils;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.eldalix.app.android.ui.base.BaseChildFragment;
import dagger.hilt.android.AndroidEntryPoint;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

@AndroidEntryPoint(BaseChildFragment.class)
public class WarehouseOfferDetailFragment extends Hilt_WarehouseOfferDetailFragment {

	private static final String ARG_OFFER_ID = "WarehouseDetailFragment:OfferId";
	private static final String ARG_SHOPPING_LIST_ITEM_ID = "WarehouseDetailFragment:ShoppingListItemId";
	private static final String ARG_SHOPPING_LIST_ID = "WarehouseDetailFragment:ShoppingListId";
	private static final String ENCODING = "utf-8";
	private static final String MIME_TYPE = "text/html";
	public static final String BROADCAST_ACTION_NAME_CHANGE = "action_name_change";
	public static final String BROADCAST_ACTION_SELECT_CHANGE = "action_select_change";
	/**
	 * Filled in onCreate; selected is the index from preferences, -1 when none. selectedListName
	 * keeps this default only when neither the current list nor the first-list fallback gives a
	 * name.
	 */
	private List<ShoppingList> shoppingLists;
	private int selected = -1;
	private String selectedListName = "My New List";

	private LocalBroadcastManager getLocalBroadcast() {
		return LocalBroadcastManager.getInstance(getContext());
	}

	/**
	 * Registered in setupBroadcastReceiver and unregistered in onDestroyView; its callback writes
	 * to the binding.
	 */
	private BroadcastReceiver receiver;

	/**
	 * Both read from the arguments in onViewCreated, with -1 when absent; listId is later replaced
	 * by the panel selection, and itemId != -1 hides the panel.
	 */
	private long itemId;
	private long listId;

	@Inject
	LocaleManager localeManager;
	@Inject
	ShoppingListManager shoppingListManager;
	@Inject
	OfferManager offerManager;
	@Inject
	CompletedAppOptionsProvider completedAppOptionsProvider;
	@Inject
	GeneralPreferences generalPreferences;
	@Inject
	FeatureFlag featureFlag;

	@Inject
	DesignToken designToken;

	/**
	 * Stays null until a database row matches the offer ID; each reload overwrites it, including
	 * with null.
	 */
	private Offer warehouseOffer;

	// View
	private FragmentWarehouseOfferDetailsBinding binding;

	/**
	 * The payload is ignored; the reload is posted to the UI thread because it updates views.
	 */
	private final Delegate<OfferBookCover> offersUpdatedListener = __ -> ThreadingUtils.runOnUIThread(this::loadWarehouseOffer);

	@SuppressLint("UseCompatLoadingForDrawables")
	private void loadWarehouseOffer() {
		if (getArguments() != null) {
			warehouseOffer = SQLite.select()
					.from(Offer.class)
					.where(Offer_Table.id.is(getArguments().getString(ARG_OFFER_ID)))
					.querySingle();
		}

		// Returns early when no offer matched or the view is gone, since binding is null after
		// onDestroyView.
		if (warehouseOffer == null || binding == null) return;

		Date expiryDate = warehouseOffer.getExpiryDate(requireContext());

		// Chooses the expiry style in order. Expiry within three days gets the highlighted layout
		// with uppercase expiry text in white. With the native coupon flag off, a timeframe
		// message and a limited date range show that message in black. With the flag on, the black
		// styling is used unconditionally. Otherwise the layout's own styling stays.
		if (shoppingListManager.isWithinThreeDays(expiryDate)) {
			binding.fragmentOfferDetailsExpirationLayout.setBackground(getResources().getDrawable(R.drawable.apptheme_progress_bg_holo_light, null));
			binding.fragmentOfferDetailsStopwatch.setImageDrawable(getResources().getDrawable(R.drawable.icn_offer_details_stop_watch, null));
			binding.fragmentOfferDetailsExpirationLabel.setText(warehouseOffer.getExpiresText(requireContext()).toUpperCase());
			binding.fragmentOfferDetailsExpirationLabel.setTextColor(getResources().getColor(R.color.White, null));
		} else if(!featureFlag.isNativeCouponPageEnabled() && warehouseOffer.hasCouponTimeframeMessage() && offerManager.offerHasLimitedDateRange(warehouseOffer)) {
			binding.fragmentOfferDetailsExpirationLabel.setText(warehouseOffer.getCouponTimeframeMessage());
			binding.fragmentOfferDetailsExpirationLabel.setTextColor(getResources().getColor(R.color.Black, null));
			binding.fragmentOfferDetailsClipButton.setBackground(getResources().getDrawable(R.drawable.bg_offer_valid, null));
			binding.fragmentOfferDetailsStopwatch.setImageDrawable(getResources().getDrawable(R.drawable.icn_offer_details_stopwatch_dark, null));
		} else if(featureFlag.isNativeCouponPageEnabled()) {
			binding.fragmentOfferDetailsExpirationLabel.setText(warehouseOffer.getCouponTimeframeMessage());
			binding.fragmentOfferDetailsExpirationLabel.setTextColor(getResources().getColor(R.color.Black, null));
			binding.fragmentOfferDetailsClipButton.setBackground(getResources().getDrawable(R.drawable.bg_offer_valid, null));
			binding.fragmentOfferDetailsStopwatch.setImageDrawable(getResources().getDrawable(R.drawable.icn_offer_details_stopwatch_dark, null));
		}

		// Header and body are HTML strings loaded with no base URL, so any relative links in them
		// do not resolve.
		binding.fragmentOfferDetailsHeaderWebview.loadDataWithBaseURL(null, warehouseOffer.getDetailHeader(binding.fragmentOfferDetailsAppRequiredImageView.getContext(), featureFlag.isNativeCouponPageEnabled()), MIME_TYPE, ENCODING, null);
		binding.fragmentOfferDetailsProductImageView.setContentDescription(warehouseOffer.getCouponADAList());
		binding.fragmentOfferDetailsBodyWebview.loadDataWithBaseURL(null, warehouseOffer.getDetailBody(requireContext(), featureFlag.isNativeCouponPageEnabled()), MIME_TYPE, ENCODING, null);

		// The online button appears only for offers marked available online whose offer book
		// country matches the user's country, case-insensitively; for example "us" and "US" match.
		boolean showOnlineBtn = false;
		if (warehouseOffer.isShowAvailableOnline()) {
			String country = offerManager.getCurrentOffers().getCountry();
			String userCountry = localeManager.getUserCountry();
			showOnlineBtn = userCountry.equalsIgnoreCase(country);
		}

		ViewUtils.setVisibleOrGone(binding.fragmentOfferDetailsOnlineButton, showOnlineBtn);
		// Both buttons get the standard size when the online button is visible and the large size
		// otherwise. The online button only gets its text, listener and size when the product URL
		// is non-empty.
		int textSizeDesired = showOnlineBtn ? R.dimen.TextSize_Standard : R.dimen.TextSize_Large;
		float textSize = getResources().getDimensionPixelSize(textSizeDesired);
		boolean isProductUrlNullOrEmpty = StringExt.isNullOrEmpty(warehouseOffer.getCouponProductURL());
		if (showOnlineBtn && !isProductUrlNullOrEmpty) {
			binding.fragmentOfferDetailsOnlineButton.setText(offerManager.getViewButtonTextStringId());
			binding.fragmentOfferDetailsOnlineButton.setOnClickListener(onlineButtonListener);
			binding.fragmentOfferDetailsOnlineButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}

		binding.fragmentOfferDetailsClipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		binding.fragmentOfferDetailsClipButton.setOnClickListener(clipButtonListener);

		// Same check as setClipButtonText; clipped state is per offer and per listId.
		int textId = shoppingListManager.isOfferClipped(warehouseOffer, listId) ? R.string.WarehouseOfferDetail_ClipButtonText_IsClipped : R.string.WarehouseOfferDetail_ClipButtonText;
		binding.fragmentOfferDetailsClipButton.setText(getString(textId));

		// Clip button visibility is only managed with the native coupon flag off: shown within
		// three days of expiry or for a limited date range. With the flag on, the layout's
		// visibility stands.
		if (!featureFlag.isNativeCouponPageEnabled()) {
			ViewUtils.setVisibleOrGone(binding.fragmentOfferDetailsClipButton, shoppingListManager.isWithinThreeDays(expiryDate) || offerManager.offerHasLimitedDateRange(warehouseOffer));
		}

		ViewUtils.setVisibleOrGone(binding.fragmentOfferDetailsAppRequiredImageView, warehouseOffer.isShowRequiresCoupon());

		// Loads the proof image only when a non-empty URL exists; failed loads fall back to the
		// bundled app-required icon.
		if (warehouseOffer.isShowRequiresCoupon()) {
			String imageUrl = warehouseOffer.getProofRequiredImageName(requireContext());
			if (!TextUtils.isEmpty(imageUrl)) {
				Glide.with(requireContext())
						.load(imageUrl)
						.error(R.drawable.icn_offers_details_app_required)
						.into(binding.fragmentOfferDetailsAppRequiredImageView);
			}
		}
		// The product name is lowercased with the app's format locale before being reported.
		getAnalyticsManager().reportOfferDetailsPageLoad(warehouseOffer.getProductName().toLowerCase(Constants.getFormatLocale()));


	}

	/**
	 * Stores the IDs under this fragment's own argument keys; pass -1 for an item or list ID that
	 * does not apply.
	 */
	public static WarehouseOfferDetailFragment newInstance(String offerId, long shoppingListItemId, long shoppingListId) {
		WarehouseOfferDetailFragment fragment = new WarehouseOfferDetailFragment();
		Bundle args = new Bundle();
		args.putString(ARG_OFFER_ID, offerId);
		args.putLong(ARG_SHOPPING_LIST_ITEM_ID, shoppingListItemId);
		args.putLong(ARG_SHOPPING_LIST_ID, shoppingListId);
		fragment.setArguments(args);
		return fragment;
	}


	/**
	 * Reflects whether the offer is clipped to the current listId. It runs from onResume and after
	 * each panel selection, so it needs the binding and the offer in place.
	 */
	private void setClipButtonText() {
		int textId;
		if (shoppingListManager.isOfferClipped(warehouseOffer, listId)) {
			textId = R.string.WarehouseOfferDetail_ClipButtonText_IsClipped;
			binding.fragmentOfferDetailsClipButton.setText(getString(textId));
		} else {
			textId = R.string.WarehouseOfferDetail_ClipButtonText;
			binding.fragmentOfferDetailsClipButton.setText(getString(textId));
		}
	}

	/**
	 * Forwards list name broadcasts to the list panel. Selection broadcasts are this fragment's own
	 * (its panel's listener sends them), so they are not received here.
	 */
	private void setupBroadcastReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BROADCAST_ACTION_NAME_CHANGE);
		receiver = new ShoppingListBroadcastReceiver(dto -> {
			binding.shoppingListNavPanel.shoppingListBroadcast(dto);
			return null;
		});
		getLocalBroadcast().registerReceiver(receiver, intentFilter);
	}

	/**
	 * Skipped when the image base URL is empty or no offer was loaded; the URL is built from that
	 * base.
	 */
	private void setupProductImage() {
		ImageView productImageView = binding.fragmentOfferDetailsProductImageView;
		if (!StringExt.isNullOrEmpty(completedAppOptionsProvider.getImageBaseUrl()) && warehouseOffer != null) {
			String url = warehouseOffer.getOfferImageUrl(completedAppOptionsProvider.getImageBaseUrl());

			Glide.with(requireContext())
					.load(url)
					.into(productImageView);
		}
	}

	/**
	 * Opens the offer's product URL through a browse intent, then reports the tap.
	 */
	private View.OnClickListener onlineButtonListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent browseIntent = ContextExt.getBrowseIntent(requireActivity(), warehouseOffer.getCouponProductURL());
			startActivity(browseIntent);
			getAnalyticsManager().reportViewAtCostcoInWarehouseOfferDetail();
		}
	};

	/**
	 * Toggles the clip for the current listId. A clipped offer is removed and the user is told.
	 * Otherwise the offer attaches to the item from itemId when that item exists and has no offer
	 * yet. If not, it is clipped at list level. For example, itemId -1 with no matching item clips
	 * to listId. Coupon-required offers open the checkout dialog instead of the toast.
	 */
	private View.OnClickListener clipButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (shoppingListManager.isOfferClipped(warehouseOffer, listId)) {
				shoppingListManager.removeClippedOffer(warehouseOffer, listId);
				binding.fragmentOfferDetailsClipButton.setText(getString(R.string.WarehouseOfferDetail_ClipButtonText));
				Toast.makeText(getActivity(), getString(R.string.WarehouseOfferDetail_Unclip_Action_ToastMessage), Toast.LENGTH_LONG).show();
				getAnalyticsManager().reportCouponRemoveInWarehouseOfferDetail(warehouseOffer.getProductName().toLowerCase(Constants.getFormatLocale()));
			} else {
				ShoppingListItem shoppingListItem = shoppingListManager.getListItemById(itemId);

				if (shoppingListItem != null && !shoppingListItem.hasAssociatedOffer()) {
					shoppingListManager.addClippedOffer(warehouseOffer, shoppingListItem);
				} else {
					shoppingListManager.addClippedOffer(warehouseOffer, listId);
				}

				binding.fragmentOfferDetailsClipButton.setText(getString(R.string.WarehouseOfferDetail_ClipButtonText_IsClipped));
				if (warehouseOffer.isShowRequiresCoupon()) {
					showAtCheckoutListener.warnAboutCheckout();
				} else {
					String message = getString(R.string.WarehouseOfferDetail_Clip_Action_ToastMessage);
					Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
				}
				getAnalyticsManager().reportCouponClipInWarehouseOfferDetail(warehouseOffer.getProductName().toLowerCase(Constants.getFormatLocale()));
			}
		}
	};

	/**
	 * Finishes the whole activity rather than popping the fragment stack.
	 */
	@Override
	public void handleBackPress() {
		requireActivity().finish();
	}

	/**
	 * Runs after onViewCreated, so the load has already been tried; a null offer makes the host
	 * activity pop this fragment.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (warehouseOffer == null &&
				getActivity() != null &&
				getActivity() instanceof WarehouseOfferDetailListener) {
			((WarehouseOfferDetailListener) getActivity()).onOfferNull();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Synchronous fetch; the result and the selected index feed the list panel in
		// onViewCreated.
		shoppingLists = shoppingListManager.fetchListByOrderSync();
		selected = generalPreferences.getSelectedIndex(shoppingLists);
		ShoppingList currentList = shoppingListManager.fetchListByItemOrder(selected);
		// The first list is used only when no list matched and no saved selection exists (selected
		// == -1); an empty or null list set keeps the default name.
		if(currentList != null) {
			selectedListName = currentList.getName();
		} else if(shoppingLists != null && !shoppingLists.isEmpty() && selected == -1) {
			selectedListName = shoppingLists.get(0).getName();
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentWarehouseOfferDetailsBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		// Stops the delegate, panel and receiver before binding is nulled, because each of them
		// touches the views.
		offerManager.stopListeningForOfferBookChange(offersUpdatedListener);
		binding.shoppingListNavPanel.cleanup();
		getLocalBroadcast().unregisterReceiver(receiver);
		super.onDestroyView();
		binding = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		setClipButtonText();
	}

	@Override
	public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewCompat.setTransitionName(binding.fragmentOfferDetailsProductImageView, "warhouse_offers_image_transition");
		// Read before loadWarehouseOffer, which needs listId to set the clip button text.
		listId = requireArguments().getLong(ARG_SHOPPING_LIST_ID, -1);
		itemId = requireArguments().getLong(ARG_SHOPPING_LIST_ITEM_ID, -1);
		loadWarehouseOffer();
		setupProductImage();
		// Registered after the first load; onDestroyView removes it.
		offerManager.getAndListenForOfferBookChange(offersUpdatedListener);
		// Opened from a specific list item, the clip goes to that item, so list selection is
		// hidden.
		if (itemId != -1) {
			binding.shoppingListNavPanel.setVisibility(View.GONE);
		}
		// The panel's selected value becomes listId directly. The button text is refreshed and the
		// choice is broadcast with a "listId" extra; this fragment's receiver ignores that action.
		binding.shoppingListNavPanel.setup(index -> {
			listId = index;
			setClipButtonText();
			Intent intent = new Intent(BROADCAST_ACTION_SELECT_CHANGE);
			intent.putExtra("listId", index);
			LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
		}, shoppingLists, selected, featureFlag.isNativeCouponPageEnabled(), selectedListName);
		setupBroadcastReceiver();
		// Tapping a list chip opens that list as a child fragment in R.id.container.
		binding.shoppingListNavPanel.setOnShoppingListChipClickListener(shoppingList -> FragmentExtKt.openChildFragment(WarehouseOfferDetailFragment.this, R.id.container, ShoppingListFragment.newInstance(shoppingList.getId(), shoppingList.getName(), false), getParentFragmentManager()));
		// Applies the design token typeface to the whole view tree.
		Typeface fontFace = designToken.getTypographySet().getFontTypeface();
		FeatureFlagFonts featureFlagFonts = new FeatureFlagFonts();
		featureFlagFonts.defaultFonts(fontFace, view);

	}

	/**
	 * Shows the checkout warning dialog on the activity's fragment manager.
	 */
	private final ShowAtCheckoutListener showAtCheckoutListener = () -> {
		ShowAtCheckoutDialogFragment.newInstance().show(requireActivity().getSupportFragmentManager(), "OfferTermsDialogFragment");
	};

	/**
	 * Implemented by the host activity, which pops the fragment when no offer is found.
	 */
	public interface WarehouseOfferDetailListener {
		void onOfferNull();
	}

}

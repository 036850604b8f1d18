/*
 * Shows one membership card's details (type label and icon, card number, expiry, member name and
 * enrollment date) under either a toolbar or a Compose secondary header. newInstance stores the
 * card, header flag, click callbacks and tab name in static fields that onViewCreated later reads,
 * so newInstance must run before the view is created, and the latest call decides what every
 * instance shows. onViewCreated clears FLAG_SECURE on the host window, and onDestroyView and
 * onDestroy set it again. Search results started from the header return through an activity result
 * launcher to the injected SearchInterface.
 */
package com.eldalix.app.android.ui.digitalmembership;

import androidx.fragment.app.Fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.base.BaseChildFragment;
import com.eldalix.app.android.ui.customview.CostcoToolbar;
import com.eldalix.app.android.ui.saving.MutableStateHolder;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.designtoken.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.navheader.presentation.components.SecondaryHeaderKt;
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.account.model.DigitalCardType;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DateFormat;
import java.util.Date;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@AndroidEntryPoint(BaseChildFragment.class)
public class MembershipDetailFragment extends Hilt_MembershipDetailFragment {

	@Inject
	MembershipManager mMembershipManager;

	@Inject
	FeatureFlag featureFlag;

	@Inject
	DesignToken designToken;

	/**
	 * Static, so shared by all instances and not kept in an arguments bundle; written only by
	 * newInstance.
	 */
	private static DigitalCardType card;
	/**
	 * When true, the Compose nav header replaces the toolbar in onViewCreated.
	 */
	private static boolean navHeaderFlag;
	/**
	 * Back and close callbacks are handed to the secondary header when navHeaderFlag is true.
	 */
	static Function0 backClick;
	static Function0 searchClick;
	static Function0 closeClick;
	static String tabNameValue;
	@Inject
	SearchInterface searchInterface;

	/**
	 * Called only after onViewCreated has checked that card is non-null; setupMemberInfo depends
	 * on that, as it has no null check of its own.
	 */
	private void loadCardInfo(View view) {
		setUpCardTypeIcon(view);
		setupExpiredInfo(view);
		setupMemberInfo(view);
	}

	/**
	 * Returns a fragment with no arguments; all inputs travel through the static fields set just
	 * before.
	 */
	public static MembershipDetailFragment newInstance(DigitalCardType cardInfo, boolean isNavHeaderFlagFlag, Function0<Unit> onBackClick, Function0<Unit> onSearchClick,Function0<Unit> onCloseClick, String tabNameVal) {
		card = cardInfo;
		navHeaderFlag = isNavHeaderFlagFlag;
		backClick = onBackClick;
		searchClick = onSearchClick;
		closeClick = onCloseClick;
		tabNameValue = tabNameVal;

		return new MembershipDetailFragment();
	}

	private void setUpCardTypeIcon(View rootView) {
		if (card == null) {
			return;
		}
		TextView txtCardType = rootView.findViewById(R.id.txt_card_type);
		TextView txtMemberNumber = rootView.findViewById(R.id.txt_card_membership_number);
		txtMemberNumber.setText(card.getMemberCardNumber());
		ImageView imgCard = rootView.findViewById(R.id.image_card_type);
		// The type label is set only when a kind code exists; otherwise the layout's default text
		// stays.
		if(!com.eldalix.app.android.util.StringExt.isNullOrEmpty(card.getKindCode())) {
			txtCardType.setText(mMembershipManager.getCardTypeDescription(requireContext(), card));
		}
		// Icon choice: an AEMP kind with a householder or added-member role gets the gold star,
		// any other AEMP role gets the executive icon. Other kinds go by tier name ignoring case:
		// EXECUTIVE gives executive, ABUS gives business, anything else gives the gold star. These
		// branches expect non-null role code and tier name, since both are dereferenced directly.
		if (MemberCardType.AEMP.toString().equalsIgnoreCase(card.getKindCode())) {
			if (card.getMemberRoleCode().equalsIgnoreCase(MemberCardType.HOUSEHOULDER.toString())
					|| card.getMemberRoleCode().equalsIgnoreCase(MemberCardType.MEMBERADDED.toString())) {
				imgCard.setImageResource(R.drawable.ic_membership_card_gold_star);
			} else {
				imgCard.setImageResource(R.drawable.ic_membership_card_executive);
			}
		} else {
			if (card.getTierName().equalsIgnoreCase(MemberCardType.EXECUTIVE.toString())) {
				imgCard.setImageResource(R.drawable.ic_membership_card_executive);
			} else if (card.getTierName().equalsIgnoreCase(MemberCardType.ABUS.toString())) {
				imgCard.setImageResource(R.drawable.ic_membership_card_business);
			} else {
				imgCard.setImageResource(R.drawable.ic_membership_card_gold_star);
			}
		}
	}

	private void setupExpiredInfo(View rootView) {
		LinearLayout layoutExpired = rootView.findViewById(R.id.layout_expired_info);
		TextView txtExpiredDate = rootView.findViewById(R.id.txt_expired_date);
		// The expiry block is hidden when there is no card or no expiration date, and shown
		// otherwise.
		if(card!=null && !com.eldalix.app.android.util.StringExt.isNullOrEmpty(card.getExpirationDate())) {
			layoutExpired.setVisibility(View.VISIBLE);
			Date dateFormat = DateUtil.convertToDate(card.getExpirationDate());
			DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
			df.format(dateFormat);
			// Uses the LONG date style of the device's default locale.
			txtExpiredDate.setText(DateFormat.getDateInstance(DateFormat.LONG).format(dateFormat));
		}else{
			layoutExpired.setVisibility(View.GONE);
		}
	}

	private void setupMemberInfo(View rootView) {
		TextView txtUserName = rootView.findViewById(R.id.txt_member_name);
		// Both parts are lowercased before capitalizeMemName, so all-caps input is normalized
		// first; first and last name must be non-null.
		txtUserName.setText(StringExt.capitalizeMemName(card.getFirstName().toLowerCase() + " " + card.getLastName().toLowerCase()));
		TextView txtMemberSinceDate = rootView.findViewById(R.id.txt_member_since_date);

		// With no enrollment date, the member-since text keeps its layout default.
		if(!com.eldalix.app.android.util.StringExt.isNullOrEmpty(card.getEnrollmentDate())) {
			txtMemberSinceDate.setText(DateUtil.getEnrollmentDate(card.getEnrollmentDate()));
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Not attached to the container here; the fragment manager attaches the returned view.
		return inflater.inflate(R.layout.fragment_membership_detail, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (getActivity() != null) {
			// Puts back FLAG_SECURE when this screen's view goes away, even if the fragment stays
			// on the back stack.
			getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (getActivity() != null) {
			// Also restores FLAG_SECURE when the fragment itself is destroyed; setting an already
			// set flag leaves the window unchanged.
			getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	/**
	 * Registered as a field initializer so registration happens during construction, before the
	 * fragment is created, as registerForActivityResult requires. Result code and data are
	 * forwarded unchanged.
	 */
	private final ActivityResultLauncher<Intent> searchActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->
			searchInterface.onSearchActivityResult(requireActivity(), result.getResultCode(), result.getData()));

	@Override
	public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);
		if (getActivity() != null) {
			// Lets this screen be captured while its view is shown; onDestroyView and onDestroy
			// put the flag back.
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		if (card != null) {
			loadCardInfo(rootView);
		}
		// Header path: hides the toolbar, shows the ComposeView and loads it with the back and
		// close callbacks, the fixed title "Membership Details", header state L2, the stored tab
		// name, the search launcher and the magnifying-icon flag.
		if(navHeaderFlag){
			rootView.findViewById(R.id.membership_details_toolbar).setVisibility(View.GONE);
			rootView.findViewById(R.id.nav_header).setVisibility(View.VISIBLE);
			ComposeView secondaryHeader = rootView.findViewById(R.id.nav_header);
			SecondaryHeaderKt.loadSecondaryHeader(secondaryHeader, backClick, closeClick, MutableStateHolder.INSTANCE.setTitleState("Membership Details"), MutableStateHolder.INSTANCE.setHeaderState(HeaderStateEnum.L2), tabNameValue, searchActivityResultLauncher,featureFlag.isMagnifyingIconFlagOn(), designToken);
		} else {
			setToolbarBackArrow((CostcoToolbar) rootView.findViewById(R.id.membership_details_toolbar));
		}
		TextView cardType = rootView.findViewById(R.id.txt_card_type);
		TextView expiredTitle = rootView.findViewById(R.id.txt_expired_title);
		TextView memberSinceTitle = rootView.findViewById(R.id.txt_member_since_title);
		// Applies default fonts across the whole view hierarchy; the next line then applies
		// DEFAULT_BOLD to the card type and the two title views.
		new FeatureFlagFonts(requireContext()).defaultFonts(null, rootView.getRootView());
		new FeatureFlagFonts(requireContext()).defaultFonts(Typeface.DEFAULT_BOLD,cardType,expiredTitle,memberSinceTitle);
	}

}

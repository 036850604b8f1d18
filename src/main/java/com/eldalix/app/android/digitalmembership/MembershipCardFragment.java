/*
 * Renders the front of one membership card inside a pager: name, number, since and expiry dates,
 * photo, tier icon, business licenses, reward and employee rows, and a QR code. The card comes
 * through the one-argument constructor, and the pager size and position come through arguments.
 * onCreateView decides whether the renewal banner applies; onViewCreated looks up the views and
 * then loadUI fills them. While the fragment is resumed, a Handler task rebuilds the QR code with
 * a new dynamic token every minute, and onStop cancels it.
 */
package com.eldalix.app.android.digitalmembership;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.cardview.widget.CardView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.di.Injectable;
import com.eldalix.app.android.repository.MemberShipRepository;
import com.eldalix.app.android.utils.DateUtils;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.vo.DigitalCardType;
import com.eldalix.app.android.vo.LicenseType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Displays Digital Membership Card Front
 */
@SuppressLint("ValidFragment")
public class MembershipCardFragment extends Fragment implements Injectable {
    private static final String TAG = "MembershipCardFragment";

    private static final String CARD_NUMBER = "cardNumber";

    /**
     * Fixed prefix parts of the QR payload, written in this order ahead of the padded card number.
     */
    private static final String APPLICATION_IDENTIFIER = "96";
    private static final String SUB_TYPE = "000";
    private static final String A_EMPLPYEE = "AEMP";
    private static final String MEMBER_HOUSE_HOLDER = "MHSE";
    private static final String MEMBER_ADDED = "MADD";
    private static final String ZERO_PAD = "0";
    /**
     * Card numbers shorter than this are left-padded with ZERO_PAD to exactly this length in the
     * QR payload.
     */
    private static final int MAX_CARD_NUMBER_LENGTH = 13;
    /**
     * The photo size scales with device height against this pair, 550 pixels at a 2500-pixel-high
     * device, and proportionally for other heights.
     */
    private static final int STANDARD_IMAGE_HEIGHT = 550;

    private static final int STANDARD_DEVICE_HEIGHT = 2500;

    private CardView cardView;
    private ImageButton leftNav, rightNav;
    private ImageView qrCodeImage, mem_picture;
    private ImageView cardTypeImage;
    private LinearLayout mem_rewards, memcard_toolbar, expire_membership, resaleLicense, layout_expired;
    private TextView memCardName, memCardNumber, mem_rewards_statement, viewRewards, no_image_text, empEmployee,
            businessName, businessLicense, expiresLine1, expiresLine2, expiredMessage, renewMembership, businessLicenseNum,
            sinceLine;

    private int position;
    private int size;
    private static final String POSITION = "position";
    private static final String SIZE = "size";
    /**
     * Navigation arrows appear only when the pager holds more than this many cards.
     */
    private static final int MULTI_CARDS = 1;

    private View view;
    /**
     * Value from getExpirationCounter, set by isExpired during onCreateView and later shown in the
     * expires-in message.
     */
    private int expCounter = 0;
    /**
     * True when the card is within the renewal window and not on auto-renew; it decides whether
     * loadUI shows the renewal banner.
     */
    private boolean renewEnabled = false;
    private String deviceType;
    /**
     * 60,000 ms, so the QR code is rebuilt once a minute.
     */
    private static final int INTERVAL = 1000 * 60;

    /**
     * Set only by the one-argument constructor. With the no-argument constructor it stays null,
     * and loadUI and setMembershipQRCode return without doing anything.
     */
    private DigitalCardType card;

    public MembershipCardFragment() {
        // Needed to instantiate child
    }

    @SuppressLint("ValidFragment")
    public MembershipCardFragment(DigitalCardType cardInfo) {
        this.card = cardInfo;
    }

    /**
     * The card goes to the constructor, while the count and position travel in the arguments
     * Bundle that onCreateView reads.
     */
    public static MembershipCardFragment newInstance(DigitalCardType card, int count, int pos) {
        Bundle args = new Bundle();
        args.putInt(SIZE, count);
        args.putInt(POSITION, pos);
        MembershipCardFragment fragment = new MembershipCardFragment(card);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Draws a fresh QR code right away and starts the timed refresh chain on every resume.
        startRefreshQRCodeTask();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the pending refresh, so no QR rebuild runs while the fragment is stopped.
        stopRefreshQRCode();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments is dereferenced without a check, so the fragment is expected to come from
        // newInstance.
        size = getArguments().getInt(SIZE);
        position = getArguments().getInt(POSITION);
        if (null != card) {
            if (!StringExt.isNullOrEmpty(card.getExpirationDate())) {
                // Computed before the view exists so that loadUI can read renewEnabled and
                // expCounter. With no expiration date, renewEnabled stays false.
                renewEnabled = isExpired(card.getExpirationDate(), card.isAutoRenew());
            }
        }
        view = inflater.inflate(R.layout.fragment_digital_membership_main, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before loadUI, which writes to every view field that this lookup fills.
        getViewElements();
        deviceType = MembershipCardUtils.getDevicePixels(getContext());
        loadUI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Loading UI controls
     */
    private void loadUI() {
        // Exits early when the fragment is detached or has no card, leaving the layout as it was
        // inflated.
        if (getContext() == null || getActivity() == null || card == null) {
            return;
        }
        if (renewEnabled) {
            expire_membership.setVisibility(View.VISIBLE);
            expire_membership.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //renew membership link click
                    taggingViewMembership("renew membership");
                    Intent resultIntent = new Intent();
                    // The card number is returned under the cardNumber extra with RESULT_OK. The
                    // activity then finishes so its caller can handle the renewal.
                    resultIntent.putExtra(CARD_NUMBER, card.getMemberCardNumber());
                    ((MembershipCardActivity) getActivity()).setResult(Activity.RESULT_OK, resultIntent);
                    ((MembershipCardActivity) getActivity()).finish();
                }
            });
            expiredMessage = view.findViewById(R.id.expire_message);
            // Three outcomes. A value of 1 shows the expires-in message with expCounter filled in,
            // and 0 shows the expires-today text. Any other value turns the banner and toolbar red
            // and shows the expired text.
            int temp = MembershipCardUtils.getExpiredType(card.getExpirationDate());
            if (temp == 1) {
                String str = getContext().getString(R.string.membership_expires_statement, Integer.toString(expCounter));
                expiredMessage.setText(str);
            } else if (temp == 0) {
                expiredMessage.setText(R.string.membership_expires_today);
            } else {
                expire_membership.setBackgroundColor(getResources().getColor(R.color.Costco_Red, getActivity().getTheme()));
                memcard_toolbar.setBackgroundColor(getResources().getColor(R.color.Costco_Red, getActivity().getTheme()));
                renewMembership.setTextColor(getResources().getColor(R.color.TextColor_White, getActivity().getTheme()));
                expiredMessage.setText(R.string.membership_expired);
            }

        } else {
            expire_membership.setVisibility(View.GONE);
        }

        setViewPagerToggle();
        String userFullName = card.getFirstName() + " " + card.getLastName();
        memCardName.setText(userFullName);
        memCardName.setContentDescription(userFullName);

        setBusinessAndLicense();

        // The expiry lines show only when DateUtils yields a non-empty date. The formatted date is
        // computed twice, once for the test and once for the text.
        if (!StringExt.isNullOrEmpty(DateUtils.getExpirationDate(card.getExpirationDate()))) {
            //set Expiry date if it is not null
            expiresLine1.setVisibility(View.VISIBLE);
            expiresLine2.setVisibility(View.VISIBLE);
            expiresLine2.setText(DateUtils.getExpirationDate(card.getExpirationDate()));
        } else {
            expiresLine1.setVisibility(View.GONE);
            expiresLine2.setVisibility(View.GONE);
        }
        String since = getString(R.string.Since, DateUtils.getEnrollmentDate(card.getEnrollmentDate()));
        sinceLine.setText(since);
        sinceLine.setContentDescription(since);
        // The number is shown as text and also used as its accessibility description. It is then
        // saved to preferences, where each card loaded in the pager overwrites the previous one.
        memCardNumber.setText(card.getMemberCardNumber());
        memCardNumber.setContentDescription(card.getMemberCardNumber());
        //Saving the member card number in preferences to display it in more menu
        GeneralPreferences.getInstance().setMemberCardNumber(card.getMemberCardNumber());

        setCardTypeIconImage();

        //Hiding the expiry date for Employee cards
        if (card.getKindCode().equalsIgnoreCase(MemberCardType.AEMP.toString())) {
            // Runs after the expiry block above and overrides it, so employee-kind cards never
            // show the expiry lines.
            expiresLine1.setVisibility(View.GONE);
            expiresLine2.setVisibility(View.GONE);
        }

        // Draws the first QR code during loadUI; the refresh task started in onResume redraws it
        // later.
        setMembershipQRCode();

        if (card.isHasRewardEstimate()) {
            /*
             * Setting Visibility of Reward Layout
             */
            mem_rewards.setVisibility(View.VISIBLE);
            mem_rewards.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //view 2% tag
                    taggingViewMembership("view 2%");
                    // Drops the row's focus and touch-mode focusability before the activity slides
                    // up the rewards card.
                    mem_rewards.clearFocus();
                    mem_rewards.setFocusableInTouchMode(false);
                    ((MembershipCardActivity) getActivity()).slideUpCard(card, CardType.REWARDS);
                }
            });
        } else {
            mem_rewards.setVisibility(View.GONE);
        }

        // Checking for Employee and Setting the Employee/Family message
        if (card.getKindCode().equalsIgnoreCase(A_EMPLPYEE)) {
            empEmployee.setVisibility(View.VISIBLE);
            // On an employee card, household and added-member roles get the family text, and any
            // other role gets the employee text.
            if (card.getMemberRoleCode().equalsIgnoreCase(MEMBER_HOUSE_HOLDER)
                    || card.getMemberRoleCode().equalsIgnoreCase(MEMBER_ADDED)) {
                empEmployee.setText(getString(R.string.costco_wholesale_family));
            } else {
                empEmployee.setText(getString(R.string.costco_wholesale_employee));
            }

        } else {
            empEmployee.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the Base64 member picture, or loads the default image, scaled to the device height
     *
     * @param picture Base64 encoded member picture
     * @return scaled member image
     */
    private Bitmap loadImage(String picture) {
        int resPixels = MembershipCardUtils.getDeviceHeight(getContext());
        // Example: a 2000-pixel-high device gives 2000 * 550 / 2500 = 440, so the bitmap is 440 by
        // 440. Multiplying before dividing keeps integer precision.
        int scaledImageSize = (resPixels * STANDARD_IMAGE_HEIGHT) / STANDARD_DEVICE_HEIGHT;
        Bitmap bMap;
        if (!StringExt.isNullOrEmpty(picture)) {
            // A non-empty picture is Base64-decoded and the no-image label is hidden. Otherwise
            // the default account drawable is used and the label is shown.
            byte[] decodedString = Base64.decode(picture, Base64.DEFAULT);
            bMap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            no_image_text.setVisibility(View.GONE);
        } else {
            bMap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_account);
            no_image_text.setVisibility(View.VISIBLE);
        }
        // The result is always square, whatever the aspect ratio of the source.
        return Bitmap.createScaledBitmap(bMap, scaledImageSize, scaledImageSize, true);
    }

    /**
     * Generates the QR code image from the MemberShip Number
     */
    private void setMembershipQRCode() {
        if (card == null || getContext() == null) {
            return;
        }
        // The payload is the identifier, sub type, zero padding, card number and a dynamic token.
        // Example: a 9-character number gets 4 zeros, so its 13-character block is 0000 followed
        // by the number.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(APPLICATION_IDENTIFIER);
        stringBuilder.append(SUB_TYPE);
        // Left-pad the card number with zeros up to the maximum length
        if (card.getMemberCardNumber() != null && card.getMemberCardNumber().length() <= MAX_CARD_NUMBER_LENGTH) {
            for (int i = card.getMemberCardNumber().length(); i < MAX_CARD_NUMBER_LENGTH; i++) {
                stringBuilder.append(ZERO_PAD);
            }
        }

        // The QR image is replaced only when the card number is non-empty; otherwise the previous
        // image stays.
        if (!StringExt.isNullOrEmpty(card.getMemberCardNumber())) {
            // generateDynamicToken is called on every rebuild, so each minute's refresh can encode
            // a different token.
            stringBuilder.append(card.getMemberCardNumber()).append(MembershipCardUtils.generateDynamicToken(getContext()));

            Bitmap bitMap = MembershipCardUtils.encodeAsBitmap(getContext(),
                    stringBuilder.toString());
            qrCodeImage.setImageBitmap(bitMap);
        }
    }

    /**
     * Checking is expired
     **/
    private boolean isExpired(String expDate, boolean autoRenewal) {
        expCounter = MembershipCardUtils.getExpirationCounter(expDate); //how long from expired
        // Example: a counter of 20 without auto-renew returns true. With auto-renew the result is
        // false whatever the counter.
        if (expCounter <= 30 && !autoRenewal) {
            return true;
        }
        return false;
    }

    /**
     *
     * @return cardView
     */
    public CardView getCardView() {
        // Null until getViewElements has run in onViewCreated.
        return cardView;
    }

    private void setCardTypeIconImage() {
        //Setting the member image, or a default image if the member has none

        mem_picture.setImageBitmap(loadImage(card.getMemberImage()));
        //Checking Membership card Type and Setting the card Icon type
        if (card.getTierName().equalsIgnoreCase(MemberCardType.EXECUTIVE.toString())) {
            cardTypeImage.setImageResource(R.drawable.ic_executive_50);
        } else if (card.getTierName().equalsIgnoreCase(MemberCardType.BASIC.toString())
                && card.getKindCode().equalsIgnoreCase(MemberCardType.ABUS.toString())) {
            cardTypeImage.setImageResource(R.drawable.ic_business_50);
        } else {
            cardTypeImage.setImageResource(R.drawable.ic_goldstar_50);
        }

    }

    /**
     * Right and Left Arrow on the View
     */
    private void setViewPagerToggle() {
        // Example: with 3 cards, each arrow's visibility comes from the helper for this position.
        // With 1 card, both arrows are hidden.
        if (size > MULTI_CARDS) {
            if (MembershipCardUtils.showLeftArrow(size, position)) {
                leftNav.setVisibility(View.VISIBLE);
            } else {
                leftNav.setVisibility(View.GONE);
            }

            if (MembershipCardUtils.showRightArrow(size, position)) {
                rightNav.setVisibility(View.VISIBLE);
            } else {
                rightNav.setVisibility(View.GONE);
            }
        } else {
            leftNav.setVisibility(View.GONE);
            rightNav.setVisibility(View.GONE);
        }
    }

    private void setBusinessAndLicense() {
        if (!StringExt.isNullOrEmpty(card.getBusinessName())) {
            businessName.setVisibility(View.VISIBLE);
            businessName.setText(card.getBusinessName());
            // Licenses are read here from a new repository built on the Application, not through a
            // ViewModel.
            MemberShipRepository memberShipRepository = new MemberShipRepository(getActivity().getApplication());
            List<LicenseType> licenseTypes = memberShipRepository.getBusinessLicenses(card.getMemberCardNumber());
            if (null != licenseTypes && licenseTypes.size() > 0) {
                // Only the first license's category is shown, next to the count of all licenses.
                // Example: three licenses show the first category and 3.
                String licenseCategroy = licenseTypes.get(0).getLicenseCategory();
                resaleLicense.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //slideCard swipe card
                        taggingViewMembership("resale license info");
                        ((MembershipCardActivity) getActivity()).slideUpCard(card, CardType.RESALE);
                    }
                });
                resaleLicense.setVisibility(View.VISIBLE);
                businessLicense.setVisibility(View.VISIBLE);
                businessLicense.setText(licenseCategroy);
                businessLicenseNum.setVisibility(View.VISIBLE);
                businessLicenseNum.setText(Integer.toString(licenseTypes.size()));
            } else {
                resaleLicense.setVisibility(View.GONE);
                businessLicense.setVisibility(View.GONE);
                businessLicenseNum.setVisibility(View.GONE);
            }
        } else {
            // Without a business name, neither the business name nor the resale row is shown.
            resaleLicense.setVisibility(View.GONE);
            businessName.setVisibility(View.GONE);
        }
    }

    private void startRefreshQRCodeTask() {
        // Runs the task directly instead of posting it, so the first rebuild happens synchronously
        // inside onResume.
        mHandleTask.run();
    }

    private void stopRefreshQRCode() {
        // Cancels the queued repost, which breaks the refresh chain until the next onResume.
        mHandle.removeCallbacks(mHandleTask);
    }

    private Handler mHandle = new Handler();

    // Refreshes the QR code every INTERVAL milliseconds
    private Runnable mHandleTask = new Runnable() {
        @Override
        public void run() {
            setMembershipQRCode();
            // Each run reposts itself, forming a chain that continues until stopRefreshQRCode
            // removes it.
            mHandle.postDelayed(mHandleTask, INTERVAL);
        }
    };

    /**
     * @param tag info to pass off for tagging
     */
    private void taggingViewMembership(String tag) {
        // Example: the tag "renew membership" is sent as interactionname "view membership:renew
        // membership", with action interactionclick.
        Map taggingMap = new HashMap<>();
        taggingMap.put("action", "interactionclick");
        taggingMap.put("interactionname", "view membership:" + tag);
        AnalyticsManager.getInstance().trackCustomAction("interactionclick", taggingMap);
    }

    /**
     * Find the text views and other elements for set some values
     */
    private void getViewElements() {
        // Fills the view fields from the inflated layout; loadUI and the helpers it calls rely on
        // these lookups having run.
        cardTypeImage = view.findViewById(R.id.memcard_cardImage);
        renewMembership = view.findViewById(R.id.renew_membership);
        memCardName = view.findViewById(R.id.memcard_name);
        businessName = view.findViewById(R.id.business_name);
        resaleLicense = view.findViewById(R.id.resale_license);
        expiresLine1 = view.findViewById(R.id.memcard_expiresLine1);
        expiresLine2 = view.findViewById(R.id.memcard_expiresLine2);

        mem_picture = view.findViewById(R.id.memcard_picture);
        sinceLine = view.findViewById(R.id.memcard_sinceLine);
        memCardNumber = view.findViewById(R.id.memcard_memNumber);
        mem_rewards = view.findViewById(R.id.memcard_rewards);
        mem_rewards_statement = view.findViewById(R.id.memcard_viewRewards_statement);
        viewRewards = view.findViewById(R.id.memcard_viewRewards);
        cardView = view.findViewById(R.id.card_view_container);
        leftNav = view.findViewById(R.id.left_nav);
        rightNav = view.findViewById(R.id.right_nav);
        expire_membership = view.findViewById(R.id.expire_membership);
        expiredMessage = view.findViewById(R.id.expire_message);
        memcard_toolbar = view.findViewById(R.id.memcard_toolbar);
        qrCodeImage = view.findViewById(R.id.mem_QRCode_Image);
        layout_expired = view.findViewById(R.id.layout_expired);
        no_image_text = view.findViewById(R.id.no_image_text);
        empEmployee = view.findViewById(R.id.mem_employee_detail);
        businessLicense = view.findViewById(R.id.txt_resale_license);
        businessLicenseNum = view.findViewById(R.id.view_license_num);
    }
}

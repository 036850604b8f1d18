/*
 * Shows the reward balance, start date and last purchase date of one membership card, sets the
 * activity's action bar title, and opens the executive rewards web page from the view details
 * link. The card comes from newInstance through a static field, so every instance shows whichever
 * card was passed most recently. While its view exists the window's FLAG_SECURE is cleared;
 * onDestroy sets it again and restores the card title. The host activity must be a
 * MembershipCardActivity, since both title updates cast to it.
 */
package com.eldalix.app.android.digitalmembership;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.utils.DateUtils;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.vo.DigitalCardType;

/**
 * A {@link Fragment} subclass.
 *
 */
public class MembershipRewardsFragment extends Fragment {


    /**
     * Static, so every instance reads the card from the latest newInstance call rather than from
     * its own arguments.
     */
    private static DigitalCardType  cardInfo;


    public static MembershipRewardsFragment newInstance(DigitalCardType card) {

        cardInfo = card;
        return new MembershipRewardsFragment();
    }



    public MembershipRewardsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_membership_rewards, container, false);

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            // Clearing FLAG_SECURE allows screenshots and screen recording while the rewards view
            // is shown.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        loadRewardsInfo(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getActivity() != null) {
            // Restores the secure flag and the card title that the card screen uses once this
            // fragment goes away.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
            ((MembershipCardActivity) getActivity()).setActionBarTitle(getString(R.string.DigitalMembership_Card_title));
        }
    }


    /**
     * Fills the views from cardInfo; when the card, activity or context is missing, nothing is set
     * and the layout keeps its default content.
     */
    private void loadRewardsInfo(View v) {

        TextView rewardTitle =  v.findViewById(R.id.mem_reward_title);
        rewardTitle.setFocusable(true);
        rewardTitle.setFocusableInTouchMode(true);
        // Focus starts on the title and moves down to the amount, giving accessibility services a
        // defined reading order.
        rewardTitle.requestFocus();
        rewardTitle.setNextFocusDownId(R.id.mem_reward_amount);

        TextView rewardAmount = v.findViewById(R.id.mem_reward_amount);
        TextView lastPurchaseDate = v.findViewById(R.id.mem_reward_last_purchase_date);
        TextView mViewDetails = v.findViewById(R.id.mem_reward_view_details);
        TextView startDate = v.findViewById(R.id.mem_reward_start_date);
        String lastDate;
        String sDate;
        if(cardInfo!=null && getActivity()!=null && getContext()!=null) {

            // Both dates are reformatted by DateUtils; an empty result hides the matching line
            // instead of showing an empty label.
            lastDate = DateUtils.getSimpleMonthDayYear(cardInfo.getLastPurchaseDate());
            sDate = DateUtils.getSimpleMonthDayYear(cardInfo.getStartDate());

            rewardAmount.setText(cardInfo.getRewardBalance());

            if(!StringExt.isNullOrEmpty(sDate)) {
                String strSDate = getContext().getString(R.string.DigitalMembership_Rewards_Start_Date, sDate);
                startDate.setText(strSDate);
                startDate.setContentDescription(strSDate);
            } else {
                startDate.setVisibility(View.GONE);
            }

            if(!StringExt.isNullOrEmpty(lastDate)) {
                lastPurchaseDate.setVisibility(View.VISIBLE);
                String strDate = getContext().getString(R.string.DigitalMembership_Rewards_Last_Updated, lastDate);
                lastPurchaseDate.setText(strDate);
                lastPurchaseDate.setContentDescription(strDate);

            } else {

                lastPurchaseDate.setVisibility(View.GONE);
            }

            ((MembershipCardActivity) getActivity())
                    .setActionBarTitle(getString(R.string.DigitalMembership_Rewards_Bar_Title));

            mViewDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is the base site string formatted with the user's locale website
                    // suffix plus the executive rewards path, opened through MainActivity's browse
                    // intent.
                    String usaWebsite = getString(R.string.CostcoBaseUrl,
                            LocaleManager.get().getUserWebsiteSuffix());
                    usaWebsite += getString(R.string.Membership_EXECUTIVE_REWARDS);
                    Intent browserIntent = MainActivity.getBrowseIntent(getActivity(), usaWebsite);
                    startActivity(browserIntent);
                }
            });
        }
    }

}

/*
 * Shows membership cards in a ViewPager2 on a window flagged secure. It observes the view model's
 * card list and hands each non-empty list to the adapter, and tints the toolbar by the expiration
 * of the page being scrolled. slideUpCard toggles a back or rewards fragment over the card.
 * mShowingBack, which up, back and slideUpCard all read and reset, tracks whether that fragment is
 * showing. On each resume the window brightness is animated toward full when the system brightness
 * is below half, and the animation is cancelled on pause.
 */
package com.eldalix.app.android.ui.digitalmembership;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.eldalix.app.android.R;
import com.eldalix.app.ui.account.model.DigitalCardType;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.List;

import javax.inject.Inject;

public class MembershipCardActivity extends AppCompatActivity implements HasAndroidInjector {
    /**
     * 255 is the top of the 0–255 range of the system brightness setting; HALF_BRIGHTNESS comes to
     * 127 through integer division.
     */
    private static final int MAX_BRIGHTNESS = 255;
    private static final int HALF_BRIGHTNESS = MAX_BRIGHTNESS / 2;
    /**
     * Length of the brightness animation in milliseconds.
     */
    private static final int BRIGHTNESS_CHANGE_ANIM_DURATION = 2000;
    private MembershipCardViewModel viewModel;
    /**
     * True while a slid-up fragment is on the back stack; up, back and a second slideUpCard pop it
     * and reset the flag.
     */
    private boolean mShowingBack;
    private ViewPager2 viewPager;
    private MembershipCardViewPagerAdapter adapter;
    private ValueAnimator animator;
    /**
     * The last non-empty list from the observer; the page-scroll callback indexes into it by page
     * position.
     */
    private List<DigitalCardType> currentCards;

    public static Intent getIntent(Context context) {
        return new Intent(context, MembershipCardActivity.class);
    }

    @Inject
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_membership);

        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(MembershipCardViewModel.class);

        // Called before any card data is read from the view model.
        viewModel.init();

        // FLAG_SECURE keeps the card out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        Toolbar toolbar = findViewById(R.id.dmc_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        viewPager = findViewById(R.id.viewpager);
        // Stops the pager from saving and restoring its own state with the view hierarchy.
        viewPager.setSaveFromParentEnabled(false);
        adapter = new MembershipCardViewPagerAdapter(getSupportFragmentManager(), getLifecycle());

        viewModel.getAllCards().observe(this, new Observer<List<DigitalCardType>>() {
            @Override
            public void onChanged(@Nullable List<DigitalCardType> digitalCardTypes) {
                // A null or empty update is ignored, so the adapter keeps the previous cards.
                if (digitalCardTypes != null && digitalCardTypes.size() > 0) {
                    currentCards = digitalCardTypes;
                    adapter.setCards(digitalCardTypes);
                }
            }
        });


        final List<DigitalCardType> cardTypes =
                viewModel.getMembershipCards();

        // The adapter and the scroll callback are attached only when getMembershipCards returns
        // cards at this moment; a later LiveData update alone does not attach them.
        if (cardTypes != null && cardTypes.size() > 0) {
            viewPager.setAdapter(adapter);
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // Toolbar colour follows the page at position i in the card list last given to
                    // the adapter: red when getExpiredType returns 2, blue otherwise.
                    if(MembershipCardUtils.getExpiredType(currentCards.get(i).getExpirationDate()) ==2 )
                        toolbar.setBackground(new ColorDrawable(getColor(R.color.Costco_Red)));
                    else
                        toolbar.setBackground(new ColorDrawable(getColor(R.color.Blue_Primary)));
                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if(itemId == android.R.id.home) {
            // With a slid-up fragment showing, up only pops it; otherwise it closes the activity.
            if (mShowingBack) {
                getSupportFragmentManager().popBackStack();
                mShowingBack = false;

            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Works as a toggle. If a fragment is already showing, brightness is set back to maximum, the
     * fragment is popped and the method returns. Otherwise the flag is set and the new fragment
     * slides in: RESALE into the business container, REWARDS into the main container. The fragment
     * is built before the toggle check, so it is created even when it is only popped.
     */
    protected void slideUpCard(DigitalCardType card, CardType cardType) {
        Fragment newFragment = null;
        if (cardType == CardType.REWARDS) {
            newFragment = MembershipRewardsFragment.newInstance(card);
        } else {
            // Every type other than REWARDS gets the back fragment, built from the business
            // licenses for this card's member number.
            newFragment = MembershipCardBackFragment.Companion.newInstance(viewModel.getBusinessLicenseList(card.getMemberCardNumber()));
        }

        if (mShowingBack) {
            setScreenBrightness(MAX_BRIGHTNESS);
            getSupportFragmentManager().popBackStack();
            mShowingBack = false;
            return;
        } else {
            mShowingBack = true;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (cardType == CardType.RESALE) {
            MembershipCardUtils.slideUpCard(fragmentManager, newFragment, R.id.resale_business_container);
        }
        if (cardType == CardType.REWARDS) {
            MembershipCardUtils.slideUpCard(fragmentManager, newFragment, R.id.dmc_fragment_container);
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * Reads the system brightness (0–255) and animates only when it is below 127. For example, a
     * system value of 80 animates the window brightness from about 0.31 to pValue/255, which is
     * 1.0 for MAX_BRIGHTNESS, over two seconds. A value of 200 changes nothing. A missing setting
     * is logged and skipped.
     */
    public void setScreenBrightness(float pValue) {
        try {
            float curBrightnessValue = android.provider.Settings.System.getInt(
                    getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);

            if(curBrightnessValue < (HALF_BRIGHTNESS)) {
                animateBrightnessChange(curBrightnessValue, pValue);
            }
        } catch (Settings.SettingNotFoundException e) {
            Log.e("Screen Brightness", "error changing screen brightness");
            e.printStackTrace();
        }
    }

    private void animateBrightnessChange(float curBrightnessValue, float pValue) {
        // Equal start and end values need no animation.
        if(curBrightnessValue == pValue) {
            return;
        }

        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        MembershipCardActivity activity = this;
        // Window brightness is a 0–1 fraction, so both ends are divided by 255.
        animator = ValueAnimator.ofFloat(curBrightnessValue / MAX_BRIGHTNESS, pValue / MAX_BRIGHTNESS);
        animator.setDuration(BRIGHTNESS_CHANGE_ANIM_DURATION);
        animator.addUpdateListener(animation -> {
            float value = Float.valueOf(animation.getAnimatedValue().toString());
            lp.screenBrightness = value;
            // The new brightness only takes effect once the attributes are set on the window
            // again, so this happens on every frame.
            activity.getWindow().setAttributes(lp);
        });
        animator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, since the user may have changed the system brightness while
        // away.
        setScreenBrightness(MAX_BRIGHTNESS);
    }

    @Override
    protected void onPause() {
        // Cancelling leaves the window brightness at the last animated value; clearing the field
        // lets the next onResume start a fresh animator.
        if(this.animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back mirrors up: it first pops a slid-up fragment before leaving the activity.
        if (mShowingBack) {
            getSupportFragmentManager().popBackStack();
            mShowingBack = false;
        } else {
            super.onBackPressed();
        }
    }

}

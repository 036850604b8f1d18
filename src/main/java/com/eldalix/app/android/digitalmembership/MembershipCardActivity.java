/*
 * Shows the member's digital cards in a ViewPager inside a window that blocks screenshots, and
 * tints the action bar by each card's expiry as pages scroll. Cards come from two places: a direct
 * database read in onCreate, which installs the pager and its scroll listener, and the view
 * model's LiveData, which feeds later non-empty lists to the pager adapter and to currentCards.
 * slideUpCard and the home and back handlers share mShowingBack to switch between the card front
 * and a back or rewards fragment. On resume, and when slideUpCard dismisses a shown back view, a
 * dim screen is animated toward full brightness.
 */
package com.eldalix.app.android.digitalmembership;

import android.animation.ValueAnimator;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.WindowManager;

import com.eldalix.app.android.R;
import com.eldalix.app.android.db.CostcoDb;
import com.eldalix.app.android.vo.DigitalCardType;
import com.raizlabs.android.coreutils.logging.Logger;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.List;

import javax.inject.Inject;

/**
 * This shows a View Pager with membership cards.
 * A card can slide up to show the back of the member card or the rewards view.
 */
public class MembershipCardActivity extends AppCompatActivity implements HasSupportFragmentInjector {

    private MembershipFragmtPagerAdapter mFragmentCardAdapter;
    private MembershipCardTransformer mFragmentCardShadowTransformer;
    /**
     * True while a back or rewards fragment is shown over the card. Home, back and slideUpCard
     * each pop the back stack and clear this flag before doing anything else.
     */
    private boolean mShowingBack;

    ViewPagerAdapter adapter;
    private MembershipCardViewModel viewModel;
    private ValueAnimator animator;
    private ViewPager viewPager;
    /**
     * The cards the pager last received. The database read sets it first, then each non-empty
     * LiveData emission replaces it. The scroll listener reads it to pick the bar color.
     */
    private List<DigitalCardType> currentCards;
    private static final int BRIGHTNESS_CHANGE_ANIM_DURATION = 2000; //milli seconds

    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    public static Intent getIntent(Context context) {
        return new Intent(context, MembershipCardActivity.class);
    }

    /**
     * Top of the system brightness scale. HALF_BRIGHTNESS works out to 127 after integer division,
     * and only a screen below that level gets brightened.
     */
    private static final int MAX_BRIGHTNESS = 255;
    private static final int HALF_BRIGHTNESS = MAX_BRIGHTNESS/2;

    @Override 
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_digital_membership);

        // The view model is scoped to this activity, so it survives configuration changes.
        // viewModelFactory must already be injected when this line runs.
        viewModel =  new ViewModelProvider(this, viewModelFactory).get(MembershipCardViewModel.class);
        viewModel.init();
        // FLAG_SECURE keeps the card contents out of screenshots, screen recordings and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0);

        viewPager = findViewById(R.id.viewpager);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        // A null or empty emission is ignored, so the pager keeps showing the cards it already
        // has.
        viewModel.getAllCards().observe(this, new Observer<List<DigitalCardType>>() {
            @Override
            public void onChanged(@Nullable List<DigitalCardType> digitalCard) {
                if(digitalCard!=null && digitalCard.size()>0){
                    currentCards = digitalCard;
                    adapter.setCards(digitalCard);
                }
            }
        });

        // This read runs on the calling thread. If it returns no cards, the pager gets no adapter
        // and no scroll listener here, and later cards from the observer only reach the adapter
        // object.
        CostcoDb db = CostcoDb.getDatabase(this);
        final List<DigitalCardType> cardTypes=db.digitalCardTypeDao().getCard();;

        if(cardTypes!=null && cardTypes.size()>0){
            mFragmentCardAdapter = new MembershipFragmtPagerAdapter(getSupportFragmentManager(),cardTypes);
            currentCards = cardTypes;
            // The pager shows ViewPagerAdapter, which is filled by the observer. currentCards is
            // seeded from the database so bar coloring works even before LiveData emits.
            viewPager.setAdapter(adapter);
            viewPager.setPageTransformer(false, mFragmentCardShadowTransformer);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                    // The field is read once, so the bounds check and the lookup use the same
                    // list. The check skips the color update when the page index falls outside it.
                    List<DigitalCardType> cards = currentCards;
                    if(cards!=null && i < cards.size()){
                        // i is the left page during a scroll, read from the cards most recently
                        // shown in the pager. An expired type of 2 paints the bar red; any other
                        // value paints it blue.
                        int expType =MembershipCardUtils.getExpiredType(cards.get(i).getExpirationDate());
                        // 2: expired card
                        if(expType == 2)
                            setActionBarColor(getColor(R.color.Costco_Red));
                        else
                            setActionBarColor(getColor(R.color.Blue_Primary));

                    }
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
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home behaves like back: it first dismisses a shown back view and only finishes
                // the activity when none is showing.
                if (mShowingBack) {
                    getSupportFragmentManager().popBackStack();
                    mShowingBack = false;
                }
                else {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Toggles the back view. First call, with REWARDS: the flag is set and a rewards fragment is
     * placed in activity_memcard_container, tagged "REWARDS". Second call, whatever the type: the
     * fragment is popped, brightness is aimed at 255 and the flag is cleared.
     */
    protected void slideUpCard(DigitalCardType currentCardType, CardType cardType) {
        Fragment cardBackFragment = null;

        // Any type other than REWARDS, such as RESALE, gets the plain card back fragment.
        if (cardType == CardType.REWARDS) {
            cardBackFragment = MembershipRewardsFragment.newInstance(currentCardType);
        } else {
            cardBackFragment = MembershipCardBackFragment.newInstance(currentCardType);
        }

        // The fragment built above is discarded in this branch; a second call only closes the view
        // that is already open.
        if (mShowingBack) {
            setScreenBrightness(MAX_BRIGHTNESS);
            getSupportFragmentManager().popBackStack();
            mShowingBack = false;
            return;
        } else {
            mShowingBack = true;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Each type uses its own container, and its enum name serves as the fragment tag, "RESALE"
        // or "REWARDS".
        if (cardType == CardType.RESALE) {
            MembershipCardUtils.slideUpCard(fragmentManager, cardBackFragment,
                    CardType.RESALE.toString(), R.id.resale_business_container);
        }

        if (cardType == CardType.REWARDS) {
            MembershipCardUtils.slideUpCard(fragmentManager, cardBackFragment,
                    CardType.REWARDS.toString(), R.id.activity_memcard_container);
        }
    }

    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingAndroidInjector;
    }

    /**
     * Also enables the home button, so setting a title leaves the up action usable.
     */
    public void setActionBarTitle( String title){
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    public void setActionBarColor(int color){
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * Reads the system brightness, which is on the 0–255 scale, and animates the window only when
     * it is below 127. For example, a system value of 40 with a target of 255 animates from about
     * 0.157 to 1.0 over 2 seconds. At 127 or above nothing changes. If the setting is missing, the
     * error is logged and brightness stays as it is.
     */
    public void setScreenBrightness(float endingBrightness){

        try {
            float curBrightnessValue = android.provider.Settings.System.getInt(
                    getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
            if(curBrightnessValue<HALF_BRIGHTNESS){
                animateBrightnessChange(curBrightnessValue, endingBrightness);
            }
        } catch (Settings.SettingNotFoundException e) {
            Logger.e("Screen Brightness","error changing screen brightness");
            e.printStackTrace();
        }
    }

    /**
     * Both values are divided by 255 because window screenBrightness takes a fraction from 0 to 1.
     * The same attributes object is updated and reapplied on every frame, with the animated value
     * parsed back from its string form.
     */
    private void animateBrightnessChange(float startingBrightness, float endingBrightness) {

        if(startingBrightness==endingBrightness){
            return;
        }

        final android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        animator = ValueAnimator.ofFloat(startingBrightness/MAX_BRIGHTNESS, endingBrightness/MAX_BRIGHTNESS);
        animator.setDuration(BRIGHTNESS_CHANGE_ANIM_DURATION);
        animator.addUpdateListener(animation -> {

            lp.screenBrightness = Float.valueOf( animation.getAnimatedValue().toString());
            getWindow().setAttributes(lp);
        });
        animator.start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the activity returns to the foreground, so a dim screen is brightened
        // again for scanning the card.
        setScreenBrightness(MAX_BRIGHTNESS);
    }

    @Override
    protected void onPause() {

        // Cancelling stops the update listener from writing window attributes after pause. Nulling
        // the field drops the finished animator.
        if(animator!=null){
            animator.cancel();
            animator=null;
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back closes a shown back view first; only when none is showing does the default back
        // handling run.
        if (mShowingBack) {
            getSupportFragmentManager().popBackStack();
            mShowingBack = false;
        }
        else {
            super.onBackPressed();
        }
    }
}

/*
 * Hosts the warehouse offers screen as a fragment stack whose root and top fragment are picked
 * from the offer manager's current offer state. getStateAppropriateFragment maps the state value,
 * together with network status, to a progress, list, no-offers, download-error or no-connection
 * fragment. The state listener calls that mapping again on every change and swaps the top
 * fragment. The listener is added in onResume and removed in onPause, and currentlyShownOfferState
 * keeps the last state shown so onResume can replay a change missed while paused; that value is
 * saved and restored across recreation. Intent extras supply a keyword and an optional
 * shopping-list item id, and deep-link launches also start the main screen.
 */
package com.eldalix.app.android.ui.saving.offers;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.ui.saving.offers.fragments.NoConnectionFragment;
import com.eldalix.app.android.ui.saving.offers.fragments.NoOffersFragment;
import com.eldalix.app.android.ui.saving.offers.fragments.OfferDownloadErrorFragment;
import com.eldalix.app.android.ui.saving.offers.fragments.OffersLoadingProgressFragment;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.ui.util.NetworkUtil;
import com.raizlabs.fragments.ActionBarDelegate;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

@AndroidEntryPoint(BaseActivity.class)
public class WarehouseOffersActivity extends Hilt_WarehouseOffersActivity
        implements WarehouseOffersFragment.WarehouseOffersListener, ActionBarDelegate, OffersLoaderListener {
    //
    //  constants
    //

    public static final String          INTENT_KEYWORD = "WarehouseOffersActivity:Keyword";
    /**
     * Bundle key under which currentlyShownOfferState is saved and restored.
     */
    private static final String         OFFER_STATE_CURRENTLY_SHOWN = "WarehouseOffersActivity:OFFER_STATE_CURRENTLY_SHOWN";
    private static final String         OFFER_TERMS_DIALOG_FRAGMENT_TAG = "OfferTermsDialogFragment";

    //
    //  injected
    //

    @Inject
    GeneralPreferences generalPreferences;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    CompletedAppOptionsProvider completedAppOptionsProvider;
    @Inject
    OfferManager        offerManager;
    @Inject
    ConfigManager       configManager;
    @Inject
    NetworkUtil networkUtil;


    /**
     * Starts at 100, which getStateAppropriateFragment maps to the progress fragment; onCreate,
     * getStateAppropriateFragment, onPause and onResume all overwrite it.
     */
    private int                         currentlyShownOfferState = 100;

    //
    //  private
    //

    @NonNull
    private OfferState.OfferStateListener mOfferStateListener = new OfferState.OfferStateListener()
    {
        // Replaces the fragment under the top tag with a fresh one for the current state, fading
        // between them, then stores newState, overwriting what getStateAppropriateFragment just
        // recorded.
        @Override
        public void onStateChanged(final int newState)
        {
            replaceFragment(getTopTag(),
                            getStateAppropriateFragment(),
                            android.R.anim.fade_in,
                            android.R.anim.fade_out);

            currentlyShownOfferState = newState;
        }

        // Progress updates are ignored by this activity.
        @Override
        public void onProgressChanged(long currProgress,
                                      long maxProgress)
        {
        }
    };

    /**
     * The root comes from the same state mapping, so opening the screen while the state is already
     * 200 shows the offers list straight away.
     */
    @Override
    protected Fragment createRootFragment()
    {
        return getStateAppropriateFragment();
    }

    @Override
    public void dismissOffersList()
    {
        finish();
    }

    private String getKeyword()
    {
        return getIntent().getStringExtra(INTENT_KEYWORD);
    }

    private String getShoppingItemSaleDate()
    {
        return getIntent().getStringExtra("WarehouseOffersActivity:ShoppingListItemDate");
    }

    @Override
    protected int getFragmentStackContainerID()
    {
        return R.id.container;
    }

    private long getShoppingListItemId()
    {
        // Returns -1 when no item id was passed, which isFilteredView treats as the unfiltered
        // list.
        return getIntent().getLongExtra("WarehouseOffersActivity:ShoppingListItemId", -1);
    }

    private Fragment getStateAppropriateFragment()
    {
        OfferState offerState = offerManager.getOfferState();

        // Records the state before any branch is taken, so even the no-connection case updates the
        // shown state.
        currentlyShownOfferState = offerState.getCurrentState();

        final boolean networkIsConnected = networkUtil.isNetworkConnected();
        // Only states 80 and 400 are replaced when offline: 400 offline gives the no-connection
        // fragment, 400 online gives the download-error fragment, and 200 offline still shows the
        // list.
        final boolean showNoInternetFragment = (currentlyShownOfferState == 80 ||
                currentlyShownOfferState == 400) && !networkIsConnected;

        if (showNoInternetFragment)
        {
            NoConnectionFragment noConnectionFragment = NoConnectionFragment.newInstance(null);

            // Reported every time this branch is chosen, including each state change that happens
            // while offline.
            analyticsManager.reportNoInternetError("No Internet Connection | Costco Mobile app cannot connect to the internet");

            return noConnectionFragment;
        }

        switch (offerState.getCurrentState())
        {
            case 50:
            case 100:
                return OffersLoadingProgressFragment.newInstance();

            case 200:
                // Passes the item id (-1 when unfiltered), the keyword and an empty string as the
                // third argument.
                return WarehouseOffersFragment.newInstance(getShoppingListItemId(), getKeyword(), "");

            case 80:
                return NoOffersFragment.newInstance();

            case 400:
                return OfferDownloadErrorFragment.newInstance();
        }

        // Any state value other than 50, 100, 200, 80 and 400 yields null.
        return null;
    }

    private boolean isFilteredView()
    {
        return getShoppingListItemId() != -1;
    }

    @Override
    public void hideActionBar()
    {
        hideActionBarOnUIThread();
    }

    /**
     * A null scheme, as with an in-app launch, skips the check; only a scheme equal to the US or
     * CA deep-link string reopens the main screen, using an intent from ContextExt.bringToFront.
     */
    private void launchMainIfNecessary()
    {
        Intent intent = getIntent();
        String scheme = intent.getScheme();

        if(scheme != null) {
            if (scheme.equals(getResources().getString(R.string.DeepLink_Scheme_US)) ||
                    scheme.equals(getResources().getString(R.string.DeepLink_Scheme_CA))) {
                startActivity(ContextExt.bringToFront(this, MainActivity.class));
            }
        }
    }

    /**
     * Same scheme test as launchMainIfNecessary, but it starts the main screen with a plain intent
     * and is called from onCreate.
     */
    private void loadLaunchIfNecessary()
    {
        Intent intent = getIntent();
        String scheme = intent.getScheme();

        if(scheme != null) {
            if (scheme.equals(getResources().getString(R.string.DeepLink_Scheme_US)) ||
                    scheme.equals(getResources().getString(R.string.DeepLink_Scheme_CA))) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                startActivity(mainIntent);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // When popFragment returns false the activity itself is left, after reopening the main
        // screen for deep-link launches.
        if(!popFragment()){
            launchMainIfNecessary();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // savedInstanceState is not checked here, so a recreated deep-link activity starts the
        // main screen again.
        loadLaunchIfNecessary();

        if(getSupportActionBar() != null) {
            setShowBack();
            if (isFilteredView()) {
                setTitle(getString(R.string.ActionBar_RelatedOffers));
            }
            // Applied after the related-offers title, so "online" wins when both hold;
            // Objects.equals also copes with a missing keyword.
            if (Objects.equals(getKeyword(),"online")) {
                setTitle(R.string.NavMenuItem_OnlineOffers_Title);
            }
        }

        if (savedInstanceState != null)
        {
            // Restoring the saved value lets onResume compare against the state shown before
            // recreation instead of the default 100.
            currentlyShownOfferState = savedInstanceState.getInt(OFFER_STATE_CURRENTLY_SHOWN);
        }

        // Runs on every create, recreation included.
        generalPreferences.updateCountForOffersOpenWithHomeWarehouse();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        //
        //  Respond to the action bar's Up/Home button
        //
        if (item.getItemId() == android.R.id.home)
        {
            // Up behaves like back when the stack cannot pop, but finishes directly instead of
            // calling the default back handling.
            if(!popFragment()){
                launchMainIfNecessary();
                finish();}
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        final OfferState offerState = offerManager.getOfferState();

        if (offerState != null)
        {
            currentlyShownOfferState = offerState.getCurrentState();
            // While paused, state changes are not delivered; onResume detects them by comparing
            // states.
            offerState.removeListener(mOfferStateListener);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs before the state is read, so the comparison below sees whatever state this call
        // leaves.
        offerManager.validateIfHasExistingOfferBook();

        final OfferState offerState = offerManager.getOfferState();

        if (offerState != null)
        {
            offerState.addListener(mOfferStateListener);

            // Example: paused while in state 100, the download then reaches 200; on resume the
            // values differ and the listener swaps in the list.
            if (currentlyShownOfferState != offerState.getCurrentState())
            {
                currentlyShownOfferState = offerState.getCurrentState();
                mOfferStateListener.onStateChanged(offerState.getCurrentState());
            }
        }

        // Starts a remote config update on every resume, using the URL from the app options.
        configManager.startRemoteUpdate(completedAppOptionsProvider.getConfigUrl());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putInt(OFFER_STATE_CURRENTLY_SHOWN, currentlyShownOfferState);
    }

    @Override
    public void setActionBarBackground(@DrawableRes int backgroundID)
    {
        // The drawable is looked up even when there is no action bar to apply it to.
        final Drawable drawable = ContextCompat.getDrawable(this, backgroundID);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void showActionBar()
    {
        showActionBarOnUIThread();
    }

    @Override
    public void showTermsDialog()
    {
        final List<OfferBook> books = offerManager.getValidCouponBooks(getKeyword());

        OfferTermsDialogFragment dialog;

        // Two or more books, or the force flag, show the general terms dialog; exactly one book
        // shows that book's terms. With the flag off the list must hold at least one book, because
        // get(0) is read.
        if (books.size() > 1 || completedAppOptionsProvider.shouldForceMultipleBooksDisplay())
        {
            dialog = OfferTermsDialogFragment.newInstance();
        }
        else
        {
            dialog = OfferTermsDialogFragment.newInstance(books.get(0).getId());
        }

        dialog.show(getSupportFragmentManager(), OFFER_TERMS_DIALOG_FRAGMENT_TAG);
    }
}

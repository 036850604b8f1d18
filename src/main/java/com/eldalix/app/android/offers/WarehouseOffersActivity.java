/*
 * Hosts the offers screen and keeps its single root fragment in step with the state held by
 * OfferManager's OfferState. getStateAppropriateFragment turns the current state code, together
 * with network connectivity, into a loading, list, error, no-offers or no-connection fragment. It
 * runs when the root fragment is created and again from mOfferStateListener on each state change.
 * The listener is registered in onResume and removed in onPause, and currentlyShownOfferState
 * records the last state drawn, so onResume can redraw if the state moved while paused; that field
 * also survives recreation through the saved-instance bundle. When launched with a deep-link
 * scheme, the activity also starts MainActivity at launch and again when leaving from the root
 * fragment.
 */
package com.eldalix.app.android.offers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;

import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseActivity;
import com.eldalix.app.android.config.AppOptionsProvider;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.offers.fragments.NoConnectionFragment;
import com.eldalix.app.android.offers.fragments.NoOffersFragment;
import com.eldalix.app.android.offers.fragments.OfferDownloadErrorFragment;
import com.eldalix.app.android.offers.fragments.OffersLoadingProgressFragment;
import com.eldalix.app.android.settings.PrettyPleaseActivity;
import com.eldalix.app.android.shoppinglist.model.Offer;
import com.eldalix.app.android.shoppinglist.model.OfferBook;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.raizlabs.fragments.ActionBarDelegate;
import com.raizlabs.network.ConnectionUtils;

import java.util.List;
import java.util.Objects;

public class WarehouseOffersActivity extends BaseActivity
    implements OffersLoaderListener, WarehouseOffersFragment.WarehouseOffersListener, ActionBarDelegate
{
    private static final String OFFER_TERMS_DIALOG_FRAGMENT_TAG = "OfferTermsDialogFragment";
    /**
     * Extra holding a shopping-list item id; when it is present the screen counts as filtered and
     * gets the related-offers title.
     */
    static final String INTENT_SHOPPINGLIST_ITEM_ID =
        "WarehouseOffersActivity:ShoppingListItemId";
    private static final String OFFER_STATE_CURRENTLY_SHOWN =
        "WarehouseOffersActivity:OFFER_STATE_CURRENTLY_SHOWN";
    public static final String INTENT_KEYWORD = "WarehouseOffersActivity:Keyword";
    /**
     * The state the UI was last built for; onResume compares it with the live state, and it is
     * written to and read from the instance bundle under OFFER_STATE_CURRENTLY_SHOWN.
     */
    private int currentlyShownOfferState = 100;
    private static final int WHAT_STARTS_PRETTY_PLEASE_ACTIVITY = 100;

    public static Intent getRelatedShoppingListIntent(Context context, long shoppingItemId)
    {
        Intent intent = new Intent(context, WarehouseOffersActivity.class);
        intent.putExtra(INTENT_SHOPPINGLIST_ITEM_ID, shoppingItemId);
        return intent;
    }

    private long getShoppingListItemId()
    {
        // -1 is returned when the extra is absent, which isFilteredView treats as the unfiltered
        // view.
        return getIntent().getLongExtra(INTENT_SHOPPINGLIST_ITEM_ID, -1);
    }

    private String getKeyword()
    {
        return getIntent().getStringExtra(INTENT_KEYWORD);
    }

    private boolean isFilteredView()
    {
        return getShoppingListItemId() != -1;
    }

    @Override
    protected int getFragmentStackContainerID()
    {
        return R.id.container;
    }

    /**
     * Also stores the state it reads into currentlyShownOfferState, so every caller that rebuilds
     * the fragment keeps that field current. Any state code not handled by the switch leaves
     * fragment null, and null is returned.
     */
    private Fragment getStateAppropriateFragment()
    {
        OfferState offerState = OfferManager.getInstance().getOfferState();
        currentlyShownOfferState = offerState.getCurrentState();
        Fragment fragment = null;
        boolean isNetworkConnected = ConnectionUtils.isNetworkConnected(this);

        //In the states 80 and 400, show the no-connection screen while offline.
        if ((currentlyShownOfferState == 80 ||
            currentlyShownOfferState == 400) && !isNetworkConnected)
        {
            // Example: state 400 while offline gives this screen; the same state while online
            // falls through to the download-error fragment below.
            fragment = NoConnectionFragment.newInstance(null);
        }
        else
        {
            switch (offerState.getCurrentState())
            {
                // States 50 and 100 share the loading fragment.
                case 50:
                case 100:
                    fragment = OffersLoadingProgressFragment.newInstance();
                    break;
                case 200:
                    // Only the list fragment receives the item id and keyword, so filtering and
                    // the keyword take effect inside the list itself.
                    fragment = WarehouseOffersFragment.newInstance(getShoppingListItemId(), getKeyword());
                    break;
                case 400:
                    fragment = OfferDownloadErrorFragment.newInstance();
                    break;
                case 80:
                    return NoOffersFragment.newInstance();
            }
        }
        return fragment;
    }

    @Override
    protected Fragment createRootFragment()
    {
        return getStateAppropriateFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Runs before the action bar setup, so a deep-link launch starts MainActivity first; this
        // activity still goes on to build its own screen.
        loadLaunchIfNecessary();

        if (getSupportActionBar() != null)
        {
            setShowBack();
            if (isFilteredView())
            {
                setTitle(getString(R.string.ActionBar_RelatedOffers));
            }
            // Set after the related-offers title, so the online keyword's title wins when both
            // apply.
            if (Objects.equals(getKeyword(), Offer.KEYWORD_ONLINE))
            {
                setTitle(R.string.NavMenuItem_OnlineOffers_Title);
            }
        }
        if (savedInstanceState != null)
        {
            // Restoring the last drawn state means onResume only redraws when the live state
            // differs from what was shown before recreation.
            currentlyShownOfferState = savedInstanceState.getInt(OFFER_STATE_CURRENTLY_SHOWN);
        }

        GeneralPreferences.getInstance().updateCountForOffersOpenWithHomeWarehouse();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(OFFER_STATE_CURRENTLY_SHOWN, currentlyShownOfferState);
    }

    /**
     * Uses the same test as loadLaunchIfNecessary: the intent's scheme must equal one of the two
     * deep-link scheme strings. On a match, MainActivity's bringToFront intent is started, so that
     * leaving this screen shows MainActivity.
     */
    private void launchMainIfNecessary()
    {
        String scheme = getIntent().getScheme();
        if (scheme != null && (scheme.equals(getResources().getString(R.string.DeepLink_Scheme_US)) || scheme.equals(getResources().getString(R.string.DeepLink_Scheme_CA))))
        {
            Intent mainIntent = MainActivity.bringToFront(this);
            startActivity(mainIntent);
        }
    }

    /**
     * Same scheme test as launchMainIfNecessary, but it starts a plain MainActivity intent;
     * onCreate is its only caller.
     */
    private void loadLaunchIfNecessary()
    {
        String scheme = getIntent().getScheme();
        if (scheme != null && (scheme.equals(getResources().getString(R.string.DeepLink_Scheme_US)) || scheme.equals(getResources().getString(R.string.DeepLink_Scheme_CA))))
        {
            Intent deepLinkIntent = new Intent(this, MainActivity.class);
            startActivity(deepLinkIntent);
        }
    }

    @Override
    public void onBackPressed()
    {
        // popFragment returning false means there was nothing to pop, and only then does back
        // leave the activity.
        if (!popFragment())
        {
            launchMainIfNecessary();
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Up behaves like back, except that it calls finish directly.
                if (!popFragment())
                {
                    launchMainIfNecessary();
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Progress updates are ignored. Each state change replaces the fragment on top of the stack
     * with the one for the new state, using a fade.
     */
    private OfferState.OfferStateListener mOfferStateListener = new OfferState
        .OfferStateListener()
    {
        @Override
        public void onProgressChanged(long bytesDownloaded, long totalBytes)
        {

        }

        @Override
        public void onStateChanged(int changedTo)
        {
            String currentTag = getTopTag();
            replaceFragment(currentTag, getStateAppropriateFragment(), android.R.anim.fade_in, android.R.anim.fade_out);
            currentlyShownOfferState = changedTo;
        }
    };

    /**
     * The PrettyPleaseActivity check runs from a posted message, so it happens on a later pass of
     * this thread's message queue rather than inside onResume.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            switch (msg.what)
            {
                case WHAT_STARTS_PRETTY_PLEASE_ACTIVITY:
                    PrettyPleaseActivity.checkAndShowThis(WarehouseOffersActivity.this);
                    break;
            }
        }
    };

    @Override
    protected void onResume()
    {
        super.onResume();

        OfferManager.getInstance().validateIfHasExistingOfferBook();

        OfferState offerState = OfferManager.getInstance().getOfferState();
        if(offerState != null)
        {
            // Registered only while resumed; onPause removes it, so this listener cannot swap
            // fragments while the activity is paused.
            offerState.addListener(mOfferStateListener);
            // If the state moved while paused, or differs from the restored value, the listener is
            // called by hand to redraw for the current state.
            if(currentlyShownOfferState != offerState.getCurrentState())
            {
                currentlyShownOfferState = offerState.getCurrentState();
                mOfferStateListener.onStateChanged(offerState.getCurrentState());
            }
        }

        ConfigManager.getInstance().startRemoteUpdate(AppOptionsProvider.getProvider().getConfigUrl());

        handler.sendEmptyMessage(WHAT_STARTS_PRETTY_PLEASE_ACTIVITY);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        OfferState offerState = OfferManager.getInstance().getOfferState();
        if(offerState != null)
        {
            // Storing the state at pause time lets onResume detect a change that happened while
            // the listener was detached.
            currentlyShownOfferState = offerState.getCurrentState();
            offerState.removeListener(mOfferStateListener);
        }
    }

    @Override
    public void dismissOffersList()
    {
        finish();
    }

    @Override
    public void showTermsDialog()
    {
        List<OfferBook> books = OfferManager.getInstance().getValidCouponBooks(getKeyword());
        // More than one valid book for the keyword, or the provider's force flag, opens the dialog
        // with no book id. Otherwise the dialog opens for the first book's id, which needs at
        // least one book in the list.
        if(books.size() > 1 || AppOptionsProvider.getProvider().shouldForceMultipleBooksDisplay())
        {
            OfferTermsDialogFragment.newInstance()
                .show(getSupportFragmentManager(), OFFER_TERMS_DIALOG_FRAGMENT_TAG);
        }
        else
        {
            OfferTermsDialogFragment.newInstance(books.get(0).getId())
                .show(getSupportFragmentManager(), OFFER_TERMS_DIALOG_FRAGMENT_TAG);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void hideActionBar()
    {
        this.hideActionBarOnUIThread();
    }

    @Override
    public void showActionBar()
    {
        this.showActionBarOnUIThread();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setActionBarBackground(int res)
    {
        // The drawable is loaded even when there is no action bar; it is only applied if one
        // exists.
        Drawable newBackground = getResources().getDrawable(res);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setBackgroundDrawable(newBackground);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to PrettyPleaseActivity.checkAndShowSystemSetting, with this
        // activity and a null last argument.
        PrettyPleaseActivity.checkAndShowSystemSetting(requestCode, resultCode, data, this, null);
    }
}

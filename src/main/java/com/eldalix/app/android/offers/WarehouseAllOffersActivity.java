/*
 * Hosts the warehouse offers list, optionally limited to one coupon book whose id travels as an
 * intent extra from getSpecificBookLaunchIntent. The id is read back twice: once when the root
 * fragment is built and again when the terms dialog opens. Each onResume posts a message to the
 * handler, which then asks PrettyPleaseActivity to check and show its prompt. Results from
 * launched activities go back to the same class. The fragment calls back through the listener
 * methods to close this screen or show the terms.
 */
package com.eldalix.app.android.offers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseActivity;
import com.eldalix.app.android.settings.PrettyPleaseActivity;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.raizlabs.android.coreutils.logging.Logger;

public class WarehouseAllOffersActivity extends BaseActivity implements WarehouseOffersFragment.WarehouseOffersListener {

    private static final String                   TAG                          = "WarehouseAllOffersActivity";
    /**
     * Package-private, so other classes in this package can read or write the coupon book extra
     * under the same key.
     */
    static final         String                   INTENT_BOOK_ID               = "WarehouseAllOffersActivity:BookId";
    private static final String                   OFFER_TERMS_DIALOG_FRAGMENT_TAG = "OfferTermsDialogFragment";

    @SuppressLint("HandlerLeak") private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the code sent from onResume is handled; any other message is ignored.
            if (msg.what == 100) {
                PrettyPleaseActivity.checkAndShowThis(WarehouseAllOffersActivity.this);
            }
        }
    };

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, WarehouseAllOffersActivity.class);
    }

    public static Intent getSpecificBookLaunchIntent(Context context, String couponBookId) {
        Intent intent = getLaunchIntent(context);
        // The id is logged even when null, because the string concatenation prints "null".
        Logger.d(TAG, "coupon book id" + couponBookId);
        intent.putExtra(INTENT_BOOK_ID, couponBookId);
        return intent;
    }

    private String getCouponBookId() {
        // Returns null when the activity was started with getLaunchIntent, which adds no extra.
        return getIntent().getStringExtra(INTENT_BOOK_ID);
    }

    //region Activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back button, header colour and title are set only when an action bar exists, but the
        // offers-open counter below is updated either way.
        if (getSupportActionBar() != null) {
            setShowBack();
            setActivityHeaderColorResource(R.color.Blue_Darker);
            setTitle(getResources().getString(R.string.ActionBar_WarehouseOffers));
        }
        GeneralPreferences.getInstance().updateCountForOffersOpenWithHomeWarehouse();
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Post through the handler so the dialog is shown after the current resume has completed
        handler.sendEmptyMessage(100);
    }

    @Override protected Fragment createRootFragment() {
        // Coupons are refreshed before the fragment is created, so the list is built after the
        // update has been requested.
        OfferManager.getInstance().updateCoupons(true);
        // A null book id is passed straight through when no specific book was requested.
        return WarehouseOffersFragment.newInstance(getCouponBookId(), null);
    }
    //endregion

    //region WarehouseOffersListener
    @Override public void dismissOffersList() {
        finish();
    }

    @Override public void showTermsDialog() {
        // Uses the same intent extra as the list, so the terms belong to the book being shown, or
        // get a null id if none was given.
        OfferTermsDialogFragment.newInstance(getCouponBookId()).show(getSupportFragmentManager(), OFFER_TERMS_DIALOG_FRAGMENT_TAG);
    }
    //endregion

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded so PrettyPleaseActivity can react to a return
        // from a system settings screen.
        PrettyPleaseActivity.checkAndShowSystemSetting(requestCode, resultCode, data, this, null);
    }
}

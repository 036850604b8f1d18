/*
 * A ListView of address suggestions that slides vertically and reports taps. init binds an
 * AddressResultAdapter to this list and routes item clicks through onAddressClicked to the
 * delegate given to setAddressClickedDelegate, while loadAddresses fills the adapter. show, hide
 * and the two animators move the list by translationY between 0 and the root view's height.
 */
package com.eldalix.app.android.ui.findastore;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.location.Address;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.eldalix.app.android.ui.findastore.search.AddressResultAdapter;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import java.util.List;

public class SuggestionsListView extends ListView {
    private Delegate<Address> addressDelegate;
    private AddressResultAdapter addressResultAdapter;

    public SuggestionsListView(Context context) {
        super(context);
        init();
    }

    public SuggestionsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SuggestionsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Example: with a 1920 px tall root view the hidden position is translationY 1920, a full root
     * height below the resting place.
     */
    private int getHiddenOffset() {
        return getRootView().getHeight();
    }

    private void init() {
        addressResultAdapter = new AddressResultAdapter();
        addressResultAdapter.setItemClickedListener((universalAdapter, address, viewHolder, position) -> SuggestionsListView.this.onAddressClicked(position, address));

        UniversalConverterFactory.create(addressResultAdapter, this);

        // Kept invisible in the layout editor preview.
        if(this.isInEditMode()) {
            this.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * After this call, loadAddresses only logs an error and taps reach no delegate, because the
     * adapter is never recreated.
     */
    public void clearList() {
        addressResultAdapter.clear();
        addressResultAdapter = null;
        addressDelegate = null;
    }

    public int getCurrentResultCount() {
        return addressResultAdapter.getCount();
    }

    /**
     * Both animators are built anew on each call and read the root height at that moment.
     */
    public Animator getHideAnimator() {
        return ObjectAnimator.ofFloat(this, "translationY", 0, getHiddenOffset());
    }

    public Animator getShowAnimation() {
        return ObjectAnimator.ofFloat(this, "translationY", getHiddenOffset(), 0);
    }

    public Address getSuggestion(int position) {
        return addressResultAdapter.get(position);
    }

    public void hide() {
        setTranslationY(getHiddenOffset());
    }

    public void loadAddresses(List<Address> addressList) {
        if(addressResultAdapter != null) {
            addressResultAdapter.loadAddresses(addressList);
        } else {
            Log.e("SuggestionsListView", "addressResultAdapter is null, cannot load addresses!");
        }
    }

    protected void onAddressClicked(int index, Address address) {
        // With no delegate set, taps are ignored.
        if(addressDelegate != null)  {
            addressDelegate.execute(address);
        }
    }

    // Hide keyboard on touch when no child has focus
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Taking focus pulls it away from any text field that held it before the soft keyboard is
        // hidden; the event still goes on to ListView, so scrolling and item taps keep working.
        if(getFocusedChild() == null) {
            requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }

        return super.onTouchEvent(motionEvent);
    }

    public void setAddressClickedDelegate(Delegate<Address> delegate) {
        addressDelegate = delegate;
    }

    public void show() {
        setTranslationY(0);
    }
}

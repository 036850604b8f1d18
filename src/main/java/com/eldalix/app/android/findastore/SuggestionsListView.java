/*
 * Shows address suggestions in a ListView through an AddressResultAdapter that is bound to it when
 * the view is built, and forwards each tapped address to an optional delegate. Hiding moves the
 * list down by the root view's height, either at once or through an animator the caller runs. A
 * touch that arrives while no child has focus makes the list take focus and closes the soft
 * keyboard.
 */
package com.eldalix.app.android.findastore;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.location.Address;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.eldalix.app.android.findastore.search.AddressResultAdapter;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.universaladapter.converter.UniversalAdapter;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;
import com.raizlabs.universaladapter.converter.listeners.ItemClickedListener;

import java.util.List;

public class SuggestionsListView extends ListView {
    private AddressResultAdapter addressResultAdapter;
    /**
     * Optional; while null, taps on suggestions do nothing.
     */
    private Delegate<Address> addressDelegate;

    public void setAddressClickedDelegate(Delegate<Address> addressDelegate) {
        this.addressDelegate = addressDelegate;
    }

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
     * Every constructor calls this, so the adapter exists before loadAddresses, getSuggestion or
     * getCurrentResultCount can be used.
     */
    private void init() {
        addressResultAdapter = new AddressResultAdapter();
        addressResultAdapter.setItemClickedListener(
            new ItemClickedListener<Address, AddressResultAdapter.AddressViewHolder>() {
                @Override
                public void onItemClicked(UniversalAdapter<Address, AddressResultAdapter.AddressViewHolder> adapter, Address item, AddressResultAdapter.AddressViewHolder holder, int position) {
                    onAddressClicked(position, item);
                }
            }
        );
        // Binds the adapter to this ListView, so loaded addresses appear as rows here.
        UniversalConverterFactory.create(addressResultAdapter, this);

        // In the layout editor the list is kept invisible.
        if(isInEditMode()) {
            setVisibility(View.INVISIBLE);
        }
    }

    public void loadAddresses(List<Address> addresses) {
        addressResultAdapter.loadAddresses(addresses);
    }

    public int getCurrentResultCount() {
        return addressResultAdapter.getCount();
    }

    public Address getSuggestion(int position) {
        return addressResultAdapter.get(position);
    }

    /**
     * The offset is read when the animator is made; with a root 1920 px tall it runs translationY
     * from 1920 to 0. A later resize does not change an animator that was already created.
     */
    public Animator getShowAnimation() {
        return ObjectAnimator.ofFloat(this, "translationY", getHiddenOffset(), 0f);
    }

    /**
     * Sets the position at once with no animation; hide() does the same for the hidden offset.
     */
    public void show() {
        this.setTranslationY(0f);
    }

    public Animator getHideAnimator() {
        return ObjectAnimator.ofFloat(this, "translationY", 0f, getHiddenOffset());
    }

    public void hide() {
        this.setTranslationY(getHiddenOffset());
    }

    private int getHiddenOffset() {
        // This is 0 until the root view has been laid out, so hiding before layout leaves the list
        // where it is.
        return getRootView().getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Taking focus pulls it away from an input such as a search field, and the keyboard is
        // then hidden. The event still goes to super, so scrolling and row clicks keep working.
        if(getFocusedChild() == null){
            this.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        return super.onTouchEvent(ev);

    }

    /**
     * Protected so subclasses can override it; the position is ignored here.
     */
    protected void onAddressClicked(int position, Address address) {
        if(addressDelegate != null) {
            addressDelegate.execute(address);
        }
    }

}

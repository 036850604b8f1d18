/*
 * A panel that shows a spinner of shopping lists and a navigate icon that opens the selected list
 * in ShoppingListActivity. The hosting code calls setup with the lists and a starting position,
 * and later calls cleanup. setup registers a local broadcast receiver and an offer listener, and
 * cleanup removes both. Broadcasts for a rename or a selection change, matched by list id, keep
 * the spinner in step with edits made elsewhere. When the shopping list manager reports a true
 * offer event, the navigate icon plays a short bounce.
 */
package com.eldalix.app.android.shoppinglist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.logging.Logger;

import java.util.HashMap;
import java.util.List;

public class ShoppingListNavigationPanel extends RelativeLayout {
    private static final String TAG = ShoppingListNavigationPanel.class.getSimpleName();

    /**
     * Actions the receiver listens for; senders put the list id under EXTRA_LIST_ID and, for a
     * rename, the new name under EXTRA_LIST_NAME.
     */
    public static final String BROADCAST_ACTION_NAME_CHANGE = "action_name_change";
    public static final String BROADCAST_ACTION_SELECT_CHANGE = "action_select_change";
    public static final String EXTRA_LIST_NAME = "listName";
    public static final String EXTRA_LIST_ID = "listId";

    AppCompatActivity activity;
    BroadcastReceiver receiver;

    ShoppingListSpinnerAdapter spinnerAdapter;
    Spinner shoppingListSpinner;
    ViewGroup shoppingListContainer;
    ImageView shoppingListNavigate;

    public ShoppingListNavigationPanel(Context context) {
        super(context);
        init(context);
    }

    public ShoppingListNavigationPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShoppingListNavigationPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_saving_add_to_shopping_list, this, true);
        // The cast requires the inflating context to be an AppCompatActivity; any other context
        // throws ClassCastException here.
        activity = (AppCompatActivity) context;
        shoppingListSpinner = (Spinner) findViewById(R.id.saving_to_shopping_list_spinner);
        shoppingListContainer = (ViewGroup) findViewById(R.id.saving_to_shopping_list_container);
        shoppingListNavigate = (ImageView) findViewById(R.id.saving_to_shopping_list_navigate);
        shoppingListNavigate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // spinnerAdapter is assigned only in setup, and only for a non-empty list, so this
                // click relies on setup having run with lists first.
                ShoppingList list = spinnerAdapter.getItem(shoppingListSpinner.getSelectedItemPosition());
                HashMap<String, Object> analyticsMap = new HashMap<>();
                analyticsMap.put("navname", "shopping list");
                AnalyticsManager.getInstance().trackNavClick("navclick");
                AnalyticsManager.getInstance().trackCustomAction("navclick", analyticsMap);
                activity.startActivity(ShoppingListActivity.getLaunchIntent(getContext(), list.getId(), list.getName(), false));
            }
        });
        shoppingListContainer.setAlpha(0.9f);
    }

    /**
     * The offer listener is registered on every call, but the adapter, selection listener and
     * receiver are built only when lists is non-empty. A position of -1 leaves the spinner on its
     * default first row; for example, three lists with position 2 preselect the third.
     */
    public void setup(final OnShoppingListSelectedListener listener, List<ShoppingList> lists, int position) {
        ShoppingListManager.getInstance().addOfferEventListener(offerAddedListener);
        if (getContext() != null) {
            if (lists != null && !lists.isEmpty()) {
                spinnerAdapter = new ShoppingListSpinnerAdapter(getContext(), android.R.layout.simple_spinner_item, lists);
                shoppingListSpinner.setAdapter(spinnerAdapter);
                shoppingListNavigate.setVisibility(View.VISIBLE);

                if(position != -1) {
                    shoppingListSpinner.setSelection(position, false);
                }
                shoppingListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        ShoppingList list = spinnerAdapter.getItem(position);

                        if (listener != null) {
                            Logger.d(TAG, "on select " + list.getName());
                            listener.onSelected(list.getId());
                        }
                        // Every selection is saved as the selected list id, whether or not a
                        // listener was passed.
                        GeneralPreferences.getInstance().setSelectedListId(list.getId(), true);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                setupBroadcastReceiver();
            }
        }
    }

    /**
     * Both actions search spinnerAdapter, so this is called only after setup has assigned the
     * adapter.
     */
    private void setupBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION_NAME_CHANGE);
        intentFilter.addAction(BROADCAST_ACTION_SELECT_CHANGE);
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case BROADCAST_ACTION_NAME_CHANGE:
                        // A missing id extra reads as -1, which matches a list only if some list
                        // has id -1.
                        long id = intent.getLongExtra(EXTRA_LIST_ID, -1);
                        String newName = intent.getStringExtra(EXTRA_LIST_NAME);
                        for (int i = 0; i < spinnerAdapter.getCount(); ++i) {
                            ShoppingList list = spinnerAdapter.getItem(i);
                            if (list.getId() == id) {
                                // Renames the shared ShoppingList object in place and notifies the
                                // adapter so the spinner redraws; only the first list with that id
                                // is changed.
                                list.setName(newName);
                                spinnerAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                    case BROADCAST_ACTION_SELECT_CHANGE:
                        id = intent.getLongExtra(EXTRA_LIST_ID, -1);
                        for (int i = 0; i < spinnerAdapter.getCount(); ++i) {
                            ShoppingList list = spinnerAdapter.getItem(i);
                            if (list.getId() == id) {
                                // When this changes the position, the spinner reports it to the
                                // selection listener from setup, so a remote change is also passed
                                // to the caller's listener and saved to preferences.
                                shoppingListSpinner.setSelection(i);
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(
                receiver,
                intentFilter);
    }

    /**
     * The receiver is unregistered only if setup created one, while the offer listener is removed
     * on every call.
     */
    public void cleanup() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        }
        ShoppingListManager.getInstance().removeOfferEventListener(offerAddedListener);
    }

    /**
     * On a true event, stops any running animation, then drops the icon from 20 pixels above its
     * place back down over 500 ms with a bounce. fillAfter holds it at the end position.
     */
    private Delegate<Boolean> offerAddedListener = new Delegate<Boolean>() {
        @Override
        public void execute(Boolean data) {
            if (data) {
                shoppingListNavigate.clearAnimation();
                TranslateAnimation animation = new TranslateAnimation(0, 0, -20, 0);
                animation.setDuration(500);
                animation.setFillAfter(true);
                animation.setInterpolator(new BounceInterpolator());
                shoppingListNavigate.startAnimation(animation);
            }
        }
    };

    public void setPanelBackground(int resourceId) {
        shoppingListContainer.setBackgroundColor(resourceId);
    }

    /**
     * Callback that receives the id of the list the user picked in the spinner.
     */
    public interface OnShoppingListSelectedListener {
        void onSelected(long listId);
    }
}

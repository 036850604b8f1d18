/*
 * Shows the push messages kept by the messaging library in a list. Swiping a row left reveals a
 * delete action, tapping a row opens the payload's "url" through MainActivity, and a rightward
 * fling closes the screen. onCreate builds the list and adapter, registers a local broadcast
 * receiver for ACTION_NOTIFICATION that reloads the adapter, and then calls handleIntent so that a
 * search intent present at launch filters the list. onNewIntent swaps in the new intent before
 * calling handleIntent, and closing the search view clears the filter. The receiver registered in
 * onCreate is unregistered in onDestroy.
 */
package com.eldalix.app.android.notification;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.view.GestureDetectorCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.SearchView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.R;

import org.infobip.mobile.messaging.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class DebugRemotePushNotificationActivity extends AppCompatActivity {
    private static final String TAG = DebugRemotePushNotificationActivity.class.getSimpleName();
    private LocalBroadcastManager broadcastManager;

    /**
     * Broadcasts sent through LocalBroadcastManager with this action make an open instance of this
     * screen reload its list from the store.
     */
    public static final String ACTION_NOTIFICATION = "action_notification";

    private GestureDetectorCompat gestureDetector;
    private SwipeMenuListView listView;
    private NotificationListAdapter adapter;

    /**
     * adapter.update re-reads every stored message without filtering again, so a broadcast that
     * arrives during a search brings back the full list.
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.update();
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        setTitle("Remote Notification History");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getColor(R.color.Blue_Primary)));
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.baseline_arrow_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_notification);
        gestureDetector = new GestureDetectorCompat(this, new SwipeListener());
        listView = findViewById(R.id.notification_list);

        // Each touch goes to the gesture detector for fling detection. Returning false lets the
        // list still handle the event for scrolling, swiping and item clicks.
        listView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return false;
        });

        adapter = new NotificationListAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // only delete
                if (index == 0) {
                    adapter.delete(position);
                }
                return false;
            }
        });

        SwipeMenuCreator creator = menu -> {
            // Converts 100 dp to pixels for the current screen density. For example, at density
            // 3.0 the delete button is 300 px wide.
            float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
            SwipeMenuItem deleteItem = new SwipeMenuItem(this);
            deleteItem.setBackground(R.color.Costco_Red);
            deleteItem.setWidth((int) dp);
            deleteItem.setTitle("DELETE");
            deleteItem.setTitleSize(16);
            deleteItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(deleteItem);
        };

        // getItemAtPosition returns the adapter's Message at that row. A payload without a "url"
        // key makes getString throw JSONException, which is only logged, so nothing opens.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Message msg = (Message) parent.getItemAtPosition(position);
            JSONObject obj = msg.getCustomPayload();

            if (obj == null) {
                Snackbar.make(listView, "No url to navigate", Snackbar.LENGTH_SHORT).show();
            } else {
                try {
                    String url = obj.getString("url");

                    if (url != null) {
                        navigate(url);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "error parsing", e);
                }
            }
        });

        listView.setMenuCreator(creator);
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

        // The receiver is registered before handleIntent runs and stays registered until
        // onDestroy, so reloads also arrive while the screen is in the background.
        broadcastManager.registerReceiver(notificationReceiver, new IntentFilter(ACTION_NOTIFICATION));
        handleIntent();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(notificationReceiver);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back instead of going to a parent screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because handleIntent reads getIntent. Without it, the old
        // launch intent would be checked again.
        setIntent(intent);
        handleIntent();
    }

    private void navigate(String url) {
        Intent intent = MainActivity.getBrowseIntent(this, url);
        startActivity(intent);
    }

    /**
     * Narrows the list to messages that contain the submitted query text.
     */
    private void handleSearch(Intent intent) {
        String query = intent.getStringExtra(SearchManager.QUERY);
        adapter.setSearch(query);
    }

    private void handleIntent() {
        Intent intent = this.getIntent();
        Log.d(TAG, "intent " + intent);

        // Only ACTION_SEARCH intents change the list; any other launch shows every stored message.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            handleSearch(intent);
        }
    }

    /**
     * Treats a fling as "close" when the finger moves rightward by more than THRESHOLD pixels
     * between the down event and the up event. Velocity is ignored. For example, x going from 100
     * to 750 gives 650, which is above 600, so the screen closes.
     */
    class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        private static final int THRESHOLD = 600;
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 != null && e2 != null && e2.getX() - e1.getX() > THRESHOLD) {
                onBackPressed();
            }
            // Reports every fling as consumed, whether or not it closed the screen.
            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notification_menu, menu);

        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView =
                (SearchView) menu.findItem(R.id.notification_search).getActionView();
        // Closing the search view reloads the full list and turns off highlighting.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                adapter.unsetSearch();
                return false;
            }
        });

        // Links the search view to this activity's searchable configuration, so a submitted query
        // comes back as an ACTION_SEARCH intent for handleIntent.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        return true;
    }
}

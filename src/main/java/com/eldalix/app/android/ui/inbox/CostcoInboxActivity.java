/*
 * Hosts the inbox screen: it sets up a toolbar with an up arrow and puts a MessagesListFragment in
 * the fragment container. Back handling is shared with that fragment flow. When a single message
 * is showing in WelcomeMessageFragment, back swaps the list back in instead of closing the
 * activity.
 */
package com.eldalix.app.android.ui.inbox;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.eldalix.app.android.R;

public class CostcoInboxActivity extends AppCompatActivity {

    /**
     * Action of the local broadcast that the list fragment and the swipe helper send after any
     * read or delete change.
     */
    public static final String UPDATE_INBOX_COUNT = "UpdateInboxCount";

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_costco_inbox);
        initialize();
    }

    private void initialize() {
        Toolbar toolbar = findViewById(R.id.inbox_toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.NavMenuItem_CostcoInbox_Title));
        }
        // The up arrow goes through onBackPressed, so it follows the same list-or-close rule
        // below.
        toolbar.setNavigationOnClickListener(v -> {onBackPressed();});
        fragmentInitialization();
    }

    private void fragmentInitialization() {
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_inbox_container, new MessagesListFragment(), MessagesListFragment.class.getName())
                .commit();
    }

    @Override
    public void onBackPressed() {
       // Checks the fragment in the container rather than the back stack, because the message view
       // is shown by replace with no addToBackStack.
       if(fragmentManager.findFragmentById(R.id.fragment_inbox_container) instanceof WelcomeMessageFragment){
           fragmentManager.beginTransaction()
                   .replace(R.id.fragment_inbox_container, new MessagesListFragment(), MessagesListFragment.class.getName())
                   .commit();
       }else{
           super.onBackPressed();
       }
    }
}

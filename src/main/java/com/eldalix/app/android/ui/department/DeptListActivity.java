/*
 * Hosts department browsing as a stack of DeptListFragment levels in one container. onCreate puts
 * in the root level without a back-stack entry. Each drill replaces it with a child level and
 * pushes a back-stack entry, so back or up pops one level and closes the activity from the root.
 * select turns a department's link into a full URL and opens it in MainActivity. setTitle is the
 * listener hook through which fragments set the action bar title.
 */
package com.eldalix.app.android.ui.department;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.URLUtil;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.eldalix.app.android.R;
import com.eldalix.app.android.config.AppFeatureControl;
import com.eldalix.app.android.ui.department.model.DeptListObject;
import com.eldalix.app.android.ui.digitalmembership.MembershipCardUtils;
import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.util.LucidWorksUtils;
import com.eldalix.app.android.util.analytics.AnalyticsManager;

import java.util.ArrayList;

/**
 * Activity that handles top level functionality for the Department categories.  Primarily this
 * controls displaying the DeptListFragment.
 */
public class DeptListActivity extends AppCompatActivity implements DeptListFragment.DeptListListener {

    public DeptListActivity() {
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, DeptListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dept_list);

        Toolbar toolbar = findViewById(R.id.activity_dept_list_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Only on a fresh start; after recreation the fragment manager restores the current level
        // and its back stack.
        if (savedInstanceState == null) {
            addFragment(null, getString(R.string.NavMenuItem_Depts_Title), false);
        }
    }

    /**
     * The new fragment gets this activity as its listener. Without useStack, back leaves the
     * activity instead of returning to the previous level.
     */
    private void addFragment(ArrayList<Integer> taxonomyParents, String title, boolean useStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_dept_list_container, DeptListFragment.newInstance(taxonomyParents, title, this));
        if (useStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up is routed to back, so it pops one department level rather than going to a parent
        // activity.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void drill(ArrayList<Integer> taxonomyParents, String title) {
        addFragment(taxonomyParents, title, true);
    }

    @Override
    public void select(DeptListObject deptListObject) {
        String linkUrl = deptListObject.getUrl();
        AnalyticsManager.getInstance().trackNavClick("department selected");
        // A link that starts with two slashes becomes an absolute https URL. A link such as "/x"
        // gives "https:/x", which URLUtil rejects. Such a link is then appended to the configured
        // navigation URL, or kept as the https-prefixed string when there is no configuration.
        String url = "https:" + linkUrl;
        AppFeatureControl config = MembershipCardUtils.getAppFeatureControl();
        String fullUrl = URLUtil.isValidUrl(url) ? url : (config != null ? config.getNavigationItemUrl("eldalix.com") + linkUrl : url);
        startActivity(MainActivity.getBrowseIntent(this, fullUrl));
    }

    @Override
    public void setTitle(String title) {
        if (getSupportActionBar() != null) {
            // The title is passed through encodeLucidworkString before it is shown.
            getSupportActionBar().setTitle(LucidWorksUtils.encodeLucidworkString(title));
        }
    }


}

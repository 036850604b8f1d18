package com.eldalix.app.android.deptlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;

import java.util.ArrayList;

/**
 * Department Listing Activity hosting Dept Listing Fragments dynamically, to allow users to
 * "drill down" to child departments and then select a leaf department to browse it.
 */
public class DeptListActivity extends AppCompatActivity
		implements DeptListFragment.DeptListListener {		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dept_list);

        Toolbar toolbar = findViewById(R.id.activity_dept_list_toolbar);
        setSupportActionBar(toolbar);
		
		// as user explores (drills down) departments, we will back-stack in this activity;
		// the toolbar title is set through the DeptListFragment listener callback
		
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
		
		// Only on first creation: after recreation the FragmentManager restores the shown level
		// and its back stack, so adding here again would put a second root on top.
		if (savedInstanceState == null) {
			// The root level has a null hierarchy map and is kept off the back stack, so Back or
			// Up from the root leaves the activity.
			addFragment(null, getString(R.string.NavMenuItem_Depts_Title), false);
		}
	}

	public static Intent getIntent(Context context) {
		return new Intent(context, DeptListActivity.class);
	}
	
	/**
	 * replace keeps one visible level in the container; with shouldBackStack set, Back restores
	 * the previous level.
	 */
	private void addFragment(ArrayList<Integer> hierarchyMap, String title, boolean shouldBackStack) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ftx = fragmentManager.beginTransaction()
				.replace(R.id.activity_dept_list_container, DeptListFragment.newInstance(hierarchyMap, title));

		if (shouldBackStack) {
			ftx.addToBackStack(null);
		}

		ftx.commit();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up acts like Back: it pops one drill level, or finishes at the root.
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void drill(ArrayList<Integer> hierarchyMap, String title) {
		addFragment(hierarchyMap, title, true);
	}

	@Override
	public void select(String url) {
		AnalyticsManager.getInstance()
				.trackNavClick("department selected");
		String absoluteUrl = "https:" + url;
		startActivity(MainActivity.getBrowseIntent(this, absoluteUrl));
	}
	
	/**
	 * Called by DeptListFragment to update the toolbar title.
	 */
	@Override
	public void setTitle(String title) {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(title);
		}
	}
}

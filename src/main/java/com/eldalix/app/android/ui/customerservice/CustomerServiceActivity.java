/*
 * Hosts the customer-service screens in a fragment stack whose root is the main fragment.
 * Main-fragment callbacks push a CompanyReferenceFragment with the matching list type. That
 * fragment calls back into this class to set the title, dial, email or open a browser through
 * intents. The back and up buttons pop the stack and leave the activity only when there is nothing
 * to pop.
 */
package com.eldalix.app.android.ui.customerservice;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.IntentUtil;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(BaseActivity.class)
public class CustomerServiceActivity extends Hilt_CustomerServiceActivity implements CustomerServiceMainFragment.CustomerServiceMainListener, CompanyReferenceFragment.ContactUsListener {

    @Inject AnalyticsManager analyticsManager;
    @Inject IntentUtil intentUtil;

    @Override
    protected Fragment createRootFragment() {
        // First fragment placed on the stack.
        return CustomerServiceMainFragment.newInstance();
    }

    @Override
    protected int getFragmentStackContainerID() {
        // View that holds the pushed fragments.
        return R.id.container;
    }

    @Override
    public void launchDialer(String phoneNumber) {
        Intent intent = intentUtil.getDialIntentForPhoneNumber(this, phoneNumber);
        // With no app able to dial, a short toast is shown in place of an
        // ActivityNotFoundException crash.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, getString(R.string.CustomerService_DialerError), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // popFragment returns false when nothing was popped, and only then does the default back
        // behaviour run.
        if (!popFragment()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onContactUsClicked() {
        pushFragment(CompanyReferenceFragment.newInstance(CompanyReferenceFragment.ARG_CONTACT_FRAGMENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Reported on every onCreate, including after recreation.
        analyticsManager.reportCustomServicePageLoad();
    }

    @Override
    public void onMyWarehouseClicked() {
        pushFragment(
                CompanyReferenceFragment.newInstance(CompanyReferenceFragment.ARG_WAREHOUSE_FRAGMENT)
        );
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the action bar's up button, handled like back except that an empty
        // stack calls finish directly.
        if (item.getItemId() == android.R.id.home) {
            // pop a fragment from the stack if there is one, otherwise close the activity
            if (!popFragment()) {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWebsiteClicked() {
        pushFragment(CompanyReferenceFragment.newInstance(CompanyReferenceFragment.ARG_COSTCO_COM_FRAGMENT));
    }

    @Override
    public void setUpActionBar(String title) {
        // Null or empty titles are ignored, which leaves the previous title and back state in
        // place.
        if (null != getSupportActionBar() && null != title && !title.isEmpty()) {
            getSupportActionBar().setTitle(title);
            setShowBack();
        }
    }

    @Override
    public void startBrowserWithUrl(String url) {
        startActivity(ContextExt.getBrowseIntent(this, url));
    }

    @Override
    public void startEmailClient(String emailAddress) {
        // The chooser lets the user pick the email app, under a title taken from resources.
        startActivity(Intent.createChooser(
                intentUtil.getEmailIntentForEmail(emailAddress),
                getString(R.string.CustomerService_EmailDialogTitle)));
    }
}

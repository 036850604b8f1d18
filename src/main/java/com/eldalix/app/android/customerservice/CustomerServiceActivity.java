/*
 * Hosts the customer-service screens in a fragment stack, starting with
 * CustomerServiceMainFragment. The main fragment's button callbacks push a
 * CompanyReferenceFragment of the matching type. That fragment's ContactUsListener calls come back
 * here to open the dialer, email client or browser, and to set the action bar title.
 */
package com.eldalix.app.android.customerservice;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;
import android.widget.Toast;

import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.base.BaseActivity;
import com.eldalix.app.android.utils.IntentUtils;

public class CustomerServiceActivity extends BaseActivity
        implements CompanyReferenceFragment.ContactUsListener, CustomerServiceMainFragment.CustomerServiceMainListener {

    @Override
    protected Fragment createRootFragment() {
        return CustomerServiceMainFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        AnalyticsManager.getInstance().trackPageLoad("customer service");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up first pops a pushed fragment; only when nothing can be popped does it close the
            // activity.
            if (!popFragment()) {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like Up: it pops one pushed fragment before falling back to the default
        // behaviour.
        if (!popFragment()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onMyWarehouseClicked() {
        pushFragment(CompanyReferenceFragment.newInstance(CompanyReferenceFragment.ARG_WAREHOUSE_FRAGMENT));
    }

    @Override
    public void onContactUsClicked() {
        pushFragment(CompanyReferenceFragment.newInstance(CompanyReferenceFragment.ARG_CONTACT_FRAGMENT));
    }

    @Override
    public void onWebsiteClicked() {
        pushFragment(CompanyReferenceFragment.newInstance(CompanyReferenceFragment.ARG_COSTCOCOM_FRAGMENT));
    }

    @Override
    public void launchDialer(String phoneNumber) {
        final Intent intent = IntentUtils.getDialIntentForPhoneNumber(this, phoneNumber);
        try {
            // If no app can handle the dial intent, a short error toast is shown instead of
            // crashing.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.CustomerService_DialerError), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startEmailClient(String emailAddress) {
        final Intent intent = IntentUtils.getEmailIntentforEmail(this, emailAddress);
        // The email intent is wrapped in a chooser, so the user picks the app under a localized
        // dialog title.
        startActivity(Intent.createChooser(intent, getString(R.string.CustomerService_EmailDialogTitle)));
    }

    @Override
    public void startBrowserWithUrl(String hyperlink) {
        Intent intent = MainActivity.getBrowseIntent(this, hyperlink);
        startActivity(intent);
    }

    @Override
    public void setUpActionBar(String title) {
        // A null or empty title leaves the current title and back setting unchanged.
        if (getSupportActionBar() != null && title != null && !title.isEmpty()) {
            getSupportActionBar().setTitle(title);
            setShowBack();
        }
    }

    @Override
    protected int getFragmentStackContainerID() {
        // Container that pushFragment and popFragment work in.
        return R.id.container;
    }
}

/*
 * One-shot observer of MainActivity's current URL. When the URL matches certain markers, it stops
 * observing, pops the back stack and opens the My Orders target in a child web view under a fixed
 * tag.
 */
package com.eldalix.app.android.ui.main;

import androidx.lifecycle.Observer;

class MyOrdersAfterSignInObserver implements Observer<String> {
    final MainActivity activity;

    MyOrdersAfterSignInObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String savedUrl)
    {

        // Continues only if the URL contains LinkYourMembershipInterruptView, or contains both
        // OAuthLogonCmd and /LogonForm. For example, a URL with OAuthLogonCmd but no /LogonForm is
        // ignored. savedUrl must be non-null, since contains is called on it directly.
        if (!savedUrl.contains("LinkYourMembershipInterruptView") && !
                (savedUrl.contains("OAuthLogonCmd") &&
                savedUrl.contains("/LogonForm")))
        {
            return;
        }
        // Removing itself first makes the navigation below run at most once per registration.
        this.activity.viewModel.getCurrentUrl().removeObserver(MyOrdersAfterSignInObserver.this);
        MainActivity mainActivity = this.activity;
        mainActivity.router.popBackStack(mainActivity.getSupportFragmentManager(), true);
        MainActivity mainActivity2 = this.activity;
        // Builds the page URL with getCompleteUrl from myOrderInfo's target URL and uses that
        // info's title.
        mainActivity2.navigationUtil.handleWarehouseToolsNavigation(mainActivity2.getSupportFragmentManager(),
                ChildWebViewFragment.Companion.newInstance(this.activity.accountNavigation.
                        getCompleteUrl(this.activity.mainWebViewViewModel.getMyOrderInfo().getTargetUrl()),
                        this.activity.mainWebViewViewModel.getMyOrderInfo().getTitle(), true, true, null),
                "warehouse_tools_to_account_my_orders");
    }
}

package com.eldalix.app.android.ui.main;

import androidx.lifecycle.Observer;

class MainActivity$2 implements Observer<String> {
    final MainActivity this$0;

    MainActivity$2(final MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onChanged(String savedUrl)
    {

        // Acts only on URLs that contain the link-membership view, or that contain both the OAuth
        // logon command and the logon form path. All other URLs are ignored.
        if (!savedUrl.contains("LinkYourMembershipInterruptView") && !
                (savedUrl.contains("OAuthLogonCmd") &&
                savedUrl.contains("/LogonForm")))
        {
            return;
        }
        // Unregisters itself before navigating, so the redirect runs at most once per
        // registration.
        this.this$0.viewModel.getCurrentUrl().removeObserver(MainActivity$2.this);
        MainActivity mainActivity = this.this$0;
        // Pops the back stack first, then opens the orders page as a child web view.
        mainActivity.router.popBackStack(mainActivity.getSupportFragmentManager(), true);
        MainActivity mainActivity2 = this.this$0;
        mainActivity2.navigationUtil.handleWarehouseToolsNavigation(mainActivity2.getSupportFragmentManager(),
                ChildWebViewFragment.Companion.newInstance(this.this$0.accountNavigation.
                        getCompleteUrl(this.this$0.mainWebViewViewModel.getMyOrderInfo().getTargetUrl()),
                        this.this$0.mainWebViewViewModel.getMyOrderInfo().getTitle(), true, true, null),
                "warehouse_tools_to_account_my_orders");
    }
}

/*
 * Declares one entry point that loads the inbox into a ComposeView. The caller passes in
 * everything the call needs: the view models, the design token, the launcher, the route, the
 * global app-state store and a fallback callback. The interface itself holds no state.
 */
package com.eldalix.app.account.presentation.bridge;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.platform.ComposeView;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.inbox.presentation.ui.InboxViewModel;
import com.eldalix.app.navheader.presentation.NavHeaderViewModel;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel;
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface AccountInboxNavigator {
    /**
     * Every argument is non-null. activityResultLauncher starts Intent-based activities for a
     * result, and noInboxCall is a Kotlin no-argument lambda returning Unit, which Java code calls
     * through Function0.invoke().
     */
    void loadInbox(
        @NotNull NavHeaderViewModel navHeaderViewModel,
        @NotNull InboxViewModel inboxViewModel,
        @NotNull ComposeView composeView,
        @NotNull DesignToken designToken,
        @NotNull WarehouseAndDeliveryCodeSelectorViewModel warehouseAndDeliveryCodeSelectorViewModel,
        @NotNull WarehouseDeliveryCodeSelectionViewModel warehouseDeliveryCodeSelectionViewModel,
        @NotNull InboxWebViewListener inboxWebViewListener,
        @NotNull ActivityResultLauncher<Intent> activityResultLauncher,
        @NotNull String screenRoute,
        @NotNull Store<GlobalAppState> globalAppStateStore,
        @NotNull Function0<Unit> noInboxCall
    );
}

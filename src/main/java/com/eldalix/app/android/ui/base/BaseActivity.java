/*
 * Abstract activity base that gives every subclass the same window chrome. In onCreate it inflates
 * the layout and applies system-bar insets. It then obtains two view models and sets fade
 * transitions that leave bars and toolbar pieces still. It installs the ToolBarHelper's inner
 * toolbar as the support action bar and starts observing shopping-context events. Subclasses
 * adjust this through getLayoutResId, shouldAddToolbarPadding and
 * shouldRemoveMaterialToolbarPadding. Any layout they supply must contain the base frame,
 * toolbarHelper, nav_header and container ids. The rest of the class holds small helpers to show
 * or hide the bars, recolour the toolbar and status bar, and swap in a Compose header.
 */
package com.eldalix.app.android.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.eldalix.app.android.R;
import com.eldalix.app.android.config.debugMenu.DebugMenuExtKt;
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEvents;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.ui.main.EnterToShoppingContextFlowViewModel;
import com.eldalix.app.android.ui.saving.offers.PaletteUtil;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.navheader.presentation.components.SecondaryHeaderKt;
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.UiUtils;
import com.raizlabs.android.coreutils.threading.ThreadingUtils;
import com.raizlabs.fragments.FragmentStackActivity;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@AndroidEntryPoint(FragmentStackActivity.class)
public abstract class BaseActivity extends Hilt_BaseActivity {
    /**
     * The Toolbar last passed to setToolbar and installed as the support action bar;
     * loadComposeToolbar makes it INVISIBLE.
     */
    private Toolbar toolbar;
    private ToolBarHelper toolBarHelper;
    /**
     * The Compose secondary header found by id in onCreate; it is null when the layout has no
     * nav_header view, which both show and hide methods tolerate.
     */
    private ComposeView headerView;
    /**
     * The content view whose top margin is pushed below the toolbar when shouldAddToolbarPadding
     * returns true.
     */
    private View container;
    /**
     * Created in onCreate; observeShoppingContextsEvents reads this one and must run after it
     * exists.
     */
    private BaseActivityViewModel baseActivityViewModel;
    private EnterToShoppingContextFlowViewModel enterToShoppingContextFlowViewModel;

    @Inject
    DesignToken designToken;

    @Inject
    UiUtils uiUtils;

    @Inject
    PaletteUtil paletteUtil;

    @Inject
    NavigationUtil navigationUtil;

    @Inject
    SearchInterface searchInterface;
    @Inject
    DebugMenuButtonController debugMenuButtonController;

    @Inject
    FeatureFlag featureFlag;

    /**
     * Registered during field initialization because androidx requires result launchers to be
     * registered before the activity reaches STARTED. The callback runs only when a result
     * arrives, long after the injected searchInterface has been set. It passes this activity with
     * the result code and data.
     */
    private final ActivityResultLauncher<Intent> searchActivityResultLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                searchInterface.onSearchActivityResult(this, result.getResultCode(), result.getData());
            });

    /**
     * The content inset is set before setSupportActionBar so the installed bar already has it. The
     * action bar is then set to show the logo with no title and no up arrow; setShowBack later
     * reverses these choices.
     */
    protected void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        if (shouldRemoveMaterialToolbarPadding()) {
            toolbar.setContentInsetStartWithNavigation(0);
        }
        toolbar.setLogo(R.drawable.logo_ab_ca);
        toolbar.setLogoDescription(R.string.ContentDescription_CostcoLogo);
        setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
        }
    }

    protected void setToolbar(@IdRes int toolbarResId) {
        // The view found is cast directly, so the id must name a Toolbar or a ClassCastException
        // is thrown.
        setToolbar((Toolbar) findViewById(toolbarResId));
    }

    private void observeShoppingContextsEvents() {
        // Observed with this activity as lifecycle owner, so events stop arriving once it is
        // destroyed. Event types other than the two handled here are ignored.
        baseActivityViewModel.getShoppingContextsEvents().observe(this, event -> {
            if (event instanceof ShoppingContextsEvents.Event.Dismiss) {
                navigationUtil.dismissShoppingContext(getSupportFragmentManager());
            } else if (event instanceof ShoppingContextsEvents.Event.DismissAndOpen) {
                String url = ((ShoppingContextsEvents.Event.DismissAndOpen) event).getUrl();
                // The new URL is opened in overlay_fragment_container only from the callback, that
                // is, after the current shopping context has been dismissed.
                navigationUtil.dismissShoppingContextWithOpenNew(getSupportFragmentManager(), () -> {
                    enterToShoppingContextFlowViewModel.tryToNavigateToShoppingContext(url, R.id.overlay_fragment_container, getSupportFragmentManager());
                    // Returning null satisfies the Function0<Unit> signature when called from
                    // Java.
                    return null;
                });
            }
        });
    }

    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.activity_base;
    }

    public ToolBarHelper getToolBarHelper() {
        return toolBarHelper;
    }

    public int getToolbarHeight() {
        // Delegates to ToolBarHelper, which is only assigned in onCreate, so calling this earlier
        // fails.
        return toolBarHelper.getToolbarHeight();
    }

    /**
     * Hides the action bar and the toolbar helper on the UI thread.
     */
    protected void hideActionBarOnUIThread() {
        // Posting to the UI thread lets background code call this; the action bar and the helper
        // view are both hidden in the same posted block.
        ThreadingUtils.runOnUIThread(() -> {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            toolBarHelper.setVisibility(View.GONE);
        });
    }

    public void hideComposeToolbar() {
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }

    public void loadComposeToolbar(MutableState<HeaderStateEnum> state, MutableState<String> title,
                                   Function0<Unit> onBackPressed, Function0<Unit> onCloseButtonPressed, @Nullable String tabName,
                                   Function0<Unit> onLastTabSelected) {
        // INVISIBLE, not GONE, so the old toolbar keeps its layout space while the Compose header
        // draws.
        toolbar.setVisibility(View.INVISIBLE);
        // The search launcher is passed so that searches started from the header report back
        // through searchActivityResultLauncher. The magnifying-icon flag is read anew on each
        // call.
        SecondaryHeaderKt.loadSecondaryHeader(headerView, onBackPressed, onCloseButtonPressed, title, state, tabName, searchActivityResultLauncher, featureFlag.isMagnifyingIconFlagOn(), onLastTabSelected, designToken);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: Hilt injects the @Inject fields during super.onCreate, and uiUtils is
        // used right after.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        uiUtils.applySystemBarWindowInsets(findViewById(R.id.costcoBaseFrame),
            findViewById(android.R.id.content), true, false);
        baseActivityViewModel = new ViewModelProvider(this).get(BaseActivityViewModel.class);
        enterToShoppingContextFlowViewModel = new ViewModelProvider(this).get(EnterToShoppingContextFlowViewModel.class);
        DebugMenuExtKt.addDebugButton(this, debugMenuButtonController);

        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, hence this pair of flag changes.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The same fade is used for enter and exit. Status bar, navigation bar and toolbar pieces
        // are excluded so they stay still while content fades between activities.
        Transition transition = new Fade();
        transition.excludeTarget(android.R.id.statusBarBackground, true);
        transition.excludeTarget(android.R.id.navigationBarBackground, true);
        transition.excludeTarget(R.id.action_bar_container, true);
        transition.excludeTarget(R.id.toolbarHelper, true);
        transition.excludeTarget(R.id.piece_toolbar_toolbar, true);
        transition.excludeTarget(R.id.piece_toolbar_background, true);

        getWindow().setExitTransition(transition);
        getWindow().setEnterTransition(transition);
        toolBarHelper = findViewById(R.id.toolbarHelper);
        headerView = findViewById(R.id.nav_header);
        // Depends on toolBarHelper having just been assigned; any Toolbar set later by a subclass
        // replaces this one.
        setToolbar(toolBarHelper.getInnerToolBar());
        container = findViewById(R.id.container);
        if (shouldAddToolbarPadding()) {
            // Posted so it runs after the helper's layout pass, when getMeasuredHeight is no
            // longer zero. The container must sit in a ConstraintLayout for the cast to hold.
            toolBarHelper.post(() -> {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) container.getLayoutParams();
                params.topMargin = toolBarHelper.getMeasuredHeight();
                container.setLayoutParams(params);
            });
        }
        observeShoppingContextsEvents();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by setShowBack arrives as android.R.id.home and is routed to the
        // normal back handling.
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Convenience method to set both the status bar color and the toolbar background color.
     */
    protected void setActivityHeaderColor(int color) {
        // The status bar receives a shade derived by PaletteUtil from the toolbar colour rather
        // than the same colour.
        setToolbarColor(color);
        setStatusBarColor(paletteUtil.getToolbarShade(color));
    }

    /**
     * Convenience method to set both the status bar color and the toolbar background color.
     */
    protected void setActivityHeaderColorResource(@ColorRes int colorResId) {
        setToolbarColorResource(colorResId);
        int color = ContextCompat.getColor(this, colorResId);
        setStatusBarColor(paletteUtil.getToolbarShade(color));
    }

    /**
     * Switches the bar from the logo to a title with an up arrow; returns early if no support
     * action bar has been installed yet.
     */
    public void setShowBack() {
        if (getSupportActionBar() == null) return;
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Convenience method to set the status bar color.
     */
    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /**
     * Convenience method to set the status bar color.
     */
    public void setStatusBarColorResource(@ColorRes int colorResId) {
        int color = ContextCompat.getColor(this, colorResId);
        setStatusBarColor(color);
    }

    /**
     * Convenience method to set the toolbar background color.
     */
    protected void setToolbarColor(int color) {
        toolBarHelper.setToolbarColor(color);
    }

    /**
     * Convenience method to set the toolbar background color.
     */
    protected void setToolbarColorResource(@ColorRes int colorResId) {
        // Calls setToolbarBackgroundColor, a different ToolBarHelper method from the one
        // setToolbarColor uses.
        toolBarHelper.setToolbarBackgroundColor(ContextCompat.getColor(this, colorResId));
    }

    /**
     * Override to return true to offset the container's top margin by the toolbar height.
     */
    protected boolean shouldAddToolbarPadding() {
        // False by default, so the container is not offset and may sit under the toolbar.
        return false;
    }

    protected boolean shouldRemoveMaterialToolbarPadding() {
        return false;
    }

    /**
     * Shows the action bar and the toolbar helper on the UI thread.
     */
    protected void showActionBarOnUIThread() {
        // Mirror of hideActionBarOnUIThread, restoring the action bar and the helper view in one
        // posted block.
        ThreadingUtils.runOnUIThread(() -> {
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
            toolBarHelper.setVisibility(View.VISIBLE);
        });
    }

    public void showComposeToolbar() {
        if (headerView != null) {
            headerView.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Holds typed references to the views of the fragment_main_webview layout, so callers can reach
 * them without repeated lookups. Callers get an instance from inflate, which inflates the layout
 * and passes the root to bind, or they call bind directly on a root that is already inflated. bind
 * resolves each required child id in turn. It then either builds the object through the private
 * constructor or throws an exception naming the first id it could not find. The included toolbar
 * at web_view_toolbar gets its own ViewMainToolbarBinding, and a few more views are not stored but
 * fetched from the root each time a getter is called.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and set once in the constructor, so these references stay tied to one
 * inflated tree, and a new binding is needed whenever the layout is inflated again.
 */
public final class FragmentMainWebviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; it is typed as
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonAccount;

  @NonNull
  public final RelativeLayout cartLayout;

  @NonNull
  public final MaterialCardView cvPillToolbar;

  @NonNull
  public final LinearLayout headerWrapper;

  @NonNull
  public final ImageButton imgButtonCart;

  @NonNull
  public final ImageButton inboxButton;

  @NonNull
  public final TextView inboxCount;

  @NonNull
  public final RelativeLayout inboxLayout;

  @NonNull
  public final CostcoToolbar justWebviewToolbar;

  @NonNull
  public final FragmentContainerView mainWebviewFragmentContainer;

  @NonNull
  public final ComposeView nativeHomeContainer;

  @NonNull
  public final ComposeView nativeSearchContainer;

  @NonNull
  public final ComposeView navHeader;

  @NonNull
  public final TextView newShopDepartmentsButton;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final TabLayout pillTabBar;

  @NonNull
  public final LinearLayout pillToolbar;

  @NonNull
  public final MaterialCardView quickActionBar;

  @NonNull
  public final RecyclerView quickActionRecyclerView;

  @NonNull
  public final ImageView quickActionsPullDownImage;

  @NonNull
  public final TextView quickActionsText;

  @NonNull
  public final CoordinatorLayout quickWebviewLayout;

  @NonNull
  public final ImageButton savingsButton;

  @NonNull
  public final TextView savingsButtonLabel;

  @NonNull
  public final TextView shopDepartmentsButton;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final LinearLayout toolbarLl;

  @NonNull
  public final TextView tvCartCount;

  @NonNull
  public final ComposeView warehouseSelectorComposable;

  /**
   * Binding for the included toolbar layout rather than a plain view, so that layout's own
   * children are reached through the fields of that nested binding.
   */
  @NonNull
  public final ViewMainToolbarBinding webViewToolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor only stores the references.
   */
  private FragmentMainWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonAccount, @NonNull RelativeLayout cartLayout,
      @NonNull MaterialCardView cvPillToolbar, @NonNull LinearLayout headerWrapper,
      @NonNull ImageButton imgButtonCart, @NonNull ImageButton inboxButton,
      @NonNull TextView inboxCount, @NonNull RelativeLayout inboxLayout,
      @NonNull CostcoToolbar justWebviewToolbar,
      @NonNull FragmentContainerView mainWebviewFragmentContainer,
      @NonNull ComposeView nativeHomeContainer, @NonNull ComposeView nativeSearchContainer,
      @NonNull ComposeView navHeader, @NonNull TextView newShopDepartmentsButton,
      @NonNull TextView pageTitleTv, @NonNull TabLayout pillTabBar, @NonNull LinearLayout pillToolbar,
      @NonNull MaterialCardView quickActionBar, @NonNull RecyclerView quickActionRecyclerView,
      @NonNull ImageView quickActionsPullDownImage, @NonNull TextView quickActionsText,
      @NonNull CoordinatorLayout quickWebviewLayout, @NonNull ImageButton savingsButton,
      @NonNull TextView savingsButtonLabel, @NonNull TextView shopDepartmentsButton,
      @NonNull ConstraintLayout toolbarContainer, @NonNull LinearLayout toolbarLl,
      @NonNull TextView tvCartCount, @NonNull ComposeView warehouseSelectorComposable,
      @NonNull ViewMainToolbarBinding webViewToolbar) {
    this.rootView = rootView;
    this.buttonAccount = buttonAccount;
    this.cartLayout = cartLayout;
    this.cvPillToolbar = cvPillToolbar;
    this.headerWrapper = headerWrapper;
    this.imgButtonCart = imgButtonCart;
    this.inboxButton = inboxButton;
    this.inboxCount = inboxCount;
    this.inboxLayout = inboxLayout;
    this.justWebviewToolbar = justWebviewToolbar;
    this.mainWebviewFragmentContainer = mainWebviewFragmentContainer;
    this.nativeHomeContainer = nativeHomeContainer;
    this.nativeSearchContainer = nativeSearchContainer;
    this.navHeader = navHeader;
    this.newShopDepartmentsButton = newShopDepartmentsButton;
    this.pageTitleTv = pageTitleTv;
    this.pillTabBar = pillTabBar;
    this.pillToolbar = pillToolbar;
    this.quickActionBar = quickActionBar;
    this.quickActionRecyclerView = quickActionRecyclerView;
    this.quickActionsPullDownImage = quickActionsPullDownImage;
    this.quickActionsText = quickActionsText;
    this.quickWebviewLayout = quickWebviewLayout;
    this.savingsButton = savingsButton;
    this.savingsButtonLabel = savingsButtonLabel;
    this.shopDepartmentsButton = shopDepartmentsButton;
    this.toolbarContainer = toolbarContainer;
    this.toolbarLl = toolbarLl;
    this.tvCartCount = tvCartCount;
    this.warehouseSelectorComposable = warehouseSelectorComposable;
    this.webViewToolbar = webViewToolbar;
  }

  /**
   * Returns the root given to bind, narrowing the View return type of ViewBinding to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and asks for no attachment, so LayoutInflater ignores the root's own layout_
   * attributes and the caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static FragmentMainWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater only so the root gets layout parameters generated from it,
   * with attachToRoot false, and adds the root itself when attachToParent is true. This keeps the
   * returned root equal to the layout's own top view instead of the parent. attachToParent true
   * with a null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static FragmentMainWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases, so a layout that lacks a required id fails here as
    // well.
    return bind(root);
  }

  /**
   * Looks up every required child of rootView in a fixed order and returns a binding only if all
   * of them are present. Any failed lookup breaks out of the labeled block, past the constructor
   * call, to the error path. id always holds the id of the lookup that just ran, so the exception
   * names the first missing view. For example, if button_account and cartLayout are found but
   * cv_pill_toolbar is not, the break leaves id at R.id.cv_pill_toolbar and the message ends with
   * that id's resource name.
   */
  @NonNull
  public static FragmentMainWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_account;
      // findChildViewById returns null instead of throwing when no view has the id, which the null
      // checks rely on. The result is cast to the declared variable type, so a view of another
      // class under this id fails with a ClassCastException.
      ImageButton buttonAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccount == null) {
        break missingId;
      }

      id = R.id.cartLayout;
      RelativeLayout cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }

      id = R.id.cv_pill_toolbar;
      MaterialCardView cvPillToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cvPillToolbar == null) {
        break missingId;
      }

      id = R.id.header_wrapper;
      LinearLayout headerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (headerWrapper == null) {
        break missingId;
      }

      id = R.id.imgButtonCart;
      ImageButton imgButtonCart = ViewBindings.findChildViewById(rootView, id);
      if (imgButtonCart == null) {
        break missingId;
      }

      id = R.id.inbox_button;
      ImageButton inboxButton = ViewBindings.findChildViewById(rootView, id);
      if (inboxButton == null) {
        break missingId;
      }

      id = R.id.inboxCount;
      TextView inboxCount = ViewBindings.findChildViewById(rootView, id);
      if (inboxCount == null) {
        break missingId;
      }

      id = R.id.inboxLayout;
      RelativeLayout inboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (inboxLayout == null) {
        break missingId;
      }

      id = R.id.just_webview_toolbar;
      CostcoToolbar justWebviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (justWebviewToolbar == null) {
        break missingId;
      }

      id = R.id.main_webview_fragment_container;
      FragmentContainerView mainWebviewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainWebviewFragmentContainer == null) {
        break missingId;
      }

      id = R.id.native_home_container;
      ComposeView nativeHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeHomeContainer == null) {
        break missingId;
      }

      id = R.id.native_search_container;
      ComposeView nativeSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeSearchContainer == null) {
        break missingId;
      }

      id = R.id.nav_header;
      ComposeView navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      id = R.id.new_shop_departments_button;
      TextView newShopDepartmentsButton = ViewBindings.findChildViewById(rootView, id);
      if (newShopDepartmentsButton == null) {
        break missingId;
      }

      id = R.id.page_title_tv;
      TextView pageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleTv == null) {
        break missingId;
      }

      id = R.id.pill_tab_bar;
      TabLayout pillTabBar = ViewBindings.findChildViewById(rootView, id);
      if (pillTabBar == null) {
        break missingId;
      }

      id = R.id.pill_toolbar;
      LinearLayout pillToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pillToolbar == null) {
        break missingId;
      }

      id = R.id.quick_action_bar;
      MaterialCardView quickActionBar = ViewBindings.findChildViewById(rootView, id);
      if (quickActionBar == null) {
        break missingId;
      }

      id = R.id.quick_action_recycler_view;
      RecyclerView quickActionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (quickActionRecyclerView == null) {
        break missingId;
      }

      id = R.id.quick_actions_pull_down_image;
      ImageView quickActionsPullDownImage = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsPullDownImage == null) {
        break missingId;
      }

      id = R.id.quick_actions_text;
      TextView quickActionsText = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsText == null) {
        break missingId;
      }

      id = R.id.quick_webview_layout;
      CoordinatorLayout quickWebviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickWebviewLayout == null) {
        break missingId;
      }

      id = R.id.savings_button;
      ImageButton savingsButton = ViewBindings.findChildViewById(rootView, id);
      if (savingsButton == null) {
        break missingId;
      }

      id = R.id.savings_button_label;
      TextView savingsButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (savingsButtonLabel == null) {
        break missingId;
      }

      id = R.id.shop_departments_button;
      TextView shopDepartmentsButton = ViewBindings.findChildViewById(rootView, id);
      if (shopDepartmentsButton == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_ll;
      LinearLayout toolbarLl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLl == null) {
        break missingId;
      }

      id = R.id.tvCartCount;
      TextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.warehouse_selector_composable;
      ComposeView warehouseSelectorComposable = ViewBindings.findChildViewById(rootView, id);
      if (warehouseSelectorComposable == null) {
        break missingId;
      }

      id = R.id.web_view_toolbar;
      // Looked up as a plain View because its children are resolved by ViewMainToolbarBinding.bind
      // on the next line. That call can still fail on its own missing ids after this lookup has
      // succeeded, so a broken included toolbar also stops this bind.
      View webViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webViewToolbar == null) {
        break missingId;
      }
      ViewMainToolbarBinding binding_webViewToolbar = ViewMainToolbarBinding.bind(webViewToolbar);

      // The root is cast to ConstraintLayout only after all lookups succeed, so a root of another
      // type gives a ClassCastException rather than the missing-view error. The arguments must
      // follow the constructor's parameter order, because many parameters share a type and a swap
      // would still compile.
      return new FragmentMainWebviewBinding((ConstraintLayout) rootView, buttonAccount, cartLayout,
          cvPillToolbar, headerWrapper, imgButtonCart, inboxButton, inboxCount, inboxLayout,
          justWebviewToolbar, mainWebviewFragmentContainer, nativeHomeContainer,
          nativeSearchContainer, navHeader, newShopDepartmentsButton, pageTitleTv, pillTabBar,
          pillToolbar, quickActionBar, quickActionRecyclerView, quickActionsPullDownImage,
          quickActionsText, quickWebviewLayout, savingsButton, savingsButtonLabel,
          shopDepartmentsButton, toolbarContainer, toolbarLl, tvCartCount, warehouseSelectorComposable,
          binding_webViewToolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // Views of the layout that are looked up on each call rather than bound once.
  @NonNull
  public CoordinatorLayout getCoordinator() {
    // findViewById searches the root and all its descendants again on every call, so the result
    // reflects the tree at that moment. bind does not check these ids, so their absence does not
    // stop binding.
    return rootView.findViewById(R.id.coordinator);
  }

  @NonNull
  public View getGradientBg() {
    return rootView.findViewById(R.id.gradient_bg);
  }

  @NonNull
  public RecyclerView getNativeSearchRecyclerView() {
    return rootView.findViewById(R.id.native_search_recycler_view);
  }

  @NonNull
  public View getPaddingPlaceholderLayout() {
    return rootView.findViewById(R.id.padding_placeholder_layout);
  }

  @NonNull
  public ComposeView getWarehouseSearchContainer() {
    return rootView.findViewById(R.id.warehouse_search_container);
  }

  @NonNull
  public View getWebviewLayout() {
    return rootView.findViewById(R.id.webview_layout);
  }

  @NonNull
  public View getDefaultSearchBackground() {
    return rootView.findViewById(R.id.default_search_background);
  }

  @NonNull
  public View getWebviewCollapsedSearchBackground() {
    return rootView.findViewById(R.id.webview_collapsed_search_background);
  }

  @Nullable
  public WebView getCategoryPageWebview() {
    // Marked Nullable, unlike the other getters, so callers must handle a null result when this
    // WebView is not in the inflated tree.
    return rootView.findViewById(R.id.category_page_webview);
  }
}

/*
 * Binds the views of the activity_search layout to typed, non-null fields so callers can reach
 * them without repeated id lookups. A caller either uses an inflate overload, which builds the
 * tree and hands it to bind, or calls bind directly on a tree it already has. bind looks up each
 * required view by id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. Otherwise it builds the binding from all of them. The
 * instance holds only final references that are set once in the constructor.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Top-level view of the tree, kept private and exposed through getRoot. bind casts the given
   * root to FrameLayout, so a root of any other type fails with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is set once in the constructor from a view that bind has already
   * checked against null. The NonNull annotation therefore holds for every instance that bind
   * returns.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView ivChevronRight;

  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final LinearLayout llSuggestions;

  @NonNull
  public final LinearLayout llSuggestionsParent;

  @NonNull
  public final LinearLayout llViewAll;

  @NonNull
  public final NestedScrollView mainScroll;

  @NonNull
  public final ComposeView newBottomNavigation;

  @NonNull
  public final LinearLayout overlayContainer;

  @NonNull
  public final FragmentContainerView overlayFragmentContainer;

  @NonNull
  public final RecyclerView rvMatchingProducts;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final RecyclerView rvSearchSuggestions;

  @NonNull
  public final AppBarLayout searchAppbar;

  @NonNull
  public final LinearLayout searchBar;

  /**
   * Not a looked-up child: bind assigns the root itself here, so this field and rootView refer to
   * the same FrameLayout object.
   */
  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final TextView searchHistoryHeader;

  @NonNull
  public final TextView searchMatchingProductsHeader;

  /**
   * Typed as plain View, so callers get only the View API and must cast before using anything more
   * specific.
   */
  @NonNull
  public final View searchMatchingProductsHeaderBackground;

  @NonNull
  public final ConstraintLayout searchMatchingProductsLayout;

  @NonNull
  public final TextView searchMatchingProductsViewAll;

  @NonNull
  public final TextView searchMatchingProductsViewAllLegacy;

  @NonNull
  public final TextView searchSuggestedSearchesHeader;

  @NonNull
  public final ImageButton searchUp;

  @NonNull
  public final SearchView toolbarSearchView;

  @NonNull
  public final AppCompatImageView toolbarVoiceSearch;

  /**
   * Private so that instances come only from bind, which has checked every argument. Many
   * parameters share a type: six LinearLayouts, five TextViews and three RecyclerViews. Swapping
   * two of them in bind's argument list would still compile but would bind a field to the wrong
   * view, so the argument order there must match this list exactly.
   */
  private ActivitySearchBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageView ivChevronRight,
      @NonNull LinearLayout llSearchHistory, @NonNull LinearLayout llSuggestions,
      @NonNull LinearLayout llSuggestionsParent, @NonNull LinearLayout llViewAll,
      @NonNull NestedScrollView mainScroll, @NonNull ComposeView newBottomNavigation,
      @NonNull LinearLayout overlayContainer, @NonNull FragmentContainerView overlayFragmentContainer,
      @NonNull RecyclerView rvMatchingProducts, @NonNull RecyclerView rvSearchHistory,
      @NonNull RecyclerView rvSearchSuggestions, @NonNull AppBarLayout searchAppbar,
      @NonNull LinearLayout searchBar, @NonNull FrameLayout searchContainer,
      @NonNull TextView searchHistoryHeader, @NonNull TextView searchMatchingProductsHeader,
      @NonNull View searchMatchingProductsHeaderBackground,
      @NonNull ConstraintLayout searchMatchingProductsLayout,
      @NonNull TextView searchMatchingProductsViewAll,
      @NonNull TextView searchMatchingProductsViewAllLegacy,
      @NonNull TextView searchSuggestedSearchesHeader, @NonNull ImageButton searchUp,
      @NonNull SearchView toolbarSearchView, @NonNull AppCompatImageView toolbarVoiceSearch) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.ivChevronRight = ivChevronRight;
    this.llSearchHistory = llSearchHistory;
    this.llSuggestions = llSuggestions;
    this.llSuggestionsParent = llSuggestionsParent;
    this.llViewAll = llViewAll;
    this.mainScroll = mainScroll;
    this.newBottomNavigation = newBottomNavigation;
    this.overlayContainer = overlayContainer;
    this.overlayFragmentContainer = overlayFragmentContainer;
    this.rvMatchingProducts = rvMatchingProducts;
    this.rvSearchHistory = rvSearchHistory;
    this.rvSearchSuggestions = rvSearchSuggestions;
    this.searchAppbar = searchAppbar;
    this.searchBar = searchBar;
    this.searchContainer = searchContainer;
    this.searchHistoryHeader = searchHistoryHeader;
    this.searchMatchingProductsHeader = searchMatchingProductsHeader;
    this.searchMatchingProductsHeaderBackground = searchMatchingProductsHeaderBackground;
    this.searchMatchingProductsLayout = searchMatchingProductsLayout;
    this.searchMatchingProductsViewAll = searchMatchingProductsViewAll;
    this.searchMatchingProductsViewAllLegacy = searchMatchingProductsViewAllLegacy;
    this.searchSuggestedSearchesHeader = searchSuggestedSearchesHeader;
    this.searchUp = searchUp;
    this.toolbarSearchView = toolbarSearchView;
    this.toolbarVoiceSearch = toolbarVoiceSearch;
  }

  /**
   * Returns the root that bind received, narrowed to FrameLayout by the covariant return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent there is nothing to generate LayoutParams from, so the root's layout_
   * attributes are not applied until the caller adds the root to a hierarchy.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: the parent only supplies LayoutParams here.
    // Attaching is left to addView below, because with true LayoutInflater would return the parent
    // instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown while the
    // tree is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id it tried, so the code
    // after the block knows which view was missing. Only a complete set of views reaches the
    // return inside the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only the first missing view
      // is ever reported. For example, if both search_up and toolbar_voice_search are absent, the
      // message names search_up and toolbar_voice_search is never looked up.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.iv_chevron_right;
      ImageView ivChevronRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChevronRight == null) {
        break missingId;
      }

      id = R.id.llSearchHistory;
      LinearLayout llSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = R.id.llSuggestions;
      LinearLayout llSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestions == null) {
        break missingId;
      }

      id = R.id.llSuggestions_parent;
      LinearLayout llSuggestionsParent = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestionsParent == null) {
        break missingId;
      }

      id = R.id.ll_view_all;
      LinearLayout llViewAll = ViewBindings.findChildViewById(rootView, id);
      if (llViewAll == null) {
        break missingId;
      }

      id = R.id.mainScroll;
      NestedScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.new_bottom_navigation;
      ComposeView newBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (newBottomNavigation == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      LinearLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.overlay_fragment_container;
      FragmentContainerView overlayFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayFragmentContainer == null) {
        break missingId;
      }

      id = R.id.rvMatchingProducts;
      RecyclerView rvMatchingProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvMatchingProducts == null) {
        break missingId;
      }

      id = R.id.rvSearchHistory;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.rvSearchSuggestions;
      RecyclerView rvSearchSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchSuggestions == null) {
        break missingId;
      }

      id = R.id.search_appbar;
      AppBarLayout searchAppbar = ViewBindings.findChildViewById(rootView, id);
      if (searchAppbar == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup or null check and id is left
      // unchanged. If the root is not a FrameLayout, this cast throws ClassCastException, but only
      // after bottom_navigation through search_bar have all been found.
      FrameLayout searchContainer = (FrameLayout) rootView;

      id = R.id.searchHistoryHeader;
      TextView searchHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryHeader == null) {
        break missingId;
      }

      id = R.id.search_matching_products_header;
      TextView searchMatchingProductsHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchMatchingProductsHeader == null) {
        break missingId;
      }

      id = R.id.search_matching_products_header_background;
      View searchMatchingProductsHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchMatchingProductsHeaderBackground == null) {
        break missingId;
      }

      id = R.id.search_matching_products_layout;
      ConstraintLayout searchMatchingProductsLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchMatchingProductsLayout == null) {
        break missingId;
      }

      id = R.id.search_matching_products_view_all;
      TextView searchMatchingProductsViewAll = ViewBindings.findChildViewById(rootView, id);
      if (searchMatchingProductsViewAll == null) {
        break missingId;
      }

      id = R.id.search_matching_products_view_all_legacy;
      TextView searchMatchingProductsViewAllLegacy = ViewBindings.findChildViewById(rootView, id);
      if (searchMatchingProductsViewAllLegacy == null) {
        break missingId;
      }

      id = R.id.search_suggested_searches_header;
      TextView searchSuggestedSearchesHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestedSearchesHeader == null) {
        break missingId;
      }

      id = R.id.search_up;
      ImageButton searchUp = ViewBindings.findChildViewById(rootView, id);
      if (searchUp == null) {
        break missingId;
      }

      id = R.id.toolbar_search_view;
      SearchView toolbarSearchView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchView == null) {
        break missingId;
      }

      id = R.id.toolbar_voice_search;
      AppCompatImageView toolbarVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVoiceSearch == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. rootView is cast again for the private
      // root field and passed beside searchContainer, so both end up holding the same object.
      return new ActivitySearchBinding((FrameLayout) rootView, bottomNavigation, ivChevronRight,
          llSearchHistory, llSuggestions, llSuggestionsParent, llViewAll, mainScroll,
          newBottomNavigation, overlayContainer, overlayFragmentContainer, rvMatchingProducts,
          rvSearchHistory, rvSearchSuggestions, searchAppbar, searchBar, searchContainer,
          searchHistoryHeader, searchMatchingProductsHeader, searchMatchingProductsHeaderBackground,
          searchMatchingProductsLayout, searchMatchingProductsViewAll,
          searchMatchingProductsViewAllLegacy, searchSuggestedSearchesHeader, searchUp,
          toolbarSearchView, toolbarVoiceSearch);
    }
    // getResourceName turns the int id into its package:type/name form for the message. It throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException carrying the resource name, not as a
    // null return, so bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

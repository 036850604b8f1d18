/*
 * Maps layout resource ids and root-view tags to concrete ViewDataBinding classes for the data
 * binding runtime. A static SparseIntArray turns each R.layout id into a local code from 1 to 20.
 * getDataBinder switches on that code, then checks the root view's tag string to pick one of the
 * one or two binding implementations each layout has. getLayoutId runs the reverse path, turning a
 * tag back into an R.layout id through a HashMap, and convertBrIdToString names the
 * bindable-property ids 0 to 6. The lookup tables are filled in static initializers and only read
 * afterwards, so the methods need no particular call order.
 */
package com.eldalix.app.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.databinding.FragmentAdobeDebugLogBindingImpl;
import com.eldalix.app.android.databinding.FragmentAncillaryServiceBindingImpl;
import com.eldalix.app.android.databinding.FragmentBffEnvironmentSelectBindingImpl;
import com.eldalix.app.android.databinding.FragmentCartViewBindingImpl;
import com.eldalix.app.android.databinding.FragmentCellSelectBindingImpl;
import com.eldalix.app.android.databinding.FragmentChildWebviewBindingImpl;
import com.eldalix.app.android.databinding.FragmentDeptListBindingImpl;
import com.eldalix.app.android.databinding.FragmentEnvironmentSelectBindingImpl;
import com.eldalix.app.android.databinding.FragmentFeatureHighlightsBindingImpl;
import com.eldalix.app.android.databinding.FragmentFeatureHighlightsBindingLandImpl;
import com.eldalix.app.android.databinding.FragmentMembershipRewardsBindingImpl;
import com.eldalix.app.android.databinding.FragmentOnboardingBindingImpl;
import com.eldalix.app.android.databinding.FragmentOnboardingBindingLandImpl;
import com.eldalix.app.android.databinding.FragmentPrettyPleaseBindingImpl;
import com.eldalix.app.android.databinding.FragmentSettingRemoteConfigBindingImpl;
import com.eldalix.app.android.databinding.FragmentSettingsBindingImpl;
import com.eldalix.app.android.databinding.FragmentShopWebviewBindingImpl;
import com.eldalix.app.android.databinding.FragmentWebBindingImpl;
import com.eldalix.app.android.databinding.ListItemFeatureHighlightsBindingImpl;
import com.eldalix.app.android.databinding.MaterialListItemSeparatorBindingImpl;
import com.eldalix.app.android.databinding.MaterialListItemSingleLineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state of their own, and every method reads the static tables, so any number of
 * instances give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder treats 0 as an unknown layout. Each code must stay unique and
   * match exactly one case in the switch below.
   */
  private static final int LAYOUT_FRAGMENTADOBEDEBUGLOG = 1;

  private static final int LAYOUT_FRAGMENTANCILLARYSERVICE = 2;

  private static final int LAYOUT_FRAGMENTBFFENVIRONMENTSELECT = 3;

  private static final int LAYOUT_FRAGMENTCARTVIEW = 4;

  private static final int LAYOUT_FRAGMENTCELLSELECT = 5;

  private static final int LAYOUT_FRAGMENTCHILDWEBVIEW = 6;

  private static final int LAYOUT_FRAGMENTDEPTLIST = 7;

  private static final int LAYOUT_FRAGMENTENVIRONMENTSELECT = 8;

  private static final int LAYOUT_FRAGMENTFEATUREHIGHLIGHTS = 9;

  private static final int LAYOUT_FRAGMENTMEMBERSHIPREWARDS = 10;

  private static final int LAYOUT_FRAGMENTONBOARDING = 11;

  private static final int LAYOUT_FRAGMENTPRETTYPLEASE = 12;

  private static final int LAYOUT_FRAGMENTSETTINGREMOTECONFIG = 13;

  private static final int LAYOUT_FRAGMENTSETTINGS = 14;

  private static final int LAYOUT_FRAGMENTSHOPWEBVIEW = 15;

  private static final int LAYOUT_FRAGMENTWEB = 16;

  private static final int LAYOUT_LISTITEMFEATUREHIGHLIGHTS = 17;

  private static final int LAYOUT_MATERIALLISTITEMSEPARATOR = 18;

  private static final int LAYOUT_MATERIALLISTITEMSINGLELINE = 19;

  private static final int LAYOUT_FRAGMENTMESSAGEDETAILS = 20;

  /**
   * Keyed by R.layout resource id and valued by the local codes above. A layout left out of this
   * table is never bound by getDataBinder, which returns null for it instead of throwing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_adobe_debug_log, LAYOUT_FRAGMENTADOBEDEBUGLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_ancillary_service, LAYOUT_FRAGMENTANCILLARYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_bff_environment_select, LAYOUT_FRAGMENTBFFENVIRONMENTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_cart_view, LAYOUT_FRAGMENTCARTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_cell_select, LAYOUT_FRAGMENTCELLSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_child_webview, LAYOUT_FRAGMENTCHILDWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_dept_list, LAYOUT_FRAGMENTDEPTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_environment_select, LAYOUT_FRAGMENTENVIRONMENTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_feature_highlights, LAYOUT_FRAGMENTFEATUREHIGHLIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_membership_rewards, LAYOUT_FRAGMENTMEMBERSHIPREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_pretty_please, LAYOUT_FRAGMENTPRETTYPLEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_setting_remote_config, LAYOUT_FRAGMENTSETTINGREMOTECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_shop_webview, LAYOUT_FRAGMENTSHOPWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.list_item_feature_highlights, LAYOUT_LISTITEMFEATUREHIGHLIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.material_list_item_separator, LAYOUT_MATERIALLISTITEMSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.material_list_item_single_line, LAYOUT_MATERIALLISTITEMSINGLELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.eldalix.app.android.R.layout.fragment_message_details, LAYOUT_FRAGMENTMESSAGEDETAILS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resolves the resource id to a local code; for example R.layout.fragment_onboarding gives 11.
    // An id missing from the table yields 0, which skips the switch and reaches the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view names the resource folder and layout file that were inflated,
      // such as layout-land versus layout. It decides the class when one layout id has several
      // variants.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to any variant, so this case is a
        // hard error rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case compares the tag with the exact string for its layout and throws
        // IllegalArgumentException on any mismatch, including a tag that belongs to another
        // layout; the Received part of the message shows the tag that was found.
        case  LAYOUT_FRAGMENTADOBEDEBUGLOG: {
          if ("layout/fragment_adobe_debug_log_0".equals(tag)) {
            return new FragmentAdobeDebugLogBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_adobe_debug_log is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANCILLARYSERVICE: {
          if ("layout/fragment_ancillary_service_0".equals(tag)) {
            return new FragmentAncillaryServiceBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_ancillary_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBFFENVIRONMENTSELECT: {
          if ("layout/fragment_bff_environment_select_0".equals(tag)) {
            return new FragmentBffEnvironmentSelectBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_bff_environment_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARTVIEW: {
          if ("layout/fragment_cart_view_0".equals(tag)) {
            return new FragmentCartViewBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_cart_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCELLSELECT: {
          if ("layout/fragment_cell_select_0".equals(tag)) {
            return new FragmentCellSelectBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_cell_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHILDWEBVIEW: {
          if ("layout/fragment_child_webview_0".equals(tag)) {
            return new FragmentChildWebviewBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_child_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPTLIST: {
          if ("layout/fragment_dept_list_0".equals(tag)) {
            return new FragmentDeptListBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_dept_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENVIRONMENTSELECT: {
          if ("layout/fragment_environment_select_0".equals(tag)) {
            return new FragmentEnvironmentSelectBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_environment_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEATUREHIGHLIGHTS: {
          // Two variants share one layout id here: the landscape tag selects the Land binding and
          // the default tag selects the plain one. The order of the two checks does not change the
          // result because the strings differ.
          if ("layout-land/fragment_feature_highlights_0".equals(tag)) {
            return new FragmentFeatureHighlightsBindingLandImpl(component, view);
          }
          if ("layout/fragment_feature_highlights_0".equals(tag)) {
            return new FragmentFeatureHighlightsBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_feature_highlights is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERSHIPREWARDS: {
          if ("layout/fragment_membership_rewards_0".equals(tag)) {
            return new FragmentMembershipRewardsBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_membership_rewards is invalid. Received: " + tag);
        }
        // Trace: layoutId R.layout.fragment_onboarding maps to code 11. With tag
        // layout-land/fragment_onboarding_0 the first check fails and the second returns
        // FragmentOnboardingBindingLandImpl; with tag layout/fragment_onboarding_0 the first check
        // returns FragmentOnboardingBindingImpl.
        case  LAYOUT_FRAGMENTONBOARDING: {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(component, view);
          }
          if ("layout-land/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingLandImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRETTYPLEASE: {
          if ("layout/fragment_pretty_please_0".equals(tag)) {
            return new FragmentPrettyPleaseBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_pretty_please is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGREMOTECONFIG: {
          if ("layout/fragment_setting_remote_config_0".equals(tag)) {
            return new FragmentSettingRemoteConfigBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_setting_remote_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPWEBVIEW: {
          if ("layout/fragment_shop_webview_0".equals(tag)) {
            return new FragmentShopWebviewBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_shop_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new FragmentWebBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFEATUREHIGHLIGHTS: {
          if ("layout/list_item_feature_highlights_0".equals(tag)) {
            return new ListItemFeatureHighlightsBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for list_item_feature_highlights is invalid. Received: " + tag);
        }
        case  LAYOUT_MATERIALLISTITEMSEPARATOR: {
          if ("layout/material_list_item_separator_0".equals(tag)) {
            return new MaterialListItemSeparatorBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for material_list_item_separator is invalid. Received: " + tag);
        }
        case  LAYOUT_MATERIALLISTITEMSINGLELINE: {
          if ("layout/material_list_item_single_line_0".equals(tag)) {
            return new MaterialListItemSingleLineBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for material_list_item_single_line is invalid. Received: " + tag);
        }
        // Highest local code in use. A new layout would take 21 and needs matching entries in
        // INTERNAL_LAYOUT_ID_LOOKUP, in this switch and in InnerLayoutIdLookup, or it is either
        // skipped or rejected.
        case  LAYOUT_FRAGMENTMESSAGEDETAILS: {
          if ("layout/fragment_message_details_0".equals(tag)) {
            return new com.eldalix.app.android.databinding.FragmentMessageDetailsBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_message_details is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // case either returns a binding or throws.
    return null;
  }

  /**
   * Overload for a binding built over several root views; only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the read of views[0] below never
    // goes out of bounds.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout the first view must carry a tag or a RuntimeException is thrown. When a
      // tag is present, the method has no per-layout switch and ends at the null return for every
      // input.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root-view tag string into its R.layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same no-layout value that SparseIntArray uses
    // for a missing key.
    if (tag == null) {
      return 0;
    }
    // The layout-land and layout tags of fragment_feature_highlights map to the same id, as do
    // both onboarding tags, so the result does not tell which variant was tagged.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the Integer only when it is present, so an unknown tag returns 0 instead of raising
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a bindable id; for example 6 gives prettyPlease and 0 gives
   * _all. Ids outside 0 to 6 return null, which SparseArray.get yields for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The list holds exactly one element, the base adapters mapper from the androidx data binding
   * library, so the runtime can also consult it for layouts and property ids that are not handled
   * here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: under Java's class initialization rules its table is built on first
   * access to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is the _all entry. Ids 1 to 6 are listed in alphabetical order of property name.
      sKeys.put(0, "_all");
      sKeys.put(1, "defaultBulletImage");
      sKeys.put(2, "featureHighlightBullet");
      sKeys.put(3, "featureHighlightsContent");
      sKeys.put(4, "featureHighlightsItem");
      sKeys.put(5, "isLastItem");
      sKeys.put(6, "prettyPlease");
    }
  }

  /**
   * Also a holder class, so its map is built on the first getLayoutId call. Keys are full tag
   * strings including the resource folder and the _0 suffix, exactly as compared in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      sKeys.put("layout/fragment_adobe_debug_log_0", com.eldalix.app.android.R.layout.fragment_adobe_debug_log);
      sKeys.put("layout/fragment_ancillary_service_0", com.eldalix.app.android.R.layout.fragment_ancillary_service);
      sKeys.put("layout/fragment_bff_environment_select_0", com.eldalix.app.android.R.layout.fragment_bff_environment_select);
      sKeys.put("layout/fragment_cart_view_0", com.eldalix.app.android.R.layout.fragment_cart_view);
      sKeys.put("layout/fragment_cell_select_0", com.eldalix.app.android.R.layout.fragment_cell_select);
      sKeys.put("layout/fragment_child_webview_0", com.eldalix.app.android.R.layout.fragment_child_webview);
      sKeys.put("layout/fragment_dept_list_0", com.eldalix.app.android.R.layout.fragment_dept_list);
      sKeys.put("layout/fragment_environment_select_0", com.eldalix.app.android.R.layout.fragment_environment_select);
      // Two keys point at the same value for fragment_feature_highlights, and likewise for
      // fragment_onboarding below. As a result the map holds 22 keys for 20 distinct layout ids.
      sKeys.put("layout-land/fragment_feature_highlights_0", com.eldalix.app.android.R.layout.fragment_feature_highlights);
      sKeys.put("layout/fragment_feature_highlights_0", com.eldalix.app.android.R.layout.fragment_feature_highlights);
      sKeys.put("layout/fragment_membership_rewards_0", com.eldalix.app.android.R.layout.fragment_membership_rewards);
      sKeys.put("layout/fragment_onboarding_0", com.eldalix.app.android.R.layout.fragment_onboarding);
      sKeys.put("layout-land/fragment_onboarding_0", com.eldalix.app.android.R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_pretty_please_0", com.eldalix.app.android.R.layout.fragment_pretty_please);
      sKeys.put("layout/fragment_setting_remote_config_0", com.eldalix.app.android.R.layout.fragment_setting_remote_config);
      sKeys.put("layout/fragment_settings_0", com.eldalix.app.android.R.layout.fragment_settings);
      sKeys.put("layout/fragment_shop_webview_0", com.eldalix.app.android.R.layout.fragment_shop_webview);
      sKeys.put("layout/fragment_web_0", com.eldalix.app.android.R.layout.fragment_web);
      sKeys.put("layout/list_item_feature_highlights_0", com.eldalix.app.android.R.layout.list_item_feature_highlights);
      sKeys.put("layout/material_list_item_separator_0", com.eldalix.app.android.R.layout.material_list_item_separator);
      sKeys.put("layout/material_list_item_single_line_0", com.eldalix.app.android.R.layout.material_list_item_single_line);
      sKeys.put("layout/fragment_message_details_0", com.eldalix.app.android.R.layout.fragment_message_details);
    }
  }
}

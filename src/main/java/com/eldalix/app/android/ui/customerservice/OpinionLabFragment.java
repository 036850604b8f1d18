/*
 * Shows a list of feedback links and opens the tapped one in a child web view. onViewCreated takes
 * the links from OpinionLabViewModel, keeps those isValidLink accepts, and appends CUSTOM_VER plus
 * a literal value to each URL. It then hands the list to OpinionLabAdapter with this fragment as
 * listener. A tap comes back through onItemClickListener, which reads the container id and
 * FragmentManager type stored by newInstance. A view-model flag selects either a Compose secondary
 * header or the toolbar layout. WarehouseAllOffersActivity's own toolbar is hidden while this view
 * exists.
 */
package com.eldalix.app.android.ui.customerservice;

import androidx.fragment.app.Fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.eldalix.app.android.R;
import com.eldalix.app.android.databinding.FragmentOpinionLabBinding;
import com.eldalix.app.android.ui.base.BaseActivity;
import com.eldalix.app.android.ui.customerservice.model.FeedbackLink;
import com.eldalix.app.android.ui.customview.CostcoToolbar;
import com.eldalix.app.android.ui.customview.CostcoToolbarKt;
import com.eldalix.app.android.ui.saving.MutableStateHolder;
import com.eldalix.app.android.ui.saving.offers.WarehouseAllOffersActivity;
import com.eldalix.app.android.util.FragmentExtKt;
import com.eldalix.app.android.util.FragmentManagerType;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.navheader.presentation.NavHeaderViewModel;
import com.eldalix.app.navheader.presentation.components.SecondaryHeaderKt;
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import com.eldalix.app.android.ui.base.BaseChildFragment;
import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * OpinionLabFragment class to handle UI operations associated with
 * * opening individual links to OpinionLab hosted on different pages
 */
@AndroidEntryPoint(BaseChildFragment.class)
public class OpinionLabFragment extends Hilt_OpinionLabFragment implements OpinionLabAdapter.OpinionLabListener {
    /**
     * Set in onCreateView and nulled in onDestroyView, so it may only be touched between those two
     * callbacks.
     */
    private FragmentOpinionLabBinding binding;
    private OpinionLabViewModel opinionLabViewModel;
    private NavHeaderViewModel navHeaderViewModel;

    private static final String TAG = "OpinionLabFragment";
    /**
     * Concatenated as is onto each kept link's URL; it begins with "&" and no "?" is ever added,
     * so the result only forms a proper query when the URL already has one.
     */
    static final String CUSTOM_VER="&custom_var=";
    /**
     * Argument keys written by newInstance and read back in chooseFragmentManager and
     * onItemClickListener; both sides must keep the same strings.
     */
    private static final String ARG_CONTAINER = "arg_container";
    private static final String ARG_FRAGMENT_MANAGER_TYPE = "fragment_manager_type";
    /**
     * The three injected fields are assigned by OpinionLabFragment_MembersInjector and stay null
     * until injection has run.
     */
    @Inject
    SearchInterface searchInterface;
    @Inject
    FeatureFlag featureFlag;
    @Inject
    DesignToken designToken;

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires. The
     * callback passes the result code and data, with the host activity, to searchInterface. The
     * launcher is handed to the Compose secondary header.
     */
    private final ActivityResultLauncher<Intent> searchActivityResultLauncher =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> searchInterface.onSearchActivityResult(
                requireActivity(),
                result.getResultCode(),
                result.getData()
            )
        );

    /**
     * Determines which FragmentManager to use based on arguments.
     *
     * @return The FragmentManager to be used.
     */
    private FragmentManager chooseFragmentManager() {
        // The parent manager is the fallback in three cases: no arguments, no stored type, or an
        // enum value not matched below.
        if (getArguments() == null) {
            return getParentFragmentManager();
        }

        final FragmentManagerType fragmentManagerType = (FragmentManagerType)
                getArguments().getSerializable(ARG_FRAGMENT_MANAGER_TYPE);

        if (fragmentManagerType == null) {
            return getParentFragmentManager();
        }

        switch (fragmentManagerType) {
            case PARENT_FRAGMENT_MANAGER:
                return getParentFragmentManager();
            case ACTIVITY_SUPPORT_FRAGMENT_MANAGER:
                return requireActivity().getSupportFragmentManager();
            default:
                return getParentFragmentManager();
        }
    }

    private Boolean isValidLink(FeedbackLink feedbackLink){
        if(StringExt.isNullOrEmpty(feedbackLink.getTitle()) || StringExt.isNullOrEmpty(feedbackLink.getUrl())
                || Boolean.FALSE.equals(feedbackLink.getVisible())
                || !(("26.4.2".equals(feedbackLink.getVersionLimit())) || feedbackLink.getVersionLimit()!=null && feedbackLink.getVersionLimit().isEmpty() )
                ){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Create new OpinionLabFragment
     * @param title title stored in the arguments under "arg_title"
     */
    public static OpinionLabFragment newInstance(String title, @IdRes int container, FragmentManagerType managerType, String pageType) {
        OpinionLabFragment opinionLabFragment = new OpinionLabFragment();
        Bundle args = new Bundle();
        args.putString("arg_title", title);
        args.putInt(ARG_CONTAINER, container);
        args.putString("arg_page_type", pageType);
        args.putSerializable(ARG_FRAGMENT_MANAGER_TYPE, managerType);
        opinionLabFragment.setArguments(args);
        return opinionLabFragment;

    }

    @NonNull
    private Function0<Unit> onBackClick(ComposeView rootNavHeader, ComposeView navHeaderView) {
        return () -> {
            if(rootNavHeader != null)
                rootNavHeader.setVisibility(View.VISIBLE);
            if(navHeaderView != null)
                navHeaderView.setVisibility(View.GONE);
            handleBackPress();
            return Unit.INSTANCE;
        };
    }

    @NonNull
    private Function0<Unit> onCloseClick(ComposeView rootNavHeader, ComposeView navHeaderView) {
        return () -> {
            if(rootNavHeader != null)
                rootNavHeader.setVisibility(View.VISIBLE);
            if(navHeaderView != null)
                navHeaderView.setVisibility(View.GONE);
            return Unit.INSTANCE;
        };
    }

    private void setActivityToolbarVisibility(int visibility) {
        // Only this one host activity has its toolbar toggled; in any other host the call does
        // nothing.
        if (requireActivity() instanceof WarehouseAllOffersActivity) {
            ((BaseActivity) requireActivity()).getToolBarHelper().setVisibility(visibility);
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentOpinionLabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the hiding done in onViewCreated, so the host toolbar comes back when this view
        // goes away.
        setActivityToolbarVisibility(View.VISIBLE);
        binding = null;
    }

    @Override
    public void onItemClickListener(FeedbackLink feedbackLink) {
        try {
            // Without arguments there is no container id, so a tap is ignored. Any exception
            // during navigation is logged rather than rethrown.
            if (getArguments() != null) {
                FragmentManager fragmentManager = chooseFragmentManager();
                FragmentExtKt.startChildWebViewWithUrl(this,
                        getArguments().getInt(ARG_CONTAINER),
                        feedbackLink.getUrl(),
                        feedbackLink.getTitle(),
                        true,
                        null,
                        fragmentManager,
                        true,
                        false);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e);
        }
    }

    /**
     * Fills the list with the valid feedback links from OpinionLabViewModel
     * and sets up the header or toolbar.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hidden for as long as the view lives; paired with the restore in onDestroyView.
        setActivityToolbarVisibility(View.GONE);

        // Both view models are scoped to this fragment, not the activity, so they are not shared
        // with the host.
        opinionLabViewModel = new ViewModelProvider(this).get(OpinionLabViewModel.class);
        navHeaderViewModel = new ViewModelProvider(this).get(NavHeaderViewModel.class);

        List<FeedbackLink> feedData = opinionLabViewModel.getFeedbackLinks();

        //filter list of feedData if it's valid
        List<FeedbackLink> updatedFeedData = new ArrayList<>();
        // A null or empty source list leaves updatedFeedData empty, so the adapter shows no rows.
        if (feedData!=null && feedData.size()>0) {
            for (int j = 0; j<feedData.size(); j++) {
                FeedbackLink feedbackLink = feedData.get(j);
                if (isValidLink(feedbackLink)) {

                    // append the app version; the third link gets it before its "#" fragment
                    if (j != 2) {
                        feedbackLink.setUrl(feedbackLink.getUrl() + CUSTOM_VER + "26.4.2");
                    } else {
                        StringBuffer url = new StringBuffer(feedbackLink.getUrl());
                        int hashIndex = feedbackLink.getUrl().lastIndexOf("#");
                        url.insert(hashIndex >= 0 ? hashIndex : url.length(), CUSTOM_VER + "26.4.2");
                        feedbackLink.setUrl(url.toString());
                    }
                    updatedFeedData.add(feedbackLink);
                }
            }
        }
        // The same typeface is used for the list rows here and applied to the whole view at the
        // end of this method.
        Typeface fontTypeface = designToken.getTypographySet().getFontTypeface();
        OpinionLabAdapter adapter = new OpinionLabAdapter(updatedFeedData,fontTypeface);
        adapter.setListener(this);
        binding.fragmentOpinionLabListView.setAdapter(adapter);

        if (getArguments() != null) {
            // The "" default keeps the equals call below from failing when no page type was
            // stored.
            String pageType = getArguments().getString("arg_page_type", "");

            //Track Opinion Lab Analytics
            if (pageType.equals("Account"))
                opinionLabViewModel.reportFeedbackPageLoadAnalytics(pageType, true);

            // Compose header path: the XML toolbar is hidden and this layout's nav_header shows
            // the secondary header.
            if (opinionLabViewModel.isNewBottomNavigationAndIANavHeaderFlagOn()) {
                view.findViewById(R.id.just_webview_toolbar).setVisibility(View.GONE); // hide toolbar
                ComposeView navHeader = view.findViewById(R.id.nav_header);
                // The lookup starts from the window's root view. It can therefore return the
                // activity-level header, or this fragment's own header if that is found first.
                ComposeView rootNavHeader = view.getRootView().findViewById(R.id.nav_header);

                if(navHeader != null)
                    navHeader.setVisibility(View.VISIBLE);

                Function0<Unit> onBackClick = onBackClick(rootNavHeader, navHeader);
                Function0<Unit> onCloseClick = onCloseClick(rootNavHeader, navHeader);

                // The MutableStateHolder setters run as arguments, so the title and the L2 header
                // state are stored before the header loads. Afterwards the root header is hidden,
                // unless the root lookup returned this fragment's own header, in which case it is
                // kept visible.
                SecondaryHeaderKt.loadSecondaryHeader(navHeader, onBackClick, onCloseClick, MutableStateHolder.INSTANCE.setOpinionTransientTitle(getArguments().getString("arg_title")), MutableStateHolder.INSTANCE.setHeaderState(HeaderStateEnum.L2), "Account", searchActivityResultLauncher, featureFlag.isMagnifyingIconFlagOn(), designToken);
                // Hide or show the Root Nav Header.
                 if(!navHeader.equals(rootNavHeader))
                    rootNavHeader.setVisibility(View.GONE);
                else
                    rootNavHeader.setVisibility(View.VISIBLE);
            } else {
                // Toolbar path: the Compose header is hidden and the XML toolbar gets the stored
                // title and a back icon wired to handleBackPress.
                view.findViewById(R.id.nav_header).setVisibility(View.GONE);
                view.findViewById(R.id.just_webview_toolbar).setVisibility(View.VISIBLE);

                CostcoToolbar mainToolbar =
                        view.findViewById(R.id.just_webview_toolbar);

                CostcoToolbarKt.setDefaultToolBar(mainToolbar, getArguments().getString("arg_title"),
                        R.drawable.ic_action_back,getString(R.string.Navigate_Up),
                        v -> handleBackPress());
            }
        }

        // apply typeface
        new FeatureFlagFonts().defaultFonts(fontTypeface,view);
    }
}

package com.eldalix.app.android.ui.findastore.relocation;

import android.graphics.Typeface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.base.BaseFragment;
import com.eldalix.app.android.ui.base.CostcoViewHolder;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * <b>Description</b>
 * <p>
 * Fragment to relocate the store details
 */
@AndroidEntryPoint(BaseFragment.class)
public class RelocationFragment extends Hilt_RelocationFragment<CostcoViewHolder> {

    @Inject
    DesignToken designToken;

    /**
     * pattern to display or handle input in view and used to reveal underlying logic inside view
     */
    protected class ViewHolder implements CostcoViewHolder {

        /**
         *
         * @param root - view from user to display or handle input
         */
        @Override
        public void createHolder(View root) {
            // Yes opens find-a-store and then finishes the host activity, so this prompt is not
            // left behind it.
            root.findViewById(R.id.fragment_relocation_yes).setOnClickListener(v -> {
                Fragment fg = getFragment();
                // requireContext throws if the fragment is detached; the new activity is started
                // before finish is called.
                fg.startActivity(ContextExt.getFindAStoreIntent(fg.requireContext()));
                getFragment().getActivity().finish();
            });
            root.findViewById(R.id.fragment_relocation_no).setOnClickListener(v -> {
                // No only closes the host activity without opening anything.
                getFragment().getActivity().finish();
            });
            // designToken must already be injected when createHolder runs, or this call fails.
            Typeface typeface = designToken.getTypographySet().getFontTypeface();
            new FeatureFlagFonts().defaultFonts(typeface, root);
        }

        /**
         *
         * @return - the resource of xml layout defined by developer
         */
        @Override
        public int getLayoutResId() {
            return R.layout.fragment_relocation;
        }

        /**
         * Gives the lambdas an explicit handle to the outer fragment.
         */
        private RelocationFragment getFragment() {
            return RelocationFragment.this;
        }
    }

    /**
     *
     * @return - returns an instance of view holder
     */
    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    /**
     *
     * @return - returns an instance of relocation fragment
     */
    public static RelocationFragment newInstance() {
        return new RelocationFragment();
    }
}

/*
 * Shows the feedback links from getOpinionLabLinks in a CompanyReferenceAdapter list and passes a
 * tapped link's value to the host activity. onAttach requires the host to implement
 * OnItemSelectedListener. Before binding, onViewCreated appends the custom_var parameter to every
 * link value that lacks it. A link with a title other than "warehouse" gets it at the end; a
 * warehouse or untitled link gets it before the last "#".
 */
package com.eldalix.app.android.customerservice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.customerservice.model.CompanyReferenceLink;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.universaladapter.converter.UniversalAdapter;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;
import com.raizlabs.universaladapter.converter.listeners.ItemClickedListener;

import java.util.List;

/**
 * Fragment displaying the Opinion Lab Feedback links
 */
public class OpinionLabFragment extends BaseFragment<OpinionLabFragment.ViewHolder> {

    /**
     * Links shown in the list; their values are changed in place before they are loaded.
     */
    private List<CompanyReferenceLink> mItems;

    CompanyReferenceAdapter mAdapter;

    /**
     * Compared case-insensitively with the link title to choose the insertion point.
     */
    static final String WAREHOUSE_OPINION_TITLE = "warehouse";

    /**
     * Query-parameter prefix; the fixed value 4.3.1 follows it wherever it is added.
     */
    static final String CUSTOM_VER = "&custom_var=";

    /**
     * Set in onAttach; the click handler calls it without a null check.
     */
    OnItemSelectedListener mCallback;


    /**
     * Container Activity must implement this interface
     */
    public interface OnItemSelectedListener {
        void OnItemSelected(String uri);
    }

    /**
     * A host that does not implement the interface makes attachment fail at once with a
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mCallback = (OnItemSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    public static OpinionLabFragment newInstance() {
        return new OpinionLabFragment();
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs CompanyReferenceManager to hold a reference before this view is created.
        mItems = CompanyReferenceManager.getInstance().getCompanyReference().getContactInfo(LocaleManager.get().getLocaleForConfig()).getOpinionLabLinks();
        // Tack the custom version string on to opinion lab links that don't have it yet;
        // untitled and warehouse links get it inserted before the last "#", or appended if none
        if (mItems != null && mItems.size() > 0) {
            for (CompanyReferenceLink link : mItems) {
                // The contains check means a value that already carries the parameter is not
                // changed again.
                if (!link.getValue().contains(CUSTOM_VER + "4.3.1")) {
                    if (!StringExt.isNullOrEmpty(link.getTitle()) && !link.getTitle().toLowerCase().equals(WAREHOUSE_OPINION_TITLE)) {
                        // Example: "x?y" titled "Returns" becomes "x?y&custom_var=4.3.1".
                        link.setValue(link.getValue() + CUSTOM_VER + "4.3.1");
                    } else if (!StringExt.isNullOrEmpty(link.getValue())) {
                        StringBuffer newVal = new StringBuffer(link.getValue());
                        int hashIndex = link.getValue().lastIndexOf("#");
                        // Example: "a?b#top" titled "Warehouse" becomes
                        // "a?b&custom_var=4.3.1#top"; with no "#" the parameter goes at the end.
                        newVal.insert(hashIndex >= 0 ? hashIndex : newVal.length(), CUSTOM_VER + "4.3.1");
                        link.setValue(newVal.toString());
                    }
                }
            }
        }

        mAdapter = new CompanyReferenceAdapter();
        // Binds the adapter to the list before the items are loaded, following the same order as
        // CompanyReferenceFragment.
        UniversalConverterFactory.create(mAdapter, getViewHolder().mListView);
        mAdapter.loadItemList(mItems);
        mAdapter.setItemClickedListener(new ItemClickedListener<CompanyReferenceLink, CompanyReferenceAdapter.CompanyReferenceLinkHolder>() {
            @Override
            public void onItemClicked(UniversalAdapter<CompanyReferenceLink, CompanyReferenceAdapter.CompanyReferenceLinkHolder> universalAdapter,
                                      CompanyReferenceLink companyReferenceLink,
                                      CompanyReferenceAdapter.CompanyReferenceLinkHolder companyReferenceLinkHolder, int i) {
                // The host receives the changed value, including the added parameter.
                mCallback.OnItemSelected(companyReferenceLink.getValue());
            }
        });
    }

    /**
     * Supplies the feedback layout and keeps its ListView.
     */
    static class ViewHolder implements CostcoViewHolder {

        /**
         * The ListView associated with this view
         */
        private ListView mListView;

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_opinion_lab;
        }

        @Override
        public void createHolder(View view) {
            mListView = (ListView) view.findViewById(R.id.fragment_opinionLab_listView);
        }
    }

}

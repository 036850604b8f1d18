/*
 * Binds CompanyReferenceLink items to list rows built from one layout holding an icon, a title and
 * a detail text. LINK rows show only the link's title, placed in the detail text, and hide the
 * icon and title views. Phone and email rows show an icon for their type, the title, and the
 * value, which is the number or address. Each holder is inflated from its layout constant and
 * looks up its three views once.
 */
package com.eldalix.app.android.ui.customerservice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customerservice.model.CompanyReferenceLink;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;

/**
 * Adapter for the CompanyReferenceFragment
 * Handles which version of the view holder will be used for this specific row
 */

public class CompanyReferenceAdapter extends ListBasedAdapter<CompanyReferenceLink, CompanyReferenceAdapter.CompanyReferenceLinkHolder> {

    @Override
    protected void onBindViewHolder(CompanyReferenceLinkHolder vh, CompanyReferenceLink data, int position) {
        // A null item leaves the row exactly as it was inflated or last bound.
        if (data != null) {

            // A LINK row puts its title where other rows put their value, and the early return
            // skips the icon and value steps below.
            if (data.getType().equals(CompanyReferenceLink.Type.LINK)) {
                vh.DataView.setText(data.getTitle());
                ViewUtils.setVisibleOrGone(vh.Icon, false);
                ViewUtils.setVisibleOrGone(vh.Title, false);
                return;
            }


            // Only PHONE and EMAIL choose an icon here; any other non-LINK type keeps whatever
            // drawable the view already holds.
            if (data.getType().equals(CompanyReferenceLink.Type.PHONE)) {
                vh.Icon.setImageDrawable(ContextCompat.getDrawable(vh.getContext(), R.drawable.icn_phone_normal));
            } else if (data.getType().equals(CompanyReferenceLink.Type.EMAIL)) {
                vh.Icon.setImageDrawable(ContextCompat.getDrawable(vh.getContext(), R.drawable.icn_contact_us_mail_normal));
            }

            // The icon and title must be shown again because a reused row may last have been bound
            // as a LINK row, which hid them.
            ViewUtils.setVisibleOrGone(vh.Icon, true);
            ViewUtils.setVisibleOrGone(vh.Title, true);
            vh.Title.setText(data.getTitle());
            vh.DataView.setText(data.getValue());
        }
    }

    @Override
    protected CompanyReferenceLinkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanyReferenceLinkHolder(inflateView(parent, CompanyReferenceLinkHolder.LAYOUT_RESOURCE));
    }

    static class CompanyReferenceLinkHolder extends ViewHolder {

        /**
         * Read by onCreateViewHolder, so every row in the list uses this one layout.
         */
        static final int LAYOUT_RESOURCE = R.layout.list_item_customer_service_contact;

        ImageView Icon;
        TextView Title;
        TextView DataView;

        /**
         * The views are looked up once per holder and reused on each bind, not searched on every
         * bind.
         */
        public CompanyReferenceLinkHolder(View itemView) {
            super(itemView);

            Icon = (ImageView) itemView.findViewById(com.eldalix.app.android.R.id.view_customerService_contactIcon);
            Title = (TextView) itemView.findViewById(com.eldalix.app.android.R.id.view_customerService_contactTitle);
            DataView = (TextView) itemView.findViewById(com.eldalix.app.android.R.id.view_customerService_contactInfo);
        }
    }

}

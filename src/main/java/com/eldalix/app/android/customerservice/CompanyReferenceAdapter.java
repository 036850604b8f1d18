/*
 * Binds CompanyReferenceLink items into rows of a ListBasedAdapter for the customer-service list
 * fragments. onCreateViewHolder inflates the row layout and builds a holder that looks up its
 * icon, title and data views once. onBindViewHolder then picks a layout per link type: LINK rows
 * show only the title text in the data view, while PHONE and EMAIL rows show a type icon, the
 * title and the value.
 */
package com.eldalix.app.android.customerservice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.customerservice.model.CompanyReferenceLink;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;

/**
 * UniversalAdapter for the CompanyReferenceLinks
 */
public class CompanyReferenceAdapter extends ListBasedAdapter<CompanyReferenceLink, CompanyReferenceAdapter.CompanyReferenceLinkHolder> {

    @Override
    protected CompanyReferenceLinkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout id is kept on the holder class, so the adapter and the holder always agree on
        // which row layout they use.
        return new CompanyReferenceLinkHolder(inflateView(parent, CompanyReferenceLinkHolder.LAYOUT_RESOURCE));
    }

    @Override
    protected void onBindViewHolder(CompanyReferenceLinkHolder holder, CompanyReferenceLink item, int position) {
        // A null item leaves the holder's views exactly as they were before this bind.
        if (item != null) {
            // Example: a LINK titled "Help" shows "Help" in the data view, and its value is not
            // shown in the row.
            if (item.getType().equals(CompanyReferenceLink.Type.LINK)) {
                // links don't have titles or icons
                holder.DataView.setText(item.getTitle());
                ViewUtils.setVisibleOrGone(holder.Icon, false);
                ViewUtils.setVisibleOrGone(holder.Title, false);
            } else {
                // A type other than PHONE or EMAIL reaches this branch without a new drawable, so
                // the icon keeps whatever image the holder last had.
                if (item.getType().equals(CompanyReferenceLink.Type.PHONE)) {
                    holder.Icon.setImageDrawable(holder.Icon.getResources().getDrawable(R.drawable.icn_phone_normal));
                } else if (item.getType().equals(CompanyReferenceLink.Type.EMAIL)) {
                    holder.Icon.setImageDrawable(holder.Icon.getResources().getDrawable(R.drawable.icn_contact_us_mail_normal));
                }
                // Both views are made visible again because the LINK branch hides them and the
                // same holder can later be bound to a PHONE or EMAIL item.
                ViewUtils.setVisibleOrGone(holder.Icon, true);
                ViewUtils.setVisibleOrGone(holder.Title, true);
                holder.Title.setText(item.getTitle());
                holder.DataView.setText(item.getValue());
            }
        }
    }


    /**
     * ViewHolder Class that represents a CompanyReferenceLink
     */
    static class CompanyReferenceLinkHolder extends ViewHolder {

        /**
         * The Layout resource associated with this ViewHolder
         */
        static final int LAYOUT_RESOURCE = R.layout.list_item_customer_service_contact;

        ImageView Icon;

        TextView Title;

        /**
         * The data view specific for the links/phone contact information
         */
        TextView DataView;

        /**
         * Finds the three child views once, so each bind only sets their text, image and
         * visibility.
         */
        public CompanyReferenceLinkHolder(View itemView) {
            super(itemView);

            Icon = (ImageView) itemView.findViewById(R.id.view_customerService_contactIcon);
            Title = (TextView) itemView.findViewById(R.id.view_customerService_contactTitle);
            DataView = (TextView) itemView.findViewById(R.id.view_customerService_contactInfo);
        }

        void load(CompanyReferenceLink item) {
        }
    }
}

/*
 * Renders one address as a title, an optional subtitle and an image. loadAddress hands the address
 * to the shared formatter, whose callback runs before formatTwoPartAddress returns and fills the
 * two text views. The image shows only for addresses that have coordinates.
 */
package com.eldalix.app.android.findastore.search;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.raizlabs.android.coreutils.view.ViewUtils;

/**
 * Displays an {@link Address} as a single entry view, typically in a list
 */
public class AddressResultView extends LinearLayout {

    private TextView mTitle;
    private TextView mSubtitle;
    private ImageView mImage;

    private AddressFormatter.TwoPartAddressCallback mTwoPartAddressListener = new AddressFormatter.TwoPartAddressCallback() {
        @Override
        public void onAddressFormatted(String title, String description) {
            // When the formatter yields no title, the description is promoted to the title and the
            // subtitle is hidden, so a row never shows a blank first line.
            if (TextUtils.isEmpty(title)) {
                title = description;
                description = null;
            }
            mTitle.setText(title);
            mSubtitle.setText(description);
            ViewUtils.setVisibleOrGone(mSubtitle, !TextUtils.isEmpty(description));
        }
    };

    public AddressResultView(Context context) {
        super(context);
        init();
    }

    public AddressResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddressResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Each constructor runs this, so the fields are set whichever one the inflater uses; the
        // lookups must come after inflating into this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_address_result, this);
        mTitle = (TextView) findViewById(R.id.view_addressResult_title);
        mSubtitle = (TextView) findViewById(R.id.view_addressResult_subtitle);
        mImage = (ImageView) findViewById(R.id.view_addressResult_image);
    }

    public void loadAddress(Address address) {
        AddressFormatter.formatTwoPartAddress(address, mTwoPartAddressListener);
        // An address built without coordinates, such as the search's not-found placeholder, gets
        // no image.
        ViewUtils.setVisibleOrGone(mImage, address.hasLatitude() && address.hasLongitude());
    }
}

package com.eldalix.app.android.ui.findastore.search;

import android.location.Address;
import android.text.TextUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Utility that can convert an Address into a String
 */
@Singleton
public class AddressFormatter {

    /**
     * Listener for the result of two-part address formatting.
     */
    public interface TwoPartAddressCallback {
        void onAddressFormatted(String title, String subtitle);
    }

    @Inject
    public AddressFormatter() {

    }

    /**
     * Adds the value to the StringBuilder using a comma to separate parts if necessary.
     * If conditional is specified and the value contains that String, ignore the value.
     * @param value
     * @param addressBuilder
     * @param dontContain
     */
    private void append(String value, StringBuilder addressBuilder, String dontContain) {
        // Null or empty values add nothing, and a value containing dontContain is skipped.
        // Example: "12 Main St" then "Springfield" gives "12 Main St, Springfield".
        if (!TextUtils.isEmpty(value)) {
            if (TextUtils.isEmpty(dontContain) || !value.contains(dontContain)) {
                if (addressBuilder.length() > 0) {
                    addressBuilder.append(", ");
                }
                addressBuilder.append(value);
            }
        }
    }

    private String getAddressDetailString(Address address, String ignoreIfContains) {
        StringBuilder addressBuilder = new StringBuilder();
        // Only the first address line is used; further lines are ignored.
        append(address.getAddressLine(0), addressBuilder, ignoreIfContains);
        append(address.getLocality(), addressBuilder, ignoreIfContains);
        append(address.getAdminArea(), addressBuilder, ignoreIfContains);
        return addressBuilder.toString();
    }

    /**
     * A purely numeric feature name, such as "123", is treated as not descriptive.
     */
    private boolean isFullyDescriptiveFeatureName(String featureName) {
        return !TextUtils.isEmpty(featureName) && !featureName.matches("[0-9]+");
    }

    /**
     * Formats given address into a String.
     * @param address
     * @return Return formatted address.
     */
    public String formatAddress(Address address) {

        String featureName = address.getFeatureName();
        if (isFullyDescriptiveFeatureName(featureName)) {
            StringBuilder addressBuilder = new StringBuilder();
            append(featureName, addressBuilder, null);
            // Detail parts containing the feature name are dropped. Example: "Central Park" with
            // line "Central Park, NY", locality "New York" and area "NY" gives "Central Park, New
            // York, NY".
            append(getAddressDetailString(address, featureName), addressBuilder, null);
            return addressBuilder.toString();
        } else {
            return getAddressDetailString(address, null);
        }
    }

    /**
     * Formats given address into a title and subtitle, returns them in a
     * {@link com.eldalix.app.android.ui.findastore.search.AddressFormatter.TwoPartAddressCallback}.
     * @param address
     * @param listener
     */
    public void formatTwoPartAddress(Address address, TwoPartAddressCallback listener) {
        String title;
        String subtitle;
        if (isFullyDescriptiveFeatureName(address.getFeatureName())) {
            title = address.getFeatureName();
            subtitle = getAddressDetailString(address, title);
        } else {
            title = address.getAddressLine(0);
            // Passing the title as the filter drops the address line itself, so the subtitle
            // becomes locality and admin area.
            if (!TextUtils.isEmpty(title)) {
                subtitle = getAddressDetailString(address, title);
            } else {
                // With no address line, the title falls back to locality and the subtitle to admin
                // area; either may be null.
                title = address.getLocality();
                subtitle = address.getAdminArea();
            }
        }
        listener.onAddressFormatted(title, subtitle);
    }

}

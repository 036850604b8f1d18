package com.eldalix.app.android.findastore.search;

import android.location.Address;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Formats addresses into title/description pairs
 */
public class AddressFormatter {

    /**
     * Formats an address into a single comma-separated string
     */
    public static String formatAddress(Address address) {

        String featureName = address.getFeatureName();
        // The feature name is used only when it is non-empty and not purely digits.
        boolean useFeatureName = isFullyDescriptiveFeatureName(featureName);

        if (useFeatureName) {
            StringBuilder builder = new StringBuilder();
            append(featureName, builder, null);
            // Passing the feature name as the exclusion drops any detail part that contains it.
            // For example, with feature "Central Park", the address line "Central Park West" is
            // skipped so the name is not shown twice.
            String detail = getAddressDetailString(address, featureName);
            append(detail, builder, null);
            return builder.toString();
        } else {
            return getAddressDetailString(address, null);
        }
    }

    /**
     * Formats an address with the distinction between a title and a summary
     *
     * @param address  The address to format
     * @param callback A callback to receive the formatted address upon completion
     */
    public static void formatTwoPartAddress(Address address, TwoPartAddressCallback callback) {
        String title = null;
        String description = null;
        if (isFullyDescriptiveFeatureName(address.getFeatureName())) {
            title = address.getFeatureName();
            description = getAddressDetailString(address, title);
        } else {
            // this is just a generic, non-feature address, so we should split an address line into a title/desc
            title = address.getAddressLine(0);

            if (!TextUtils.isEmpty(title)) {
                description = getAddressDetailString(address, title);
            } else {
                title = address.getLocality(); // Just make the Title field be the city and state region
                description = address.getAdminArea();
            }
        }

        callback.onAddressFormatted(title, description);
    }

    private static String getAddressDetailString(Address address, String excludeQuery) {
        StringBuilder builder = new StringBuilder();

        append(address.getAddressLine(0), builder, excludeQuery);
        append(address.getLocality(), builder, excludeQuery);
        append(address.getAdminArea(), builder, excludeQuery);
        return builder.toString();
    }

    private static void append(String value, StringBuilder builder, String excludeQuery) {
        if (!TextUtils.isEmpty(value)) {
            // Exclusion is a substring test. A null or empty excludeQuery keeps every non-empty
            // value.
            if ((TextUtils.isEmpty(excludeQuery) || !value.contains(excludeQuery))) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(value);
            }
        }
    }

    /**
     * A feature name that is purely numeric (such as a house number) is not descriptive on its own
     */
    private static boolean isFullyDescriptiveFeatureName(String featureName) {
        // The whole string must be digits. "1600" is rejected and "1600A" is accepted; null or
        // empty is also rejected.
        Pattern SINGLE_WORD_MATCHER = Pattern.compile("[0-9]+");
        return !TextUtils.isEmpty(featureName) && !SINGLE_WORD_MATCHER.matcher(featureName).matches();
    }

    /**
     * The callback runs synchronously, once per formatTwoPartAddress call, and either argument may
     * be null.
     */
    public interface TwoPartAddressCallback {
        void onAddressFormatted(String title, String description);
    }

}

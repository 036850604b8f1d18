package com.eldalix.app.model.util

import android.location.Address
import java.util.Locale

/**
 * This utility object contains functions to support formatting an Address to text for presentation
 * to a user.
 */
object WarehouseAddressFormatter {
    interface TwoPartAddressCallback {
        /**
         * Called when an address has been formatted. The first part contains a description of the
         * address (like a business name) or a representation of the address (like a street address).
         * The second part, if nonnull, contains the remaining address details - such as city and
         * province.
         *
         */
        fun onAddressFormatted(addressPartOne: String?, addressPartTwo: String?)
    }

    /**
     * Returns a formatted version of an Address. Note that not all Address instances will have each
     * field in the same meaning.
     *
     * @param address The Address to format.
     * @return A formatted version of the given Address. If the Address was invalid, the returned
     * String will be empty.
     */
    fun formatAddress(address: Address): String {
        val returnBuilder = StringBuilder()
        //if our address optionally includes a feature name, it is ambiguous - in many cases it's a full address description, but in other cases it's not. prefer posting more info to appending more info.
        val featureName = address.featureName
        if (isFullyDescriptiveFeatureName(featureName)) {
            //prefer posting warehouse name as is, and appending the city/state. (much more user-pleasing)
            append(featureName!!, returnBuilder, null)
            // The feature name is passed as the omit value, so detail parts that contain it are
            // dropped. For example, name "123 Main St" with line "123 Main St", locality
            // "Springfield" and area "IL" yields "123 Main St, Springfield, IL".
            append(getAddressDetailString(address, featureName), returnBuilder, null)
        } else {
            //post only the address details (address line/city/state)
            append(getAddressDetailString(address, null), returnBuilder, null)
        }
        return returnBuilder.toString()
    }
    fun formatTwoPartAddress(address: Address, callback: TwoPartAddressCallback) {
        var addressPart1: String?
        var addressPart2: String?
        val featureName = address.featureName
        if (isFullyDescriptiveFeatureName(featureName)) {
            //prefer posting warehouse name as is, and appending the city/state. (much more user-pleasing)
            addressPart1 = address.featureName
            addressPart2 = getAddressDetailString(address, addressPart1)
        } else {
            //use the first address line, or the city and state when it is empty
            addressPart1 = address.getAddressLine(0) ?: ""
            if (addressPart1.isNotEmpty()) {
                addressPart2 = getAddressDetailString(address, addressPart1)
            } else {
                // Locality and admin area can be null. They are handed to the callback unchanged.
                addressPart1 = address.locality
                addressPart2 = address.adminArea
            }
        }
        // The callback runs synchronously, exactly once per call.
        callback.onAddressFormatted(addressPart1, addressPart2)
    }

    /**
     * Appends a new component of an address to the given StringBuilder, separated by a comma.
     * If provided, a value that contains the omitted String is skipped entirely.
     *
     * @param addressValue The address value to process.
     * @param builder The StringBuilder to receive the String.
     * @param omit If neither null nor empty, the address value is not appended when it contains
     * this String anywhere.
     */
    private fun append(addressValue: String, builder: StringBuilder, omit: String?) {
        if (addressValue.isNotEmpty()) {
            // The omit check is a case-sensitive substring match, so "Main" also suppresses
            // "Mainland Ave".
            if (omit != null && omit.isNotEmpty() && addressValue.contains(omit)) {
                return
            }

            //the comma is added with knowledge of other appending that will be done after. so if the length is not zero, then we have to have been appended previous.
            if (builder.isNotEmpty()) {
                builder.append(", ")
            }
            builder.append(addressValue)
        }
    }

    /**
     * Returns a text description of the Address made of its first address line, locality and
     * admin area, intended for display to a user.
     *
     * @return The formatted detail-part of an address. Example: "Street, City, State"
     */
    private fun getAddressDetailString(address: Address, omit: String?): String {
        val returnBuilder = StringBuilder()
        if (address.getAddressLine(0) != null) {
            append(address.getAddressLine(0), returnBuilder, omit)
        }
        if (address.locality != null) {
            append(address.locality, returnBuilder, omit)
        }
        if (address.adminArea != null) {
            append(address.adminArea, returnBuilder, omit)
        }
        return returnBuilder.toString()
    }

    /**
     * Returns whether the given Address.getFeatureName is not empty/null AND not entirely composed
     * of numeric digits (aka: "1234").
     *
     * @param featureNameCandidate The featureName value returned by Address.getFeatureName.
     * @return True if the featureName is a fully-descriptive string. False if not.
     */
    private fun isFullyDescriptiveFeatureName(featureNameCandidate: String?): Boolean {
        // Digits-only values such as "1234" are treated as house numbers, not names. Null and
        // empty values also return false.
        return featureNameCandidate != null && featureNameCandidate.length.let { it > 0 } && !featureNameCandidate.matches(
            Regex("[0-9]+")
        )
    }
    /**
     * The text is split on single spaces, and only the first character of each word changes. For
     * example, "hELLO world" becomes "HELLO World".
     */
    fun String.capitalizeWords(): String = split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
    }
    /**
     * An n beyond the length returns the whole string. A negative n throws
     * StringIndexOutOfBoundsException.
     */
    fun String.getFirstNCharacters(n: Int): String = substring(0, length.coerceAtMost(n))


}

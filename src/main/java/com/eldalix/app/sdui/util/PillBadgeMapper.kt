/*
 * Turns raw pill badge strings into styled badge models for the server-driven UI. The list mapper
 * keeps at most the first three entries. It splits each one on a pipe into a key and a display
 * value and passes that pair, with the entry's position, to the single-badge mapper. That mapper
 * resolves a PillBadgeKey from the value, or from the key when the value resolves to UNKNOWN, and
 * copies that key's text and background colours from the provider's pillBadgeColors. No state is
 * shared between calls, and without a provider the list mapper returns an empty list without
 * reading the input.
 */
package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.announcementad.PillBadgeKey
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider

/**
 * Maps raw pill badge strings of the form "key|value" into a list of PillBadgeComponentModel objects.
 *
 * @param list The raw pill badge strings.
 * @param provider The HomeRemoteConfigProvider instance.
 * @return A list of generated PillBadgeComponentModel objects, or an empty list without a provider.
 */
fun mapToPillBadgeComponentModel(list: List<String?>?, provider: HomeRemoteConfigProvider?): List<PillBadgeComponentModel?> =
    provider?.let {
        //Limit first three pill badge data
        list?.take(3)?.mapIndexed { index, pillBadge ->
            val parts = pillBadge?.split("|")
            // The value is the last segment after splitting on "|". So "foo_ATTR_PILL|Bar" gives
            // "Bar", "a|b|c" gives "c" and drops the middle segment, and a string with no pipe
            // gives the whole string. A null entry leaves parts null, so both the value and the
            // key become the empty string.
            val pillValue = parts?.lastOrNull() ?: ""
            // The key is the first segment with "_attr_pill" removed in any letter case, so
            // "foo_ATTR_PILL|Bar" gives "foo". When the entry has no pipe, key and value start
            // from the same text, so the fallback lookup on the key sees the value minus that
            // suffix.
            val pillsKey = parts?.firstOrNull()?.replace("_attr_pill", "", ignoreCase = true) ?: ""
            // Every call passes an empty navigation URL. The index is the entry's position within
            // the first three, so it runs from 0 to 2, and only some branches of the mapper copy
            // it into the model. A null result from the mapper stays in the returned list as a
            // null element and is not filtered out.
            pillBadgeDataToPillBadgeComponentModelMapper(pillValue, pillsKey, provider, "", index)
        } ?: emptyList()
    } ?: emptyList()


// PillBadgeComponentModel mapper
fun pillBadgeDataToPillBadgeComponentModelMapper(
    pillValue: String,
    pillsKey: String,
    homeConfigProvider: HomeRemoteConfigProvider,
    navigationUrl: String,
    index: Int
): PillBadgeComponentModel? {
    // Any exception thrown while resolving the key or building the model is caught below, so this
    // function returns null instead of propagating it to the list mapper.
    return try {
        // The value is resolved first: the getName result is turned into a string and passed to
        // the enum valueOf. Only when that gives UNKNOWN is the key resolved the same way, so a
        // value that names a known badge overrides the key. If either string is not the name of a
        // PillBadgeKey constant, valueOf throws IllegalArgumentException and the catch returns
        // null. A key that also resolves to UNKNOWN lands in the else branch.
        when (
            if (PillBadgeKey.valueOf(PillBadgeKey.getName(pillValue).toString()).equals(PillBadgeKey.UNKNOWN)) PillBadgeKey.valueOf(
                PillBadgeKey.getName(pillsKey).toString()
            ) else PillBadgeKey.valueOf(PillBadgeKey.getName(pillValue).toString())
        ) {
            // Every branch shows pillValue unchanged as the text and takes only the colours from
            // its own entry in pillBadgeColors. If pillBadgeColors or that entry is null, both
            // colours are null and there is no fallback to another entry.
            PillBadgeKey.HOLIDAY_DEAL -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.holidayDeal?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.holidayDeal?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = 0
                )
            }

            // A plain key and its _ATTR variant share one colour entry. The box spring,
            // online-only and last named branch below pair their keys the same way.
            PillBadgeKey.MONTHLY_SAVINGS, PillBadgeKey.MONTHLY_SAVINGS_ATTR -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.monthlySavings?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.monthlySavings?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = 0
                )
            }

            // After the named navigationUrl argument, null and 0 go positionally to the next two
            // constructor parameters. Kotlin accepts this only while those arguments sit in their
            // declared order, so reordering or renaming arguments here can stop compilation or
            // change which parameters receive these values.
            PillBadgeKey.BUNDLE_AND_SAVE_1 -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.bundleSave1?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.bundleSave1?.background,
                    navigationUrl = navigationUrl,
                    null,
                    0
                )
            }

            // Passes the same positional null and 0 as the first bundle branch, with colours from
            // the bundleSave2 entry.
            PillBadgeKey.BUNDLE_AND_SAVE_2 -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.bundleSave2?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.bundleSave2?.background,
                    navigationUrl = navigationUrl,
                    null,
                    0
                )
            }

            // Passes the same positional null and 0 as the two bundle branches above, with colours
            // from the bundleSave3 entry.
            PillBadgeKey.BUNDLE_AND_SAVE_3 -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.bundleSave3?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.bundleSave3?.background,
                    navigationUrl = navigationUrl,
                    null,
                    0
                )
            }

            // This branch and every later branch up to the cyber Monday deal set pillBadgeIndex to
            // 0 whatever the entry's position, so badges resolved here all report index 0.
            PillBadgeKey.PROMOTIONS -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.promotions?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.promotions?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = 0
                )
            }

            PillBadgeKey.FSA_ELIGIBLE -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.fsaEligible?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.fsaEligible?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = 0
                )
            }

            // Both the plain and the _ATTR box spring keys read the boxSpringAvailable entry.
            PillBadgeKey.BOX_SPRING_AVAILABLE, PillBadgeKey.BOX_SPRING_AVAILABLE_ATTR -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.boxSpringAvailable?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.boxSpringAvailable?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = 0
                )
            }

            // The online-only entry is read here and also by the else branch, so a change to that
            // entry restyles unmapped badges as well.
            PillBadgeKey.ONLINE_ONLY, PillBadgeKey.ONLINE_ONLY_ATTR -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.onlineOnly?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.onlineOnly?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = 0
                )
            }

            // Each spend threshold key has its own colour entry, even where the amounts in the
            // names differ only slightly, as with 1999, 1900 and 2000.
            PillBadgeKey.SPEND_1999_GET_300 -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.spend1999Get300?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.spend1999Get300?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = 0
                )
            }

            PillBadgeKey.SPEND_1900_GET_300 -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.spend1900Get300?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.spend1900Get300?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = 0
                )
            }

            PillBadgeKey.SPEND_AMP_GET -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.spendAmpGet?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.spendAmpGet?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = 0
                )
            }

            PillBadgeKey.SPEND_2000_GET_300 -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.spend2000Get300?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.spend2000Get300?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = 0
                )
            }

            PillBadgeKey.SPEND_GET_2 -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.spendGet2?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.spendGet2?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = 0
                )
            }

            PillBadgeKey.SPEND_GET_1 -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.spendGet1?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.spendGet1?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = 0
                )
            }

            // Two different keys share the spendGet colours, so changing that entry restyles both
            // badges.
            PillBadgeKey.SPENDGET, PillBadgeKey.SPEND_AND_SAVE -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.spendGet?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.spendGet?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = 0
                )
            }

            PillBadgeKey.COSTCO_SHOP_CARD_PROMOTION_ELIGIBLE -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.costcoShopCardPromotionEligible?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.costcoShopCardPromotionEligible?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = 0
                )
            }

            PillBadgeKey.CYBER_MONDAY_ONLY -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.cyberMondayOnly?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.cyberMondayOnly?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = 0
                )
            }

            // From this branch through the last named one, pillBadgeIndex takes the caller's index
            // (0 to 2 from the list mapper) instead of 0. These six branches keep the entry's list
            // position in the model.
            PillBadgeKey.CYBER_MONDAY_DEAL -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.cyberMondayDeal?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.cyberMondayDeal?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = index
                )
            }

            PillBadgeKey.COSTCO_SHOP_CARD -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.costcoShopCard?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.costcoShopCard?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = index
                )
            }

            PillBadgeKey.BLACK_FRIDAY_DEAL -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.blackFridayDeal?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.blackFridayDeal?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = index
                )
            }

            PillBadgeKey.APPLECARE_INCLUDED -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.appleCareIncluded?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.appleCareIncluded?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = index
                )
            }

            PillBadgeKey.APPLECARE_AVAILABLE -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.appleCareAvailable?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.appleCareAvailable?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = index
                )
            }

            // This _ATTR pair shares colours like the earlier pairs, but unlike them it also
            // carries the caller's index.
            PillBadgeKey.COSTCO_DIRECT, PillBadgeKey.COSTCO_DIRECT_ATTR -> {
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.costcoDirect?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.costcoDirect?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = index
                )
            }

            else -> {
                // Unmapped keys fall back to the online-only colours
                PillBadgeComponentModel(
                    text = pillValue,
                    textColor = homeConfigProvider.pillBadgeColors?.onlineOnly?.text,
                    backgroundColor = homeConfigProvider.pillBadgeColors?.onlineOnly?.background,
                    navigationUrl = navigationUrl,
                    pillBadgeIndex = 0
                )
            }
        }
    } catch (e: Exception) {
        // Only the exception's localized message is printed to standard output, and the stack
        // trace is not kept.
        println("Error processing pill badge data: ${e.localizedMessage}")
        // Null marks a badge that could not be resolved, and the list mapper passes it through to
        // its caller as a list element.
        null
    }
}

/*
 * Builds a map of home-screen labels for Compose, using remote text for each key and falling back
 * to bundled string resources when that text is null or empty. A process-wide instance is created
 * by `init`, and composables read it through `getLocalizedStrings`, which returns null until
 * `init` has run. The returned map starts empty and is filled by a one-time effect after the first
 * composition, so readers first see no entries and then recompose once values are written.
 */
package com.eldalix.app.sdui.Translations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.eldalix.app.sdui.R
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.util.StringResourceProvider

class HomeLocalizedStringProvider(private val stringResourceProvider: StringResourceProvider, private val remoteStrings: RemoteStrings) {
    var stringsMap: SnapshotStateMap<Keys, String> = mutableStateMapOf<Keys, String>()

    companion object {
        // Stays null until `init` is called, so `getLocalizedStrings` yields null rather than a
        // map before then.
        private var instance: HomeLocalizedStringProvider? = null

        @JvmStatic
        fun init(stringResourceProvider: StringResourceProvider, remoteStrings: RemoteStrings) {
            // Each call replaces the previous instance, so composables entering composition
            // afterwards use the newest providers.
            instance = HomeLocalizedStringProvider(stringResourceProvider, remoteStrings)
        }

        @Composable
        fun getLocalizedStrings(): SnapshotStateMap<Keys, String>? {
            // Runs `fetchLocalizedStrings` inside the caller's composition, so the remembered map
            // belongs to that call site and each call site gets its own map.
            return instance?.fetchLocalizedStrings()
        }
    }


    // Falls back to the bundled string resource when the remote text is missing or empty
    internal fun toLocalizedString(value: String?, resId: Int): String =
        value?.takeIf { it.isNotEmpty() } ?: stringResourceProvider.getString(resId)

    @Composable
    fun fetchLocalizedStrings(): SnapshotStateMap<Keys, String> {
        // `remember` keeps one map across recompositions, and writes to a snapshot map notify
        // every composable that reads it.
        val stringsMap = remember { mutableStateMapOf<Keys, String>() }
        // Keyed on `Unit`, the effect runs once when this call enters composition, is not re-run
        // on recomposition, and is cancelled if the caller leaves composition.
        LaunchedEffect(Unit) {
            // For example, if the remote lookup returns null or "", the entry becomes the bundled
            // `promo_label` string instead.
            stringsMap[Keys.PROMO] = toLocalizedString(
                remoteStrings.getText(RemoteText("", Keys.PROMO.getFirebaseKey())),
                R.string.promo_label
            )
            stringsMap[Keys.OF] = toLocalizedString(
                remoteStrings.getText(RemoteText("", Keys.OF.getFirebaseKey())),
                R.string.of_accessibility_label
            )
            stringsMap[Keys.IN_LIST] = toLocalizedString(
                remoteStrings.getText(RemoteText("", Keys.IN_LIST.getFirebaseKey())),
                R.string.in_list
            )
            stringsMap[Keys.ITEMS] = toLocalizedString(
                remoteStrings.getText(RemoteText("", Keys.ITEMS.getFirebaseKey())),
                R.string.items_label
            )
            stringsMap[Keys.SWIPE_LABEL] = toLocalizedString(
                remoteStrings.getText(RemoteText("", Keys.SWIPE_LABEL.getFirebaseKey())),
                R.string.accessibility_static_text_swipe
            )
            stringsMap[Keys.IMAGE_SWIPE] = toLocalizedString(
                remoteStrings.getText(RemoteText("", Keys.IMAGE_SWIPE.getFirebaseKey())),
                R.string.accessibility_static_image_swipe
            )
            stringsMap[Keys.ADD_TO_WISHLIST] = toLocalizedString(
                remoteStrings.getText(RemoteText("", Keys.ADD_TO_WISHLIST.getFirebaseKey())),
                R.string.add_to_wishlist
            )
            stringsMap[Keys.SPONSORED_LABEL] = toLocalizedString(
                remoteStrings.getText(RemoteText("", Keys.SPONSORED_LABEL.getFirebaseKey())),
                R.string.sponsored_label
            )
            stringsMap[Keys.DOUBLE_TAP_TO_ACTIVATE_LABEL] = toLocalizedString(
                remoteStrings.getText(RemoteText("", Keys.DOUBLE_TAP_TO_ACTIVATE_LABEL.getFirebaseKey())),
                R.string.accessibility_button_action
            )
            stringsMap[Keys.BUTTON] = toLocalizedString(
                remoteStrings.getText(RemoteText("", Keys.BUTTON.getFirebaseKey())),
                R.string.accessibility_Button
            )
            stringsMap[Keys.MY_NEW_LIST] = toLocalizedString(
                remoteStrings.getText(RemoteText("", Keys.MY_NEW_LIST.getFirebaseKey())),
                R.string.my_new_list_label
            )
            stringsMap[Keys.NEXT_PROMO] = toLocalizedString(
                remoteStrings.getText(RemoteText("", Keys.NEXT_PROMO.getFirebaseKey())),
                R.string.next_promo_accessibility_label
            )
            stringsMap[Keys.PREVIOUS_PROMO] = toLocalizedString(
                remoteStrings.getText(RemoteText("", Keys.PREVIOUS_PROMO.getFirebaseKey())),
                R.string.previous_promo_accessibility_label
            )
            // This is the last of fourteen keys written, in order; any `Keys` value not listed
            // here never gets an entry.
            stringsMap[Keys.LIST_OF] = toLocalizedString(
                remoteStrings.getText(RemoteText("", Keys.LIST_OF.getFirebaseKey())),
                R.string.list_of_label
            )
        }
        // Returned before the effect has filled it, so the first frame reads an empty map.
        return stringsMap
    }
}

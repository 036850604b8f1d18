package com.eldalix.app.productlisting.util

import android.content.Context
import com.eldalix.app.ui.util.StringResourceProvider
import javax.inject.Inject

/**
 * Implementation of StringResourceProvider interface.
 * This class provides string resources based on the provided resource IDs.
 */
class StringResourceProviderImpl @Inject constructor(
    private val context: Context
) : StringResourceProvider {

    /**
     * Get a string resource by its resource ID.
     *
     * This implementation retrieves the string resource using the provided context.
     *
     * @param resId The resource ID of the string to retrieve.
     * @return The string resource.
     */
    override fun getString(resId: Int): String {
        // Resolved against the injected context, so the text follows that context's locale.
        // Context.getString throws Resources.NotFoundException for an unknown id.
        return context.getString(resId)
    }
}

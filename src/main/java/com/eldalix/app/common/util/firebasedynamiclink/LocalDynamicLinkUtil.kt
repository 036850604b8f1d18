package com.eldalix.app.common.util.firebasedynamiclink

import android.content.Context
import com.eldalix.app.common.R
import com.eldalix.app.common.firebasedynamiclink.DynamicLink
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * A utility for reading and parsing the list of dynamic links bundled as a raw resource.
 *
 * Returns an empty list if the resource cannot be read or parsed.
 */
object LocalDynamicLinkUtil {
    /**
     * Reads and parses the resource on every call, since nothing is cached here.
     */
    fun getLocalDynamicLinks(
        context: Context,
    ): List<DynamicLink> =
        try {
            context.resources
                .openRawResource(R.raw.firebase_dynamic_links)
                .bufferedReader()
                .use {
                    // The whole file is decoded as one JSON array. use closes the reader even when
                    // decoding throws, so malformed JSON leaves no stream open.
                    Json.decodeFromString(
                        ListSerializer(
                            DynamicLink.serializer(),
                        ),
                        it.readText(),
                    )
                }
        } catch (_: Exception) {
            emptyList()
        }
}

/*
 * Reorders the blocks of a category landing page JSON according to placement entries read from a
 * second JSON. Both inputs are parsed with Gson. Reference uids are collected from block keys
 * containing "Ref", and Adobe entries are kept only when both their targeted_id and
 * new_placement_id are among those uids. Each kept reference uid is mapped to the metadata uid of
 * the block that lists it, and each block uid is then located as an array and index. Each valid
 * entry moves one block directly above or below another within the same array, and the mutated CLP
 * tree is serialized as the result.
 */
package com.eldalix.app.sdui.contentstack

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object CategoryLandingBlockOptimizer {
    private const val PAGE_ENTRIES = "pageEntries"
    private const val ABOVE_SEARCH_RESULTS = "aboveSearchResults"
    private const val BELOW_SEARCH_RESULTS = "belowSearchResults"
    private const val REF = "Ref"
    private const val U_ID = "uid"
    private const val METADATA = "metadata"

    private const val A_B_TESTING_PAGES = "a_b_testing_pages"
    private const val TARGETED_ID = "targeted_id"
    private const val NEW_PLACEMENT_ID = "new_placement_id"
    private const val PLACEMENT = "placement"
    private const val ABOVE = "above"
    private const val BELOW = "below"

    /**
     * Process the backend json using  adobe Json
     */
    fun getOptimizedAbTestJson(
        root: String,
        pageId: String?,
        adobeJson: String
    ): String {
        // asJsonObject throws if either input is not a JSON object, and this method catches
        // nothing, so malformed input propagates to the caller.
        val clpJson = JsonParser.parseString(root).asJsonObject
        val adobeJsonObject = JsonParser.parseString(adobeJson).asJsonObject

        //Collect all refUIds present in CLP
        val refUIdsInCLP = extractReferenceUIdsFromClp(clpJson)

        //Collect refUIds present in Adobe json file
        val refUIdsInAdobe = extractReferenceUIdsFromAdobe(adobeJsonObject, pageId, refUIdsInCLP)

        //Map refUIds to block uIds using the CLP json
        val refUIdToBlockUId = mapClpRefUIdsToBlockUIds(clpJson, refUIdsInAdobe)

        //Apply modifications based on Adobe Json
        val adobeModifiedJson =
            applyAdobePlacementRules(clpJson, refUIdToBlockUId, adobeJsonObject, pageId, refUIdsInCLP)

        // The result is always the serialized CLP tree; when no entry applies it is the input
        // re-serialized without changes.
        return adobeModifiedJson
    }

    /**
     * Collect uid from adobe json
     */
    private fun extractReferenceUIdsFromAdobe(
        adobeJson: JsonObject,
        pageId: String?,
        refUIdsInCLP: Set<String>
    ): Set<String> {
        val refUIdsInAdobe = mutableSetOf<String>()


        // A missing a_b_testing_pages object, a missing page key or a non-array value all give an
        // empty set, which leaves the mapping empty so no block moves.
        val adobeEntries = getClpEntryArray(adobeJson, pageId) ?: return refUIdsInAdobe

        adobeEntries.forEach { element ->
            if (element.isJsonObject) {
                val entObj = element.asJsonObject
                // Keep target_id and new placement only when both exist in the CLP
                val targeted = entObj.get(TARGETED_ID)?.asString
                val anchor = entObj.get(NEW_PLACEMENT_ID)?.asString
                // For example, {targeted_id: "r1", new_placement_id: "r2"} adds both ids only if
                // r1 and r2 both occur as references in the CLP; if either is missing, neither is
                // added.
                if (!targeted.isNullOrBlank() && !anchor.isNullOrBlank() && targeted in refUIdsInCLP && anchor in refUIdsInCLP) {
                    refUIdsInAdobe.add(targeted)
                    refUIdsInAdobe.add(anchor)
                }
            }
        }
        return refUIdsInAdobe
    }

    /**
     * Collects all refUIds present in CLP
     */
    private fun extractReferenceUIdsFromClp(clpJson: JsonObject): Set<String> {
        val refUIdsInCLP = mutableSetOf<String>()
        // Expected shape: pageEntries holds page objects whose optional aboveSearchResults and
        // belowSearchResults arrays hold elements, each wrapping component objects.
        val pageEntries = clpJson.getAsJsonArray(PAGE_ENTRIES) ?: return emptySet()
        pageEntries.forEach { element ->
            val page = element.asJsonObject

            val above = page.getAsJsonArray(ABOVE_SEARCH_RESULTS) ?: JsonArray()
            val below = page.getAsJsonArray(BELOW_SEARCH_RESULTS) ?: JsonArray()

            above.forEach {
                val obj = it.asJsonObject.asJsonObject ?: return@forEach
                refUIdsInCLP += (extractComponentRefUIdsFromCLP(obj))
            }

            below.forEach {
                val obj = it.asJsonObject.asJsonObject ?: return@forEach
                refUIdsInCLP += (extractComponentRefUIdsFromCLP(obj))
            }
        }
        return refUIdsInCLP
    }

    /**
     * Checks whether a key is a reference key
     */
    private fun getRefKey(key: String) = key.contains(REF, ignoreCase = true)


    /**
     * Collects the reference uids of a CLP component
     */
    private fun extractComponentRefUIdsFromCLP(clpObject: JsonObject): Set<String> {
        val refUIds = mutableSetOf<String>()
        // Two levels are walked: each value of the element that is an object is a component, and
        // each of its keys containing "Ref" in any case (for example "productRefs" or "reference")
        // whose value is an array contributes the uid of every item; items without a uid are
        // skipped.
        clpObject.entrySet().forEach { entry ->
            val componentJson = entry.value
            if (!componentJson.isJsonObject) return@forEach

            componentJson.asJsonObject.entrySet().forEach { inner ->
                val key = inner.key
                val value = inner.value
                if (!getRefKey(key) || !value.isJsonArray)
                    return@forEach

                value.asJsonArray.forEach { referenceElement ->
                    referenceElement.asJsonObject.get(U_ID)?.asString?.let {
                        refUIds.add(it)
                    }
                }
            }
        }
        return refUIds
    }

    /**
     * Maps refUIds to CLP block UIDs
     */
    private fun mapClpRefUIdsToBlockUIds(clpJson: JsonObject, refUIdsInAdobe: Set<String>): Map<String, String> {
        // Keys are reference uids and values are metadata uids of the component listing them; if a
        // reference appears in several components, the last one visited wins, with below arrays
        // visited after above and later pages after earlier ones.
        val refToBlockUId = mutableMapOf<String, String>()

        val pageEntry = clpJson.getAsJsonArray(PAGE_ENTRIES) ?: return refToBlockUId

        pageEntry.forEach { element ->
            val pageObj = element.asJsonObject
            val abovePages = pageObj.getAsJsonArray(ABOVE_SEARCH_RESULTS) ?: JsonArray()

            abovePages.forEach {
                val obj = it.asJsonObject.asJsonObject ?: return@forEach
                obj.entrySet().forEach { entry ->
                    val componentJson = entry.value
                    if (!componentJson.isJsonObject) return@forEach

                    val componentObject = componentJson.asJsonObject
                    componentObject.entrySet().forEach inner@{ componentEntry ->
                        val key = componentEntry.key
                        val value = componentEntry.value
                        if (!getRefKey(key) || !value.isJsonArray) return@inner

                        value.asJsonArray.forEach { refs ->
                            val descRef = refs.asJsonObject.get(U_ID)?.asString
                            // The block uid comes from the same component that holds the reference
                            // array, so a component without metadata.uid contributes no pairs.
                            val blockRef = componentObject.getAsJsonObject(METADATA)?.get(U_ID)?.asString
                            if (descRef != null && blockRef != null && descRef in refUIdsInAdobe) {
                                refToBlockUId[descRef] = blockRef
                            }
                        }
                    }
                }
            }

            // Same walk as for the above array, so below blocks can overwrite mappings made from
            // above blocks of the same page.
            val belowPages = pageObj.getAsJsonArray(BELOW_SEARCH_RESULTS) ?: JsonArray()

            belowPages.forEach {
                val obj = it.asJsonObject.asJsonObject ?: return@forEach
                obj.entrySet().forEach { entry ->
                    val componentJson = entry.value
                    if (!componentJson.isJsonObject) return@forEach

                    val componentObject = componentJson.asJsonObject
                    componentObject.entrySet().forEach inner@{ componentEntry ->
                        val key = componentEntry.key
                        val value = componentEntry.value
                        if (!getRefKey(key) || !value.isJsonArray) return@inner

                        value.asJsonArray.forEach { refs ->
                            val descRef = refs.asJsonObject.get(U_ID)?.asString
                            val blockRef = componentObject.getAsJsonObject(METADATA)?.get(U_ID)?.asString
                            if (descRef != null && blockRef != null && descRef in refUIdsInAdobe) {
                                refToBlockUId[descRef] = blockRef
                            }
                        }
                    }
                }
            }
        }
        return refToBlockUId
    }

    /**
     * Follows a_b_testing_pages, then the pageId key, and returns null at any missing step or when
     * the value found is not an array.
     */
    private fun getClpEntryArray(adobeJson: JsonObject?, pageId: String?): JsonArray? {
        return adobeJson
            ?.asJsonObject
            ?.getAsJsonObject(A_B_TESTING_PAGES)
            ?.get(pageId)
            ?.takeIf { it.isJsonArray }
            ?.asJsonArray
    }

    /**
     * Applies Adobe placement rules to CLP
     */
    private fun applyAdobePlacementRules(
        clpJson: JsonObject,
        refToBlockUId: Map<String, String>,
        adobeJson: JsonObject,
        pageId: String?,
        refUIdsInCLP: Set<String>
    ): String {

        // Without pageEntries there is nothing to reorder, so the input is returned re-serialized.
        val pageEntries = clpJson.getAsJsonArray(PAGE_ENTRIES) ?: return clpJson.toString()

        // Positions are recorded from the CLP as parsed and refreshed after every move.
        var placementMap = buildBlockLocationMap(pageEntries)

        // A null pageId is looked up as the empty key here.
        val adobeEntries = getClpEntryArray(adobeJson, pageId ?: "") ?: return clpJson.toString()

        adobeEntries.forEach { entry ->
            if (!entry.isJsonObject) return@forEach
            val obj = entry.asJsonObject

            val targetedId = obj.get(TARGETED_ID)?.asString
            val newPlacementId = obj.get(NEW_PLACEMENT_ID)?.asString
            // Placement is lowercased, so "Above" or "BELOW" match; entries without a placement
            // are skipped.
            val placement = obj.get(PLACEMENT)?.asString?.lowercase() ?: return@forEach

            if (targetedId.isNullOrBlank() || newPlacementId.isNullOrBlank() || targetedId !in refUIdsInCLP || newPlacementId !in refUIdsInCLP || placement !in arrayOf(ABOVE, BELOW)) return@forEach

            // Both references must have been mapped to a block uid; if either was not, the entry
            // is ignored.
            val targetedUId = refToBlockUId[targetedId] ?: return@forEach
            val anchorUId = refToBlockUId[newPlacementId] ?: return@forEach

            // Entries are applied in Adobe order against the current positions.
            applyClpPlacementRule(targetedUId, anchorUId, placement, placementMap)
            // A move shifts the indices of blocks in that array, so the map is rebuilt from the
            // mutated tree before the next entry; otherwise later entries would act on stale
            // indices and could move the wrong block.
            placementMap = buildBlockLocationMap(pageEntries)
        }

        return clpJson.toString()
    }

    /**
     * Builds array positions for all CLP blocks
     */
    private fun buildBlockLocationMap(pageEntries: JsonArray): Map<String, ClpBlockLocation> {
        // Maps each block's metadata uid to the JsonArray instance holding it and its index; a uid
        // found twice keeps the position scanned last, with below scanned after above.
        val locationMap = mutableMapOf<String, ClpBlockLocation>()

        pageEntries.forEach { pageEntry ->
            val pageObj = pageEntry.asJsonObject

            val above = pageObj.getAsJsonArray(ABOVE_SEARCH_RESULTS)
            above?.forEachIndexed { index, element ->
                val clpObject = element.asJsonObject
                extractBlockUidFromCLP(clpObject)?.let { uid ->
                    locationMap[uid] = ClpBlockLocation(
                        above,
                        index
                    )
                }
            }

            val below = pageObj.getAsJsonArray(BELOW_SEARCH_RESULTS)
            below?.forEachIndexed { index, element ->
                val clpObject = element.asJsonObject
                extractBlockUidFromCLP(clpObject)?.let { uid ->
                    locationMap[uid] = ClpBlockLocation(
                        below,
                        index
                    )
                }
            }
        }

        return locationMap
    }

    /**
     * Extracts block uId for a CLP
     */
    private fun extractBlockUidFromCLP(clpObject: JsonObject): String? {
        // Each array element is expected to wrap its component under its first key; the result is
        // that component's metadata.uid, or null when the element is empty or has no such uid.
        val blockKey = clpObject.entrySet().firstOrNull()?.key ?: return null
        val blockObj = clpObject.getAsJsonObject(blockKey)
        return blockObj.getAsJsonObject(METADATA)?.get(U_ID)?.asString
    }

    /**
     * Applies placement (above/below) by physically moving the anchor block
     * next to the targeted block
     */
    private fun applyClpPlacementRule(
        targetedUId: String,
        anchorUId: String,
        placement: String,
        locationMap: Map<String, ClpBlockLocation>
    ) {
        val targetedLocation = locationMap[targetedUId] ?: return
        val anchorLocation = locationMap[anchorUId] ?: return

        // Arrays are compared by identity, so blocks in different arrays (above versus below, or
        // different pages) are never moved across; the entry is skipped without any change.
        if (targetedLocation.rowComposer !== anchorLocation.rowComposer) return

        val rowComposer = targetedLocation.rowComposer
        var targetedIndex = targetedLocation.index
        val anchorIndex = anchorLocation.index

        // Removing the anchor first shifts later items left. For example, in [A,B,C,D] with anchor
        // A at 0 and target C at 2, the target index becomes 1 after A is removed, leaving
        // [B,C,D].
        if (anchorIndex < targetedIndex) targetedIndex--

        val anchorBlock = rowComposer.remove(anchorIndex)

        // Continuing the example, "above" inserts at 1 giving [B,A,C,D], and "below" inserts at 2
        // giving [B,C,A,D]; clamping to 0..size keeps the index within the shortened array.
        val insertIndex = when (placement) {
            ABOVE -> targetedIndex
            BELOW -> targetedIndex + 1
            else -> return
        }.coerceIn(0, rowComposer.size())

        insertBlock(rowComposer,insertIndex,anchorBlock)
    }

    /**
     * Safely inserts an element into a JsonArray at the given index.
     *
     * JsonArray does not support insert(index, element), so this function rebuilds the array.
     */
    private fun insertBlock(
        rowComposer: JsonArray,
        index: Int,
        block: JsonElement
    ) {
        // The array is rebuilt, then its own contents are replaced, because the same JsonArray
        // instance is referenced from the CLP tree and from ClpBlockLocation. Replacing the array
        // object instead would leave the serialized tree unchanged.
        val newArray = JsonArray()

        // 1. Copy elements before insertion point
        for (i in 0 until index) {
            newArray.add(rowComposer[i])
        }

        // 2. Insert the moved block
        newArray.add(block)

        // 3. Copy remaining elements
        for (i in index until rowComposer.size()) {
            newArray.add(rowComposer[i])
        }

        // 4. Replace original array content
        rowComposer.removeAll { true }
        // For example, inserting X at index 1 into [B,C,D] leaves the same array holding
        // [B,X,C,D].
        newArray.forEach { rowComposer.add(it) }
    }
}

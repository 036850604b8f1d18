/*
 * Reorders homepage content blocks by A/B test rules from a separate Adobe JSON payload and
 * returns the changed page JSON as a string. applyAbTestingPlacement parses both inputs and
 * collects every reference uid held in the `_ref` arrays of the page's components. It keeps only
 * rules whose two ids are among those uids and maps each such reference uid to the `_metadata.uid`
 * of the component that holds it. Moves then change the parsed page tree in place: each rule finds
 * the moved block and the target block by block uid in their row_composer arrays, removes the
 * first and reinserts it above or below the second, so later rules see earlier moves.
 */
package com.eldalix.app.sdui.contentstack

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

@StabilityInferred(parameters = 1)
object HomepageBlockOptimizer {

    // Constants
    private const val PAGE_COMPOSER = "page_composer"
    private const val ROW = "row"
    private const val ROW_COMPOSER = "row_composer"
    private const val ENTRIES = "entries"
    private const val CONTENT = "content"
    private const val U_ID = "uid"
    private const val NEW_PLACEMENT_ID = "new_placement_id"
    private const val TARGETED_ID = "targeted_id"
    private const val PLACEMENT = "placement"
    private const val BELOW = "below"
    private const val ABOVE = "above"
    private const val REF = "_ref"
    private const val A_B_TESTING_PAGES = "a_b_testing_pages"

    /**
     * Malformed JSON or a root that is not an object throws from the parser or asJsonObject, while
     * a missing experience id, rule list or entries array returns the page unchanged, only
     * re-serialised.
     */
    fun applyAbTestingPlacement(
        contentStackJson: String,
        adobeJson: String,
        experienceId: String?
    ): String {
        val contentStack = JsonParser.parseString(contentStackJson).asJsonObject
        val adobe = JsonParser.parseString(adobeJson).asJsonObject

        // These are the uids in every `_ref` array of every component; rules naming anything
        // outside this set are ignored here and again when rules are applied.
        val contentStackRefUids = getReferencedEntryUIdsFromContentStack(contentStack)

        val adobeRefUids = getReferencedEntryUIdsFromAdobe(
            adobe,
            experienceId,
            contentStackRefUids
        )

        // Only rule ids are mapped; a reference uid that appears under several components ends up
        // mapped to the last component visited.
        val refToBlockUidMap = mapRefUIdsToBlockUIds(
            contentStack,
            adobeRefUids.toSet()
        )

        return applyAdobePlacementRules(
            contentStack,
            refToBlockUidMap,
            adobe,
            experienceId,
            contentStackRefUids
        )
    }

    /**
     * Separated logic to handle Adobe placement rules.
     */
    private fun applyAdobePlacementRules(
        contentStack: JsonObject,
        refToBlockUidMap: Map<String, String>,
        adobe: JsonObject,
        experienceId: String?,
        contentStackRefUids: Set<String>
    ): String {
        val entries = contentStack.getAsJsonArray(ENTRIES) ?: return contentStack.toString()

        // Process rules
        val abTestingArray = getAbTestingPageArray(adobe, experienceId) ?: return contentStack.toString()
        // Rules run in array order, so when two rules move the same block the later one decides
        // where it ends up.
        abTestingArray.forEach { ruleElement ->
            val ruleObject = ruleElement.takeIf { it.isJsonObject }?.asJsonObject
            val targetId = ruleObject?.get(TARGETED_ID)?.asString
            val newPlacementId = ruleObject?.get(NEW_PLACEMENT_ID)?.asString
            // Lowercased so that "Below" or "ABOVE" still match; a missing placement stays null
            // and the rule is skipped just below.
            val placement = ruleObject?.get(PLACEMENT)?.asString?.lowercase()

            if (ruleObject == null || targetId.isNullOrBlank() || newPlacementId.isNullOrBlank() ||
                targetId !in contentStackRefUids || newPlacementId !in contentStackRefUids) {
                return@forEach
            }
            if (placement != ABOVE && placement != BELOW) {
                return@forEach
            }

            // A reference uid can pass the checks yet have no owning component with a
            // `_metadata.uid`, and then the rule is dropped.
            val targetBlockUid = refToBlockUidMap[targetId] ?: return@forEach
            val newPlacementBlockUid = refToBlockUidMap[newPlacementId] ?: return@forEach

            // Built per rule so indices reflect moves made by earlier rules.
            val blockLocationMap = buildBlockLocationMap(entries)
            applySinglePlacementRule(
                targetBlockUid,
                newPlacementBlockUid,
                placement,
                blockLocationMap
            )
        }

        return contentStack.toString()
    }

    /**
     * Applies the core logic of moving elements within the JSON array.
     */
    private fun applySinglePlacementRule(
        targetBlockUid: String,
        newPlacementBlockUid: String,
        placement: String,
        blockLocationMap: Map<String, BlockLocation>
    ) {
        val target = blockLocationMap[targetBlockUid] ?: return
        val placementHolder = blockLocationMap[newPlacementBlockUid] ?: return

        // Removing the moved block first shifts the target down one slot when both sit in the same
        // array and the moved block comes earlier. Example: [A,B,C], move A below C: target index
        // 2 becomes 1, removal gives [B,C], BELOW gives 2, result [B,C,A].
        val adjustedTargetIndex =
            if (placementHolder.eSpotBlock === target.eSpotBlock &&
                placementHolder.index < target.index
            ) {
                target.index - 1
            } else {
                target.index
            }

        // Read before removal because remove(index) shifts every later element down by one.
        val placementElement = placementHolder.eSpotBlock[placementHolder.index]
        placementHolder.eSpotBlock.remove(placementHolder.index)

        val newIndex = when (placement) {
            ABOVE -> adjustedTargetIndex
            BELOW -> adjustedTargetIndex + 1
            else -> return
        }

        // Clamps to the range 0 to size; size itself is a valid position and appends at the end of
        // the array.
        val safeIndex = newIndex.coerceIn(0, target.eSpotBlock.size())
        insertAt(target.eSpotBlock, safeIndex, placementElement)
    }

    /**
     * Iterates through rows to build a map of Block UIDs to their array location.
     */
    private fun buildBlockLocationMap(entries: JsonArray): Map<String, BlockLocation> {
        val map = mutableMapOf<String, BlockLocation>()
        entries.forEach { contentElement ->
            val contentObject = contentElement.asJsonObject
            val pageComposer =
                contentObject.getAsJsonObject(CONTENT)?.getAsJsonArray(PAGE_COMPOSER)
                    ?: contentObject.getAsJsonArray(PAGE_COMPOSER) ?: return@forEach

            pageComposer.forEach { rowWrapperElement ->
                val eSpotBlock =
                    rowWrapperElement.asJsonObject.getAsJsonObject(ROW)?.getAsJsonArray(ROW_COMPOSER)
                        ?: return@forEach
                eSpotBlock.forEachIndexed { blockIndex, blockElement ->
                    val blockUid = extractBlockUid(blockElement.asJsonObject)
                    blockUid?.let { map[it] = BlockLocation(eSpotBlock, blockIndex) }
                }
            }
        }
        return map
    }

    // Helper: Extract BlockUID
    private fun extractBlockUid(blockObject: JsonObject): String? {
        // Each row_composer item is expected to wrap its data under one key; only the first member
        // is examined, and its value must be an object or getAsJsonObject fails.
        val key = blockObject.entrySet().firstOrNull()?.key ?: return null
        return blockObject.getAsJsonObject(key)
            .getAsJsonObject("_metadata")
            ?.get(U_ID)?.asString
    }

    // Helper: Get Referenced Entry UIDs from ContentStack
    private fun getReferencedEntryUIdsFromContentStack(contentStack: JsonObject): Set<String> {
        val result = mutableSetOf<String>()
        val entries = contentStack.getAsJsonArray(ENTRIES) ?: return emptySet()

        entries.forEach { entryElement ->
            val entry = entryElement.asJsonObject
            val pageComposer = entry.getAsJsonObject(CONTENT)?.getAsJsonArray(PAGE_COMPOSER)
                ?: entry.getAsJsonArray(PAGE_COMPOSER) ?: return@forEach

            for (pageComposerElement in pageComposer) {
                val row = pageComposerElement.asJsonObject.getAsJsonObject(ROW) ?: continue
                val rowComposer = row.getAsJsonArray(ROW_COMPOSER) ?: continue
                for (rowComposerElement in rowComposer) {
                    val componentObject = rowComposerElement.asJsonObject
                    result.addAll(extractComponentRefUIds(componentObject))
                }
            }
        }
        return result
    }

    // Helper: Extract Component Refs
    private fun extractComponentRefUIds(componentObject: JsonObject): Set<String> {
        val refUids = mutableSetOf<String>()
        // Every member of the component wrapper is scanned, not only the first as in
        // extractBlockUid; members that are not objects are skipped.
        for ((_, componentDataElement) in componentObject.entrySet()) {
            if (!componentDataElement.isJsonObject) continue
            val componentData = componentDataElement.asJsonObject

            for ((fieldName, fieldValue) in componentData.entrySet()) {
                // Any field whose name ends in `_ref`, such as `banner_ref`, counts if it is an
                // array whose items are objects with a uid.
                if (fieldName.endsWith(REF) && fieldValue.isJsonArray) {
                    for (refItem in fieldValue.asJsonArray) {
                        refItem.asJsonObject.get(U_ID)?.asString?.let { refUids.add(it) }
                    }
                }
            }
        }
        return refUids
    }

    // Helper: Get AB Testing Array
    private fun getAbTestingPageArray(adobe: JsonObject, experienceId: String?): JsonArray? {
        // Null when the section, the experience id or an array under that id is missing, which
        // callers treat as having no rules.
        val pages = adobe.getAsJsonObject(A_B_TESTING_PAGES) ?: return null
        val id = experienceId ?: return null
        return pages.get(id)?.takeIf { it.isJsonArray }?.asJsonArray
    }

    // Helper: Get Referenced Entry UIDs from Adobe
    private fun getReferencedEntryUIdsFromAdobe(
        adobe: JsonObject,
        experienceId: String?,
        contentStackRefUids: Set<String>
    ): Set<String> {
        val referencedUids = mutableSetOf<String>()
        // Uses the same id checks as applyAdobePlacementRules but ignores placement, so a rule
        // with an unknown placement still adds its ids to the mapping.
        getAbTestingPageArray(adobe, experienceId)?.forEach { ruleElement ->
            val rule = ruleElement.takeIf { it.isJsonObject }?.asJsonObject ?: return@forEach
            val targetId = rule.get(TARGETED_ID)?.asString
            val newPlacementId = rule.get(NEW_PLACEMENT_ID)?.asString

            if (!targetId.isNullOrBlank() && !newPlacementId.isNullOrBlank() &&
                targetId in contentStackRefUids && newPlacementId in contentStackRefUids) {
                referencedUids.add(targetId)
                referencedUids.add(newPlacementId)
            }
        }
        return referencedUids
    }

    // Helper: Map Ref UIdS to Block UIDs
    private fun mapRefUIdsToBlockUIds(contentStack: JsonObject, neededRefUids: Set<String>): Map<String, String> {
        val mapping = mutableMapOf<String, String>()
        contentStack.getAsJsonArray(ENTRIES)?.forEach { entryElement ->
            val entry = entryElement.asJsonObject
            val pageComposer =
                entry.getAsJsonObject(CONTENT)?.getAsJsonArray(PAGE_COMPOSER)
                    ?: entry.getAsJsonArray(PAGE_COMPOSER) ?: return@forEach
            pageComposer.forEach { pageComposerElement ->
                val row = pageComposerElement.asJsonObject.getAsJsonObject(ROW) ?: return@forEach
                val rowComposer = row.getAsJsonArray(ROW_COMPOSER) ?: return@forEach
                rowComposer.forEach { rowComposerElement ->
                    rowComposerElement.asJsonObject.forEach {  (_, componentElement) ->
                        if (!componentElement.isJsonObject) return@forEach
                        val componentObject = componentElement.asJsonObject
                        componentObject.forEach { (fieldKey, fieldValue) ->
                            if (fieldKey.endsWith(REF) && fieldValue.isJsonArray) {
                                fieldValue.asJsonArray.forEach { refItem ->
                                    val refUid = refItem.asJsonObject.get(U_ID)?.asString
                                    // The block uid is the owning component's `_metadata.uid`, the
                                    // same value extractBlockUid reads, which links reference uids
                                    // to keys of buildBlockLocationMap.
                                    val blockUid = componentObject.getAsJsonObject("_metadata")
                                        ?.get(U_ID)?.asString
                                    if (refUid != null && blockUid != null && refUid in neededRefUids) {
                                        mapping[refUid] = blockUid
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return mapping
    }

    // Helper: Insert At Index
    private fun insertAt(array: JsonArray, index: Int, element: JsonElement) {
        // Builds the new order in a temporary array and copies it back, so the same JsonArray
        // instance, referenced from its row and from location maps, holds the result. Example:
        // [B,C] with A at index 2 gives [B,C,A].
        val tmp = JsonArray()
        for (i in 0 until index) tmp.add(array[i])
        tmp.add(element)
        for (i in index until array.size()) tmp.add(array[i])

        array.removeAll { true }
        tmp.forEach { array.add(it) }
    }

    /**
     * Lets JsonObject members be iterated with destructured (key, value) lambdas, as
     * mapRefUIdsToBlockUIds does.
     */
    private fun JsonObject.forEach(action: (Map.Entry<String, JsonElement>) -> Unit) {
        entrySet().forEach(action)
    }
}

package com.eldalix.app.sdui.presentation.component.productCard.productVariant.viewmodel

import androidx.lifecycle.ViewModel
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Options
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.VariantSwatchesCardModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class ProductVariantComponentViewModel @Inject constructor() : ViewModel() {

    // Selected value per variant level, from the top level down
    private val _variantSelectionStates = MutableStateFlow<List<String?>>(emptyList())
    val variantSelectionStates: StateFlow<List<String?>> = _variantSelectionStates.asStateFlow()

    private val _parentIdentifier = MutableStateFlow<String?>(null)
    val parentIdentifier: StateFlow<String?> = _parentIdentifier.asStateFlow()

    private val _childIdentifier = MutableStateFlow<String?>(null)
    val childIdentifier: StateFlow<String?> = _childIdentifier.asStateFlow()

    private val _isExpanded = MutableStateFlow(false)
    val isExpanded: StateFlow<Boolean> = _isExpanded.asStateFlow()

    private val _showExpandButton = MutableStateFlow(false)
    val showExpandButton: StateFlow<Boolean> = _showExpandButton.asStateFlow()

    private val _selectedParentValue = MutableStateFlow<String?>(null)
    val selectedParentValue: StateFlow<String?> = _selectedParentValue.asStateFlow()

    private val _selectedChildValue = MutableStateFlow<String?>(null)
    val selectedChildValue: StateFlow<String?> = _selectedChildValue.asStateFlow()

    fun setValues(list: List<String?>) {
        _variantSelectionStates.value = list
    }

    fun updateIdentifiers(parent: String?, child: String?) {
        _parentIdentifier.value = parent
        _childIdentifier.value = child
    }

    // Helper function to recursively search for an item in the full hierarchy
    private fun containsItemRecursively(option: Options, targetItemNumber: String): Boolean {
        // The search is depth-first, and any stops at the first hit.
        return option.children.any { child ->
            child.itemNumber == targetItemNumber || containsItemRecursively(child, targetItemNumber)
        }
    }

    /**
     * Returns the first top-level option that is the item or holds it at any depth. Returns null
     * when the list is null or nothing matches.
     */
    fun findParentValueContainingItem(children: List<Options>?, targetItemNumber: String): Options? {
        return children?.find { parent ->
            parent.itemNumber == targetItemNumber || containsItemRecursively(parent, targetItemNumber)
        }
    }

    fun updateSelectedVariantValues(parentValue: String?, childValue: String?) {
        _selectedParentValue.value = parentValue
        _selectedChildValue.value = childValue
    }

    fun initializeVariantSelections(options: VariantSwatchesCardModel) {
        // Only the first call fills the selections. Later calls keep them even if the card model
        // differs, unless setValues has emptied the list first.
        if (_variantSelectionStates.value.isNotEmpty()) return // Don't override existing selections

        val newStates = mutableListOf<String?>()

        // 1. Try to find the hierarchy path for the card's selectedChildDetails.id
        val path = findParentValueContainingItem(options.children, options.selectedChildDetails?.id.orEmpty())
        // Below the top-level match, each level takes the child on the item's branch, or the
        // first child when no branch holds the item.
        if (path != null) {
            newStates.add(path.value)
            var currentLevelChildren = path.children
            while (currentLevelChildren.isNotEmpty()) {
                val nextSelection = findParentValueContainingItem(currentLevelChildren, options.selectedChildDetails?.id.orEmpty())
                    ?: currentLevelChildren.firstOrNull()
                newStates.add(nextSelection?.value)
                currentLevelChildren = nextSelection?.children ?: emptyList()
            }
        }
        // 2. Fallback: select the first option at each level if no matching path was found
        if (newStates.isEmpty() && options.children.isNotEmpty()) {
            var currentLevelChildren = options.children
            while (currentLevelChildren.isNotEmpty()) {
                val firstOption = currentLevelChildren.firstOrNull()
                newStates.add(firstOption?.value)
                currentLevelChildren = firstOption?.children ?: emptyList()
            }
        }
        // 3. Set the state
        _variantSelectionStates.value = newStates
    }

    // Updates the selection at a level and clears all deeper selections
    fun updateVariantSelection(
        index: Int,
        selectedValue: String,
        allOptionsForLevel: List<Options>
    ) {
        _variantSelectionStates.update { currentList ->
            val newList = currentList.toMutableList()
            // Update the selected value
            if (index < newList.size) {
                newList[index] = selectedValue
            }
            // Remove deeper selections (reset all subcategories and swatches below the selected level)
            while (newList.size > index + 1) {
                newList.removeAt(newList.lastIndex)
            }
            // If there are children for the selected value, auto-select the first child
            val selectedOption = allOptionsForLevel.find { it.value == selectedValue }
            val children = selectedOption?.children ?: emptyList()
            // Unlike initialization, only one level below is auto-selected, so deeper levels stay
            // empty until chosen.
            if (children.isNotEmpty()) {
                newList.add(children.first().value)
            }
            newList
        }
    }

    fun updateExpandedValue(shouldExpand: Boolean) {
        _isExpanded.value = shouldExpand
    }

    fun updateShowExpandButton(value: Boolean) {
        _showExpandButton.value = value
    }
}

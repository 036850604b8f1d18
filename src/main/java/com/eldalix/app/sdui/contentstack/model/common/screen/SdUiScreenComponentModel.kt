/*
 * Converts screen models into lists of component entries. A header model becomes a screen model
 * whose top region holds its one header component. A screen model becomes a component model, under
 * a mutex, by passing each of its four regions through the same list mapper.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ColumnComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ColumnScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.splitComponents
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The lock is held for the whole construction and released when withLock returns or throws, so
 * other coroutines locking the same mutex wait until all four regions are mapped. The components
 * list feeds homeComponents.
 */
suspend fun ScreenModel.mapToScreenComponentModel(mutex: Mutex): ScreenSdUiComponentModel{
    mutex.withLock {
        return ScreenSdUiComponentModel(
            title = this.title,
            homeComponents = components.mapToSdUiComponentTypeList(),
            topComponents = this.topComponents.mapToSdUiComponentTypeList(),
            bottomComponents = this.bottomComponents.mapToSdUiComponentTypeList(),
            ingridComponents = this.ingridComponents.mapToSdUiComponentTypeList()
        )
    }
}

/**
 * Wraps the single header component in a one-element list so the shared scaffold mapper can
 * convert it. Only the title and topComponents are passed to ScreenModel.
 */
fun AppHeaderRepoModel.mapToScreenModel(brandFolderCdn: BrandFolderCdn? = null): ScreenModel {
    return ScreenModel(
        title = this.title,
        topComponents = listOf(headerComponents)
            .mapToScaffoldComponentType(brandFolderCdn = brandFolderCdn)
            .toMutableStateList()
    )
}

/**
 * A null receiver yields an empty list. Scaffold types other than row and column match no branch
 * and are skipped, as are rows or columns whose split returns nothing. For example, a row, an
 * unmatched type and an empty column produce one entry.
 */
fun SnapshotStateList<ScaffoldComponentType>?.mapToSdUiComponentTypeList(): MutableList<ScreenSdUiComponentItemModel> {
    val sdUiComponentTypes : MutableList<ScreenSdUiComponentItemModel> = mutableListOf()
    this?.forEach{ scaffoldComponentType->
        when(scaffoldComponentType){
            is RowScaffoldComponentType -> {
                val sdUiTypes = (scaffoldComponentType as RowComponentModel).splitComponents()
                 if(sdUiTypes.isNotEmpty()){
                    ScreenSdUiComponentItemModel(
                        isRowComponentModel = true,
                        sdUiComponentTypes = sdUiTypes.toMutableList()
                    ).also { sdUiComponentTypes.add(it) }
                }

            }
            is ColumnScaffoldComponentType -> {
                // Unlike row entries, column entries carry the column's selectLayoutRatio.
                val columnComponentModel = scaffoldComponentType as ColumnComponentModel
                val sdUiTypes = columnComponentModel.splitComponents()
                if(sdUiTypes.isNotEmpty()){
                    ScreenSdUiComponentItemModel(
                        isRowComponentModel = false,
                        selectLayoutRatio = columnComponentModel.selectLayoutRatio,
                        sdUiComponentTypes = sdUiTypes.toMutableList()
                    ).also { sdUiComponentTypes.add(it) }
                }

            }

        }

    }
    return sdUiComponentTypes
}

package com.eldalix.app.android.nativehome

import com.eldalix.app.android.ui.main.ContentstackSyncState
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.nativehome.presentation.ui.NativeHomeViewModel
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ZipCodeAndWareHouseFlowTest {

    @Test
    fun pairsZipCodeWithWarehouseIdAndKeepsAMissingId() = runBlocking {
        // The last pair holds the latest of both flows; a warehouse without an id gives null.
        val last = flowOf("98027")
            .zipCodeAndWareHouseFlow(flowOf(WarehouseModel(warehouseId = 1), WarehouseModel(warehouseId = null)))
            .last()

        assertEquals(Pair("98027", null), last)
    }

    @Test
    fun twoHeaderSyncsBeforeTheNextUpdateStillRefetchTheHeader() = runBlocking {
        val viewModel = mockk<NativeHomeViewModel>(relaxed = true)
        val helper = mockk<NativeHomeHelper>(relaxed = true).also { every { it.nativeHomeViewModel } returns viewModel }
        val shouldFetchHeader = Ref.BooleanRef()
        val synced = ContentstackSyncState(true, false)

        // the header content synced twice (e.g. the current value, then a fresh sync) before the handler ran
        SyncStateFlow(flowOf(synced, synced), shouldFetchHeader).collect()
        val none = NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>(null)
        ContentStackSyncUpdateHandler(helper, Ref.BooleanRef(), Ref.BooleanRef(), shouldFetchHeader)
            .handle(Triple(none, none, NativeHomeHelper.SyncUpdate.Data(synced)))

        verify(exactly = 1) { viewModel.fetchAppHeaderScaffold() }
    }
}

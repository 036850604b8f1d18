package com.eldalix.app.android.ui.department

import android.content.Context
import com.eldalix.app.android.R
import com.eldalix.app.android.config.CachedPayload
import com.eldalix.app.android.config.CachedPayloadTest
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The department list's drill-down, as DeptListFragment asks DeptListManager for each level. */
@RunWith(RobolectricTestRunner::class)
class DeptListManagerImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        FlowManager.init(FlowConfig.Builder(context).addDatabaseHolder(CachedPayloadTest.PayloadHolder::class.java).build())
    }

    @After
    fun tearDown() {
        FlowManager.destroy()
    }

    @Test
    fun aTappedDepartmentListsAllItsProductsFirstThenItsChildren() {
        CachedPayload().apply {
            setName("deptList_US")
            setContent("""[{"name":"Grocery","url":"/grocery","count":12,"children":[{"name":"Snacks","url":"/snacks"}]}]""")
            setTimestamp(1L)
        }.save()
        val firebase = mockk<CostcoFirebaseManager>(relaxed = true)
        every { firebase.configUpdatedFlow } returns emptyFlow()
        val manager = DeptListManagerImpl(context, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), firebase, Dispatchers.Unconfined)
        manager.update()

        val grocery = manager.getDeptList(context, arrayListOf(0))!!.deptArrayList!!
        assertEquals(listOf(context.getString(R.string.DeptList_AllProductCaption, "Grocery"), "Snacks"), grocery.map { it.name })
        assertEquals("/grocery", grocery[0].url)
        // a position past the end of a level leaves the list at that level
        assertEquals(listOf("Grocery"), manager.getDeptList(context, arrayListOf(5))!!.deptArrayList!!.map { it.name })
    }

    @Test
    fun aPathToADepartmentWithoutChildrenListsOnlyItsAllProductsEntry() {
        CachedPayload().apply {
            setName("deptList_US")
            setContent("""[{"name":"Grocery","url":"/grocery","children":[{"name":"Snacks","url":"/snacks"}]}]""")
            setTimestamp(1L)
        }.save()
        val firebase = mockk<CostcoFirebaseManager>(relaxed = true)
        every { firebase.configUpdatedFlow } returns emptyFlow()
        val manager = DeptListManagerImpl(context, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), firebase, Dispatchers.Unconfined)
        manager.update()

        // Snacks (position 1 under Grocery) has no "children" key
        val snacks = manager.getDeptList(context, arrayListOf(0, 1))!!.deptArrayList!!
        assertEquals(listOf(context.getString(R.string.DeptList_AllProductCaption, "Snacks")), snacks.map { it.name })
        assertEquals("/snacks", snacks[0].url)
    }
}

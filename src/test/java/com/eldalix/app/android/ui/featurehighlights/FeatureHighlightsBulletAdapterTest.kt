package com.eldalix.app.android.ui.featurehighlights

import android.graphics.Typeface
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsBullet
import com.eldalix.app.android.exception.CostcoException
import com.eldalix.app.android.ui.error.ErrorHandler
import com.eldalix.app.android.ui.error.model.ErrorDialogListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A feature highlight's bullet rows (FeatureHighlightsBulletAdapter): each new row is drawn in the page's typeface, and
 * a bullet colour that Color.parseColor does not take (the page's "#" plus a three-digit hex code) is reported through
 * the ErrorHandler while the row still binds.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureHighlightsBulletAdapterTest {

    private val reported = mutableListOf<CostcoException>()

    private val errorHandler = object : ErrorHandler {
        override fun handleCostcoException(e: CostcoException) {
            reported += e
        }

        override fun handleCostcoException(e: CostcoException, manager: FragmentManager?, listener: ErrorDialogListener?) {
            reported += e
        }

        override fun reportCostcoExceptionToFirebase(e: CostcoException) = Unit
    }

    private fun list(): RecyclerView {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        return RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
    }

    @Test
    fun aNewRowIsDrawnInThePagesTypeface() {
        val typeface = Typeface.create("serif", Typeface.NORMAL)
        val adapter = FeatureHighlightsBulletAdapter(errorHandler, typeface)
        adapter.setFeatureHighlightsBulletList(listOf(FeatureHighlightsBullet("Scan your card", null)), null, null)

        val holder = adapter.onCreateViewHolder(list(), 0)

        assertSame(typeface, holder.binding.iconTextView.typeface)
    }

    @Test
    fun aThreeDigitBulletColourIsReportedAndTheRowStillBinds() {
        val adapter = FeatureHighlightsBulletAdapter(errorHandler, Typeface.DEFAULT)
        adapter.setFeatureHighlightsBulletList(listOf(FeatureHighlightsBullet("Scan your card", null)), null, "#FFF")
        val holder = adapter.onCreateViewHolder(list(), 0)

        adapter.onBindViewHolder(holder, 0)

        assertEquals(1, reported.size)
        assertEquals("Scan your card", holder.binding.featureHighlightBullet?.text)
    }
}

/*
 * Builds a header placeholder view and attaches it on top of the activity's content with margins
 * chosen from the title text. displayCustomView first syncs the title into the NavHeaderViewModel,
 * then asks alignMarginsToText for layout params, installs an accessibility delegate, and finally
 * adds the view to the activity. The single customView instance created at construction is shared
 * by displayCustomView and updateAccessibility.
 */
package com.eldalix.app.topbar.presentation.components

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.topbar.presentation.NavHeaderViewModel

@StabilityInferred(parameters = 0)
class PlaceHolder(context: Context, private val activity: Activity, mTitleHeader: String) {
    /**
     * Created once per PlaceHolder from the constructor title; later calls work on this same
     * instance rather than building a new view.
     */
    var customView: CustomView = CustomView(context, mTitleHeader)

    /**
     * Picks start and end margins in dp from the title. hasError overrides the title and gives
     * 16dp on both sides, and unknown titles also get 16dp. For example, "Explore" without an
     * error gives 16dp start and 250dp end, which at density 2.0 becomes 32px and 500px.
     */
    private fun alignMarginsToText(hasError: Boolean, item: String): FrameLayout.LayoutParams {

        val dynamicStartMargin: Float
        val dynamicEndMargin: Float

        when {
            hasError -> {
                dynamicStartMargin = 16f
                dynamicEndMargin = 16f
            }
            else -> {
                when (item){
                    "Cart" -> {
                        dynamicStartMargin = 170f
                        dynamicEndMargin = 170f
                    }
                    "Shop" -> {
                        dynamicStartMargin = 170f
                        dynamicEndMargin = 150f
                    }
                    "Warehouse" -> {
                        dynamicStartMargin = 140f
                        dynamicEndMargin = 140f
                    }
                    "Explore" -> {
                        dynamicStartMargin = 16f
                        dynamicEndMargin = 250f
                    }
                    "Account" -> {
                        dynamicStartMargin = 140f
                        dynamicEndMargin = 140f
                    }
                    else -> {
                        dynamicStartMargin = 16f
                        dynamicEndMargin = 16f
                    }
                }
            }
        }

        // Fixed 52dp height, converted with the activity's display metrics and truncated by toInt.
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            52f,
            activity.resources.displayMetrics
        ).toInt()

        // Convert dp to pixels
        val startMarginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dynamicStartMargin,
            activity.resources.displayMetrics
        ).toInt()

        val endMarginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dynamicEndMargin,
            activity.resources.displayMetrics
        ).toInt()

        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            height
        ).apply {
            gravity = Gravity.TOP
            marginStart = startMarginPx
            marginEnd = endMarginPx
            // Unlike the other values, this margin is set directly in pixels without dp
            // conversion.
            bottomMargin = 30
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    fun displayCustomView(mTitleHeader: String, navHeaderViewModel: NavHeaderViewModel, hasError: Boolean) {
        // Update the title in the header view model if it has changed
        if (mTitleHeader != navHeaderViewModel.headerTitle.value) {
            // The update runs only when the title differs from the current value.
            navHeaderViewModel.updateHeaderTitle(mTitleHeader)
        }
        val layoutParamsWithMargin = alignMarginsToText(hasError, mTitleHeader)
        // On each accessibility event, if the model's header title no longer matches the view's
        // content description, the host takes the title as its description and is hidden. In every
        // case it is then marked not important for accessibility.
        customView.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
                super.onInitializeAccessibilityEvent(host, event)
                if (navHeaderViewModel.headerTitle.value != customView.contentDescription) {
                    host.contentDescription = mTitleHeader
                    host.visibility = View.GONE
                }
                // Exclude this placeholder from accessibility services
                host.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            }
        }
        // Layout params are computed before this check, but the view is attached only for a
        // non-empty title other than this exact string.
        if (mTitleHeader != "Refresh Warehouse accessibility focus" && mTitleHeader.isNotEmpty()){
            activity.addContentView(customView, layoutParamsWithMargin)
        }
    }
    /**
     * Forwards the error flag straight to the shared customView.
     */
    fun updateAccessibility(hasError: Boolean) {
        customView.updateAccessibility(hasError)
    }

}

/*
 * Fragment that hosts a ClickToPay web view under a toolbar. newInstance stores a Message in the
 * arguments, and onCreate reads it back, failing if it is missing. onViewCreated binds the toolbar
 * and the container, then hands the context, the container and the message to the injected
 * ClickToPay. The toolbar's back button, the back handler set through setPopBackStack and the
 * ClickToPay listener all call handleBackPress, which removes the web view before leaving the
 * fragment.
 */
package com.eldalix.app.android.ui.clicktopay

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.customview.CostcoToolbar
import com.eldalix.app.android.util.popBackStack
import com.eldalix.app.android.util.setPopBackStack
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
@StabilityInferred(parameters = 0)
class ClickToPayFragment : Hilt_ClickToPayFragment() {
    @Inject
    lateinit var clickToPay: ClickToPay
    private lateinit var toolbar: CostcoToolbar
    /**
     * Set in onCreate from the arguments and read in showClickToPayWebView, so it is always set
     * before the view exists.
     */
    private lateinit var resultMsg: Message

    private lateinit var webViewLayout: RelativeLayout

    /**
     * Detaches the web view from webViewLayout, which must already be bound, before popping the
     * fragment.
     */
    private fun handleBackPress() {
        clickToPay.apply {
            removeClickToPayWebView(webViewLayout)
        }
        popBackStack()
    }

    private fun setupToolbar(view: View) {
        toolbar = view.findViewById<CostcoToolbar>(R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_action_back)
        toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
        toolbar.setNavigationContentDescription(R.string.Navigate_Up)
    }

    private fun setupWebViewLayout(view: View) {
        webViewLayout = view.findViewById<RelativeLayout>(R.id.webViewLayout)!!
    }

    private fun showClickToPayWebView() {
        clickToPay.apply {
            setListener { handleBackPress() }
            showClickToPayWebView(requireContext(), webViewLayout, resultMsg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle throws IllegalStateException, and a bundle without the message fails
        // checkNotNull. Either way the fragment cannot start without the arguments that
        // newInstance builds.
        arguments?.also { bundle ->
            val msg = checkNotNull(bundle.getParcelable<Message>(ARG_RESULT_MSG)) { "the result message is required" }
            resultMsg = msg
        } ?: throw IllegalStateException("this fragment requires the argument")
        setPopBackStack {
            handleBackPress()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_click_to_pay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)
        setupWebViewLayout(view)
        // Must come after setupWebViewLayout, because the ClickToPay call reads webViewLayout.
        showClickToPayWebView()
    }

    companion object {
        private const val ARG_RESULT_MSG = "resultMsg"

        @JvmStatic
        fun newInstance(resultMsg: Message): ClickToPayFragment {
            return ClickToPayFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_RESULT_MSG, resultMsg)
                }
            }
        }
    }
}

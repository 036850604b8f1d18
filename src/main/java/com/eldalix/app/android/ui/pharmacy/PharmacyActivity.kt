/*
 * Hosts the pharmacy screen on the SellerelActivity base, sliding up on open and down on close.
 * onCreate wires the toolbar, the library callback and the app bar before the base onCreate runs,
 * then watches PharmacyViewModel's close event. The toolbar close button and that event both end
 * in onCloseClick.
 */
package com.eldalix.app.android.ui.pharmacy

import android.os.Bundle
import androidx.activity.viewModels
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.ActivityPharmacyBinding
import com.eldalix.app.android.ui.customview.setDefaultToolBar
import com.eldalix.app.android.util.overrideAnimation
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.google.android.material.appbar.AppBarLayout
import com.sellerel.mscriptslibrary.ui.SellerelActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(SellerelActivity::class)
class PharmacyActivity : Hilt_PharmacyActivity() {
    private lateinit var binding: ActivityPharmacyBinding
    private val pharmacyViewModel: PharmacyViewModel by viewModels()
    private val shopViewModel: ShopViewModel by viewModels()
    /**
     * Written only by backButtonUpdate, which reads it straight back to pick the navigation icon.
     */
    private var displayBackButton: Boolean = false

    private fun observeCloseClick() {
        pharmacyViewModel.closeClickEvent.observe(this@PharmacyActivity) {
            onCloseClick()
        }
    }

    /**
     * Both close paths share this, so they report the same analytics through both view models,
     * finish, and play the slide-down exit that mirrors the slide-up in onCreate.
     */
    private fun onCloseClick() {
        pharmacyViewModel.reportPharmacyFullSheetCloseClickEvent()
        shopViewModel.handleCloseAnalytics()
        finish()
        overrideAnimation(
            1,
            R.anim.no_change,
            R.anim.slide_down
        )
    }

    private fun setupDefaultToolBar() {
        val toolbar = binding.pharmacyHeader
        val title = getString(R.string.AncillaryToolbar_Pharmacy)
        val backButtonTitle = getString(R.string.Navigate_Up)
        toolbar.setDefaultToolBar(
            title,
            null,
            backButtonTitle,
            {
                // The back click is reported before handing off to onCustomBack.
                pharmacyViewModel.reportPharmacyFullSheetBackClickEvent()
                onCustomBack()
            },
            {
                onCloseClick()
            }

        )
    }

    private fun setupOptionalAppBar() {
        // This sets a property on SellerelActivity's companion, so the library sees the app bar of
        // whichever activity ran this last.
        SellerelActivity.optionalAppBar = findViewById<AppBarLayout>(R.id.appBarLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // overriding default transition animation
        overrideAnimation(
            0,
            R.anim.slide_up,
            R.anim.no_change
        )
        binding = ActivityPharmacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // These three run before super.onCreate, so the toolbar, callback and app bar are already
        // set when the base class's onCreate runs.
        setupDefaultToolBar()
        setupMsCallback()
        setupOptionalAppBar()

        super.onCreate(savedInstanceState)
        // This is registered after super.onCreate with this activity as lifecycle owner, so
        // updates stop once it is destroyed.
        observeCloseClick()
    }

    private fun setupMsCallback() {
        SellerelActivity.setMsCallback(object : SellerelActivity.msCallback {

            override fun backButtonUpdate(backState: Boolean) {
                // Show the back icon only while the library reports a back state
                displayBackButton = backState
                if (displayBackButton) binding.pharmacyHeader.setNavigationIcon(
                    R.drawable.ic_action_back_black
                )
                else binding.pharmacyHeader.navigationIcon = null
            }
        })
    }
}

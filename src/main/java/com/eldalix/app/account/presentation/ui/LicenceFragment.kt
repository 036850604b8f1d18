/*
 * Shows a list of licence details and an optional business name in a Compose screen hosted inside
 * a view-binding layout. `newInstance` encodes the list as JSON into the fragment arguments under
 * "License" and stores the name under "business_name". `onCreate` decodes both back into fields.
 * `onCreateView` then sets Compose content that renders `MainScreenComponent`, which passes those
 * fields to `LicencePage`. The arguments must therefore be decoded in `onCreate` before the
 * composition reads `licenseDetail` and `businessName`, and the back arrow leaves the screen
 * through the injected `Router`.
 */
package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.account.R
import com.eldalix.app.account.data.model.LicenceDetail
import com.eldalix.app.account.databinding.FragmentAccountBinding
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.presentation.component.LicencePage
import com.eldalix.app.account.presentation.destination.MainLicenseScreenDestination
import com.eldalix.app.core.navigation.Router
import com.eldalix.app.core.navigation.composable
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@AndroidEntryPoint(Fragment::class)
class LicenceFragment : Hilt_LicenceFragment() {

    companion object {
        /**
         * A null list leaves the "License" key out of the bundle, and a null `businessName` leaves
         * "business_name" out, so `onCreate` ends up with an empty list and a null name
         * respectively.
         */
        @JvmStatic
        fun newInstance(licenseDetail: List<LicenceDetail>?, businessName: String?) =
            LicenceFragment().apply {
                arguments = Bundle().apply {
                    if (licenseDetail != null) {
                        val json = Json

                        // The same `ListSerializer(LicenceDetail.serializer())` is used for
                        // decoding in `onCreate`; an empty list becomes "[]" and decodes back to
                        // an empty list.
                        val jsonString =
                            json.encodeToString(
                                ListSerializer(LicenceDetail.serializer()),
                                licenseDetail
                            )

                        // This key must match the one read in `onCreate`; if either is renamed
                        // alone, the screen silently shows an empty list.
                        putString("License", jsonString)

                    }
                    businessName?.let { putString("business_name", it) }
                }
            }
    }

    private lateinit var binding: FragmentAccountBinding
    /**
     * Defaults to an empty list so `LicencePage` still gets a non-null list when no arguments were
     * supplied.
     */
    private var licenseDetail :ArrayList<LicenceDetail> = arrayListOf()
    private var businessName : String? = null

    @Inject
    lateinit var designToken : DesignToken

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var accountFeatureFlagHelper: AccountFeatureFlagHelper

    @Inject
    lateinit var accountHelper: AccountHelper


    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments at all, both fields keep their defaults of an empty list and null.
        arguments?.let { bundle ->
            val jsonString = bundle.getString("License")
            val json = Json
            // A missing JSON string falls back to a fresh empty list instead of leaving the
            // previous value.
            licenseDetail =
                jsonString?.let { json.decodeFromString(ListSerializer(LicenceDetail.serializer()), it) as ArrayList<LicenceDetail> } ?: arrayListOf()
            businessName = bundle.getString("business_name")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `attachToParent` is false because the fragment framework attaches the returned view to
        // `container` itself.
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        val view = binding.root

        // The `!!` requires the inflated layout to contain a `ComposeView` with id `composeView`;
        // without it, creating the view throws.
        view.findViewById<ComposeView>(com.eldalix.app.account.R.id.composeView)!!.setContent {
            MaterialTheme {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    //Business title if business flag is enabled - else display licence title
                    MainScreenComponent()
                }
            }
        }

        return view
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    /*
  Shows the main licence screen.
  It contains the top bar and a navhost hosting the licence page.
  */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun MainScreenComponent() {
        // Remembered across recompositions; it only ever holds the single start destination
        // declared below.
        val navController = rememberNavController()

        //Dynamically set the business title based on the business flag
        val businessTitleId = if (accountFeatureFlagHelper.isBusinessFlagEnabled()) {
            // Chosen when the business feature flag is on; the flag is re-read on every
            // recomposition of this function.
            R.string.business_title
        } else {
            R.string.license_title

        }

        // Resolved here, outside the app bar lambda, so that the title `Text` only captures a
        // plain string.
        val title = stringResource(id = businessTitleId)
        // Everything below is styled by the theme built from the injected `designToken`.
        CostcoTheme(designToken)
        {
            Scaffold(
                topBar = {
                    Row(
                        modifier = Modifier.height(48.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Zero window insets keep the bar from adding system-bar padding, so it
                        // fits the fixed 48dp Row; the Scaffold's `contentWindowInsets` is zeroed
                        // likewise.
                        CenterAlignedTopAppBar(
                            title = {
                                Text(
                                    text = title,
                                    modifier = Modifier.semantics { heading() },
                                    color = Color.White,
                                    fontSize = 18.sp,
                                    fontWeight = PalletFontWeight.bold,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.titleMedium
                                )
                                        },
                            navigationIcon = {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_back_arrow),
                                    contentDescription = "Back",
                                    modifier = Modifier
                                        .padding(start = 10.dp)
                                        .size(width = 20.dp, height = 20.dp)
                                        .clickable {
                                            // The only exit control on this screen; it delegates
                                            // to `navigateBack`, not to the local `navController`,
                                            // which has nothing to pop.
                                            navigateBack()
                                        }
                                )
                            },
                            windowInsets = WindowInsets(0, 0, 0, 0),
                            colors = TopAppBarDefaults.mediumTopAppBarColors(containerColor = PalletColor.costcoBlue)
                        )
                    }
                },
                contentWindowInsets = WindowInsets(0, 0, 0, 0)
            ) { innerPadding ->
                NavHost(
                    navController = navController,
                    startDestination = MainLicenseScreenDestination.route,
                    modifier = Modifier.padding(innerPadding)
                ) {
                    // The sole destination, and therefore the start route; it receives the fields
                    // decoded in `onCreate` along with the injected helpers.
                    composable(MainLicenseScreenDestination) {
                        LicencePage(licenseDetail, businessName, accountHelper, accountFeatureFlagHelper)
                    }
                }
            }
        }
    }

    private fun navigateBack() {
        // If the fragment is no longer attached, `activity` is null and the click does nothing.
        activity?.supportFragmentManager?.let {
            router.popBackStack(it,true)
        }
    }
}

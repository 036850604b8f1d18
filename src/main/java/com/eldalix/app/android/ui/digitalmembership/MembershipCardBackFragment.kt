/*
 * Shows the back of a membership card: a toolbar with a back arrow, a list of licenses and two
 * views that open the store locator. newInstance puts the license list in the arguments bundle.
 * onCreateView copies it into the licenses field before the layout is inflated. onViewCreated then
 * sets up the toolbar, gives the list to a new LicenseListAdapter, wires the click listeners and
 * applies fonts. setupRecyclerView reads licenses, so this order has to hold.
 */
package com.eldalix.app.android.ui.digitalmembership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.base.BaseChildFragment
import com.eldalix.app.android.ui.customview.CostcoToolbar
import com.eldalix.app.android.ui.digitalmembership.model.LicenseType
import com.eldalix.app.android.util.getFindAStoreIntent
import com.eldalix.app.designtoken.featureflagfonts.xml.FeatureFlagFonts
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChildFragment::class)
class MembershipCardBackFragment : Hilt_MembershipCardBackFragment() {

    private lateinit var licenses: ArrayList<LicenseType>
    private lateinit var adapter: LicenseListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must run before onViewCreated. If the arguments or the list are missing, licenses
        // stays unassigned, so create the fragment through newInstance.
        setLicenseList()
        return inflater.inflate(R.layout.fragment_digital_membership_back, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolBar(view)
        setupRecyclerView(view)
        initClickListeners(view)
        // Fonts are applied last, across the whole root view, once the toolbar and list are in
        // place.
        FeatureFlagFonts(requireContext()).defaultFonts(null, view.rootView)
    }
    private fun initClickListeners(view: View) {
        // Both the link and the icon start the same store-locator intent.
        view.findViewById<View>(R.id.warehouse_link)!!.setOnClickListener { openWarehouseLocator() }
        view.findViewById<View>(R.id.locator_icon)!!.setOnClickListener { openWarehouseLocator() }
    }

    private fun setLicenseList() {
        arguments?.let { args ->
            args.getParcelableArrayList<LicenseType>(ARG_LICENSE_LIST)?.let {
                licenses = it
            }
        }
    }

    private fun setupToolBar(view: View) {
        setToolbarBackArrow(view.findViewById<CostcoToolbar>(R.id.membership_back_toolbar)!!)
    }

    private fun setupRecyclerView(root: View) {
        val layoutManager = LinearLayoutManager(activity)
        val list = root.findViewById<RecyclerView>(R.id.list_of_licenses)!!
        list.layoutManager = layoutManager
        // This tells RecyclerView that changes to the adapter's contents will not change the
        // list's own size.
        list.setHasFixedSize(true)
        adapter = LicenseListAdapter()
        list.adapter = adapter
        adapter.setLicenses(licenses)
    }

    private fun openWarehouseLocator() {
        startActivity(requireContext().getFindAStoreIntent())
    }

    companion object {

        private const val ARG_LICENSE_LIST = "ARG_LICENSE_LIST"

        fun newInstance(licenseTypeList: List<LicenseType>): MembershipCardBackFragment {
            val fragment = MembershipCardBackFragment()
            // The list is stored under ARG_LICENSE_LIST, which is the key setLicenseList reads
            // back as a parcelable array list.
            val args = bundleOf(
                ARG_LICENSE_LIST to licenseTypeList
            )
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows a list of LicenseType entries in a RecyclerView, one row per license. Each row is inflated
 * from license_item and gets its fonts applied when it is created. The whole list is swapped in
 * through setLicenses, which redraws every row.
 */
package com.eldalix.app.android.ui.digitalmembership

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.digitalmembership.model.LicenseType
import com.eldalix.app.designtoken.featureflagfonts.xml.FeatureFlagFonts

class LicenseListAdapter : RecyclerView.Adapter<LicenseListAdapter.CustomViewHolder>() {
    private var licenses: List<LicenseType> = emptyList()

    override fun getItemCount() = licenses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CustomViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.license_item, parent, false)
        ).also {
            // Fonts are applied to the new row each time a row view holder is created.
            FeatureFlagFonts(parent.context).defaultFonts(null, it.itemView)
        }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        licenses[position].let {
            // The three fields are joined with " - ". For example, category "C", agency "DMV" and
            // number "123" show as "C - DMV - 123".
            holder.licenseNumber.text = "${it.licenseCategory} - ${it.issuingAgency} - ${it.licenseNumber}"
        }
    }

    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var licenseNumber: TextView = itemView.findViewById<TextView>(R.id.license_number)!!
    }

    fun setLicenses(licenses: List<LicenseType>) {
        this.licenses = licenses
        // The change is not diffed, so every visible row rebinds even when only one entry changed.
        notifyDataSetChanged()
    }
}

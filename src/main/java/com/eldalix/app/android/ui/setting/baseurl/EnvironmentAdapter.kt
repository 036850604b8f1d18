/*
 * Lists environment names as rows and ticks the one whose mapped value equals currentEnvironment.
 * A tapped name is passed to the callback. It matches CellAdapter step for step, except that its
 * ViewHolder is an inner class, so each holder keeps a reference to its adapter.
 */
package com.eldalix.app.android.ui.setting.baseurl

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.databinding.ListItemProvinceBinding

class EnvironmentAdapter(
    private var environments: Map<String, String>,
    private val currentEnvironment: String,
    private val environmentInterface: EnvironmentInterface
) :
    RecyclerView.Adapter<EnvironmentAdapter.ViewHolder>() {
    /**
     * Built once at construction. Rows read this array while getItemCount reads the map, so both
     * stay the same size only while the map is unchanged.
     */
    private val mEnvironmentTexts: Array<String> = environments.keys.toTypedArray()

    @NonNull
    override fun onCreateViewHolder(
        @NonNull parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = ListItemProvinceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        @NonNull holder: ViewHolder,
        position: Int
    ) {
        val environmentTextsSet = mEnvironmentTexts[position]
        holder.viewBinding.provinceText.text = environmentTextsSet
        // With environments {"QA" to "q"} and currentEnvironment "q", the QA row is ticked. With
        // currentEnvironment "QA", no row is ticked.
        holder.viewBinding.listItemRegionSelectCanada.isChecked =
            (environments[environmentTextsSet] == currentEnvironment)
        // The tick flips before the callback runs, so the row shows the tap at once. The callback
        // receives the key, not the mapped value.
        holder.viewBinding.fragmentProvinceSelectContainer.setOnClickListener {
            holder.viewBinding.listItemRegionSelectCanada.isChecked =
                !holder.viewBinding.listItemRegionSelectCanada.isChecked

            environmentInterface.onItemSelect(environmentTextsSet)
        }
    }

    override fun getItemCount(): Int {
        return environments.size
    }

    interface EnvironmentInterface {
        fun onItemSelect(environment: String)
    }

    inner class ViewHolder(@NonNull view: ListItemProvinceBinding) :
        RecyclerView.ViewHolder(view.root) {
        var viewBinding: ListItemProvinceBinding = view
    }
}

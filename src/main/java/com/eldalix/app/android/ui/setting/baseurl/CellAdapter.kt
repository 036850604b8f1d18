/*
 * Lists the keys of a name-to-value map as rows and ticks the row whose mapped value equals the
 * current value. A tap is reported to the callback as the key. Rows come from a key array built
 * once, so the map's iteration order sets the row order.
 */
package com.eldalix.app.android.ui.setting.baseurl

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.databinding.ListItemProvinceBinding

class CellAdapter(
    private val cells: Map<String, String>,
    private val currentCell: String,
    private val cellInterface: CellInterface
) :
    RecyclerView.Adapter<CellAdapter.ViewHolder>() {
    /**
     * Position n shows the n-th key of cells. getItemCount also reads cells, so the map must not
     * change after the adapter is built.
     */
    private val mCellTexts: Array<String> = cells.keys.toTypedArray()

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
        val cellTextsSet = mCellTexts[position]
        holder.viewBinding.provinceText.text = cellTextsSet
        // Compares the mapped value, not the key, with currentCell. With cells {"A" to "x"} and
        // currentCell "x", row A is ticked. With currentCell "A", no row is ticked.
        holder.viewBinding.listItemRegionSelectCanada.isChecked =
            (cells[cellTextsSet] == currentCell)
        // Flips the tick on screen first, then passes the key, not its value, to the callback.
        holder.viewBinding.fragmentProvinceSelectContainer.setOnClickListener {
            holder.viewBinding.listItemRegionSelectCanada.isChecked =
                !holder.viewBinding.listItemRegionSelectCanada.isChecked
            cellInterface.onItemSelect(cellTextsSet)
        }
    }

    override fun getItemCount(): Int {
        return cells.size
    }

    interface CellInterface {
        fun onItemSelect(cell: String)
    }

    class ViewHolder(@NonNull view: ListItemProvinceBinding) :
        RecyclerView.ViewHolder(view.root) {
        var viewBinding: ListItemProvinceBinding = view
    }
}

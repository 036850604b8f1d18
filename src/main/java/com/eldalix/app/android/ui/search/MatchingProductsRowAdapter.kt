package com.eldalix.app.android.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.databinding.RowMatchingProductsBinding
import com.eldalix.app.android.ui.search.autopredict.AutoSuggestedView

/**
 * Outer adapter with at most one row. That row hosts an inner RecyclerView showing the whole
 * products list through MatchingProductItemAdapter.
 */
@StabilityInferred(parameters = 0)
class MatchingProductsRowAdapter(
    private val context: Context,
    private val products: List<AutoSuggestedView>,
    private val productsLimit: Int,
    private val totalProductsNumber: Int?,
    private val callback: MatchingProductItemAdapter.MatchingProductAdapterCallback,
    private val isMatchingProductsTitleEnabled: Boolean,
) : RecyclerView.Adapter<MatchingProductsRowAdapter.ViewHolder>() {

    /* we have one row of matching products */
    override fun getItemCount() = if (products.isNotEmpty()) 1 else 0

    /* product row is always first when we have matching products */
    private fun getProductsRowPosition(): Int? = if (products.isEmpty()) null else 0

    /* check if products are not cut off */
    fun areAllProductsVisible(recyclerView: RecyclerView): Boolean? {
        // Null means unknown, not false. It is returned when there are no products, the row is not
        // bound on screen yet, or the inner adapter or layout manager is of another type.
        getProductsRowPosition()?.let { position ->
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)

            /* get inner product row */
            val rowMatchingProductsRecyclerView =
                ((viewHolder as? ViewHolder) ?: return null).binding.rowMatchingProductsRecyclerView

            /* get adapter for inner row */
            val adapter = rowMatchingProductsRecyclerView.adapter as? MatchingProductItemAdapter
                ?: return null
            // The inner adapter defines the last product position, so this check follows its
            // layout rather than products.size.
            val lastProductPosition = adapter.getLastProductPosition()

            /* get LayoutManager for inner row */
            val layoutManager = rowMatchingProductsRecyclerView.layoutManager as? LinearLayoutManager
                ?: return null

            /* check if first and last products are fully visible */
            val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            // Both calls return RecyclerView.NO_POSITION (-1) when no item is fully visible, which
            // makes the result false.
            val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

            /* check if products not cut off */
            return firstCompletelyVisibleItemPosition == 0 && (lastCompletelyVisibleItemPosition >= lastProductPosition)
        }

        /* no first and last positions as we have no products */
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowMatchingProductsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind()
    }

    inner class ViewHolder(
        val binding: RowMatchingProductsBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A fresh inner adapter is set on every bind. Position is not needed because the outer
         * list has only one row.
         */
        fun bind() {
            with(binding) {
                rowMatchingProductsRecyclerView.adapter = MatchingProductItemAdapter(
                    context,
                    products,
                    productsLimit,
                    totalProductsNumber,
                    callback,
                    isMatchingProductsTitleEnabled
                )
            }
        }
    }
}

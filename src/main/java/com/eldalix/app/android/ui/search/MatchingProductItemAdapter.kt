package com.eldalix.app.android.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.eldalix.app.android.data.appconfig.AppConfigManager
import com.eldalix.app.android.databinding.ViewMatchingProductItemBinding
import com.eldalix.app.android.databinding.ViewMatchingProductItemLegacyBinding
import com.eldalix.app.android.databinding.ViewMatchingProductsExploreMoreBinding
import com.eldalix.app.android.databinding.ViewMatchingProductsExploreMoreLegacyBinding
import com.eldalix.app.android.ui.search.autopredict.AutoSuggestedView
import com.eldalix.app.android.util.encodedToUTF8
import com.eldalix.app.android.util.isNullOrEmpty
import com.eldalix.app.android.util.preferences.GeneralPreferences
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Inner row of MatchingProductsRowAdapter: at most productsLimit product tiles, then an
 * "explore more" tile when the service reports more products than are shown. The titled tiles
 * (view_matching_product_item) are used when isMatchingProductsTitleEnabled, else the legacy
 * image-only tiles.
 */
class MatchingProductItemAdapter(
    private val context: Context,
    products: List<AutoSuggestedView>,
    productsLimit: Int,
    private val totalProductsNumber: Int?,
    private val callback: MatchingProductAdapterCallback,
    private val isMatchingProductsTitleEnabled: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface MatchingProductAdapterCallback {
        fun onExploreMoreClicked()

        fun onMatchingProductsChanged()

        fun onProductClicked(productName: String, baseUrl: String, isChdOrFsaProduct: Boolean)

        fun onTileProductClicked(baseUrl: String, productName: String)
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        fun generalPreferences(): GeneralPreferences

        fun appConfigManager(): AppConfigManager
    }

    private val shownProducts: List<AutoSuggestedView> = products.take(productsLimit.coerceAtLeast(0))

    private val hasExploreMore: Boolean = (totalProductsNumber ?: 0) > shownProducts.size

    /** Position of the last product tile (the explore-more tile, if any, follows it). */
    fun getLastProductPosition(): Int = shownProducts.size - 1

    override fun getItemCount(): Int = shownProducts.size + if (hasExploreMore) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position < shownProducts.size) VIEW_TYPE_PRODUCT else VIEW_TYPE_EXPLORE_MORE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_PRODUCT) {
            if (isMatchingProductsTitleEnabled) {
                val binding = ViewMatchingProductItemBinding.inflate(inflater, parent, false)
                ProductViewHolder(binding.root, binding.matchingProductImage) { binding.tvMatchingProductTitle.text = it }
            } else {
                val binding = ViewMatchingProductItemLegacyBinding.inflate(inflater, parent, false)
                ProductViewHolder(binding.root, binding.matchingProductImage) { binding.root.contentDescription = it }
            }
        } else {
            if (isMatchingProductsTitleEnabled) {
                ExploreMoreViewHolder(ViewMatchingProductsExploreMoreBinding.inflate(inflater, parent, false).root)
            } else {
                ExploreMoreViewHolder(ViewMatchingProductsExploreMoreLegacyBinding.inflate(inflater, parent, false).root)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> holder.bind(shownProducts[position])
            is ExploreMoreViewHolder -> holder.itemView.setOnClickListener { callback.onExploreMoreClicked() }
        }
    }

    private fun getHiltEntryPoint(): HiltEntryPoint =
        EntryPointAccessors.fromApplication(context.applicationContext, HiltEntryPoint::class.java)

    inner class ProductViewHolder(
        view: View,
        private val image: ImageView,
        private val setTitle: (String) -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        fun bind(product: AutoSuggestedView) {
            val label = product.label.encodedToUTF8()
            setTitle(label)
            val entryPoint = getHiltEntryPoint()
            // Same image choice as MatchingProductsAdapter: the Lucidworks flag picks the source,
            // a pharmacy drug id shows the configured placeholder.
            var imagePath = if (entryPoint.generalPreferences().isLucidworksActive) {
                product.fullImage
            } else {
                product.searchProperties?.fullImage
            }
            if (!product.pharmacyDrugId.isNullOrEmpty()) {
                imagePath = entryPoint.appConfigManager().placeHolderFromLucidWorkSearch
            }
            Glide.with(context).load(imagePath).into(image)
            // As MatchingProductsAdapter: a travel tile opens its travel page, a pharmacy drug its
            // prescription page, a Lucidworks product its product page.
            itemView.setOnClickListener {
                when {
                    product.isTravelTile -> callback.onTileProductClicked(product.travelPageUrl ?: "", label)
                    !product.pharmacyDrugId.isNullOrEmpty() -> callback.onProductClicked(
                        label, "cmpps?drugIdentifierParam=" + product.pharmacyDrugId + "&drugNameParam=" + product.label, product.isChdOrFsa
                    )
                    entryPoint.generalPreferences().isLucidworksActive -> callback.onProductClicked(
                        label, product.label + ".product." + product.id + ".html", product.isChdOrFsa
                    )
                    else -> callback.onProductClicked(label, product.baseUrl ?: "", product.isChdOrFsa)
                }
            }
        }
    }

    class ExploreMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        const val VIEW_TYPE_PRODUCT = 0
        const val VIEW_TYPE_EXPLORE_MORE = 1
    }
}

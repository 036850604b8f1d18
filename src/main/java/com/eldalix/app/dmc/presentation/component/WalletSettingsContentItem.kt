/*
 * Draws one entry of a lazy list of WalletSettings; the list calls this content lambda with an
 * item scope and an index. For the item at that index it first draws an AutoApplyCard when a
 * banner is present. It then draws either a column holding WalletSubFeatureCard, when sub-features
 * exist, or a plain WalletFeatureCard. Callbacks, the view model, the State holders and the
 * caller's dirty masks are captured from the enclosing composable. The dirty masks are remapped
 * into each child's $changed argument.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.dmc.data.model.WalletSettings
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel

/**
 * dirty and dirty1 are the enclosing composable's change bit masks, captured so the child calls
 * below can reuse them.
 */
class WalletSettingsContentItem(
    private val items: List<WalletSettings>,
    private val fonts: FeatureFlagFontsFactory,
    private val navigateToFeature: Function3<String, String, String, Unit>,
    private val dirty: Int,
    private val dmcWalletSettingsViewModel: DmcWalletCardsViewModel,
    private val onCheckedChangeAutoApply: Function1<Boolean, Unit>,
    private val navigateToLogin: Function0<Unit>,
    private val fontsFeatureDelegate: MutableState<FeatureFlagFontsFactory>,
    private val autoApplyDelegate: State<Boolean>,
    private val messageStateDelegate: State<WalletPreferencesMessageState<String>>,
    private val isMembershipExpired: Boolean,
    private val onAddShopCardClick: Function0<Unit>,
    private val dirty1: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        var dirtyFlags = `$changed`
        // A zero slot means the caller did not say whether the scope changed, so the composer
        // compares it and records 4 for changed or 2 for same; bits 4 to 6 do the same for index.
        if (`$changed` and 0xe == 0) {
            dirtyFlags = `$changed` or (if (`$composer`.changed(`$this$items`)) 4 else 2)
        }
        if (`$changed` and 0x70 == 0) {
            dirtyFlags = dirtyFlags or (if (`$composer`.changed(index)) 32 else 16)
        }
        // Mask 0x2db keeps bit 0 and two flag bits in each of the first three slots, and 146 is 2
        // in each slot. For example, $changed 0x80 with scope and index unchanged gives 0x80 or 2
        // or 16 = 146, so the body is skipped when the composer allows it.
        if (dirtyFlags and 0x2db == 146 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        // The trace starts only after the skip check, so an early return never leaves a trace
        // open.
        if (isTraceInProgress()) {
            traceEventStart(-632812321, dirtyFlags, -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
        }
        // Throws if index falls outside items.
        val item = items.get(index)
        val feature = item.feature
        val subFeature = item.subFeatures
        val banner = item.banner
        
        // Render banner if present
        if (banner != null) {
            // A banner adds an AutoApplyCard in front of the feature card rather than replacing
            // it; reading the State values here ties this item's recomposition to them.
            com.eldalix.app.dmc.presentation.component.AutoApplyCard(
                fonts = this.fontsFeatureDelegate.value,
                title = banner.title,
                feature = item.feature,
                isAutoApplyEnabled = autoApplyDelegate.value,
                dmcWalletSettingsViewModel = this.dmcWalletSettingsViewModel,
                messageState = messageStateDelegate.value,
                onCheckedChangeAutoApply = this.onCheckedChangeAutoApply,
                navigateToLogin = this.navigateToLogin,
                `$composer` = `$composer`,
                `$changed` = (dirty and 0x1c00000) or
                    (0x8200 or FeatureFlagFontsFactory.`$stable` or (0x380000 and dirty))
            )
        }

        
        // Render the appropriate card based on sub-features
        if (subFeature.isNotEmpty()) {
            // This branch inlines a Column: replaceable groups for the branch, the column and the
            // layout, then a reusable node.
            `$composer`.startReplaceableGroup(-1051269624)
            val modifier = Modifier.wrapContentSize()
            `$composer`.startReplaceableGroup(-483455358)
            val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, `$composer`, 0)
            `$composer`.startReplaceableGroup(-1323940314)
            val compositeKeyHash = `$composer`.compoundKeyHash
            val localMap = `$composer`.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materializer = modifierMaterializerOf(modifier)
            // Nodes can only be emitted through an Applier; invalidApplier fails composition
            // otherwise.
            if (`$composer`.applier !is Applier<*>) {
                invalidApplier()
            }
            `$composer`.startReusableNode()
            // On first composition a node is created with the ComposeUiNode constructor; on
            // recomposition the existing node is reused.
            if (`$composer`.inserting) {
                `$composer`.createNode(constructor)
            } else {
                `$composer`.useNode()
            }
            val updater = Updater<ComposeUiNode>(`$composer`)
            updater.set(policy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when inserting or when it differs from the remembered
            // value, which avoids redundant node updates.
            if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                `$composer`.updateRememberedValue(compositeKeyHash)
                `$composer`.apply(compositeKeyHash, setCompositeKeyHash)
            }
            materializer(SkippableUpdater(`$composer`), `$composer`, 0)
            `$composer`.startReplaceableGroup(2058660585)
            // The shifts move bits of dirty and dirty1 into the slots that WalletSubFeatureCard
            // expects for its own parameters; $default 0 means no parameter falls back to a
            // default.
            com.eldalix.app.dmc.presentation.component.WalletSubFeatureCard(
                fonts = fonts,
                feature = feature,
                subFeatures = subFeature,
                navigateToFeature = navigateToFeature,
                isMembershipExpired = isMembershipExpired,
                onAddShopCardClick = onAddShopCardClick,
                `$composer` = `$composer`,
                `$changed` = FeatureFlagFontsFactory.`$stable` or 0x240 or
                    ((dirty shr 3) and 0xe) or ((dirty shr 6) and 0x1c00) or
                    ((dirty shr 15) and 0xe000) or ((dirty1 shl 15) and 0x70000),
                `$default` = 0
            )
            // These calls close, in reverse order, the content group, the node and the three
            // replaceable groups opened above; dropping or reordering one unbalances the slot
            // table.
            `$composer`.endReplaceableGroup()
            `$composer`.endNode()
            `$composer`.endReplaceableGroup()
            `$composer`.endReplaceableGroup()
            `$composer`.endReplaceableGroup()
        } else {
            // Render simple feature card without sub-features
            `$composer`.startReplaceableGroup(-1051269086)
            // Without sub-features a single WalletFeatureCard is drawn in its own replaceable
            // group, whose key differs from the other branch's.
            com.eldalix.app.dmc.presentation.component.WalletFeatureCard(
                fonts = fonts,
                feature = feature,
                navigateToFeature = navigateToFeature,
                `$composer` = `$composer`,
                `$changed` = FeatureFlagFontsFactory.`$stable` or 0x40 or
                    ((dirty shr 3) and 0xe) or ((dirty shr 9) and 0x380)
            )
            `$composer`.endReplaceableGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

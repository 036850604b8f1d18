/*
 * Draws a loading state: a Box that centers a 48dp circular progress indicator in a palette color,
 * sized and positioned by the caller's modifier. It emits the Box's layout node directly on the
 * Composer, sets its measure policy, composition locals, key hash and modifier, and then draws the
 * spinner inside it. A restart group lets the runtime skip the body when the modifier is unchanged
 * and re-invoke it with the same arguments on recomposition.
 */
package com.eldalix.app.inbox.presentation.component;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;

import com.eldalix.app.pallet.designtokens.base.PalletColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class InboxLoadingComponentKt {
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @Composable
   public static final void InboxLoadingComponent(@Nullable Modifier modifier, @Nullable Composer $composer, int $changed, int $default) {
      // The group key must match the key passed to traceEventStart so that tracing and restart
      // bookkeeping refer to the same composable.
      Composer composer = $composer.startRestartGroup(-1990576145);
      // Bit 0 of $default is set when the caller omitted modifier.
      int modifierDefault = $default & 1;
      int $dirty;
      // Marking the parameter bits as static (6) for a defaulted modifier means its change state
      // never has to be checked.
      if (modifierDefault != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         // When the caller gave no change state, it is computed here: 4 if the modifier differs
         // from last time, 2 if it is the same.
         $dirty = (composer.changed(modifier) ? 4 : 2) | $changed;
      } else {
         $dirty = $changed;
      }

      // With an unchanged modifier and no force bit, $dirty & 3 equals 2, so the runtime may skip
      // the body and keep the previous output.
      if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
         if (modifierDefault != 0) {
            modifier = Modifier.Companion_2;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1990576145, $dirty, -1, "com.eldalix.app.inbox.presentation.component.InboxLoadingComponent (InboxLoadingComponent.kt:15)");
         }

         // Box centering its content
         MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion_2.getCenter(), false);
         int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
         Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
         ComposeUiNode.Companion companion = ComposeUiNode.Companion_2;
         Function0<ComposeUiNode> constructor = companion.getConstructor();
         // The Box node can only be emitted into a composition that has an applier.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         // On first composition a new node is created; on later passes the existing node is reused
         // and only updated.
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         // Each setter below writes to the node only when its value has changed, except init,
         // which writes the key hash when the node is first set up.
         Composer updater = Updater.constructor_impl(composer);
         Updater.set_impl_2(updater, policy, companion.getSetMeasurePolicy());
         Updater.set_impl_2(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
         Updater.init_impl_2(updater, hashCode, companion.getSetCompositeKeyHash());
         Updater.reconcile_impl(updater, companion.getApplyOnDeactivatedNodeAssertion());
         Updater.set_impl_2(updater, materializedModifier, companion.getSetModifier());
         BoxScopeInstance instance = BoxScopeInstance.INSTANCE;
         Modifier.Companion modifierCompanion = Modifier.Companion_2;
         // 48dp spinner in Costco blue
         float size = 48;
         // The same 48 goes to width and height, so the indicator is a 48dp square inside the
         // centered Box.
         ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(modifierCompanion, Dp.constructor_impl(size)), Dp.constructor_impl(size)), PalletColor.INSTANCE.getCostcoBlue_0d7_KjU(), 0.0F, 0L, 0, 0.0F, composer, 6, 60);
         // Closes the node opened by startReusableNode; the two calls must stay paired.
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      // The scope is null when nothing read in this body can trigger recomposition, so no restart
      // lambda is registered.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The lambda needs an effectively final copy, because modifier may be reassigned to its
         // default above.
         Modifier finalModifier = modifier;
         scope.updateScope((nextComposer, force) -> InboxLoadingComponent$lambda$1(finalModifier, $changed, $default, nextComposer, (int) force));
      }

   }

   private static final Unit InboxLoadingComponent$lambda$1(Modifier modifier, int $$changed, int $$default, Composer $composer, int $force) {
      // OR-ing 1 sets the force bit, so the body runs again instead of skipping.
      InboxLoadingComponent(modifier, $composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
      return Unit.INSTANCE;
   }
}

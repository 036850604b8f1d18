/*
 * An empty composable with no visible output. It is wrapped in a restart group with its own fixed
 * key, so the runtime can skip it or recompose it on its own.
 */
package com.eldalix.app.account.presentation.ui.component;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class AccountListErrorViewKt {
   @Composable
   public static final void AccountListErrorView(@Nullable Composer $composer, int $changed) {
      Composer $composer2 = $composer.startRestartGroup(492201783);
      // The empty body is skipped only when $changed is zero and the composer permits skipping.
      // skipToGroupEnd then keeps the group structure intact.
      if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(492201783, $changed, -1, "com.eldalix.app.account.presentation.ui.component.AccountListErrorView (AccountListErrorView.kt:8)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer2.skipToGroupEnd();
      }

      // endRestartGroup has to close the group opened above on both branches, so it sits after the
      // if/else. A null scope means there is nothing to register for recomposition.
      ScopeUpdateScope scope = $composer2.endRestartGroup();
      if (scope != null) {
         // OR-ing 1 into $changed forces the recomposed call to execute its body.
         scope.updateScope((composer, force) -> {
            AccountListErrorViewKt.AccountListErrorView(composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            return Unit.INSTANCE;
         });
      }

   }
}

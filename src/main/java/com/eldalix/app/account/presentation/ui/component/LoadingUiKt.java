/*
 * A composable whose body is empty. It only manages its restart group and optional tracing, and
 * registers a callback so it can be recomposed by itself.
 */
package com.eldalix.app.account.presentation.ui.component;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class LoadingUiKt {
   @Composable
   public static final void LoadingUi(@Nullable Composer $composer, int $changed) {
      Composer $composer2 = $composer.startRestartGroup(-254761229);
      // Tracing runs only inside this branch, so a skipped call records no trace event. When the
      // check fails, skipToGroupEnd skips the whole group.
      if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-254761229, $changed, -1, "com.eldalix.app.account.presentation.ui.component.LoadingUi (LoadingUi.kt:5)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer2.skipToGroupEnd();
      }

      ScopeUpdateScope scope = $composer2.endRestartGroup();
      if (scope != null) {
         // The callback calls LoadingUi again with the force bit (1) added, so the recomposition
         // is not skipped.
         scope.updateScope((composer, force) -> {
            LoadingUiKt.LoadingUi(composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            return Unit.INSTANCE;
         });
      }

   }
}

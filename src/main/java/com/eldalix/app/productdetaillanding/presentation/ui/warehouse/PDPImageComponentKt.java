package com.eldalix.app.productdetaillanding.presentation.ui.warehouse;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import coil.compose.AsyncImagePainter;
import coil.compose.SingletonAsyncImageKt;
import coil.compose.SingletonAsyncImagePainterKt;
import coil.request.ImageRequest;

import com.eldalix.app.productdetaillanding.R;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class PDPImageComponentKt {
   @Composable
   public static final void PDPImageComponent(@Nullable String src, @Nullable String contentDescription, @Nullable Modifier modifier, @Nullable Composer $composer, int $changed, int $default) {
      int $dirty = $changed;
      // The group key must stay equal to the trace key used below.
      $composer = $composer.startRestartGroup(1162556164);
      // Each parameter owns a three-bit slot (src 6, contentDescription 48, modifier 384); an
      // unset slot is filled by asking the composer whether the argument changed.
      if ((($changed & 6) & 6) == 0) {
         $dirty |= $composer.changed(src) ? 4 : 2;
      }

      if ((($changed & 48) & 48) == 0) {
         $dirty |= $composer.changed(contentDescription) ? 32 : 16;
      }

      if (($default & 4) != 0) {
         $dirty |= 384;
      } else if ((($changed & 384) & 384) == 0) {
         $dirty |= $composer.changed(modifier) ? 256 : 128;
      }

      Modifier resolvedModifier = modifier;
      // Skips only when all three "same" bits are set and bit 0 does not force a run: 2 + 16 + 128
      // = 146.
      if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
         resolvedModifier = ($default & 4) != 0 ? Modifier.Companion : modifier;
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1162556164, $dirty, -1, "com.eldalix.app.productdetaillanding.presentation.ui.warehouse.PDPImageComponent (PDPImageComponent.kt:17)");
         }

         ImageRequest.Builder builder = new ImageRequest.Builder($composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
         int placeHolderResId = R.drawable.ioh_no_image_placeholder;
         ImageRequest request = builder.placeholder(placeHolderResId).data(src).build();
         // A second painter loads the placeholder drawable itself and is also handed to
         // AsyncImage.
         AsyncImagePainter placeholderPainter = SingletonAsyncImagePainterKt.rememberAsyncImagePainter_EHKIwbg(
            (new ImageRequest.Builder($composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()))).data(placeHolderResId).build(), null, null, null, 0, null, $composer, 0, 62
         );
         ContentScale fit = ContentScale.Companion.getFit();
         // The contentDescription and modifier change bits pass straight through because they sit
         // in the same slots here.
         SingletonAsyncImageKt.AsyncImage_Vb_qNX0(
            request, contentDescription, resolvedModifier, null, placeholderPainter, null, null, null, null, Alignment.Companion.getCenter(), fit, 0.0F, null, 0, false, null, $composer, 805306368 | ($dirty & 112) | ($dirty & 896), 6, 63976
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         Modifier capturedModifier = resolvedModifier;
         // The restart reuses the same arguments and $default, and sets bit 0 of $changed to force
         // the body to run.
         scope.updateScope((composer, it) -> PDPImageComponent$lambda$0(src, contentDescription, capturedModifier, $changed, $default, composer, it));
      }

   }

   private static final Unit PDPImageComponent$lambda$0(String $src, String $contentDescription, Modifier $modifier, int $changed, int $default, Composer $composer, int it) {
      PDPImageComponent($src, $contentDescription, $modifier, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }
}

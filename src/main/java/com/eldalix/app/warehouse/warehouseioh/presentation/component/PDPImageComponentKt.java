package com.eldalix.app.warehouse.warehouseioh.presentation.component;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import coil.compose.SingletonAsyncImageKt;
import coil.compose.SingletonAsyncImagePainterKt;
import coil.request.ImageRequest;

import com.eldalix.app.warehouse.R;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

/**
 * Shows a product image loaded through Coil, using the no-image placeholder drawable while it
 * loads.
 */
public final class PDPImageComponentKt {

    @Composable
    public static final void PDPImageComponent(@Nullable final String imageUrl, @Nullable final String contentDescription, @Nullable Modifier modifier, @Nullable Composer composer, final int changed, final int defaults) {
        int dirty;
        Composer composerImpl;
        Modifier modifier2;
        // The group key must stay the same across recompositions. The same number tags the trace
        // event below.
        Composer startRestartGroup = composer.startRestartGroup(1560191909);
        // Each parameter has its own bits in changed and dirty. A set 4 bit means imageUrl changed
        // and a set 2 bit means it did not. If the caller left both clear, the composer compares
        // the value itself.
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(imageUrl) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        // A set 4 bit in defaults means the caller omitted modifier. It is then marked 384, so it
        // is never compared and is replaced by Modifier.Companion below.
        if ((defaults & 4) != 0) {
            dirty |= 384;
            modifier2 = modifier;
        } else if ((changed & 384) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.changed(modifier2) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // 147 masks the force bit (1) and the three "unchanged" bits (2, 16, 128). The body is
        // skipped only when the masked value is exactly 146, meaning every argument is unchanged
        // and nothing forces a rerun.
        if (startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if ((defaults & 4) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1560191909, dirty, -1, "com.eldalix.app.warehouse.warehouseioh.presentation.component.PDPImageComponent (PDPImageComponent.kt:17)");
            }
            // The masks 112 and 896 pass through the change bits for contentDescription and
            // modifier. They keep the same positions because those are AsyncImage's second and
            // third parameters.
            final ImageRequest build = new ImageRequest.Builder(startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext())).placeholder(R.drawable.ioh_no_image_placeholder).data(imageUrl).build();
            // The placeholder drawable is also shown when loading fails
            SingletonAsyncImageKt.AsyncImage_Vb_qNX0(build, contentDescription, modifier2, null, SingletonAsyncImagePainterKt.rememberAsyncImagePainter_EHKIwbg(new ImageRequest.Builder(startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext())).data(Integer.valueOf(R.drawable.ioh_no_image_placeholder)).build(), null, null, null, 0, null, startRestartGroup, 0, 62), null, null, null, null, Alignment.Companion.getCenter(), ContentScale.Companion.getFit(), 0.0f, null, 0, false, null, startRestartGroup, (dirty & 112) | 805306368 | (dirty & 896), 6, 63976);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composerImpl = startRestartGroup;
        } else {
            composerImpl = startRestartGroup;
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier finalModifier = modifier2;
            // The rerun reuses the captured arguments. changed | 1 sets the force bit, so the
            // rerun is not skipped by the check above.
            endRestartGroup.updateScope((recomposer, ignoredChanged) -> {
                PDPImageComponent(imageUrl, contentDescription, finalModifier, recomposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }
}

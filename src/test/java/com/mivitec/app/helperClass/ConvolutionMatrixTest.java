package com.mivitec.app.helperClass;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 3x3 filter behind the photo editor's effects, run on small bitmaps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConvolutionMatrixTest {

    private static Bitmap filled(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                bitmap.setPixel(x, y, color);
            }
        }
        return bitmap;
    }

    @Test
    public void boxBlurAveragesTheNeighbourhoodAndAddsTheOffset() {
        Bitmap src = filled(3, Color.rgb(0, 0, 0));
        src.setPixel(1, 1, Color.rgb(90, 180, 45));
        ConvolutionMatrix blur = new ConvolutionMatrix(ConvolutionMatrix.SIZE);
        blur.setAll(1);
        blur.Factor = 9;

        Bitmap out = ConvolutionMatrix.computeConvolution3x3(src, blur);

        // Only the centre has a full neighbourhood: 90/9 + 1, 180/9 + 1, 45/9 + 1 (default offset 1).
        int centre = out.getPixel(1, 1);
        assertEquals(11, Color.red(centre));
        assertEquals(21, Color.green(centre));
        assertEquals(6, Color.blue(centre));
        assertEquals(255, Color.alpha(centre));
    }

    @Test
    public void resultIsClampedToTheChannelRange() {
        Bitmap src = filled(3, Color.rgb(100, 100, 100));
        ConvolutionMatrix brighten = new ConvolutionMatrix(ConvolutionMatrix.SIZE);
        brighten.setAll(1);
        ConvolutionMatrix darken = new ConvolutionMatrix(ConvolutionMatrix.SIZE);
        darken.setAll(-1);

        assertEquals(Color.rgb(255, 255, 255), ConvolutionMatrix.computeConvolution3x3(src, brighten).getPixel(1, 1));
        assertEquals(Color.rgb(0, 0, 0), ConvolutionMatrix.computeConvolution3x3(src, darken).getPixel(1, 1));
    }

    @Test
    public void borderPixelsAreLeftEmpty() {
        Bitmap src = filled(4, Color.rgb(100, 100, 100));
        ConvolutionMatrix identity = new ConvolutionMatrix(ConvolutionMatrix.SIZE);
        identity.applyConfig(new double[][]{{0, 0, 0}, {0, 1, 0}, {0, 0, 0}});
        identity.Offset = 0;

        Bitmap out = ConvolutionMatrix.computeConvolution3x3(src, identity);

        assertEquals(Color.rgb(100, 100, 100), out.getPixel(1, 2));
        assertEquals(0, out.getPixel(0, 0));
        assertEquals(0, out.getPixel(3, 3));
    }
}

/*
 * Applies a 3x3 convolution kernel to a bitmap pixel by pixel. Callers fill Matrix through setAll
 * or applyConfig, set Factor and Offset, then call computeConvolution3x3, which returns a new
 * bitmap and leaves the source unchanged. Each output channel is the weighted sum of its
 * neighbourhood, divided by Factor, plus Offset, clamped to 0..255.
 */
package com.mivitec.app.helperClass;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ConvolutionMatrix {
    public static final int SIZE = 3;
    
    public double[][] Matrix;
    public double Factor = 1;
    public double Offset = 1;

    // Constructor.
    public ConvolutionMatrix(int size) {
        // size must be at least SIZE, because the fill methods and the convolution always index 3
        // by 3.
        Matrix = new double[size][size];
    }
    
    // Set all conv. matrix values.
    public void setAll(double value) {
        for (int x = 0; x < SIZE; ++x) {
            for (int y = 0; y < SIZE; ++y) {
                Matrix[x][y] = value;
            }
        }
    }

    // Set conv. matrix by array.
    public void applyConfig(double[][] config) {
        for (int x = 0; x < SIZE; ++x) {
            for (int y = 0; y < SIZE; ++y) {
                Matrix[x][y] = config[x][y];
            }
        }
    }

    // Compute 3x3 array(matrix).
    public static Bitmap computeConvolution3x3(Bitmap src, ConvolutionMatrix matrix) {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, src.getConfig());
        
        int A, R, G, B;
        int sumR, sumG, sumB;
        int[][] pixels = new int[SIZE][SIZE];

        // The window's corner stops two short of each edge so the window stays inside the source;
        // the result's outermost rows and columns are never written, and an image under 3 pixels
        // wide or high gets no filtered pixels at all.
        for (int y = 0; y < height - 2; ++y) {
            for (int x = 0; x < width - 2; ++x) {

                // Get pixel color array from source.
                for (int i = 0; i < SIZE; ++i) {
                    for (int j = 0; j < SIZE; ++j) {
                        // i steps along x and j along y, so Matrix[i][j] weights column i, row j
                        // of the window, and the result is written to its centre at x+1, y+1.
                        pixels[i][j] = src.getPixel(x + i, y + j);
                    }
                }
                
                // Set alfa component.
                A = Color.alpha(pixels[SIZE / 2][SIZE / 2]);
                
                sumR = 0; sumG = 0; sumB = 0;
                
                // Get the sum of RGB color (according to conv. matrix).
                for (int i = 0; i < SIZE; ++i) {
                    for (int j = 0; j < SIZE; ++j) {
                        // Compound assignment to an int truncates the running sum after each term:
                        // with weight 0.5 and red 101, sumR goes from 0 to 50, not 50.5.
                        sumR += (Color.red(pixels[i][j]) * matrix.Matrix[i][j]);
                        sumG += (Color.green(pixels[i][j]) * matrix.Matrix[i][j]);
                        sumB += (Color.blue(pixels[i][j]) * matrix.Matrix[i][j]);
                    }
                }
                
                // Get final Red component.
                R = (int)(sumR / matrix.Factor + matrix.Offset);
                // With all weights 1, Factor 9, Offset 1 and nine neighbours of red 90: sumR =
                // 810, and 810 / 9 + 1 = 91, which passes the clamp unchanged.
                if(R < 0) { R = 0; }
                else if(R > 255) { R = 255; }
                
                // Get final Green component.
                G = (int)(sumG / matrix.Factor + matrix.Offset);
                if(G < 0) { G = 0; }
                else if(G > 255) { G = 255; }
                
                // Get final Blue component.
                B = (int)(sumB / matrix.Factor + matrix.Offset);
                if(B < 0) { B = 0; }
                else if(B > 255) { B = 255; }
                
                // Apply new color to image.
                result.setPixel(x+1, y+1, Color.argb(A, R, G, B));
            }
        }
        
        return result;
    }
}

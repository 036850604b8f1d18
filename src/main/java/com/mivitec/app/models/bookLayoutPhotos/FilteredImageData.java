/*
 * Pairs a filter type number with the bitmap made for it; the bitmap field is public, and its
 * getter and setter read and write that same field.
 */
package com.mivitec.app.models.bookLayoutPhotos;

import android.graphics.Bitmap;

public class FilteredImageData {

    private int filterType ;
    public Bitmap  filteredImageBitmap;



    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public Bitmap getFilteredImageBitmap() {
        return filteredImageBitmap;
    }

    public void setFilteredImageBitmap(Bitmap filteredImageBitmap) {
        this.filteredImageBitmap = filteredImageBitmap;
    }
}

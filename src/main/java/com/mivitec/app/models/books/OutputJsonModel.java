/*
 * Groups a book's SKU, id and title with its cover and page lists; it declares no accessors.
 */
package com.mivitec.app.models.books;

import java.util.ArrayList;

public class OutputJsonModel {

    private String sku;
    private String bookId;
    private String title;

    private ArrayList<BookPageModel> cover;
    private ArrayList<BookPageModel> page;

}

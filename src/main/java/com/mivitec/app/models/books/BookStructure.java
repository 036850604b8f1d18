package com.mivitec.app.models.books;

import java.util.ArrayList;

/** A book with its pages: the book's own fields plus the page models in book order. */
public class BookStructure extends BooksModel {
    private ArrayList<BookPageModel> bookPageModels;

    public ArrayList<BookPageModel> getBookPageModels() {
        return bookPageModels;
    }

    public void setBookPageModels(ArrayList<BookPageModel> bookPageModels) {
        this.bookPageModels = bookPageModels;
    }
}

package com.mivitec.app.models.outputJson;

import java.util.ArrayList;

/* Model for the output book: its cover and inside pages, sent to the host */
public class MivitecBook {
    public int bookId;
    public String title;
    public String sku;
    public MivitecBookLayout cover;
    public ArrayList<MivitecBookLayout> pages;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public MivitecBookLayout getCover() {
        return cover;
    }

    public void setCover(MivitecBookLayout cover) {
        this.cover = cover;
    }

    public ArrayList<MivitecBookLayout> getPages() {
        return pages;
    }

    public void setPages(ArrayList<MivitecBookLayout> pages) {
        this.pages = pages;
    }
}

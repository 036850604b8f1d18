package com.mivitec.app.models.books;

import java.io.Serializable;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel;
import java.util.ArrayList;

public class BookPageModel implements Serializable {
    private String bookId;
    private ArrayList<BookLayoutPhotosModel> bookLayoutPhotosResource;
    private ArrayList<BookLayoutTextsModel> bookLayoutTextsResource;
    private String id;
    private String layoutId;
    private BookLayoutTextsModel text_view_model_added_text_page;
    private int type;
    private int pageNo;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public ArrayList<BookLayoutPhotosModel> getBookLayoutPhotosResource() {
        return bookLayoutPhotosResource;
    }

    public void setBookLayoutPhotosResource(ArrayList<BookLayoutPhotosModel> bookLayoutPhotosResource) {
        this.bookLayoutPhotosResource = bookLayoutPhotosResource;
    }

    public ArrayList<BookLayoutTextsModel> getBookLayoutTextsResource() {
        return bookLayoutTextsResource;
    }

    public void setBookLayoutTextsResource(ArrayList<BookLayoutTextsModel> bookLayoutTextsResource) {
        this.bookLayoutTextsResource = bookLayoutTextsResource;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public BookLayoutTextsModel getText_view_model_added_text_page() {
        return text_view_model_added_text_page;
    }

    public void setText_view_model_added_text_page(BookLayoutTextsModel text_view_model_added_text_page) {
        this.text_view_model_added_text_page = text_view_model_added_text_page;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}

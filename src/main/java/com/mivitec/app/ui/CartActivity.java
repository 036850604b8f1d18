/*
 * Shows the cover of the book whose id arrives in the bookId extra, and lets the user reopen that
 * book for editing. The cover path comes from Mivitec.getCoverPhotoFilePath, and Glide loads it
 * with its disk and memory caches skipped, so a file rewritten at the same path shows its new
 * content. The edit button passes the id to BookActivity through toEditBook.
 */
package com.mivitec.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivitec.app.R;
import com.mivitec.app.nowvelsdk.Mivitec;

public class CartActivity extends BaseActivity {

    static String myTag = "KTag";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // A missing extra yields 0, which skips the cover load and makes the edit button do
        // nothing.
        final int bookId = getIntent().getIntExtra("bookId",0);
        Log.v(myTag,"On Cart Page with book Id : "+Integer.toString(bookId));

        if (bookId > 0) {
            // Set the cover image
            String coverFilePath = Mivitec.getCoverPhotoFilePath(this, bookId);
            // No path means the cover ImageView keeps whatever the layout gives it.
            if (coverFilePath != null)
                Glide.with(this)
                        .load(coverFilePath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into((ImageView)findViewById(R.id.coverImageView));
        }


        findViewById(R.id.editBookBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if (bookId > 0) {
                    toEditBook(CartActivity.this, BookActivity.class, bookId);
                }
            }
        });
    }

    /**
     * Returns quietly when the context or class is null. Otherwise it tags the intent as a cart
     * edit and sends the id as a String under "bookid", so the receiver must read it with
     * getStringExtra. It also sends the calling Activity's Class as a Serializable extra.
     */
    protected void toEditBook(Context context, Class c, int bookId)
    {
        if (context == null || c == null)
            return;
        Intent intent = new Intent(context, c);
        intent.putExtra("editCartBook", "editBook");
        intent.putExtra("bookid", String.valueOf(bookId));
            intent.putExtra("class", context.getClass());
        startActivity(intent);

    }
}

package com.mivitec.app.core;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Please-wait dialog shown while photos load or a book is saved. The tag names the screen it
 * waits for ("book", "photopicker").
 */
public class SocialDailog extends ProgressDialog {

    private final String tag;

    public SocialDailog(Context context, String tag) {
        super(context);
        this.tag = tag;
        setMessage("Please wait...");
        setIndeterminate(true);
    }

    public String getTag() {
        return tag;
    }
}

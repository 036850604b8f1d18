package com.mivitec.app.modelParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.ui.PhotoPickerActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Picking photos from Instagram: a page of the feed parsed into photo models. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstaParserTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void parsesImagesAndMediaAndRemembersTheNextPage() {
        String json = "{\"pagination\":{\"next_url\":\"https://example.test/page2\"},\"data\":["
                + "{\"id\":\"p1\",\"created_time\":\"1500000000\",\"caption\":null,"
                + "\"images\":{\"standard_resolution\":{\"width\":640,\"height\":480,\"url\":\"https://example.test/a.jpg\"}}},"
                + "{\"id\":\"p2\",\"created_time\":\"1500000001\",\"images\":{},"
                + "\"media\":[{\"images\":{\"standard_resolution\":{\"width\":1080,\"height\":1350,\"url\":\"https://example.test/b.png\"}}}]}"
                + "]}";

        ArrayList<PhotoModel> photos = new InstaParser(context).parseInstaModel(json);

        assertEquals(2, photos.size());
        assertEquals("p1", photos.get(0).getExternalPhotoId());
        assertEquals("https://example.test/a.jpg", photos.get(0).getUrl());
        assertEquals(640f, photos.get(0).getWidth(), 0f);
        assertEquals("ig", photos.get(0).getSource());
        assertEquals("https://example.test/b.png", photos.get(1).getUrl());
        assertEquals(1350f, photos.get(1).getHeight(), 0f);
        assertEquals("https://example.test/page2", PhotoPickerActivity.paginationUrl);
    }

    @Test
    public void aBrokenEntryKeepsTheEntriesBeforeIt() {
        String json = "{\"pagination\":{},\"data\":["
                + "{\"id\":\"p1\",\"created_time\":\"1\",\"images\":{\"standard_resolution\":{\"width\":1,\"height\":1,\"url\":\"u1.jpg\"}}},"
                + "{\"id\":\"p2\"},"
                + "{\"id\":\"p3\",\"created_time\":\"3\",\"images\":{\"standard_resolution\":{\"width\":1,\"height\":1,\"url\":\"u3.jpg\"}}}"
                + "]}";

        ArrayList<PhotoModel> photos = new InstaParser(context).parseInstaModel(json);

        assertEquals(1, photos.size());
        assertEquals("p1", photos.get(0).getExternalPhotoId());
        assertNull(PhotoPickerActivity.paginationUrl);
    }
}

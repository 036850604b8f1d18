package com.mivitec.app.adapters;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivitec.app.R;
import com.mivitec.app.models.albums.AlbumListModel;
import com.mivitec.app.models.photos.PhotoSourceModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The album picker's rows: an album title of two lines shows its first line, then its second in small text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumPickerAdapterTest {

    @Test
    public void anAlbumTitleEndingInANewlineIsListed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File cover = new File(activity.getFilesDir(), "cover.jpg");
        cover.createNewFile();
        PhotoSourceModel gallery = new PhotoSourceModel();
        gallery.setSourceName("Gallery");
        AlbumListModel album = new AlbumListModel();
        album.setTitle("Camera\n");
        album.setImage(cover.getPath());
        HashMap<String, List<AlbumListModel>> albums = new HashMap<>();
        albums.put("Gallery", Collections.singletonList(album));
        AlbumPickerAdapter adapter = new AlbumPickerAdapter(activity, new ArrayList<>(Collections.singletonList(gallery)), albums);

        View row = adapter.getChildView(0, 0, true, null, new FrameLayout(activity));

        String shown = ((TextView) row.findViewById(R.id.albumitemnameid)).getText().toString();
        assertTrue(shown, shown.startsWith("Camera"));
    }
}

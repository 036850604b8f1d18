package com.eldalix.app.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Run by {@link Start}: the application from the manifest, the launcher activity, a PNG of its screen. */
@RunWith(AppStartRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = CostcoApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    @SuppressWarnings("unchecked")
    public void startAndScreenshot() throws Exception {
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(Start.START[1]);
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, "start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("application " + activity.getApplication().getClass().getName() + ", screenshot " + file);
        assertTrue(file.length() > 0);
    }
}

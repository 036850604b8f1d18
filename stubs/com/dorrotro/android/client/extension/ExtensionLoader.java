package com.dorrotro.android.client.extension;

import android.content.Context;

import com.dorrotro.android.client.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for the SDK core that the tree lacks: the extension processors of the app. A processor
 * is a class named in the string-array resource "nnl_extension_processors" (when the app has one)
 * with a constructor taking a Context; none by default.
 */
public final class ExtensionLoader {
    private static volatile ExtensionLoader instance;

    private final Context appContext;

    private ExtensionLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static ExtensionLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ExtensionLoader.class) {
                if (instance == null) {
                    instance = new ExtensionLoader(context);
                }
            }
        }
        return instance;
    }

    public List<IExtensionProcessor> loadExtensions() {
        List<IExtensionProcessor> processors = new ArrayList<>();
        int id = appContext.getResources().getIdentifier("nnl_extension_processors", "array", appContext.getPackageName());
        if (id == 0) {
            return processors;
        }
        for (String className : appContext.getResources().getStringArray(id)) {
            try {
                processors.add((IExtensionProcessor) Class.forName(className).getConstructor(Context.class).newInstance(appContext));
            } catch (ReflectiveOperationException | ClassCastException e) {
                Logger.w("ExtensionLoader", "Extension processor not loaded: " + className, e);
            }
        }
        return processors;
    }
}

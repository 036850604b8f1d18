package com.dorrotro.android.client.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Written for the SDK core that the tree lacks: the SDK's texts, each looked up first in an
 * optional UI configuration (a JSON object of view levels, see UIConfigTags: the deepest level
 * holding the key wins, then the levels above it) and else taken from the string resource.
 */
public final class UiConfig {

    private static volatile JsonObject config;

    private UiConfig() {}

    public static void setConfig(JsonObject uiConfig) {
        config = uiConfig;
    }

    public static String getText(Context context, List<String> levels, String key, int defaultResId) {
        String text = lookup(levels, key);
        return text != null ? text : context.getString(defaultResId);
    }

    /** The SDK's images: none is configured here, so the drawable resource. */
    public static Drawable getImage(Context context, List<String> levels, String key, int defaultResId) {
        return ContextCompat.getDrawable(context, defaultResId);
    }

    /** The UI configuration's maps (reasonCodeMap, policyMap, ...); an entry is null when no configuration holds it. */
    public static JsonWrapper getJsonWrapper(Context context) {
        return new JsonWrapper(config);
    }

    public static final class JsonWrapper {
        private final JsonObject root;

        JsonWrapper(JsonObject root) {
            this.root = root;
        }

        /** The entry key of the map named mapName at the top level of the configuration, or null. */
        public JsonElement searchUp(String mapName, String key) {
            if (root == null || mapName == null || key == null) return null;
            JsonElement map = root.get(mapName);
            return map != null && map.isJsonObject() ? map.getAsJsonObject().get(key) : null;
        }
    }

    private static String lookup(List<String> levels, String key) {
        JsonObject root = config;
        if (root == null || key == null) return null;
        int depth = levels == null ? 0 : levels.size();
        for (int d = depth; d >= 0; d--) {
            JsonObject node = root;
            for (int i = 0; i < d && node != null; i++) {
                JsonElement child = node.get(levels.get(i));
                node = child != null && child.isJsonObject() ? child.getAsJsonObject() : null;
            }
            if (node != null) {
                JsonElement value = node.get(key);
                if (value != null && value.isJsonPrimitive()) return value.getAsString();
            }
        }
        return null;
    }
}

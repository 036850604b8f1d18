package com.dorrotro.android.client.utils;

import android.content.Context;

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

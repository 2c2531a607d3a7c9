// Stand-in for Minecraft's GsonHelper: written from this mod's calls, not the real implementation.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {
    }

    /** The member as an object; fails when it is missing or not an object. */
    public static JsonObject m_13930_(JsonObject json, String member) {
        JsonElement element = json.get(member);
        if (element == null) {
            throw new JsonSyntaxException("Missing " + member + ", expected to find a JsonObject");
        }
        if (!element.isJsonObject()) {
            throw new JsonSyntaxException("Expected " + member + " to be a JsonObject, was " + element);
        }
        return element.getAsJsonObject();
    }

    /** The member as an int, or the fallback when it is missing. */
    public static int m_13824_(JsonObject json, String member, int fallback) {
        JsonElement element = json.get(member);
        if (element == null) {
            return fallback;
        }
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            throw new JsonSyntaxException("Expected " + member + " to be a Int, was " + element);
        }
        return element.getAsInt();
    }
}

/*
 * Gson adapter for String fields. On read it turns JSON null and the literal text "null" into an
 * empty string; on write it emits each string as a plain JSON primitive.
 */
package com.alrolix.ytdriver.app.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class NullSafeStringAdapter implements JsonSerializer<String>, JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // JSON null is checked first because getAsString on a JsonNull throws.
        if (json.isJsonNull())
            return "";
        // Exceptions here, such as from an array or object with no single string form, are
        // ignored, so the next step decides the outcome.
        try {
            if (json.getAsString() == null ||
                    json.getAsString()
                            .equals("null"))
                return "";
        } catch (Exception e) {

        }

        try {
            // Primitives such as numbers and booleans come back as their text form.
            return json.getAsString();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext
            context) {
        return new JsonPrimitive(src);
    }
}

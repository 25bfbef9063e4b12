/*
 * Gson adapter for Number fields: writes values as they are and reads leniently. It gives 1 or 0
 * for true or false. Any other token is read as text, parsed as a double and cut to an int, so
 * "12.9" gives 12.
 */
package com.example.cmedia.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads ints that the server may send as numbers, numeric text, "" or null; anything that is no
 * number reads 0.
 */
public class IntTypeAdapter extends TypeAdapter<Number> {
    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        if (in.peek() == JsonToken.BOOLEAN) {
            return in.nextBoolean() ? 1 : 0;
        }
        String text = in.nextString().trim();
        try {
            // The cast truncates toward zero and clamps, so "-3.7" gives -3 and "1e10" gives
            // 2147483647.
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

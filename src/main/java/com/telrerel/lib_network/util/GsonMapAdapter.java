/*
 * Gson TypeAdapter that reads a JSON object into plain Java values. Objects become HashMap<String,
 * Object>, arrays ArrayList, strings String, booleans Boolean, null null, and numbers Long or
 * Double. readMap expects the reader to be positioned at an object, and readValue recurses through
 * readObject and readArray for nested structures. Writing is not supported, so serializing through
 * this adapter throws.
 */
package com.telrerel.lib_network.util;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>GsonMapAdapter</p>
 */
public class GsonMapAdapter  extends TypeAdapter {
    public GsonMapAdapter() {
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        this.writeMap(out, (HashMap)value);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return this.readMap(in);
    }

    public void writeMap(JsonWriter writer, HashMap<String, Object> map) throws IOException {
        throw new UnsupportedOperationException("Writing JSON is not supported by GsonMapAdapter");
    }

    public HashMap<String, Object> readMap(JsonReader json) throws IOException {
        return this.readObject(json);
    }

    private HashMap<String, Object> readObject(JsonReader in) throws IOException {
        // A repeated key keeps the last value read, since put overwrites; an empty object gives an
        // empty map.
        HashMap<String, Object> map = new HashMap();
        in.beginObject();

        while(in.hasNext()) {
            String name = in.nextName();
            Object value = this.readValue(in);
            map.put(name, value);
        }

        in.endObject();
        return map;
    }

    private Object readValue(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch(token) {
            case BEGIN_ARRAY:
                return this.readArray(in);
            case BEGIN_OBJECT:
                return this.readObject(in);
            case STRING:
                return in.nextString();
            case NUMBER:
                return this.readNumber(in);
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                // Reached for tokens that cannot start a value, such as END_DOCUMENT or NAME.
                throw new IllegalStateException("Unexpected token: " + token);
        }
    }

    private Object readNumber(JsonReader in) throws IOException {
        // nextString returns a NUMBER token's literal text. So "12" becomes Long 12 and "12.5"
        // becomes Double 12.5, while "1e3" fails parseLong, parses as 1000.0 and comes back as
        // Long 1000.
        String raw = in.nextString();
        try {
            return Long.parseLong(raw);
        } catch (NumberFormatException e) {
            // not a plain long literal; handled as a double below
        }
        double value = Double.parseDouble(raw);
        // whole numbers come back as Long, the rest as Double
        if (value == Math.floor(value) && !Double.isInfinite(value)) {
            return (long) value;
        }
        return value;
    }

    private List<Object> readArray(JsonReader in) throws IOException {
        List<Object> list = new ArrayList();
        in.beginArray();

        while(in.hasNext()) {
            Object value = this.readValue(in);
            list.add(value);
        }

        in.endArray();
        return list;
    }
}

package com.telrerel.lib_network.util;

import com.google.gson.c.a_2;
import com.google.gson.c.b_2;
import com.google.gson.c.c_2;
import com.google.gson.u_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>GsonMapAdapter</p>
 */
public class GsonMapAdapter  extends u_2 {
    public GsonMapAdapter() {
    }

    @Override
    public void a(c_2 out, Object value) throws IOException {
        // Read-only adapter: writing always throws UnsupportedOperationException.
        this.writeMap(out, (HashMap)value);
    }

    @Override
    public Object b(a_2 in) throws IOException {
        return this.readMap(in);
    }

    public void writeMap(c_2 writer, HashMap<String, Object> map) throws IOException {
        throw new UnsupportedOperationException("Writing JSON is not supported by GsonMapAdapter");
    }

    public HashMap<String, Object> readMap(a_2 json) throws IOException {
        return this.readObject(json);
    }

    /**
     * Nested objects become HashMap and arrays ArrayList, recursively; a repeated name keeps its
     * last value.
     */
    private HashMap<String, Object> readObject(a_2 in) throws IOException {
        HashMap<String, Object> map = new HashMap();
        in.c();

        while(in.e()) {
            String name = in.g();
            Object value = this.readValue(in);
            map.put(name, value);
        }

        in.d();
        return map;
    }

    private Object readValue(a_2 in) throws IOException {
        b_2 token = in.f();
        switch(token) {
            case BEGIN_ARRAY:
                return this.readArray(in);
            case BEGIN_OBJECT:
                return this.readObject(in);
            case STRING:
                return in.h();
            case NUMBER:
                return this.readNumber(in);
            case BOOLEAN:
                return in.i();
            case NULL:
                in.j();
                return null;
            default:
                // Tokens outside the value kinds abort the read.
                throw new IllegalStateException("Unexpected token: " + token);
        }
    }

    private Object readNumber(a_2 in) throws IOException {
        double value = in.k();
        // whole numbers come back as Long, the rest as Double
        if (value == Math.floor(value) && !Double.isInfinite(value)) {
            // 3.0 gives 3L, while 3.5 and NaN stay Double; whole values past the long range, like
            // 1e20, cast to Long.MAX_VALUE.
            return (long) value;
        }
        return value;
    }

    private List<Object> readArray(a_2 in) throws IOException {
        List<Object> list = new ArrayList();
        in.a();

        while(in.e()) {
            Object value = this.readValue(in);
            list.add(value);
        }

        in.b();
        return list;
    }
}

// Stand-in for J2V8's V8Array (com.eclipsesource.v8): an argument list for the V8 stand-in runtime
// (Mozilla Rhino); push returns the array so calls chain.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

import java.util.ArrayList;
import java.util.List;

/**
 * Pushed values stay in a Java list until a call converts them; unlike J2V8, no JavaScript array
 * holds them.
 */
public class V8Array extends V8Object {

    private final List<Object> values = new ArrayList<>();

    public V8Array(V8 v8) {
        super(v8);
    }

    public V8Array push(String value) {
        checkReleased();
        values.add(value);
        return this;
    }

    public V8Array push(int value) {
        checkReleased();
        values.add(value);
        return this;
    }

    public V8Array push(double value) {
        checkReleased();
        values.add(value);
        return this;
    }

    public V8Array push(boolean value) {
        checkReleased();
        values.add(value);
        return this;
    }

    Object[] toJsArgs(Context cx, Scriptable scope) {
        Object[] args = new Object[values.size()];
        for (int i = 0; i < args.length; i++) {
            Object v = values.get(i);
            args[i] = v instanceof Number ? (Object) ((Number) v).doubleValue() : Context.javaToJS(v, scope);
        }
        return args;
    }
}

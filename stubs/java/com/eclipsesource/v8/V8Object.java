// Stand-in for J2V8's V8Object (com.eclipsesource.v8): a handle on a JavaScript object of a V8 stand-in
// runtime, which runs on Mozilla Rhino.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class V8Object {

    protected final V8 v8;
    protected Scriptable scriptable;
    private boolean released;

    /** The runtime itself: it is its own global object. */
    V8Object() {
        this.v8 = (V8) this;
    }

    /** A new empty JavaScript object on the runtime. */
    public V8Object(V8 v8) {
        this.v8 = v8;
        Context cx = v8.enter();
        try {
            this.scriptable = cx.newObject(v8.scriptable);
        } finally {
            Context.exit();
        }
        v8.register(this);
    }

    V8Object(V8 v8, Scriptable scriptable) {
        this.v8 = v8;
        this.scriptable = scriptable;
        v8.register(this);
    }

    /** The object held under key; a missing or non-object value fails. */
    public V8Object getObject(String key) {
        checkReleased();
        Object value = ScriptableObject.getProperty(scriptable, key);
        if (!(value instanceof Scriptable)) {
            throw new IllegalStateException("V8ResultUndefined: " + key + " is not an object");
        }
        return new V8Object(v8, (Scriptable) value);
    }

    /** Calls this object's function name with the parameters; its result must be a string. */
    public String executeStringFunction(String name, V8Array parameters) {
        checkReleased();
        Object fn = ScriptableObject.getProperty(scriptable, name);
        if (!(fn instanceof Function)) {
            throw new IllegalStateException("V8ScriptExecutionException: " + name + " is not a function");
        }
        Context cx = v8.enter();
        try {
            Object[] args = parameters == null ? new Object[0] : parameters.toJsArgs(cx, v8.scriptable);
            Object result = ((Function) fn).call(cx, v8.scriptable, scriptable, args);
            if (!(result instanceof CharSequence)) {
                throw new IllegalStateException("V8ResultUndefined: " + name + " did not return a string");
            }
            return result.toString();
        } finally {
            Context.exit();
        }
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    void checkReleased() {
        if (released) {
            throw new IllegalStateException("Object released");
        }
    }
}

// Stand-in for J2V8's V8 runtime (com.eclipsesource.v8): J2V8 ships native code for Android ABIs and
// x86-64 Linux only, so this runtime runs the app's JavaScript on Mozilla Rhino (pure Java, any CPU).
package com.eclipsesource.v8;

import com.eclipsesource.v8.utils.MemoryManager;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Scriptable;

import java.util.ArrayList;
import java.util.List;

public class V8 extends V8Object {

    /** Rhino contexts made here run interpreted (no class generation) with ES6 features on. */
    private static final ContextFactory FACTORY = new ContextFactory() {
        @Override
        protected Context makeContext() {
            Context cx = super.makeContext();
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(Context.VERSION_ES6);
            return cx;
        }
    };

    private final List<V8Object> handles = new ArrayList<>();
    private final List<MemoryManager> managers = new ArrayList<>();
    private boolean disposed;

    private V8() {
        super();
    }

    public static V8 createV8Runtime() {
        V8 v8 = new V8();
        Context cx = FACTORY.enterContext();
        try {
            v8.scriptable = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
        return v8;
    }

    /** Runs the script in the global scope and returns its value as Java (string, number, boolean, or null). */
    public Object executeScript(String script) {
        checkReleased();
        Context cx = FACTORY.enterContext();
        try {
            return toJava(cx.evaluateString(scriptable, script, "script", 1, null));
        } finally {
            Context.exit();
        }
    }

    /**
     * Releases the runtime. With reportMemoryLeaks, handles that were made on it and not released
     * (by themselves or by a MemoryManager) make it fail, as J2V8 does.
     */
    public void release(boolean reportMemoryLeaks) {
        if (disposed) {
            return;
        }
        disposed = true;
        int open = 0;
        for (V8Object handle : handles) {
            if (!handle.isReleased()) {
                open++;
            }
        }
        handles.clear();
        if (reportMemoryLeaks && open > 0) {
            throw new IllegalStateException(open + " Object(s) still exist in runtime");
        }
    }

    @Override
    public void release() {
        release(true);
    }

    @Override
    public boolean isReleased() {
        return disposed;
    }

    Context enter() {
        checkReleased();
        return FACTORY.enterContext();
    }

    void register(V8Object handle) {
        checkReleased();
        handles.add(handle);
        for (MemoryManager manager : managers) {
            manager.track(handle);
        }
    }

    /** Called by MemoryManager: from now on it is told of every new handle. */
    public void addManager(MemoryManager manager) {
        managers.add(manager);
    }

    public void removeManager(MemoryManager manager) {
        managers.remove(manager);
    }

    @Override
    void checkReleased() {
        if (disposed) {
            throw new IllegalStateException("Runtime disposed error");
        }
    }

    static Object toJava(Object value) {
        if (value == null || value instanceof org.mozilla.javascript.Undefined) {
            return null;
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof Scriptable) {
            return Context.toString(value);
        }
        return value;
    }
}

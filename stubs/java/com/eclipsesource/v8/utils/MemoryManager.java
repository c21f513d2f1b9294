// Stand-in for J2V8's MemoryManager (com.eclipsesource.v8.utils): tracks every handle made on the V8
// stand-in runtime after it is created and releases them all at once.
package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

import java.util.ArrayList;
import java.util.List;

public class MemoryManager {

    private final V8 v8;
    private final List<V8Object> objects = new ArrayList<>();
    private boolean released;

    public MemoryManager(V8 v8) {
        this.v8 = v8;
        v8.addManager(this);
    }

    public void track(V8Object object) {
        objects.add(object);
    }

    public void release() {
        if (released) {
            return;
        }
        released = true;
        v8.removeManager(this);
        for (V8Object object : objects) {
            object.release();
        }
        objects.clear();
    }
}

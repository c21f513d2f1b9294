/*
 * Regroups a few R ids used by lib_common's dialogs and fragments under nested classes. Each field
 * copies the matching R value when its class is first loaded, and the private constructor keeps
 * the outer class from being instantiated.
 */
package com.telrerel.lib_common;

/**
 * The resources lib_common's own dialogs and fragments use, taken from the merged R.
 */
public final class LibResources {
    private LibResources() {
    }

    public static final class Layout2 {
        public static final int dialog_media_picker = R.layout.dialog_media_picker;
        public static final int fragment_refresh_recyclerview = R.layout.fragment_refresh_recyclerview;
    }

    public static final class Style {
        public static final int loading_dialog = R.style.loading_dialog;
        public static final int bottom_dialog_animation = R.style.bottom_dialog_animation;
    }

    public static final class Color2 {
        public static final int loading_indicator = R.color.loading_indicator;
    }

    public static final class Id {
        public static final int cancel = R.id.cancel;
        public static final int media_chooser = R.id.media_chooser;
        public static final int system_photo = R.id.system_photo;
    }
}

/*
 * Process-wide singleton holding one mutable Uri, starting as null, so a capture target set before
 * launching the camera can be read back later.
 */
package com.telrerel.lib_common.ui.media;

import android.net.Uri;

public final class MediaUriHolder {
    private static final MediaUriHolder ourInstance = new MediaUriHolder();

    private Uri uri = null;

    public static MediaUriHolder getInstance() {
        return ourInstance;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}

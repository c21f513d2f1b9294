/*
 * Supplies a View on demand to whoever holds the provider.
 */
package com.telrerel.yxg.callback;

import android.view.View;

public interface ViewProvider {
    View getView();
}

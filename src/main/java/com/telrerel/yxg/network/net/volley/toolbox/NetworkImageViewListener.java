/*
 * Shows the outcome of an image load in a NetworkImageView. A failure sets the view's error
 * resource, and a success sets the bitmap or falls back to the default resource. An immediate
 * result is reposted to the view, so it is applied on a later pass of the view's message queue.
 */
package com.telrerel.yxg.network.net.volley.toolbox;

import com.telrerel.yxg.network.net.volley.VolleyError;

final class NetworkImageViewListener implements ImageLoader.ImageListener {

    final NetworkImageView imageView;
    final boolean animate;

    NetworkImageViewListener(NetworkImageView imageView) {
        this.imageView = imageView;
        animate = true;
    }

    /**
     * 执行错误回调
     *
     * @param tError 错误内容
     */
    @Override
    public final void onErrorResponse(VolleyError tError) {
        // An errorImageId of zero leaves whatever the view already shows.
        if (imageView.errorImageId != 0) {
            imageView.setImageResource(imageView.errorImageId);
        }
    }

    @Override
    public final void onResponse(final ImageLoader.ImageContainer container, boolean isImmediate) {
        // animate is set true in the only constructor and is final, so every immediate result
        // takes this path; the rerun passes false, so it cannot repost a second time.
        if (isImmediate && animate) {
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    onResponse(container, false);
                }
            });
            return;
        }
        // A null bitmap falls back to defaultImageId, but only when it is nonzero; zero leaves the view
        // as it is.
        if (container.bitmap != null) {
            imageView.setImageBitmap(container.bitmap);
        } else if (imageView.defaultImageId != 0) {
            imageView.setImageResource(imageView.defaultImageId);
        }
    }
}

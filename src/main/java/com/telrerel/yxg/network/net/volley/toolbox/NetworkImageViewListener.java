package com.telrerel.yxg.network.net.volley.toolbox;

import com.telrerel.yxg.network.net.volley.VolleyError;

final class NetworkImageViewListener implements g.d_2 {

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
    public final void a(VolleyError tError) {
        if (imageView.c != 0) {
            imageView.setImageResource(imageView.c);
        }
    }

    @Override
    public final void a(final g.c_2 container, boolean isImmediate) {
        // An immediate result is reposted to the view's queue and replayed as non-immediate, so
        // the image is set after this call returns. The return keeps it from also being set now.
        if (isImmediate && animate) {
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    a(container, false);
                }
            });
            return;
        }
        // A null bitmap falls back to resource b, but only when b is nonzero; zero leaves the view
        // as it is.
        if (container.a != null) {
            imageView.setImageBitmap(container.a);
        } else if (imageView.b != 0) {
            imageView.setImageResource(imageView.b);
        }
    }
}

// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer): pdfium ships Android-only
// native code, so this view renders the pages with Apache PDFBox (pure Java) into Bitmaps, one
// ImageView a page in a scrolling column (or row), with double-tap zoom and the Configurator the app uses.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.util.FitPolicy;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Renders every page once, on one shared background thread, at the scale the fit policy gives for
 * the view, and adds the pages on the main thread in order. The library renders parts of pages
 * lazily and renders them again after a zoom, but zooming here only stretches these Bitmaps.
 */
public class PDFView extends FrameLayout {

    private static final String TAG = "PDFView";
    private static final ExecutorService RENDERER = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private float midZoom = 1.75f;
    private float maxZoom = 3f;
    private float zoom = 1f;
    private ViewGroup scroller;
    private LinearLayout pages;
    private boolean horizontal;
    private int defaultPage;
    /** Counts loads, so pages of an older load that arrive late are dropped. */
    private int loadId;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setMidZoom(float midZoom) {
        this.midZoom = midZoom;
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The page at the middle of the visible area, counted from 0. */
    public int getCurrentPage() {
        if (pages == null || pages.getChildCount() == 0) {
            return defaultPage;
        }
        int middle = horizontal ? scroller.getScrollX() + scroller.getWidth() / 2
                : scroller.getScrollY() + scroller.getHeight() / 2;
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            int end = horizontal ? page.getRight() : page.getBottom();
            if (middle < end * zoom) {
                return i;
            }
        }
        return pages.getChildCount() - 1;
    }

    private void load(Configurator c) {
        final int id = ++loadId;
        horizontal = c.swipeHorizontal;
        defaultPage = c.defaultPage;
        zoom = 1f;
        removeAllViews();
        scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        pages = new LinearLayout(getContext());
        pages.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        scroller.addView(pages, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        final boolean swipe = c.enableSwipe;
        final GestureDetector detector = !c.enableDoubletap ? null
                : new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 1 -> mid -> max -> 1
                zoom = zoom < midZoom ? midZoom : zoom < maxZoom ? maxZoom : 1f;
                // Scaling pivots on the top-left corner and jumps without animation; the library
                // zooms with an animation around the tapped point, so here the tapped spot can
                // move out of view.
                pages.setPivotX(0);
                pages.setPivotY(0);
                pages.setScaleX(zoom);
                pages.setScaleY(zoom);
                return true;
            }
        });
        scroller.setOnTouchListener((v, event) -> {
            if (detector != null) {
                detector.onTouchEvent(event);
            }
            return !swipe;
        });

        final File file = c.file;
        final FitPolicy policy = c.fitPolicy;
        final int viewWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        final int viewHeight = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        RENDERER.execute(() -> {
            try (PDDocument document = PDDocument.load(file)) {
                PDFRenderer renderer = new PDFRenderer(document);
                int count = document.getNumberOfPages();
                for (int i = 0; i < count && id == loadId; i++) {
                    PDRectangle box = document.getPage(i).getCropBox();
                    float scale = scaleFor(policy, box, viewWidth, viewHeight);
                    final Bitmap bitmap = toBitmap(renderer.renderImage(i, scale));
                    final int index = i;
                    mainHandler.post(() -> addPage(id, index, bitmap));
                }
            } catch (Exception | LinkageError e) {
                // A failure is only logged, because this stub has no error listener to report it
                // to; pages rendered before the failure stay shown.
                Log.e(TAG, "cannot render " + file, e);
            }
        });
    }

    private static float scaleFor(FitPolicy policy, PDRectangle box, int viewWidth, int viewHeight) {
        float byWidth = viewWidth / box.getWidth();
        float byHeight = viewHeight / box.getHeight();
        if (policy == FitPolicy.HEIGHT) {
            return byHeight;
        }
        if (policy == FitPolicy.BOTH) {
            return Math.min(byWidth, byHeight);
        }
        return byWidth;
    }

    private static Bitmap toBitmap(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] argb = image.getRGB(0, 0, w, h, null, 0, w);
        return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
    }

    private void addPage(int id, int index, Bitmap bitmap) {
        if (id != loadId) {
            return;
        }
        ImageView page = new ImageView(getContext());
        page.setAdjustViewBounds(true);
        page.setImageBitmap(bitmap);
        pages.addView(page, new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        if (index == defaultPage) {
            scroller.post(() -> {
                if (horizontal) {
                    scroller.scrollTo(page.getLeft(), 0);
                } else {
                    scroller.scrollTo(0, page.getTop());
                }
            });
        }
    }

    /** Settings for one load of a document; load() starts the rendering. */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private FitPolicy fitPolicy = FitPolicy.WIDTH;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy fitPolicy) {
            this.fitPolicy = fitPolicy;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}

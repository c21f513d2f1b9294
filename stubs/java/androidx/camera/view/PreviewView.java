// Stand-in for androidx.camera.view.PreviewView (CameraX): the view that shows the camera's picture.
// The app places it in a layout (lib_common's ActivityMyscanBinding) and reads frames from it with
// getBitmap(). There is no camera here: the picture in front of the lens is the image file named by
// the setting camera.image (a path); without it the camera shows nothing and getBitmap() is null.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The frame the camera shows now, or null when it shows nothing. */
    public Bitmap getBitmap() {
        String path = System.getProperty("camera.image");
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            byte[] image = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path));
            return BitmapFactory.decodeByteArray(image, 0, image.length);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}

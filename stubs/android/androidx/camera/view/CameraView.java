// Stand-in for CameraX's CameraView (androidx.camera:camera-view is not served here). There is no
// camera device: the preview is a plain grey area, and takePicture writes the frame the camera
// "sees" - the image file named by the system property camera.scene, else a plain grey frame.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executor;

public class CameraView extends FrameLayout {
    private LifecycleOwner owner;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        owner = lifecycleOwner;
    }

    /** There is no torch to switch. */
    public void enableTorch(boolean enable) {
    }

    public void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
            ImageCapture.OnImageSavedCallback callback) {
        executor.execute(() -> {
            File file = options.getFile();
            try {
                if (owner == null) {
                    throw new IllegalStateException("Not bound to a lifecycle");
                }
                Bitmap frame = null;
                String scene = System.getProperty("camera.scene");
                if (scene != null && new File(scene).isFile()) {
                    frame = BitmapFactory.decodeFile(scene);
                }
                if (frame == null) {
                    frame = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
                    frame.eraseColor(Color.GRAY);
                }
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Always PNG, whatever the file's name; CameraX saves a JPEG.
                    frame.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                callback.onImageSaved(new ImageCapture.OutputFileResults());
            } catch (Exception e) {
                callback.onError(new ImageCaptureException(e.getMessage(), e));
            }
        });
    }
}

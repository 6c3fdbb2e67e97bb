// Stand-in for CameraX's ImageCapture (androidx.camera:camera-core is not served here): only the
// file-output types that the app's capture code uses.
package androidx.camera.core;

import java.io.File;

public final class ImageCapture {
    private ImageCapture() {
    }

    /** Where a capture is written. */
    public static final class OutputFileOptions {
        private final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }

        public static final class Builder {
            private final File file;

            /**
             * File only; CameraX also takes an OutputStream or MediaStore entry.
             */
            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /** What a finished capture reports. */
    public static final class OutputFileResults {
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }
}

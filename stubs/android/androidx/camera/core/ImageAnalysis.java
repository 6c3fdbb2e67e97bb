// Stand-in for CameraX's ImageAnalysis (camera-core is not served here): the analyzer interface.
package androidx.camera.core;

public final class ImageAnalysis {
    private ImageAnalysis() {
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}

// Stand-in for CameraX's Camera (camera-core is not served here): there is no camera device.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface Camera {
    CameraInfo getCameraInfo();

    CameraControl getCameraControl();

    interface CameraInfo {
        LiveData<Integer> getTorchState();
    }

    interface CameraControl {
        void enableTorch(boolean torch);
    }
}

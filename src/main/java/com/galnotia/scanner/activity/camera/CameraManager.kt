/*
 * Wraps CameraX CameraView binding, photo capture, the shutter sound and torch switching behind
 * one lazily created instance. camera and sound live in the companion object, so every caller
 * shares them. camera must be assigned elsewhere before openFlash has any effect. initSound must
 * run before playSound or releaseSound do anything, since both use safe calls.
 */
package com.galnotia.scanner.activity.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaActionSound
import android.widget.ImageButton
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.view.CameraView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.galnotia.scanner.R
import java.io.File

class CameraManager {
    companion object{
        /**Camera control*/
        var camera: Camera? = null

        /**Camera sound */
        var sound: MediaActionSound? = null
        /**
         * lazy creates the instance on first access and uses synchronized initialization by
         * default.
         */
        val instance: CameraManager by lazy { CameraManager() }
    }
    /*** 检查相机权限*/
    private fun startCamera(context: Context, cameraView: CameraView) {
        // Without the CAMERA grant the method returns silently: nothing is bound and no permission
        // request is made.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            bindCameraUseCases(context,cameraView)
        }
    }

    /**
     * Binding to the Lifecycle
     */
    private fun bindCameraUseCases(context: Context, cameraView: CameraView) {
        // The cast throws ClassCastException when context is not a LifecycleOwner, such as an
        // application context.
        cameraView.bindToLifecycle(context as LifecycleOwner)
    }
    /**
     * Takes a picture and saves it to imagePath
     */
    private fun takePhoto(
        context: Context,
        cameraView: CameraView?,
        imagePath: String,
        imageSavedCallback: ImageCapture.OnImageSavedCallback
    ) {
        val imageFile = File(imagePath)

        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(imageFile).build()
        // A null cameraView skips the capture and the callback is never invoked. Otherwise the
        // result arrives through imageSavedCallback on the main thread.
        cameraView?.takePicture(
            outputFileOptions,
            ContextCompat.getMainExecutor(context),
            imageSavedCallback
        )
    }
    /**
     * Camera click Sound
     */
    private fun initSound() {
        sound = MediaActionSound()
    }

    private fun playSound() {
        sound?.play(MediaActionSound.SHUTTER_CLICK)
    }

    private fun releaseSound() {
        sound?.release()
    }
    /**
     * Flashlight Control
     */
    private fun openFlash(view: ImageButton?) {
        val info = camera?.cameraInfo
        val cont = camera?.cameraControl
        val isFlashOn = info?.torchState?.value

        // In CameraX, TorchState.ON equals 1. A null or OFF state turns the torch on and ON turns
        // it off. The icon below repeats the same test, so it shows the open icon after the torch
        // is switched on.
        if (isFlashOn == null || isFlashOn != 1) {
            cont?.enableTorch(true)
        } else {
            cont?.enableTorch(false)
        }

        view?.setBackgroundResource(
            if (isFlashOn == null || isFlashOn != 1) {
                R.mipmap.ic_text_flash_open
            } else {
                R.mipmap.ic_text_flash_close
            }
        )
    }

}

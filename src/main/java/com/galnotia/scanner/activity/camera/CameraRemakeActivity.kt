/*
 * Shows a camera screen that either takes one photo or lets the user pick one image from the
 * gallery, then returns it to the caller as a one-item list of CropData under the "remakeList"
 * extra. onCreate inflates the binding, creates the shutter sound and a single-thread executor,
 * wires the click listeners and requests permissions last. The view finder is bound only after
 * every requested permission is granted. A capture is saved as a PNG in the cache folder, and then
 * the main thread swaps in the thumbnail and the next button, either of which returns the result.
 * Flash and grid are plain toggles held in boolean fields, and onDestroy shuts down the executor
 * and releases the sound.
 */
package com.galnotia.scanner.activity.camera

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaActionSound
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.galnotia.scanner.BaseActivity
import com.galnotia.scanner.R
import com.galnotia.scanner.common.file.FileHelper
import com.galnotia.scanner.databinding.ActivityCameraRemakeBinding
import com.galnotia.scanner.model.CropData
import com.galnotia.scanner.widget.MyImagePresenter
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.bean.PickerError
import com.ypx.imagepicker.data.OnImagePickCompleteListener2
import com.ypx.imagepicker.presenter.IPickerPresenter
import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import com.galnotia.scanner.common.StatusBarCompat

class CameraRemakeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Runs the takePicture callbacks off the main thread; it is created in onCreate and shut down
     * in onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var sound: MediaActionSound
    /**
     * Assigned in onCreate before setOnClick, which dereferences it with !! and so must not run
     * earlier.
     */
    private var binding: ActivityCameraRemakeBinding? = null
    /**
     * Holds the torch state before the next toggle and is flipped only after the torch command is
     * sent.
     */
    private var isOpenFlash = false
    private var gridVisible = false
    /**
     * Holds at most one entry, because each capture or pick clears it before adding; it is the
     * payload handed back to the caller.
     */
    private var photoList = arrayListOf<CropData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarCompat.setBarTransparent(this)
        super.onCreate(savedInstanceState)
        binding = ActivityCameraRemakeBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding?.let {
            setTopBarColor(it.ctlMenu, R.color.color_222)
        }
        initSound()
        cameraExecutor = Executors.newSingleThreadExecutor()
        setOnClick()
        // The camera is not bound here; binding happens only inside the permission result
        // callback.
        openPermissions()

    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, which the Activity Result API requires before the activity is started.
     */
    private val requestMultiplePermissions: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        var isRequestError = false
        // A single refusal fails the whole request: for example, if camera is granted but write
        // storage is denied, the flag becomes true and the screen shows a toast and closes.
        result.entries.forEach {
            if (!it.value) {
                isRequestError = true
            }
        }
        if (!isRequestError) {
            // Referenced before the camera starts, so it is evaluated before any capture builds a
            // path from FileHelper.
            FileHelper.initializer
            startCamera()
        } else {
            Toast.makeText(this, getString(R.string.permission_granted_tip_setting), Toast.LENGTH_LONG).show()
            finish()
        }
    }

    private fun openPermissions() {
        requestMultiplePermissions.launch(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
    }

    private fun setOnClick() {
        binding!!.let {
            it.llFlash.setOnClickListener(this)
            it.llGrid.setOnClickListener(this)
            it.cameraBack.setOnClickListener(this)
            it.cameraCapture.setOnClickListener(this)
            it.cameraImage.setOnClickListener(this)
            it.ivNext.setOnClickListener(this)

            it.cameraAlbum.setOnClickListener(this)
        }
    }

    private fun startCamera() {
        // If camera permission is not granted, the view finder simply stays unbound with no
        // message.
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            bindCameraUseCases()
        }
    }

    private fun bindCameraUseCases() {
        binding?.viewFinder?.bindToLifecycle(this)
    }

    private fun openFlash() {
        // Sends the inverse of the stored state, so the first tap with false turns the torch on
        // and shows the open icon.
        binding?.viewFinder?.enableTorch(!isOpenFlash)
        binding?.btnFlash?.setBackgroundResource(if (!isOpenFlash) R.mipmap.ic_text_flash_open else R.mipmap.ic_text_flash_close)
        isOpenFlash = !isOpenFlash
    }

    private fun grid() {
        binding?.let {
            // Both the icon and the visibility are chosen from the old value: with gridVisible
            // false, the grid is shown with the open icon and the flag then becomes true.
            it.btnGrid.setBackgroundResource(if (gridVisible) R.mipmap.ic_text_grid_close else R.mipmap.ic_text_grid_open)
            it.includeGrid.grid.visibility = if (gridVisible) View.GONE else View.VISIBLE
            gridVisible = !gridVisible
        }
    }

    private fun takePhoto() {
        // The sound and the loading dialog come before the capture is requested, and the dialog is
        // hidden in both the error callback and the success callback.
        playSound()
        showLoadingDialog("正在生成中", R.color.white)
        val imageName = CameraHelper.date()
        val imagePath = FileHelper.SDCARD_CACHE_IMAGE_PATH + imageName + ".png"
        val file = File(imagePath)
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()
        // These callbacks run on cameraExecutor, which is why the success path posts its view and
        // list changes through runOnUiThread.
        binding?.viewFinder?.takePicture(outputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
            override fun onError(exc: ImageCaptureException) {
                Log.d(TAG, "Photo capture failed: ${exc.message}")
                hideLoadingDialog()
            }

            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                val msg = "Photo capture succeeded"
                Log.d(TAG, "$msg  url= $imagePath")
                runOnUiThread {
                    // Clearing first means a new capture replaces the previous one instead of
                    // adding to it.
                    photoList.clear()
                    photoList.add(CropData(imagePath, 0f, isPlan = false, isPerspective = false))
                    isShowSmallImage(true)
                    // Loads the file that was just written into the thumbnail view.
                    binding?.cameraImage?.let { Glide.with(this@CameraRemakeActivity).load(file).into(it) }
                    hideLoadingDialog()
                }
            }
        })
    }

    /**
     * 拍完照片后，显示的小图片；
     */
    private fun isShowSmallImage(isShow: Boolean) {
        binding?.let {
            // Passing true swaps the album button for the thumbnail and the next button; passing
            // false would reverse the swap.
            it.cameraAlbum.visibility = if (isShow) View.GONE else View.VISIBLE
            it.cameraImage.visibility = if (isShow) View.VISIBLE else View.GONE
            it.ivNext.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_flash -> {
                openFlash()
            }
            R.id.ll_grid -> {
                grid()
            }
            R.id.camera_capture -> {
                takePhoto()
            }
            R.id.camera_back -> {
                finish()
            }
            R.id.camera_album -> {
                selectedPicture()
            }
            R.id.iv_next, R.id.camera_image -> {
                // Both views return a result only once the list has an entry, which means after a
                // successful capture.
                if (photoList.size > 0) remakeIntentActivity()
            }
        }
    }

    /**
     * ypx图片选择器：从相册选择一张图片后返回
     */
    private fun selectedPicture() {
        val iPickerPresenter: IPickerPresenter = MyImagePresenter()
        // 类型限制-支持单类型和多类型限制
        val mimeTypes = HashSet<MimeType>()
        mimeTypes.add(MimeType.JPEG)
        mimeTypes.add(MimeType.PNG)
        mimeTypes.add(MimeType.BMP)
        mimeTypes.add(MimeType.WEBP)
        // With a max count of 1 and single-pick auto-complete, picking one image finishes the
        // picker straight away.
        ImagePicker.withMulti(iPickerPresenter) //指定presenter
            .setMaxCount(1) //设置选择的最大数
            .showCamera(false) //不显示拍照按钮
            .setColumnCount(3) //设置列数
            .setSelectMode(0) //设置选择模式
            .mimeTypes(mimeTypes)
            .setVideoSinglePick(true)
            .setSinglePickWithAutoComplete(true)
            .setMaxVideoDuration(2 * 60 * 1000L)
            .setMinVideoDuration(5 * 1000L)
            .pick(this, object : OnImagePickCompleteListener2 {
                // Takes the first item's path, replaces the list and returns immediately without
                // showing a preview.
                override fun onImagePickComplete(items: ArrayList<ImageItem>) {
                    photoList.clear()
                    val url = items[0].path
                    photoList.add(CropData(url, 0f, isPlan = false, isPerspective = false))
                    remakeIntentActivity()
                }

                // A failed pick is ignored and the camera screen stays open.
                override fun onPickFailed(error: PickerError) {}
            })
    }

    private fun remakeIntentActivity() {
        // Reuses the intent that launched this activity as the result data; the ArrayList is
        // stored as a Serializable extra.
        intent.putExtra("remakeList", photoList)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun initSound() {
        // Must exist before playSound is called from takePhoto; it is released in onDestroy.
        sound = MediaActionSound()
    }

    private fun playSound() {
        sound.play(MediaActionSound.SHUTTER_CLICK)
    }

    private fun releaseSound() {
        sound.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown stops new tasks from being accepted, while tasks already queued may still run.
        cameraExecutor.shutdown()
        releaseSound()
    }
}

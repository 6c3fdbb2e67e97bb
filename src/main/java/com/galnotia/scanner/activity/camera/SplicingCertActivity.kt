/*
 * Shows one or two photos from the incoming intent stacked in a layout, lets the user re-crop
 * either one, and saves the layout as a PNG. onCreate reads ocrType and photoList, and loadImage
 * and loadImage2 fill the crop views and the ivTop and ivBottom previews. Tapping a preview or the
 * tailor button opens CropActivity through tailorForActivity, and its result replaces the preview
 * bitmaps. Saving runs saveImage on IO, which sets fileDirName and mFilePath before the share
 * screen receives them.
 */
package com.galnotia.scanner.activity.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.galnotia.scanner.BaseActivity
import com.galnotia.scanner.R
import com.galnotia.scanner.common.BitmapUtil
import com.galnotia.scanner.common.file.FileHelper
import com.galnotia.scanner.common.file.FileUtil
import com.galnotia.scanner.databinding.ActivtiySplicingCertBinding
import com.galnotia.scanner.model.CropData
import com.galnotia.scanner.model.CropShareData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.galnotia.scanner.common.StatusBarCompat

/**
 * 证件拼图
 */
class SplicingCertActivity : BaseActivity(), View.OnClickListener {

    private var binding: ActivtiySplicingCertBinding? = null
    /**
     * Index 0 feeds the top image and index 1, if present, the bottom; the whole list is sent on
     * to CropActivity.
     */
    private lateinit var photoList: ArrayList<CropData>
    private var ocrType = 0
    /**
     * These three lateinit fields are set only inside saveImage, so reading them before a save
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var fileDirName: String //文件夹名
    private lateinit var mFileName: String //图片名
    private lateinit var mFilePath: String //保存图片的路径

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarCompat.compat(this, R.color.transparent)
        super.onCreate(savedInstanceState)
        binding = ActivtiySplicingCertBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding?.run {
            setTitleBarTop(ctlTitle)
        }
        // Defaults to 0 when absent and is forwarded unchanged to CropActivity.
        ocrType = intent.getIntExtra("ocrType", 0)
        // The list must be present and non-empty, since photoList[0] is read unconditionally
        // below.
        photoList = intent.getSerializableExtra("photoList") as ArrayList<CropData>

        showView()
        binding!!.run {
            btnBack.setOnClickListener(this@SplicingCertActivity)
            tvSave.setOnClickListener(this@SplicingCertActivity)
            tvTailor.setOnClickListener(this@SplicingCertActivity)
            ivTop.setOnClickListener(this@SplicingCertActivity)
            ivBottom.setOnClickListener(this@SplicingCertActivity)

            // Both calls pass true for both flags, so each photo goes through BitmapUtil.setBitmap
            // and then a 270 degree rotation.
            loadImage(photoList[0].path, true, true)
            if (photoList.size > 1) {
                loadImage2(photoList[1].path, true, true)
            }
        }

    }

    /**
     * With exactly one photo the bottom preview is GONE, so it takes no space and cannot be
     * tapped.
     */
    private fun showView() {
        binding?.run {
            if (photoList.size == 1) {
                ivBottom.visibility = View.GONE
            } else {
                ivBottom.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The decoded bitmap becomes the source of ivCropTop, and ivTop shows ivCropTop.crop(), the
     * cropped output rather than the raw photo.
     */
    private fun loadImage(path: String?, isRotate: Boolean, isCompress: Boolean) {
        var bitmapTop: Bitmap

        when (isCompress) {
            true -> bitmapTop = BitmapUtil.setBitmap(path, isRotate)

            false -> bitmapTop = BitmapFactory.decodeFile(path)
        }

        binding?.run {
            when (isRotate) {
                true -> {
                    val bitmapTopTemp = BitmapUtil.rotateImage(bitmapTop, 270f)
                    ivCropTop.setImageToCrop(bitmapTopTemp)
                }
                false -> {
                    ivCropTop.setImageToCrop(bitmapTop)
                }
            }
            ivTop.setImageBitmap(ivCropTop.crop())

        }
    }

    private fun loadImage2(path2: String?, isRotate: Boolean, isCompress: Boolean) {
        var bitmapBottom: Bitmap

        when (isCompress) {
            true -> bitmapBottom = BitmapUtil.setBitmap(path2, isRotate)
            false -> bitmapBottom = BitmapFactory.decodeFile(path2)
        }

        binding?.run {
            when (isRotate) {
                true -> {
                    val bitmapBottomTemp = BitmapUtil.rotateImage(bitmapBottom, 270f)
                    ivCropBottom.setImageToCrop(bitmapBottomTemp)
                }
                false -> {
                    ivCropBottom.setImageToCrop(bitmapBottom)
                }
            }
            // This also refreshes ivTop from ivCropTop, so it relies on loadImage having run
            // first, as it does in onCreate.
            ivTop.setImageBitmap(ivCropTop.crop())
            ivBottom.setImageBitmap(ivCropBottom.crop())
        }
    }

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, as the Activity Result API requires.
     */
    private val tailorForActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val tempImageList = it.data?.getSerializableExtra("tempShareCertImageList") as ArrayList<CropShareData>
                // With a single result, position 0 replaces the top preview and any other value
                // replaces the bottom; for example, position 1 updates ivBottom.
                if (tempImageList.size == 1) {  //Crop页返回有1张图时
                    if (tempImageList[0].position == 0) {
                        loadCallCropView(tempImageList[0].path)
                    } else {
                        loadCallCropView2(tempImageList[0].path)
                    }
                } else if (tempImageList.size == 2) { //Crop页返回有两张图时
                    loadCallCropView(tempImageList[0].path)
                    loadCallCropView2(tempImageList[1].path)
                }
            }
        }

    /**
     * 加载裁图页回调的图片
     */
    private fun loadCallCropView(path: String) {
        // The file is decoded as it is, without setBitmap or a rotation, because the crop page
        // already produced the final image.
        val bmp: Bitmap = BitmapFactory.decodeFile(path)
        binding?.run {
            ivTop?.setImageBitmap(bmp)
        }
    }

    private fun loadCallCropView2(path: String) {
        val bmp: Bitmap = BitmapFactory.decodeFile(path)
        binding?.run {
            ivBottom?.setImageBitmap(bmp)
        }
    }

    /**
     * pos picks the photo CropActivity opens on: iv_top and tv_tailor send 0 and iv_bottom sends
     * 1.
     */
    private fun intentCropActivity(pos: Int) {
        photoList.forEachIndexed { i, _ ->
            photoList[i].isTailor = true  //标识需要切换到裁图页面
            photoList[i].isOperate = true  //标识对图进行过操作
        }
        val intent = Intent(this, CropActivity::class.java)
        intent.putExtra("position", pos)
        intent.putExtra("ocrType", ocrType)
        intent.putExtra("photoList", photoList)
        tailorForActivity.launch(intent)
    }

    override fun onBackPressed() {
        // The incoming intent is returned unchanged as the result data.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> onBackPressed()

            R.id.tv_save -> {
                // The coroutine runs on the main thread and suspends in saveImage while the IO
                // work runs, so the dialog is shown before the save and hidden after it.
                lifecycleScope.launch {
                    showLoadingDialog()
                    saveImage()
                    hideLoadingDialog()
                    // mFilePath and fileDirName are already set by the time the share intent is
                    // built below.
                    finish()
                    //进入分享页面
                    val intent = Intent(this@SplicingCertActivity, SplicingShareActivity::class.java)
                    intent.putExtra("filePath", mFilePath)
                    intent.putExtra("fileDirName", fileDirName)
                    startActivity(intent)
                }
            }

            R.id.iv_top -> {
                intentCropActivity(0)
            }

            R.id.iv_bottom -> {
                intentCropActivity(1)
            }

            R.id.tv_tailor -> {
                intentCropActivity(0)
            }
            else -> {}
        }
    }

    /**
     * 保存图片
     */
    private suspend fun saveImage() {
        // Every file operation in the save runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            // The folder name is "证件" plus one date call, and the file name comes from a second
            // call, so mFilePath = TAKE_PHOTO_RESULT_PATH + fileDirName + "/" + date2 + ".png".
            val date = CameraHelper.date()
            fileDirName = "证件$date"
            val saveFilePath = FileHelper.TAKE_PHOTO_RESULT_PATH + fileDirName + "/" //创建分图存放文件夹,以时间命名
            FileUtil.createDir(saveFilePath)

            val date2 = CameraHelper.date()
            mFileName = "$date2.png"
            mFilePath = saveFilePath + mFileName
            // The saved PNG is a render of the ctlSplicing layout as currently shown, not of the
            // source files.
            val bmp = BitmapUtil.viewConversionBitmap(binding?.ctlSplicing)
            BitmapUtil.saveFile(bmp, mFileName, saveFilePath)

            // After the render is saved, each original photo is moved into the same folder, so the
            // paths in photoList may no longer point to the files.
            photoList.forEachIndexed { index, cropData ->    //移动原图到同一文件夹
                FileHelper.moveToImageFile(cropData.path, saveFilePath)
            }
        }
    }

}

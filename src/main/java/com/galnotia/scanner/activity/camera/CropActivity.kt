/*
 * Shows a batch of captured photos in a ViewPager2 so the user can rotate, crop or retake each
 * one, then writes every page to a temporary PNG and routes the results according to the OCR type.
 * onCreate reads the OCR type and the photo list from the intent, registers the event-bus
 * observers and then attaches the adapter. Button clicks edit the CropData at mPosition in place
 * and refresh only that page. Each page's crop view arrives over LiveEventBus and is kept in
 * hashCropDataView by position. The next button runs saveTempImage on the IO dispatcher and then
 * startActivity, which reads the path lists that saveTempImage filled.
 */
package com.galnotia.scanner.activity.camera

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.galnotia.scanner.BaseActivity
import com.galnotia.scanner.R
import com.galnotia.scanner.activity.ResultCharactersActivity
import com.galnotia.scanner.activity.ResultFormActivity
import com.galnotia.scanner.activity.ResultTicketActivity
import com.galnotia.scanner.activity.document.DocManagerActivity
import com.galnotia.scanner.adapter.CropPhotoAdapter
import com.galnotia.scanner.common.BitmapUtil
import com.galnotia.scanner.common.file.FileHelper
import com.galnotia.scanner.common.file.FileUtil
import com.galnotia.scanner.databinding.ActivityCropImageBinding
import com.galnotia.scanner.model.CropData
import com.galnotia.scanner.model.CropShareData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CropActivity : BaseActivity(), View.OnClickListener {
    private var binding: ActivityCropImageBinding? = null

    /**
     * This value chooses the next-button label, whether the retake button is shown, how back
     * behaves and where startActivity goes; it stays 0 when the extra is absent.
     */
    private var ocrType = 0//拍照OCR场景类型
    /**
     * This is set in onCreate before initData runs and before any click can arrive. Each entry's
     * path, degrees, isTailor and isOperate are edited in place.
     */
    private lateinit var photoList: ArrayList<CropData>//拍照集合数据

    //Adapter适配器
    private val mAdapter by lazy { CropPhotoAdapter() }//Adapter适配器

    //临时文件路径集合
    private val tempImageList = arrayListOf<String>()
    /**
     * Only pages with isOperate set get an entry here. Each entry keeps its page index, because
     * skipped pages leave gaps in the list.
     */
    private val tempShareCertImageList = arrayListOf<CropShareData>()

    //hash存储裁切的view实例
    private var hashCropDataView = hashMapOf<Int, CropDataView>()

    //拍照文件是否已移动到目录中
    private var isSaveFileDir = false

    //其它
    private var mPosition: Int = 0//当前数据下标
    /**
     * When this is true, back closes the screen at once, without the discard dialog and without
     * deleting any photos.
     */
    private var isAlbumSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From here on the code treats binding as non-null and reads it with !!.
        binding = ActivityCropImageBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setTitleBarTop(binding!!.ctlTitle)
        // This observer is registered before initData attaches the adapter, so crop views that
        // pages post as they first bind reach the map.
        receiveCropView()

        //接收传输数据
        intent.run {
            ocrType = getIntExtra("ocrType", 0)
            // The caller must supply photoList; if the extra is missing, this cast throws.
            photoList = getSerializableExtra("photoList") as ArrayList<CropData>
            if (hasExtra("isAlbumSelected")) {
                isAlbumSelected = getBooleanExtra("isAlbumSelected", false)
            }
        }

        // These three types save into documents rather than showing a recognition result, so the
        // next button is relabelled.
        if (OcrType.MULTIPLE == ocrType || OcrType.PASSPORT == ocrType || OcrType.HOUSE_BOOK_HEADS == ocrType) {
            binding?.btnNext?.text = "保存"
        }

        // Certificate types hand their crops back to the caller, so retaking is hidden and next
        // becomes save.
        if (isCertImage()) {
            binding?.tvTakePhoto?.visibility = View.GONE
            binding?.btnNext?.text = "保存"
        }

        receiveEventBus()
        initData()

        if (intent.hasExtra("position")) {
            mPosition = intent.getIntExtra("position", 0)
            // This jumps without animation; the page callback registered in initData then updates
            // mPosition and the index label.
            binding?.viewPager2?.setCurrentItem(mPosition, false)
        }
    }

    /**
     * 重拍页面结果回调
     */
    private val remakeForActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            //重拍成功返回的数据
            val remakeList = result.data?.getSerializableExtra("remakeList") as ArrayList<CropData>

            //更新列表数据
            photoList[mPosition].path = remakeList[0].path
            // Only the first retaken photo replaces the path at mPosition. The page's degrees and
            // crop flags stay as they were.
            mAdapter.notifyItemChanged(mPosition)
        }
    }

    /**
     * 是否是证件类场景
     */
    private fun isCertImage(): Boolean {
        // This is the same set of eight types that the certificate branch of startActivity returns
        // to the caller.
        return OcrType.BANK_CARD_ONLY == ocrType || OcrType.DRIVER_LICENSE == ocrType ||
                OcrType.HOUSE_CERT == ocrType || OcrType.BUSINESS_LICENSE == ocrType ||
                OcrType.ID_CARD == ocrType || OcrType.HOUSE_BOOK_BACKGROUND == ocrType ||
                OcrType.DRIVER_LICENSE2 == ocrType || OcrType.BANK_CARD_ID_CARD == ocrType
    }

    private fun initData() = binding!!.run {
        //设置监听
        btnBack.setOnClickListener(this@CropActivity)
        btnNext.setOnClickListener(this@CropActivity)
        tvTakePhoto.setOnClickListener(this@CropActivity)
        tvTurnLeft.setOnClickListener(this@CropActivity)
        tvTurnRight.setOnClickListener(this@CropActivity)
        tvTailor.setOnClickListener(this@CropActivity)

        //viewPage2操作
        viewPager2.adapter = mAdapter
        // Every page stays laid out, so a page's crop view, with the frame the user set, is never
        // recycled for another page before next saves it.
        viewPager2.offscreenPageLimit = photoList.size.coerceAtLeast(1)
        // The adapter gets photoList and then a full refresh. onClick later refreshes single items
        // after editing entries of that list.
        mAdapter.run {
            setNewInstance(photoList)
            notifyDataSetChanged()
        }
        // The label starts at the first page. If a position extra was given, the scroll callback
        // corrects it.
        tvIndex.text = "1/${photoList.size}"
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // mPosition follows the position ViewPager2 reports on every scroll step, so
                // rotate, crop and retake act on that page.
                mPosition = position
                tvIndex.text = "${position + 1}/${photoList.size}"
            }
        })
    }

    /**
     * 接收裁切图片实例：（hash存储 + livedata通信）
     */
    private fun receiveCropView() {
        LiveEventBus.get<CropDataView>("adapterCropView").observe(this) {
            // A page entering crop mode is stored, and a page leaving it is removed.
            if (it.isTailor) {
                hashCropDataView[it.position] = it
            } else {
                hashCropDataView.remove(it.position)
            }
        }
    }

    /**
     * 接收事件通知数据
     */
    private fun receiveEventBus() {
        // The crop view posts true while it is being dragged. Paging is disabled for that time so
        // that a swipe does not also turn the page. The observer is removed with this activity.
        LiveEventBus.get<Any>(CropImageView::class.java.simpleName).observe(this) {
            binding?.viewPager2?.isUserInputEnabled = !(it as Boolean)
        }
    }

    /**
     * 进入重拍
     */
    private fun intentRemakeActivity() {
        // The retake screen is started with no extras; its first returned photo replaces the
        // current page.
        remakeForActivity.launch(Intent(this, CameraRemakeActivity::class.java))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                backDialog()
            }

            R.id.btn_next -> {
                // This runs on the main thread and saveTempImage switches to IO. The loading
                // dialog covers the save plus a one-second pause before navigating.
                lifecycleScope.launch {
                    showLoadingDialog()
                    saveTempImage()
                    delay(1000)
                    hideLoadingDialog()
                    startActivity()
                }
            }

            //裁切
            R.id.tv_tailor -> {
                // Turning crop on marks the page as operated. Turning it off leaves isOperate
                // true, so the page is then saved by rotating the original instead.
                photoList[mPosition].isTailor = !photoList[mPosition].isTailor
                if (photoList[mPosition].isTailor) {
                    photoList[mPosition].isOperate = true
                }
                mAdapter.notifyItemChanged(mPosition)
            }

            R.id.tv_take_photo -> {
                intentRemakeActivity()
            }

            //向左旋转
            R.id.tv_turn_left -> {
                photoList[mPosition].isOperate = true
                // Example: 0 goes to -90, then -180, then -270, and -360 is reset to 0. Mixed with
                // right turns, the angle stays between -270 and 270.
                var degreesValue = photoList[mPosition].degrees - 90f
                if (degreesValue == -360f) {
                    degreesValue = 0f
                }
                photoList[mPosition].degrees = degreesValue
                mAdapter.notifyItemChanged(mPosition)
            }

            //向右旋转
            R.id.tv_turn_right -> {
                photoList[mPosition].isOperate = true
                // Example: 270 plus 90 gives 360, which is reset to 0.
                var degreesValue = photoList[mPosition].degrees + 90f
                if (degreesValue == 360f) {
                    degreesValue = 0f
                }
                photoList[mPosition].degrees = degreesValue
                mAdapter.notifyItemChanged(mPosition)
            }
        }
    }

    /**
     * 跳转结果页
     */
    private fun startActivity() {
        // Any OCR type not listed here does nothing, so the activity stays open after saving.
        when (ocrType) {
            //表格识别
            OcrType.FORM -> {
                val intent = Intent(this, ResultFormActivity::class.java)
                intent.putStringArrayListExtra("photoList", tempImageList)
                startActivity(intent)
            }
            //文字识别
            OcrType.CHARACTER -> {
                val intent = Intent(this, ResultCharactersActivity::class.java)
                intent.putStringArrayListExtra("photoList", tempImageList)
                startActivity(intent)
            }
            //保存到文档
            OcrType.MULTIPLE, OcrType.PASSPORT, OcrType.HOUSE_BOOK_HEADS -> {
                // No file list travels with this intent. The results are the originals moved at
                // the end of saveTempImage.
                Toast.makeText(this, "图片保存成功", Toast.LENGTH_SHORT).show()
                val intent = Intent(this, DocManagerActivity::class.java)
                startActivity(intent)
                finish()
            }

            //证件类场景返回裁切结果
            OcrType.BANK_CARD_ONLY, OcrType.ID_CARD, OcrType.HOUSE_BOOK_BACKGROUND,
            OcrType.DRIVER_LICENSE, OcrType.DRIVER_LICENSE2, OcrType.BANK_CARD_ID_CARD,
            OcrType.HOUSE_CERT, OcrType.BUSINESS_LICENSE -> {
                // The crop list is added to the intent that started this activity, and that intent
                // is returned as the result.
                intent.putExtra("tempShareCertImageList", tempShareCertImageList)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            //票据识别（非通用）
            OcrType.VAT -> {
                val intent = Intent(this, ResultTicketActivity::class.java)
                // Only VAT opens the ticket screen with isCommon false.
                intent.putExtra("isCommon", false)
                intent.putStringArrayListExtra("photoList", tempImageList)
                startActivity(intent)
            }

            //票据识别（通用）
            OcrType.TRAIN, OcrType.TAXI, OcrType.AIRPLANE, OcrType.COMMON -> {
                val intent = Intent(this, ResultTicketActivity::class.java)
                intent.putExtra("isCommon", true)
                intent.putStringArrayListExtra("photoList", tempImageList)
                startActivity(intent)
            }
        }
    }

    /**
     * 保存裁切图片为临时图片
     */
    private suspend fun saveTempImage() = withContext(Dispatchers.IO) {
        // The lists and the temp folder are emptied first, so pressing next again yields only this
        // run's files.
        tempImageList.clear()
        tempShareCertImageList.clear()
        FileUtil.deleteDir(FileHelper.SDCARD_CACHE_IMAGE_TEMP_PATH)
        photoList.forEachIndexed { index, cropData ->
            val tempName = "temp_${CameraHelper.date()}$index.png"
            // A page that was never rotated or cropped is saved as a compressed copy of the
            // original. It is added to tempImageList only, not to the certificate list.
            if (cropData.isOperate) {
                //裁切了直接用裁切图片,没有裁切自行旋转原图片
                val bitmap: Bitmap? = if (cropData.isTailor) {
                    // Pages stay laid out, so the map holds the crop view of each page marked for
                    // cropping; only when it is missing is a fresh item view built for that index
                    // and cropped from.
                    var cropImageView = hashCropDataView[index]?.cropImageView
                    if (cropImageView == null) {
                        //被销毁了，直接实例化拿到裁切图
                        cropImageView = getViewPage2Item(binding?.viewPager2, index)?.findViewById(R.id.civ_image)
                    }
                    // The bitmap comes from the page's crop view, taken from the map, or from a
                    // freshly built item view when the map has no entry.
                    cropImageView?.crop()
                } else {
                    // Without a crop, the original is loaded and turned by the page's accumulated
                    // degrees.
                    val bitmap = BitmapUtil.setBitmap(cropData.path, true)
                    BitmapUtil.rotateImage(bitmap, cropData.degrees)
                }
                // Nothing to save (no crop or no image): the page gets no path in the results.
                if (bitmap == null) return@forEachIndexed
                BitmapUtil.saveFile(bitmap, tempName, FileHelper.SDCARD_CACHE_IMAGE_TEMP_PATH)
                // Pages with a null bitmap are skipped, so positions in this list need not match
                // page indices.
                tempImageList.add(FileHelper.SDCARD_CACHE_IMAGE_TEMP_PATH + tempName)

                // 证件图片传输
                tempShareCertImageList.add(CropShareData(FileHelper.SDCARD_CACHE_IMAGE_TEMP_PATH + tempName, true, index))
            } else {
                val bmp = BitmapUtil.compressImage(BitmapUtil.getBitmap(cropData.path))
                BitmapUtil.saveFile(bmp, tempName, FileHelper.SDCARD_CACHE_IMAGE_TEMP_PATH)
                tempImageList.add(FileHelper.SDCARD_CACHE_IMAGE_TEMP_PATH + tempName)
            }
        }

        //拍照移动到拍照目录,只移动一次
        if (!isSaveFileDir) {
            // The destination folder depends on the OCR type; every original in photoList is moved
            // there.
            val fileDir = FileHelper.createImageFilePath(OcrType.type(ocrType))
            photoList.forEachIndexed { _, cropData ->
                FileHelper.moveToImageFile(cropData.path, fileDir)
            }
            isSaveFileDir = true
        }
    }

    /**
     * 获取viewPage2每一页的item
     */
    private fun getViewPage2Item(viewpager: ViewPager2?, position: Int): View? {
        // Without a pager or an adapter, there is no view to build.
        if (viewpager == null || viewpager.adapter == null) return null

        if (position > viewpager.adapter!!.itemCount) {
            return null
        }

        // A new holder is created and bound to the position outside the pager. It is measured at
        // the pager's width with unbounded height and is never added to the pager.
        val viewHolder = viewpager.adapter!!.createViewHolder(viewpager, viewpager.adapter!!.getItemViewType(position))
        viewpager.adapter!!.onBindViewHolder(viewHolder, position)
        viewHolder.itemView.measure(
            View.MeasureSpec.makeMeasureSpec(viewpager.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return viewHolder.itemView
    }

    override fun onBackPressed() {
        backDialog()
    }

    /**
     * 提示是否放弃已拍照片
     */
    private fun backDialog() {
        // For album picks and certificate types, back closes at once and leaves the photo files in
        // place.
        if (isAlbumSelected || isCertImage()) {
            finish()
            return
        }
        // The dialog cannot be cancelled by touching outside it. Confirming deletes every file
        // path in photoList before finishing, and cancelling only dismisses the dialog.
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("退出后，已拍摄的照片将无法恢复。是否放弃已拍摄的照片？")
            .setNegativeButton("取消") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setPositiveButton("放弃") { dialog: DialogInterface, _: Int ->
                photoList.forEachIndexed { _, it ->
                    FileUtil.deleteFile(it.path)
                }
                dialog.dismiss()
                finish()
            }
            .setCancelable(false)
            .create()
            .show()
    }
}

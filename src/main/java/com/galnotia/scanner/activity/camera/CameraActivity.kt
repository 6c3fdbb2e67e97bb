/*
 * Runs a camera screen where the user picks a scan mode from a snapping horizontal list and, for
 * certificate or ticket modes, a document subtype, then captures photos or picks them from the
 * album into photoList. Each capture is written as a PNG under FileHelper.SDCARD_CACHE_IMAGE_PATH
 * on cameraExecutor and appended to photoList on the UI thread. takePhotoActivity then uses the
 * mode and subtype to decide whether to keep collecting or hand the list to CropActivity
 * (intentActivity) or SplicingCertActivity (intentSplicingActivity). Both hand-offs pass
 * photoList, the ocrType and isAlbumSelected, then clear the list. The camera is bound only after
 * the permission callback reports every requested permission granted.
 */
package com.galnotia.scanner.activity.camera

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.media.MediaActionSound
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.galnotia.scanner.BaseActivity
import com.galnotia.scanner.R
import com.galnotia.scanner.adapter.CertDataAdapter
import com.galnotia.scanner.adapter.ScanTypeDataAdapter
import com.galnotia.scanner.common.file.FileHelper
import com.galnotia.scanner.common.file.FileUtil
import com.galnotia.scanner.databinding.ActivityCameraBinding
import com.galnotia.scanner.model.CertData
import com.galnotia.scanner.model.CropData
import com.galnotia.scanner.model.ScanTypeData
import com.galnotia.scanner.widget.MyImagePresenter
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.bean.PickerError
import com.ypx.imagepicker.data.OnImagePickCompleteListener2
import com.galnotia.scanner.common.StatusBarCompat
import java.io.File
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraActivity : BaseActivity(), View.OnClickListener {

	/**
	 * Torch state toggled by openFlash; it is read before being flipped, so the icon chosen
	 * reflects the previous state.
	 */
	private var isOpenFlash: Boolean = false
	private var gridVisible: Boolean = false
	private lateinit var cameraExecutor: ExecutorService
	var binding: ActivityCameraBinding? = null
	private lateinit var sound: MediaActionSound

	/**
	 * True when photoList came from the picker (set in albumActivity), false after a camera
	 * capture (set in takePhotoActivity); forwarded to the next screen as "isAlbumSelected".
	 */
	private var isAlbumSelected: Boolean = false
	/**
	 * OcrType code last chosen by albumActivity or takePhotoActivity; the thumbnail click path
	 * reads it right after takePhotoActivity sets it.
	 */
	private var type: Int = 0
	/**
	 * Current scan mode: first taken from scanList[mPosition], then replaced each time the mode
	 * list settles after a scroll.
	 */
	var mScanTypeData: ScanTypeData? = null
	/**
	 * Selected certificate or ticket subtype; set to null when a mode other than CERT or TICKET
	 * settles, and capture or picking is refused in those two modes while it is null.
	 */
	var mCertData: CertData? = null

	private val mLayoutManager by lazy { LinearLayoutManager(this) }
	private val mCertAdapter by lazy { CertDataAdapter() }
	private val mScanTypeLayoutManager by lazy { LinearLayoutManager(this) }
	private val mScanTypeAdapter by lazy { ScanTypeDataAdapter() }

	var scanList = mutableListOf<ScanTypeData>()
	var certList = mutableListOf<CertData>()
	/**
	 * Images waiting for one hand-off; entries may be this screen's cache files or album paths,
	 * and every hand-off or discard clears it.
	 */
	private val photoList = ArrayList<CropData>()

	/**
	 * Starting index into scanList, overridden by the "position" extra; it must be a valid index,
	 * because scanRecycler reads scanList[mPosition] directly.
	 */
	private var mPosition = 2

	/**
	 * Any denied entry in the result map sends the user away with a toast and finish(); only when
	 * every permission is granted does the camera start. Example: CAMERA granted but
	 * WRITE_EXTERNAL_STORAGE denied closes the screen.
	 */
	private val requestMultiplePermissions = registerForActivityResult(
		ActivityResultContracts.RequestMultiplePermissions()
	) { result ->
		var isRequestError = false
		result.entries.forEach {
			if (!it.value) {
				isRequestError = true
			}
		}
		if (!isRequestError) {
			// The property is evaluated only for its side effect; its value is discarded before
			// the camera is bound.
			FileHelper.initializer
			startCamera()
		} else {
			Toast.makeText(this, getString(R.string.permission_granted_tip_setting), Toast.LENGTH_LONG).show()
			finish()
		}
	}

	/**
	 * Only RESULT_OK resets the certificate frame and thumbnail; any other result leaves the
	 * screen as it is. photoList was already cleared when the splicing screen was launched.
	 */
	private val splicingForActivity = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
	) {
		if (it.resultCode == RESULT_OK) {
			updateCertSplicingView()
		}
	}


	/**
	 * The binding must exist before the bus observer, click listeners and lists are set up, and
	 * mPosition is read from the intent before scanRecycler uses it.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		StatusBarCompat.setBarTransparent(this)
		super.onCreate(savedInstanceState)
		binding = ActivityCameraBinding.inflate(layoutInflater)
		setContentView(binding!!.root)

		setTopBarColor(binding!!.ctlMenu, R.color.color_222)

		receiveCerSplicingEvent()

		initSound()

		// The value is the launching Intent; the default of 0 is never used because hasExtra is
		// checked first.
		val bundle = intent
		if (bundle.hasExtra("position")) {
			mPosition = bundle.getIntExtra("position", 0)
		}

		cameraExecutor = Executors.newSingleThreadExecutor()

		openPermissions()

		setOnClick()

		certTypeRecycler()

		scanRecycler()
	}

	private fun setOnClick() {
		binding!!.llFlash.setOnClickListener(this)
		binding!!.llGrid.setOnClickListener(this)
		binding!!.cameraBack.setOnClickListener(this)
		binding!!.cameraCapture.setOnClickListener(this)
		binding!!.cameraImage.setOnClickListener(this)
		binding!!.ivNext.setOnClickListener(this)
		binding!!.cameraAlbum.setOnClickListener(this)
		binding!!.includeCert.btnMake.setOnClickListener(this)
	}


	/**
	 * Sets up the subtype list with single selection: a click unchecks every checked row, checks
	 * the clicked one and refreshes only the rows that changed.
	 */
	private fun certTypeRecycler() {
		val rvCameraCert = binding!!.rvCameraCert
		mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
		rvCameraCert.layoutManager = mLayoutManager
		rvCameraCert.itemAnimator = null
		rvCameraCert.adapter = mCertAdapter

		mCertAdapter.setOnItemClickListener(object : CertDataAdapter.OnClickListener {
			override fun itemOnclick(position: Int, item: CertData) {
				mCertData = item
				// The overlay for the chosen subtype is shown before the list is updated.
				CameraViewHelper.certTicketView(this@CameraActivity, binding!!, item)

				certList.forEachIndexed { index, certData ->
					if (certData.isChecked) {
						certList[index].isChecked = false
						mCertAdapter.notifyItemChanged(index)
					}
				}
				certList[position].isChecked = true
				mCertAdapter.notifyItemChanged(position)
			}
		})
	}


	/**
	 * The local CenterLayoutManager, not the lazy property of the same name, is attached to
	 * rvScanType, so both smoothScrollToPosition calls below go through it.
	 */
	private fun scanRecycler() {
		val mLayoutManager = CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
		val rvScanType = binding!!.rvScanType
		mScanTypeLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
		rvScanType.layoutManager = mLayoutManager
		rvScanType.itemAnimator = null
		rvScanType.adapter = mScanTypeAdapter

		rvScanType.addItemDecoration(OffsetItemDecoration(this))

		// The adapter gets this list instance, and the scroll listener indexes the same list by
		// adapter position.
		scanList = CameraHelper.scanTypeList(this)

		mScanTypeAdapter.addData(scanList)

		// PagerSnapHelper makes every fling settle on one item, and that settled item is what the
		// scroll listener treats as the chosen mode.
		val snapHelper = PagerSnapHelper()
		snapHelper.attachToRecyclerView(binding!!.rvScanType)

		mLayoutManager.smoothScrollToPosition(rvScanType, RecyclerView.State(), mPosition)

		// Assigned directly so takePhoto and selectedPicture have a mode even before any scroll
		// has settled.
		mScanTypeData = scanList[mPosition]

		// Tapping a mode only scrolls to it; the mode actually changes when the scroll goes idle.
		mScanTypeAdapter.setOnItemClickListener(object : ScanTypeDataAdapter.OnClickListener {
			override fun itemOnclick(position: Int) {
				mLayoutManager.smoothScrollToPosition(binding!!.rvScanType, RecyclerView.State(), position)
			}

		})

		binding!!.rvScanType.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				super.onScrollStateChanged(recyclerView, newState)
				// Runs once per settle; the centred view from findSnapView gives the adapter
				// position used to index scanList.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.childCount > 0) {
					val snapView = snapHelper.findSnapView(recyclerView.layoutManager)
					val currentPosition = (snapView?.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
					// Switching mode first discards pending photos and hides the thumbnail, so
					// images from one mode never reach another mode's hand-off.
					hideSlidingSmallView()
					mScanTypeData = scanList[currentPosition]

					scanList.forEachIndexed { index, scanData ->
						if (scanData.isChecked) {
							scanList[index].isChecked = false
							mScanTypeAdapter.notifyItemChanged(index)
						}
					}
					scanList[currentPosition].isChecked = true
					mScanTypeAdapter.notifyItemChanged(currentPosition)

					CameraViewHelper.slidingScanView(binding!!, scanList[currentPosition].flag)

					// The subtype list is rebuilt for CERT (certList called with true) or TICKET
					// (false), with its first entry preselected; any other mode leaves certList
					// empty and mCertData null.
					certList.clear()
					if (LabelEnum.CERT == scanList[currentPosition].flag) {
						certList = CameraHelper.certList(this@CameraActivity, true)
						certListDefaultSelected()
						mCertAdapter.setNewInstance(certList)
					} else if (LabelEnum.TICKET == scanList[currentPosition].flag) {
						certList = CameraHelper.certList(this@CameraActivity, false)
						certListDefaultSelected()
						mCertAdapter.setNewInstance(certList)
					} else {
						mCertData = null
					}

				}
			}
		})
	}

	/**
	 * Preselects the first subtype and shows its overlay; certList must be non-empty, or
	 * certList[0] throws. The row is marked checked before setNewInstance, so the adapter draws it
	 * checked.
	 */
	private fun certListDefaultSelected() {
		mCertData = certList[0]
		CameraViewHelper.certTicketView(this@CameraActivity, binding!!, mCertData!!)
		certList[0].isChecked = true
	}

	private fun hideSlidingSmallView() {
		isShowSmallImage(false)
		// Only this screen's own captures are deleted; pictures picked from the album stay.
		photoList.forEach {
			if (it.path.startsWith(FileHelper.SDCARD_CACHE_IMAGE_PATH)) FileUtil.deleteFile(it.path)
		}
		photoList.clear()
	}

	/**
	 * Thumbnail, next button and count appear or disappear together, and the album button does the
	 * opposite. The count text is refreshed from photoList even when hidden.
	 */
	private fun isShowSmallImage(isShow: Boolean) {
		binding?.cameraImage?.visibility = if (isShow) View.VISIBLE else View.GONE
		binding?.ivNext?.visibility = if (isShow) View.VISIBLE else View.GONE
		binding?.tvSize?.visibility = if (isShow) View.VISIBLE else View.GONE
		binding?.tvSize?.text = photoList.size.toString()
		binding?.cameraAlbum?.visibility = if (isShow) View.GONE else View.VISIBLE
	}

	/**
	 * Called after each capture to decide whether the thumbnail stays. Two-picture subtypes show
	 * it without the next button, because the second capture triggers the hand-off. Single-picture
	 * subtypes, FORM and TICKET hide it, because takePhotoActivity hands off at once.
	 */
	private fun takePhotoSmallImage() {
		when (mScanTypeData?.flag) {
			LabelEnum.FORM,
			LabelEnum.TICKET -> {
				isShowSmallImage(false)
			}
			LabelEnum.CHARACTER -> {
				isShowSmallImage(photoList.size > 0)
			}
			LabelEnum.CERT -> {
				when (mCertData?.type) {
					CertEnum.ID_CARD,
					CertEnum.HOUSE_BOOK_BACKGROUND,
					CertEnum.DRIVER_LICENSE2,
					CertEnum.BANK_CARD_ID_CARD,
					-> {
						isShowSmallImage(photoList.size > 0)
						binding?.ivNext?.visibility = View.GONE
					}
					CertEnum.PASSPORT,
					CertEnum.HOUSE_BOOK_HEADS,
					-> {
						isShowSmallImage(photoList.size > 0)
					}
					CertEnum.HOUSE_CERT,
					CertEnum.DRIVER_LICENSE,
					CertEnum.BANK_CARD_ONLY,
					CertEnum.BUSINESS_LICENSE,
					-> {
						isShowSmallImage(false)
					}
					else -> {}
				}
			}
			LabelEnum.MULTIPLE -> {
				isShowSmallImage(photoList.size > 0)
			}
			else -> {

			}
		}
	}

	/**
	 * True for the four subtypes that need two pictures: the same ones that wait for
	 * photoList.size >= 2 and get a picker limit of 2.
	 */
	private fun isCert2Picture(): Boolean {
		return when (mCertData?.type) {
			CertEnum.ID_CARD,
			CertEnum.HOUSE_BOOK_BACKGROUND,
			CertEnum.DRIVER_LICENSE2,
			CertEnum.BANK_CARD_ID_CARD,
			-> true
			else -> false
		}
	}


	/**
	 * Results arrive in the requestMultiplePermissions callback, which either starts the camera or
	 * finishes the screen.
	 */
	private fun openPermissions() {
		requestMultiplePermissions.launch(
			arrayOf(
				CAMERA,
				READ_EXTERNAL_STORAGE,
				WRITE_EXTERNAL_STORAGE,
			)
		)
	}

	/**
	 * CAMERA is checked again before binding, so the preview is never bound without it.
	 */
	private fun startCamera() {
		if (ActivityCompat.checkSelfPermission(this, CAMERA) == PERMISSION_GRANTED) {
			bindCameraUseCases()
		}
	}

	private fun bindCameraUseCases() {
		binding?.viewFinder?.bindToLifecycle(this)
	}


	/**
	 * Three guards come first: a subtype must be chosen in CERT and TICKET modes, and the overlay
	 * description must not be showing. Then the shutter sound plays, a loading dialog opens and
	 * the target path is built as cache path + scanDirName + date() + ".png".
	 */
	private fun takePhoto() {
		if (LabelEnum.CERT == mScanTypeData?.flag && mCertData == null) {
			Toast.makeText(this, "请选择证件类型", Toast.LENGTH_SHORT).show()
			return
		}

		if (LabelEnum.TICKET == mScanTypeData?.flag && mCertData == null) {
			Toast.makeText(this, "请选择票据类型", Toast.LENGTH_SHORT).show()
			return
		}

		if (binding?.includeCert?.ctlDesc?.visibility == View.VISIBLE) {
			Toast.makeText(this, "点击立即制作-再进行拍照", Toast.LENGTH_SHORT).show()
			return
		}

		playSound()
		showLoadingDialog("正在生成中", R.color.white)
		val outputDirPath = CameraHelper.scanDirName(mScanTypeData)
		val timeStamp = CameraHelper.date()
		val fileName = outputDirPath + timeStamp + ".png"

		val url = FileHelper.SDCARD_CACHE_IMAGE_PATH + fileName
		val photoFile = File(url)

		val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

		// The callback runs on cameraExecutor, so list and view updates are posted to the UI
		// thread; on error only the dialog is closed and photoList stays unchanged.
		binding?.viewFinder?.takePicture(outputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
			override fun onError(exc: ImageCaptureException) {
				Log.d(TAG, "Photo capture failed: ${exc.message}")
				hideLoadingDialog()
			}

			override fun onImageSaved(output: ImageCapture.OutputFileResults) {
				Log.d(TAG, "Photo capture succeeded  url= $url")
				runOnUiThread {
					photoList.add(CropData(url, 0f, false, false))
					mCertData?.let {
						// Each successful capture redraws the subtype overlay with false as its
						// last argument.
						CameraViewHelper.edgeCertTicketView(this@CameraActivity, binding!!, it, false)
					}
					takePhotoSmallImage()
					binding?.cameraImage?.let {
						Glide.with(this@CameraActivity).load(photoFile).into(it)
					}
					// takePhotoActivity either hands off or closes the loading dialog, depending
					// on mode, subtype and how many photos are pending.
					takePhotoActivity()
				}
			}

		})
	}


	/**
	 * Picker limit per mode: 1 for FORM and TICKET, 9 for CHARACTER, MULTIPLE, PASSPORT and
	 * HOUSE_BOOK_HEADS, 2 for two-picture subtypes, 1 for other listed subtypes and 0 for anything
	 * unmatched.
	 */
	private fun pictureSize(): Int {
		return when (mScanTypeData?.flag) {
			LabelEnum.FORM ->
				1
			LabelEnum.TICKET ->
				1
			LabelEnum.CHARACTER ->
				9
			LabelEnum.MULTIPLE ->
				9

			LabelEnum.CERT -> {
				when (mCertData?.type) {
					CertEnum.ID_CARD,
					CertEnum.HOUSE_BOOK_BACKGROUND,
					CertEnum.DRIVER_LICENSE2,
					CertEnum.BANK_CARD_ID_CARD,
					-> 2
					CertEnum.PASSPORT,
					CertEnum.HOUSE_BOOK_HEADS,
					-> 9
					CertEnum.HOUSE_CERT,
					CertEnum.DRIVER_LICENSE,
					CertEnum.BANK_CARD_ONLY,
					CertEnum.BUSINESS_LICENSE,
					-> 1
					else -> 0
				}
			}
			else -> 0
		}
	}

	/**
	 * Applies the same guards as takePhoto, then opens a multi-select picker limited to JPEG, PNG,
	 * BMP and WEBP, with pictureSize() as the maximum count.
	 */
	private fun selectedPicture() {
		if (LabelEnum.CERT == mScanTypeData?.flag && mCertData == null) {
			Toast.makeText(this, "请选择证件类型", Toast.LENGTH_SHORT).show()
			return
		}

		if (LabelEnum.TICKET == mScanTypeData?.flag && mCertData == null) {
			Toast.makeText(this, "请选择票据类型", Toast.LENGTH_SHORT).show()
			return
		}

		if (binding?.includeCert?.ctlDesc?.visibility == View.VISIBLE) {
			Toast.makeText(this, "点击立即制作-再进行操作", Toast.LENGTH_SHORT).show()
			return
		}

		val presenter = MyImagePresenter()
		val mimeTypes: MutableSet<MimeType> = HashSet()
		mimeTypes.add(MimeType.JPEG)
		mimeTypes.add(MimeType.PNG)
		mimeTypes.add(MimeType.BMP)
		mimeTypes.add(MimeType.WEBP)
		ImagePicker.withMulti(presenter)
			.setMaxCount(pictureSize())
			.showCamera(false)
			.setColumnCount(3)
			.setSelectMode(1)
			.mimeTypes(mimeTypes)
			.setVideoSinglePick(true)
			.setSinglePickWithAutoComplete(false)
			.setMaxVideoDuration((1000 * 120).toLong())
			.setMinVideoDuration((1000 * 5).toLong())
			.pick(this@CameraActivity, object : OnImagePickCompleteListener2 {
				override fun onPickFailed(error: PickerError) {
				}

				// The picked items replace photoList entirely instead of being added to earlier
				// captures.
				override fun onImagePickComplete(items: ArrayList<ImageItem>) {
					photoList.clear()
					items.forEach {
						photoList.add(CropData(it.path, 0f, false, false))
					}
					albumActivity()
				}
			})
	}


	/**
	 * For two-picture subtypes the thumbnail and next clicks do nothing. Otherwise
	 * takePhotoActivity runs first so that type matches the current mode, then CropActivity is
	 * opened and pending photos are discarded.
	 */
	override fun onClick(v: View) {
		when (v.id) {
			R.id.iv_next,
			R.id.camera_image -> {
				if (!isCert2Picture()) {
					takePhotoActivity()
					intentActivity(type)
					hideSlidingSmallView()
				}
			}
			// Hides both lists and shows the centred title, which is the state stepBack checks to
			// decide between restoring the lists and finishing.
			R.id.btn_make -> {
				binding?.rvScanType?.visibility = View.GONE
				binding?.rvCameraCert?.visibility = View.GONE
				binding?.tvCenterTitle?.visibility = View.VISIBLE

				mCertData?.let {
					CameraViewHelper.edgeCertTicketView(this@CameraActivity, binding!!, it, true)
				}
				if (LabelEnum.CERT == mScanTypeData?.flag) {
					// The title text is set only in CERT mode, from the selected subtype.
					binding?.tvCenterTitle?.setText(CameraHelper.makeCertName(mCertData))
				}
			}

			R.id.camera_capture -> takePhoto()
			R.id.ll_flash -> openFlash()
			R.id.ll_grid -> grid()
			R.id.camera_album -> selectedPicture()
			R.id.camera_back -> backDialog()
		}
	}

	/**
	 * If the centred title is showing, the mode list comes back, plus the subtype list and its
	 * overlay in TICKET or CERT mode; otherwise the screen closes.
	 */
	private fun stepBack() {
		if (binding?.tvCenterTitle?.visibility == View.VISIBLE) {
			binding?.rvScanType?.visibility = View.VISIBLE
			binding?.tvCenterTitle?.visibility = View.GONE

			when (mScanTypeData?.flag) {
				LabelEnum.TICKET,
				LabelEnum.CERT,
				-> {
					binding?.rvCameraCert?.visibility = View.VISIBLE
					mCertData?.let { CameraViewHelper.certTicketView(this@CameraActivity, binding!!, it) }
				}
				else -> {
					binding?.rvCameraCert?.visibility = View.GONE
				}
			}
		} else {
			finish()
		}
	}

	/**
	 * With pending photos, a non-cancelable dialog asks for confirmation; the positive button
	 * discards them before stepping back. With no photos it steps back at once.
	 */
	private fun backDialog() {
		if (photoList.size > 0) {
			AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("退出后，已拍摄的照片将无法恢复。是否放弃已拍摄的照片？")
				.setNegativeButton("取消") { dialogInterface, _ -> dialogInterface.dismiss() }
				.setPositiveButton("放弃") { dialogInterface, _ ->
					hideSlidingSmallView()
					stepBack()
					dialogInterface.dismiss()
				}
				.setCancelable(false)
				.create()
				.show()
		} else {
			stepBack()
		}
	}

	/**
	 * Example: with the torch off, enableTorch(true) turns it on and the "open" icon is set, then
	 * the flag becomes true.
	 */
	private fun openFlash() {
		binding?.viewFinder?.enableTorch(!isOpenFlash)
		binding?.btnFlash?.setBackgroundResource(
			if (isOpenFlash)
				R.mipmap.ic_text_flash_close
			else
				R.mipmap.ic_text_flash_open
		)
		isOpenFlash = !isOpenFlash
	}


	/**
	 * Same old-state pattern as openFlash: a hidden grid gets the "open" icon and becomes visible.
	 */
	private fun grid() {
		binding?.btnGrid?.setBackgroundResource(
			if (gridVisible)
				R.mipmap.ic_text_grid_close
			else
				R.mipmap.ic_text_grid_open
		)
		binding?.includeGrid?.grid?.visibility = if (gridVisible) View.GONE else View.VISIBLE
		gridVisible = !gridVisible
	}


	/**
	 * Created in onCreate and released in onDestroy; playSound relies on this having run.
	 */
	private fun initSound() {
		sound = MediaActionSound()
	}

	private fun playSound() {
		sound.play(MediaActionSound.SHUTTER_CLICK)
	}

	private fun releaseSound() {
		sound.release()
	}

	/**
	 * Back presses go through the same discard confirmation as the back button.
	 */
	override fun onBackPressed() {
		backDialog()
	}

	override fun onDestroy() {
		super.onDestroy()
		// shutdown() stops new tasks from being accepted but lets tasks already submitted finish.
		cameraExecutor.shutdown()
		releaseSound()
	}

	/**
	 * Maps mode and subtype to an OcrType after an album pick. Single-image modes go to
	 * CropActivity, and certificate subtypes go to the splicing screen once enough pictures exist.
	 * Example: ID_CARD with one picked image (1 < 2) launches nothing and leaves photoList as
	 * picked.
	 */
	private fun albumActivity() {
		isAlbumSelected = true
		when (mScanTypeData?.flag) {
			LabelEnum.CHARACTER ->
				run {
					type = OcrType.CHARACTER
					intentActivity(OcrType.CHARACTER)
				}
			LabelEnum.MULTIPLE ->
				run {
					type = OcrType.MULTIPLE
					intentActivity(OcrType.MULTIPLE)
				}
			LabelEnum.TICKET ->
				run {
					when (mCertData?.type) {
						// A ticket subtype that matches none of these keeps the previous value of
						// type.
						CertEnum.VAT -> type = OcrType.VAT
						CertEnum.TRAIN -> type = OcrType.TRAIN
						CertEnum.TAXI -> type = OcrType.TAXI
						CertEnum.AIRPLANE -> type = OcrType.AIRPLANE
						CertEnum.COMMON -> type = OcrType.COMMON
						else -> {}
					}
					intentActivity(type)
				}
			LabelEnum.CERT ->
				run {
					when (mCertData?.type) {
						CertEnum.BANK_CARD_ONLY -> run {
							type = OcrType.BANK_CARD_ONLY
							if (photoList.size >= 1) {
								intentSplicingActivity(type)
							}
						}

						CertEnum.ID_CARD -> run {
							type = OcrType.ID_CARD
							if (photoList.size >= 2) {
								intentSplicingActivity(type)
							}
						}

						CertEnum.PASSPORT -> run {
							type = OcrType.PASSPORT
							intentActivity(OcrType.PASSPORT)
						}

						CertEnum.HOUSE_BOOK_HEADS -> run {
							type = OcrType.HOUSE_BOOK_HEADS
							intentActivity(OcrType.HOUSE_BOOK_HEADS)
						}

						CertEnum.HOUSE_BOOK_BACKGROUND -> run {
							type = OcrType.HOUSE_BOOK_BACKGROUND
							if (photoList.size >= 2) {
								intentSplicingActivity(type)
							}
						}
						CertEnum.DRIVER_LICENSE -> run {
							type = OcrType.DRIVER_LICENSE
							if (photoList.size >= 1) {
								intentSplicingActivity(type)
							}
						}

						CertEnum.DRIVER_LICENSE2 -> run {
							type = OcrType.DRIVER_LICENSE2
							if (photoList.size >= 2) {
								intentSplicingActivity(type)
							}
						}

						CertEnum.BANK_CARD_ID_CARD -> run {
							type = OcrType.BANK_CARD_ID_CARD
							if (photoList.size >= 2) {
								intentSplicingActivity(type)
							}
						}

						CertEnum.HOUSE_CERT -> run {
							type = OcrType.HOUSE_CERT
							if (photoList.size >= 1) {
								intentSplicingActivity(type)
							}
						}

						CertEnum.BUSINESS_LICENSE -> run {
							type = OcrType.BUSINESS_LICENSE
							if (photoList.size >= 1) {
								intentSplicingActivity(type)
							}
						}
						else -> {}
					}
				}
			LabelEnum.FORM -> {
				type = OcrType.FORM
				intentActivity(OcrType.FORM)
			}
			else -> {}
		}
	}

	/**
	 * An empty list gets a toast. CHARACTER, MULTIPLE, PASSPORT and HOUSE_BOOK_HEADS keep
	 * collecting, and the user continues through the thumbnail. Example: the first ID_CARD capture
	 * (size 1) only closes the dialog; the second (size 2) opens the splicing screen.
	 */
	private fun takePhotoActivity() {
		if (photoList.size == 0) {
			hideLoadingDialog()
			Toast.makeText(this, "请先拍照再识别", Toast.LENGTH_SHORT).show()
			return
		}
		// Set here because photoList now holds camera captures.
		isAlbumSelected = false
		when (mScanTypeData?.flag) {
			LabelEnum.CHARACTER ->
				run {
					type = OcrType.CHARACTER
					hideLoadingDialog()
				}

			LabelEnum.MULTIPLE ->
				run {
					type = OcrType.MULTIPLE
					hideLoadingDialog()
				}

			LabelEnum.TICKET ->
				run {
					when (mCertData?.type) {
						CertEnum.VAT -> type = OcrType.VAT
						CertEnum.TRAIN -> type = OcrType.TRAIN
						CertEnum.TAXI -> type = OcrType.TAXI
						CertEnum.AIRPLANE -> type = OcrType.AIRPLANE
						CertEnum.COMMON -> type = OcrType.COMMON
						else -> {}
					}
					intentActivity(type)
				}

			LabelEnum.CERT ->
				run {
					when (mCertData?.type) {
						CertEnum.BANK_CARD_ONLY -> run {
							type = OcrType.BANK_CARD_ONLY
							if (photoList.size >= 1) {
								intentSplicingActivity(type)
							}
						}
						CertEnum.ID_CARD -> run {
							type = OcrType.ID_CARD
							if (photoList.size >= 2) {
								intentSplicingActivity(type)
							} else {
								hideLoadingDialog()
							}
						}

						CertEnum.PASSPORT -> run {
							type = OcrType.PASSPORT
							hideLoadingDialog()
						}

						CertEnum.HOUSE_BOOK_HEADS -> run {
							type = OcrType.HOUSE_BOOK_HEADS
							hideLoadingDialog()
						}

						CertEnum.HOUSE_BOOK_BACKGROUND -> run {
							type = OcrType.HOUSE_BOOK_BACKGROUND
							if (photoList.size >= 2) {
								intentSplicingActivity(type)
							} else {
								hideLoadingDialog()
							}
						}

						CertEnum.DRIVER_LICENSE -> run {
							type = OcrType.DRIVER_LICENSE
							if (photoList.size >= 1) {
								intentSplicingActivity(type)
							}
						}

						CertEnum.DRIVER_LICENSE2 -> run {
							type = OcrType.DRIVER_LICENSE2
							if (photoList.size >= 2) {
								intentSplicingActivity(type)
							} else {
								hideLoadingDialog()
							}
						}

						CertEnum.BANK_CARD_ID_CARD -> run {
							type = OcrType.BANK_CARD_ID_CARD
							if (photoList.size >= 2) {
								intentSplicingActivity(type)
							} else {
								hideLoadingDialog()
							}
						}

						CertEnum.HOUSE_CERT -> run {
							type = OcrType.HOUSE_CERT
							if (photoList.size >= 1) {
								intentSplicingActivity(type)
							}
						}

						CertEnum.BUSINESS_LICENSE -> run {
							type = OcrType.BUSINESS_LICENSE
							if (photoList.size >= 1) {
								intentSplicingActivity(type)
							}
						}
						else -> hideLoadingDialog()
					}
				}
			LabelEnum.FORM -> {
				type = OcrType.FORM
				intentActivity(OcrType.FORM)
			}
			else -> hideLoadingDialog()
		}
	}

	/**
	 * The loading dialog is closed before launching, and photoList is cleared after startActivity,
	 * so the next capture starts a new list; the captured files are not deleted here.
	 */
	private fun intentActivity(type: Int) {
		hideLoadingDialog()
		val intent = Intent(this, CropActivity::class.java)
		intent.putExtra("isAlbumSelected", isAlbumSelected)
		intent.putExtra("ocrType", type)
		intent.putExtra("photoList", photoList as Serializable)
		startActivity(intent)
		photoList.clear()
	}


	/**
	 * Restores the subtype overlay with true as its last argument, empties photoList and hides the
	 * thumbnail. It is shared by the splicing result and the bus event.
	 */
	private fun updateCertSplicingView() {
		mCertData?.let {
			CameraViewHelper.edgeCertTicketView(this@CameraActivity, binding!!, it, true)
		}
		photoList.clear()
		isShowSmallImage(false)
	}

	/**
	 * observe(this) ties the subscription to this activity's lifecycle, and any payload on
	 * "EVENT_CAMERA_STATUS" triggers the reset.
	 */
	private fun receiveCerSplicingEvent() {
		LiveEventBus.get<Any>("EVENT_CAMERA_STATUS")
			.observe(this) {
				updateCertSplicingView()
			}
	}

	/**
	 * Launched through splicingForActivity so that a RESULT_OK can reset this screen; like
	 * intentActivity, it clears photoList after launching.
	 */
	private fun intentSplicingActivity(type: Int) {
		hideLoadingDialog()
		val intent = Intent(this, SplicingCertActivity::class.java)
		intent.putExtra("isAlbumSelected", isAlbumSelected)
		intent.putExtra("ocrType", type)
		intent.putExtra("photoList", photoList as Serializable)

		splicingForActivity.launch(intent)
		photoList.clear()
	}
}

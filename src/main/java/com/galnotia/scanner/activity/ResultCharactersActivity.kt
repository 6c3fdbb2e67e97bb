/*
 * Shows captured photos in a `ViewPager2` with the text recognised from them in an editable field.
 * `onCreate` reads photo paths from the `photoList` extra and fills the pager. `postCharacter`
 * then sends every path in one `NetUtils` request while the loading view is shown. A successful
 * response is kept in `resultList`, and each result's text is written to a txt file. The text
 * whose name appears in the current photo's path is displayed. The page callback and the network
 * callback share `mPosition` and `resultList` to pick that text. Buttons copy, share or retry the
 * recognition, or toggle the pager.
 */
package com.galnotia.scanner.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import com.galnotia.scanner.BaseActivity
import com.galnotia.scanner.R
import com.galnotia.scanner.activity.camera.CameraHelper
import com.galnotia.scanner.activity.camera.ScanPhotoView
import com.galnotia.scanner.adapter.ResultPhotoAdapter
import com.galnotia.scanner.common.BitmapUtil
import com.galnotia.scanner.common.file.FileHelper
import com.galnotia.scanner.common.file.FileUtil
import com.galnotia.scanner.databinding.ActivityResultCharactersBinding
import com.galnotia.scanner.dialog.LoginDialog
import com.galnotia.scanner.model.CharacterData
import com.galnotia.scanner.net.BaseCallback
import com.galnotia.scanner.net.NetUtils
import com.galnotia.scanner.common.StatusBarCompat

@Suppress("DEPRECATION", "RedundantOverride", "NAME_SHADOWING")
class ResultCharactersActivity : BaseActivity(), View.OnClickListener {

    private var binding: ActivityResultCharactersBinding? = null
    private val mAdapter by lazy { ResultPhotoAdapter() }
    /**
     * Photo paths indexed like pager pages; they serve both as adapter data and as the request
     * payload.
     */
    private var tempImageList = arrayListOf<String>()
    /**
     * Page index last reported by scrolling; it starts at 0, so the first response is matched
     * against the first photo.
     */
    private var mPosition: Int = 0
    /**
     * Null until a successful response, so scroll lookups do nothing before then.
     */
    private var resultList: List<CharacterData.ListDTO>? = null
    /**
     * True while the pager is hidden.
     */
    private var isExpand = false

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarCompat.compat(this, R.color.transparent)
        super.onCreate(savedInstanceState)
        binding = ActivityResultCharactersBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        setTitleBarTop(binding!!.ctlTitle)
        // The caller must supply a `photoList` extra; if it is missing, this cast throws.
        tempImageList = intent.getStringArrayListExtra("photoList") as ArrayList<String>

        binding?.btnBack?.setOnClickListener(this)
        binding?.btnExpand?.setOnClickListener(this)
        binding?.tvCopy?.setOnClickListener(this)
        binding?.tvOutput?.setOnClickListener(this)
        binding?.tvTry?.setOnClickListener(this)

        // The pager and the cancel listener are set up before the request starts, so a response
        // finds the adapter ready and cancelling can close the screen.
        loadData()
        cancelLoading()
        postCharacter()
    }

    private fun loadData() {
        binding!!.apply {
            viewPager2.adapter = mAdapter
            mAdapter.addData(tempImageList)
            // With three photos the title starts as `1/3`.
            tvTitle.text = "1/" + tempImageList.size
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // This fires repeatedly during a swipe, so the title and the text follow the page
                // currently reported as first visible.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    mPosition = position
                    tvTitle.text = (position + 1).toString() + "/" + tempImageList.size
                    // A match is a substring test of the photo path against the result name; if
                    // several results match, the last one's text wins, and if none match, the
                    // field keeps its old text.
                    resultList?.forEachIndexed { i, it ->
                        if (tempImageList[mPosition].contains(it.data.name)) {
                            binding?.etContent?.setText(Editable.Factory.getInstance().newEditable(it.data.text))
                        }
                    }
                }
            })
        }
    }

    private fun isShowLoading(isVisible: Boolean) {
        binding?.loading?.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            // The animation is started only when showing; hiding just sets the view to GONE.
            if (isVisible) startAnim()
        }
    }

    private fun cancelLoading() {
        // Cancelling the loading view closes the whole activity.
        binding?.loading?.setOnCancelListener(object : ScanPhotoView.OnClickListener {
            override fun cancel() {
                finish()
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.btn_expand -> {
                // The first tap hides the pager, and the next tap shows it again.
                isExpand = !isExpand
                binding?.viewPager2?.visibility = if (isExpand) View.GONE else View.VISIBLE
            }

            R.id.tv_copy -> {
                val content = binding?.etContent?.text.toString()
                // Empty text copies nothing and shows no toast.
                if (content.isEmpty()) return
                val cm: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val mClipData = ClipData.newPlainText("Label", content)
                // 将ClipData内容放到系统剪贴板里
                cm.setPrimaryClip(mClipData)
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
            }

            R.id.tv_output -> {
                val content = binding?.etContent?.text.toString()
                if (content.isEmpty()) return
                BitmapUtil.textShare(this, content)
            }

            // Retrying resends every photo, replaces `resultList` and writes the txt files again.
            R.id.tv_try -> postCharacter()
        }
    }

    private fun postCharacter() {
        isShowLoading(true)
        NetUtils.getInstance().characterResult(tempImageList, object : BaseCallback<CharacterData>() {
            override fun onSuccess(data: CharacterData?) {
                // An empty list still takes this branch, so nothing is displayed and only the
                // loading view is hidden.
                data?.list?.let { it ->
                    resultList = it
                    it.forEachIndexed { i, it ->
                        if (tempImageList[mPosition].contains(it.data.name)) {
                            binding?.etContent?.setText(Editable.Factory.getInstance().newEditable(it.data.text))
                        }
                        //保存txt文件
                        val time = CameraHelper.date() + i
                        FileUtil.writeTxtToFile(it.data.text, FileHelper.FILE_PATH, "$time.txt")
                    }
                } ?: kotlin.run {
                    Toast.makeText(this@ResultCharactersActivity, "未识别出结果，请重新拍照识别", Toast.LENGTH_SHORT).show()
                    finish()
                }
                isShowLoading(false)
            }

            override fun onFailed(code: Int, msg: String) {
                // On failure the loading view is hidden and a `LoginDialog` receives the server
                // message and code.
                isShowLoading(false)
                LoginDialog(this@ResultCharactersActivity, msg, code)
            }
        })
    }

}

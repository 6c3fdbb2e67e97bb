/*
 * Shows the captured photos in a pager, sends them for ticket recognition and lists the returned
 * name/value pairs. onCreate reads isCommon and photoList from the intent, wires the adapters and
 * click handlers, then calls postTicket at once; the retry button calls postTicket again with the
 * same inputs. A successful response fills the ticket adapter and rebuilds resultContent, which
 * the copy and share buttons read, and also writes text files. A response with no usable list
 * shows a toast and closes the screen, as does cancelling the loading view.
 */
package com.galnotia.scanner.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnotia.scanner.BaseActivity
import com.galnotia.scanner.R
import com.galnotia.scanner.activity.camera.CameraHelper
import com.galnotia.scanner.activity.camera.ScanPhotoView
import com.galnotia.scanner.adapter.ResultPhotoAdapter
import com.galnotia.scanner.adapter.TicketAdapter
import com.galnotia.scanner.common.BitmapUtil
import com.galnotia.scanner.common.file.FileHelper
import com.galnotia.scanner.common.file.FileUtil
import com.galnotia.scanner.databinding.ActivityResultTicketBinding
import com.galnotia.scanner.dialog.LoginDialog
import com.galnotia.scanner.model.TicketData
import com.galnotia.scanner.net.BaseCallback
import com.galnotia.scanner.net.NetUtils
import com.galnotia.scanner.common.StatusBarCompat

/**
 * desc: 票据识别结果
 */
class ResultTicketActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityResultTicketBinding
    /**
     * Passed unchanged as the first argument of every ticketVatResult request.
     */
    private var isCommon = false
    /**
     * Toggled by btn_expand; true hides the photo pager so the result list has more room.
     */
    private var isExpand = false
    private val mAdapter by lazy { ResultPhotoAdapter() }
    /**
     * Photo paths from the intent, shown in the pager and sent again with each retry.
     */
    private var tempImageList = mutableListOf<String>()
    private val mLayoutManager by lazy { LinearLayoutManager(this) }
    private val mTicketAdapter by lazy { TicketAdapter() }

    /** 纯文本 */
    private var resultContent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarCompat.compat(this, R.color.transparent)
        super.onCreate(savedInstanceState)
        binding = ActivityResultTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleBarTop(binding.ctlTitle)

        isCommon = intent.getBooleanExtra("isCommon", false)
        // Read only here, so a retry always resends the same photos.
        tempImageList = intent.getStringArrayListExtra("photoList") as ArrayList<String>

        binding.rvContent.layoutManager = mLayoutManager
        binding.rvContent.adapter = mTicketAdapter
        binding.viewPager2.adapter = mAdapter
        mAdapter.addData(tempImageList)

        binding.btnBack.setOnClickListener(this)
        binding.btnExpand.setOnClickListener(this)
        binding.tvCopy.setOnClickListener(this)
        binding.tvOutput.setOnClickListener(this)
        binding.tvTry.setOnClickListener(this)

        // Cancelling the loading view finishes the activity, which abandons the request in
        // progress.
        cancelLoading()

        postTicket()
    }

    /**
     * The animation is started only when the view is shown; hiding just sets it to GONE.
     */
    private fun isShowLoading(isVisible: Boolean) {
        binding.loading.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                startAnim()
            }
        }
    }

    private fun cancelLoading() {
        binding.loading.setOnCancelListener(object : ScanPhotoView.OnClickListener {
            override fun cancel() {
                finish()
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.btn_expand -> {
                isExpand = !isExpand
                binding.viewPager2.visibility = if (isExpand) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            R.id.tv_copy -> {
                // Copy and share do nothing until a successful response has set resultContent.
                if (resultContent.isEmpty()) {
                    return
                }
                //获取剪贴板管理器：
                val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // 创建普通字符型ClipData
                val mClipData = ClipData.newPlainText("Label", resultContent)
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData)
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
            }
            R.id.tv_output -> {
                if (resultContent.isEmpty()) {
                    return
                }
                BitmapUtil.textShare(this, resultContent)
            }
            R.id.tv_try -> {
                // A retry replaces the adapter data on success, and resultContent is rebuilt from
                // an empty string.
                postTicket()
            }
        }
    }

    private fun postTicket() {
        // Both callbacks hide the loading view again.
        isShowLoading(true)
        NetUtils.getInstance().ticketVatResult(isCommon, tempImageList,
            object : BaseCallback<TicketData>() {
                override fun onSuccess(data: TicketData?) {

                    // Only the first entry of the outer list is read; a null anywhere along the
                    // chain, or an empty outer list, reaches the no-result branch.
                    val list = data?.list?.firstOrNull()?.data?.list

                    if (list != null) {
                        val resultList = list as MutableList<TicketData.ListDTO.DataDTO.List2Data>
                        mTicketAdapter.setNewInstance(resultList)
                        // Cleared first so a retry does not append to the previous result.
                        resultContent = ""

                        // Each item adds a line of the form "name    value \n"; for items A=1 and
                        // B=2 the text becomes "A    1 \n" and then "A    1 \nB    2 \n".
                        resultList.forEachIndexed { index, item ->
                            resultContent += item.name + "    " + item.value + " \n"

                            // The file name is CameraHelper.date() followed by the index. Each
                            // item therefore writes its own .txt file in FileHelper.FILE_PATH
                            // holding the text built up to that item, and the last file holds
                            // every line.
                            val name = CameraHelper.date() + index
                            FileUtil.writeTxtToFile(
                                resultContent, FileHelper.FILE_PATH, "$name" + ".txt"
                            )
                        }
                    } else {
                        Toast.makeText(
                            this@ResultTicketActivity, "未识别出结果，请重新拍照识别", Toast.LENGTH_SHORT
                        ).show()
                        // Without a result there is nothing to show, so the screen closes after
                        // the toast.
                        finish()
                    }
                    isShowLoading(false)
                }

                override fun onFailed(code: Int, msg: String?) {
                    isShowLoading(false)
                    // The server message and code are handed to LoginDialog; this callback itself
                    // does not finish the activity.
                    LoginDialog(this@ResultTicketActivity, msg, code)
                }
            })
    }

}

/*
 * Shows the result of table recognition for photos taken earlier. onCreate reads the photo path
 * list from the intent and calls postForm, which sends it through NetUtils.formResult. On success,
 * downloadForm saves the first result file under FileHelper.FILE_PATH with PRDownloader, and
 * loadWebView then shows ApiConst.OFFICE_URL plus that url in the WebView. The title text and
 * localFilePath both hold the current file name, which renameDialog and Share read, so both depend
 * on a finished download. Main-frame load errors replace the page with StateLayout's network
 * state, whose retry reloads mUrl, and leaving the screen clears the WebView's cache, history,
 * form data and session cookies.
 */
package com.galnotia.scanner.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast

import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.galnotia.scanner.BaseActivity
import com.galnotia.scanner.R
import com.galnotia.scanner.activity.camera.ScanPhotoView
import com.galnotia.scanner.activity.document.DocManagerActivity
import com.galnotia.scanner.common.OpenFileUtil
import com.galnotia.scanner.common.file.FileHelper
import com.galnotia.scanner.common.file.FileUtil
import com.galnotia.scanner.config.ApiConst
import com.galnotia.scanner.databinding.ActivityResultFormBinding
import com.galnotia.scanner.dialog.LoginDialog
import com.galnotia.scanner.h5.JSCall
import com.galnotia.scanner.model.FormData
import com.galnotia.scanner.net.BaseCallback
import com.galnotia.scanner.net.NetUtils
import com.galnotia.scanner.webview.SMWebView
import com.galnotia.scanner.webview.SMWebViewClient
import com.galnotia.scanner.widget.ClearableEditText
import com.galnotia.scanner.widget.LabelsView
import com.galnotia.scanner.widget.StateLayout

import java.text.SimpleDateFormat
import java.util.Date

import com.galnotia.scanner.common.StatusBarCompat

class ResultFormActivity : BaseActivity(), View.OnClickListener, JSCall.JSCallListener {
    private lateinit var webView: SMWebView
    private var mUrl: String? = null
    private var webChrome: WebChromeClient? = null
    private var resultUrl: String? = null
    private var localFilePath: String? = null
    private var tempImageList: List<String> = ArrayList()
    /**
     * Runs the base error handling first, then passes each error to exceptionPageError, which
     * reacts only to main-frame requests.
     */
    private val client: SMWebViewClient = object : SMWebViewClient(this@ResultFormActivity) {
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            exceptionPageError(view, request)
        }
    }
    lateinit var mStateLayout: StateLayout
    private var binding: ActivityResultFormBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarCompat.compat(this, R.color.transparent)
        super.onCreate(savedInstanceState)
        binding = ActivityResultFormBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding?.let { setTitleBarTop(it.ctlTitle) }
        webView = binding?.wbView!!
        mStateLayout = binding?.stateLayout!!
        // The !! throws if the launching intent carries no "photoList" extra, so callers must
        // always supply it.
        tempImageList = intent.getStringArrayListExtra("photoList")!!
        binding!!.btnBack.setOnClickListener(this)
        binding!!.tvTitle.setOnClickListener(this)
        binding!!.tvRename.setOnClickListener(this)
        binding!!.tvShare.setOnClickListener(this)
        binding!!.tvComplete.setOnClickListener(this)
        // Registered before postForm shows the loading view, so cancelling it closes the screen at
        // any point during the upload or the download.
        cancelLoading()
        postForm()
    }


    /**
     * Hiding only sets the view to GONE; the animation is started only on the way to visible.
     */
    private fun isShowLoading(isVisible: Boolean) {
        binding?.loading?.let {
            it.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                it.startAnim()
            }
        }

    }

    private fun cancelLoading() {
        binding?.loading?.setOnCancelListener(object : ScanPhotoView.OnClickListener {
            override fun cancel() {
                finish()
            }

        })

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.tv_complete -> {
                val intent = Intent(this, DocManagerActivity::class.java)
                startActivity(intent)
                finish()
            }

            R.id.tv_rename -> renameDialog()
            // localFilePath is set only by downloadForm and renameDialog, so Share does nothing
            // before a result exists.
            R.id.tv_share -> {
                if (!localFilePath.isNullOrEmpty()) {
                    OpenFileUtil.sendFile(this, localFilePath)
                }
            }
        }
    }


    private fun postForm() {
        isShowLoading(true)
        NetUtils.getInstance().formResult(tempImageList, object : BaseCallback<FormData>() {
            // With data, the loading view stays up until the download finishes or fails; null data
            // shows a toast asking for a new photo and closes the screen.
            override fun onSuccess(data: FormData?) {
                if (data != null) {
                    binding?.ctlBottom?.visibility = View.VISIBLE
                    downloadForm(data)
                } else {
                    binding?.ctlBottom?.visibility = View.GONE
                    Toast.makeText(
                        this@ResultFormActivity,
                        "未识别出结果，请重新拍照识别",
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }

            }

            // Hides the loading view and the bottom bar, then hands the server message and code to
            // LoginDialog.
            override fun onFailed(code: Int, msg: String?) {
                isShowLoading(false)
                binding?.ctlBottom?.visibility = View.GONE
                LoginDialog(this@ResultFormActivity, msg, code)
            }

        })
    }

    /**
     * Returns the text after the last slash, e.g. "files/2/table.xls" gives "table.xls"; with no
     * slash, lastIndexOf is -1, so the whole name comes back.
     */
    fun getFileName(name: String): String {
        return if (!TextUtils.isEmpty(name)) {
            name.substring(name.lastIndexOf("/") + 1)
        } else {
            ""
        }

    }

    private fun downloadForm(data: FormData?) {
        // Only the first result entry is used; an empty or null list or a null url leaves url and
        // fileName null, and the download then fails through onError.
        val url = data?.list?.firstOrNull()?.data?.url
        val fileName = url?.let { getFileName(it) }
        resultUrl = url
        // Set before the download ends; a failed download hides Share and Rename again.
        localFilePath = FileHelper.FILE_PATH + fileName
        PRDownloader.download(url, FileHelper.FILE_PATH, fileName)
            .build().setOnStartOrResumeListener {

            }
            .setOnProgressListener { progress ->

            }.start(object : OnDownloadListener {
                // Shows fileName as the title; renameDialog later treats that title as the name of
                // the file on disk under FILE_PATH.
                override fun onDownloadComplete() {
                    Toast.makeText(
                        this@ResultFormActivity,
                        "表格识别成功",
                        Toast.LENGTH_SHORT
                    ).show()
                    isShowLoading(false)
                    binding?.tvTitle?.text = fileName
                    // Kept in mUrl so the retry handler in receiverExceptionError can reload the
                    // same page.
                    mUrl = ApiConst.OFFICE_URL + url
                    mUrl?.let {
                        loadWebView(it)
                    }


                }

                // On download error there is no file: Share and Rename are hidden and the user told.
                override fun onError(error: com.downloader.Error?) {
                    isShowLoading(false)
                    binding?.ctlBottom?.visibility = View.GONE
                    Toast.makeText(this@ResultFormActivity, "表格下载失败", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * The positive button adds ".xls" to the field text, renames FILE_PATH plus the current title
     * to the new name, then updates localFilePath and the title. For example, title "a.xls" and
     * field "q1" rename the file to "q1.xls"; an empty field gives ".xls".
     */
    private fun renameDialog() {
        val layoutInflater = LayoutInflater.from(this)
        var etContent: ClearableEditText? = null
        val view: View = layoutInflater.inflate(R.layout.dialog_rename_file, null)
        val dialog = AlertDialog.Builder(this)
            .setMessage("重命名")
            .setView(view)
            .setNegativeButton("取消") { di, which ->
                di.dismiss()
            }
            .setPositiveButton("完成") { di, which ->
                di.dismiss()
                val newName = etContent?.text.toString() + ".xls"
                FileUtil.rename(FileHelper.FILE_PATH + (binding?.tvTitle?.text), newName)
                localFilePath = FileHelper.FILE_PATH + newName
                binding?.tvTitle?.text = newName
                Toast.makeText(this, "文件已重命名", Toast.LENGTH_SHORT).show()
            }.setCancelable(false)//默认true,false表示设置该对话框不可以点其他位置让其消失的。
            .create()
        dialog.show()
        // Looked up only after show(), since the dialog's views exist only once it is created; the
        // positive-button lambda reads etContent later, at click time.
        etContent = dialog.findViewById(R.id.et_content)
        val label = dialog.findViewById<LabelsView>(R.id.lv_label)
        val titleName = binding?.tvTitle?.text
        // The name is the title without its extension; a title without one is taken whole.
        val name = titleName.toString().substringBeforeLast(".")
        etContent!!.setText(
            Editable.Factory.getInstance().newEditable(name)
        )


        // Builds date chips from the current time in several formats; tapping a chip replaces the
        // field text with that chip's text.
        val stringList: ArrayList<String> = ArrayList()
        stringList.add(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
        stringList.add(SimpleDateFormat("yyyy").format(Date()))
        stringList.add(SimpleDateFormat("MM月").format(Date()))
        stringList.add(SimpleDateFormat("HH:mm").format(Date()))
        stringList.add(SimpleDateFormat("yyyy-MM-dd").format(Date()))
        stringList.add(SimpleDateFormat("yyyyMMdd").format(Date()))
        stringList.add(SimpleDateFormat("yyyy年MM月dd日").format(Date()))
        label.setLabels(stringList)
        label.setOnLabelClickListener { label, data, position ->
            etContent!!.setText(
                Editable.Factory.getInstance().newEditable(data.toString())
            )
        }
    }


    override fun share(json: String?) {

    }

    /**
     * Settings, the JS bridge and the chrome client are all set up before loadUrl; JSCall is
     * exposed to the page's scripts under the name "android", with this activity as its listener.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebView(url: String) {
        showLoadingDialog()

        val webSetting = webView.settings
        webSetting.javaScriptEnabled = true //允许使用js
        webSetting.defaultTextEncodingName = "utf-8"//设置编码格式
        webSetting.setSupportZoom(true)
        webSetting.domStorageEnabled = true

        webSetting.builtInZoomControls = true

        webSetting.useWideViewPort = true

        webSetting.loadsImagesAutomatically = true
        webSetting.allowFileAccess = true
        webSetting.loadWithOverviewMode = true
        webSetting.blockNetworkImage = false
        // 网页初始缩放比例
        webView.setInitialScale(200)


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking them all.
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        }

        /*
         * 用于设置webview的滚动条的样式
         * SCROLLBARS_INSIDE_OVERLAY  覆盖,不占用空间
         */
        webView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY


        val call = JSCall(this)
        call.setListener(this)
        //设置js调用
        webView.addJavascriptInterface(call, "android")

        //设置WebChromeClient类
        webChrome = WebChromeClient()
        webView.webChromeClient = webChrome

        webView.loadUrl(url)
        webView.setWebViewClient(client)


    }


    /**
     * Back first steps through the WebView's page history and leaves the activity only when no
     * earlier page remains.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack() //返回上一页面
        } else {
            super.onBackPressed() //退出Activity
        }
    }

    private fun clearCache() {
        webView.clearCache(true)
        webView.clearHistory()
        webView.clearFormData()

        val cookieManager = CookieManager.getInstance()
        //清除sessionCookie
        cookieManager.removeSessionCookies(null)
    }

    /**
     * webView is lateinit and assigned in onCreate, so clearCache expects onCreate to have run.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearCache()
    }

    //view层中通知这里加载异常页面
    private fun receiverExceptionError(view: WebView) {
        mStateLayout.showNetwork()
        mStateLayout.setOnRetryListener {
            showLoadingDialog()
            //清除了本地缓存
            view.clearCache(true)
            //清除历史记录
            view.clearHistory()
            mUrl?.let {
                webView.loadUrl(it)
            }
        }

    }

    /**
     * Plain substring checks on the page title, e.g. "HTTP 500" or any title containing "Error"
     * counts as a failed load, along with the two localized not-found and cannot-open texts.
     */
    private fun isLoadError(title: String): Boolean {
        return if (title.contains("404") || title.contains("500") || title.contains("Error") ||
            title.contains(getString(R.string.web_cannot_find_page)) ||
            title.contains(getString(R.string.web_cannot_open_page))
        ) {
            true
        } else {
            false
        }

    }

    //接受异常标题
    private fun exceptionPageReceivedTitle(view: WebView, title: String) {
        // Only below API 23, where WebView does not deliver the request-based onReceivedError, so
        // the page title is the only signal of a failed load.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && isLoadError(title)
        ) {
            view.loadUrl("about:blank")
            view.removeAllViews()
            //加载内置异常页面
            receiverExceptionError(view)
        }

    }


    //主框架加载出错时显示内置异常页面
    internal fun exceptionPageError(view: WebView, request: WebResourceRequest) {
        // Errors for subresources such as images are ignored; loading about:blank drops the broken
        // page before the state layout covers it.
        if (request.isForMainFrame) {
            view.loadUrl("about:blank")
            view.removeAllViews()
            //加载内置异常页面
            receiverExceptionError(view)
        }

    }


}

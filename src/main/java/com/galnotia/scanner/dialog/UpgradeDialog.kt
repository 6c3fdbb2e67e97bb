/*
 * Asks the server for a newer app version when constructed and, if the answer carries a non-empty
 * URL, shows an upgrade prompt. Control runs checkVersion, then showDialog, then downLoadApk on
 * confirm, then installApp once the APK is ready. The view fields set in showDialog are shared
 * with the download callbacks, which drive the progress bar and restore the confirm button on
 * failure. A failed version request is ignored, and no dialog appears.
 */
package com.galnotia.scanner.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.galnotia.scanner.BaseApplication
import com.galnotia.scanner.R
import com.galnotia.scanner.common.AppUtil
import com.galnotia.scanner.common.file.FileHelper
import com.galnotia.scanner.common.file.FileUtil
import com.galnotia.scanner.model.UpgradeData
import com.galnotia.scanner.net.BaseCallback
import com.galnotia.scanner.net.NetUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UpgradeDialog(private val context: Context) {
    /**
     * Kept as a field so a later showDialog call while it is visible returns instead of stacking a
     * second dialog.
     */
    var dialog: Dialog? = null
    var logo: ShapeableImageView? = null
    var title: TextView? = null
    var desc: TextView? = null
    var linearProgress: LinearProgressIndicator? = null
    var cancel: ImageView? = null
    var confirm: MaterialButton? = null

    init {
        checkVersion()
    }

    private fun checkVersion() {
        NetUtils.getInstance().upgrade(AppUtil.getVersionCode(), object : BaseCallback<UpgradeData?>() {
            override fun onSuccess(data: UpgradeData?) {
                if (data?.url?.isNotEmpty() == true) showDialog(data)
            }

            override fun onFailed(code: Int, msg: String?) {}
        })
    }

    @SuppressLint("SetTextI18n")
    private fun showDialog(data: UpgradeData?) {
        if (dialog != null) {
            if (dialog!!.isShowing) return
        }
        dialog = Dialog(context, R.style.Dialog)
        val inflater = LayoutInflater.from(context)
        val viewLayout = inflater.inflate(R.layout.dialog_upgrade, null)
        if (dialog != null) dialog!!.setContentView(viewLayout)
        if (dialog?.window == null) return
        val dialogWindow: Window = dialog!!.window!!
        dialogWindow.setGravity(Gravity.CENTER)
        val decorView = dialogWindow.decorView
        decorView.setPadding(0, 0, 0, 0)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        logo = viewLayout.findViewById(R.id.tv_upgrade_icon)
        title = viewLayout.findViewById(R.id.tv_version_info)
        desc = viewLayout.findViewById(R.id.tv_upgrade_info)
        linearProgress = viewLayout.findViewById(R.id.progress)
        cancel = viewLayout.findViewById(R.id.iv_cancel)
        confirm = viewLayout.findViewById(R.id.btn_confirm)
        title?.text = data?.title
        desc?.text = data?.desc
        val md5: String = data?.md5 ?: ""
        // Forced only when force equals 0; a null response is never forced. A forced dialog hides
        // the close icon and cannot be dismissed by back or an outside touch.
        val isForce: Boolean = if (data == null) false else data.force == 0
        if (isForce) cancel?.visibility = View.GONE else cancel?.visibility = View.VISIBLE
        confirm?.setOnClickListener(View.OnClickListener {
            linearProgress?.visibility = View.VISIBLE
            confirm?.visibility = View.GONE
            // The current dialog is handed to the download so its callbacks can dismiss it once
            // the APK is ready to install.
            data?.url?.let { it1 -> downLoadApk(context, it1, md5, dialog!!) }
        })
        cancel?.setOnClickListener {
            dialog?.dismiss()
        }
        if (dialog != null) {
            dialog!!.setCancelable(!isForce)
        }
        dialog?.setCanceledOnTouchOutside(!isForce)
        dialog?.show()
    }

    /**
     * 下载apk
     */
    private fun downLoadApk(context: Context, url: String, md5: String?, dialog: Dialog) {
        // The name is a 14-digit local timestamp followed by scanner.apk, so each download attempt
        // writes a new file rather than overwriting an earlier one.
        val fileName = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
            .format(Date()) + "scanner.apk"
        // If a file already at this path matches the expected hash, it is installed directly and
        // no download starts.
        if (checkApkMD5(FileHelper.DOWNLOAD_PATH + fileName, md5)) {
            dialog.dismiss()
            installApp(context, FileHelper.DOWNLOAD_PATH + fileName)
            return
        }
        PRDownloader.download(url, FileHelper.DOWNLOAD_PATH, fileName)
            .build()
            .setOnStartOrResumeListener {}
            .setOnProgressListener {
                Log.d("TAG", "999999 P =  " + ((it.currentBytes * 100) / it.totalBytes).toInt())
                // Percent is computed on Long values before toInt, so 512 of 2048 bytes gives
                // 51200 / 2048 = 25.
                if (linearProgress != null) linearProgress?.progress = ((it.currentBytes * 100) / it.totalBytes).toInt()
            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    val apkPath = FileHelper.DOWNLOAD_PATH + fileName
                    // The hash is checked only when one was supplied, so an empty md5 installs the
                    // file unchecked. On a mismatch the file is deleted, leaving no bad APK
                    // behind.
                    if (!md5.isNullOrEmpty() && !checkApkMD5(apkPath, md5)) {
                        File(apkPath).delete()
                        showRetry()
                        return
                    }
                    dialog.dismiss()
                    installApp(context, apkPath)
                }

                override fun onError(error: Error) {
                    showRetry()
                }

                // Resets the UI for another attempt. It hides the progress bar and shows the
                // confirm button again, and a new tap calls downLoadApk with a fresh file name.
                private fun showRetry() {
                    linearProgress?.visibility = View.GONE
                    confirm?.visibility = View.VISIBLE
                    confirm?.text = "重新更新"
                    Toast.makeText(context, "更新失败，请重新更新", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * 安装apk
     */
    fun installApp(context: Context, apkPath: String) {
        val packageName: String = BaseApplication.mContext.getPackageName() //你自己的包名
        // getUriForFile looks up a provider by this authority, the package name plus
        // ".FileProvider".
        val authority = "$packageName.FileProvider"
        val file = File(apkPath)
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT>=  Build.VERSION_CODES.N) {
            val apkUri = FileProvider.getUriForFile(context, authority, file)
            // NEW_TASK is needed because the context may not be an Activity, and starting an
            // activity from a non-Activity context requires it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri = Uri.fromFile(file)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        }
        context.startActivity(intent)
    }

    /**
     * True only when the file exists and its MD5 matches the expected value. Case is ignored, so
     * an uppercase and a lowercase hex digest compare equal.
     */
    private fun checkApkMD5(filePath: String, md5: String?): Boolean {
        return if (FileUtil.isFileExists(filePath)) {
            val fileMD5 = FileUtil.getFileMD5(filePath)
            fileMD5.equals(md5, ignoreCase = true)
        } else {
            false
        }
    }
}

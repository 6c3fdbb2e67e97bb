/*
 * Shows an image read from the path in the launching intent, titled with the folder name also
 * passed in, and lets the user share it, rename its folder or leave the screen. onCreate stores
 * both extras in mFilePath and mFileDirName and routes four views to onClick. A successful rename
 * in the dialog updates both fields, so a later share uses the moved path. Both exits post an
 * event on the bus before opening the next activity and finishing this one.
 */
package com.galnotia.scanner.activity.camera

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.jeremyliao.liveeventbus.LiveEventBus
import com.galnotia.scanner.BaseActivity
import com.galnotia.scanner.R
import com.galnotia.scanner.activity.MainActivityKt
import com.galnotia.scanner.activity.document.DocManagerActivity
import com.galnotia.scanner.common.BitmapUtil
import com.galnotia.scanner.common.file.FileHelper
import com.galnotia.scanner.common.file.FileUtil
import com.galnotia.scanner.databinding.ActivitySplicingShareBinding
import com.galnotia.scanner.widget.ClearableEditText
import com.galnotia.scanner.widget.LabelsView

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import com.galnotia.scanner.common.StatusBarCompat

class SplicingShareActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays null until onCreate inflates the layout; the safe calls after that line only guard
     * against that.
     */
    private var binding: ActivitySplicingShareBinding? = null
    private lateinit var mFilePath: String
    private lateinit var mFileDirName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarCompat.compat(this, R.color.transparent)
        super.onCreate(savedInstanceState)
        binding = ActivitySplicingShareBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding?.let { setTitleBarTop(it.ctlTitle) }

        // The string template turns a missing extra into the text "null", never a Kotlin null, so
        // lateinit is always satisfied here.
        mFilePath = "${intent.getStringExtra("filePath")}"
        mFileDirName = "${intent.getStringExtra("fileDirName")}"

        val bmp = BitmapUtil.setBitmap(mFilePath, false)
        binding?.apply {
            tvTitle.text = mFileDirName
            ivImage.setImageBitmap(bmp)
        }
        binding?.apply {
            btnHome.setOnClickListener(this@SplicingShareActivity)
            tvComplete.setOnClickListener(this@SplicingShareActivity)
            btnShare.setOnClickListener(this@SplicingShareActivity)
            tvTitle.setOnClickListener(this@SplicingShareActivity)
        }
    }

    /**
     * Only these four ids are wired in onCreate; any other view id falls through the when and does
     * nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_share -> {
                share()
            }
            R.id.tv_title -> {
                renameDialog()
            }
            // Both exit branches post the camera event before starting the next screen and then
            // finish, so this screen is removed from the back stack.
            R.id.tv_complete -> {
                liveEventBus()
                startActivity(Intent(this, DocManagerActivity::class.java))
                finish()
            }
            R.id.btn_home -> {
                liveEventBus()
                startActivity(Intent(this, MainActivityKt::class.java))
                finish()
            }
        }
    }

    private fun liveEventBus() {
        // Posts true under the "EVENT_CAMERA_STATUS" key to any observers registered for it.
        LiveEventBus.get<Any>("EVENT_CAMERA_STATUS")
            .post(true)
    }

    private fun share() {
        BitmapUtil.pathShare(this, mFilePath)
    }

    private fun renameDialog() {
        val layoutInflater = LayoutInflater.from(this)
        @SuppressLint("InflateParams") val view: View =
            layoutInflater.inflate(R.layout.dialog_rename_file, null)

        // Declared here but assigned only after show, because the dialog's views can be looked up
        // only once it has been created. The positive button reads it at click time, so it sees
        // the assigned editor.
        var etContent: ClearableEditText? = null

        val dialog = AlertDialog.Builder(this)
            .setMessage("重命名")
            .setView(view)
            .setNegativeButton("取消") { dialog1, _ -> dialog1.dismiss() }
            .setPositiveButton("完成") { dialog1, _ ->
                dialog1.dismiss()
                // The rename targets the folder's current name; a successful rename moves the
                // name and the shared file's path along with it.
                val fileName = mFileDirName
                val fileNewName: String = "${etContent?.text}"
                if (FileUtil.rename(
                    FileHelper.TAKE_PHOTO_RESULT_PATH + fileName,
                    fileNewName
                )) {
                    mFileDirName = fileNewName
                    // Keeps only the image's file name under the renamed folder, e.g.
                    // ".../A/x.jpg" renamed to "B" becomes TAKE_PHOTO_RESULT_PATH + "B/x.jpg".
                    mFilePath = FileHelper.TAKE_PHOTO_RESULT_PATH + fileNewName + "/" + File(mFilePath).name
                }
                // Runs whether or not the rename returned true, so the title can differ from
                // mFileDirName.
                binding?.tvTitle?.text = fileNewName
                Toast.makeText(
                    this@SplicingShareActivity,
                    "文件已重命名",
                    Toast.LENGTH_SHORT
                ).show()
            }.setCancelable(false).create()
        dialog.show()

        etContent = dialog.findViewById(R.id.et_content)
        val label: LabelsView = dialog.findViewById(R.id.lv_label)
        // Prefills the editor with the title currently shown, which is the last name entered.
        val titleName: String = "${binding?.tvTitle?.text}"
        etContent!!.text = Editable.Factory.getInstance().newEditable(titleName)
        // Each label formats a fresh Date() in the default locale with its own pattern, so the
        // seven entries are read one after another.
        val labelList: MutableList<String> = ArrayList()
        labelList.add(
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        )
        labelList.add(
            SimpleDateFormat("yyyy").format(Date())
        )
        labelList.add(
            SimpleDateFormat("MM月").format(Date())
        )
        labelList.add(
            SimpleDateFormat("HH:mm").format(Date())
        )
        labelList.add(
            SimpleDateFormat("yyyy-MM-dd").format(Date())
        )
        labelList.add(
            SimpleDateFormat("yyyyMMdd").format(Date())
        )
        labelList.add(
            SimpleDateFormat("yyyy年MM月dd日").format(Date())
        )
        label.setLabels(labelList)
        // Tapping a label replaces the whole editor text with that label's string, not appending
        // it.
        label.setOnLabelClickListener { _, data, _ ->
            etContent!!.text = Editable.Factory.getInstance().newEditable(data.toString())
        }
    }
}

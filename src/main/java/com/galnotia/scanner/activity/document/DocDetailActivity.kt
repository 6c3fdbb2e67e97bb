/*
 * Shows the entries of one folder, whose path and title arrive as intent extras, in a two-column
 * grid where each entry can be toggled selected. On start the folder is listed into DocItem
 * records, the first one is preselected, and a bottom operation bar is shown while at least one
 * entry is selected. Every tap on a cell or its checkbox flips that item's flag, redraws the cell
 * and recomputes the bar. The bar's buttons read the current selection from the adapter and hand
 * it on for cropping and text recognition, for moving to a chosen destination, for image saving or
 * for sharing.
 */
package com.galnotia.scanner.activity.document

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galnotia.scanner.BaseActivity
import com.galnotia.scanner.R
import com.galnotia.scanner.activity.camera.CropActivity
import com.galnotia.scanner.activity.camera.OcrType
import com.galnotia.scanner.common.AppUtil
import com.galnotia.scanner.common.BitmapUtil
import com.galnotia.scanner.common.ScreenUtil
import com.galnotia.scanner.common.ToastUtil
import com.galnotia.scanner.databinding.ActivityDocDetailBinding
import com.galnotia.scanner.model.CropData
import com.galnotia.scanner.widget.SpacesItemDecoration
import java.io.File
import java.io.Serializable

class DocDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityDocDetailBinding
    private var rcView: RecyclerView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private val mAdapter: DocDetailAdapter by lazy { DocDetailAdapter() }

    private var mCurrentPath = ""
    private var mName = ""
    /**
     * Backing list for the adapter; openPath clears it before refilling it.
     */
    private var docList = mutableListOf<DocItem>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleBarTop(binding.ctDoc)
        // Both extras are read once here; mCurrentPath is listed below and is also forwarded when
        // files are moved.
        mCurrentPath = intent.getStringExtra("curPath").toString()
        mName = intent.getStringExtra("curName").toString()

        binding.ctDoc.setTitle(mName)
        binding.ctDoc.setLeftClick {
            onBackPressed()
        }
        binding.rcDoc.layoutManager = GridLayoutManager(this, 2)
        binding.rcDoc.addItemDecoration(SpacesItemDecoration(0, ScreenUtil.dp2px(10.0f)))
        binding.rcDoc.adapter = mAdapter
        // Pull-to-refresh is switched off; the listing is built only once, in onCreate.
        binding.itemsSwipeRefresh?.isEnabled = false
        mAdapter.setEmptyView(R.layout.view_fold_empty)
        // Taps on the checkbox go to the child-click listener below and taps elsewhere on the cell
        // go to the item-click listener; both toggle the same flag.
        mAdapter.addChildClickViewIds(R.id.cb_detail)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.cb_detail -> {
                    val item = adapter.getItem(position) as DocItem
                    item.selected = !item.selected
                    // Redrawing the cell reapplies the checkbox state from item.selected in the
                    // adapter's convert.
                    adapter.notifyItemChanged(position)
                    showDocOperator()
                }
            }
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as DocItem
            item.selected = !item.selected
            adapter.notifyItemChanged(position)
            showDocOperator()
        }
        // Must run before setFirstItemSelected, which marks index 0 of the data filled here, and
        // before showDocOperator, so the bar appears when a first entry exists. With an empty
        // folder nothing is selected and the bar stays hidden.
        openPath(mCurrentPath)

        mAdapter.setFirstItemSelected()
        setupClick()
        showDocOperator()
    }

    private fun openPath(path: String) {
        docList.clear()
        // listFiles returns null when the path is not a readable directory, which leaves the list
        // empty; its order is not guaranteed, so the numbering follows whatever order the file
        // system gives.
        File(path).listFiles()?.filterNotNull()?.withIndex()?.forEach {
            // The second argument is the 1-based position as text, so the third entry gets "3";
            // directories carry their child count and files carry 0, and every entry starts
            // unselected.
            val nodeInfo = DocItem(
                it.value.absolutePath,
                (it.index + 1).toString(),
                it.value.isDirectory,
                if (it.value.isDirectory) {
                    // A subdirectory that cannot be listed counts as empty.
                    it.value.listFiles()?.size ?: 0
                } else {
                    0
                },
                it.value.length(),
                it.value.lastModified(),
                false
            )
            docList.add(nodeInfo)
        }
        // Replaces the adapter's data; with no entries the empty view registered in onCreate is
        // shown.
        mAdapter.setNewInstance(docList)
    }
    private fun setupClick() {
        binding.tvOcr.setOnClickListener {
            var tempImageList = arrayListOf<CropData>()
            // Each selected entry becomes one CropData with its path and the other fields set to
            // 0f, false and false, in adapter order.
            mAdapter.getSelectedItems().forEachIndexed() { index, item ->
                /**
                 * 重定向到剪切页面
                 */
                tempImageList.add(CropData(item.mPath, 0f, false, false))
            }
            val intent = Intent(this, CropActivity::class.java)
            intent.putExtra("ocrType", OcrType.CHARACTER)
            // The list goes as a Serializable extra together with the CHARACTER recognition type.
            intent.putExtra("photoList", tempImageList as Serializable)
            intent.putExtra("isAlbumSelected", true)
            startActivity(intent)
        }

        binding.tvMovefile.setOnClickListener {
            /**
             * 迁移文件
             * 选择路径迁移
             */
            var pathList = ArrayList<String>()
            mAdapter.getSelectedItems().filterIndexed { _, item ->
                pathList.add(item.mPath)
            }
            var intent = Intent(this, DocChooseDestActivity::class.java)
            // The chooser receives the source folder and the selected absolute paths; this screen
            // then finishes, so it is not returned to after the move.
            intent.putExtra("curPath", mCurrentPath)
            intent.putStringArrayListExtra("selectedPathList", pathList)
            startActivity(intent)
            finish()
        }

        binding.tvSave.setOnClickListener {
            mAdapter.getSelectedItems().forEach {
                // Each selected path is saved through AppUtil.saveImage one at a time; the success
                // toast below is shown once after the loop without checking any result.
                AppUtil.saveImage(this, File(it.mPath))
            }
            ToastUtil.show("图片保存成功")
        }

        binding.tvShare.setOnClickListener {
            val list = mAdapter.getSelectedItems()
            // No selection does nothing, more than one shows a warning, and only a single selected
            // file is shared.
            if (list.size == 0) return@setOnClickListener
            if (list.size > 1) {
                ToastUtil.show("请选择单一文件进行分享！")
                return@setOnClickListener
            }
            BitmapUtil.pathShare(this, list[0].mPath)
        }
    }

    private fun showDocOperator() {
        // The bar is visible exactly while the selection is non-empty; every selection change
        // calls this to keep it in sync.
        if (mAdapter.getSelectedItems().size != 0) {
            binding.clDocOperate.visibility = View.VISIBLE
        } else {
            binding.clDocOperate.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Returns RESULT_OK with the launching intent itself, so the caller gets back the same
        // curPath and curName extras.
        setResult(RESULT_OK, intent)
        finish()
    }
}

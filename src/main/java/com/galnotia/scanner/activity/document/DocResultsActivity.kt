/*
 * Lists one folder, whose path and title come from the starting intent, as a checkable list, and
 * lets the user rename, delete or share the checked entries. onCreate sets up the list and its
 * click handlers, then calls refreshData. refreshData rebuilds the list from disk through
 * openPath, calls the adapter's setFirstItemSelected, then enableDocOperatorBar. Rename and delete
 * call refreshData after changing files, so the list is reread from disk. Checkbox taps flip an
 * item's selected flag and rerun enableDocOperatorBar, which enables the bottom buttons by how
 * many items are selected.
 */
package com.galnotia.scanner.activity.document

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.FileUtils
import com.galnotia.scanner.BaseActivity
import com.galnotia.scanner.R
import com.galnotia.scanner.common.OpenFileUtil
import com.galnotia.scanner.common.SpacesItemDecoration
import com.galnotia.scanner.common.ToastUtil
import com.galnotia.scanner.common.file.FileUtil
import com.galnotia.scanner.databinding.ActivityDocResultBinding
import com.galnotia.scanner.widget.ClearableEditText

import java.io.File

class DocResultsActivity : BaseActivity() {
    private val mAdapter: DocResultAdapter by lazy { DocResultAdapter() }
    private lateinit var binding: ActivityDocResultBinding
    private var mCurrentPath = ""
    private var mName = ""
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    /**
     * The same list object is cleared, refilled and handed to the adapter by every openPath call.
     */
    private val docList = mutableListOf<DocItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleBarTop(binding.ctDoc)

        // getStringExtra returns null for a missing extra, and toString() on that null gives the
        // text "null", not an empty string.
        mCurrentPath = intent.getStringExtra("curPath").toString()
        mName = intent.getStringExtra("curName").toString()
        binding.ctDoc.setTitle(mName)

        with(binding.rcDoc) {
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            layoutManager = linearLayoutManager
            addItemDecoration(SpacesItemDecoration(context, 1, 0, 0).setParam(R.color.color_8d8, 2, 12f, 0f))
            adapter = mAdapter
        }
        binding.itemsSwipeRefresh?.isEnabled = false
        mAdapter.setEmptyView(R.layout.view_fold_empty)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item: DocItem = adapter.getItem(position) as DocItem
            // A row tap opens the file; only a tap on the cb_file child view changes the
            // selection.
            OpenFileUtil.openFile(this, item.mPath);
        }
        mAdapter.addChildClickViewIds(R.id.cb_file)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.cb_file -> {
                    val item: DocItem = adapter.getItem(position) as DocItem
                    item.selected = !item.selected
                    adapter.notifyItemChanged(position)
                    // The bar is recomputed after each toggle so button states follow the new
                    // selection count.
                    enableDocOperatorBar()
                }
            }
        }
        refreshData()
        setupClick()
    }

    /**
     * 打开某个文件夹
     */
    private fun openPath(path: String) {
        docList.clear()
        var file = File(path);
        // listFiles() returns null when the path is not a readable directory; orEmpty() turns that
        // into no entries, so the adapter shows its empty view.
        for (file in file.listFiles()?.filterNotNull().orEmpty()) {
            val curPath = file!!.absolutePath;
            val curName = file!!.name
            val isDirectory = file!!.isDirectory
            val lastModified = file!!.lastModified()
            val size = file!!.length()
            val docItem = DocItem(curPath, curName, isDirectory, 0, size, lastModified, false)
            docList?.add(docItem)
        }
        // The sort mode is set on FileInfo, not passed to sort(), and is set just before it;
        // sort() needs DocItem to be Comparable.
        FileInfo.setSorting(FileInfo.SORT_BY_DATE_CREATED or FileInfo.SORT_DESCENDING)
        docList.sort()
        mAdapter.setNewInstance(docList);
    }


    private fun setupClick() {
        binding.tvRename.setOnClickListener(View.OnClickListener {
            val list = mAdapter.selectedItems;


            // list[0] is the only item renamed; enableDocOperatorBar enables this button only when
            // exactly one item is selected.
            var oldName = FileUtils.getFileNameNoExtension(list[0].mPath)

            val view = LayoutInflater.from(this).inflate(R.layout.dialog_edittext, null)
            val editText = view.findViewById<ClearableEditText>(R.id.et_content)
            editText.text = Editable.Factory.getInstance().newEditable(oldName)
            val dialog = AlertDialog.Builder(this)
                .setMessage("重命名")
                .setView(view)
                .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                .setPositiveButton("完成") { dialog, which ->
                    dialog.dismiss()

                    // The text is read when the dialog is confirmed, so any edits the user made in
                    // the field are used.
                    val newName = view.findViewById<ClearableEditText>(R.id.et_content).text.toString()


                    var path = list[0].mPath;
                    var extension = FileUtils.getFileExtension(path)

                    // The original extension is re-appended, so typing "report" for "scan.pdf"
                    // renames the file to "report.pdf"; the user edits only the base name. A name
                    // without an extension stays without one.
                    var rename = if (extension.isEmpty()) newName else newName + "." + extension;
                    FileUtil.rename(path, rename);
                    // Reloading brings in the renamed file, and the selection is rebuilt from the
                    // new list.
                    refreshData()

                }
                .setCancelable(false)
                .show()


        })

        binding.tvDelete.setOnClickListener(View.OnClickListener {

            val list = mAdapter.selectedItems;

            // Succeeds only when every selected item was deleted.
            var bDelete: Boolean = list.isNotEmpty();
            for (item in list) {
                // delete runs before the && check, so a failure does not skip the remaining files;
                // with three items where the second fails, all three deletes run and bDelete ends
                // false.
                bDelete = FileUtils.delete(item.mPath) && bDelete
            }

            // An empty selection leaves bDelete false from the start, so it shows the failure
            // toast.
            if (bDelete) {
                ToastUtil.show("文件刪除成功")
            } else {
                ToastUtil.show("文件刪除失败")
            }
            refreshData();

        })

        binding.tvShare.setOnClickListener(View.OnClickListener {

            val list = mAdapter.selectedItems;
            if (list.size == 0) {
                return@OnClickListener;
            }
            // Share stays enabled for several selected items, so this check is what limits sharing
            // to one file: with two selected, only the toast is shown and nothing is sent.
            if (list.size > 1) {
                ToastUtil.show("请选择单一文件进行分享！")
                return@OnClickListener
            }

            OpenFileUtil.sendFile(this, list[0].mPath)

        })
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        openPath(mCurrentPath)
        // Called after the list is rebuilt and before enableDocOperatorBar, so the bar counts
        // whatever selection it leaves.
        mAdapter.setFirstItemSelected()
        enableDocOperatorBar()
    }

    /**
     * Maps the selection count to button states, with 0.6 alpha marking a disabled button: 0
     * disables all three; 1 enables all; 2 or more disable only rename, since it acts on list[0]
     * alone.
     */
    private fun enableDocOperatorBar() {
        val selCount = mAdapter.selectedItems.size;
        when (selCount) {
            0 -> {
                binding.tvRename.isEnabled = false
                binding.tvDelete.isEnabled = false
                binding.tvShare.isEnabled = false
                binding.tvRename.alpha = 0.6f
                binding.tvDelete.alpha = 0.6f
                binding.tvShare.alpha = 0.6f
            }
            1 -> {
                binding.tvRename.isEnabled = true
                binding.tvDelete.isEnabled = true
                binding.tvShare.isEnabled = true
                binding.tvRename.alpha = 1.0f
                binding.tvDelete.alpha = 1.0f
                binding.tvShare.alpha = 1.0f
            }
            else -> {
                binding.tvRename.isEnabled = false
                binding.tvDelete.isEnabled = true
                binding.tvShare.isEnabled = true
                binding.tvRename.alpha = 0.6f
                binding.tvDelete.alpha = 1.0f
                binding.tvShare.alpha = 1.0f
            }
        }
    }
}

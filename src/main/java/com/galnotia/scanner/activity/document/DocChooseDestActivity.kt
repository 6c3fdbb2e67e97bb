/*
 * Lets the user pick a folder to move a set of selected files into. onCreate reads the selected
 * paths, then loads the take-photo result folder through openPath. getItems chooses a SAF, OTG or
 * plain File listing, and getListItemsFromFileDirItems turns the sorted FileInfo list into adapter
 * rows. addItems swaps in a fresh adapter, and setupLayoutManager then wires the tap that moves
 * every selected file into the tapped entry's path. Afterwards it posts that entry on
 * "EVENT_DOC_CHOOSE" and closes.
 */
package com.galnotia.scanner.activity.document

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.galnotia.scanner.BaseActivity
import com.galnotia.scanner.R
import com.galnotia.scanner.common.ToastUtil
import com.galnotia.scanner.common.extensions.config
import com.galnotia.scanner.common.extensions.getAndroidSAFFileItems
import com.galnotia.scanner.common.extensions.getDirectChildrenCount
import com.galnotia.scanner.common.extensions.getFolderLastModifieds
import com.galnotia.scanner.common.extensions.getOTGItems
import com.galnotia.scanner.common.extensions.getProperSize
import com.galnotia.scanner.common.extensions.isPathOnOTG
import com.galnotia.scanner.common.extensions.isPathOnRoot
import com.galnotia.scanner.common.extensions.isRestrictedSAFOnlyRoot
import com.galnotia.scanner.common.file.FileHelper
import com.galnotia.scanner.common.mmkv.CommonData
import com.galnotia.scanner.databinding.ActivityDocChooseBinding
import com.galnotia.scanner.dialog.FileSortBottomDialog
import java.io.File

class DocChooseDestActivity : BaseActivity() {

    private lateinit var binding: ActivityDocChooseBinding
    private var mAdapter: MultipleItemQuickAdapter? = null
    private val linearLayoutManager by lazy { LinearLayoutManager(this) }

    private var mCurrentPath = ""

    private var storedItems = ArrayList<MultipleItem>()

    private var selectedList: List<String> = ArrayList()
    /**
     * Read once when the activity is built, so a sort change made elsewhere while it is open is
     * not picked up.
     */
    private var mSort = CommonData.getSortOrder()

    /**
     * Maps the stored SortMethod ordinal to FileInfo flags, for example nameZA to SORT_BY_NAME or
     * SORT_DESCENDING; any other ordinal throws ClassCastException.
     */
    private val sorting: Int
        get() {
            return when (mSort) {
                FileSortBottomDialog.SortMethod.createdON.ordinal -> FileInfo.SORT_BY_DATE_CREATED
                FileSortBottomDialog.SortMethod.createdNO.ordinal -> FileInfo.SORT_BY_DATE_CREATED or FileInfo.SORT_DESCENDING
                FileSortBottomDialog.SortMethod.modifiedON.ordinal -> FileInfo.SORT_BY_DATE_MODIFIED
                FileSortBottomDialog.SortMethod.modifiedNO.ordinal -> FileInfo.SORT_BY_DATE_MODIFIED or FileInfo.SORT_DESCENDING
                FileSortBottomDialog.SortMethod.nameAZ.ordinal -> FileInfo.SORT_BY_NAME
                FileSortBottomDialog.SortMethod.nameZA.ordinal -> FileInfo.SORT_BY_NAME or FileInfo.SORT_DESCENDING
                else -> throw ClassCastException()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDocChooseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleBarTop(binding.ctDoc)

        val bundle = intent
        // A missing extra turns into the text "null", which matches no listed path, so addItems
        // then filters nothing.
        mCurrentPath = bundle.getStringExtra("curPath").toString()
        // The !! throws if the caller did not supply the list.
        selectedList = bundle.getStringArrayListExtra("selectedPathList")!!
        // The first load is forced, so addItems makes mAdapter even for an empty folder.
        openPath(FileHelper.TAKE_PHOTO_RESULT_PATH, true)
    }


    private fun openPath(path: String, forceRefresh: Boolean = false) {
        // Trailing slashes are stripped so the path matches the one reported back to the callback;
        // "/" or "///" would become empty and is restored to "/".
        var newPath = path.trimEnd('/')
        if (newPath.isEmpty()) {
            newPath = "/"
        }

        getItems(newPath) { originalPath, listItems ->
            if (newPath != originalPath) {
                return@getItems
            }

            // Here addItems is already on the UI thread, so its own runOnUiThread runs at once and
            // mAdapter is set before setupLayoutManager dereferences it.
            runOnUiThread {
                addItems(listItems, forceRefresh)
                if (baseContext != null) {
                    setupLayoutManager()
                }
            }
        }
    }

    internal fun setupLayoutManager() {
        binding.rcDoc.apply {
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            layoutManager = linearLayoutManager
            itemAnimator = null
        }
        binding.itemsSwipeRefresh.isEnabled = false
        // setupLayoutManager runs after every load, so each new adapter from addItems gets its
        // empty view and click listener here.
        mAdapter!!.setEmptyView(R.layout.view_fold_empty)
        // 设置条目点击事件
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val destItem = adapter.getItem(position) as MultipleItem

            // Succeeds only when every selected file moved; an empty selection counts as failure.
            var bMoveSuccess = selectedList.isNotEmpty()
            for (path in selectedList) {
                val file: File = File(path)
                val fromName: String = path // 完整路径和文件名，如"/sdcard/单影/1.txt"
                val toName: String = destItem.data.mPath + "/" + file.name // 完整路径和文件名，如"/sdcard/单影2/1.txt"
                // move is called before the && so every file is attempted even after an earlier
                // failure.
                bMoveSuccess = FileUtils.move(fromName, toName) && bMoveSuccess
            }
            if (bMoveSuccess) {
                // The event is posted before finish so listeners receive the chosen entry.
                LiveEventBus.get<Any>("EVENT_DOC_CHOOSE").post(destItem)
                finish()
            } else {
                ToastUtil.show("移动失败。")
            }
        }
    }

    internal fun addItems(items: ArrayList<MultipleItem>, forceRefresh: Boolean = false) {
        runOnUiThread {
            binding.itemsSwipeRefresh.isRefreshing = false
            // Without forcing, a list with the same hashCode as the stored one keeps the current
            // adapter. storedItems holds the filtered list, so an incoming list that still
            // contains the curPath entry does not match it.
            if (!forceRefresh && items.hashCode() == storedItems.hashCode()) {
                return@runOnUiThread
            }

            var newItems = ArrayList<MultipleItem>()
            for(i in 0 until items.size) {
                // Drops the entry whose path equals the curPath extra, so it cannot be picked as a
                // destination.
                if (items[i].data.mPath != mCurrentPath) {
                    newItems.add(items[i])
                }
            }
            storedItems = ArrayList(newItems)

            // A new adapter is built on every accepted load instead of updating the old one.
            MultipleItemQuickAdapter(storedItems).apply {
                binding.rcDoc.adapter = this
                mAdapter = this
            }
        }
    }

    private fun getItems(path: String, callback: (originalPath: String, items: ArrayList<MultipleItem>) -> Unit) {
        // Returns without calling back, so nothing is shown and mAdapter keeps its previous value.
        if (isDestroyed || isFinishing) {
            return
        }

        when {
            isRestrictedSAFOnlyRoot(path) -> getAndroidSAFFileItems(path, false, true) {
                callback(path, getListItemsFromFileDirItems(it))
            }
            isPathOnOTG(path) && config.otgTreeUri.isNotEmpty() -> getOTGItems(path, false, true) {
                callback(path, getListItemsFromFileDirItems(it))
            }
            // Root paths also end without a callback, so the list never loads for them.
            isPathOnRoot(path) -> return
            else -> getRegularItemsOf(path, callback)
        }
    }

    private fun getRegularItemsOf(path: String, callback: (originalPath: String, items: ArrayList<MultipleItem>) -> Unit) {
        val items = ArrayList<MultipleItem>()
        // listFiles gives null when the path is not a readable directory; that case reports an
        // empty list.
        val files = File(path).listFiles()?.filterNotNull()
        if (files == null) {
            callback(path, items)
            return
        }

        val lastModifieds = getFolderLastModifieds(path)
        val fileDirItems = ArrayList<FileInfo>()
        files.forEach {
            val fileDirItem = getFileDirItemFromFile(it, false, lastModifieds, true)
            if (fileDirItem != null) {
                fileDirItems.add(fileDirItem)
            }
        }

        val listItems = getListItemsFromFileDirItems(fileDirItems)
        callback(path, listItems)
    }

    private fun getFileDirItemFromFile(
        file: File,
        isSortingBySize: Boolean,
        lastModifieds: HashMap<String, Long>,
        getProperChildCount: Boolean
    ): FileInfo? {
        val curPath = file.absolutePath
        val curName = file.name
        var size = 0L
        var children = 0
        // remove, not get, so each cached time is used at most once and the map shrinks as files
        // are matched.
        val cachedLastModified = lastModifieds.remove(curPath)

        // an entry found in the cached modification times is treated as a file
        val isDirectory = if (cachedLastModified != null) false else file.isDirectory

        if (isDirectory) {
            // A directory's child count is only computed on request; otherwise 1 is used, as it is
            // for files.
            if (getProperChildCount) {
                children = file.getDirectChildrenCount(this, false)
            } else {
                children = 1
            }

            // Walking a directory for its total size is done only when sorting by size needs it.
            if (isSortingBySize) {
                size = file.getProperSize(false)
            }
        } else {
            children = 1
            size = file.length()
        }

        // The same time value fills both timestamp fields of the FileInfo.
        val lastModified = cachedLastModified ?: file.lastModified()

        return FileInfo(curPath, curName, isDirectory, children, size, lastModified, lastModified)
    }

    internal fun getListItemsFromFileDirItems(fileDirItems: ArrayList<FileInfo>): ArrayList<MultipleItem> {
        // FileInfo.sorting is shared state that sort() relies on, so it must be set before
        // sorting, and it stays set afterwards.
        FileInfo.sorting = sorting
        fileDirItems.sort()

        val listItems = ArrayList<MultipleItem>()

        for (item in fileDirItems) {
            // Every row uses view type 2, and each DocItem is created with its final flag false.
            val viewType = 2
            val listItem = MultipleItem(
                DocItem(
                    item.path,
                    item.name,
                    item.isDirectory,
                    item.children,
                    item.size,
                    item.modified,
                    false
                ), viewType
            )
            listItems.add(listItem)
        }

        return listItems
    }

    /**
     * Recursive, case-insensitive name search below path. An empty text matches every entry.
     */
    private fun searchFiles(text: String, path: String): ArrayList<FileInfo> {
        val files = ArrayList<FileInfo>()
        val isSortingBySize = true
        // sortedBy puts files (false) before directories (true) at each level.
        File(path).listFiles()?.sortedBy { it.isDirectory }?.forEach {
            if (it.isDirectory) {
                if (it.name.contains(text, true)) {
                    // A matching directory is added before its contents. Its size is always
                    // computed, because isSortingBySize is fixed to true.
                    val fileDirItem = getFileDirItemFromFile(it, isSortingBySize, hashMapOf(), true)
                    if (fileDirItem != null) {
                        files.add(fileDirItem)
                    }
                }

                // Directories are searched whether or not their own name matched, so a match deep
                // inside "/a/b" is still found.
                files.addAll(searchFiles(text, it.absolutePath))
            } else if (it.name.contains(text, true)) {
                val fileDirItem = getFileDirItemFromFile(it, isSortingBySize, hashMapOf(), true)
                if (fileDirItem != null) {
                    files.add(fileDirItem)
                }
            }
        }
        return files
    }
}

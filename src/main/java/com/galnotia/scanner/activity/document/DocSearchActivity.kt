/*
 * Shows a folder's entries in a vertical list and filters them by a name search typed into the
 * search bar. onCreate reads the start path from the intent and calls openPath. openPath uses
 * getItems to pick a listing source, turns the results into MultipleItem rows, and on the UI
 * thread calls addItems, which installs a new adapter. setupLayoutManager then attaches the empty
 * view and click handlers to that adapter. Each search keystroke or button press walks the folder
 * tree through searchFiles and swaps the adapter's data; mCurrentPath and storedItems hold the
 * shared state.
 */
package com.galnotia.scanner.activity.document

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galnotia.scanner.BaseActivity
import com.galnotia.scanner.R
import com.galnotia.scanner.common.Config
import com.galnotia.scanner.common.OpenFileUtil
import com.galnotia.scanner.common.extensions.getAndroidSAFFileItems
import com.galnotia.scanner.common.extensions.getConfig
import com.galnotia.scanner.common.extensions.getDirectChildrenCount
import com.galnotia.scanner.common.extensions.getFolderLastModifieds
import com.galnotia.scanner.common.extensions.getOTGItems
import com.galnotia.scanner.common.extensions.getProperSize
import com.galnotia.scanner.common.extensions.isPathOnOTG
import com.galnotia.scanner.common.extensions.isPathOnRoot
import com.galnotia.scanner.common.extensions.isRestrictedSAFOnlyRoot
import com.galnotia.scanner.databinding.ActivityDocSearchBinding

import java.io.File

class DocSearchActivity : BaseActivity() {
    private lateinit var binding: ActivityDocSearchBinding

    private var mAdapter: MultipleItemQuickAdapter? = null
    private val linearLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * Folder currently shown; openPath overwrites it with the normalized path, and both search
     * handlers search beneath it.
     */
    private var mCurrentPath: String = ""

    /**
     * Last list rendered by addItems, compared against new results so an unchanged listing does
     * not rebuild the adapter.
     */
    private var storedItems =
        ArrayList<MultipleItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDocSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val svDoc = binding.svDoc
        setTitleBarTop(svDoc)


        mCurrentPath = intent.getStringExtra("curPath").toString()
        openPath(mCurrentPath, true)

        // Search results go into the existing adapter via setNewInstance instead of a new adapter,
        // so the listeners set in setupLayoutManager stay attached; until the first listing
        // arrives mAdapter is null and the results are dropped.
        svDoc.btnSearch?.setOnClickListener {
            val text = svDoc.etSearch?.text.toString()
            val list = searchFiles(text, mCurrentPath)
            val listItems = getListItemsFromFileDirItems(list)
            mAdapter?.setSearchString(text)
            mAdapter?.setNewInstance(listItems)
        }

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Same search as the button, rerun on every edit; an empty query matches every name
            // because contains with empty text is true, so clearing the box lists the whole tree
            // below mCurrentPath.
            override fun afterTextChanged(s: Editable?) {
                val text: String = s.toString()
                val list = searchFiles(text, mCurrentPath)
                val listItems = getListItemsFromFileDirItems(list)
                mAdapter?.setSearchString(text)
                mAdapter?.setNewInstance(listItems)
            }
        }

        svDoc.etSearch?.addTextChangedListener(textWatcher)


    }


    private fun openPath(path: String, forceRefresh: Boolean = false) {
        // Trailing slashes are stripped so paths compare equal, e.g. "/sdcard/Docs/" becomes
        // "/sdcard/Docs", while "/" trims to empty and is restored to "/" below.
        var realPath = path.trimEnd('/')
        if (realPath.isEmpty()) {
            realPath = "/"
        }

        mCurrentPath = realPath
        getItems(realPath) { originalPath, listItems ->
            if (mCurrentPath != originalPath) {
                return@getItems
            }

            runOnUiThread {
                // Already on the UI thread here, so the runOnUiThread inside addItems runs at once
                // and mAdapter is set before setupLayoutManager reads it.
                addItems(listItems, forceRefresh)
                if (baseContext != null) {
                    setupLayoutManager()
                }
            }
        }


    }

    private fun setupLayoutManager() {
        val rcDoc = binding.rcDoc
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        rcDoc.layoutManager = linearLayoutManager
        rcDoc.itemAnimator = null

        // RecyclerView默认每次添加、更改数据时各处Item之间是带有动画的，
        // 当我们频繁的刷新数据时，这种动画将导致界面错乱


        binding.itemsSwipeRefresh?.isEnabled = false

        // 当列表没有数据时显示的提示内容
        val emptyView = LayoutInflater
            .from(this)
            .inflate(R.layout.view_fold_empty, null, false)
        val tvContent: TextView = emptyView.findViewById(R.id.tv_content)
        tvContent.text = "没有搜索到可用结果"
        // The first load is forced, so addItems has made mAdapter even for an empty folder.
        mAdapter!!.setEmptyView(emptyView)

        // 页面支持Adapter的点击事件
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val multipleItem = adapter.getItem(position) as MultipleItem
            // Only item type 2 is handled, and getListItemsFromFileDirItems gives every row that
            // type: folders open DocDetailActivity with their path and name, and files go to
            // OpenFileUtil.
            when (multipleItem.itemType) {
                2 -> {
                    if (multipleItem.data.isDirectory) {
                        val intent = Intent(this, DocDetailActivity::class.java)

                        intent.putExtra("curPath", multipleItem.data.mPath)
                        intent.putExtra("curName", multipleItem.data.name)
                        startActivity(intent)

                    } else {
                        OpenFileUtil.openFile(this, multipleItem.data.mPath)
                    }
                }
            }

        }

        mAdapter!!.addChildClickViewIds(R.id.cb_file)
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.cb_file) {
                val multipleItem = adapter.getItem(position) as MultipleItem
                // Flips the row's selection in its data object and redraws only that row so the
                // checkbox shows the new state.
                multipleItem.data.selected = !multipleItem.data.selected
                adapter.notifyItemChanged(position)
            }
        }


    }

    /**
     * 获取完数据后在主线程更新列表
     *
     * @param listItems 列表数据
     * @param forceRefresh 数据未变化时是否仍然刷新
     */
    private fun addItems(
        listItems: ArrayList<MultipleItem>,
        forceRefresh: Boolean = false
    ) {
        runOnUiThread(Runnable {

            // Stops any refresh spinner whether or not the list is replaced.
            binding.itemsSwipeRefresh?.isRefreshing = false

            // 比较两个链表是否相同
            // 如果是，则不需要更新页面
            if (!forceRefresh && listItems.hashCode() == storedItems.hashCode()) {
                return@Runnable
            } else {
                storedItems = listItems
            }

            // A fresh adapter is built on every accepted update, replacing the one whose listeners
            // setupLayoutManager set, which is why openPath calls setupLayoutManager after each
            // addItems.
            val adapter = MultipleItemQuickAdapter(listItems)

            val rcDoc = this.binding.rcDoc
            rcDoc.adapter = adapter
            this.mAdapter = adapter

        })
    }

    /**
     * 获取某一目录下所有子文件、子文件夹
     *
     * @param path 	源目录路径
     * @param callback 回调函数
     */
    private fun getItems(
        path: String,
        callback: (String, ArrayList<MultipleItem>) -> Unit
    ) {
        // No listing starts for a closing activity, so the callback is never called.
        if (isDestroyed || isFinishing) {
            return
        }

        val config: Config = this.getConfig()

        // Restricted SAF roots and OTG paths (the latter only with a stored tree URI) use their
        // extension helpers; a root path gets no listing and no callback; any other path is read
        // from the file system directly.
        if (isRestrictedSAFOnlyRoot(path)) {
            getAndroidSAFFileItems(
                path,
                false,
                true
            ) { fileItems ->
                callback(path, getListItemsFromFileDirItems(fileItems))
            }
        } else if (isPathOnOTG(path) && config.otgTreeUri.isNotEmpty()) {

            getOTGItems(
                path,
                false,
                true
            ) {
                callback(path, getListItemsFromFileDirItems(it))
            }

        } else if (isPathOnRoot(path)) {
            // 根目录路径不做处理
        } else {

            getRegularItemsOf(path, callback)
        }
    }

    private fun getRegularItemsOf(
        path: String,
        callback: (String, ArrayList<MultipleItem>) -> Unit
    ) {
        var listItems = ArrayList<MultipleItem>()
        // listFiles gives null when the path cannot be listed as a directory; the callback still
        // runs then, with an empty list.
        val files = File(path).listFiles()?.filterNotNull()
        if (files == null) {
            callback(path, listItems)
            return
        }
        // Handed to getFileDirItemFromFile, which takes entries out of this map child by child.
        val lastModifieds = getFolderLastModifieds(path)
        val fileDirItems = ArrayList<FileInfo>()
        for (i in files) {
            val curFile =
                getFileDirItemFromFile(i, false, lastModifieds, true)
            if (curFile != null) {
                fileDirItems.add(curFile) // 返回信息设置到列表里
            }
        }

        listItems = getListItemsFromFileDirItems(fileDirItems)
        callback(path, listItems)
    }

    private fun getFileDirItemFromFile(
        file: File,
        isSortingBySize: Boolean,
        lastModifieds: HashMap<String, Long>,
        getProperChildCount: Boolean
    ): FileInfo {
        val path = file.absolutePath

        val name = file.name
        // A path found in the map is treated as a file with the cached time, skipping the
        // isDirectory check, and remove uses each entry once; e.g. an entry "/d/a.pdf" to 1000
        // gives isDirectory false and lastModified 1000.
        var lastModified = lastModifieds.remove(path)
        val isDirectory = if (lastModified != null) false else file.isDirectory

        // Files, and directories when counting is off, report 1 child.
        val children = if (isDirectory && getProperChildCount) {
            file.getDirectChildrenCount(this, false)
        } else {
            1
        }

        // 目录只有在按大小排序时才计算大小，否则为 0L
        val size = if (isDirectory) {
            if (isSortingBySize) {
                file.getProperSize(false)
            } else {
                0L
            }
        } else {
            file.length()
        }

        if (lastModified == null) {
            lastModified = file.lastModified()
        }

        // The same lastModified value fills both time fields.
        return FileInfo(
            path,
            name,
            isDirectory,
            children,
            size,
            lastModified,
            lastModified
        )
    }

    /**
     * 将所有文件、文件夹信息转换为列表数据
     * @param fileDirItems 该路径下所有文件、文件夹信息
     */
    fun getListItemsFromFileDirItems(
        fileDirItems: ArrayList<FileInfo>
    ): ArrayList<MultipleItem> {
        val listItems =
            ArrayList<MultipleItem>()

        for (i in fileDirItems.indices) {
            val fileDirItem: FileInfo = fileDirItems[i]


            var item: MultipleItem? = null
            // Both branches build a row of type 2 with selection cleared; only the directory flag
            // differs, copied from the FileInfo.
            when (fileDirItem.isDirectory) {
                true -> {
                    item = MultipleItem(
                        DocItem(
                            fileDirItem.path,
                            fileDirItem.name,
                            true,
                            fileDirItem.children,
                            fileDirItem.size,
                            fileDirItem.modified,
                            false
                        ),
                        2
                    )

                }
                else -> {
                    item = MultipleItem(
                        DocItem(
                            fileDirItem.path,
                            fileDirItem.name,
                            false,
                            fileDirItem.children,
                            fileDirItem.size,
                            fileDirItem.modified,
                            false
                        ),
                        2
                    )
                }


            }
            listItems.add(item)
        }

        return listItems
    }

    private fun searchFiles(text: String, path: String): ArrayList<FileInfo> {
        val files: ArrayList<FileInfo> = ArrayList<FileInfo>()
        val isSortingBySize = true

        // sortedBy on a Boolean puts files (false) before subfolders (true), so a folder's
        // matching files come before anything found in its subfolders.
        val list = File(path).listFiles()?.sortedBy {
            it.isDirectory
        }
        if (list != null) {
            for (file in list) {
                if (file.isDirectory) {
                    // Case-insensitive substring match, e.g. the query "rep" matches "Report.PDF".
                    if (file.name.contains(text, true)) {
                        // isSortingBySize true gives matched folders a size from getProperSize;
                        // the empty map supplies no cached times, so the directory flag and time
                        // come from the file itself.
                        val curFile =
                            getFileDirItemFromFile(
                                file,
                                isSortingBySize,
                                hashMapOf(),
                                true
                            )
                        if (curFile != null) {
                            files.add(curFile) // 返回信息设置到列表里
                        }
                    }
                    // Every subfolder is searched recursively whether or not its own name matched,
                    // and a matched folder is listed ahead of its contents.
                    files.addAll(searchFiles(text, file.absolutePath))
                } else {
                    if (file.name.contains(text, true)) {
                        val curFile =
                            getFileDirItemFromFile(
                                file,
                                isSortingBySize,
                                hashMapOf(),
                                true
                            )
                        if (curFile != null) {
                            files.add(curFile) // 返回信息设置到列表里
                        }
                    }
                }
            }
        }

        return files
    }


}

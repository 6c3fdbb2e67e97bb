/*
 * Shows the scanner's document folder as a list, lets the user browse into folders, and manages
 * files there: create, sort, filter by recognition type, multi-select, move, rename and delete.
 * Storage permission is asked for first, and only when every permission is granted is the scanner
 * root opened. openPath sets currentPath, then getItems picks a loader for that path and returns
 * FileInfo entries. getListItemsFromFileDirItems sorts those entries by mSort and wraps them as
 * MultipleItem rows, and addItems puts the rows in the adapter. Each file action reloads
 * currentPath when it ends, so the list, the title and the operate bar stay in step with the disk.
 */
package com.galnotia.scanner.activity.document

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.galnotia.scanner.BaseActivity
import com.galnotia.scanner.R
import com.galnotia.scanner.activity.camera.OcrType
import com.galnotia.scanner.common.OpenFileUtil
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
import com.galnotia.scanner.common.file.FileUtil
import com.galnotia.scanner.common.mmkv.CommonData
import com.galnotia.scanner.databinding.ActivityDocManagerBinding
import com.galnotia.scanner.dialog.FileMoveBottomDialog
import com.galnotia.scanner.dialog.FileSortBottomDialog
import com.galnotia.scanner.dialog.FileSortBottomDialog.SortMethod
import com.galnotia.scanner.model.CategoryData
import com.galnotia.scanner.widget.ClearableEditText
import com.lxj.xpopup.XPopup
import java.io.File

/**
 * 文件管理功能
 */
class DocManagerActivity : BaseActivity() {
    /**
     * Set in onCreate before any click handler can run; later code unwraps it with !! on that
     * basis.
     */
    private var binding: ActivityDocManagerBinding? = null
    private val mLineLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * Folder being shown, shared by every handler: new folders, reloads after move, rename or
     * delete, search and back navigation all read it. openPath is the only place that changes it.
     */
    private var currentPath = ""
    /**
     * Backs the adapter. addItems replaces it with the loaded list itself rather than a copy, so
     * the header row inserted there also goes into that list.
     */
    private var storedItems = ArrayList<MultipleItem>()

    /**
     * Lazy so that it is built from the current storedItems the first time the RecyclerView asks
     * for it in onCreate.
     */
    private val mAdapter by lazy {
        MultipleItemQuickAdapter(storedItems)
    }

    private var mCategoryItems = ArrayList<CategoryData>()

    /**
     * Ordinal of a SortMethod, read from saved settings once at startup and updated by the sort
     * dialog.
     */
    private var mSort = CommonData.getSortOrder()

    /**
     * Turns the stored SortMethod ordinal into FileInfo sort flags: a base key, plus
     * SORT_DESCENDING for the reversed variants. For example, nameZA gives SORT_BY_NAME or
     * SORT_DESCENDING. Any stored value outside the six ordinals makes this throw.
     */
    private fun getSorting() = when (mSort) {
        SortMethod.createdON.ordinal -> FileInfo.SORT_BY_DATE_CREATED
        SortMethod.createdNO.ordinal -> FileInfo.SORT_BY_DATE_CREATED or FileInfo.SORT_DESCENDING //默认
        SortMethod.modifiedON.ordinal -> FileInfo.SORT_BY_DATE_MODIFIED
        SortMethod.modifiedNO.ordinal -> FileInfo.SORT_BY_DATE_MODIFIED or FileInfo.SORT_DESCENDING
        SortMethod.nameAZ.ordinal -> FileInfo.SORT_BY_NAME
        SortMethod.nameZA.ordinal -> FileInfo.SORT_BY_NAME or FileInfo.SORT_DESCENDING
        else -> throw ClassCastException()
    }

    /**
     * Inflates the layout and sets up the title bar and list. It then asks for storage
     * permissions. The first folder load only happens in the permission callback, not here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocManagerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Permission request comes after binding is set, because the result callback loads a
        // folder and that fills the binding's views.
        setTitleBarTop(binding!!.ctDoc)

        openPermissions() //动态权限
        binding!!.apply {
            ctDoc.apply {
                setTitle("")
                summary.setBackgroundResource(R.mipmap.ic_files_search)
                summaryVisibility(true)
                // Opens the document search screen scoped to the folder being viewed.
                setRigihtClick {  //文档搜索
                    val intent = Intent(this@DocManagerActivity, DocSearchActivity::class.java)
                    intent.putExtra("curPath", currentPath)
                    startActivity(intent)
                }
                // Title bar back arrow walks up the folder tree through tryIfOnBackPressed instead
                // of closing the screen.
                setLeftClick { //按下返回键返回上一层
                    tryIfOnBackPressed(this@DocManagerActivity)
                }
            }
            rcDoc.apply {
                //设置列表的LayoutManager
                mLineLayoutManager.orientation = LinearLayoutManager.VERTICAL
                layoutManager = mLineLayoutManager
                // Animations are off because whole lists are swapped in on every reload.
                itemAnimator = null //动画
                adapter = mAdapter
            }
        }

        //点击事件
        setUpClick()

        //EventBus接收事件
        eventBusReceive()
    }

    /**
     * funAfterSAFPermission lives in the companion object and outlives this activity. Clearing it
     * drops any callback that was set while this screen was alive.
     */
    override fun onDestroy() {
        super.onDestroy()
        funAfterSAFPermission = null
    }

    /**
     * The two storage permissions are requested together. The answer comes back in
     * requestMultiplePermissions.
     */
    private fun openPermissions() {
        requestMultiplePermissions.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
    }

    /**
     * 申请多个权限
     */
    private val requestMultiplePermissions: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            var isRequestError = false
            // One denied permission is enough to skip loading, which leaves the list empty until
            // the user grants access some other way.
            permissions.entries.forEach {
                val isGranted = it.value
                if (!isGranted) {
                    isRequestError = true
                }
            }
            // FileHelper.initializer is read before the scanner root is opened, so that FileHelper
            // is set up before any of its paths are used.
            if (!isRequestError) {
                //文件初始化
                FileHelper.initializer
                openPath(FileHelper.TAKE_PHOTO_RESULT_PATH)
            }
        }

    /**
     * Wires the More, Add, Sort and Multi-select buttons, and the Move, Rename and Delete buttons
     * of the operate bar. Every action that changes files ends with openPath(currentPath) so that
     * the list matches the disk.
     */
    private fun setUpClick() {
        binding!!.apply {
            //更多
            ibMore.setOnClickListener {
                // The More popup is anchored to the header row. The position picked selects a view
                // of the documents.
                XPopup.Builder(this@DocManagerActivity)
                    .atView(llDoc)
                    .asAttachList(
                        arrayOf("", "", "", "", "", "", ""), null
                    ) { position, text ->
                        //展开特定分类
                        when (position) {
                            // Goes back to the normal listing of the scanner root.
                            0 -> {
                                openPath(FileHelper.TAKE_PHOTO_RESULT_PATH)
                            }
                            // The whole-categories view opens as its own screen on
                            // FileHelper.FILE_PATH. It does not change this list, so the title is
                            // left as it is.
                            1 -> { //所有分类
                                val intent =
                                    Intent(this@DocManagerActivity, DocResultsActivity::class.java)
                                intent.putExtra("curPath", FileHelper.FILE_PATH)
                                intent.putExtra("curName", text)
                                startActivity(intent)
                            }
                            // Positions 2–6 search the scanner root recursively for names that
                            // contain the OcrType string and put the matches straight into the
                            // adapter. currentPath is left unchanged and no header row is added,
                            // so the next reload shows the folder again.
                            2 -> {
                                val startFiles =
                                    searchFiles(OcrType.type(OcrType.CHARACTER), FileHelper.TAKE_PHOTO_RESULT_PATH)
                                val multipleItems = getListItemsFromFileDirItems(startFiles)
                                mAdapter.setNewInstance(multipleItems)
                            }
                            3 -> {
                                val startFiles =
                                    searchFiles(OcrType.type(OcrType.CERT), FileHelper.TAKE_PHOTO_RESULT_PATH)
                                val multipleItems = getListItemsFromFileDirItems(startFiles)
                                mAdapter.setNewInstance(multipleItems)
                            }
                            4 -> {
                                val startFiles =
                                    searchFiles(OcrType.type(OcrType.FORM), FileHelper.TAKE_PHOTO_RESULT_PATH)
                                val multipleItems = getListItemsFromFileDirItems(startFiles)
                                mAdapter.setNewInstance(multipleItems)
                            }
                            5 -> {
                                val startFiles =
                                    searchFiles(OcrType.type(OcrType.TICKET), FileHelper.TAKE_PHOTO_RESULT_PATH)
                                val multipleItems = getListItemsFromFileDirItems(startFiles)
                                mAdapter.setNewInstance(multipleItems)
                            }
                            6 -> {
                                val startFiles =
                                    searchFiles(OcrType.type(OcrType.MULTIPLE), FileHelper.TAKE_PHOTO_RESULT_PATH)
                                val multipleItems = getListItemsFromFileDirItems(startFiles)
                                mAdapter.setNewInstance(multipleItems)
                            }
                        }
                        // Title count is read from the adapter after it was refilled, so it
                        // matches the rows now shown.
                        if (position != 1) { //均更改title
                            tvStartTitle.setText(StringUtils.format("", text, mAdapter.data.size))
                        }
                    }
                    .show()
            }

            //添加文件夹
            ibAdd.setOnClickListener {
                // New-folder dialog. The typed name is joined to currentPath, and that folder is
                // reloaded so the new folder shows up.
                val contentView = LayoutInflater.from(this@DocManagerActivity)
                    .inflate(R.layout.dialog_edittext, null)
                val dialog = AlertDialog.Builder(this@DocManagerActivity)
                    .setMessage("")
                    .setView(contentView)
                    .setNegativeButton("") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton("") { dialog, _ ->
                        dialog.dismiss()
                        val name = contentView.findViewById<ClearableEditText>(R.id.et_content).text.toString()
                        FileUtil.createDir(currentPath + "/" + name)
                        openPath(currentPath)
                    }
                    .setCancelable(false).create()
                dialog.show()
            }

            //排序
            ibOrder.setOnClickListener {
                // Maps the stored ordinal back to its enum so the sort dialog opens on the current
                // choice. Unknown values fall back to created-date descending.
                val sortMethod = when (mSort) {
                    SortMethod.createdON.ordinal -> SortMethod.createdON
                    SortMethod.createdNO.ordinal -> SortMethod.createdNO //默认创建时间降序
                    SortMethod.modifiedON.ordinal -> SortMethod.modifiedON
                    SortMethod.modifiedNO.ordinal -> SortMethod.modifiedNO
                    SortMethod.nameAZ.ordinal -> SortMethod.nameAZ
                    SortMethod.nameZA.ordinal -> SortMethod.nameZA
                    else -> SortMethod.createdNO
                }
                val fileSortDialog = FileSortBottomDialog(this@DocManagerActivity, sortMethod)
                // Saves the choice both in memory and in settings, then reloads, so that the next
                // list is built with the new sorting.
                fileSortDialog.setListener {
                    mSort = it.ordinal
                    CommonData.saveSortOrder(it.ordinal)
                    openPath(currentPath)
                }
                fileSortDialog.show()
            }

            //多选
            ibMultSelect.setOnClickListener {
                // Entering multi-select changes the title bar: right click now toggles select-all
                // and left click leaves selection mode. Leaving has to restore the search and back
                // handlers, because these listeners replace them.
                val topAppBar = ctDoc
                topAppBar.apply {
                    setTitle("")
                    summary.text = ""
                    summary.setBackgroundResource(0)
                    summaryVisibility(true)
                    setRigihtClick {
                        if (topAppBar.summary.text == "") {
                            mAdapter.selectAll(false)
                            topAppBar.summary.text = ""
                        } else {
                            mAdapter.selectAll(true)
                            topAppBar.summary.text = ""
                        }
                        // Title shows the selection count, and the operate bar is updated to match
                        // it.
                        topAppBar.setTitle(StringUtils.format("", mAdapter.selectedCount))
                        enableDocOperatorBar()
                    }
                    // Leaving selection mode shows the header rows again, hides the operate bar
                    // and reloads the folder. The reload builds every row with selected = false,
                    // which clears any selection.
                    setLeftClick {
                        binding!!.llDoc.visibility = View.VISIBLE
                        binding!!.llAll.visibility = View.VISIBLE
                        binding!!.includeBar.docOperateBar.visibility = View.GONE
                        //修改TopBar
                        this.apply {
                            setTitle("")
                            summary.text = ""
                            summary.setBackgroundResource(R.mipmap.ic_files_search)
                            summaryVisibility(true)
                        }
                        openPath(currentPath)
                        mAdapter.selectMode = false
                        mAdapter.notifyDataSetChanged()

                        //重新绑定点击事件
                        topAppBar.setRigihtClick {  //文档搜索
                            val intent =
                                Intent(this@DocManagerActivity, DocSearchActivity::class.java)
                            intent.putExtra("curPath", currentPath)
                            startActivity(intent)
                        }
                        topAppBar.setLeftClick { //按下返回键
                            tryIfOnBackPressed(this@DocManagerActivity)
                        }
                    }
                }
                // Shows the operate bar in place of the header rows, then switches the adapter
                // into selection mode and redraws it so that the checkboxes appear.
                binding!!.llDoc.visibility = View.GONE
                binding!!.llAll.visibility = View.GONE
                binding!!.includeBar.docOperateBar.visibility = View.VISIBLE
                enableDocOperatorBar()
                mAdapter.selectMode = true
                mAdapter.notifyDataSetChanged()
            }

            //移动
            includeBar.ibMoveFile.setOnClickListener {
                // Move dialog gets the adapter so it can read the selection itself. Its listener
                // reports success or failure, then reloads and updates the title and bar.
                val dialog = FileMoveBottomDialog(this@DocManagerActivity, mAdapter)
                dialog.setListener { isSuccess ->
                    if (isSuccess) {
                        ToastUtil.show("")
                    } else {
                        ToastUtil.show("")
                    }
                    openPath(currentPath)
                    binding!!.ctDoc.setTitle(
                        StringUtils.format("", mAdapter.selectedCount)
                    )
                    enableDocOperatorBar()
                }
                dialog.show()
            }
            //重命名
            includeBar.ibRenameFile.setOnClickListener {
                // Rename works on selectedItems[0]. enableDocOperatorBar enables this button only
                // when exactly one row is selected.
                val selectedItems = mAdapter.selectedItems
                val contentView = LayoutInflater.from(this@DocManagerActivity)
                    .inflate(R.layout.dialog_edittext, null)
                val etContent = contentView.findViewById<ClearableEditText>(R.id.et_content)
                // Dialog opens with the current name already filled in for editing.
                etContent.text = Editable.Factory.getInstance().newEditable(selectedItems[0].mName)
                val dialog = AlertDialog.Builder(this@DocManagerActivity)
                    .setMessage("")
                    .setView(contentView)
                    .setNegativeButton("") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton("") { dialog, _ ->
                        dialog.dismiss()
                        val newName = contentView.findViewById<ClearableEditText>(R.id.et_content).text.toString()
                        //解析选中文件所在的目录
                        val selectedItemPath = selectedItems[0].mPath
                        val file = File(selectedItemPath)
                        val parent = file.parent
                        val oldPath = "$parent/$newName"
                        // FileUtil.rename gets the old full path and only the new name, not a full
                        // path.
                        FileUtil.rename(selectedItems[0].mPath, newName)
                        openPath(currentPath)
                        binding!!.ctDoc.setTitle(
                            StringUtils.format("", mAdapter.selectedCount)
                        )
                        enableDocOperatorBar()
                    }
                    .setCancelable(false).create()
                dialog.show()
            }
            //删除
            includeBar.ibRemoveFile.setOnClickListener {
                // Deletes every selected path one by one and reloads once after the loop.
                val dialog = AlertDialog.Builder(this@DocManagerActivity)
                    .setTitle("")
                    .setMessage("请确认是否删除此文件夹及其中所有文档？")
                    .setNegativeButton("") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton("") { dialog, _ ->
                        dialog.dismiss()
                        for (item in mAdapter.selectedItems) {
                            FileUtil.delete(item.path)
                        }
                        openPath(currentPath)
                        binding!!.ctDoc.setTitle(
                            StringUtils.format("", mAdapter.selectedCount)
                        )
                        enableDocOperatorBar()
                    }.create()
                dialog.show()
            }
        }
    }

    /**
     * Normalises the path, with an empty result becoming "/", and records it as currentPath before
     * loading. Results for a folder that is no longer current are dropped, so a slow load cannot
     * overwrite a newer one.
     */
    private fun openPath(pathToOpen: String, forceRefresh: Boolean = false) {
        var currentPath = pathToOpen.trimEnd(*charArrayOf())
        if (currentPath.isEmpty()) {
            currentPath = "/"
        }
        this.currentPath = currentPath
        getItems(currentPath) { originalPath, listItems ->
            if (this.currentPath != originalPath) {
                return@getItems
            }
            // UI updates are moved to the main thread because getItems may call back from a loader
            // that runs elsewhere.
            runOnUiThread {
                addItems(listItems, forceRefresh)
                baseContext?.apply {
                    binding?.tvStartTitle?.text = StringUtils.format(
                        "所有文档（%d）",
                        listItems.size
                    )
                    // Runs after every load, so the empty view and click listeners are set again
                    // each time a folder opens.
                    setupLayoutManager()
                }
            }
        }
    }

    /**
     * Pull-to-refresh is disabled, so reloads only come from openPath.
     */
    private fun setupLayoutManager() {
        binding?.itemsSwipeRefresh?.isEnabled = false

        mAdapter.setEmptyView(R.layout.view_fold_empty)

        // In selection mode a tap toggles a row's selection, except for the type 1 header row.
        // Otherwise type 2 folders open DocDetailActivity, type 2 files open in an external
        // viewer, and the header opens DocResultsActivity.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            //选中mSelected true/false，更新ui
            val item1 = adapter.getItem(position) as MultipleItem
            //判断adapter
            val mladapter = adapter as MultipleItemQuickAdapter
            if (mladapter.selectMode) {
                when (item1.itemType) {
                    // Type 1 is the conversion-results header that addItems inserts. It has no
                    // file of its own to select.
                    1 -> { //文档转换结果不可选
                        return@setOnItemClickListener
                    }
                    else -> {
                        // Selection is stored on the row's DocItem. The row is redrawn and the bar
                        // and title counts are recomputed from the adapter.
                        item1.data.selected = !item1.data.selected
                        mladapter.notifyItemChanged(position)
                        enableDocOperatorBar()
                        binding?.apply {
                            ctDoc.setTitle(
                                StringUtils.format("", mAdapter.selectedCount)
                            )
                        }
                    }
                }
            } else {
                when (item1.itemType) {
                    2 -> { //普通文件/文件夹
                        if (item1.data.isDirectory) {
                            launchDocDetail(item1)
                        } else {
                            /*通过本地文件路径查看文件*/
                            OpenFileUtil.openFile(this, item1.data.mPath)
                        }
                    }
                    else -> { //文档转换结果 (1)
                        val intent = Intent(this, DocResultsActivity::class.java)
                        intent.putExtra("curPath", item1.data.mPath)
                        intent.putExtra("curName", item1.data.name)
                        startActivity(intent)
                    }
                }
            }
        }

        // Tapping the checkbox itself toggles selection the same way as tapping the row in
        // selection mode, but with no check on the row type.
        mAdapter.addChildClickViewIds(R.id.cb_file)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.cb_file -> {
                    val item1 = adapter.getItem(position) as MultipleItem
                    item1.data.selected = !item1.data.selected
                    adapter.notifyItemChanged(position)
                    enableDocOperatorBar()
                    binding?.apply {
                        ctDoc.setTitle(
                            StringUtils.format("", mAdapter.selectedCount)
                        )
                    }
                }
            }
        }
    }

    /**
     * Registered as a property so it exists before the activity starts. An OK result from the
     * detail screen reloads the scanner root, not currentPath.
     */
    private val docDetailForActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                openPath(FileHelper.TAKE_PHOTO_RESULT_PATH)
            }
        }

    /**
     * Starts the detail screen for a folder, passing its path and name. Both list taps and the
     * EVENT_DOC_CHOOSE bus event use this.
     */
    private fun launchDocDetail(item: MultipleItem) {
        val intent = Intent(this, DocDetailActivity::class.java)
        intent.putExtra("curPath", item.data.mPath)
        intent.putExtra("curName", item.data.name)
        docDetailForActivity.launch(intent)
    }

    /**
     * Puts a loaded list into the adapter. At the scanner root a type 1 row pointing at
     * FileHelper.FILE_PATH is added at index 0, so it always appears above the sorted entries.
     */
    private fun addItems(items: ArrayList<MultipleItem>, forceRefresh: Boolean = false) {
        runOnUiThread {
            binding?.itemsSwipeRefresh?.isRefreshing = false
            storedItems = items //正式刷新
            //首部加item 文档转换结果
            if (currentPath == FileHelper.TAKE_PHOTO_RESULT_PATH.trimEnd(*charArrayOf())) {
                val firstItem = DocItem(FileHelper.FILE_PATH, "文档转换结果", true, 0, 0L, 0L, false)
                val item = MultipleItem(firstItem, 1)
                storedItems.add(0, item)
            }
            mAdapter.setNewInstance(storedItems)
        }
    }

    /**
     * Walks path depth-first and collects every file or folder whose name contains text, ignoring
     * case. A folder's contents are searched whether or not the folder name matches. Within a
     * folder, files are visited before subfolders because false sorts before true.
     */
    private fun searchFiles(text: String, path: String): ArrayList<FileInfo> {
        val files = ArrayList<FileInfo>()
        FileInfo.sorting = getSorting()
        // Folder sizes are only worked out when the chosen sorting includes the size flag.
        // Otherwise folders get size 0.
        val isSortingBySize = getSorting() and FileInfo.SORT_BY_SIZE != 0
        File(path).listFiles()?.sortedBy { it.isDirectory }
            ?.forEach {
                if (it.isDirectory) {
                    if (it.name.contains(text, true)) {
                        // An empty timestamp map and no child counting are used here, so every
                        // match reads its time from the file and its children count is 1.
                        files.add(getFileDirItemFromFile(it, isSortingBySize, HashMap(), false))
                    }
                    files.addAll(searchFiles(text, it.absolutePath))
                } else {
                    if (it.name.contains(text, true)) {
                        files.add(getFileDirItemFromFile(it, isSortingBySize, HashMap(), false))
                    }
                }
            }
        return files
    }


    /**
     * Picks the loader for a path: restricted SAF roots and OTG paths, when a tree URI is stored,
     * go through their own helpers. Root paths load nothing. Everything else is read with
     * java.io.File.
     */
    private fun getItems(path: String, callback: (originalPath: String, items: java.util.ArrayList<MultipleItem>) -> Unit) {
        // A destroyed or finishing activity never calls back, so openPath leaves the list as it
        // was.
        if (isDestroyed || isFinishing) {
            return
        }

        when {
            /*受限的SAF根目录*/
            isRestrictedSAFOnlyRoot(path) -> getAndroidSAFFileItems(
                path,
                false,
                true
            ) { fileItems ->
                callback(path, getListItemsFromFileDirItems(fileItems))
            }
            /*OTG设备*/
            isPathOnOTG(path) && config.otgTreeUri.isNotEmpty() -> getOTGItems(
                path,
                false,
                true
            ) { fileItems ->
                callback(path, getListItemsFromFileDirItems(fileItems))
            }
            // For root paths the callback is never called, so the previous list stays on screen.
            isPathOnRoot(path) -> Unit
            else -> getRegularItemsOf(path, callback)
        }
    }

    // FileDirItem（文件列表）
    private fun getRegularItemsOf(path: String, callback: (originalPath: String, items: ArrayList<MultipleItem>) -> Unit) {
        // Lists one folder without recursion. This runs on the calling thread, which is the main
        // thread when reached from openPath.
        var items = ArrayList<MultipleItem>()
        val files = File(path).listFiles()?.filterNotNull()
        // listFiles returns null when the path is not a readable folder. The callback still gets
        // an empty list, so the screen shows its empty view.
        if (files == null) {
            callback(path, items)
            return
        }

        // Timestamps from getFolderLastModifieds are passed in so getFileDirItemFromFile can use
        // them instead of asking each file.
        val lastModifieds = getFolderLastModifieds(path)
        val fileDirItems = ArrayList<FileInfo>()
        for (file in files) {
            val fileDirItem = getFileDirItemFromFile(file, false, lastModifieds, true)
            fileDirItems.add(fileDirItem)
        }
        items = getListItemsFromFileDirItems(fileDirItems)

        callback(path, items)
    }

    /**
     * Builds one FileInfo. A path found in lastModifieds is treated as a file and takes that time.
     * Other paths ask the file system whether they are folders and when they were last modified.
     * Example: a plain file not in the map gets isDirectory false, children 1, size = length(),
     * and lastModified() for both time fields.
     */
    @SuppressLint("NewApi")
    private fun getFileDirItemFromFile( file: File, isSortingBySize: Boolean, lastModifieds: HashMap<String, Long>, getProperChildCount: Boolean ): FileInfo {
        val curPath = file.absolutePath
        val curName = file.name
        // remove rather than get, so each map entry is used once and the map shrinks as the folder
        // is read.
        var lastModified = lastModifieds.remove(curPath)  //取出该路径已记录的修改时间
        val isDirectory = if (lastModified != null) false else file.isDirectory
        // Direct children are only counted for folders when asked. Everything else reports 1.
        val children = if (isDirectory && getProperChildCount)
            file.getDirectChildrenCount(this, false)
        else
            1
        val size = if (isDirectory)
            if (isSortingBySize)
                file.getProperSize(false)
            else
                0L
        else
            file.length()

        if (lastModified == null) {
            lastModified = file.lastModified()
        }
        // The same timestamp fills both the created and modified fields, so the created-date sorts
        // use the modification time.
        return FileInfo(
            curPath,
            curName,
            isDirectory,
            children,
            size,
            lastModified,
            lastModified
        )
    }

    // ArrayList<FileInfo>转换为ArrayList<MultipleItem>
    fun getListItemsFromFileDirItems(fileDirItems: ArrayList<FileInfo>): ArrayList<MultipleItem> {
        //对集合进行排序
        FileInfo.sorting = getSorting()
        // Sorts the given list in place after setting FileInfo.sorting from mSort. Each entry then
        // becomes a type 2 row with selected = false, so any reload clears selection.
        fileDirItems.sort()
        val listItems = ArrayList<MultipleItem>()
        for (item in fileDirItems) {
            val listItem = MultipleItem(
                DocItem(
                    item.path,
                    item.name,
                    item.isDirectory,
                    item.children,
                    item.size,
                    item.modified,
                    false
                ), 2
            )
            listItems.add(listItem)
        }
        return listItems
    }

    /**
     * Back goes from FILE_PATH to the scanner root, leaves the screen from the scanner root, and
     * otherwise goes to the parent folder. Paths are compared as File objects, so a trailing
     * separator does not change the result.
     */
    private fun tryIfOnBackPressed(activity: Activity) {
        val scannerRoot = File(FileHelper.TAKE_PHOTO_RESULT_PATH)
        val fileCur = File(currentPath)
        if (scannerRoot.path == fileCur.path) {
            activity.finish()
        } else {
            val fileFilesRoot = File(FileHelper.FILE_PATH)
            if (fileFilesRoot.path == fileCur.path) {
                openPath(FileHelper.TAKE_PHOTO_RESULT_PATH)
            } else {
                // No folder was opened (storage denied): back leaves the screen.
                File(currentPath).parent?.let { openPath(it) } ?: activity.finish()
            }
        }
    }

    /**启用/禁用DocOperator栏**/
    private fun enableDocOperatorBar() {
        // Enables buttons by selection count: 0 disables all three, 1 enables all, and 2 or more
        // disable only Rename, because rename handles one item. Disabled buttons are also dimmed
        // to 0.6 alpha.
        val selectedItemsCount: Int = mAdapter.selectedCount
        binding?.apply {
            includeBar.apply {
                when (selectedItemsCount) {
                    0 -> {//禁用重命名、移动、删除
                        ibMoveFile.isEnabled = false
                        ibRemoveFile.isEnabled = false
                        ibRenameFile.isEnabled = false
                        ibRenameFile.alpha = 0.6F
                        ibMoveFile.alpha = 0.6F
                        ibRemoveFile.alpha = 0.6F
                    }
                    1 -> {//启用所有
                        ibRenameFile.isEnabled = true
                        ibMoveFile.isEnabled = true
                        ibRemoveFile.isEnabled = true
                        ibRenameFile.alpha = 1F
                        ibMoveFile.alpha = 1F
                        ibRemoveFile.alpha = 1F
                    }
                    else -> {//多个-禁用重命名
                        ibRenameFile.isEnabled = false
                        ibMoveFile.isEnabled = true
                        ibRemoveFile.isEnabled = true
                        ibRenameFile.alpha = 0.6F
                        ibMoveFile.alpha = 1F
                        ibRemoveFile.alpha = 1F
                    }
                }
            }
        }
    }

    /*******************事件总线*******************/
    //EventBus接收事件
    private fun eventBusReceive() {
        // Observed with this activity as lifecycle owner. Senders must post a MultipleItem, since
        // the payload is cast to one before opening its detail screen.
        LiveEventBus.get<Any>("EVENT_DOC_CHOOSE").observe(this) {
            launchDocDetail(it as MultipleItem)
        }
    }

    /**
     * Static holder for a callback that takes a success flag. Inside this activity it is only
     * cleared in onDestroy.
     */
    companion object {
        var funAfterSAFPermission: ((success: Boolean) -> Unit)? = null
    }
}

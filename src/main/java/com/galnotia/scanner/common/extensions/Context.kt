package com.galnotia.scanner.common.extensions

import android.content.Context
import android.os.Build
import android.os.Environment
import com.galnotia.scanner.activity.document.FileInfo
import com.galnotia.scanner.common.Config
import java.io.File

/**
 * A new Config on each access; all of them share the same preferences file.
 */
val Context.config: Config get() = Config(this)

private val externalRoot: String get() = Environment.getExternalStorageDirectory().absolutePath

/**
 * Android/data and Android/obb on Android 11 and later, which apps may only list through SAF.
 */
fun Context.isRestrictedSAFOnlyRoot(path: String): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false
    // Only the two folders themselves match, not anything inside them; a path outside external
    // storage keeps its prefix and fails.
    val relative = path.removePrefix(externalRoot).trimStart('/')
    return relative == "Android/data" || relative == "Android/obb"
}

/**
 * Lists with java.io.File like any other folder; the callback runs at once on the caller's thread.
 */
fun Context.getAndroidSAFFileItems(
    path: String,
    shouldShowHidden: Boolean,
    getProperFileSize: Boolean,
    callback: (ArrayList<FileInfo>) -> Unit
) = callback(fileInfosOf(path, shouldShowHidden, getProperFileSize))

/**
 * A removable (OTG) volume is mounted under /storage but is not the primary external storage.
 */
fun Context.isPathOnOTG(path: String): Boolean =
    path.startsWith("/storage/") && !path.startsWith(externalRoot) && !path.startsWith("/storage/emulated")

/**
 * Same listing as getAndroidSAFFileItems; the callback also runs on the caller's thread.
 */
fun Context.getOTGItems(
    path: String,
    shouldShowHidden: Boolean,
    getProperFileSize: Boolean,
    callback: (ArrayList<FileInfo>) -> Unit
) = callback(fileInfosOf(path, shouldShowHidden, getProperFileSize))

/**
 * A path outside the external storage and any OTG volume (system folders), which is not listed.
 */
fun Context.isPathOnRoot(path: String): Boolean =
    !path.startsWith(externalRoot) && !isPathOnOTG(path) && !path.startsWith(filesDir.parent!!)

/**
 * Last-modified times of the plain files directly in path, by absolute path.
 */
fun Context.getFolderLastModifieds(path: String): HashMap<String, Long> {
    val lastModifieds = HashMap<String, Long>()
    // A missing or unreadable folder gives an empty map; subfolders are left out.
    File(path).listFiles()?.filter { it.isFile }?.forEach { lastModifieds[it.absolutePath] = it.lastModified() }
    return lastModifieds
}

private fun Context.fileInfosOf(path: String, showHidden: Boolean, getProperFileSize: Boolean): ArrayList<FileInfo> {
    val items = ArrayList<FileInfo>()
    File(path).listFiles()?.filter { showHidden || !it.isHidden }?.forEach {
        // A folder's size is only computed on request, since it walks the whole tree; otherwise it
        // is 0. A file counts as 1 child.
        val size = if (it.isDirectory) (if (getProperFileSize) it.getProperSize(showHidden) else 0L) else it.length()
        val children = if (it.isDirectory) it.getDirectChildrenCount(this, showHidden) else 1
        // Created is set to modified, as java.io.File has no creation time.
        items.add(FileInfo(it.absolutePath, it.name, it.isDirectory, children, size, it.lastModified(), it.lastModified()))
    }
    return items
}

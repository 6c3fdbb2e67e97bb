package com.galnotia.scanner.common.file

import android.content.Context
import com.galnotia.scanner.R
import java.io.File
import java.security.MessageDigest

/**
 * File operations of the document folders.
 */
object FileUtil {

    fun createDir(path: String): Boolean {
        val dir = File(path)
        // True also when the folder already exists. False when path is a file or mkdirs fails.
        return dir.isDirectory || dir.mkdirs()
    }

    fun copyFile(from: String, to: String): Boolean {
        val source = File(from)
        // A missing source or a folder gives false. A failed copy throws instead.
        if (!source.isFile) return false
        // copyTo makes missing parent folders of the target and replaces an existing target file.
        source.copyTo(File(to), overwrite = true)
        return true
    }

    /** Writes content to dir/name, replacing what was there. */
    fun writeTxtToFile(content: String, dir: String, name: String) {
        // The folder is made first so that writeText does not fail on a missing dir.
        createDir(dir)
        File(dir, name).writeText(content)
    }

    /**
     * Renames the file or folder at path to newName in the same folder; a file keeps its
     * extension when newName has none. False when the name is taken or the rename fails.
     */
    fun rename(path: String, newName: String): Boolean {
        val file = File(path)
        val extension = file.extension
        // For example, "scan.jpg" renamed to "invoice" becomes "invoice.jpg", while "invoice.png"
        // is used as given.
        val name = if (file.isFile && extension.isNotEmpty() && !newName.contains('.')) "$newName.$extension" else newName
        val target = File(file.parentFile, name)
        if (!file.exists() || target.exists()) return false
        return file.renameTo(target)
    }

    fun deleteFile(path: String): Boolean {
        val file = File(path)
        // Gives false for a folder; deleteDir and delete remove those.
        return file.isFile && file.delete()
    }

    /**
     * Also removes a plain file. Gives true when nothing was at path.
     */
    fun deleteDir(path: String): Boolean = File(path).deleteRecursively()

    /** Deletes a file or a whole folder. */
    fun delete(path: String): Boolean = File(path).deleteRecursively()

    /** The icon of a result file, by its extension. */
    fun getFileTypeImageId(context: Context, name: String): Int =
        when (name.substringAfterLast('.', "").lowercase()) {
            "txt" -> R.mipmap.ic_home_character
            "xls", "xlsx" -> R.mipmap.ic_home_form
            "jpg", "jpeg", "png", "bmp", "webp" -> R.mipmap.ic_home_multiple
            else -> R.mipmap.ic_mini_file
        }

    /** The first file, by name, in the folder at path; empty when there is none. */
    fun getFirstFilePath(path: String): String =
        File(path).listFiles()?.filter { it.isFile }?.minByOrNull { it.name }?.absolutePath ?: ""

    fun isFileExists(path: String): Boolean = File(path).exists()

    /** The lower-case hex MD5 of the file's bytes, or null when it cannot be read. */
    fun getFileMD5(path: String): String? {
        val file = File(path)
        if (!file.isFile) return null
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var n = input.read(buffer)
            // read gives -1 at the end of the stream. With this non-empty buffer it never gives 0
            // before then.
            while (n > 0) {
                digest.update(buffer, 0, n)
                n = input.read(buffer)
            }
        }
        // Each of the 16 digest bytes becomes two hex digits, 32 characters in all.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}

/*
 * Turns a local file path into a content uri through the app's .FileProvider authority. It then
 * opens a chooser to view or send the file, with a MIME type guessed from the extension.
 */
package com.galnotia.scanner.common

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/**
 * Opens or sends a local file through another app, by a FileProvider uri.
 */
object OpenFileUtil {

    private fun mimeType(path: String): String {
        val extension = path.substringAfterLast('.', "").lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
    }

    private fun uriOf(context: Context, path: String) =
        FileProvider.getUriForFile(context, context.packageName + ".FileProvider", File(path))

    fun openFile(context: Context, path: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uriOf(context, path), mimeType(path))
        // The read grant lets the chosen app open the uri, and NEW_TASK allows launching from a
        // non-activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(Intent.createChooser(intent, "打开方式"))
    }

    fun sendFile(context: Context, path: String?) {
        if (path == null) return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = mimeType(path)
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(context, path))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, "发送"))
    }
}

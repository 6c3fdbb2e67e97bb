package com.galnotia.scanner.common.extensions

import android.content.Context
import java.io.File

/** The number of entries directly in this folder, hidden ones only when countHidden. */
fun File.getDirectChildrenCount(context: Context, countHidden: Boolean): Int =
    listFiles()?.count { countHidden || !it.isHidden } ?: 0

/** The size of a file, or of everything below a folder. */
fun File.getProperSize(countHidden: Boolean): Long =
    if (isDirectory) {
        // Hidden entries are skipped at every level when countHidden is false. An unreadable
        // folder counts as 0.
        listFiles()?.filter { countHidden || !it.isHidden }?.sumOf { it.getProperSize(countHidden) } ?: 0L
    } else {
        length()
    }

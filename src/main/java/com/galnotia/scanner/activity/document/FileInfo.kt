package com.galnotia.scanner.activity.document

/**
 * A file or folder of the document lists. Folders sort before files; among each, the order is
 * the one set in [sorting]: by name (1), modified time (2), size (4) or created time (0x40000),
 * reversed when 1024 is set.
 */
open class FileInfo(
    val path: String,
    val name: String,
    val isDirectory: Boolean,
    val children: Int,
    val size: Long,
    val modified: Long,
    val created: Long
) : Comparable<FileInfo> {

    override fun compareTo(other: FileInfo): Int {
        if (isDirectory != other.isDirectory) {
            // Folders come before files whatever the flags, and SORT_DESCENDING does not change
            // this.
            return if (isDirectory) -1 else 1
        }
        // When several flags are set, the first match in this order wins: name, modified, size,
        // created. Name order ignores case; with no flag it is case-sensitive.
        var result = when {
            sorting and SORT_BY_NAME != 0 -> name.lowercase().compareTo(other.name.lowercase())
            sorting and SORT_BY_DATE_MODIFIED != 0 -> modified.compareTo(other.modified)
            sorting and SORT_BY_SIZE != 0 -> size.compareTo(other.size)
            sorting and SORT_BY_DATE_CREATED != 0 -> created.compareTo(other.created)
            else -> name.compareTo(other.name)
        }
        if (sorting and SORT_DESCENDING != 0) {
            result = -result
        }
        return result
    }

    companion object {
        const val SORT_BY_NAME = 1
        const val SORT_BY_DATE_MODIFIED = 2
        const val SORT_BY_SIZE = 4
        const val SORT_DESCENDING = 1024
        const val SORT_BY_DATE_CREATED = 0x40000

        /** The order used by every comparison; set before sorting a list. */
        @JvmField
        var sorting = 0

        /**
         * Changes the order of every FileInfo comparison at once, because sorting is shared by all
         * instances.
         */
        fun setSorting(value: Int) {
            sorting = value
        }
    }
}

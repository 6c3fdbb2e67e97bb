package com.galnotia.scanner.activity.document

/**
 * A row of the document lists: a [FileInfo] (created time = modified time) that can be selected.
 */
class DocItem(
    val mPath: String,
    val mName: String,
    val mIsDirectory: Boolean,
    val mChildren: Int,
    val mSize: Long,
    val mModified: Long,
    var selected: Boolean
) : FileInfo(mPath, mName, mIsDirectory, mChildren, mSize, mModified, mModified)

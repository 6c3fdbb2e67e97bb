package com.galnotia.scanner.activity.document

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A [DocItem] with the row type of [MultipleItemQuickAdapter] (1 folder, 2 file).
 */
class MultipleItem(val data: DocItem, override val itemType: Int) : MultiItemEntity

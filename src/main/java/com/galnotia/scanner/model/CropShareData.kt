package com.galnotia.scanner.model

import java.io.Serializable

/** A changed page handed from crop to certificate splicing: its file, state and page index. */
data class CropShareData(var path: String, var isOperate: Boolean, var position: Int) : Serializable

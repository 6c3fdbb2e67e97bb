package com.galnotia.scanner.model

import com.galnotia.scanner.activity.camera.LabelEnum

/** A scan mode of the camera: selection, label, result folder name and kind. */
data class ScanTypeData(var isChecked: Boolean, val name: String, val dirName: String, val flag: LabelEnum)

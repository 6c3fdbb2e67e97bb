/*
 * Holds a CropImageView together with its mutable position and isTailor flag.
 */
package com.galnotia.scanner.activity.camera

data class CropDataView(var cropImageView: CropImageView, var position:Int, var isTailor:Boolean)

package com.galnotia.scanner.model

import java.io.Serializable

/**
 * A page on its way through crop: its image file, rotation, whether it is cropped by hand
 * (isTailor) and whether it was changed at all (isOperate).
 */
class CropData(var path: String, var degrees: Float, isPlan: Boolean, isPerspective: Boolean) : Serializable {
    /**
     * The constructor flags are copied into mutable properties, so later crop steps can change
     * them.
     */
    var isTailor: Boolean = isPlan
    var isOperate: Boolean = isPerspective
}

/*
 * Decodes the image file at each path and shows it in the row's image view.
 */
package com.galnotia.scanner.adapter

import com.galnotia.scanner.R
import com.galnotia.scanner.base.BindingViewAdapter
import com.galnotia.scanner.common.BitmapUtil
import com.galnotia.scanner.databinding.ItemResultPhotoBinding

class ResultPhotoAdapter : BindingViewAdapter<String, ItemResultPhotoBinding>(R.layout.item_result_photo) {
    override fun convert(holder: BaseBindingHolder, item: String) {
        val binding = holder.viewBinding as ItemResultPhotoBinding?
        val bitmap =
            BitmapUtil.setBitmap(
                item,
                true
            )
        // A null decode result leaves the view with no image, so a recycled row does not keep its
        // old picture.
        binding!!.ivSouse.setImageBitmap(bitmap)
    }
}

/*
 * Decodes each crop entry's image from its path and rotates it by the entry's degrees. It then
 * shows either the plain image or the crop view, depending on isTailor. After that it posts the
 * row's crop view, its position and the isTailor flag on the "adapterCropView" LiveEventBus
 * channel, so a subscriber can reach each row's crop view. That event is posted on every bind, so
 * it repeats whenever a row is rebound.
 */
package com.galnotia.scanner.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.galnotia.scanner.R
import com.galnotia.scanner.activity.camera.CropDataView
import com.galnotia.scanner.base.BindingViewAdapter
import com.galnotia.scanner.common.BitmapUtil
import com.galnotia.scanner.databinding.ItemCropPhotoBinding
import com.galnotia.scanner.model.CropData

class CropPhotoAdapter : BindingViewAdapter<CropData, ItemCropPhotoBinding>(R.layout.item_crop_photo) {

    override fun convert(holder: BaseBindingHolder, item: CropData) {
        val binding = holder.viewBinding as ItemCropPhotoBinding?
        val bitmap =
            BitmapUtil.setBitmap(
                item.path,
                true
            )
        // When decoding returns null, the row's views are left as they were and no event is
        // posted.
        if (bitmap != null) {
            val bmp = BitmapUtil.rotateImage(
                bitmap,
                item.degrees
            )
            if (item.isTailor) {
                binding!!.ivSouse.visibility = View.GONE
                binding.civImage.visibility = View.VISIBLE
                // setImageBitmap wraps the bitmap in a BitmapDrawable, so it can be read back in
                // the next line, even though this view stays hidden.
                binding.ivSouse.setImageBitmap(bmp)
                val tempBitmap: Bitmap =
                    (binding.ivSouse.drawable as BitmapDrawable).bitmap
                binding.civImage.setImageToCrop(tempBitmap)
            } else {
                binding!!.ivSouse.visibility = View.VISIBLE
                binding.civImage.visibility = View.GONE
                binding.ivSouse.setImageBitmap(bmp)
            }

            LiveEventBus.get<Any>("adapterCropView").post(
                CropDataView(
                    binding.civImage,
                    holder.adapterPosition,
                    item.isTailor
                )
            )
        }

    }

}

/*
 * Loads each banner model's image into its page with Glide, center-cropped and without a
 * transition animation.
 */
package com.galnotia.scanner.adapter

import android.content.Context
import android.widget.ImageView
import cn.bingoogolapple.bgabanner.BGABanner
import com.bumptech.glide.Glide
import com.galnotia.scanner.model.BannerItemData

class HomeBannerAdapter(private val context: Context) :
    BGABanner.Adapter<ImageView?, BannerItemData?> {
    override fun fillBannerItem(
        banner: BGABanner?,
        itemView: ImageView?,
        model: BannerItemData?,
        position: Int
    ) {
        // When the view or the model is null, the page is left untouched.
        if (itemView != null && model != null) {
            Glide.with(context).load(model.img).centerCrop()
                .dontAnimate().into(itemView)
        }
    }
}

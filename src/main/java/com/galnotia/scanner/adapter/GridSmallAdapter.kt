/*
 * Fills each small grid cell with the item's name, its secondary text and a right-hand icon.
 */
package com.galnotia.scanner.adapter

import androidx.core.content.ContextCompat
import com.galnotia.scanner.R
import com.galnotia.scanner.base.BindingViewAdapter
import com.galnotia.scanner.databinding.GridSmallRecycleItemBinding
import com.galnotia.scanner.model.GridItem

class GridSmallAdapter : BindingViewAdapter<GridItem, GridSmallRecycleItemBinding>(R.layout.grid_small_recycle_item) {

    override fun convert(holder: BaseBindingHolder, item: GridItem) {
        val binding = holder.viewBinding as GridSmallRecycleItemBinding?
        binding!!.tvContent.text = item.name
        binding.tvDesc.text = item.other
        // item.source is a drawable resource id, resolved through the adapter's context.
        binding.ivRight.setImageDrawable(ContextCompat.getDrawable(context,item.source))
    }
}

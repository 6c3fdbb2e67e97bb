/*
 * Shows each scan type's name and colors it by whether that type is checked. Row clicks are
 * forwarded by position to an optional listener, registered through the property or through
 * setOnItemClickListener.
 */
package com.galnotia.scanner.adapter

import androidx.core.content.ContextCompat
import com.galnotia.scanner.R
import com.galnotia.scanner.base.BindingViewAdapter
import com.galnotia.scanner.databinding.ItemScanTypeBinding
import com.galnotia.scanner.model.ScanTypeData

class ScanTypeDataAdapter : BindingViewAdapter<ScanTypeData, ItemScanTypeBinding>(R.layout.item_scan_type) {

    interface OnClickListener {
        fun itemOnclick(position: Int);
    }

    var clicklistener: OnClickListener? = null

    override fun convert(holder: BaseBindingHolder, item: ScanTypeData) {
        val binding = holder.viewBinding as ItemScanTypeBinding?
        binding!!.tvName.text= item.name
        // Both branches set a color, so recycled rows never keep the previous item's text color.
        if (item.isChecked){
            binding.tvName.setTextColor(ContextCompat.getColor(context,R.color.color_788))
        }else{
            binding.tvName.setTextColor(ContextCompat.getColor(context,R.color.white))
        }

        binding.ctbItem.setOnClickListener {
            if (clicklistener != null) {
                // The position is read when the click happens, so it follows any moves made after
                // binding.
                clicklistener!!.itemOnclick(holder.adapterPosition)
            }
        }
    }
    fun setOnItemClickListener(listener: OnClickListener) {
        clicklistener = listener
    }
}

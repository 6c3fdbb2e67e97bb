/*
 * Shows each label's name and reports row clicks to an optional listener, which receives only the
 * row position.
 */
package com.galnotia.scanner.adapter

import com.galnotia.scanner.R
import com.galnotia.scanner.base.BindingViewAdapter
import com.galnotia.scanner.databinding.ItemLabelDataBinding
import com.galnotia.scanner.model.LabelData

class LabelDataAdapter : BindingViewAdapter<LabelData, ItemLabelDataBinding>(R.layout.item_label_data) {

    interface OnClickListener {
        fun itemOnclick(position: Int);
    }

    var clicklistener: OnClickListener? = null

    override fun convert(holder: BaseBindingHolder, item: LabelData) {
        val binding = holder.viewBinding as ItemLabelDataBinding?
        binding!!.tvLabel.text= item.name
        binding.labelItem.setOnClickListener {
            if (clicklistener != null) {
                // Passes the holder's current adapterPosition as it is at click time, not the
                // position it had at bind time.
                clicklistener!!.itemOnclick(holder.adapterPosition)
            }
        }
    }
    fun setOnItemClickListener(listener: OnClickListener) {
        clicklistener = listener
    }
}

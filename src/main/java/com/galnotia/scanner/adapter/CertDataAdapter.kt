/*
 * Shows each certificate entry's name and drawable and draws a blue edge around checked entries. A
 * row click forwards the holder's current position and the bound item to the listener, which can
 * be registered through the property or through setOnItemClickListener.
 */
package com.galnotia.scanner.adapter

import com.galnotia.scanner.R
import com.galnotia.scanner.base.BindingViewAdapter
import com.galnotia.scanner.databinding.ItemCertBinding
import com.galnotia.scanner.model.CertData

class CertDataAdapter : BindingViewAdapter<CertData, ItemCertBinding>(R.layout.item_cert) {

    interface OnClickListener {
        fun itemOnclick(position: Int, item: CertData);
    }

    var clicklistener: OnClickListener? = null

    override fun convert(holder: BaseBindingHolder, item: CertData) {
        val binding = holder.viewBinding as ItemCertBinding?
        binding!!.tvName.text= item.name
        binding.sivItemCert.setImageDrawable(item.drawable)
        if (item.isChecked){
            binding.ctlEdge.setBackgroundResource(R.drawable.bg_edge_blue)
        }else{
            // Resource id 0 removes the edge, so a recycled row that was checked does not keep it.
            binding.ctlEdge.setBackgroundResource(0)
        }


        binding.ctlItem.setOnClickListener {
            // adapterPosition is -1 when the holder is no longer bound, so the range check keeps
            // the callback from receiving an index outside data.
            if (clicklistener != null && holder.adapterPosition >= 0 && holder.adapterPosition < data.size) {
                clicklistener?.itemOnclick(holder.adapterPosition, item)
            }
        }
    }
    fun setOnItemClickListener(listener: OnClickListener) {
        clicklistener = listener
    }
}

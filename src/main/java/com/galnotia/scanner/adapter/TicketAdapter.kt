/*
 * Fills each row's key and value fields with the name and value of a nested ticket entry.
 */
package com.galnotia.scanner.adapter

import android.text.Editable
import com.galnotia.scanner.R
import com.galnotia.scanner.base.BindingViewAdapter
import com.galnotia.scanner.databinding.ItemTicketBinding
import com.galnotia.scanner.model.TicketData

class TicketAdapter : BindingViewAdapter<TicketData.ListDTO.DataDTO.List2Data, ItemTicketBinding>(R.layout.item_ticket) {

    override fun convert(holder: BaseBindingHolder, item: TicketData.ListDTO.DataDTO.List2Data) {
        val binding = holder.viewBinding as ItemTicketBinding?
        binding!!.etKey.text= Editable.Factory.getInstance().newEditable(item.name)
        binding!!.etValue.text= Editable.Factory.getInstance().newEditable(item.value)
    }

}

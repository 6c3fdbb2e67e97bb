/*
 * Binds DocItem records to grid cells for the folder detail screen: each cell loads the image at
 * the item's path, shows its label and mirrors its selected flag in a checkbox. Selection lives
 * only in the items, and the adapter derives the selected set from its data on demand.
 */
package com.galnotia.scanner.activity.document

import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.galnotia.scanner.BaseApplication
import com.galnotia.scanner.R
import com.galnotia.scanner.base.BindingViewAdapter
import com.galnotia.scanner.databinding.ItemDocDetailBinding

class DocDetailAdapter :
    BindingViewAdapter<DocItem, ItemDocDetailBinding>(R.layout.item_doc_detail) {
    private var index = 1
    override fun convert(holder: BaseBindingHolder, item: DocItem) {
        Glide.with(BaseApplication.mContext)
            .load(item.mPath)
            .placeholder(R.mipmap.ic_error_picture)
            .fitCenter()
            .into(holder.getView<ImageView>(R.id.iv_img))
        holder.setText(R.id.tv_num, item.name)
        val cbCheck: CheckBox = holder.getView(R.id.cb_detail)
        // Set on every bind because cells are recycled and a tapped checkbox is redrawn from the
        // item's flag, not from the view.
        cbCheck.isChecked = item.selected
    }

    /**
     * Builds a new list on each call, in data order; an empty list means nothing is selected.
     */
    fun getSelectedItems(): ArrayList<DocItem> {
        val list = ArrayList<DocItem>()
        data.forEach {
            if (it.selected) {
                list.add(it)
            }
        }
        return list
    }

    fun setFirstItemSelected() {
        // Marks only index 0 and redraws every cell; on empty data it just refreshes.
        if (data.size != 0) data[0].selected = true
        notifyDataSetChanged()
    }

}

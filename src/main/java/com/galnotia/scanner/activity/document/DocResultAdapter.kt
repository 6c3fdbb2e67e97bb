/*
 * Binds DocItem records to list rows that show a file-type icon chosen from the item's name, its
 * label, a formatted modification time and a selection checkbox. Selection is kept in each item,
 * and selectedItems recomputes the selected set from the data whenever it is read.
 */
package com.galnotia.scanner.activity.document

import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.galnotia.scanner.BaseApplication
import com.galnotia.scanner.R
import com.galnotia.scanner.base.BindingViewAdapter
import com.galnotia.scanner.common.AppUtil
import com.galnotia.scanner.common.file.FileUtil
import com.galnotia.scanner.databinding.ItemDocResultBinding

class DocResultAdapter :
    BindingViewAdapter<DocItem, ItemDocResultBinding>(R.layout.item_doc_result) {
    override fun convert(holder: BaseBindingHolder, item: DocItem) {
        // Loads the image FileUtil picks for the item's name rather than the file's own contents,
        // with the same placeholder as the detail grid.
        Glide.with(BaseApplication.mContext)
            .load(FileUtil.getFileTypeImageId(BaseApplication.mContext, item.mName))
            .placeholder(R.mipmap.ic_error_picture)
            .fitCenter()
            .into(holder.getView<ImageView>(R.id.iv_file))
        holder.setText(R.id.tv_file_name, item.name)
        holder.setText(R.id.tv_file_time, AppUtil.formatFileDateHHMM(item.mModified))
        val cbCheck: CheckBox = holder.getView(R.id.cb_file)
        // Reapplied on each bind so a recycled row never keeps another item's check state.
        cbCheck.isChecked = item.selected
    }

    /**
     * A computed getter: every access walks the data and returns a fresh list in data order.
     */
    val selectedItems: ArrayList<DocItem> get() {
        val list = ArrayList<DocItem>()
        data.forEach {
            if (it.selected) {
                list.add(it)
            }
        }
        return list
    }

    fun setFirstItemSelected() {
        // Marks only the first row and redraws all rows; with no data it only refreshes.
        if (data.size != 0) data[0].selected = true
        notifyDataSetChanged()
    }

}

/*
 * Binds a list that mixes two row kinds: type 1 rows use the fold layout and only get a name and a
 * fixed icon, while type 2 rows also get a checkbox, child count, creation time and a thumbnail.
 * The mutable flags selectMode and moveMode and the search term are read on every bind, so callers
 * change them first and then trigger a refresh. selectAll sets select mode and marks rows in one
 * pass before notifying. selectedCount and selectedItems recompute from the selected flag on each
 * access, so they always reflect the current data.
 */
package com.galnotia.scanner.activity.document

import android.annotation.SuppressLint
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnotia.scanner.BaseApplication
import com.galnotia.scanner.R
import com.galnotia.scanner.common.AppUtil
import com.galnotia.scanner.common.file.FileUtil
import java.util.ArrayList

class MultipleItemQuickAdapter(data: MutableList<MultipleItem>) :
    BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder>(data) {

    /**
     * When true together with selectMode, only already-checked rows keep a visible checkbox, and
     * it is disabled.
     */
    var moveMode = false
    var selectMode = false

    /**
     * An empty value turns highlighting off. setSearchString does not refresh rows, so a notify
     * must follow for the change to show.
     */
    private var searchString: String = ""

    private var selectedFiles: MutableList<DocItem> = mutableListOf()

    init {
        addItemType(1, R.layout.item_fold)
        addItemType(2, R.layout.item_file)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MultipleItem) {
        if (searchString.isNotEmpty()) {
            // Highlight the search term when the name contains it exactly once
            val names = item.data.name.split(searchString)
            // Example: the name "report.pdf" with the term "port" splits into ["re", ".pdf"],
            // which has size 2, so it renders as "re" + colored "port" + ".pdf". A name that
            // equals the term splits into two empty strings and is still highlighted, while a term
            // that appears twice gives three parts and falls back to plain text.
            if (names.size == 2) {
                SpanUtils.with(helper.getView<TextView>(R.id.tv_file_name))
                    .append(names[0])
                    .append(searchString)
                    .setForegroundColor(ColorUtils.getColor(R.color.common_selected))
                    .append(names[1])
                    .create()
            } else {
                helper.setText(R.id.tv_file_name, item.data.name)
            }
        } else {
            helper.setText(R.id.tv_file_name, item.data.name)
        }
        // Type 1 rows skip the checkbox, count and time views entirely.
        if (item.itemType == 1) {
            Glide.with(BaseApplication.mContext)
                .load(R.mipmap.ic_mini_transition_file)
                .placeholder(R.mipmap.ic_error_picture)
                .fitCenter()
                .into(helper.getView<ImageView>(R.id.iv_file))
        } else {
            val cb: CheckBox = helper.getView(R.id.cb_file)

            if (selectMode) {
                cb.visibility = View.VISIBLE
            } else {
                cb.visibility = View.GONE
            }

            helper.setText(
                R.id.tv_file_num,
                item.data.children.toString()
            )

            helper.setText(
                R.id.tv_file_time,
                AppUtil.formatFileDateHHMM(item.data.created)
            )


            // Rows are recycled, so the checked state is reset from the data on every bind.
            cb.isChecked = item.data.selected

            // This block decides the checkbox's final visibility and enabled state, overriding the
            // earlier visibility toggle.
            if (selectMode) {
                if (moveMode) {
                    if (cb.isChecked) {
                        cb.visibility = View.VISIBLE
                        cb.isEnabled = false
                    } else {
                        cb.visibility = View.GONE
                        cb.isEnabled = true
                    }
                } else {
                    cb.visibility = View.VISIBLE
                    cb.isEnabled = true
                }
            } else {
                cb.visibility = View.GONE
            }

            if (!selectMode) {
                // Color 0 is fully transparent, which clears any background a recycled row carried
                // while not in select mode.
                helper.setBackgroundColor(R.id.ll_file_item, 0)
            }

            if (item.data.mIsDirectory) {
                // A directory's thumbnail is the first file found under its path; an empty result
                // falls back to the generic folder icon.
                val firstItemPath = FileUtil.getFirstFilePath(item.data.mPath)
                if (firstItemPath.isEmpty()) {
                    Glide.with(BaseApplication.mContext)
                        .load(R.mipmap.ic_mini_file)
                        .placeholder(R.mipmap.ic_error_picture)
                        .fitCenter()
                        .into(helper.getView<ImageView>(R.id.iv_file))
                } else {
                    Glide.with(BaseApplication.mContext)
                        .load(firstItemPath)
                        .placeholder(R.mipmap.ic_error_picture)
                        .fitCenter().into(
                            helper.getView<ImageView>(
                                R.id.iv_file
                            )
                        )
                }
            } else {
                Glide.with(BaseApplication.mContext).load(item.data.mPath)
                    .placeholder(R.mipmap.ic_error_picture)
                    .fitCenter()
                    .into(helper.getView<ImageView>(R.id.iv_file))
            }
        }
    }

    fun setSearchString(search: String) {
        searchString = search
    }

    /**
     * With cancel true, every type 2 row is deselected; otherwise every type 2 row is selected.
     * Either way select mode stays on. Type 1 rows keep their flags.
     */
    fun selectAll(cancel: Boolean) {
        selectMode = true
        for (e in data) {
            if (e.itemType == 1) {
                continue
            }
            e.data.selected = !cancel
        }
        notifyDataSetChanged()
    }

    val selectedCount: Int get() {
        // Counts every row whose flag is set, whichever type it is.
        return data.count { it.data.selected }
    }

    val selectedItems: java.util.ArrayList<DocItem> get() {
        // A new list is built on each access, in adapter order, so changing it does not affect the
        // adapter.
        val ret = java.util.ArrayList<DocItem>()
        for (e in data) {
            if (e.data.selected) {
                ret.add(e.data)
            }
        }
        return ret
    }

}

/*
 * Gives each row holder of a BRVAH adapter a view binding as soon as the holder is created. The
 * binding is built by reflection from the adapter's second type argument VB, so subclasses can
 * read typed views from viewBinding.
 */
package com.galnotia.scanner.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

/**
 * A BRVAH adapter whose rows are bound by the item binding class VB; each holder carries its
 * binding in viewBinding.
 */
abstract class BindingViewAdapter<T, VB : ViewBinding>(layoutResId: Int) :
    BaseQuickAdapter<T, BindingViewAdapter.BaseBindingHolder>(layoutResId) {

    class BaseBindingHolder(view: View) : BaseViewHolder(view) {
        var viewBinding: ViewBinding? = null
    }

    override fun onItemViewHolderCreated(viewHolder: BaseBindingHolder, viewType: Int) {
        var type = javaClass.genericSuperclass
        // Walks up the superclasses until it finds a parameterized one, which is taken to be
        // BindingViewAdapter<T, VB>. This lets deeper adapter subclasses still find the binding
        // class.
        while (type !is ParameterizedType) {
            type = (type as Class<*>).genericSuperclass
        }
        val bindingClass = type.actualTypeArguments[1] as Class<*>
        // Calls the static bind(View) of the binding class on the row's already inflated itemView.
        viewHolder.viewBinding = bindingClass.getMethod("bind", View::class.java).invoke(null, viewHolder.itemView) as ViewBinding
    }
}

/*
 * Builds the fragment's view by reflection from the ViewBinding class given as the first type
 * argument of its direct superclass, then hands control to the subclass hooks. The loading and
 * fast-click helpers pass through to the host when it is a BaseActivity; otherwise they do nothing
 * or report false.
 */
package com.galnotia.scanner.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.galnotia.scanner.BaseActivity
import java.lang.reflect.ParameterizedType

/**
 * A fragment whose view comes from the binding class VB given by the subclass; after the view is
 * made, initView, initData and startHttp run in that order.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var mBinding: VB

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    abstract fun startHttp()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The concrete fragment must extend BaseFragment directly and spell out VB. If there is
        // another subclass layer in between, genericSuperclass is a plain Class and this cast
        // throws.
        val type = javaClass.genericSuperclass as ParameterizedType
        val bindingClass = type.actualTypeArguments[0] as Class<VB>
        // Finds the static inflate(LayoutInflater, ViewGroup?, boolean) method of the binding
        // class. attachToParent is false because the fragment manager attaches the returned root
        // itself.
        val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        mBinding = inflate.invoke(null, inflater, container, false) as VB
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        startHttp()
    }

    /**
     * Reports false when the host is not a BaseActivity, so the click is let through.
     */
    fun isFastClick(interValTime: Int): Boolean = (activity as? BaseActivity)?.isFastClick(interValTime) ?: false

    fun showLoading() {
        (activity as? BaseActivity)?.showLoadingDialog()
    }

    fun dismissLoading() {
        (activity as? BaseActivity)?.hideLoadingDialog()
    }
}

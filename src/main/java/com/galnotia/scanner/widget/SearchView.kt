package com.galnotia.scanner.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.galnotia.scanner.R

class SearchView : FrameLayout {

    private var VIEW_SHOW = 0
    private val VIEW_HIDE = 1

    var ivBack: ImageView? = null
        private set
    var etSearch: ClearableEditText? = null
        private set
    var tvClick //透明点击
            : TextView? = null
        private set
    var btnSearch: TextView? = null
        private set

    /**
     * The single-argument constructor skips inflation and attribute setup, so all child views stay
     * null and any member that uses them with !! will throw.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
        setupAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
        setupAttrs(context, attrs)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_common_search, this)
        // These ids must exist in view_common_search; a missing id leaves the property null and
        // the !! calls later throw.
        ivBack = findViewById<View>(R.id.iv_back) as ImageView?
        etSearch = findViewById<View>(R.id.et_search) as ClearableEditText?
        tvClick = findViewById<View>(R.id.tv_click_transparent) as TextView?
        btnSearch = findViewById<View>(R.id.tv_search) as TextView?
        etSearch!!.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home_search, 0, 0, 0)
    }

    private fun setupAttrs(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SearchView)
        // The back button finishes the host activity, also through a context wrapping it.
        ivBack!!.setOnClickListener{
            ActivityUtils.getActivityByContext(context)!!.finish()
        }
        // Styleable attributes are read by raw index into R.styleable.SearchView, so reordering
        // that attribute array changes which attribute each index reads.
        var hasValue: Boolean = a.hasValue(19)
        if (hasValue) {
            val dimension: Float = a.getDimension(19, 0f)
            val layoutParams: ViewGroup.MarginLayoutParams =
                etSearch?.getLayoutParams() as ViewGroup.MarginLayoutParams
            // A zero or negative dimension is ignored, keeping the margin from the layout file.
            if (dimension > 0) {
                layoutParams.marginStart = dimension.toInt()
                etSearch?.setLayoutParams(layoutParams)
            }
        }
        hasValue = a.hasValue(18)
        if (hasValue) {
            val dimension: Float = a.getDimension(18, 0f)
            val layoutParams: ViewGroup.MarginLayoutParams =
                etSearch?.getLayoutParams() as ViewGroup.MarginLayoutParams
            if (dimension > 0) {
                layoutParams.marginEnd = dimension.toInt()
                etSearch?.setLayoutParams(layoutParams)
            }
        }
        if (a.hasValue(20)) {
            val string: String? = a.getString(20)
            // Null is allowed here; newEditable then holds empty text.
            etSearch!!.setText(Editable.Factory.getInstance().newEditable(string))
        }
        if (a.hasValue(17)) {
            val enable = a.getBoolean(17, true)
            etSearch!!.isEnabled = enable
        }
        // Visibility attributes use 0 for show and any other value for hide; when the attribute is
        // absent the view is hidden.
        hasValue = a.hasValue(14)
        if (hasValue) {
            val type: Int = a.getInteger(14, VIEW_SHOW)
            ivBack!!.visibility = if (type == VIEW_SHOW) VISIBLE else GONE
        } else {
            ivBack!!.visibility = GONE
        }
        hasValue = a.hasValue(15)
        if (hasValue) {
            val rightTextType: Int =
                a.getInteger(15, VIEW_SHOW)
            btnSearch!!.visibility = if (rightTextType == VIEW_SHOW) VISIBLE else GONE
        } else {
            btnSearch!!.visibility = GONE
        }
        if (a.hasValue(16)) {
            val rightTextType: Int =
                a.getInteger(16, VIEW_SHOW)
            tvClick!!.visibility = if (rightTextType == VIEW_SHOW) VISIBLE else GONE
        } else {
            tvClick!!.visibility = GONE
        }
        a.recycle()
    }

    //设置content
    fun setEditText(text: String) {
        // Empty text is ignored, so this cannot clear the field.
        if (text.length > 0) {
            etSearch!!.setText(Editable.Factory.getInstance().newEditable(text))
            // Puts the cursor at the end of the new text.
            etSearch!!.setSelection(text.length)
        }
    }
}

/*
 * A search bar that inflates view_common_search into itself and configures its back icon, text
 * field, search button and a transparent click layer from SearchView XML attributes. The two
 * attribute constructors run initViews before setupAttrs, because setupAttrs dereferences the
 * child views that initViews finds. The Context-only constructor runs neither, so all four child
 * properties stay null. The child views can be read from outside the class but set only inside it.
 */
package com.galnotia.scanner.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.galnotia.scanner.R

class SearchView : FrameLayout {

    /**
     * Visibility attributes are compared only with VIEW_SHOW: the value 0 means VISIBLE and any
     * other value means GONE.
     */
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
        ivBack = findViewById(R.id.iv_back)
        etSearch = findViewById(R.id.et_search)
        tvClick = findViewById(R.id.tv_click_transparent)
        btnSearch = findViewById(R.id.tv_search)
        // Sets the search icon as the field's left drawable at its intrinsic size, and 0 for the
        // other three sides means no drawable there.
        etSearch!!.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home_search, 0, 0, 0)
    }

    private fun setupAttrs(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SearchView)
        // The back button finishes the host activity, also through a context wrapping it.
        ivBack!!.setOnClickListener{
            ActivityUtils.getActivityByContext(context)!!.finish()
        }
        // A margin is applied only when its attribute resolves to more than 0 pixels. getDimension
        // returns pixels as a float and toInt truncates it, so 12.7 becomes 12. A value of 0 or
        // below keeps the layout's own margin.
        var hasValue: Boolean = a.hasValue(R.styleable.SearchView_sv_margin_start)
        if (hasValue) {
            val dimension: Float = a.getDimension(R.styleable.SearchView_sv_margin_start, 0f)
            val layoutParams: ViewGroup.MarginLayoutParams =
                etSearch?.getLayoutParams() as ViewGroup.MarginLayoutParams
            if (dimension > 0) {
                layoutParams.marginStart = dimension.toInt()
                etSearch?.setLayoutParams(layoutParams)
            }
        }
        hasValue = a.hasValue(R.styleable.SearchView_sv_margin_end)
        if (hasValue) {
            val dimension: Float = a.getDimension(R.styleable.SearchView_sv_margin_end, 0f)
            val layoutParams: ViewGroup.MarginLayoutParams =
                etSearch?.getLayoutParams() as ViewGroup.MarginLayoutParams
            if (dimension > 0) {
                layoutParams.marginEnd = dimension.toInt()
                etSearch?.setLayoutParams(layoutParams)
            }
        }
        if (a.hasValue(R.styleable.SearchView_sv_text)) {
            val string: String? = a.getString(R.styleable.SearchView_sv_text)
            etSearch!!.setText(Editable.Factory.getInstance().newEditable(string))
        }
        if (a.hasValue(R.styleable.SearchView_sv_enable)) {
            val enable = a.getBoolean(R.styleable.SearchView_sv_enable, true)
            etSearch!!.isEnabled = enable
        }
        // A missing visibility attribute hides its element, so the back button, search button and
        // click layer are all GONE unless the XML sets them to 0.
        hasValue = a.hasValue(R.styleable.SearchView_sv_back_visibility)
        if (hasValue) {
            val type: Int = a.getInteger(R.styleable.SearchView_sv_back_visibility, VIEW_SHOW)
            ivBack!!.visibility = if (type == VIEW_SHOW) VISIBLE else GONE
        } else {
            ivBack!!.visibility = GONE
        }
        hasValue = a.hasValue(R.styleable.SearchView_sv_search_visibility)
        if (hasValue) {
            val rightTextType: Int =
                a.getInteger(R.styleable.SearchView_sv_search_visibility, VIEW_SHOW)
            btnSearch!!.visibility = if (rightTextType == VIEW_SHOW) VISIBLE else GONE
        } else {
            btnSearch!!.visibility = GONE
        }
        if (a.hasValue(R.styleable.SearchView_sv_click_visibility)) {
            val rightTextType: Int =
                a.getInteger(R.styleable.SearchView_sv_click_visibility, VIEW_SHOW)
            tvClick!!.visibility = if (rightTextType == VIEW_SHOW) VISIBLE else GONE
        } else {
            tvClick!!.visibility = GONE
        }
        // The TypedArray is recycled once every attribute has been read, and no read may follow
        // this call.
        a.recycle()
    }

    //设置content
    fun setEditText(text: String) {
        // An empty string is ignored and leaves the current text in place. Otherwise the cursor
        // moves to the end, so "abc" puts the selection at 3.
        if (text.length > 0) {
            etSearch!!.setText(Editable.Factory.getInstance().newEditable(text))
            etSearch!!.setSelection(text.length)
        }
    }
}

/*
 * Builds the home screen from three parts: a two-column grid of five feature tiles, a banner
 * filled from the network, and a button that opens the document manager. Tapping a tile or a
 * banner launches CameraActivity with a position extra. The exception is the second tile, which
 * opens a multi-image picker and sends the chosen photos to CropActivity. The tile list values is
 * filled in initView, handed to the adapter and also read by the grid's span lookup, so both go by
 * the same positions. Banner data arrives asynchronously through NetUtils and is applied only when
 * the call succeeds.
 */
package com.galnotia.scanner.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.galnotia.scanner.R
import com.galnotia.scanner.activity.camera.CameraActivity
import com.galnotia.scanner.activity.camera.CropActivity
import com.galnotia.scanner.activity.camera.OcrType
import com.galnotia.scanner.activity.document.DocManagerActivity
import com.galnotia.scanner.activity.setting.PremiumAccountActivity
import com.galnotia.scanner.adapter.GridSmallAdapter
import com.galnotia.scanner.adapter.HomeBannerAdapter
import com.galnotia.scanner.base.BaseFragment
import com.galnotia.scanner.databinding.FragmentHomeBinding
import com.galnotia.scanner.model.BannerData
import com.galnotia.scanner.model.BannerItemData
import com.galnotia.scanner.model.CropData
import com.galnotia.scanner.model.GridItem
import com.galnotia.scanner.net.BaseCallback
import com.galnotia.scanner.net.NetUtils
import com.galnotia.scanner.webview.SMWebView
import com.galnotia.scanner.widget.MyImagePresenter
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.bean.PickerError
import com.ypx.imagepicker.data.OnImagePickCompleteListener2
import java.io.Serializable

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * Filled with five tiles in initView. The span lookup indexes this list by adapter position,
     * so it must hold one entry for each tile shown.
     */
    private val values: MutableList<GridItem> = ArrayList()
    private val mAdapter: GridSmallAdapter by lazy {
        GridSmallAdapter()
    }

    /**
     * The lazy delegate builds the adapter on first access. If no context is attached at that
     * moment, the null result is cached and the banner never gets an adapter.
     */
    private val mHomeBannerAdapter: HomeBannerAdapter? by lazy {
        context?.let { HomeBannerAdapter(it) }
    }

    override fun getLayoutId() = R.layout.fragment_home

    override fun initData() {
        mAdapter.setNewInstance(values)
        // Clicks are dispatched by position, so the order in which initView adds the items fixes
        // what each position means.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item1 = adapter.getItem(position) as GridItem
            // Position 1 is the image-import tile, which goes to the picker instead of the camera.
            if (position == 1) {//照片上传
                selectedPicture()
            } else {
                var mPosition: Int
                // Maps a grid position to the position extra that CameraActivity receives. For
                // example, tile 0 sends 2, tile 3 sends 1 and tile 4 keeps 4. Any other position
                // falls back to 0.
                mPosition = when (position) {
                    0 -> {
                        2
                    }

                    2 -> {
                        0
                    }

                    3 -> {
                        1
                    }

                    4 -> {
                        4
                    }

                    else -> {
                        0
                    }
                }
                val intent = Intent(context, CameraActivity::class.java)
                intent.putExtra("position", mPosition)
                context?.startActivity(intent)
            }
        }

        setupBannerData()
    }

    override fun initView() {

        // The order of these additions defines the click positions used in initData and the tiles
        // that the banner types 3 to 6 match.
        values.add(GridItem("文字识别", "快速识别提取文字", R.mipmap.ic_home_character, "", 1, 1))
        values.add(GridItem("导入图片", "快速生成扫描件", R.mipmap.ic_home_multiple, "", 1, 1))
        values.add(GridItem("表格识别", "快速识别提取Excel", R.mipmap.ic_home_form, "", 1, 1))
        values.add(GridItem("扫描证件", "快速生成复印件", R.mipmap.ic_home_cert, "", 1, 1))
        values.add(GridItem("财务票据", "快速识别提取票据", R.mipmap.ic_home_ticket, "", 1, 1))

        mBinding.apply {
            rvContent.apply {
                // Uses two columns, and each tile's span comes from its GridItem, so a tile whose
                // span is 2 fills a whole row.
                layoutManager = GridLayoutManager(context, 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return (values[position].spanSize)
                        }
                    }
                }
                setAdapter(mAdapter)
            }
            bannerHomeContent.apply {
                setAdapter(mHomeBannerAdapter)
            }

            rvFile.setOnClickListener {
                val intent = Intent(context, DocManagerActivity::class.java)
                context?.startActivity(intent)
            }

            // Banner taps branch on the item's type. Types 3, 4, 5 and 6 open CameraActivity with
            // the same extras as tiles 0, 2, 3 and 4 (2, 0, 1 and 4). Types not listed here do
            // nothing.
            mBinding.bannerHomeContent.setDelegate { banner, itemView, model, position ->
                val bannerItemData = model as BannerItemData
                when (bannerItemData.type) {
                    1 -> {
                        // The link is shown in a web view of its own, in a dialog over the home page.
                        val webView: SMWebView = SMWebView(getContext())
                        webView.loadUrl(bannerItemData.link)
                        AlertDialog.Builder(requireContext()).setView(webView).show()
                    }

                    // Type 2 opens the premium account screen instead of a camera mode.
                    2 -> {
                        val intent = Intent(context, PremiumAccountActivity::class.java)
                        context?.startActivity(intent)
                    }

                    3 -> {
                        val intent = Intent(context, CameraActivity::class.java)
                        intent.putExtra("position", 2)
                        context?.startActivity(intent)
                    }

                    4 -> {
                        val intent = Intent(context, CameraActivity::class.java)
                        intent.putExtra("position", 0)
                        context?.startActivity(intent)
                    }

                    5 -> {
                        val intent = Intent(context, CameraActivity::class.java)
                        intent.putExtra("position", 1)
                        context?.startActivity(intent)
                    }
                    6 -> {
                        val intent = Intent(context, CameraActivity::class.java)
                        intent.putExtra("position", 4)
                        context?.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Left empty, because banner loading is started from initData instead.
     */
    override fun startHttp() {
    }

    /**
     * 配置banner
     */
    private fun setupBannerData() {
        // The callback updates the banner only when data arrives. A null payload or a failed
        // request leaves the banner as it was, and no error is shown.
        NetUtils.getInstance().getBannerData(object : BaseCallback<BannerData>() {
            override fun onSuccess(data: BannerData?) {
                if (data != null) {
                    mBinding.bannerHomeContent.setData(data.list, null)
                }
            }

            override fun onFailed(code: Int, msg: String?) {
            }
        })
    }

    private fun selectedPicture() {
        // The presenter object is passed to the picker builder below, which drives the picking
        // screen with it.
        val pickerPresenter = MyImagePresenter()

        //自定义如下配置
        val mimeTypes = mutableSetOf<MimeType>()
        mimeTypes.add(MimeType.JPEG)
        mimeTypes.add(MimeType.PNG)
        mimeTypes.add(MimeType.BMP)
        mimeTypes.add(MimeType.WEBP)

        // Allows up to 9 images in a three-column grid with no camera entry, limited to the four
        // still-image types added above.
        ImagePicker.withMulti(pickerPresenter)//指定presenter
            .setMaxCount(9)//设置选择的最大数
            .showCamera(false)
            .setColumnCount(3)//设置列数
            .setSelectMode(1)
            .mimeTypes(mimeTypes)//设置要加载的文件类型，可指定单一类型
            .setVideoSinglePick(true)//设置视频单独选择
            .setSinglePickWithAutoComplete(false)//设置是否单选模式立即完成不显示底栏
            .setMaxVideoDuration(2 * 60 * 1000L)//设置视频的最长时间，毫秒为单位
            .setMinVideoDuration(5000L)//设置视频的最小时长，毫秒为单位
            .pick(activity, object : OnImagePickCompleteListener2 {
                // Failures are ignored, so nothing is launched and no message is shown.
                override fun onPickFailed(error: PickerError) {

                }

                override fun onImagePickComplete(items: java.util.ArrayList<ImageItem>) {
                    val photoList: MutableList<CropData> = ArrayList()
                    // Each picked path becomes a CropData built with the same fixed values 0f,
                    // false and false, kept in the order the picker returned.
                    items.forEachIndexed { index, _ ->
                        val path = items[index].path
                        photoList.add(CropData(path, 0f, false, false))
                    }
                    val intent = Intent(activity, CropActivity::class.java)
                    intent.putExtra("isAlbumSelected", true)
                    // The album flag and OCR type MULTIPLE tell CropActivity the photos came from the
                    // picker rather than the camera.
                    intent.putExtra("ocrType", OcrType.MULTIPLE)
                    // photoList is an ArrayList, which implements Serializable, so the cast holds
                    // and the whole list travels as a single extra.
                    intent.putExtra("photoList", photoList as Serializable)
                    startActivity(intent)
                }

            })
    }

    /**
     * Mirrors CameraFragment: the two strings go into the arguments bundle, which onCreate reads
     * back.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            HomeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}

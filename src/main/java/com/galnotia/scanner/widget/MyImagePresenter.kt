/*
 * Supplies the image picker library with this app's behaviour through IPickerPresenter. The picker
 * calls back here for tips, a loading dialog, its UI theme and title bar, image loading, and
 * several intercept hooks. Every intercept hook returns false, so the picker keeps its own
 * handling for cancel, item clicks, camera clicks and completion. getUiConfig builds a fresh
 * PickerUiConfig on each call, and that config's PickerUiProvider hands out a custom title bar and
 * no bottom bar. displayImage loads images through Glide and picks decoding quality and target
 * size by whether a thumbnail is requested.
 */
package com.galnotia.scanner.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.galnotia.scanner.R
import com.galnotia.scanner.common.ContextProvider
import com.galnotia.scanner.common.ScreenUtil
import com.galnotia.scanner.dialog.LoadingDialog
import com.ypx.imagepicker.adapter.PickerItemAdapter
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig
import com.ypx.imagepicker.data.ICameraExecutor
import com.ypx.imagepicker.data.IReloadExecutor
import com.ypx.imagepicker.data.ProgressSceneEnum
import com.ypx.imagepicker.presenter.IPickerPresenter
import com.ypx.imagepicker.views.PickerUiConfig
import com.ypx.imagepicker.views.PickerUiProvider
import com.ypx.imagepicker.views.base.PickerControllerView
import com.ypx.imagepicker.views.base.PickerFolderItemView
import com.ypx.imagepicker.views.base.PickerItemView
import com.ypx.imagepicker.views.base.PreviewControllerView
import com.ypx.imagepicker.views.base.SingleCropControllerView

import java.util.ArrayList

class MyImagePresenter : IPickerPresenter {

    override fun overMaxCountTip(context: Context?, maxCount: Int) {
        // The count message is passed to tip, whose body is empty, so this text never reaches the
        // user.
        tip(context, "最多选择 $maxCount 个")
    }

    /**
     * 显示loading加载框
     * 模块会在需要显示Loading时，会调用此方法，完成后调用结果里的dismiss方法
     * 模块会在需要dismiss时在主线程调用dismiss方法
     * @return 返回类型：dialog 模块会在不需要Loading时主动调用dialog的dismiss方法
     */
    @SuppressLint("InflateParams")
    override fun showProgressDialog(activity: Activity?, scene: ProgressSceneEnum): DialogInterface? {

        // Without an Activity there is nothing to attach a dialog to, so null is returned and the
        // picker gets no handle to dismiss later. The scene argument is ignored, so every scene
        // gets the same dialog.
        if (activity == null) {
            return null
        }
        val loadingDialog=LoadingDialog(activity)

        // The dialog is shown before it is returned, because the picker only uses the returned
        // handle to dismiss it.
        loadingDialog.show()
        return loadingDialog

    }

    /**
     * 是否拦截onPick退出操作，在此处可用用户自定义弹窗，然后手动关闭PickerActivity
     * 返回true拦截关闭，返回false不拦截
     */
    override fun interceptPickerCancel(
        activity: Activity?,
        selectedList: ArrayList<ImageItem?>
    ): Boolean {
        // The picker closes as usual on cancel, and selectedList is not inspected.
        return false
    }

    /**
     * 是否拦截条目被点击事件，在此处可用用户自定义弹窗
     * 返回true拦截事件，返回false不拦截
     */
    override fun interceptItemClick(
        activity: Activity?,
        imageItem: ImageItem,
        selectImageList: ArrayList<ImageItem?>,
        allSetImageList: ArrayList<ImageItem?>,
        selectConfig: BaseSelectConfig,
        adapter: PickerItemAdapter,
        isClickCheckBox: Boolean,
        reloadExecutor: IReloadExecutor?
    ): Boolean {
        // Every click, whether on the image or on its checkbox, is left to the picker's own
        // selection logic, and none of the arguments are used.
        return false

    }

    /**
     * 是否拦截拍照事件
     * 返回true拦截事件，返回false不拦截
     */
    override fun interceptCameraClick(activity: Activity?, takePhoto: ICameraExecutor): Boolean {
        // The camera click is left to the picker, and takePhoto is never invoked here.
        return false
    }

    override fun getUiConfig(context: Context?): PickerUiConfig {
        val uiConfig =
            PickerUiConfig()
        // The theme colour is read through ContextProvider rather than the context argument, so it
        // resolves even when context is null.
        uiConfig.setThemeColor(ContextCompat.getColor(ContextProvider.get(), R.color.common_primary))
        uiConfig.isShowStatusBar = true
        uiConfig.statusBarColor = Color.parseColor("#F5F5F5")
        uiConfig.pickerBackgroundColor = Color.WHITE
        uiConfig.singleCropBackgroundColor = Color.WHITE
        uiConfig.previewBackgroundColor = Color.WHITE
        uiConfig.folderListOpenDirection = 2
        // The margin starts at 0 and is raised to 16dp, converted to pixels by ScreenUtil.dp2px,
        // only when a context is passed. With a null context it stays 0.
        uiConfig.folderListOpenMaxMargin = 0
        uiConfig.cropViewBackgroundColor = Color.WHITE
        if (context != null) {
            uiConfig.folderListOpenMaxMargin = ScreenUtil.dp2px(16f)
        }
        // The provider is an anonymous subclass created on each call, so every PickerUiConfig gets
        // its own instance.
        uiConfig.pickerUiProvider =
            object : PickerUiProvider() {
                /**
                 * 顶部标题栏模块化提供，只从提供这里的标题栏，只要继承 PickerControllerView 即可
                 * @param context context
                 * @return view
                 */
                override fun getTitleBar(context: Context): PickerControllerView {
                    //顶部标题栏支持完全自定义，只要继承 PickerControllerView类即可
                    val titleBar =
                        CustomPickTitleBar(context)
                    titleBar.setBackIconID(R.mipmap.ic_popup_close)
                    titleBar.setBackgroundColor(Color.WHITE)
                    titleBar.setTitleTextColor(Color.BLACK)
                    // The complete button gets a fixed label, no background drawables (both
                    // arguments null), and two text colours given as ARGB hex strings.
                    titleBar.setCompleteText("导入")
                    titleBar.setShowArrow(true)
                    titleBar.setCanToggleFolderList(true)
                    titleBar.setCompleteBackground(null, null)
                    titleBar.setCompleteTextColor(
                        Color.parseColor("#FF19BC9C"), Color.parseColor("#FFABABAB")
                    )
                    return titleBar
                }

                /**
                 * 底部栏的模块化提供，此处不使用底部栏
                 * @param context context
                 * @return null
                 */
                override fun getBottomBar(context: Context): PickerControllerView? {
                    return null
                }

                /**
                 * 图片 item 模块化提供，继承 PickerItemView 即可
                 * @param context 上下文
                 * @return view
                 */
                override fun getItemView(context: Context): PickerItemView {
                    // This and the next three overrides only return the PickerUiProvider defaults.
                    // They change nothing and mark where a custom view could be returned instead.
                    return super.getItemView(context)
                }

                /**
                 * 相册文件夹 item 模块化提供，继承 PickerFolderItemView 即可
                 * @param context 上下文
                 * @return view
                 */
                override fun getFolderItemView(context: Context): PickerFolderItemView {
                    return super.getFolderItemView(context)
                }

                /**
                 * 图片预览控制器模块化提供，继承 PreviewControllerView 即可
                 * @param context 上下文
                 * @return view
                 */
                override fun getPreviewControllerView(context: Context): PreviewControllerView {
                    return super.getPreviewControllerView(context)
                }

                /**
                 * 单图裁剪控制器模块化提供，继承 SingleCropControllerView 即可
                 * @param context 上下文
                 * @return view
                 */
                override fun getSingleCropControllerView(context: Context): SingleCropControllerView {
                    return super.getSingleCropControllerView(context)
                }

            }
        return uiConfig
    }

    /**
     * 模块需要提示时会调用此方法，此处不做提示
     * @param context 上下文
     * @param msg 文案
     */
    override fun tip(context: Context?, msg: String) {

    }

    /**
     * 根据图片路径显示图片
     * @param view 展示图片的View ImageView
     * @param item 图片model
     * @param size 图片预显示大小，路径展示的图片可能较大，可通过此缩放
     * @param isThumbnail 是否为快速预览
     */
    override fun displayImage(
        view: View,
        item: ImageItem,
        size: Int,
        isThumbnail: Boolean
    ) {
        // A content uri wins over the file path when both are set, so an item with a uri is never
        // loaded by its path.
        val res: Any = if (item.uri != null) item.uri else item.path

        // The view must be an ImageView, and any other View type throws ClassCastException at the
        // cast. Thumbnails decode as RGB_565, which uses 2 bytes per pixel instead of 4 and has no
        // alpha, and are scaled to size; for example, a size of 300 gives a 300x300 px target.
        // Full views pass Int.MIN_VALUE, which is Glide's Target.SIZE_ORIGINAL, and keep ARGB_8888
        // at the image's own dimensions.
        Glide.with(view.context)
            .load(res)
            .apply(
                RequestOptions()
                    .format(if (isThumbnail) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888)
            )
            .override(if (isThumbnail) size else Int.MIN_VALUE)
            .into(view as ImageView)
    }

    /**
     * 选图完成界面关闭前结果回调
     * @param activity 点击完成操作的Activity
     * @param selectedList 已选数据
     * @param selectConfig 配置
     */
    override fun interceptPickerCompleteClick(
        activity: Activity?,
        selectedList: ArrayList<ImageItem?>,
        selectConfig: BaseSelectConfig
    ): Boolean {
        // Returning false lets the picker finish and deliver selectedList unchanged.
        return false

    }

}

/*
 * Bottom sheet that moves the caller's selected documents into a destination the user taps, using
 * a MultipleItemQuickAdapter supplied by the caller. onCreate switches that shared adapter into
 * move mode and installs its own item click handler on it. A tap moves every selected DocItem with
 * FileUtils.move, reports the combined result through MoveItemClickLisenter, and dismisses the
 * dialog. onStart stretches the window to screen width and pins it to the bottom.
 */
package com.galnotia.scanner.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galnotia.scanner.R;
import com.galnotia.scanner.activity.document.DocItem;
import com.galnotia.scanner.activity.document.MultipleItem;
import com.galnotia.scanner.activity.document.MultipleItemQuickAdapter;
import com.galnotia.scanner.common.SpacesItemDecoration;
import com.galnotia.scanner.databinding.FileSortDialogBinding;

import java.io.File;
import java.util.ArrayList;

public class FileMoveBottomDialog extends Dialog {
    private FileSortDialogBinding binding;
    private Activity mActivity;
    private MultipleItemQuickAdapter mAdapter;
    /**
     * Height in pixels used by onStart; while it is 0, the window keeps the height from its
     * attributes.
     */
    private int mDialogHeight = 0;//底部弹框高度
    /**
     * Optional receiver of the move result; it is checked for null before use.
     */
    private MoveItemClickLisenter mListener;

    public interface MoveItemClickLisenter {

        void ClickMoveItem(boolean bSuccess);
    }

    public void setListener(MoveItemClickLisenter listener) {
        this.mListener = listener;
    }

    public FileMoveBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The adapter is kept by reference, so the move mode and click handler set in onCreate act on
     * the caller's own adapter instance.
     */
    public FileMoveBottomDialog(Activity activity,MultipleItemQuickAdapter adapter) {
        this(activity, R.style.FrameworkBottomDialogStyle);
        this.mActivity = activity;
        this.mAdapter = adapter;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FileSortDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        RecyclerView rcSort = binding.rcSort;
        rcSort.setLayoutManager(new LinearLayoutManager(mActivity));
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(rcSort.getContext(),
                1, 0);
        rcSort.addItemDecoration(itemDecoration.setParam(R.color.color_divider,
                2, 20.0F,0F));
        // 添加点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The tapped row is the destination, and its data path is used as the target
                // folder.
                MultipleItem item = (MultipleItem) adapter.getItem(position);
                MultipleItemQuickAdapter mAdpater = (MultipleItemQuickAdapter)adapter;
                ArrayList<DocItem> selectList = mAdpater.getSelectedItems();
                // Every selected item is moved; the result is true only when all of them moved, and
                // an empty selection reports false.
                boolean bMoveSuccess = !selectList.isEmpty();
                for(int i =0;i< selectList.size();i++){
                    DocItem docItem = selectList.get(i);
                     // Each selected item moves into the clicked folder under its own name.
                     bMoveSuccess = FileUtils.move(docItem.getPath(),
                             item.getData().getPath() + File.separator + new File(docItem.getPath()).getName())
                             && bMoveSuccess;
                }
                // Move mode is switched off and the list redrawn only in this branch, so without a
                // listener the adapter stays in move mode after dismissal.
                if (mListener != null) {
                    mListener.ClickMoveItem(bMoveSuccess);
                    mAdapter.setMoveMode(false);
                    mAdapter.notifyDataSetChanged();
                }

                dismiss();
            }
        });
        // Move mode is set before the adapter is attached, so the rows bind in that mode from the
        // first layout.
        mAdapter.setMoveMode(true);
        rcSort.setAdapter(mAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        final Window win = getWindow();
        // Without a window there is nothing to size.
        if (win == null) {
            return;
        }
        // 消除边距
        win.getDecorView().setPadding(0, 0, 0, 0);
        // 设置宽度为屏宽、靠近屏幕底部。
        win.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        // 获取手机屏幕的属性
        Resources resources = getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The window attributes hold the height the theme or layout gave the window; it is used
        // when no explicit height is set.
        WindowManager.LayoutParams wlp = win.getAttributes();
        // 如果设置了对话框高度就使用该高度，否则使用窗口属性中的高度
        if (mDialogHeight > 0) {
            win.setLayout(dm.widthPixels, mDialogHeight);
        } else {
            win.setLayout(dm.widthPixels, wlp.height);
        }
    }


}

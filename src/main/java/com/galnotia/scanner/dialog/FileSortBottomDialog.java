/*
 * Bottom sheet offering six document sort orders, one per SortMethod constant, with the current
 * order highlighted. The dialog is built with the current SortMethod. onCreate fills an inner
 * FileSortAdapter with SortItem rows and tells it which method to mark. A tap dismisses the
 * dialog, moves the highlight to the tapped row and passes its SortMethod to
 * SortItemClickLisenter. onStart makes the window screen-wide and bottom-aligned.
 */
package com.galnotia.scanner.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnotia.scanner.R;
import com.galnotia.scanner.common.SpacesItemDecoration;
import com.galnotia.scanner.databinding.FileSortDialogBinding;
import com.galnotia.scanner.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

public class FileSortBottomDialog extends Dialog {
    private FileSortDialogBinding binding;
    private Activity mActivity;
    private FileSortAdapter mAdapter;
    /**
     * Height in pixels; while it is 0, onStart keeps the height from the window attributes.
     */
    private int mDialogHeight = 0;//底部弹框高度
    private List<SortItem> mData;
    /**
     * The order highlighted when the list first appears. Taps do not update it, because the
     * adapter keeps its own copy.
     */
    private SortMethod mSort;
    private SortItemClickLisenter mListener;

    public interface SortItemClickLisenter {

        void ClickSortItem(SortMethod sort);
    }

    public void setListener(SortItemClickLisenter listener) {
        this.mListener = listener;
    }

    public FileSortBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * If sort is null, no row matches in convert and none is highlighted.
     */
    public FileSortBottomDialog(Activity activity, SortMethod sort) {
        this(activity, R.style.FrameworkBottomDialogStyle);
        this.mActivity = activity;
        mSort = sort;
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
                2, 20.0F, 0.0F));
        mAdapter = new FileSortAdapter();
        // 添加点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Dismissal comes first, yet the rest of this handler still runs in the same call:
                // the highlight is updated and the listener is told.
                dismiss();
                SortItem item = (SortItem) adapter.getItem(position);
                FileSortAdapter mAdpater = (FileSortAdapter) adapter;
                // Moves the highlight to the tapped row before the choice is reported.
                mAdpater.SetSortMethod(item.getMethod());
                if (mListener != null) {
                    mListener.ClickSortItem(item.getMethod());
                }

            }
        });

        rcSort.setAdapter(mAdapter);
        mData = new ArrayList<>();
        mData.add(new SortItem(SortMethod.createdON, "创建时间（从旧到新）"));
        mData.add(new SortItem(SortMethod.createdNO, "创建时间（从新到旧）"));
        mData.add(new SortItem(SortMethod.modifiedON, "修改时间（从旧到新）"));
        mData.add(new SortItem(SortMethod.modifiedNO, "修改时间（从新到旧）"));
        mData.add(new SortItem(SortMethod.nameAZ, "文档名（从 A 到 Z）"));
        mData.add(new SortItem(SortMethod.nameZA, "文档名（从 Z 到 A）"));
        // The method is set before the data, so the first bind already marks the current row.
        mAdapter.SetSortMethod(mSort);
        mAdapter.setNewInstance(mData);
    }

    private class FileSortAdapter extends
            BaseQuickAdapter<SortItem, BaseViewHolder> {
        /**
         * Separate from the dialog's mSort; this copy tracks the latest tapped choice.
         */
        private SortMethod mSort;

        public FileSortAdapter() {
            super(R.layout.item_sort);
        }

        public void SetSortMethod(SortMethod sort) {
            mSort = sort;
            // A full rebind is needed because both the previously marked row and the newly marked
            // row change their look.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SortItem s) {
            baseViewHolder.setText(R.id.tv_content, s.getContent());
            // Identity comparison is enough because enum constants are singletons.
            if (s.getMethod() == mSort) {
                // The marked row gets its own text color and a visible, checked box.
                baseViewHolder.setTextColor(R.id.tv_content, Color.parseColor("#ff5764ff"));
                baseViewHolder.setGone(R.id.cb_sort, false);
                ((CheckBox) baseViewHolder.getView(R.id.cb_sort)).setChecked(true, true);
            } else {
                baseViewHolder.setTextColor(R.id.tv_content, Color.parseColor("#ff212121"));
                // The box is hidden and also unchecked, so a recycled view shows no stale check.
                baseViewHolder.setGone(R.id.cb_sort, true);
                ((CheckBox) baseViewHolder.getView(R.id.cb_sort)).setChecked(false, true);


            }
        }
    }

    public enum SortMethod {
        createdON,//创建时间（从旧到新）
        createdNO,//创建时间（从新到旧）
        modifiedON,//修改时间（从旧到新）
        modifiedNO,//修改时间（从新到旧）
        nameAZ,//文档名（从 A 到 Z）
        nameZA,//文档名（从 Z 到 A）
    }

    /**
     * Pairs a SortMethod with its display label. As an inner, non-static class, each instance
     * needs an enclosing dialog.
     */
    public class SortItem {
        SortMethod method;
        String content;

        public SortItem(SortMethod method, String content) {
            this.method = method;
            this.content = content;
        }

        public SortMethod getMethod() {
            return method;
        }

        public void setMethod(SortMethod method) {
            this.method = method;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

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
        WindowManager.LayoutParams wlp = win.getAttributes();
        // 如果设置了对话框高度就使用该高度，否则使用窗口属性中的高度
        if (mDialogHeight > 0) {
            win.setLayout(dm.widthPixels, mDialogHeight);
        } else {
            win.setLayout(dm.widthPixels, wlp.height);
        }
    }


}

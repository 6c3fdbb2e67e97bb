/*
 * Shows the meal levels of a MealsData as a single-choice list, each row giving a name, a "￥"
 * price and a checked or unchecked icon. The adapter holds one selected position, starting at 0. A
 * row tap or setCurrentIndex moves it through updateItem, which redraws only the old and new rows.
 * onBindViewHolder then styles each row by comparing its position with that index. A tap also
 * reports the row's position and MealsInfo to the registered OnItemClickListener.
 */
package com.galnotia.scanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotia.scanner.R;
import com.galnotia.scanner.model.MealsData;

public class MealsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MealsListAdapter";
    /**
     * Null until setData is called; getItemCount returns 0 then, so onBindViewHolder never reads
     * it before data arrives.
     */
    private MealsData mData;
    private Context mContext;
    // 当前选中的位置
    private int mCurrentIndex = 0;
    private OnItemClickListener mListener;

    public MealsListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_meals_item, null);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        MealsData.MealsInfo info = mData.getList().get(position);
        // Both branches set the activated state and icon because holders are recycled, and a
        // reused row would otherwise keep the previous row's checked look.
        if (position == mCurrentIndex) {
            viewHolder.content.setActivated(true);
            viewHolder.check.setImageDrawable(mContext.getDrawable(R.mipmap.icon_checked));
        } else {
            viewHolder.content.setActivated(false);
            viewHolder.check.setImageDrawable(mContext.getDrawable(R.mipmap.icon_uncheck));
        }
        viewHolder.name.setText(info.getLevelName());
        viewHolder.price.setText("￥" + info.getLevelPrice());
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout content;
        TextView name;
        TextView price;
        ImageView check;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            content = (LinearLayout) itemView.findViewById(R.id.meals_layout);
            name = (TextView) itemView.findViewById(R.id.meals_name);
            price = (TextView) itemView.findViewById(R.id.meals_price);
            check = (ImageView) itemView.findViewById(R.id.meals_check);

            // The click handler is set once per holder and reads the live adapter position on each
            // tap, so it stays correct after rows are rebound to other positions.
            content.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // No position while the list is being rebuilt: the tap is ignored.
                if (position == RecyclerView.NO_POSITION) return;
                // Selection is updated before the listener runs, so the listener already sees the
                // new index; tapping the selected row still calls the listener but redraws
                // nothing.
                updateItem(position);
                if (mListener != null){
                    mListener.onItemClick(itemView, position, getItemAtPositon(position));
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.getList().size() : 0;
    }

    /**
     * Replaces the whole list and rebinds every row; the selected index is kept as it was, not
     * reset.
     */
    public void setData(MealsData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public Object getItemAtPositon(int position) {
        return mData.getList().get(position);
    }

    /**
     * Goes through updateItem, so passing the current index does nothing and any other index
     * redraws only two rows.
     */
    public void setCurrentIndex(int index) {
        updateItem(index);
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Example: the index is 2 and row 5 is tapped, so mCurrentIndex becomes 5 and rows 5 and 2 are
     * rebound, which moves the checked icon.
     */
    private void updateItem(int position) {
        if (mCurrentIndex != position) {
            int lastIndex = mCurrentIndex;
            mCurrentIndex = position;
            notifyItemChanged(position);
            // A negative previous index means no row was selected, so only the new row needs
            // redrawing.
            if (lastIndex >= 0){
                notifyItemChanged(lastIndex);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, final int position, final Object data);
    }

}

/*
 * Lists the purchase options of a ProductData, showing a description, a struck-through original
 * price, a current price, an extra text line and an optional corner badge. The selected index,
 * starting at 0, decides which rows get the activated state and the highlighted text colours. The
 * adapter does not change that index on a tap. It only forwards the row position to
 * OnItemClickLitener, and the caller must call setSelectedIndex to move the highlight, which
 * rebinds every row. SetData swaps the data without redrawing anything.
 */
package com.galnotia.scanner.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galnotia.scanner.R;
import com.galnotia.scanner.model.ProductData;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

    private final LayoutInflater mInflater;
    private ProductData mProduct;
    private Context context;
    /**
     * Position of the highlighted row; setSelectedIndex writes it and getSelectedIndex reads it
     * back.
     */
    private int mCurrentIndex = 0;

    private OnItemClickLitener mOnItemClickLitener;

    public ProductListAdapter(Context context, ProductData wordList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mProduct = wordList;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItemView = mInflater.inflate(R.layout.item_productlist, parent, false);

        return new ProductViewHolder(mItemView, this);
    }

    /**
     * Rebinds the whole list, not just the old and new rows, because onBindViewHolder recomputes
     * each row's style from this index.
     */
    public void setSelectedIndex(int position) {
        this.mCurrentIndex = position;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return this.mCurrentIndex;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {

        ProductData.ProductInfo data = mProduct.getList().get(position);
        // Flag "1" shows the "热销" (hot-selling) badge in white and flag "2" shows the "超级推荐" badge
        // in the 5a5 colour, each with its own background; any other flag hides the badge so a
        // recycled row does not keep an old one.
        if (data.GetFlag().equals("1")){
            holder.mTopRightIcon.setVisibility(View.VISIBLE);
            holder.mTopRightIcon.setText("热销");
            holder.mTopRightIcon.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.mTopRightIcon.setBackgroundResource(R.mipmap.ic_myself_vip_tip);

        }else if (data.GetFlag().equals("2")){
            holder.mTopRightIcon.setVisibility(View.VISIBLE);
            holder.mTopRightIcon.setText("超级推荐");
            holder.mTopRightIcon.setTextColor(ContextCompat.getColor(context, R.color.color_text_5a5));
            holder.mTopRightIcon.setBackgroundResource(R.mipmap.ic_myself_vip_tip2);
        }else {
            holder.mTopRightIcon.setVisibility(View.GONE);
        }

        holder.mVipTypeView.setText(data.GetDesc());
        // Sets the paint flags of the original-price view to strike-through, so that price is
        // drawn crossed out.
        holder.mOrgPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        String orgPrice = "\u00A5" + data.GetSprice();
        holder.mOrgPriceView.setText(orgPrice);
        String price = "\u00A5" + data.GetPrice();
        holder.mCurrentPriceView.setText(price);
        holder.mDiscountsPriceView.setText(data.GetData());

        if (position == mCurrentIndex) {
            holder.mContent.setActivated(true);
            // The argument is inverted: the selected row passes false to get the 754/ce9 highlight
            // colours, and every other row passes true to get the default 5a5/999 colours.
            setBackgroundColor(false, holder);
        } else {
            holder.mContent.setActivated(false);
            setBackgroundColor(true, holder);
        }

        // This replaces the holder's own empty click handler only when a listener is registered.
        // The position captured here is the one this row was bound at, so the click reports that
        // bound position.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(view, position);
                }
            });
        }

    }

    /**
     * Sets only text colours, never a background. The original price stays 999 in both states, and
     * the description and current price always share one colour.
     */
    private void setBackgroundColor(boolean isDefault, ProductViewHolder holder) {
        if (isDefault) {
            holder.mVipTypeView.setTextColor(ContextCompat.getColor(context, R.color.color_text_5a5));
            holder.mOrgPriceView.setTextColor(ContextCompat.getColor(context, R.color.color_text_999));
            holder.mCurrentPriceView.setTextColor(ContextCompat.getColor(context, R.color.color_text_5a5));
            holder.mDiscountsPriceView.setTextColor(ContextCompat.getColor(context, R.color.color_text_999));
        } else {
            holder.mVipTypeView.setTextColor(ContextCompat.getColor(context, R.color.color_text_754));
            holder.mCurrentPriceView.setTextColor(ContextCompat.getColor(context, R.color.color_text_754));
            holder.mOrgPriceView.setTextColor(ContextCompat.getColor(context, R.color.color_text_999));
            holder.mDiscountsPriceView.setTextColor(ContextCompat.getColor(context, R.color.color_text_ce9));
        }
    }

    class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ConstraintLayout mContent;
        public final TextView mVipTypeView;
        public final TextView mOrgPriceView;
        public final TextView mCurrentPriceView;
        public final TextView mDiscountsPriceView;
        TextView mTopRightIcon;
        final ProductListAdapter mAdapter;

        public ProductViewHolder(View itemView, ProductListAdapter adapter) {
            super(itemView);
            mContent = (ConstraintLayout) itemView.findViewById(R.id.price_content);
            mVipTypeView = (TextView) itemView.findViewById(R.id.tv_vip_type);
            mOrgPriceView = (TextView) itemView.findViewById(R.id.tv_price_org);
            mCurrentPriceView = (TextView) itemView.findViewById(R.id.tv_price_current);
            mDiscountsPriceView = (TextView) itemView.findViewById(R.id.tv_discounts_price);
            mTopRightIcon = (TextView) itemView.findViewById(R.id.tv_top_right_icon);
            this.mAdapter = adapter;
            // Registers the holder's own empty onClick; onBindViewHolder later replaces it when an
            // item listener is set.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {}
    }

    /**
     * RecyclerView回调点击
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, but mProduct itself must not be null, because getList
        // is called on it directly.
        if (mProduct.getList() == null){
            return 0;
        }
        return mProduct.getList().size();
    }

    /**
     * The new data is not shown until a redraw happens, for example through setSelectedIndex or
     * notifyDataSetChanged.
     */
    public void SetData(ProductData p){
        this.mProduct = p;
    }

}

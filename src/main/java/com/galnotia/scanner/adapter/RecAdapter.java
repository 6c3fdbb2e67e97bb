/*
 * Shows RecQuestionItem rows that each expand and collapse on tap to reveal a sub-view. The
 * expanded flag is kept on the item itself rather than the holder, so it survives recycling and
 * scrolling. A tap flips the flag and rebinds that one row, and bind then reads the flag back to
 * set the sub-view's visibility and the icon.
 */
package com.galnotia.scanner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnotia.scanner.R;
import com.galnotia.scanner.model.RecQuestionItem;

import java.util.List;

public class RecAdapter extends RecyclerView.Adapter<RecAdapter.RecViewHolder> {
    private List<RecQuestionItem> list;

    public RecAdapter(List<RecQuestionItem> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_item, parent, false);
        return new RecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecViewHolder holder, final int position) {
        final RecQuestionItem item = list.get(position);
        holder.bind(item);

        // Flips the flag on the model and asks for a rebind of this position, so bind applies the
        // new state; the position is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            boolean expanded = item.isExpanded();
            item.setExpanded(!expanded);
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    public class RecViewHolder extends RecyclerView.ViewHolder {
        private TextView icon;
        private TextView title;
        private TextView someText;
        private View subItem;

        public RecViewHolder(View itemView) {
            super(itemView);
            icon = (TextView) itemView.findViewById(R.id.item_icon);
            title = (TextView) itemView.findViewById(R.id.item_title);
            someText = (TextView) itemView.findViewById(R.id.sub_item_genre);
            subItem = itemView.findViewById(R.id.sub_item);
        }

        private void bind(RecQuestionItem movie) {
            boolean expanded = movie.isExpanded();
            // GONE removes the sub-view from layout, so a collapsed row shrinks to its title
            // height; the icon switches between ic_h and ic_v to match.
            subItem.setVisibility(expanded ? View.VISIBLE : View.GONE);
            if (!expanded) {
                icon.setBackgroundResource(R.mipmap.ic_h);
            } else {
                icon.setBackgroundResource(R.mipmap.ic_v);
            }
            title.setText(movie.getTitle());
            someText.setText( "Genre: " + movie.getSomeText());
        }
    }
}

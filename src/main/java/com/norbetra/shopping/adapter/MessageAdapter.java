/*
 * Lists message responses in a RecyclerView whose rows can be swiped open to show a delete button.
 * bindViewHolder loads the thumbnail with Glide, sets the title and content, formats the time
 * through TimeUtil and toggles an unread dot. Delete taps and row taps are forwarded by position
 * to the listeners set through setDeleteListener and setItemClickListener. The holder reports a
 * 60dp menu width through SwipeMenuProvider, converted to pixels by UiUtil.
 */
package com.norbetra.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norbetra.shopping.R;
import com.norbetra.shopping.bean.response.MessageResponse;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.UiUtil;
import com.norbetra.shopping.widget.swipe.SwipeMenuProvider;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference from the constructor. A null list gives zero rows, so bindViewHolder is
     * never reached.
     */
    private List<MessageResponse> messages;

    private Context context;

    private OnDeleteClickListener deleteListener;

    private OnItemClickListener itemClickListener;

    public MessageAdapter(Context context, List<MessageResponse> data) {
        this.context = context;
        this.messages = data;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_recyclerview_message, parent, false);
        return new MessageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MessageViewHolder) holder, position);
    }

    public void bindViewHolder(final MessageViewHolder holder, final int position) {
        Glide.with(context).load(messages.get(position).getUrl())
                .apply(ImageUtil.options())
                .into(holder.image);
        holder.title.setText(messages.get(position).getReferenceTitle());
        holder.time.setText(TimeUtil.getFormatYearDate(messages.get(position).getTime()));
        holder.content.setText(messages.get(position).getReferenceContent());
        // Only an unread status of exactly 1 shows the dot, and every other value hides it.
        // Because both branches set the visibility, a recycled row never keeps the dot from a
        // message it showed earlier.
        if(messages.get(position).getUnReadStatus() == 1){
            holder.dot.setVisibility(View.VISIBLE);
        }else{
            holder.dot.setVisibility(View.GONE);
        }

        // Deleting is left to the listener. The adapter neither changes messages nor notifies the
        // RecyclerView here.
        holder.deleteButton.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onDeleteClick(position);
            }
        });

        // Taps are taken on slideItem rather than the whole item view, and only the bound position
        // is reported.
        holder.slideItem.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder implements SwipeMenuProvider {

        private ImageView image;

        private TextView title;

        private TextView time;

        private TextView content;

        private View dot;

        TextView deleteButton;

        public RelativeLayout slideItem;


        MessageViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.iv_goods);
            title = (TextView) v.findViewById(R.id.tv_title);
            time = (TextView) v.findViewById(R.id.tv_time);
            content = (TextView) v.findViewById(R.id.tv_content);
            dot = v.findViewById(R.id.view_dot);
            // These last lookups go through itemView, which super(v) has already set to v, so all
            // seven lookups search the same row layout.
            slideItem = (RelativeLayout) itemView.findViewById(R.id.slide_item);
            deleteButton = (TextView) itemView.findViewById(R.id.tv_delete);
        }

        @Override
        public float getMenuWidth() {
            // UiUtil.dip2px takes only the dp value, unlike the dp2px in CollectAdapter, which
            // needs a Context.
            return UiUtil.dip2px(60);
        }


    }

    public void setDeleteListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

/*
 * Binds one comment reply per row through BaseQuickAdapter, showing the replier's name, then " 回复
 * " and the target's name when there is a target, followed by the reply text.
 */
package com.norbetra.shopping.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.util.UiUtil;

import java.util.List;

/**
 * 评论回复
 */

public class CommentReplyAdapter extends BaseQuickAdapter {

    public CommentReplyAdapter(List mData) {
        super(R.layout.comment_reply_item_layout, mData);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindReply(holder, (CommentsBeanResponse.RepliesBean) item);
    }

    protected void bindReply(BaseViewHolder viewHolder, CommentsBeanResponse.RepliesBean item) {
        CommentsBeanResponse.RepliesBean data = item;
        BaseViewHolder holder = viewHolder;
        String userName = data.getUserName();
        String replyToName = data.getReplyToName();
        // For the names "ab" and "cd" the text is "ab 回复 cd". The range passed below runs from 2
        // to 8 − 2 = 6, which covers exactly the " 回复 " part, with color7b7b7b.
        String replyContent = userName + " 回复 " + replyToName;
        TextView userTv = (TextView) holder.getView(R.id.reply_item_user);
        if (TextUtils.isEmpty(replyToName)) {
            userTv.setText(userName);
        } else {
            userTv.setText(UiUtil.setPositionSpannable(replyContent, userName.length(), replyContent.length() - replyToName.length(), R.color.color7b7b7b));
        }
        // The full-width colon is put in front of the content here, so the content view always
        // starts with it.
        holder.setText(R.id.reply_item_content, "：" + data.getContent());
    }

}

package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.TextView;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.Message;

import java.util.List;

/**
 * The message list: each row shows a message's title, content and time. Rows can be taken out
 * (swipe to delete) and put back at their old place (undo).
 */
public class MessageAdapter extends BaseListAdapter<Message> {

    @Override
    protected int getLayoutResId() {
        return R.layout.item_message;
    }

    @Override
    protected void bindView(View view, int position) {
        Message message = dataList.get(position);
        ((TextView) view.findViewById(R.id.messageTitle)).setText(message.title);
        ((TextView) view.findViewById(R.id.messageContent)).setText(message.content);
        ((TextView) view.findViewById(R.id.messageTime)).setText(message.createTimeStr);
    }

    public List<Message> getData() {
        return dataList;
    }

    public void setData(List<Message> messages) {
        setList(messages);
    }

    public void remove(Message message) {
        dataList.remove(message);
        notifyDataSetChanged();
    }

    public void insert(int position, Message message) {
        dataList.add(Math.min(position, dataList.size()), message);
        notifyDataSetChanged();
    }
}

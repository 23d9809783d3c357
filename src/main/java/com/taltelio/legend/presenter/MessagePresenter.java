package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.Message;
import com.taltelio.legend.entity.Order;
import com.taltelio.legend.entity.Returning;
import com.taltelio.legend.entity.Work;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.MessageApi;

import java.util.List;

/**
 * The message center: the shop's messages, each opening what it is about (its type, with the id
 * of that thing in relatedId), and deleted once handled or swiped away.
 */
public class MessagePresenter extends BasePresenter<MessagePresenter.MessageView> {
    public static final int TYPE_APPOINTMENT = 1;
    public static final int TYPE_RETURN_VISIT = 2;
    public static final int TYPE_WORK_ORDER = 3;
    public static final int TYPE_CAR_ARCHIVES = 4;
    /** relatedId is the order tag of the orders to do. */
    public static final int TYPE_TODO_ORDERS = 5;

    /** The row of the message last opened, which is deleted when its screen reports it handled. */
    public int clickedPosition;

    public MessagePresenter(MessageView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedState) {
        mView.recordPageView();
        mView.initViews();
    }

    public void loadMessages() {
        Net.createService(MessageApi.class)
                .getMessageList()
                .compose(this.<Result<List<Message>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<Message>>() {
                    @Override
                    public void onResult(Result<List<Message>> result) {
                        mView.showMessages(result.data);
                    }

                    @Override
                    public void onRequestError(ErrorType errorType) {
                        mView.showLoadFailed();
                    }
                });
    }

    public void deleteMessage(String serialId) {
        Net.createService(MessageApi.class)
                .deleteMessage(serialId)
                .compose(this.<Result<String>>initObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                    }
                });
    }

    public void onMessageClick(Message message, int position) {
        clickedPosition = position;
        switch (message.type) {
            case TYPE_APPOINTMENT:
                Order order = new Order();
                order.id = message.relatedId;
                mView.openOrderDetail(order);
                break;
            case TYPE_RETURN_VISIT:
                Returning returning = new Returning();
                returning.id = message.relatedId;
                mView.openReturningDetail(returning);
                break;
            case TYPE_WORK_ORDER:
                mView.openDetailById(message.relatedId);
                break;
            case TYPE_CAR_ARCHIVES:
                Work work = new Work();
                work.customerCarId = message.relatedId;
                mView.openWorkDetail(work);
                break;
            case TYPE_TODO_ORDERS:
                mView.openDetailByType(message.relatedId);
                break;
            default:
                break;
        }
    }

    public interface MessageView extends BaseView {
        void recordPageView();

        void initViews();

        void showMessages(List<Message> messageList);

        void showLoadFailed();

        void openOrderDetail(Order order);

        void openReturningDetail(Returning returning);

        void openDetailById(int id);

        void openWorkDetail(Work work);

        void openDetailByType(int type);
    }
}

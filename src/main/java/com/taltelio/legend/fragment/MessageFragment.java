/*
 * Shows the user's message list and lets the user open, swipe-delete and undo-delete messages,
 * acting as the view half of MessagePresenter. initViews sets up pull-to-refresh, the adapter and
 * the swipe and item-click handlers, then starts the first load. The presenter answers through
 * showMessages, showLoadFailed, showProgress, dismiss and the open* methods. A swipe removes an
 * item from the adapter at once, but deleteMessage reaches the presenter only once the undo
 * snackbar is gone; a detail screen returning RESULT_OK also triggers a delete. The adapter's data
 * list is the shared state that positions and undo checks all read.
 */
package com.taltelio.legend.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import com.google.android.material.snackbar.Snackbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.MessageAdapter;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.presenter.MessagePresenter;
import com.taltelio.legend.entity.Message;
import com.taltelio.legend.entity.Order;
import com.taltelio.legend.entity.Returning;
import com.taltelio.legend.entity.Work;
import com.taltelio.legend.libraries.umeng.UmengStats;
import com.taltelio.legend.util.DialogHelper;
import com.taltelio.legend.util.IntentHelper;
import com.taltelio.legend.view.SwipeDeleteTouchListener;

import java.util.List;

public class MessageFragment extends BaseFragment implements MessagePresenter.MessageView {

    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.loading_fail_layout)
    LinearLayout mLoadingFailLayout;
    @Bind(R.id.loading_empty_layout)
    RelativeLayout mLoadingEmptyLayout;
    @Bind(R.id.swipe_refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ProgressDialog progressDialog;

    private MessageAdapter adapter;

    /**
     * Retry runs the same load as the first one, and showMessages or showLoadFailed then picks
     * which layout is visible.
     */
    @OnClick(R.id.loading_fail_retry)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.loading_fail_retry:
                loadMessages();
                break;
            default:
                break;
        }
    }

    public void loadMessages() {
        ((MessagePresenter) mPresenter).loadMessages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_fragment;
    }

    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }


    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }


    @Override
    public void recordPageView() {
        UmengStats.trackEvent(getContext(), "210000");
    }

    @Override
    public void initViews() {

        mSwipeRefreshLayout.setColorSchemeResources(R.color.compat_holo_blue_bright,
                R.color.compat_holo_green_light,
                R.color.compat_holo_orange_light,
                R.color.compat_holo_red_light);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on explicitly before loading, and dismiss turns it off
                // again.
                mSwipeRefreshLayout.setRefreshing(true);
                ((MessagePresenter) mPresenter).loadMessages();
            }
        });

        // The adapter must exist before the swipe, click and load callbacks below run, since each
        // of them reads adapter.getData().
        adapter = new MessageAdapter();
        mListView.setAdapter(adapter);

        final SwipeDeleteTouchListener swipeTouchListener = new SwipeDeleteTouchListener(mListView, new SwipeDeleteTouchListener.SwipeDeleteCallback() {
            @Override
            public void onDelete(ListView listView, int[] positions) {
                // Only the first swiped position is handled. The message is captured before
                // removal so the undo action can put it back at the same index: swiping row 2
                // removes it, and undo reinserts it at 2.
                final int i = positions[0];
                final Message message = (Message) adapter.getData().get(i);
                adapter.remove(message);
                if (Build.VERSION.SDK_INT >= 12) {
                    Snackbar snack = Snackbar.make(listView, "是否撤回", Snackbar.LENGTH_LONG)
                            .setAction("撤回", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adapter.insert(i, message);
                                }
                            });
                    snack.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {

                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            // The snackbar view detaches once it is dismissed, by timeout or
                            // otherwise. If undo has not reinserted the message, the delete is
                            // sent to the presenter now, so an undone delete never reaches it.
                            if (!adapter.getData().contains(message)) {
                                ((MessagePresenter) mPresenter).deleteMessage(message.serialID);
                            }
                        }
                    });
                    snack.show();
                } else {
                    //兼容api
                    ((MessagePresenter) mPresenter).deleteMessage(message.serialID);
                }

            }
        });

        mListView.setOnTouchListener(swipeTouchListener);
        mListView.setOnScrollListener(swipeTouchListener.createScrollListener());
        // 点击
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = (Message) adapter.getData().get(position);
                ((MessagePresenter) mPresenter).onMessageClick(message, position);
            }
        });

        progressDialog = DialogHelper.createProgressDialog(getActivity());

        //加载消息
        loadMessages();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            // Any RESULT_OK reply, whatever the requestCode, removes the message at the
            // presenter's clickedPosition and deletes it. This relies on the adapter data not
            // having shifted since that position was recorded.
            final Message message = (Message) adapter.getData().get(((MessagePresenter) mPresenter).clickedPosition);
            adapter.remove(message);
            ((MessagePresenter) mPresenter).deleteMessage(message.serialID);
        }
    }

    @Override
    public void showMessages(List<Message> messageList) {
        // Null and empty lists are treated alike: the empty layout is shown and the adapter keeps
        // its previous data, just hidden. In each branch exactly one of the three views ends up
        // visible.
        if (messageList == null || messageList.size() == 0) {
            mLoadingEmptyLayout.setVisibility(View.VISIBLE);
            mLoadingFailLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        } else {
            adapter.setData(messageList);
            mListView.setVisibility(View.VISIBLE);
            mLoadingEmptyLayout.setVisibility(View.GONE);
            mLoadingFailLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLoadFailed() {
        mLoadingFailLayout.setVisibility(View.VISIBLE);
        mLoadingEmptyLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // Progress is shown through the refresh spinner, not through progressDialog.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void openOrderDetail(Order order) {
        IntentHelper.toOrderDetail(thisFragment, order);
    }

    @Override
    public void openReturningDetail(Returning returning) {
        IntentHelper.toReturningDetail(thisFragment, 3, returning);
    }

    @Override
    public void openDetailById(int id) {
        IntentHelper.toDetailById(thisFragment, 4, id);
    }

    @Override
    public void openWorkDetail(Work work) {
        IntentHelper.toWorkDetail(thisFragment, work);
    }

    @Override
    public void openDetailByType(int type) {
        IntentHelper.toDetailByType(thisFragment, type);
    }


    @Override
    public void dismiss() {
        // Clears both progress indicators, the dialog only if it is currently showing, so one call
        // covers whichever indicator started the loading.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }
}

package com.taltelio.legend.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.R;
import com.taltelio.legend.business.base.BaseActivity;
import com.taltelio.legend.business.base.BaseViewModel;
import com.taltelio.legend.business.model.ContentResult;
import com.taltelio.legend.business.model.MessageVO;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.presenter.MessageRemindPresenter;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.viewbinder.MessageRemindViewBinder;

import java.util.List;

import kotlin.Unit;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 消息提醒: the shop's messages (opened from the reception page's message icon); a tap reads one
 * and shows it, "全部已读" marks them all read.
 */
public class MessageRemindActivity extends BaseActivity<MessageRemindPresenter, BaseViewModel> implements MessageRemindPresenter.MessageRemindView {

    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private RecyclerView mList;
    private TextView mEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_remind;
    }

    @Override
    protected MessageRemindPresenter initPresenter() {
        return new MessageRemindPresenter(this);
    }

    @Override
    public void initView() {
        findViewById(R.id.message_remind_back).setOnClickListener(v -> finish());
        findViewById(R.id.message_remind_read_all).setOnClickListener(v -> presenter.loadNotice());
        mEmpty = findViewById(R.id.message_remind_empty);
        mList = findViewById(R.id.message_remind_list);
        mList.setLayoutManager(new LinearLayoutManager(this));
        adapter.register(MessageVO.class, new MessageRemindViewBinder(message -> {
            presenter.loadDetail(message.getId());
            return Unit.INSTANCE;
        }));
        mList.setAdapter(adapter);
    }

    @Override
    public void showMessages(ContentResult<List<MessageVO>> messages) {
        List<MessageVO> content = messages == null ? null : messages.getContent();
        boolean empty = content == null || content.isEmpty();
        mEmpty.setText("暂无消息");
        mEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mList.setVisibility(empty ? View.GONE : View.VISIBLE);
        adapter.setItems(empty ? new Items() : new Items(content));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        mEmpty.setText("加载失败");
        mEmpty.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }

    @Override
    public void showDetail(String detail) {
        adapter.notifyDataSetChanged();
        new AlertDialog.Builder(this).setTitle("消息详情").setMessage(detail).setPositiveButton("知道了", null).show();
    }

    @Override
    public void showNotice(String notice) {
        if (notice != null) {
            AppUtil.showToast(this, notice);
        }
        presenter.loadMessages(1);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismissProgress() {
        JDProgress.Companion.dismiss(thisActivity);
    }
}

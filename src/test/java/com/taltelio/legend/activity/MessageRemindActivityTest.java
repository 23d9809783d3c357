package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.server.AppTestServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltelio.legend.R;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** 消息提醒 as the reception page's message icon opens it. */
@RunWith(RobolectricTestRunner.class)
public class MessageRemindActivityTest {
    @Rule
    public final AppTestServer screen = new AppTestServer();
    private final Application app = screen.app;

    @Test
    public void theMessagesAreListedAndATappedOneIsReadAndShown() throws Exception {
        JsonObject page = JsonParser.parseString("{\"content\":[{\"id\":5,\"msgContent\":\"浙A12345 明天保养\","
                + "\"eventTimeStr\":\"09:30\",\"isRead\":0}]}").getAsJsonObject();
        screen.server.put("/legend/app/remind/getMessages", page);
        screen.server.put("/legend/app/remind/readOneMsg", "浙A12345 预约明天 9:30 保养");
        ActivityUtil.launchMessageRemind(app);
        MessageRemindActivity activity = Robolectric.buildActivity(MessageRemindActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.message_remind_list);
        ScreenTestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        ScreenTestServer.click(list.getChildAt(0));
        ScreenTestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals("5", screen.server.requests("/legend/app/remind/readOneMsg").get(0).query.get("msgId"));
        AlertDialog detail = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("浙A12345 预约明天 9:30 保养", shadowOf(detail).getMessage().toString());
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        screen.server.fail("/legend/app/remind/getMessages", "500", "服务异常");
        ActivityUtil.launchMessageRemind(app);
        MessageRemindActivity activity = Robolectric.buildActivity(MessageRemindActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView state = activity.findViewById(R.id.message_remind_empty);

        ScreenTestServer.waitFor(() -> "加载失败".contentEquals(state.getText()));

        assertEquals("加载失败", state.getText().toString());
    }
}

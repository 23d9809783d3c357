package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.FastOrderServices;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TransferStorageActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private static FastOrderServices.FastOrderServicesItem part(int id, int count, double price) {
        FastOrderServices.FastOrderServicesItem item = new FastOrderServices.FastOrderServicesItem();
        item.id = id;
        item.name = "配件" + id;
        item.number = BigDecimal.valueOf(count);
        item.soldPrice = price;
        return item;
    }

    @Test
    public void theShortPartsGoIntoStockAfterTheTotalIsConfirmed() throws Exception {
        server.put("/legend/app/goods/batchInsert", true);
        ArrayList<FastOrderServices.FastOrderServicesItem> shortage = new ArrayList<>();
        shortage.add(part(5, 2, 10.5));
        shortage.add(part(6, 1, 3));
        // as the quick order's "go store" opens it (launchTransferStorage)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferStorageActivity.class);
        intent.putExtra("list", shortage);
        TransferStorageActivity activity = Robolectric.buildActivity(TransferStorageActivity.class, intent)
                .setup().get();

        ScreenTestServer.click(activity.findViewById(R.id.tv_submit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("本次入库总计：24.00元", ((TextView) confirm.findViewById(R.id.tv_money)).getText().toString());
        ScreenTestServer.click(confirm.findViewById(R.id.confirm));
        ScreenTestServer.waitFor(activity::isFinishing);

        JsonArray goods = server.requests("/legend/app/goods/batchInsert").get(0).json().getAsJsonArray("goodsBOList");
        assertEquals(2, goods.size());
        assertEquals(5, goods.get(0).getAsJsonObject().get("goodsId").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

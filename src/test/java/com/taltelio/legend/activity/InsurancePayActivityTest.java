package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The insurance payment page opened with its "url" (a path on the SaaS host) and "title". */
@RunWith(RobolectricTestRunner.class)
public class InsurancePayActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePaymentPathIsLoadedFromTheSaasHost() {
        Intent intent = new Intent(app, InsurancePayActivity.class).putExtra("url", "/insurance/pay?sn=B01").putExtra("title", "保险支付");
        InsurancePayActivity activity = Robolectric.buildActivity(InsurancePayActivity.class, intent).setup().get();

        WebView page = activity.findViewById(R.id.insurance_wv);
        // the page is loaded with the app's signed parameters after its own
        String loaded = shadowOf(page).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(MyApplicationLike.getSaasHostDomain() + "/insurance/pay?sn=B01&"));
        assertTrue(loaded, loaded.contains("&sign="));
        assertEquals("保险支付", ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString());
    }

    @Test
    public void withoutAPageItSaysSoAndCloses() {
        InsurancePayActivity activity = Robolectric.buildActivity(InsurancePayActivity.class,
                new Intent(app, InsurancePayActivity.class)).setup().get();

        // an earlier test's request that ends now may show its own toast after this one
        assertTrue(ShadowToast.showedToast("显示支付页面失败"));
        assertTrue(activity.isFinishing());
    }
}

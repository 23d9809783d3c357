package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.taltelio.legend.R;
import com.taltelio.legend.fragment.ActiveDetailFragment;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.WebViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    private static WebPageActivity open(String url, String title) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtil.launchWebPage(caller, url, title);
        return Robolectric.buildActivity(WebPageActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static void back(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void thePageLoadsItsAddressUnderItsTitleAndClosesFromTheCloseButton() {
        WebPageActivity activity = open("https://help.example/guide.html", "使用帮助");
        WebView web = ((ActiveDetailFragment) activity.getSupportFragmentManager().getFragments().get(0)).getWebView();

        assertEquals("使用帮助", ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://help.example/guide.html?"));
        TextView close = activity.findViewById(R.id.actionbar_left_text);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageThatAsksForBackGetsItOnceThenBackClosesTheScreen() {
        WebPageActivity activity = open("https://help.example/form.html", null);
        WebView web = ((ActiveDetailFragment) activity.getSupportFragmentManager().getFragments().get(0)).getWebView();
        WebViewUtil.JavaScriptInterface bridge =
                (WebViewUtil.JavaScriptInterface) shadowOf(web).getJavascriptInterface("TaltelioLegend");

        bridge.webViewGoBackMark(true);
        back(activity);
        assertEquals("javascript:webViewGoBack()", shadowOf(web).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkToAnotherSiteOpensWithoutTheBridgeAndBackGivesItToThePageAgain() {
        WebPageActivity activity = open("https://help.example/guide.html", null);
        WebView web = ((ActiveDetailFragment) activity.getSupportFragmentManager().getFragments().get(0)).getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.shouldOverrideUrlLoading(web, "https://help.example/form.html");
        assertNotNull(shadowOf(web).getJavascriptInterface("TaltelioLegend"));
        client.shouldOverrideUrlLoading(web, "https://elsewhere.example/page.html");
        assertEquals("https://elsewhere.example/page.html", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("TaltelioLegend"));
        // back on the help site, its page is loaded again with the bridge
        client.onPageStarted(web, "https://help.example/form.html", null);
        assertNotNull(shadowOf(web).getJavascriptInterface("TaltelioLegend"));
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void theCashierClosesAsPaidWhenThePayPageReturnsToTheReturnAddress() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtil.launchWebPageForResult(caller, "<form action=\"https://pay.example/cashier\" method=\"post\"></form>", "收银台", 4);
        WebPageActivity activity = Robolectric.buildActivity(WebPageActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        WebView web = ((ActiveDetailFragment) activity.getSupportFragmentManager().getFragments().get(0)).getWebView();

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app.shop.example/promotion/activity/pay_success.html?orderId=7");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

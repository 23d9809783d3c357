package com.taltelio.legend.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltelio.legend.R;
import com.taltelio.legend.activity.MainActivity;
import com.taltelio.legend.business.model.Role;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.business.util.SpUtil;
import com.taltelio.legend.common.util.RouterUtil;
import com.taltelio.legend.entity.NewTypeVO;
import com.taltelio.legend.entity.NewsVO;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The home screen's tabs, each shown with what the stand-in server sent for it. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestServer.start();
        // Where Android puts the native libraries (the home screen's React preload reads it).
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        ARouter.init(app);
        RouterUtil.Companion.registerRoutes();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The home screen of a signed-in user whose first role has the given permission. */
    private MainActivity signedIn(int permission) {
        User user = new User();
        user.setUserId(7);
        user.setShopId(3);
        user.setRoleList(new ArrayList<>(Arrays.asList(new Role(permission, "角色"))));
        SpUtil.INSTANCE.saveUser(user);
        SpUtil.INSTANCE.markLoggedIn();
        ActivityUtil.launchMain(app);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row that holds view. */
    static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The visible view under root whose text is text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v.isShown() ? "shown " : "hidden ") + (v instanceof TextView ? ((TextView) v).getText() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    private static <T> T of(Class<T> type, String json) {
        return new com.google.gson.Gson().fromJson(json, type);
    }

    @Test
    public void headlinesShowTheCategoriesAndTheirNewsWhichOpenInTheWebPage() throws Exception {
        server.put("/legend/app/news/types", Arrays.asList(of(NewTypeVO.class, "{id:5,typeName:'行业动态',classifyType:0}"),
                of(NewTypeVO.class, "{id:6,typeName:'经营简报',classifyType:1}")));
        server.put("/legend/app/news/list", Arrays.asList(of(NewsVO.class, "{id:9,newsTitle:'新车上市',newsSource:'车讯'}")));
        MainActivity activity = signedIn(2);

        activity.findViewById(R.id.main_tab_top).performClick();
        AppTestServer.waitFor(() -> text(activity.getWindow().getDecorView(), "新车上市") != null);

        View root = activity.getWindow().getDecorView();
        assertNotNull(text(root, "行业动态"));
        assertEquals("5", server.requests("/legend/app/news/list").get(0).query.get("typeId"));
        tap(row(text(root, "新车上市")));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("com.taltelio.legend.activity.WebPageActivity", web.getComponent().getClassName());
    }
}

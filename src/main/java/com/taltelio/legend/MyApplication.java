/*
 * Application class that hands startup to the Tinker loader, naming the delegate application class
 * and enabling every patch type.
 */
package com.taltelio.legend;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class MyApplication extends TinkerApplication {
    public MyApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.taltelio.legend.MyApplicationLike", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}

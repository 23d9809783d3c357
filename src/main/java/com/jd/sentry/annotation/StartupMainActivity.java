package com.jd.sentry.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记启动流程结束所在的主页面 (其 onWindowFocusChanged 调用 SentryTimeWatcher.upload)。
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface StartupMainActivity {
}

package com.taltelio.legend.components.view;

import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NonDoubleClickListenerTest {

    @Test
    public void aSecondClickWithinASecondIsIgnored() {
        final int[] clicks = {0};
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new NonDoubleClickListener(v -> {
            clicks[0]++;
            return kotlin.Unit.INSTANCE;
        }));
        button.performClick();
        button.performClick();
        assertEquals(1, clicks[0]);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        button.performClick();
        assertEquals(2, clicks[0]);
    }
}

package com.taltelio.legend.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PieChartViewTest {

    /** Records the slices the view draws. */
    private static class ArcCanvas extends Canvas {
        final List<float[]> arcs = new ArrayList<>();

        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            arcs.add(new float[]{startAngle, sweepAngle, oval.centerX(), oval.centerY()});
        }
    }

    private ArcCanvas draw(PieChartView view) {
        ArcCanvas canvas = new ArcCanvas();
        view.onDraw(canvas);
        return canvas;
    }

    @Test
    public void slicesShareTheCircleByPercentAndTheSelectedOneIsPulledOut() {
        PieChartView view = new PieChartView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 200, 200);
        view.setLabel(new String[]{"现金", "微信"});
        view.setPercent(new float[]{25f, 75f});

        ArcCanvas plain = draw(view);
        assertEquals(2, plain.arcs.size());
        assertEquals(-90f, plain.arcs.get(0)[0], 0.01f);
        assertEquals(90f, plain.arcs.get(0)[1], 0.01f);
        assertEquals(0f, plain.arcs.get(1)[0], 0.01f);
        assertEquals(270f, plain.arcs.get(1)[1], 0.01f);
        assertEquals(100f, plain.arcs.get(1)[2], 0.01f);

        // The 75% slice's middle points down-left (135 degrees): it moves that way.
        view.selectItem(1);
        float[] pulled = draw(view).arcs.get(1);
        assertTrue(pulled[2] < 100f && pulled[3] > 100f);
        assertEquals(100f, draw(view).arcs.get(0)[2], 0.01f);

        // Selecting it again puts it back.
        view.selectItem(1);
        assertEquals(100f, draw(view).arcs.get(1)[2], 0.01f);
    }
}

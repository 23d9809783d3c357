package com.qihoo.jiasdk.ptz;

import android.graphics.Point;

/**
 * Geometry of the PTZ joystick: distances and the direction of the knob from the centre.
 */
final class RockerMath {
    static double distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** The angle of the line from a to b, in radians in (-PI, PI], screen y pointing down. */
    static float radian(Point a, Point b) {
        return (float) Math.atan2(b.y - a.y, b.x - a.x);
    }
}

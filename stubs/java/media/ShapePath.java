// Stand-in for Material's shape.ShapePath: reset(startX, startY, startAngle, sweepAngle) and lineTo(x, y). It keeps
// the start and the points drawn.
package media;

import java.util.ArrayList;
import java.util.List;

public class ShapePath {
    public float startX;
    public float startY;
    public final List<float[]> points = new ArrayList<>();

    /**
     * startAngle and sweepAngle are dropped, where Material's ShapePath keeps them as shadow
     * angles.
     */
    public void reset(float startX, float startY, float startAngle, float sweepAngle) {
        this.startX = startX;
        this.startY = startY;
        points.clear();
    }

    public void lineTo(float x, float y) {
        points.add(new float[] {x, y});
    }
}

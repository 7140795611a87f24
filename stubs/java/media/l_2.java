// Stand-in for Material's shape.ShapePath under its shrunk name: e = reset(startX, startY, startAngle, sweepAngle),
// d = lineTo(x, y). It keeps the start and the points drawn.
package media;

import java.util.ArrayList;
import java.util.List;

public class l_2 {
    public float startX;
    public float startY;
    public final List<float[]> points = new ArrayList<>();

    public void e(float startX, float startY, float startAngle, float sweepAngle) {
        this.startX = startX;
        this.startY = startY;
        points.clear();
    }

    public void d(float x, float y) {
        points.add(new float[] {x, y});
    }
}

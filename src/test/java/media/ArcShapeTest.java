/*
 * Checks that ArcShape's corner path for arguments 90, 1 and 10 starts at (0, 10) and adds one
 * point at (10, 0), that ClientHelper.moveTo appends a second point, and that parseJsonResponse
 * returns the error field's text.
 */
package media;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArcShapeTest {

    @Test
    public void cornerPathIsDrawn() {
        ShapePath path = new ShapePath();
        new ArcShape().getCornerPath(path, 90.0F, 1.0F, 10.0F);
        assertEquals(0.0F, path.startX, 0.0F);
        assertEquals(10.0F, path.startY, 0.0F);
        assertEquals(1, path.points.size());
        assertEquals(10.0F, path.points.get(0)[0], 1e-4F);
        assertEquals(0.0F, path.points.get(0)[1], 1e-4F);

        new ClientHelper().moveTo(3.0F, 1.0F, 0.0F, path);
        assertEquals(3.0F, path.points.get(1)[0], 0.0F);
        assertEquals("bad token", ClientHelper.parseJsonResponse("{\"error\":\"bad token\"}", String.class));
    }
}

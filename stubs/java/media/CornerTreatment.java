// Stand-in for Material's shape.CornerTreatment (subclassed by media.ArcShape): the default corner is left as it is.
package media;

public class CornerTreatment {
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
    }
}

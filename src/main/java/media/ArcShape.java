package media;

public class ArcShape extends CornerTreatment {
    @Override
    public void getCornerPath(ShapePath shapePath, float startAngle, float width, float height) {
        // Arc starting at 180 degrees, then the point at the given angle on its radius.
        shapePath.reset(0.0F, height * width, 180.0F, 180.0F - startAngle);
        // With startAngle 90 and height * width 10, arcLeft is 10 and arcTop is 0.
        float arcLeft = (float) (Math.sin(Math.toRadians(startAngle)) * height * width);
        float arcTop = (float) (Math.sin(Math.toRadians(90.0F - startAngle)) * height * width);
        shapePath.lineTo(arcLeft, arcTop);
    }
}

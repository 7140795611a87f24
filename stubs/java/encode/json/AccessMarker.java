// Stand-in for the synthetic accessor class javac gives firebase-encoders-json's TimestampEncoder constructor.
package encode.json;

public final class AccessMarker {
    private AccessMarker() {
    }
}

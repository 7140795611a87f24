// Stand-in for a protobuf-javalite message with one text field, set through its static setter.
package internal;

public final class Message {
    public String text;

    public static void setText(Object message, String text) {
        ((Message) message).text = text;
    }
}

// Stand-in for protobuf-javalite's GeneratedMessageLite.Builder: a built message is copied before it is changed.
package internal;

public final class MessageBuilder {
    public Message instance = new Message();
    public boolean isBuilt;

    /**
     * Copies on every call and never reads or clears isBuilt, where protobuf copies only an
     * already built message.
     */
    public void copyOnWrite() {
        Message copy = new Message();
        copy.text = instance.text;
        instance = copy;
    }
}

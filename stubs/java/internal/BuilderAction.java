// Stand-in for a protobuf-javalite builder setter lambda's interface.
package internal;

public interface BuilderAction {
    void applyTo(MessageBuilder builder);
}

// Stand-in for Glide's engine.Resource: a value that can be released.
package resource;

/**
 * Declares only get and recycle; Glide's Resource also has getResourceClass and getSize.
 */
public interface Resource<Z> {
    Z get();

    void recycle();
}

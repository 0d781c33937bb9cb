/*
 * Abstract handler for events of type S; subclasses may override onReset, which does nothing by
 * default.
 */
package unnamed;

public abstract class ActionHandler<S> {
    public abstract void onEvent(S param);

    public void onReset() {
    }
}

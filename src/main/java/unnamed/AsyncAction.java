/*
 * Abstract unit of work whose subclasses supply the run body.
 */
package unnamed;

public abstract class AsyncAction {
    public abstract void run();
}

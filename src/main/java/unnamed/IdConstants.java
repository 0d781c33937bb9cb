/*
 * Holds one fixed layout id constant; the class cannot be instantiated.
 */
package unnamed;

public final class IdConstants {
    public static final int layoutId = 2131362561;

    private IdConstants() {}
}

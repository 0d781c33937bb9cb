/*
 * Builds an ObjectDescription from the object's runtime simple class name.
 */
package unnamed;

public final class TypeDescriber {
    public static ObjectDescription describe(Object obj) {
        Class cls = obj.getClass();
        return new ObjectDescription(cls.getSimpleName(), null);
    }
}

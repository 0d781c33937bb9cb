/*
 * Holds a single theme style resource id constant.
 */
package unnamed;

public final class ThemeResources {
   public static final int themeId = 2131951667;
}

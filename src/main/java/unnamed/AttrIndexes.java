/*
 * Integer constants for reading styled attributes: index values into the styleable arrays, and the
 * attribute id arrays themselves.
 */
package unnamed;

public final class AttrIndexes {
   public static final int defaultIndex = 0;
   public static final int fifthIndex = 4;
   public static final int firstIndex = 0;
   public static final int fourthIndex = 3;
   public static final int noneIndex = 0;
   public static final int secondIndex = 1;
   /**
    * Array positions match the index constants, firstIndex 0 through fifthIndex 4, for this
    * five-entry array.
    */
   public static final int[] styleableAttrs = new int[]{16842755, 2130968576, 2130968889, 2130968890, 2130969584};
   public static final int[] styleableExtraAttrs = new int[]{2130969060};
   public static final int[] styleableGroupAttrs = new int[]{2130969358};
   public static final int thirdIndex = 2;
}

package psl.ale.fruit.sparent;

import java.lang.reflect.Array;

public class ArtthaArrayUtil {

  public static final String[] EMPTY_STRING_ARRAY;

  static {
    // One shared zero-length array can be handed out freely, since an empty array has no elements
    // to change.
    EMPTY_STRING_ARRAY = new String[0];
  }

  /**
   * ArtthaArrayUtil instances should NOT be constructed in standard programming. Instead, the class
   * should be used as
   * ArtthaArrayUtil.isEmpty(array).
   */
  public ArtthaArrayUtil() {
  }

  /**
   * Checks if an array of Strings is empty or null.
   *
   * @param array the array to test
   * @return <code>true</code> if the array is empty or <code>null</code>
   */
  public static boolean isEmpty(final String[] array) {
    return getLength(array) == 0;
  }

  /**
   * <p>Returns the length of the specified array.
   * This method can deal with <code>Object</code> arrays and with primitive arrays.</p>
   *
   * <p>If the input array is <code>null</code>, <code>0</code> is returned.</p>
   *
   * <pre>
   * ArtthaArrayUtil.getLength(null)            = 0
   * ArtthaArrayUtil.getLength([])              = 0
   * ArtthaArrayUtil.getLength([null])          = 1
   * ArtthaArrayUtil.getLength([true, false])   = 2
   * ArtthaArrayUtil.getLength([1, 2, 3])       = 3
   * ArtthaArrayUtil.getLength(["a", "b", "c"]) = 3
   * </pre>
   *
   * @param array the array to retrieve the length from, may be null
   * @return The length of the array, or <code>0</code> if the array is <code>null</code>
   * @throws IllegalArgumentException if the object argument is not an array.
   */
  public static int getLength(final Object array) {
    // Null is treated as a zero-length array, so callers never need their own null check before
    // asking for a length.
    if (array == null) {
      return 0;
    }
    // Array.getLength reads the length of both Object and primitive arrays, so int[] and boolean[]
    // need no separate overloads; any other non-null argument is rejected with
    // IllegalArgumentException.
    return Array.getLength(array);
  }

  /**
   * Checks if an array of Strings is not empty or null.
   *
   * @param array the array to test
   * @return <code>true</code> if the array is not empty or <code>null</code>
   */
  public static boolean isNotEmpty(final String[] array) {
    // Defined as the plain negation of isEmpty, so a null array also counts as empty here and
    // yields false.
    return !isEmpty(array);
  }
}

package weblogic.utils;

import java.util.Arrays;

public class ArrayUtils {

  /**
   * Returns a sorted copy; the argument is left as it was.
   */
  public static String[] copyAndSort(String[] values) {
    String[] copy = values.clone();
    Arrays.sort(copy);
    return copy;
  }
}

/*
 * Checks that the beans run on property values before they store or validate them.
 */
package weblogic.descriptor.beangen;

import java.util.Arrays;

public class LegalChecks {

  public static void checkIsSet(String prop, boolean isSet) {
    if (!isSet) {
      throw new IllegalArgumentException("The property " + prop + " must be set");
    }
  }

  public static String checkInEnum(String prop, String value, String[] legal) {
    for (String legalValue : legal) {
      if (legalValue.equals(value)) {
        return value;
      }
    }
    throw new IllegalArgumentException("The property " + prop + " cannot be " + value + ": it must be one of "
        + Arrays.toString(legal));
  }
}

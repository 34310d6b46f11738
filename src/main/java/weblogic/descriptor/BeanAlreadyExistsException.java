/*
 * Thrown when a single child bean is set while a different one is already in place.
 */
package weblogic.descriptor;

public class BeanAlreadyExistsException extends RuntimeException {

  public BeanAlreadyExistsException(String message) {
    super(message);
  }
}

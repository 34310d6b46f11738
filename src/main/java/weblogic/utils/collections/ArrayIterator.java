/*
 * Walks an array in index order; one cursor counts the elements already returned.
 */
package weblogic.utils.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the elements of an array in order.
 */
@SuppressWarnings("rawtypes")
public class ArrayIterator implements Iterator {

  private final Object[] array;
  private int next;

  public ArrayIterator(Object[] array) {
    this.array = array;
  }

  public boolean hasNext() {
    return next < array.length;
  }

  public Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    // With two elements this returns index 0, then 1; a third call throws.
    return array[next++];
  }
}

/*
 * Holds the two views that a document reader (the library's caller) and the beans share: the
 * schema of a bean type, and the element the reader has just met.
 */
package weblogic.descriptor.internal;

public class Munger {

  /**
   * Maps a bean type's element names to its property indexes and tells what each property holds.
   */
  public interface SchemaHelper {

    int getPropertyIndex(String elementName);

    boolean isArray(int propIndex);

    boolean isBean(int propIndex);

    SchemaHelper getSchemaHelper(int propIndex);
  }

  /**
   * The element that a reader has reached, handed to a bean's _isPropertyAKey.
   */
  public interface ReaderEventInfo {

    String getElementName();

    boolean compareXpaths(String xpath);
  }
}

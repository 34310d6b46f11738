/*
 * Answers for an element name or property index that no bean type claims.
 */
package weblogic.descriptor.internal;

/**
 * Every answer here means no match: -1, null, false or an empty array, so a subclass replaces only
 * the queries its bean type can answer.
 */
public abstract class AbstractSchemaHelper2 implements SchemaHelper {

  public int getPropertyIndex(String elementName) {
    return -1;
  }

  public SchemaHelper getSchemaHelper(int propIndex) {
    return null;
  }

  public String getElementName(int propIndex) {
    return null;
  }

  public boolean isArray(int propIndex) {
    return false;
  }

  public boolean isBean(int propIndex) {
    return false;
  }

  public boolean isConfigurable(int propIndex) {
    return false;
  }

  public boolean isKey(int propIndex) {
    return false;
  }

  public boolean hasKey() {
    return false;
  }

  /**
   * A new empty array each call, never null, so callers can loop without a null check.
   */
  public String[] getKeyElementNames() {
    return new String[0];
  }
}

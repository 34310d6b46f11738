/*
 * Describes a bean type's schema: its element names, their property indexes, which properties are
 * arrays, child beans or keys, and the schema of each child bean type.
 */
package weblogic.descriptor.internal;

public interface SchemaHelper {

  int getPropertyIndex(String elementName);

  SchemaHelper getSchemaHelper(int propIndex);

  String getElementName(int propIndex);

  boolean isArray(int propIndex);

  boolean isBean(int propIndex);

  boolean isConfigurable(int propIndex);

  boolean isKey(int propIndex);

  boolean hasKey();

  String[] getKeyElementNames();
}

/*
 * Declares an array of descriptions, with add, remove and whole replacement, and three single
 * strings, the cmr field name, the cmr field type and an id.
 */
package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that CmrFieldBeanImpl holds.
 */
public interface CmrFieldBean {

  String[] getDescriptions();

  boolean isDescriptionsSet();

  void addDescription(String value);

  void removeDescription(String value);

  void setDescriptions(String[] value);

  String getCmrFieldName();

  boolean isCmrFieldNameSet();

  void setCmrFieldName(String value);

  String getCmrFieldType();

  boolean isCmrFieldTypeSet();

  void setCmrFieldType(String value);

  String getId();

  boolean isIdSet();

  void setId(String value);
}

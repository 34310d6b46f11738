package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that CmpFieldBeanImpl holds.
 */
public interface CmpFieldBean {

  String[] getDescriptions();

  boolean isDescriptionsSet();

  void addDescription(String value);

  void removeDescription(String value);

  void setDescriptions(String[] value);

  String getFieldName();

  boolean isFieldNameSet();

  void setFieldName(String value);

  String getId();

  boolean isIdSet();

  void setId(String value);
}

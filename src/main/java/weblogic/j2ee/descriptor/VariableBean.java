package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that VariableBeanImpl holds.
 */
public interface VariableBean {

  String[] getDescriptions();

  boolean isDescriptionsSet();

  void addDescription(String param0);

  void removeDescription(String param0);

  void setDescriptions(String[] param0);

  String getNameGiven();

  boolean isNameGivenSet();

  void setNameGiven(String param0);

  String getNameFromAttribute();

  boolean isNameFromAttributeSet();

  void setNameFromAttribute(String param0);

  String getVariableClass();

  boolean isVariableClassSet();

  void setVariableClass(String param0);

  String getDeclare();

  boolean isDeclareSet();

  void setDeclare(String param0);

  String getScope();

  boolean isScopeSet();

  void setScope(String param0);

  String getId();

  boolean isIdSet();

  void setId(String param0);
}

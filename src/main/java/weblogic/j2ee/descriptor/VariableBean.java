/*
 * Declares a tag variable element: descriptions plus five single strings (the name given, the name
 * from an attribute, the variable class, the declare value, the scope) and an id. Each pairs
 * getter and setter with an is-set query.
 */
package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that VariableBeanImpl holds.
 */
public interface VariableBean {

  String[] getDescriptions();

  boolean isDescriptionsSet();

  void addDescription(String description);

  void removeDescription(String description);

  void setDescriptions(String[] value);

  String getNameGiven();

  boolean isNameGivenSet();

  void setNameGiven(String value);

  String getNameFromAttribute();

  boolean isNameFromAttributeSet();

  void setNameFromAttribute(String value);

  String getVariableClass();

  boolean isVariableClassSet();

  void setVariableClass(String value);

  String getDeclare();

  boolean isDeclareSet();

  void setDeclare(String value);

  String getScope();

  boolean isScopeSet();

  void setScope(String value);

  String getId();

  boolean isIdSet();

  void setId(String value);
}

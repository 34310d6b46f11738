package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that ConstructorParameterOrderBeanImpl holds.
 */
public interface ConstructorParameterOrderBean {

  String[] getElementNames();

  boolean isElementNamesSet();

  void addElementName(String value);

  void removeElementName(String value);

  void setElementNames(String[] value);

  String getId();

  boolean isIdSet();

  void setId(String value);
}

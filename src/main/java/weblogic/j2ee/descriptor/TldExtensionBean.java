package weblogic.j2ee.descriptor;

import javax.management.InvalidAttributeValueException;

/**
 * The properties of the descriptor element that TldExtensionBeanImpl holds.
 */
public interface TldExtensionBean {

  void addExtensionElement(ExtensibleBean param0);

  ExtensibleBean[] getExtensionElements();

  boolean isExtensionElementsSet();

  void removeExtensionElement(ExtensibleBean param0);

  void setExtensionElements(ExtensibleBean[] param0) throws InvalidAttributeValueException;

  ExtensibleBean createExtensionElement();

  void destroyExtensionElement(ExtensibleBean param0);

  String getNamespace();

  boolean isNamespaceSet();

  void setNamespace(String param0);

  String getId();

  boolean isIdSet();

  void setId(String param0);
}

/*
 * Declares a tag-library extension element: a namespace, an id and an array of extensible children
 * that can be added, removed, replaced whole, or created and destroyed in place; each property has
 * an is-set query.
 */
package weblogic.j2ee.descriptor;

import javax.management.InvalidAttributeValueException;

/**
 * The properties of the descriptor element that TldExtensionBeanImpl holds.
 */
public interface TldExtensionBean {

  void addExtensionElement(ExtensibleBean bean);

  ExtensibleBean[] getExtensionElements();

  boolean isExtensionElementsSet();

  void removeExtensionElement(ExtensibleBean bean);

  void setExtensionElements(ExtensibleBean[] value) throws InvalidAttributeValueException;

  ExtensibleBean createExtensionElement();

  void destroyExtensionElement(ExtensibleBean bean);

  String getNamespace();

  boolean isNamespaceSet();

  void setNamespace(String value);

  String getId();

  boolean isIdSet();

  void setId(String value);
}

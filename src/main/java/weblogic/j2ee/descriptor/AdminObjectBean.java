/*
 * Declares two string properties, the admin object interface and class, an id, and an array of
 * ConfigPropertyBean children that can be added, removed, replaced whole, created or destroyed.
 */
package weblogic.j2ee.descriptor;

import javax.management.InvalidAttributeValueException;

/**
 * The properties of the descriptor element that AdminObjectBeanImpl holds.
 */
public interface AdminObjectBean {

  String getAdminObjectInterface();

  boolean isAdminObjectInterfaceSet();

  void setAdminObjectInterface(String value);

  String getAdminObjectClass();

  boolean isAdminObjectClassSet();

  void setAdminObjectClass(String value);

  void addConfigProperty(ConfigPropertyBean bean);

  ConfigPropertyBean[] getConfigProperties();

  boolean isConfigPropertiesSet();

  void removeConfigProperty(ConfigPropertyBean bean);

  /**
   * Replacing the whole array is the only method here declared to throw
   * InvalidAttributeValueException.
   */
  void setConfigProperties(ConfigPropertyBean[] beans) throws InvalidAttributeValueException;

  ConfigPropertyBean createConfigProperty();

  void destroyConfigProperty(ConfigPropertyBean bean);

  String getId();

  boolean isIdSet();

  void setId(String value);
}

/*
 * Declares a security-permission element: descriptions added, removed or replaced whole, a
 * permission spec string and an id, each with an is-set query telling an explicit value from none.
 */
package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that SecurityPermissionBeanImpl holds.
 */
public interface SecurityPermissionBean {

  String[] getDescriptions();

  boolean isDescriptionsSet();

  void addDescription(String description);

  void removeDescription(String description);

  void setDescriptions(String[] value);

  String getSecurityPermissionSpec();

  boolean isSecurityPermissionSpecSet();

  void setSecurityPermissionSpec(String value);

  String getId();

  boolean isIdSet();

  void setId(String value);
}

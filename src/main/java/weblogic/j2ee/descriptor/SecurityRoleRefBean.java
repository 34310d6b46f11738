/*
 * Declares a security-role-ref element: descriptions edited singly or as an array, a role name, a
 * role link and an id, each with a getter, setter and is-set query.
 */
package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that SecurityRoleRefBeanImpl holds.
 */
public interface SecurityRoleRefBean {

  String[] getDescriptions();

  boolean isDescriptionsSet();

  void addDescription(String value);

  void removeDescription(String value);

  void setDescriptions(String[] descriptions);

  String getRoleName();

  boolean isRoleNameSet();

  void setRoleName(String roleName);

  String getRoleLink();

  boolean isRoleLinkSet();

  void setRoleLink(String roleLink);

  String getId();

  boolean isIdSet();

  void setId(String id);
}

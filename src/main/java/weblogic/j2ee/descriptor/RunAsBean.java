/*
 * Declares a run-as element: descriptions added, removed or replaced as an array, a role name and
 * an id, each paired with a query of whether it was set.
 */
package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that RunAsBeanImpl holds.
 */
public interface RunAsBean {

  String[] getDescriptions();

  boolean isDescriptionsSet();

  void addDescription(String description);

  void removeDescription(String description);

  void setDescriptions(String[] descriptions);

  String getRoleName();

  boolean isRoleNameSet();

  void setRoleName(String roleName);

  String getId();

  boolean isIdSet();

  void setId(String id);
}

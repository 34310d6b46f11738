/*
 * Declares two string arrays, descriptions and role names, each read, added to, removed from or
 * replaced whole, with an is-set query, plus an id.
 */
package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that AuthConstraintBeanImpl holds.
 */
public interface AuthConstraintBean {

  String[] getDescriptions();

  boolean isDescriptionsSet();

  void addDescription(String value);

  void removeDescription(String value);

  void setDescriptions(String[] value);

  String[] getRoleNames();

  boolean isRoleNamesSet();

  void addRoleName(String value);

  void removeRoleName(String value);

  void setRoleNames(String[] value);

  String getId();

  boolean isIdSet();

  void setId(String value);
}

/*
 * Declares a relationship-role-source element: descriptions edited one at a time or replaced
 * whole, an ejb name and an id, each with an is-set query.
 */
package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that RelationshipRoleSourceBeanImpl holds.
 */
public interface RelationshipRoleSourceBean {

  String[] getDescriptions();

  boolean isDescriptionsSet();

  void addDescription(String description);

  void removeDescription(String description);

  void setDescriptions(String[] descriptions);

  String getEjbName();

  boolean isEjbNameSet();

  void setEjbName(String ejbName);

  String getId();

  boolean isIdSet();

  void setId(String id);
}

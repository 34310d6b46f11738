/*
 * Declares a user-data-constraint element: descriptions edited singly or as an array, a transport
 * guarantee and an id, each with an is-set query separating an explicit value from a default.
 */
package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that UserDataConstraintBeanImpl holds.
 */
public interface UserDataConstraintBean {

  String[] getDescriptions();

  boolean isDescriptionsSet();

  void addDescription(String description);

  void removeDescription(String description);

  void setDescriptions(String[] descriptions);

  String getTransportGuarantee();

  boolean isTransportGuaranteeSet();

  void setTransportGuarantee(String transportGuarantee);

  String getId();

  boolean isIdSet();

  void setId(String id);
}

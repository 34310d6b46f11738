package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that SecurityPermissionBeanImpl holds.
 */
public interface SecurityPermissionBean {

  String[] getDescriptions();

  boolean isDescriptionsSet();

  void addDescription(String param0);

  void removeDescription(String param0);

  void setDescriptions(String[] param0);

  String getSecurityPermissionSpec();

  boolean isSecurityPermissionSpecSet();

  void setSecurityPermissionSpec(String param0);

  String getId();

  boolean isIdSet();

  void setId(String param0);
}

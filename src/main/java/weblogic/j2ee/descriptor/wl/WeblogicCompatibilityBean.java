package weblogic.j2ee.descriptor.wl;

/**
 * The properties of the descriptor element that WeblogicCompatibilityBeanImpl holds.
 */
public interface WeblogicCompatibilityBean {

  boolean isEntityAlwaysUsesTransaction();

  boolean isEntityAlwaysUsesTransactionSet();

  void setEntityAlwaysUsesTransaction(boolean param0);

  String getId();

  boolean isIdSet();

  void setId(String param0);
}

package weblogic.j2ee.descriptor.wl;

/**
 * The properties of the descriptor element that WeblogicCompatibilityBeanImpl holds.
 */
public interface WeblogicCompatibilityBean {

  boolean isEntityAlwaysUsesTransaction();

  boolean isEntityAlwaysUsesTransactionSet();

  void setEntityAlwaysUsesTransaction(boolean value);

  String getId();

  boolean isIdSet();

  void setId(String value);
}

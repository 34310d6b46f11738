package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that EmptyBeanImpl holds.
 */
public interface EmptyBean {

  String getId();

  boolean isIdSet();

  void setId(String value);
}

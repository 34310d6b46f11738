package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that ExtensibleBeanImpl holds.
 */
public interface ExtensibleBean {

  String getId();

  boolean isIdSet();

  void setId(String value);
}

package weblogic.j2ee.descriptor.wl;

/**
 * The properties of the descriptor element that WsdlBeanImpl holds.
 */
public interface WsdlBean {

  boolean isExposed();

  boolean isExposedSet();

  void setExposed(boolean val);
}

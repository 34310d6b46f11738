package weblogic.j2ee.descriptor.wl;

/**
 * The properties of the descriptor element that WebserviceSecurityBeanImpl holds.
 */
public interface WebserviceSecurityBean {

  String getMbeanName();

  boolean isMbeanNameSet();

  void setMbeanName(String name);
}

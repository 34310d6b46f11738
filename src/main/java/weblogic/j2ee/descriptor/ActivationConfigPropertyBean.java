package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that ActivationConfigPropertyBeanImpl holds.
 */
public interface ActivationConfigPropertyBean {

  String getActivationConfigPropertyName();

  boolean isActivationConfigPropertyNameSet();

  void setActivationConfigPropertyName(String param0);

  String getActivationConfigPropertyValue();

  boolean isActivationConfigPropertyValueSet();

  void setActivationConfigPropertyValue(String param0);

  String getId();

  boolean isIdSet();

  void setId(String param0);
}

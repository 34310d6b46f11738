/*
 * Declares three string properties, a name, a value and an id, each read by a getter, set by a
 * setter, and checked by an is-set query.
 */
package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that ActivationConfigPropertyBeanImpl holds.
 */
public interface ActivationConfigPropertyBean {

  String getActivationConfigPropertyName();

  boolean isActivationConfigPropertyNameSet();

  void setActivationConfigPropertyName(String value);

  String getActivationConfigPropertyValue();

  boolean isActivationConfigPropertyValueSet();

  void setActivationConfigPropertyValue(String value);

  String getId();

  boolean isIdSet();

  void setId(String value);
}

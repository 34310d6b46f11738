package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that JavaEEPropertyBeanImpl holds.
 */
public interface JavaEEPropertyBean {

  String getName();

  boolean isNameSet();

  void setName(String name);

  String getValue();

  boolean isValueSet();

  void setValue(String value);
}

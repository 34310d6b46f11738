/*
 * Declares a named-method descriptor element: a method name, an id and one method-params child,
 * each with getter, setter and is-set query, the child also made and dropped by create and
 * destroy.
 */
package weblogic.j2ee.descriptor;

import javax.management.InvalidAttributeValueException;

/**
 * The properties of the descriptor element that NamedMethodBeanImpl holds.
 */
public interface NamedMethodBean {

  String getMethodName();

  boolean isMethodNameSet();

  void setMethodName(String value);

  MethodParamsBean getMethodParams();

  boolean isMethodParamsSet();

  void setMethodParams(MethodParamsBean value) throws InvalidAttributeValueException;

  MethodParamsBean createMethodParams();

  void destroyMethodParams(MethodParamsBean bean);

  String getId();

  boolean isIdSet();

  void setId(String value);
}

package weblogic.j2ee.descriptor;

import javax.management.InvalidAttributeValueException;

/**
 * The properties of the descriptor element that NamedMethodBeanImpl holds.
 */
public interface NamedMethodBean {

  String getMethodName();

  boolean isMethodNameSet();

  void setMethodName(String param0);

  MethodParamsBean getMethodParams();

  boolean isMethodParamsSet();

  void setMethodParams(MethodParamsBean param0) throws InvalidAttributeValueException;

  MethodParamsBean createMethodParams();

  void destroyMethodParams(MethodParamsBean param0);

  String getId();

  boolean isIdSet();

  void setId(String param0);
}

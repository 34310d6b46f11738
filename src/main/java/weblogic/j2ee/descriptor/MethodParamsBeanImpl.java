package weblogic.j2ee.descriptor;

import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.SettableBeanImpl;

/**
 * A child descriptor bean with no properties of its own: SettableBeanImpl holds all it needs.
 */
public class MethodParamsBeanImpl extends SettableBeanImpl implements MethodParamsBean {

  public MethodParamsBeanImpl() {
  }

  public MethodParamsBeanImpl(DescriptorBean parent, int parentIndex) {
    super(parent, parentIndex);
  }
}

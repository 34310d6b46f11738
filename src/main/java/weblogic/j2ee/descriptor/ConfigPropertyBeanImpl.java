package weblogic.j2ee.descriptor;

import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.SettableBeanImpl;

/**
 * A child descriptor bean with no properties of its own: SettableBeanImpl holds all it needs.
 */
public class ConfigPropertyBeanImpl extends SettableBeanImpl implements ConfigPropertyBean {

  public ConfigPropertyBeanImpl() {
  }

  public ConfigPropertyBeanImpl(DescriptorBean parent, int parentIndex) {
    super(parent, parentIndex);
  }
}

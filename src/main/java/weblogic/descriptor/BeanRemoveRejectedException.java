/*
 * Thrown when a child bean is destroyed while other beans of its tree still refer to it.
 */
package weblogic.descriptor;

import java.util.List;

import weblogic.descriptor.internal.AbstractDescriptorBean;

public class BeanRemoveRejectedException extends RuntimeException {

  @SuppressWarnings("rawtypes")
  public BeanRemoveRejectedException(AbstractDescriptorBean bean, List references) {
    super(bean + " cannot be removed while it is referred to by " + references);
  }
}

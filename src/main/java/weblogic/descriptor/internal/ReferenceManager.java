/*
 * Keeps the child beans adopted in one bean tree, so that a child is not destroyed while another
 * bean of the tree still holds it.
 */
package weblogic.descriptor.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReferenceManager {

  private final List<AbstractDescriptorBean> beans = new ArrayList<AbstractDescriptorBean>();

  /**
   * Records an adopted child. The beans pass false for the flag, and nothing here reads it.
   */
  public void registerBean(AbstractDescriptorBean bean, boolean flag) {
    beans.add(bean);
  }

  public void unregisterBean(AbstractDescriptorBean bean) {
    beans.remove(bean);
  }

  /**
   * Lists the registered beans, other than the bean's own parent, that hold it among their
   * children.
   */
  @SuppressWarnings("rawtypes")
  public List getResolvedReferences(AbstractDescriptorBean bean) {
    List<AbstractDescriptorBean> holders = new ArrayList<AbstractDescriptorBean>();
    for (AbstractDescriptorBean holder : beans) {
      if (holder == bean.parent) {
        continue;
      }
      for (Iterator children = holder._getHelper().getChildren(); children.hasNext();) {
        if (children.next() == bean) {
          holders.add(holder);
          break;
        }
      }
    }
    return holders;
  }
}

/*
 * The base of every descriptor bean. It tracks which properties are set, places child beans under
 * a parent's property index, keeps the tree's ReferenceManager at the root, and makes the bean's
 * Helper, through which hashing, copying, diffing and updates run.
 */
package weblogic.descriptor.internal;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.BitSet;

import weblogic.descriptor.DescriptorBean;

public abstract class AbstractDescriptorBean implements DescriptorBean, Serializable {

  /**
   * The bean this one sits under, read by the ReferenceManager; null for a root.
   */
  AbstractDescriptorBean parent;
  /**
   * The parent's property index this bean sits under; -1 while it is not placed yet.
   */
  private int parentIndex = -1;
  private final BitSet setFlags = new BitSet();
  private boolean destroyed;
  /**
   * The helper and the ReferenceManager are made again when next asked for, so a bean tree still
   * serializes.
   */
  private transient AbstractDescriptorBeanHelper helper;
  private transient ReferenceManager referenceManager;

  public AbstractDescriptorBean() {
  }

  public AbstractDescriptorBean(DescriptorBean parent, int parentIndex) {
    this.parent = (AbstractDescriptorBean) parent;
    this.parentIndex = parentIndex;
  }

  protected boolean _isSet(int propIndex) {
    return setFlags.get(propIndex);
  }

  protected void _markSet(int propIndex, boolean isSet) {
    setFlags.set(propIndex, isSet);
  }

  public boolean _isAnythingSet() {
    return !setFlags.isEmpty();
  }

  protected void _postSet(int propIndex, Object oldValue, Object newValue) {
    _markSet(propIndex, true);
  }

  protected void _unSet(int propIndex) {
    _markSet(propIndex, false);
  }

  protected void _conditionalUnset(boolean unset, int propIndex) {
    if (unset) {
      _unSet(propIndex);
    }
  }

  public AbstractDescriptorBeanHelper _getHelper() {
    if (helper == null) {
      helper = _createHelper();
    }
    return helper;
  }

  protected abstract AbstractDescriptorBeanHelper _createHelper();

  public abstract Munger.SchemaHelper _getSchemaHelper();

  public abstract SchemaHelper _getSchemaHelper2();

  /**
   * The base owns no property, so it has no key, no key element and nothing to validate.
   */
  public Object _getKey() {
    return null;
  }

  public boolean _hasKey() {
    return false;
  }

  public boolean _isPropertyAKey(Munger.ReaderEventInfo info) {
    return false;
  }

  public void _validate() throws IllegalArgumentException {
  }

  public String _getElementName(int propIndex) {
    return null;
  }

  /**
   * A root's path is "", a child's is its parent's path and the element it sits under, so the
   * locale of a mapping in a list is at "/locale-encoding-mapping/locale".
   */
  protected String _getPropertyXpath(String element) {
    String path = parent == null ? "" : parent._getPropertyXpath(parent._getElementName(parentIndex));
    return path + "/" + element;
  }

  public boolean isChildProperty(AbstractDescriptorBean parent, int propIndex) {
    return this.parent == parent && parentIndex == propIndex;
  }

  /**
   * Places the child under the parent's property; false when it already sits there.
   */
  protected boolean _setParent(AbstractDescriptorBean child, AbstractDescriptorBean parent, int propIndex) {
    if (child.isChildProperty(parent, propIndex)) {
      return false;
    }
    child.parent = parent;
    child.parentIndex = propIndex;
    return true;
  }

  protected void _checkIsPotentialChild(Object bean, int propIndex) {
    if (!(bean instanceof AbstractDescriptorBean) || ((AbstractDescriptorBean) bean).parent != this) {
      throw new IllegalArgumentException(bean + " is not a child of " + this);
    }
  }

  /**
   * Nothing in this library listens for a child's adoption or destruction.
   */
  protected void _postCreate(AbstractDescriptorBean child) {
  }

  protected void _preDestroy(AbstractDescriptorBean child) {
  }

  protected void _markDestroyed(AbstractDescriptorBean child) {
    child.destroyed = true;
    child.parent = null;
    child.parentIndex = -1;
  }

  protected ReferenceManager _getReferenceManager() {
    if (parent != null) {
      return parent._getReferenceManager();
    }
    if (referenceManager == null) {
      referenceManager = new ReferenceManager();
    }
    return referenceManager;
  }

  /**
   * Calls this bean's own destroy method for the property, such as destroyMethodParams.
   */
  protected void _destroySingleton(String propName, DescriptorBean bean) {
    for (Method method : getClass().getMethods()) {
      if (method.getName().equals("destroy" + propName) && method.getParameterCount() == 1) {
        try {
          method.invoke(this, bean);
        } catch (InvocationTargetException e) {
          if (e.getCause() instanceof RuntimeException) {
            throw (RuntimeException) e.getCause();
          }
          throw new UndeclaredThrowableException(e.getCause());
        } catch (IllegalAccessException e) {
          throw new UndeclaredThrowableException(e);
        }
        return;
      }
    }
  }
}

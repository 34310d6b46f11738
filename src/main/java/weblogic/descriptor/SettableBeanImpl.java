/*
 * Describes a descriptor bean that defines no properties of its own, so every per-property hook
 * falls through to the AbstractDescriptorBean base. The bean creates its nested Helper through
 * _createHelper, and that Helper does the hashing, diffing, update application and copying for it,
 * always calling the base first. SchemaHelper is built fresh on each _getSchemaHelper call, while
 * SchemaHelper2 is one static instance shared by all beans. Checked exceptions from base calls are
 * wrapped in AssertionError, and runtime exceptions pass through unchanged.
 */
package weblogic.descriptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.utils.collections.CombinedIterator;

public class SettableBeanImpl extends AbstractDescriptorBean implements SettableBean, Serializable {


  public SettableBeanImpl() {
    // Passing -1 takes the branch that answers true and writes no property, so construction leaves
    // only what the base constructor set.
    _initializeProperty(-1);
  }

  @SuppressWarnings("unchecked")
  public SettableBeanImpl(DescriptorBean parent, int parentIndex) {
    super(parent, parentIndex);
    _initializeProperty(-1);
  }

  @SuppressWarnings("unchecked")
  public Object _getKey() {
    return super._getKey();
  }

  public void _validate() throws IllegalArgumentException {
    super._validate();
  }

  /**
   * For an index of 0 or above, _initializeProperty answers false and the base does the unsetting.
   * A negative index only clears the set flag through _markSet, using the caller's original index.
   */
  protected void _unSet(int propIndex) {
    if (!_initializeProperty(propIndex)) {
      super._unSet(propIndex);
    } else {
      _markSet(propIndex, false);
    }
  }

  @SuppressWarnings("unchecked")
  protected AbstractDescriptorBeanHelper _createHelper() {
    return new Helper(this);
  }

  public boolean _isAnythingSet() {
    return super._isAnythingSet();
  }

  private boolean _initializeProperty(int propIndex) {
    // Any negative index is treated as -1 and answers true, while any index of 0 or above breaks
    // out of the switch and answers false. For example, -5 gives true and 3 gives false, and
    // neither path writes a property value.
    final boolean isSingleProperty = propIndex > -1;
    if (!isSingleProperty) {
      propIndex = -1;
    }
    try {
      switch (propIndex) {
      case -1:
      default:
        if (isSingleProperty) {
          break;
        } else {
          return true;
        }
      }
      return false;
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      // Checked exceptions are wrapped as an AssertionError whose cause is the original exception,
      // so callers only ever see unchecked failures.
      throw (Error) new AssertionError("Impossible Exception").initCause(e);
    }
  }

  /**
   * This inner class is used to encapsulate all the helper methods for this and parent classes.
   */
  protected static class Helper extends AbstractDescriptorBeanHelper {

    /**
     * This is the bean this helper serves, fixed once in the constructor.
     */
    private SettableBeanImpl bean;

    protected Helper(SettableBeanImpl bean) {
      super(bean);
      this.bean = bean;
    }

    @SuppressWarnings("rawtypes")
    public String getPropertyName(int propIndex) {
      switch (propIndex) {
      default:
        return super.getPropertyName(propIndex);
      }
    }

    @SuppressWarnings("rawtypes")
    public int getPropertyIndex(String propName) {
      return super.getPropertyIndex(propName);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Iterator getChildren() {
      ArrayList iterators = new ArrayList();
      // The list stays empty, so the combined iterator yields no child beans.
      return new CombinedIterator(iterators);
    }

    @SuppressWarnings({"rawtypes"})
    protected long computeHashValue(java.util.zip.CRC32 crc) {
      try {
        StringBuffer buf = new StringBuffer();
        // The base hash is folded in as decimal text. For example, a base value of 42 feeds the
        // bytes of "42", while a base value of 0 adds nothing and the CRC is updated with zero
        // bytes.
        long superValue = super.computeHashValue(crc);
        if (superValue != 0l) {
          buf.append(String.valueOf(superValue));
        }
        crc.update(buf.toString().getBytes());
        // The result is the running value of the CRC32 that was passed in, so anything already fed
        // into it also counts.
        return crc.getValue();
      } catch (Exception e) {
        throw (Error) new AssertionError("Impossible Exception").initCause(e);
      }
    }

    @SuppressWarnings({"rawtypes"})
    protected void computeDiff(AbstractDescriptorBean proposed) {
      try {
        super.computeDiff(proposed);
        SettableBeanImpl proposedBean = (SettableBeanImpl) proposed;

      } catch (Exception e) {
        throw (Error) new AssertionError("Impossible Exception").initCause(e);
      }
    }

    @SuppressWarnings({"rawtypes"})
    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
      try {
        SettableBeanImpl source = (SettableBeanImpl) event.getSourceBean();
        SettableBeanImpl proposed = (SettableBeanImpl) event.getProposedBean();

        // Derived updates stop here and never reach the base, while all other updates go straight
        // to super.
        if (update.isDerivedUpdate()) {
          return;
        }

        super.applyPropertyUpdate(event, update);
      } catch (RuntimeException re) {
        throw re;
      } catch (Exception e) {
        throw (Error) new AssertionError("Impossible Exception").initCause(e);
      }
    }

    @SuppressWarnings("rawtypes")
    protected void inferSubTree(Class clazz, Object annotation) {
      super.inferSubTree(clazz, annotation);

    }

    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete,
        List excludeProps) {
      try {
        // A copy that is not a SettableBeanImpl fails here with ClassCastException, which is
        // rethrown unwrapped by the RuntimeException branch.
        SettableBeanImpl copy = (SettableBeanImpl) initialCopy;
        super.finishCopy(copy, includeObsolete, excludeProps);

        return copy;
      } catch (RuntimeException re) {
        throw re;
      } catch (Exception e) {
        throw (Error) new AssertionError("Impossible Exception").initCause(e);
      }
    }
  }

  public Munger.SchemaHelper _getSchemaHelper() {
    // Each call returns a new instance, unlike _getSchemaHelper2, which hands out the shared
    // static one.
    return (new SchemaHelper());
  }

  public String _getElementName(int propIndex) {
    switch (propIndex) {
    default:
      // No index has an element name of its own, so every index is answered by the base.
      return super._getElementName(propIndex);
    }
  }

  public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {

    public int getPropertyIndex(String elementName) {
      // A null elementName throws NullPointerException here, before the base lookup runs.
      int l = elementName.length();
      return super.getPropertyIndex(elementName);
    }

    public boolean isArray(int index) {
      switch (index) {
      default:
        return super.isArray(index);
      }
    }

    public boolean isBean(int index) {
      switch (index) {
      default:
        return super.isBean(index);
      }
    }

    public Munger.SchemaHelper getSchemaHelper(int index) {
      switch (index) {
      default:
        return super.getSchemaHelper(index);
      }
    }

  }

  /**
   * This single instance is created at class load and shared by every SettableBeanImpl.
   */
  private static SchemaHelper2 _schemaHelper = new SchemaHelper2();

  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
    return (_schemaHelper);
  }

  public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {

    @SuppressWarnings("rawtypes")
    public int getPropertyIndex(String elementName) {
      int l = elementName.length();
      return super.getPropertyIndex(elementName);
    }

    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int index) {
      switch (index) {
      default:
        return super.getSchemaHelper(index);
      }
    }

    public String getElementName(int index) {
      switch (index) {
      default:
        return super.getElementName(index);
      }
    }

  }

}

/*
 * Models a descriptor bean with one optional string property, Id, kept at property index 0. setId
 * trims the value and reports old and new values to _postSet, while _unSet resets the field to
 * null through _initializeProperty. The nested Helper links index 0 to the name "Id" and uses it
 * to hash, diff, apply updates and copy. Hashing and copying skip an unset Id. SchemaHelper and
 * SchemaHelper2 map the element name "id" to the same index and pass all other names and indexes
 * to their superclasses.
 */
package weblogic.j2ee.descriptor;

import java.io.Serializable;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;

public class ExtensibleBeanImpl extends AbstractDescriptorBean implements ExtensibleBean, Serializable {
  private String _Id;
  /**
   * Both constructors pass -1 so every property starts at its default, leaving Id null.
   */
  public ExtensibleBeanImpl() {
    super();
    _initializeProperty(-1);
  }
  public ExtensibleBeanImpl(DescriptorBean parent, int parentIndex) {
    super(parent,parentIndex);
    _initializeProperty(-1);
  }
  public String getId(){
    return _Id;
  }
  public boolean isIdSet() {
    return _isSet(0);
  }
  public void setId(String value){
    String _oldVal = _Id;
    // Null stays null and any other value is trimmed, so " web " is stored as "web"; the old value
    // is read first so _postSet gets both values for index 0.
    _Id = value==null? null : value.trim();
    _postSet(0, _oldVal, _Id);
  }
  public Object _getKey() { return super._getKey(); }
  public void _validate() throws IllegalArgumentException {
    super._validate();
  }
  protected void _unSet(int propIndex){
    // For index 0 _initializeProperty returns true, so Id becomes null and only the set flag is
    // cleared here; any other index goes to the superclass.
    if (!_initializeProperty(propIndex)) super._unSet(propIndex);
    else _markSet(propIndex,false);
  }
  protected weblogic.descriptor.internal.AbstractDescriptorBeanHelper _createHelper() {
    return new Helper(this);
  }
  public boolean _isAnythingSet() {
    return super._isAnythingSet();
  }
  /**
   * With -1, i becomes 0, Id is cleared and the default branch returns true; with 0, Id is cleared
   * and true is returned; any other index reaches default while isSingleProperty is true and
   * yields false.
   */
  private boolean _initializeProperty(int i) {
    boolean isSingleProperty = (i>-1);
    if (!isSingleProperty) i=0;
    try {
    switch(i) {
      case 0:
        _Id = null;
        if (isSingleProperty) return true;
      default:
        if (!isSingleProperty) return true;
    }
    } catch (RuntimeException e) {
        throw e; 
    } catch (Exception e) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
    }
    return false;
  }
  protected static class Helper extends weblogic.descriptor.internal.AbstractDescriptorBeanHelper {
    private ExtensibleBeanImpl bean;
    protected Helper(ExtensibleBeanImpl bean) {
      super(bean);
      this.bean = bean;
    }
    public java.lang.String getPropertyName(int propIndex) {
        switch(propIndex) {
          case 0:
            return "Id";
        }
        return super.getPropertyName(propIndex);
    }
    public int getPropertyIndex(java.lang.String propName) {
        if (propName.equals("Id")) return 0;
        return super.getPropertyIndex(propName);
    }
    /**
     * Id is a plain string, so the children list is empty.
     */
    public java.util.Iterator getChildren() {
        java.util.ArrayList result = new java.util.ArrayList();
        return new weblogic.utils.collections.CombinedIterator(result);
    }
    /**
     * A nonzero superclass hash is written as decimal text before "Id" and the value; with a zero
     * super value and Id "a", the CRC is fed the bytes of "Ida", and an unset Id adds nothing.
     */
    protected long computeHashValue(java.util.zip.CRC32 crc) {
      try {
        StringBuffer buf = new StringBuffer();
        long superValue = super.computeHashValue(crc);
        if (superValue!=0) buf.append(String.valueOf(superValue));
        if (bean.isIdSet()) {
          buf.append("Id");
          buf.append(String.valueOf(bean.getId()));
        }
        crc.update(buf.toString().getBytes());
        return crc.getValue();
      } catch (Exception e) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }
    protected void computeDiff(weblogic.descriptor.internal.AbstractDescriptorBean proposed) {
      try {
        // The superclass diff runs first, then the current and proposed Id are compared under the
        // name "Id".
        super.computeDiff(proposed);
        ExtensibleBeanImpl proposedBean = (ExtensibleBeanImpl) proposed;
        computeDiff("Id", this.bean.getId(), proposedBean.getId(), false);
      } catch (Exception e) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }
    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
      try {
        ExtensibleBeanImpl source = (ExtensibleBeanImpl) event.getSourceBean();
        ExtensibleBeanImpl proposed = (ExtensibleBeanImpl) event.getProposedBean();
        String propName = update.getPropertyName();
        // Derived updates are ignored; a direct update to "Id" copies the proposed value, then
        // passes the unset flag for index 0 to _conditionalUnset, and other names go to the
        // superclass.
        if (update.isDerivedUpdate()) {
          return ;
        }
        if (propName.equals("Id")) {
          source.setId(proposed.getId());
          source._conditionalUnset(update.isUnsetUpdate(), 0);
        } else {
          super.applyPropertyUpdate(event, update); 
        }
      } catch (RuntimeException e) {
        throw e; 
      } catch (Exception e) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }
    protected weblogic.descriptor.internal.AbstractDescriptorBean finishCopy(weblogic.descriptor.internal.AbstractDescriptorBean initialCopy, boolean includeObsolete, java.util.List excludeProps) {
      try {
        ExtensibleBeanImpl copy = (ExtensibleBeanImpl) initialCopy;
        super.finishCopy(initialCopy, includeObsolete, excludeProps);
        // Id is copied only when set on this bean and not listed in excludeProps; a null
        // excludeProps excludes nothing.
        if ((excludeProps==null || !(excludeProps.contains("Id"))) && this.bean.isIdSet())
          copy.setId(this.bean.getId());
        return copy;
      } catch (RuntimeException e) {
        throw e; 
      } catch (Exception e) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }
    protected void inferSubTree(Class clazz, Object annotation) {
      super.inferSubTree(clazz,annotation);
    }
  }
  public weblogic.descriptor.internal.Munger.SchemaHelper
  _getSchemaHelper() {
    return new SchemaHelper();
  }
  /**
   * Index 0 maps to the lowercase element name "id", unlike the property name "Id" used by Helper.
   */
  public java.lang.String _getElementName(int propIndex) {
    switch(propIndex) {
      case 0:
        return "id";
      default:
        return super._getElementName(propIndex);
    }
  }
  public static class SchemaHelper extends weblogic.descriptor.internal.AbstractSchemaHelper
  implements weblogic.descriptor.internal.Munger.SchemaHelper {
    public int getPropertyIndex(java.lang.String propName) {
      // Checking length first rules out names that are not two characters long; only "id" maps to
      // 0, and every other name, including "Id", goes to the superclass.
      switch(propName.length()) {
        case 2:
          if (propName.equals("id")) {
            return 0;
          }
      }
      return super.getPropertyIndex(propName);
    }
    /**
     * Id holds a single value, so index 0 is not an array.
     */
    public boolean isArray(int propIndex) {
      switch(propIndex) {
        case 0:
          return false;
        default:
          return super.isArray(propIndex);
      }
    }
    public boolean isBean(int propIndex) {
      switch(propIndex) {
        default:
          return super.isBean(propIndex);
      }
    }
    public weblogic.descriptor.internal.Munger.SchemaHelper
    getSchemaHelper(int propIndex) {
      switch(propIndex) {
        default:
          return super.getSchemaHelper(propIndex);
      }
    }
  }
  /**
   * One static SchemaHelper2 serves every bean, while _getSchemaHelper builds a new SchemaHelper
   * on each call.
   */
  private static SchemaHelper2 _schemaHelper = new SchemaHelper2();
  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
    return _schemaHelper;
  }
  public static class SchemaHelper2 extends weblogic.descriptor.internal.AbstractSchemaHelper2
  implements weblogic.descriptor.internal.SchemaHelper {
    /**
     * Same lookup as SchemaHelper: only "id" maps to index 0.
     */
    public int getPropertyIndex(java.lang.String propName) {
      switch(propName.length()) {
        case 2:
          if (propName.equals("id")) {
            return 0;
          }
      }
      return super.getPropertyIndex(propName);
    }
    public weblogic.descriptor.internal.SchemaHelper
    getSchemaHelper(int propIndex) {
      switch(propIndex) {
        default:
          return super.getSchemaHelper(propIndex);
      }
    }
    public java.lang.String getElementName(int propIndex) {
      switch(propIndex) {
        case 0:
          return "id";
        default:
          return super.getElementName(propIndex);
      }
    }
  }
}

/*
 * Holds one cmp-field descriptor element as a bean with three properties, indexed 0 (description
 * list), 1 (field-name) and 2 (id). Getters read the fields directly, while setters normalize
 * their input and pass the old and new value to _postSet under that index. The same index
 * numbering is repeated in _initializeProperty, _getElementName, both schema helpers and Helper,
 * so all of them must change together when a property is added or reordered. The field-name value
 * serves as the bean's key. The nested Helper hashes, diffs, copies and applies update events by
 * going through the bean's public accessors and its set-flags.
 */
package weblogic.j2ee.descriptor;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.utils.ArrayUtils;
import weblogic.utils.collections.CombinedIterator;

/**
 * Implementation of the <code>CmpFieldBean</code> interface.
 */
public class CmpFieldBeanImpl extends AbstractDescriptorBean implements CmpFieldBean, Serializable  {

  /**
   * Never null after construction: _initializeProperty and setDescriptions both substitute an
   * empty array.
   */
  private String[] _Descriptions;
  private String _FieldName;
  private String _Id;
  /**
   * One shared instance is returned from _getSchemaHelper2 for every bean, unlike
   * _getSchemaHelper, which builds a new helper on each call.
   */
  private static SchemaHelper2 _schemaHelper = new SchemaHelper2();

  /**
   * Initializes the object
   */
  public CmpFieldBeanImpl() {
    // Passing -1 resets every property to its default rather than a single one; see
    // _initializeProperty.
    _initializeProperty(-1);
  }

  /**
   * Initializes the object
   * @param parent The parent of this object
   * @param initialIndex The index of this object
   */
  public CmpFieldBeanImpl(DescriptorBean parent, int initialIndex) {
    super(parent, initialIndex);
    _initializeProperty(-1);
  }

  /**
   * Gets a list of the <code> description</code> properties
   * @returns A list of the <code> description</code> properties
   */
  public String[] getDescriptions() {
    return _Descriptions;
  }

  /**
   * Returns true if the <code> description</code> property was explicitly set in this bean
   *
   * @returns true if the <code> description</code> property was explicitly set in this bean
   */
  public boolean isDescriptionsSet() {
    return _isSet(0);
  }

  /**
   * Appends a new value to the <code> Descriptions</code> property
   * @param value Value to add to the <code> description</code> property
   */
  public void addDescription(String value) {
    _getHelper()._ensureNonNull(value);
    String[] newArray;
    // When the property has never been set, the current array is ignored and a one-element array
    // is started, so default contents are replaced rather than extended; adding "a" to an unset
    // bean yields {"a"}.
    if(_isSet(0)) {
      newArray = (String[])_getHelper()._extendArray(this.getDescriptions(), String.class, value);
    } else {
      newArray = new String[]{ value };
    }
    try {
      setDescriptions(newArray);
    } catch(Exception e) {
      if(e instanceof RuntimeException) {
        throw (RuntimeException) e;
      } else {
        throw new UndeclaredThrowableException(e);
      }
    }
  }

  /**
   * Removes an element from the <code> description</code> list
   * @param value The element to remove
   */
  public void removeDescription(String value) {
    String[] old = this.getDescriptions();
    String[] remaining = (String[])_getHelper()._removeElement(old, String.class, value);
    // The setter runs only when the returned array is shorter, so removing an absent value leaves
    // the set-state untouched and reaches no _postSet call.
    if(remaining.length != old.length) {
      try {
        setDescriptions(remaining);
      } catch (Exception e) {
        if(e instanceof RuntimeException) {
          throw (RuntimeException) e;
        } else {
          throw new UndeclaredThrowableException(e);
        }
      }
    }
  }

  /**
   * Sets a new array of <code> description</code> elements
   * @param value The list to set this property to
   */
  public void setDescriptions(String[] value) {
    // Null is stored as an empty array, so getDescriptions does not return null once this setter
    // has run.
    if (value == null) value = new String[0];
    value = (String[])_getHelper()._trimElements(value);
    // The previous array is kept so _postSet receives both the old and the new value for index 0.
    String[] old = _Descriptions;
    _Descriptions = value;
    _postSet(0, old, value);
  }

  /**
   * Gets the value defined for the "field-name" element
   * @return The value defined for the "field-name" element
   */
  public String getFieldName() {
    return _FieldName;
  }

  /**
   * Returns true if the <code> field-name</code> property was explicitly set in this bean
   * @return true if the <code> field-name</code> property was explicitly set in this bean
   */
  public boolean isFieldNameSet() {
    return _isSet(1);
  }

  /**
   * Sets the value defined for the "field-name" element
   * @param value The value to set this property to
   */
  public void setFieldName(String value) {
    // Surrounding whitespace is stripped, so " x " is stored as "x"; null stays null rather than
    // becoming an empty string.
    value = (value == null) ? null : value.trim();
    String old = _FieldName;
    _FieldName = value;
    _postSet(1, old, value);
  }

  /**
   * Gets the value defined for the "id" attribute
   * @return The value defined for the "id" attribute
   */
  public String getId() {
    return _Id;
  }

  /**
   * Returns true if the <code> id</code> property was explicitly set in this bean
   *
   * @return true if the <code> id</code> property was explicitly set in this bean
   */
  public boolean isIdSet() {
    return _isSet(2);
  }

  /**
   * Sets the value defined for the "id" attribute
   * @param value The value to set this property to
   */
  public void setId(String value) {
    // Trimmed the same way as field-name before being stored under index 2.
    value = (value == null) ? null : value.trim();
    String old = _Id;
    _Id = value;
    _postSet(2, old, value);
  }

  /**
   * The trimmed field-name identifies this bean among its siblings; a bean with no field-name
   * returns a null key.
   */
  public Object _getKey() {
    return this.getFieldName();
  }

  /**
   * Adds no checks of its own, so validation is whatever the superclass performs.
   */
  public void _validate() throws IllegalArgumentException {
    super._validate();
  }

  /**
  * Has this bean defined a key
  * @return true if this bean has defined a key
  */
  public boolean _hasKey() {
    return true;
  }

  /**
   * Is this a key property
   * @param info to determine is this property is a key
   * @return True if it is
   */
  public boolean _isPropertyAKey(Munger.ReaderEventInfo info) {
    String prop = info.getElementName();
    // Switching on length first skips string comparison for names that cannot match. A
    // ten-character name other than field-name falls through into default, so the superclass
    // decides; for field-name, the reader event counts as the key only when its xpath matches this
    // property's xpath.
    switch(prop.length()) {
      case 10:
        if(prop.equals("field-name")) {
          return info.compareXpaths(_getPropertyXpath("field-name"));
        }
      default:
        return super._isPropertyAKey(info);
    }
  }

   protected void _unSet(int index) {
     // _initializeProperty returns true for indexes 0 to 2 after restoring that default, so only
     // those properties are reset here and then flagged unset; any other index is handed to the
     // superclass.
     if(!_initializeProperty(index)) {
       super._unSet(index);
     } else {
      _markSet(index, false);
    }
   }

  protected AbstractDescriptorBeanHelper _createHelper() {
    return new Helper(this);
  }

  /**
   * Determines if this bean has any properties set in it that require indexing
   * for validation
   * @return true if the bean has any properties that require index
   */
  public boolean _isAnythingSet() {
    return super._isAnythingSet();
  }

  /**
   * Initializes the a property, or all of them.
   * @param initialIndex The index of the property to initialize
   * @return false if this method should delegate to its parent
   */
  private boolean _initializeProperty(int initialIndex) {
    // With -1 every case runs by falling through from case 0, resetting all three fields and
    // returning true at the end. With 0 to 2 only that case runs and returns true at once; index
    // 1, for example, sets _FieldName to null without touching _Id. An index beyond 2 changes
    // nothing and returns false, so the caller delegates.
    boolean isSingleProperty = initialIndex > -1;
    int i = isSingleProperty ? initialIndex : 0;
    try {
      switch(i) {
        case 0:
          _Descriptions = new String[0];
          if(isSingleProperty) return true;
        case 1:
          _FieldName = null;
          if(isSingleProperty) return true;
        case 2:
          _Id = null;
          if(isSingleProperty) return true;
        default:
        break;
      }
    } catch(RuntimeException e) {
      throw e;
    } catch(Exception any) {
      throw (Error) (new AssertionError("Impossible Exception")).initCause(any);
    }
    // Default case
    if(!isSingleProperty) {
      return true;
    } else {
      return false;
    }
  }

  public Munger.SchemaHelper _getSchemaHelper() {
    // A new SchemaHelper is built on every call.
    return new SchemaHelper();
  }

  /**
   * Gets the element name by the given index within the parent
   * @param propIndex  The element's index
   * @return The element's name
   */
  public String _getElementName(int propIndex) {
    // Returns the XML element names, whereas Helper.getPropertyName returns the Java-style names
    // for the same indexes.
    switch(propIndex) {
      case 0:
        return "description";
      case 1:
        return "field-name";
      case 2:
        return "id";
      default:
        return super._getElementName(propIndex);
    }
  }
  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
    return _schemaHelper;
  }

  public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper  {
    public int getPropertyIndex(String s) {
      // Matches on name length first, then on the exact string: "id" (2) is index 2, "field-name"
      // (10) is 1 and "description" (11) is 0. Anything else, including a different name of the
      // same length, goes to the superclass.
      switch(s.length()) {
        case 2:
          if (s.equals("id")) return 2;
          break;
        case 10:
          if (s.equals("field-name")) return 1;
          break;
        case 11:
          if (s.equals("description")) return 0;
          break;
      }
      return super.getPropertyIndex(s);
    }

    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
      switch(propIndex) {
        default:
          return super.getSchemaHelper(propIndex);
      }
    }

    public String getElementName(int propIndex) {
      switch(propIndex) {
        case 0:
          return "description";
        case 1:
          return "field-name";
        case 2:
          return "id";
        default:
          return super.getElementName(propIndex);
      }
    }

    /**
     * Only description, index 0, is repeated.
     */
    public boolean isArray(int propIndex) {
      switch(propIndex) {
        case 0:
          return true;
        default:
          return super.isArray(propIndex);
      }
    }
    
    /**
     * field-name, index 1, is the only key property, which agrees with _getKey and
     * getKeyElementNames.
     */
    public boolean isKey(int propIndex) {
      switch(propIndex) {
        case 1:
          return true;
        default:
          return super.isKey(propIndex);
      }
    }
    
    public boolean hasKey() {
      return true;
    }
    
    public String[] getKeyElementNames() {
      // Builds the one-element array {"field-name"}.
      java.util.List result = new ArrayList();
      result.add("field-name");
      return (String[])result.toArray(new String[0]);
    }
    
  }

  public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper  {
    /**
     * Same name-to-index mapping as SchemaHelper2.getPropertyIndex, provided here for
     * Munger.SchemaHelper callers.
     */
    public int getPropertyIndex(String s) {
      switch(s.length()) {
        case 2:
          if (s.equals("id")) return 2;
          break;
        case 10:
          if (s.equals("field-name")) return 1;
          break;
        case 11:
          if (s.equals("description")) return 0;
          break;
      }
      return super.getPropertyIndex(s);
    }

    /**
     * States all three properties explicitly, and only index 0 is an array.
     */
    public boolean isArray(int propIndex) {
      switch(propIndex) {
        case 0:
          return true;
        case 1:
          return false;
        case 2:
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

    public Munger.SchemaHelper getSchemaHelper(int propIndex) {
      switch(propIndex) {
        default:
          return super.getSchemaHelper(propIndex);
      }
    }

  }

  protected static class Helper extends AbstractDescriptorBeanHelper {
    /**
     * The bean this helper serves; hashing, diffing and copying read its properties.
     */
    private CmpFieldBeanImpl bean;
    protected Helper(CmpFieldBeanImpl bean) {
      super(bean);
      this.bean = bean;
    }
    /**
     * Java property names used in diffs, copies and update events; applyPropertyUpdate compares
     * against these exact strings.
     */
    public String getPropertyName(int propIndex) {
      switch(propIndex) {
        case 0:
          return "Descriptions";
        case 1:
          return "FieldName";
        case 2:
          return "Id";
        default:
          return super.getPropertyName(propIndex);
      }
    }

    public int getPropertyIndex(String propName) {
      if (propName.equals("Descriptions")) return 0;
      if (propName.equals("FieldName")) return 1;
      if (propName.equals("Id")) return 2;
      return super.getPropertyIndex(propName);
    }

    public Iterator getChildren() {
      // The bean has no child beans, so the iterator wraps an empty list.
      ArrayList result = new ArrayList();
      return new CombinedIterator(result);
    }

    /**
     * Builds a string holding each set property's name followed by its value, prefixed by the
     * superclass hash when that is nonzero, and feeds its bytes into the CRC. Descriptions are
     * sorted on a copy first, so {"b","a"} and {"a","b"} give the same hash while the bean's own
     * order is kept. Unset properties add nothing, so a property explicitly set to its default
     * value still changes the hash.
     */
    protected long computeHashValue(CRC32 crc) {
      try {
        StringBuffer buf = new StringBuffer();
        long superValue = super.computeHashValue(crc);
        if (superValue != 0) buf.append(String.valueOf(superValue));
        if (bean.isDescriptionsSet()) {
          buf.append("Descriptions");
          {
            buf.append(Arrays.toString(ArrayUtils.copyAndSort(bean.getDescriptions())));
          }
        }
        if (bean.isFieldNameSet()) {
          buf.append("FieldName");
          buf.append(String.valueOf(bean.getFieldName()));
        }
        if (bean.isIdSet()) {
          buf.append("Id");
          buf.append(String.valueOf(bean.getId()));
        }
        crc.update(buf.toString().getBytes());
        return crc.getValue();
      } catch(Exception e) {
        throw (Error) (new AssertionError("Impossible Exception")).initCause(e);
      }
    }
    /**
     * After the superclass part, each of the three properties is compared under its Java name
     * against the other bean; the cast requires proposed to be a CmpFieldBeanImpl.
     */
    protected void computeDiff(AbstractDescriptorBean proposed) {
      try {
        super.computeDiff(proposed);
        CmpFieldBeanImpl proposedBean = (CmpFieldBeanImpl)proposed;
        computeDiff("Descriptions", this.bean.getDescriptions(), proposedBean.getDescriptions(), false);
        computeDiff("FieldName", this.bean.getFieldName(), proposedBean.getFieldName(), false);
        computeDiff("Id", this.bean.getId(), proposedBean.getId(), false);
      } catch(Exception e) {
        throw (Error) (new AssertionError("Impossible Exception")).initCause(e);
      }
    }
    protected void applyPropertyUpdate(BeanUpdateEvent beanUpdateEvent, BeanUpdateEvent.PropertyUpdate propertyUpdate) {
      try {
        CmpFieldBeanImpl source = (CmpFieldBeanImpl)beanUpdateEvent.getSourceBean();
        CmpFieldBeanImpl proposed = (CmpFieldBeanImpl)beanUpdateEvent.getProposedBean();
        String propName = propertyUpdate.getPropertyName();
        int updateType = propertyUpdate.getUpdateType();
        // Derived updates are ignored and leave the bean unchanged.
        if (propertyUpdate.isDerivedUpdate()) {
          return;
        }
        if (propName.equals("Descriptions")) {
          // Descriptions accepts only add (type 2) and remove (type 3) updates, applied one
          // element at a time through addDescription or removeDescription; any other type raises
          // an AssertionError.
          if (updateType == 2) {
            propertyUpdate.resetAddedObject(propertyUpdate.getAddedObject());
            source.addDescription((String)propertyUpdate.getAddedObject());
          } else if (updateType == 3) {
            source.removeDescription((String) propertyUpdate.getRemovedObject());
          } else {
            throw new AssertionError("Invalid type: " + updateType);
          }
          // If the list ends up empty, index 0 is passed to _conditionalUnset together with the
          // update's unset flag.
          if (source.getDescriptions() == null || source.getDescriptions().length == 0) {
            source._conditionalUnset(propertyUpdate.isUnsetUpdate(), 0);
          }
        } else if (propName.equals("FieldName")) {
          // Scalar properties take the proposed bean's value outright, then pass their index and
          // the unset flag to _conditionalUnset as descriptions do.
          source.setFieldName(proposed.getFieldName());
          source._conditionalUnset(propertyUpdate.isUnsetUpdate(), 1);
        } else if (propName.equals("Id")) {
          source.setId(proposed.getId());
          source._conditionalUnset(propertyUpdate.isUnsetUpdate(), 2);
        } else {
          super.applyPropertyUpdate(beanUpdateEvent, propertyUpdate);
        }
      } catch(RuntimeException re) {
        throw re;
      } catch(Exception e) {
        throw (Error) (new AssertionError("Impossible Exception")).initCause(e);
      }
    }
    /**
     * Copies only the properties that are set on the source and not named in excludeProps, so
     * unset properties keep the target's defaults. The descriptions array is cloned so that the
     * copy does not share it with the source, while strings are shared because they are immutable.
     */
    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
      try {
        CmpFieldBeanImpl copy = (CmpFieldBeanImpl)initialCopy;
        super.finishCopy(copy, includeObsolete, excludeProps);
        if ((excludeProps == null || !excludeProps.contains("Descriptions")) && this.bean.isDescriptionsSet()) {
          String[] o = this.bean.getDescriptions();
          copy.setDescriptions((o == null) ? null : o.clone());
        }
        if ((excludeProps == null || !excludeProps.contains("FieldName")) && this.bean.isFieldNameSet()) {
          copy.setFieldName(this.bean.getFieldName());
        }
        if ((excludeProps == null || !excludeProps.contains("Id")) && this.bean.isIdSet()) {
          copy.setId(this.bean.getId());
        }
        return copy;
      } catch(RuntimeException re) {
        throw re;
      } catch(Exception e) {
        throw (Error) (new AssertionError("Impossible Exception")).initCause(e);
      }
    }
    /**
     * Only the superclass inference runs, since this bean has no child beans to infer.
     */
    protected void inferSubTree(Class clazz, Object annotation) {
      super.inferSubTree(clazz, annotation);
    }
  }
}

/*
 * Holds a descriptor bean for a run-as element with three properties: a list of descriptions, a
 * role name and an id. Each property has a fixed index: 0 for descriptions, 1 for role name and 2
 * for id. That index ties together the setters, the set-flags, the two schema helpers and the
 * inner Helper. Setters normalize their input, store it and then hand the old and new values to
 * _postSet. The schema helpers map XML element names to the indices. The Helper uses the same
 * indices to hash, diff, apply update events and copy.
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

public class RunAsBeanImpl extends AbstractDescriptorBean implements RunAsBean, Serializable {
  /**
   * One instance is shared by every bean; it is created in the static block and returned by
   * _getSchemaHelper2.
   */
  private static SchemaHelper2 _schemaHelper;
  private String[] _Descriptions;
  private String _Id;
  private String _RoleName;
  
  /**
   * Both constructors reset all properties through _initializeProperty(-1), so a new bean starts
   * with an empty descriptions array and a null id and role name.
   */
  public RunAsBeanImpl() {
    this._initializeProperty(-1);
  }
  
  public RunAsBeanImpl(DescriptorBean parent, int parentIndex) {
    super(parent, parentIndex);
    this._initializeProperty(-1);
  }
  
  public String[] getDescriptions() {
    return this._Descriptions;
  }
  
  public boolean isDescriptionsSet() {
    return this._isSet(0);
  }
  
  /**
   * A null description is rejected by _ensureNonNull before anything changes. An unset list starts
   * a new one-element array; a set list is extended. For example, a list of ["a"] plus "b" becomes
   * ["a","b"], which then passes through setDescriptions. Runtime exceptions are rethrown as they
   * are, and checked ones are wrapped in UndeclaredThrowableException.
   */
  public void addDescription(String description) {
    this._getHelper()._ensureNonNull(description);
    String[] _new;
    if (this._isSet(0)) {
      _new = (String[])this._getHelper()._extendArray(this.getDescriptions(), String.class, description);
    } else {
      _new = new String[]{description};
    }
    
    try {
      this.setDescriptions(_new);
    } catch (Exception e) {
      if (e instanceof RuntimeException) {
        throw (RuntimeException)e;
      } else {
        throw new UndeclaredThrowableException(e);
      }
    }
  }
  
  public void removeDescription(String description) {
    String[] _old = this.getDescriptions();
    String[] _remove = (String[])this._getHelper()._removeElement(_old, String.class, description);
    // setDescriptions runs only when the removal shortened the array, so removing a value that is
    // not present leaves the property and its set-flag untouched.
    if (_remove.length != _old.length) {
      try {
        this.setDescriptions(_remove);
      } catch (Exception e) {
        if (e instanceof RuntimeException) {
          throw (RuntimeException)e;
        } else {
          throw new UndeclaredThrowableException(e);
        }
      }
    }
  }
  
  public void setDescriptions(String[] descriptions) {
    // A null argument becomes an empty array before trimming, so the field is never null after a
    // set.
    descriptions = descriptions == null ? new String[0] : descriptions;
    String[] trimmed = this._getHelper()._trimElements(descriptions);
    String[] _oldVal = this._Descriptions;
    this._Descriptions = trimmed;
    // _postSet receives the previous array and the trimmed new one, so listeners see the
    // normalized value rather than the caller's argument.
    this._postSet(0, _oldVal, trimmed);
  }
  
  public String getRoleName() {
    return this._RoleName;
  }
  
  public boolean isRoleNameSet() {
    return this._isSet(1);
  }
  
  public void setRoleName(String roleName) {
    // " admin " is stored as "admin". A null value stays null and is not turned into an empty
    // string.
    roleName = roleName == null ? null : roleName.trim();
    String _oldVal = this._RoleName;
    this._RoleName = roleName;
    this._postSet(1, _oldVal, roleName);
  }
  
  public String getId() {
    return this._Id;
  }
  
  public boolean isIdSet() {
    return this._isSet(2);
  }
  
  public void setId(String id) {
    id = id == null ? null : id.trim();
    String _oldVal = this._Id;
    this._Id = id;
    this._postSet(2, _oldVal, id);
  }
  
  public Object _getKey() {
    return super._getKey();
  }
  
  public void _validate() throws IllegalArgumentException {
    super._validate();
  }
  
  /**
   * For indices 0 to 2, _initializeProperty restores the default value and returns true, so only
   * the set-flag is cleared here. Any other index returns false and is handled by the base class.
   */
  protected void _unSet(int idx) {
    if (!this._initializeProperty(idx)) {
      super._unSet(idx);
    } else {
      this._markSet(idx, false);
    }
    
  }
  
  protected AbstractDescriptorBeanHelper _createHelper() {
    return new Helper(this);
  }
  
  public boolean _isAnythingSet() {
    return super._isAnythingSet();
  }
  
  // A negative index resets every property; otherwise only the given one is reset.
  private boolean _initializeProperty(int idx) {
    // isSingleProperty is true when a single index was asked for. A negative index is mapped to 0
    // so that the switch enters at its first case.
    boolean isSingleProperty = idx > -1;
    idx = idx > -1 ? idx : 0;
    
    try {
      // The cases fall through in the order 0, 2, 1 with no break between them. A full reset that
      // starts at 0 therefore clears all three fields, while a single index returns right after
      // its own field.
      switch (idx) {
        case 0:
          this._Descriptions = new String[0];
          if (isSingleProperty) {
            return true;
          }
        case 2:
          this._Id = null;
          if (isSingleProperty) {
            return true;
          }
        case 1:
          this._RoleName = null;
          if (isSingleProperty) {
            return true;
          }
          break;
        default:
          break;
      }
      
      // Reached only on a full reset, which returns true, or for an unknown index. For example,
      // idx 5 skips every case and leaves isSingleProperty true, so the method returns false.
      return !isSingleProperty;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      // Only checked exceptions reach this line; they are rethrown as an AssertionError with the
      // original exception as its cause.
      throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
    }
  }
  
  public Munger.SchemaHelper _getSchemaHelper() {
    return new RunAsBeanImpl.SchemaHelper();
  }
  
  /**
   * These element names must stay in step with the indices used by both schema helper classes.
   */
  public String _getElementName(int propIndex) {
    switch (propIndex) {
      case 0:
        return "description";
      case 1:
        return "role-name";
      case 2:
        return "id";
      default:
        return super._getElementName(propIndex);
    }
  }
  
  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
    return _schemaHelper;
  }
  
  static {
    _schemaHelper = new RunAsBeanImpl.SchemaHelper2();
  }
  
  public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
    public int getPropertyIndex(String s) {
      // Switching on the name's length first means each known name needs only one equals call. For
      // example, "role-name" has length 9 and maps to 1. Unknown names fall through to the
      // superclass.
      switch (s.length()) {
        case 2:
          if (s.equals("id")) {
            return 2;
          }
          break;
        case 9:
          if (s.equals("role-name")) {
            return 1;
          }
          break;
        case 11:
          if (s.equals("description")) {
            return 0;
          }
      }
      
      return super.getPropertyIndex(s);
    }
    
    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
      switch (propIndex) {
        default:
          return super.getSchemaHelper(propIndex);
      }
    }
    
    public String getElementName(int propIndex) {
      String result;
      switch (propIndex) {
        case 0:
          result = "description";
          break;
        case 1:
          result = "role-name";
          break;
        case 2:
          result = "id";
          break;
        default:
          result = super.getElementName(propIndex);
      }
      
      return result;
    }
    
    /**
     * Only index 0 is repeated, which matches the possibility of several description elements.
     */
    public boolean isArray(int propIndex) {
      boolean result;
      switch (propIndex) {
        case 0:
          result = true;
          break;
        default:
          result = super.isArray(propIndex);
      }
      
      return result;
    }
  }
  
  /**
   * Uses the same name-to-index mapping as SchemaHelper2, but for the Munger interface. Here
   * isArray also answers false outright for indices 1 and 2.
   */
  public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
    public int getPropertyIndex(String s) {
      switch (s.length()) {
        case 2:
          if (s.equals("id")) {
            return 2;
          }
          break;
        case 9:
          if (s.equals("role-name")) {
            return 1;
          }
          break;
        case 11:
          if (s.equals("description")) {
            return 0;
          }
      }
      
      return super.getPropertyIndex(s);
    }
    
    public Munger.SchemaHelper getSchemaHelper(int propIndex) {
      switch (propIndex) {
        default:
          return super.getSchemaHelper(propIndex);
      }
    }
    
    public boolean isArray(int propIndex) {
      switch (propIndex) {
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
    
    /**
     * None of the three properties is a child bean, so every index is deferred to the base class.
     */
    public boolean isBean(int propIndex) {
      switch (propIndex) {
        default:
          return super.isBean(propIndex);
      }
    }
  }
  
  protected static class Helper extends AbstractDescriptorBeanHelper {
    private RunAsBeanImpl bean;
    
    protected Helper(RunAsBeanImpl bean) {
      super(bean);
      this.bean = bean;
    }
    
    public String getPropertyName(int propIndex) {
      String result;
      switch (propIndex) {
        case 0:
          result = "Descriptions";
          break;
        case 1:
          result = "RoleName";
          break;
        case 2:
          result = "Id";
          break;
        default:
          result = super.getPropertyName(propIndex);
      }
      
      return result;
    }
    
    /**
     * Matches the capitalized property names used for diffs, updates and copy exclusions, not the
     * XML element names used by the schema helpers.
     */
    public int getPropertyIndex(String propName) {
      if (propName.equals("Descriptions")) {
        return 0;
      } else if (propName.equals("Id")) {
        return 2;
      } else if (propName.equals("RoleName")) {
        return 1;
      } else {
        return super.getPropertyIndex(propName);
      }
    }
    
    /**
     * The bean has no child beans, so the iterator is built over an empty list.
     */
    public Iterator getChildren() {
      ArrayList childrenList = new ArrayList();
      return new CombinedIterator(childrenList);
    }
    
    /**
     * Builds one string from the superclass hash (when nonzero) and from each set property,
     * written as its name followed by its value, then feeds the bytes of that string to the CRC.
     * Descriptions are sorted on a copy first, so ["b","a"] and ["a","b"] both produce
     * "Descriptions[a, b]". A property set to null adds "Idnull", while an unset property adds
     * nothing.
     */
    protected long computeHashValue(CRC32 crc) {
      try {
        StringBuffer buf = new StringBuffer();
        long superValue = super.computeHashValue(crc);
        if (superValue != 0L) {
          buf.append(String.valueOf(superValue));
        }
        
        if (this.bean.isDescriptionsSet()) {
          buf.append("Descriptions");
          buf.append(Arrays.toString(ArrayUtils.copyAndSort(this.bean.getDescriptions())));
        }
        
        if (this.bean.isIdSet()) {
          buf.append("Id");
          buf.append(String.valueOf(this.bean.getId()));
        }
        
        if (this.bean.isRoleNameSet()) {
          buf.append("RoleName");
          buf.append(String.valueOf(this.bean.getRoleName()));
        }
        
        // String.getBytes uses the platform default charset.
        crc.update(buf.toString().getBytes());
        return crc.getValue();
      } catch (Exception e) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }
    
    /**
     * The cast assumes other is a RunAsBeanImpl. Because the catch block takes any Exception, a
     * ClassCastException also comes out as an AssertionError.
     */
    protected void computeDiff(AbstractDescriptorBean proposed) {
      try {
        super.computeDiff(proposed);
        RunAsBeanImpl proposedBean = (RunAsBeanImpl)proposed;
        this.computeDiff("Descriptions", this.bean.getDescriptions(), proposedBean.getDescriptions(), false);
        this.computeDiff("Id", this.bean.getId(), proposedBean.getId(), false);
        this.computeDiff("RoleName", this.bean.getRoleName(), proposedBean.getRoleName(), false);
      } catch (Exception e) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }
    
    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
      try {
        RunAsBeanImpl source = (RunAsBeanImpl)event.getSourceBean();
        RunAsBeanImpl proposed = (RunAsBeanImpl)event.getProposedBean();
        String propName = update.getPropertyName();
        int updateType = update.getUpdateType();
        // Derived updates are skipped entirely and change nothing on the source bean.
        if (update.isDerivedUpdate()) {
          return;
        }
        
        if (propName.equals("Descriptions")) {
          // Descriptions change one element at a time: type 2 adds the added object and type 3
          // removes the removed one. Any other type throws an AssertionError, which passes through
          // the catch blocks because it is an Error.
          if (updateType == 2) {
            update.resetAddedObject(update.getAddedObject());
            source.addDescription((String)update.getAddedObject());
          } else {
            if (updateType != 3) {
              throw new AssertionError("Invalid type: " + updateType);
            }
            
            source.removeDescription((String)update.getRemovedObject());
          }
          
          // If the change leaves the list empty, _conditionalUnset gets the chance to clear the
          // set-flag for index 0, depending on isUnsetUpdate.
          if (source.getDescriptions() == null || source.getDescriptions().length == 0) {
            source._conditionalUnset(update.isUnsetUpdate(), 0);
          }
        } else if (propName.equals("Id")) {
          // Scalar properties take their value from the proposed bean as a whole, not from the
          // update object.
          source.setId(proposed.getId());
          source._conditionalUnset(update.isUnsetUpdate(), 2);
        } else if (propName.equals("RoleName")) {
          source.setRoleName(proposed.getRoleName());
          source._conditionalUnset(update.isUnsetUpdate(), 1);
        } else {
          super.applyPropertyUpdate(event, update);
        }
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }
    
    /**
     * Copies only properties that are set on the source and whose capitalized names are not in
     * excludeProps; a null list excludes nothing. The descriptions array is cloned before it goes
     * to setDescriptions, so the copy is never given the source's own array instance. Id and
     * RoleName pass through the copy's setters and are trimmed again.
     */
    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
      try {
        RunAsBeanImpl copy = (RunAsBeanImpl)initialCopy;
        super.finishCopy(copy, includeObsolete, excludeProps);
        if ((excludeProps == null || !excludeProps.contains("Descriptions")) && this.bean.isDescriptionsSet()) {
          String[] o = this.bean.getDescriptions();
          copy.setDescriptions(o == null ? null : o.clone());
        }
        
        if ((excludeProps == null || !excludeProps.contains("Id")) && this.bean.isIdSet()) {
          copy.setId(this.bean.getId());
        }
        
        if ((excludeProps == null || !excludeProps.contains("RoleName")) && this.bean.isRoleNameSet()) {
          copy.setRoleName(this.bean.getRoleName());
        }
        
        return copy;
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }
    
    protected void inferSubTree(Class clazz, Object annotation) {
      // The bean has no child properties, so it adds nothing to the inference done by the base
      // class.
      super.inferSubTree(clazz, annotation);
    }
  }
}

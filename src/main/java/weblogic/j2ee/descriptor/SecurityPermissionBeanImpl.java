/*
 * Holds a descriptor element made of a list of description strings, an optional id and a security
 * permission spec. Each of these has a property index (0 descriptions, 1 spec, 2 id), and the base
 * descriptor class tracks whether that index is set. Setters trim their input, store the value and
 * pass the old and new values to _postSet, while _initializeProperty supplies defaults both at
 * construction and when a property is unset. The nested Helper maps Java property names to those
 * indices and drives hashing, diffing, update merging and copying. The two schema helpers map XML
 * element names to the same indices for reading and writing the element.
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

public class SecurityPermissionBeanImpl extends AbstractDescriptorBean implements SecurityPermissionBean, Serializable {
  private String[] _Descriptions;
  private String _Id;
  private String _SecurityPermissionSpec;
  /**
   * One shared instance, built in the static block and handed out by _getSchemaHelper2 for every
   * bean.
   */
  private static SchemaHelper2 _schemaHelper;
  
  public SecurityPermissionBeanImpl() {
    // Passing -1 resets all three properties to their defaults without marking any of them as set.
    _initializeProperty(-1);
  }
  
  public SecurityPermissionBeanImpl(DescriptorBean parent, int parentIndex) {
    super(parent, parentIndex);
    _initializeProperty(-1);
  }
  
  public String[] getDescriptions() {
    return this._Descriptions;
  }
  
  public boolean isDescriptionsSet() {
    return this._isSet(0);
  }
  
  public void addDescription(String description) {
    // Null is rejected before the array is touched. With nothing set yet, the default empty array
    // is replaced by a one-element array; otherwise the value is appended, so adding "b" to ["a"]
    // gives ["a","b"]. Going through setDescriptions keeps trimming and change reporting in one
    // place, and a checked exception from it is rethrown as UndeclaredThrowableException.
    _getHelper()._ensureNonNull(description);
    String[] _new;
    if (_isSet(0)) {
      _new = (String[])_getHelper()._extendArray(getDescriptions(), String.class, description);
    } else {
      _new = new String[] { description };
    } 
    try {
      setDescriptions(_new);
    } catch (Exception e) {
      if (e instanceof RuntimeException)
        throw (RuntimeException)e; 
      throw new UndeclaredThrowableException(e);
    } 
  }
  
  public void removeDescription(String description) {
    String[] _old = getDescriptions();
    String[] _new = (String[])_getHelper()._removeElement(_old, String.class, description);
    // Only a shorter array means the value was found, so removing an absent value fires no change
    // and leaves the set state as it was.
    if (_new.length != _old.length)
      try {
        setDescriptions(_new);
      } catch (Exception e) {
        if (e instanceof RuntimeException)
          throw (RuntimeException)e; 
        throw new UndeclaredThrowableException(e);
      }  
  }
  
  public void setDescriptions(String[] value) {
    // Null becomes an empty array, so the field is never null after a set; each element is then
    // trimmed.
    value = (value == null) ? new String[0] : value;
    value = _getHelper()._trimElements(value);
    String[] _oldVal = this._Descriptions;
    this._Descriptions = value;
    // _postSet receives the previous array so that change tracking and the set flag for index 0
    // see the update.
    _postSet(0, _oldVal, value);
  }
  
  public String getSecurityPermissionSpec() {
    return this._SecurityPermissionSpec;
  }
  
  public boolean isSecurityPermissionSpecSet() {
    return this._isSet(1);
  }
  
  public void setSecurityPermissionSpec(String value) {
    // Leading and trailing blanks are dropped, so " x " is stored as "x"; null stays null.
    value = (value == null) ? null : value.trim();
    String _oldVal = this._SecurityPermissionSpec;
    this._SecurityPermissionSpec = value;
    _postSet(1, _oldVal, value);
  }
  
  public String getId() {
    return this._Id;
  }
  
  public boolean isIdSet() {
    return this._isSet(2);
  }
  
  public void setId(String value) {
    // Trimmed the same way as the spec, so ids differing only in surrounding blanks end up equal.
    value = (value == null) ? null : value.trim();
    String _oldVal = this._Id;
    this._Id = value;
    _postSet(2, _oldVal, value);
  }
  
  public Object _getKey() {
    return super._getKey();
  }
  
  public void _validate() throws IllegalArgumentException {
    super._validate();
  }
  
  protected void _unSet(int propIndex) {
    // When _initializeProperty has no case for the index it returns false and the base class
    // handles the unset; otherwise the default is restored here and the set flag cleared.
    if (!_initializeProperty(propIndex)) {
      super._unSet(propIndex);
      return;
    } 
    this._markSet(propIndex, false);
  }
  
  protected AbstractDescriptorBeanHelper _createHelper() {
    return new Helper(this);
  }
  
  public boolean _isAnythingSet() {
    return super._isAnythingSet();
  }
  
  // Resets a single property to its default, or all of them when the index is -1.
  private boolean _initializeProperty(int propIndex) {
    // -1 becomes 0 so the switch starts at the first case and falls through cases 0, 2 and 1,
    // resetting all three, which is why the case order matters. A single index returns right after
    // its own case, and an index with no case leaves the switch and returns false.
    boolean isSingleProperty = (propIndex > -1);
    if (!isSingleProperty)
      propIndex = 0; 
    try {
      switch (propIndex) {
        case 0:
          this._Descriptions = new String[0];
          if (isSingleProperty)
            return true; 
        case 2:
          this._Id = null;
          if (isSingleProperty)
            return true; 
        case 1:
          this._SecurityPermissionSpec = null;
          if (isSingleProperty)
            return true; 
      } 
      if (!isSingleProperty)
        return true; 
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw (Error)new AssertionError("Impossible Exception").initCause(e);
    } 
    return false;
  }
  
  public Munger.SchemaHelper _getSchemaHelper() {
    // A new helper on each call, unlike _getSchemaHelper2, which returns the shared instance.
    return new SchemaHelper();
  }
  
  public String _getElementName(int propIndex) {
    switch (propIndex) {
      case 0:
        return "description";
      case 1:
        return "security-permission-spec";
      case 2:
        return "id";
    } 
    return super._getElementName(propIndex);
  }
  
  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
    return _schemaHelper;
  }
  
  protected static class Helper extends AbstractDescriptorBeanHelper {
    private SecurityPermissionBeanImpl bean;
    
    protected Helper(SecurityPermissionBeanImpl bean) {
      super(bean);
      this.bean = bean;
    }
    
    public String getPropertyName(int propIndex) {
      switch (propIndex) {
        case 0:
          return "Descriptions";
        case 1:
          return "SecurityPermissionSpec";
        case 2:
          return "Id";
      } 
      return super.getPropertyName(propIndex);
    }
    
    /**
     * Maps Java property names, not XML element names, to the same indices; unknown names go to
     * the base class.
     */
    public int getPropertyIndex(String propName) {
      if (propName.equals("Descriptions"))
        return 0; 
      if (propName.equals("Id"))
        return 2; 
      if (propName.equals("SecurityPermissionSpec"))
        return 1; 
      return super.getPropertyIndex(propName);
    }
    
    public Iterator getChildren() {
      // The bean has no child beans, so the combined iterator is built over an empty list.
      List<Iterator> iterators = new ArrayList();
      return new CombinedIterator(iterators);
    }
    
    protected long computeHashValue(CRC32 crc) {
      try {
        StringBuffer buf = new StringBuffer();
        // The text joins the base hash with each set property prefixed by its name; for example,
        // Id "p1" adds "Idp1". Unset properties add nothing, so an unset Id and an Id set to null
        // ("Idnull") hash differently. Descriptions are hashed from a sorted copy, so their order
        // does not change the result, and the CRC is taken over the whole string at the end.
        long superValue = super.computeHashValue(crc);
        if (superValue != 0L)
          buf.append(String.valueOf(superValue)); 
        if (this.bean.isDescriptionsSet())
          buf.append("Descriptions" + Arrays.toString(ArrayUtils.copyAndSort(this.bean.getDescriptions()))); 
        if (this.bean.isIdSet())
          buf.append("Id" + String.valueOf(this.bean.getId())); 
        if (this.bean.isSecurityPermissionSpecSet())
          buf.append("SecurityPermissionSpec" + String.valueOf(this.bean.getSecurityPermissionSpec())); 
        crc.update(buf.toString().getBytes());
        return crc.getValue();
      } catch (Exception e) {
        throw (Error)new AssertionError("Impossible Exception").initCause(e);
      } 
    }
    
    protected void computeDiff(AbstractDescriptorBean proposed) {
      try {
        super.computeDiff(proposed);
        // proposed must be a SecurityPermissionBeanImpl. Base class state is compared first, then
        // each of the three properties by its Java property name.
        SecurityPermissionBeanImpl proposedBean = (SecurityPermissionBeanImpl)proposed;
        computeDiff("Descriptions", this.bean.getDescriptions(), proposedBean.getDescriptions(), false);
        computeDiff("Id", this.bean.getId(), proposedBean.getId(), false);
        computeDiff("SecurityPermissionSpec", this.bean.getSecurityPermissionSpec(), proposedBean.getSecurityPermissionSpec(), false);
      } catch (Exception e) {
        throw (Error)new AssertionError("Impossible Exception").initCause(e);
      } 
    }
    
    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
      try {
        SecurityPermissionBeanImpl source = (SecurityPermissionBeanImpl)event.getSourceBean();
        SecurityPermissionBeanImpl proposed = (SecurityPermissionBeanImpl)event.getProposedBean();
        String propName = update.getPropertyName();
        int type = update.getUpdateType();
        // Derived updates are skipped, so only direct changes are merged into the source bean.
        if (update.isDerivedUpdate())
          return; 
        if (propName.equals("Descriptions")) {
          // Type 2 adds and type 3 removes a single description rather than replacing the array;
          // any other type ends in an AssertionError.
          if (type == 2) {
            update.resetAddedObject(update.getAddedObject());
            source.addDescription((String)update.getAddedObject());
          } else if (type == 3) {
            source.removeDescription((String)update.getRemovedObject());
          } else {
            throw new AssertionError("Invalid type: " + type);
          } 
          // Once the list is empty, the set flag for index 0 may be cleared, depending on whether
          // the update was an unset.
          if (source.getDescriptions() == null || source.getDescriptions().length == 0)
            source._conditionalUnset(update.isUnsetUpdate(), 0); 
        } else if (propName.equals("Id")) {
          // Scalar properties take the proposed value whole and are then unset if the update says
          // so.
          source.setId(proposed.getId());
          source._conditionalUnset(update.isUnsetUpdate(), 2);
        } else if (propName.equals("SecurityPermissionSpec")) {
          source.setSecurityPermissionSpec(proposed.getSecurityPermissionSpec());
          source._conditionalUnset(update.isUnsetUpdate(), 1);
        } else {
          super.applyPropertyUpdate(event, update);
        } 
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw (Error)new AssertionError("Impossible Exception").initCause(e);
      } 
    }
    
    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
      try {
        SecurityPermissionBeanImpl copy = (SecurityPermissionBeanImpl)initialCopy;
        super.finishCopy(copy, includeObsolete, excludeProps);
        // excludeProps names properties to leave out, and null means copy all. Only properties
        // set on the source are copied, so unset ones keep the copy's defaults.
        if ((excludeProps == null || !excludeProps.contains("Descriptions")) && this.bean.isDescriptionsSet()) {
          String[] o = this.bean.getDescriptions();
          // The array is cloned so that source and copy never share one array.
          copy.setDescriptions((o == null) ? null : o.clone());
        } 
        if ((excludeProps == null || !excludeProps.contains("Id")) && this.bean.isIdSet())
          copy.setId(this.bean.getId()); 
        if ((excludeProps == null || !excludeProps.contains("SecurityPermissionSpec")) && this.bean.isSecurityPermissionSpecSet())
          copy.setSecurityPermissionSpec(this.bean.getSecurityPermissionSpec()); 
        return copy;
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw (Error)new AssertionError("Impossible Exception").initCause(e);
      } 
    }
    
    protected void inferSubTree(Class clazz, Object annotation) {
      super.inferSubTree(clazz, annotation);
    }
  }
  
  static {
    _schemaHelper = new SchemaHelper2();
  }
  
  public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
    public int getPropertyIndex(String elementName) {
      // Switching on length first means each name is compared with equals at most once: 11 selects
      // description, 24 security-permission-spec and 2 id. Anything else falls to the base class.
      switch (elementName.length()) {
        case 11:
          if (elementName.equals("description"))
            return 0; 
          break;
        case 24:
          if (elementName.equals("security-permission-spec"))
            return 1; 
          break;
        case 2:
          if (elementName.equals("id"))
            return 2; 
          break;
      } 
      return super.getPropertyIndex(elementName);
    }
    
    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
      // No property holds a nested bean, so every index is answered by the base class.
      switch (propIndex) {
      
      } 
      return super.getSchemaHelper(propIndex);
    }
    
    public String getElementName(int propIndex) {
      switch (propIndex) {
        case 0:
          return "description";
        case 1:
          return "security-permission-spec";
        case 2:
          return "id";
      } 
      return super.getElementName(propIndex);
    }
    
    public boolean isArray(int propIndex) {
      // Only description, index 0, repeats; other indices are answered by the base class.
      switch (propIndex) {
        case 0:
          return true;
      } 
      return super.isArray(propIndex);
    }
  }
  
  /**
   * Uses the same element-name mapping as SchemaHelper2 but serves the Munger interface; its
   * isArray also answers false for indices 1 and 2 directly.
   */
  public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
    public int getPropertyIndex(String elementName) {
      switch (elementName.length()) {
        case 11:
          if (elementName.equals("description"))
            return 0; 
          break;
        case 24:
          if (elementName.equals("security-permission-spec"))
            return 1; 
          break;
        case 2:
          if (elementName.equals("id"))
            return 2; 
          break;
      } 
      return super.getPropertyIndex(elementName);
    }
    
    public boolean isArray(int propIndex) {
      switch (propIndex) {
        case 0:
          return true;
        case 1:
          return false;
        case 2:
          return false;
      } 
      return super.isArray(propIndex);
    }
    
    public boolean isBean(int propIndex) {
      // The empty switch sends every index to the base class, since none of the three properties
      // is a bean.
      switch (propIndex) {
      
      } 
      return super.isBean(propIndex);
    }
    
    public Munger.SchemaHelper getSchemaHelper(int propIndex) {
      switch (propIndex) {
      
      } 
      return super.getSchemaHelper(propIndex);
    }
  }
}

/*
 * Holds the three properties of a relationship-role-source descriptor element: a list of
 * descriptions, an EJB name and an id. Each property has a fixed index (0 descriptions, 1
 * ejb-name, 2 id), and the setters, the set flags, the reset switch, both schema helpers and the
 * Helper all use these same indices. Every setter reports the old and new value through _postSet,
 * which is what later marks the property as set. The nested Helper hashes, diffs, copies and
 * applies updates using only the set flags and the getters, and the two schema helpers map XML
 * element names onto the same indices.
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
 * Implementation of <code>RelationshipRoleSourceBean</code>.
 *
 */
public class RelationshipRoleSourceBeanImpl extends AbstractDescriptorBean implements RelationshipRoleSourceBean, Serializable {
  
  /**
   * Never left null by this class: the reset code and setDescriptions both store an empty array
   * instead.
   */
  private String[] _Descriptions;
  private String _EjbName;
  private String _Id;
  /**
   * One shared instance, created once for the class and handed out by _getSchemaHelper2.
   */
  private static SchemaHelper2 _schemaHelper = new SchemaHelper2();
  
  /**
   * Initializes the object.
   */
  public RelationshipRoleSourceBeanImpl() {
    // Index -1 makes _initializeProperty fall through every case, so all three fields start at
    // their defaults.
    _initializeProperty(-1);
  }
  
  /**
   * Initializes the object.
   * @param parent Parent bean
   * @param propIndex Property index
   */
  public RelationshipRoleSourceBeanImpl(DescriptorBean parent, int propIndex) {
    // Registers this bean under its parent at the given property index before the fields are
    // reset.
    super(parent, propIndex);
    _initializeProperty(-1);
  }
  
  /**
   * @return the descriptions
   */
  @Override
  public String[] getDescriptions() {
    return this._Descriptions;
  }
    
  /**
   * @return true if the descriptions{@link #getDescriptions} property has been set
   */
  @Override
  public boolean isDescriptionsSet() {
    return _isSet(0);
  }

  /**
   * Adds a description to the descriptions property.
   *
   * @param description the description to add
   */
  public void addDescription(String description){
    // Checks the argument before the array is built.
    _getHelper()._ensureNonNull(description);
    String[] _new;
    // When the property is unset a new one-element array is built; otherwise the helper returns a
    // copy of the current array with the new element appended, and the result is routed through
    // setDescriptions so trimming and change reporting still happen.
    if (_isSet(0)) {
      _new = (String[])_getHelper()._extendArray(getDescriptions(), String.class, description);
    } else {
      _new = new String[]{description};
    }

    try {
      setDescriptions(_new);
    } catch (Exception e) {
      // Unchecked exceptions pass through unchanged; any checked exception is wrapped so the
      // method needs no throws clause.
      if (e instanceof RuntimeException) throw (RuntimeException) e;
      throw new UndeclaredThrowableException(e);
    }
  }

  /**
   * Removes a description from the descriptions property.
   *
   * @param description the description to remove
   */
  public void removeDescription(String description){
    String[] _old = getDescriptions();
    String[] _new = (String[])_getHelper()._removeElement(_old, String.class, description);
    // An unchanged length means nothing was removed, so the setter is skipped and no change is
    // reported for that case.
    if (_new.length != _old.length) {
      try {
        setDescriptions(_new);
      } catch (Exception e) {
        if (e instanceof RuntimeException) throw (RuntimeException) e;
        throw new UndeclaredThrowableException(e);
      }
    }
  }

  /**
   * @param descriptions the descriptions; <code>null</code> is stored as an empty array
   */
  @Override
  public void setDescriptions(String[] descriptions) {
    if (descriptions == null) {
      descriptions = new String[0];
    }
    // The helper's trimmed result is what gets stored and reported, not the caller's array.
    descriptions = (String[])_getHelper()._trimElements((Object[])(descriptions));
    
    String[] _oldVal = this._Descriptions;
    this._Descriptions = descriptions;
    // Index 0 must match the descriptions case in _initializeProperty and both schema helpers.
    _postSet(0, _oldVal, descriptions);
  }
  
  @Override
  public String getEjbName() {
    return this._EjbName;
  }
    
  /**
   * @return true if the ejbName{@link #getEjbName} property has been set
   */
  @Override
  public boolean isEjbNameSet() {
    return _isSet(1);
  }

  /**
   * @param ejbName the ejb name, trimmed before it is stored
   */
  @Override
  public void setEjbName(String ejbName) {
           
    // Trimming keeps null as null; for example " RoleA " is stored as "RoleA".
    ejbName = (null==ejbName?null:ejbName.trim());
        
    
    String _oldVal = this._EjbName;
    this._EjbName = ejbName;
    // The old value is captured before assignment so _postSet can report the transition.
    _postSet(1, _oldVal, ejbName);
  }
  
  @Override
  public String getId() {
    return this._Id;
  }
    
  /**
   * @return true if the id{@link #getId} property has been set
   */
  @Override
  public boolean isIdSet() {
    return _isSet(2);
  }

  /**
   * @param id the ID to set, trimmed before it is stored
   */
  @Override
  public void setId(String id) {
           
    // Same trimming as the ejb name: leading and trailing whitespace is dropped, null stays null.
    id = (null==id?null:id.trim());
        
    
    String _oldVal = this._Id;
    this._Id = id;
    _postSet(2, _oldVal, id);
  }
  
  /**
   * Returns a unique key for this bean.
   * @return a unique key for this bean
   */
  @Override
  public Object _getKey() {
    return super._getKey();
  }
  
  /**
   * Validates a bean's required properties.
   *
   * @throws IllegalArgumentException if the bean has a required property that is unset
   */
  @Override
  public void _validate() throws IllegalArgumentException {
    super._validate();
    
  }

  /**
   * Marks a property as unset.
   * @param propIndex the property to unset
   */
  @Override
  protected void _unSet(int propIndex) {
    // For an index this class owns, the field is reset to its default here and only the set flag
    // is cleared; any other index goes to the superclass.
    if (!_initializeProperty(propIndex)) {
      super._unSet(propIndex);
    } else {
      _markSet(propIndex, false);
    }
  }

  /**
   * Returns a new helper object associated with this bean.
   */
  @Override
  protected AbstractDescriptorBeanHelper _createHelper() {
    return new Helper(this);
  }

  /**
   * @return true if any property's been set for this bean, false otherwise
   */
  @Override
  public boolean _isAnythingSet() {
    return super._isAnythingSet();
  }

  /**
   * Resets a property to its default value, or all properties when the index is -1.
   * @param propIndex property index
   * @return true if the property index was handled here
   * <p>Any checked exceptions are wrapped in an error and thrown.
   * </p>
   */
  private boolean _initializeProperty(int propIndex) {
    // A negative index means reset everything: it is mapped to case 0 and the missing breaks let
    // control fall through all cases.
    boolean isSingleProperty = propIndex > -1;
    if (!isSingleProperty) propIndex = 0;
    try {
    switch (propIndex) {
      case 0: {
        this._Descriptions = new String[0];
        // With a real index each case resets only its own field and returns at once.
        if (isSingleProperty) return true;
      }
      case 1: {
        this._EjbName = null;
        if (isSingleProperty) return true;
      }
      case 2: {
        this._Id = null;
        if (isSingleProperty) return true;
      }
      default: {
      // Reached after falling through all cases for -1, which counts as handled; a real index that
      // matches no case returns false.
      if (!isSingleProperty) return true;
      else return false;
      }
    }
    } 
    catch (RuntimeException re) {
      throw re;
    }
    catch (Exception e) {
      // Every field reset is a plain assignment, so a checked exception is not expected here and
      // would be turned into an error.
      throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
    }
  }
  
  
  public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {

    public SchemaHelper() {
    }

    @Override
    public int getPropertyIndex(String elementName) {
      // Switching on length first means only one string comparison per name; for example
      // "ejb-name" has length 8 and maps to index 1, while a name matching no case goes to the
      // superclass.
      switch (elementName.length()) {
        case 2:
          if (elementName.equals("id")) return 2;
          break;
        case 8:
          if (elementName.equals("ejb-name")) return 1;
          break;
        case 11:
          if (elementName.equals("description")) return 0;
          break;
        default:
          break;
      }
      return super.getPropertyIndex(elementName);
    }
  
    @Override
    public boolean isArray(int propIndex) {
      // Only the descriptions property repeats; the two strings are single-valued.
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
  
    @Override
    public boolean isBean(int propIndex) {
      // No property here holds a nested bean, so every index is left to the superclass.
      switch (propIndex) {
        default:
          return super.isBean(propIndex);
      }
    }
  
    @Override
    public Munger.SchemaHelper getSchemaHelper(int propIndex) {
      switch (propIndex) {
        default:
          return super.getSchemaHelper(propIndex);
      }
    }
  }
  
  @Override
  public Munger.SchemaHelper _getSchemaHelper() {
    // A new instance on every call, unlike the shared SchemaHelper2 from _getSchemaHelper2.
    return new SchemaHelper();
  }
 
  
  /**
   * The reverse of the schema helpers' name lookup, and must stay in step with it.
   */
  public String _getElementName(int propIndex) {
    switch (propIndex) {
      case 0:
        return "description";
      case 1:
        return "ejb-name";
      case 2:
        return "id";
      default:
        return super._getElementName(propIndex);
    }
  }
  
  protected static class Helper extends AbstractDescriptorBeanHelper {
    
    /**
     * The bean this helper reads from when hashing, diffing and copying.
     */
    private RelationshipRoleSourceBeanImpl bean;
  
    protected Helper(RelationshipRoleSourceBeanImpl bean) {
      super(bean);
      this.bean = bean;
    }
    
    @Override
    public String getPropertyName(int propIndex) {
      switch (propIndex) {
        case 0:
          return "Descriptions";
        case 1:
          return "EjbName";
        case 2:
          return "Id";
        default:
          return super.getPropertyName(propIndex);
      }
    }
  
    @Override
    public int getPropertyIndex(String propName) {
      // The property names must match the literals used in computeHashValue, computeDiff,
      // applyPropertyUpdate and finishCopy.
      if (propName.equals("Descriptions")) {
        return 0;
      }
      if (propName.equals("EjbName")) {
        return 1;
      }
      if (propName.equals("Id")) {
        return 2;
      }
      return super.getPropertyIndex(propName);
    }
  
    @Override
    public Iterator getChildren() {
      // Always empty, since none of the three properties is a child bean.
      List<Object> result = new ArrayList<Object>();
      return new CombinedIterator(result);
    }
  
    @Override
    protected long computeHashValue(CRC32 crc) {
    try {
          
      StringBuffer buf = new StringBuffer();
      // A zero base value is left out of the text, so only a nonzero superclass hash changes the
      // result.
      long baseValue = super.computeHashValue(crc);
      if (baseValue != 0) {
        buf.append(String.valueOf(baseValue));
      }
      
      if (this.bean.isDescriptionsSet()) {
        buf.append("Descriptions");
        // Sorting a copy keeps the hash independent of description order without reordering the
        // stored array.
        buf.append(Arrays.toString(ArrayUtils.copyAndSort(this.bean.getDescriptions())));
      }
      if (this.bean.isEjbNameSet()) {
        buf.append("EjbName");
        // For example, with only the ejb name set to "A", the text hashed is "EjbNameA".
        buf.append(String.valueOf(this.bean.getEjbName()));
      }
      if (this.bean.isIdSet()) {
        buf.append("Id");
        buf.append(String.valueOf(this.bean.getId()));
      }
  
      // The text is turned into bytes with the platform default charset, so non-ASCII values can
      // hash differently across platforms.
      crc.update(buf.toString().getBytes());
  
      return crc.getValue();
      }
    catch (Exception e) {
      throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }
  
    @Override
    protected void computeDiff(AbstractDescriptorBean proposed) {
    try {
          
      super.computeDiff(proposed);
      RelationshipRoleSourceBeanImpl proposedBean = (RelationshipRoleSourceBeanImpl) proposed;
      // All three properties are compared whether or not they are set; the false argument is
      // passed the same way for each.
      this.computeDiff("Descriptions", this.bean.getDescriptions(), proposedBean.getDescriptions(), false);
      this.computeDiff("EjbName", (Object)this.bean.getEjbName(), (Object)proposedBean.getEjbName(), false);
      this.computeDiff("Id", (Object)this.bean.getId(), (Object)proposedBean.getId(), false);
      }
    catch (Exception e) {
      throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }
  
    @Override
    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
    try {
  	    
        RelationshipRoleSourceBeanImpl source = (RelationshipRoleSourceBeanImpl) event.getSourceBean();
        RelationshipRoleSourceBeanImpl proposed = (RelationshipRoleSourceBeanImpl) event.getProposedBean();
        String propName = update.getPropertyName();
        int updateType = update.getUpdateType();
        // Derived updates are skipped entirely and change nothing on the source.
        if(update.isDerivedUpdate()) return;
        if (propName.equals("Descriptions")) {
          // Descriptions change element by element: type 2 adds the added object and type 3
          // removes the removed object, and any other type is rejected.
          switch (updateType) {
            case 2:
              update.resetAddedObject(update.getAddedObject());
              source.addDescription((String) update.getAddedObject());
              break;
            case 3:
              source.removeDescription((String) update.getRemovedObject());
              break;
            default:
              throw new AssertionError("Invalid type: " + updateType);
          }
          // The unset flag is applied only once the list is empty, so removing one of several
          // descriptions leaves the property set.
          if(source.getDescriptions() == null || source.getDescriptions().length == 0)
  		    source._conditionalUnset(update.isUnsetUpdate(), 0);
        } else if (propName.equals("EjbName")) {
          // Scalar properties take the whole proposed value, then the set flag is cleared if the
          // update is an unset.
          source.setEjbName(proposed.getEjbName());
          source._conditionalUnset(update.isUnsetUpdate(), 1);
        } else if (propName.equals("Id")) {
          source.setId(proposed.getId());
          source._conditionalUnset(update.isUnsetUpdate(), 2);
        } else {
          // Names not owned here are handed to the superclass.
          super.applyPropertyUpdate(event, update);
        }
      } 
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception e) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }
  
    @Override
    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
      try {
        RelationshipRoleSourceBeanImpl copy = (RelationshipRoleSourceBeanImpl) initialCopy;
        super.finishCopy(copy, includeObsolete, excludeProps);
        // A property is copied only when it is set and not listed in excludeProps; a null
        // excludeProps excludes nothing.
        if((excludeProps == null || !excludeProps.contains("Descriptions")) && this.bean.isDescriptionsSet()) {
          String[] o = this.bean.getDescriptions();
          // The array is cloned so the copy and this bean never share one descriptions array.
          copy.setDescriptions( (o==null? null : o.clone()));
        }
        if ((excludeProps == null || !excludeProps.contains("EjbName")) && this.bean.isEjbNameSet()) {
          // Strings are immutable, so the same reference can be shared.
          copy.setEjbName(this.bean.getEjbName());
        }
        if ((excludeProps == null || !excludeProps.contains("Id")) && this.bean.isIdSet()) {
          copy.setId(this.bean.getId());
        }
        
        return copy;
      } 
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception e) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }
  
    @Override
    protected void inferSubTree(Class clazz, Object annotation) {
      // With no child beans there is no subtree beyond what the superclass infers.
      super.inferSubTree(clazz, annotation);
    }
  }  
  
  public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {

    public SchemaHelper2() {
    }

    @Override
    public int getPropertyIndex(String elementName) {
      // Same length-then-equals lookup as SchemaHelper, so both helpers give the same index for
      // each element name.
      switch (elementName.length()) {
        case 2:
          if (elementName.equals("id")) return 2;
          break;
        case 8:
          if (elementName.equals("ejb-name")) return 1;
          break;
        case 11:
          if (elementName.equals("description")) return 0;
          break;
        default:
          break;
      }
      return super.getPropertyIndex(elementName);
    }

    @Override
    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
      switch (propIndex) {
        default:
          return super.getSchemaHelper(propIndex);
      }
    }
  
    @Override
    public boolean isArray(int propIndex) {
      // Index 0 is the only array; indexes 1 and 2 are left to the superclass here rather than
      // answered false as in SchemaHelper.
      switch (propIndex) {
        case 0:
          return true;
        default:
          return super.isArray(propIndex);
      }
    }
  
    @Override
    public String getElementName(int propIndex) {
      switch (propIndex) {
        case 0:
          return "description";
        case 1:
          return "ejb-name";
        case 2:
          return "id";
        default:
          return super.getElementName(propIndex);
      }
    }
  
  }
  @Override
  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
    // Returns the shared static instance, so every bean of this class gets the same helper.
    return _schemaHelper;
  }
}

/*
 * Holds the authorization part of a security constraint as three properties: an array of
 * description strings, an array of role-name strings and an id string, at slots 0, 1 and 2. Every
 * change goes through a setter that trims the value and passes the old and new values to _postSet
 * with the property's slot. The add and remove methods build a new array and then call the setter,
 * so they are recorded the same way. The nested Helper hashes, diffs, applies diffs and copies by
 * Java property name, while the two schema helpers map XML element names to the same slots. The
 * slot numbers must agree across _initializeProperty, _getElementName, both schema helpers and
 * Helper.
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
 * Contains the authorization information for this security-constraint.
 */
public class AuthConstraintBeanImpl extends AbstractDescriptorBean implements AuthConstraintBean, Serializable {

  /**
   * setDescriptions turns null input into an empty array, and initialization stores an empty
   * array, so an unset property reads as length zero rather than null.
   */
  private String[] _Descriptions;
  private String _Id;
  private String[] _RoleNames;
  /**
   * Shared by every instance: it is built once in the static block and returned as is by
   * _getSchemaHelper2.
   */
  private static SchemaHelper2 _schemaHelper;
  /**
   * Filled the first time an add or remove method needs it, through classForName, and then reused
   * as the element type passed to the array helpers.
   */
  static Class stringClass;

  /**
   * Gives every property its default through _initializeProperty(-1): empty description and role
   * arrays and a null id.
   */
  public AuthConstraintBeanImpl() {
    _initializeProperty(-1);
  }

  /**
   * The parent and index go to the base class, then the properties get the same defaults as
   * in the no-argument constructor.
   */
  public AuthConstraintBeanImpl(DescriptorBean parent, int parentIndex) {
    super( parent,parentIndex);
    _initializeProperty(-1);
  }

  /**
   * Gets the value of the description property.
   *
   * * @return String[]
   */
  @Override
  public String[] getDescriptions() {
    return _Descriptions;
  }

  /**
   * Tells whether slot 0 has been marked set, not whether the array is empty; a property set
   * explicitly to an empty array can still count as set.
   */
  @Override
  public boolean isDescriptionsSet() {
    return _isSet( 0);
  }

  /**
   * Adds a value to the description property.
   *
   * @param value
   */
  @Override
  public void addDescription( String value ) {
    // A null value is rejected by the helper before any array is built.
    _getHelper()._ensureNonNull(value);
    String[] new_array;
    // While the property is unset the field holds the default empty array, so a one-element array
    // is built instead of extending it; for example, a first add of "x" gives {"x"}.
    if (_isSet( 0)) {
      new_array = ( String[])_getHelper()._extendArray(
        getDescriptions(), stringClass == null ?
          (stringClass = classForName("java.lang.String")) : stringClass,  value);
    } else {
      new_array = new String[] { value } ;
    }
    // Runtime exceptions pass through unchanged, and any checked exception is wrapped in
    // UndeclaredThrowableException.
    try {
      setDescriptions(new_array);
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new UndeclaredThrowableException(e);
    }
  }

  /**
   * Removes a value from the description property.
   *
   * @param value
   */
  @Override
  public void removeDescription( String value ) {
    String[] old_array = getDescriptions();
    String[] new_array = ( String[])_getHelper()._removeElement(old_array,
      stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, value);
    // The setter runs only when the length changed, so removing a value that is not present leaves
    // both the array and its set-state alone.
    if (new_array.length != old_array.length) {
      try {
        setDescriptions(new_array);
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw new UndeclaredThrowableException(e);
      }
    }
  }

  /**
   * Sets the value of the description property.
   *
   * @param value
   */
  @Override
  public void setDescriptions( String[] value ) {
    // The old value is kept before the field is overwritten so that _postSet receives both the old
    // and the new value.
    String[] _oldVal = _Descriptions;
    String[] _nullTrimmedValue;
    if(value == null){
      _nullTrimmedValue = new String[0];
    } else {
      _nullTrimmedValue = value;
    }
    // The helper trims the elements, and its result, not the caller's array, is both stored and
    // reported.
    String[] trimmedArray =
      _getHelper()._trimElements(_nullTrimmedValue);
    _Descriptions = trimmedArray;
    // Slot 0 ties this change to isDescriptionsSet and to the element name "description".
    _postSet( 0, _oldVal, trimmedArray);}

  /**
   * Gets the value of the role-name property.
   *
   * * @return String[]
   */
  @Override
  public String[] getRoleNames() {
    return _RoleNames;
  }

  @Override
  public boolean isRoleNamesSet() {
    return _isSet( 1);
  }

  /**
   * Adds a value to the role-name property.
   *
   * @param value
   */
  @Override
  public void addRoleName( String value ) {
    _getHelper()._ensureNonNull(value);
    String[] new_array;
    // Same first-add shortcut as addDescription, but for slot 1: while unset, a one-element array
    // is built.
    if (_isSet( 1)) {
      new_array = ( String[])_getHelper()._extendArray(
        getRoleNames(), stringClass == null ?
          (stringClass = classForName("java.lang.String")) : stringClass,  value);
    } else {
      new_array = new String[] { value } ;
    }
    try {
      setRoleNames(new_array);
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new UndeclaredThrowableException(e);
    }
  }

  /**
   * Removes a value from the role-name property.
   *
   * @param value
   */
  @Override
  public void removeRoleName( String value ) {
    String[] old_array = getRoleNames();
    String[] new_array = ( String[])_getHelper()._removeElement(old_array,
      stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, value);
    // As with descriptions, nothing is recorded when the role name was not present.
    if (new_array.length != old_array.length) {
      try {
        setRoleNames(new_array);
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw new UndeclaredThrowableException(e);
      }
    }
  }

  /**
   * Sets the value of the role-name property.
   *
   * @param value
   */
  @Override
  public void setRoleNames( String[] value ) {
    String[] _oldVal = _RoleNames;
    String[] _nullTrimmedValue;
    // Same as setDescriptions: null becomes an empty array, the elements are trimmed, and _postSet
    // is called with slot 1.
    if(value == null){
      _nullTrimmedValue = new String[0];
    } else {
      _nullTrimmedValue = value;
    }
    String[] trimmedArray =
      _getHelper()._trimElements(_nullTrimmedValue);
    _RoleNames = trimmedArray;
    _postSet( 1, _oldVal, trimmedArray);}

  /**
   * Gets the value of the id property.
   *
   * * @return String
   */
  @Override
  public String getId() {
    return _Id;
  }

  @Override
  public boolean isIdSet() {
    return _isSet( 2);
  }

  /**
   * Sets the value of the id property.
   *
   * @param value
   */
  @Override
  public void setId( String value ) {
    String _oldVal = _Id;
    // Unlike the arrays, a null id stays null; any other value loses its outer whitespace, so " a1
    // " is stored as "a1".
    String _nullTrimmedValue = null;
    if (value != null) {
      _nullTrimmedValue = value.trim();
    }
    _Id = _nullTrimmedValue;
    // Slot 2 is the id's place in isIdSet and in the name tables.
    _postSet( 2, _oldVal, _nullTrimmedValue);}

  @Override
  public Object _getKey(){
    return super._getKey();
  }

  /**
   * Does a consistent validation across all properties of this bean.
   *
   * * @throws IllegalArgumentException if all required bean properties have not been set
   */
  @Override
  public void _validate() throws IllegalArgumentException {
    super._validate();
  }

  @Override
  protected void _unSet( int idx ) {
    // For a known slot from 0 to 2, _initializeProperty restores the default and returns true, and
    // only the set flag is then cleared. Unknown slots go to the base class.
    if( !_initializeProperty(  idx ) )
      super._unSet(  idx  );
    else
      _markSet(  idx, false  );
  }

  @Override
  protected AbstractDescriptorBeanHelper _createHelper() {
    return new Helper( this );
  }

  /**
   * Tests whether any property has been customized.
   *
   * @return true if any properties have been customized
   */
  @Override
  public boolean _isAnythingSet() {
    return super._isAnythingSet(  );
  }

  /**
   * Method to initialize some or all properties of this bean to their default values.
   * With a negative index all properties are reset; otherwise only the given one.
   *
   * @param idx
   * @return false if a single, unknown property was requested
   */
  private boolean _initializeProperty( int idx ) {
    // A negative idx means reset everything; idx is then forced to 0 so that the switch falls
    // through all the cases.
    boolean one_shot = idx > -1;
    if( !one_shot ) idx = 0;
    try {
      // The cases fall through: starting at 0, all three fields are reset in the order
      // descriptions, id, role names. A one-shot call returns right after its own case.
      switch( idx ) {
        case 0:
          _Descriptions = new String[0]; if( one_shot ) return true;
        case 2:
          _Id = null; if( one_shot ) return true;
        case 1:
          _RoleNames = new String[0]; if( one_shot ) return true;
          break;
        // Reached only for a single unknown slot; no field changes and the method returns false.
        default:
          break;
      }
    } catch(RuntimeException e) {
      throw e;
    } catch(Exception e) {
      throw (Error) new AssertionError("Impossible Exception").initCause(e);
    }
    // In full-reset mode the break from case 1 lands here and the method reports success.
    if( !one_shot ) {
      return true;
    }
    return false;
  }

  @Override
  public Munger.SchemaHelper _getSchemaHelper() {
    // A new SchemaHelper on every call, whereas _getSchemaHelper2 returns the shared static
    // instance.
    return new SchemaHelper();
  }

  /**
   * Maps slots to XML element names, and must stay aligned with both schema helpers.
   */
  @Override
  public String _getElementName( int propIndex ) {
    switch (propIndex) {
      case 0:
        return "description";
      case 1:
        return "role-name";
      case 2:
        return "id";
      default:
        return super._getElementName(  propIndex  );
    }
  }

  @Override
  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
    return _schemaHelper;
  }

  /**
   * Turns a checked ClassNotFoundException into NoClassDefFoundError, keeping it as the cause, so
   * the inline stringClass lookups need no throws clause.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

  static {
    _schemaHelper = new SchemaHelper2();
  }

  public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {

    @Override
    public int getPropertyIndex( String propName ){
      // Switching on the length first means at most one equals test per name; for example,
      // "role-name" has 9 characters, so only that case is checked, and it returns 1. Names that
      // do not match go to the base class.
      switch( propName.length() ) {
        case 2:
          if (propName.equals("id")) {
            return 2;
          }
          break;
        case 9:
          if (propName.equals("role-name")) {
            return 1;
          }
          break;
        case 11:
          if (propName.equals("description")) {
            return 0;
          }
          break;
      }
      return super.getPropertyIndex(  propName );
    }

    @Override
    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper( int index ) {
      switch( index ) {
        default:
          return super.getSchemaHelper(  index );
      }
    }

    @Override
    public String getElementName( int index ) {
      switch( index ) {
        case 0:
          return "description";
        case 1:
          return "role-name";
        case 2:
          return "id";
        default:
          return super.getElementName(  index );
      }
    }

    /**
     * Descriptions and role names are repeated elements; the id is left to the base class here,
     * while SchemaHelper answers false for it directly.
     */
    @Override
    public boolean isArray( int propIndex ){
      switch( propIndex ) {
        case 0:
          return true;
        case 1:
          return true;
        default:
          return super.isArray(  propIndex );
      }
    }
  }

  /**
   * Holds the same name-to-slot table as SchemaHelper2, for Munger; a new instance is made by each
   * _getSchemaHelper call.
   */
  public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {

    @Override
    public int getPropertyIndex( String propName ){
      switch( propName.length() ) {
        case 2:
          if (propName.equals("id")) {
            return 2;
          }
          break;
        case 9:
          if (propName.equals("role-name")) {
            return 1;
          }
          break;
        case 11:
          if (propName.equals("description")) {
            return 0;
          }
          break;
      }
      return super.getPropertyIndex(  propName );
    }

    @Override
    public boolean isArray( int propIndex ){
      switch( propIndex ) {
        case 0:
          return true;
        case 1:
          return true;
        case 2:
          return false;
        default:
          return super.isArray(  propIndex );
      }
    }

    @Override
    public boolean isBean( int propIndex ){
      switch( propIndex ) {
        default:
          return super.isBean(  propIndex );
      }
    }

    @Override
    public Munger.SchemaHelper getSchemaHelper( int propIndex ) {
      switch( propIndex ) {
        default:
          return super.getSchemaHelper(  propIndex );
      }
    }
  }

  /**
   * Works on the bean through Java property names ("Descriptions", "RoleNames", "Id"), which
   * differ from the XML element names but use the same slots.
   */
  protected static class Helper extends AbstractDescriptorBeanHelper  {
    private AuthConstraintBeanImpl bean;

    protected Helper( AuthConstraintBeanImpl bean ) {
      super( bean );
      this.bean = bean;
    }

    @Override
    public String getPropertyName( int propIndex ) {
      switch( propIndex ) {
        case 0:
          return "Descriptions";
        case 1:
          return "RoleNames";
        case 2:
          return "Id";
        default:
          return super.getPropertyName(  propIndex );
      }
    }

    @Override
    public int getPropertyIndex( String propName ){
      // For example, "RoleNames" maps to 1 here, just as "role-name" maps to 1 in the schema
      // helpers.
      if (propName.equals("Descriptions"))
        return 0;
      if (propName.equals("Id"))
        return 2;
      if (propName.equals("RoleNames"))
        return 1;
      return super.getPropertyIndex(  propName );
    }

    @Override
    public Iterator getChildren() {
      // This bean has no child beans, so the iterator wraps an empty list.
      List result = new ArrayList();
      return new CombinedIterator( result );
    }

    /**
     * Return a hash value based upon the names and values of the
     * properties that are set.
     *
     */
    @Override
    protected long computeHashValue( CRC32 crc ) {
      try {
        StringBuffer buf = new StringBuffer();
        // The parent's value is added to the hashed text only when it is nonzero.
        long baseValue = super.computeHashValue(crc); // from parent
          if(baseValue != 0)
            buf.append(String.valueOf(baseValue));

        // Only properties that are set count, each tagged with its name. Arrays are hashed as
        // sorted copies, so {"b","a"} and {"a","b"} both add "[a, b]" and give the same hash.
        if( bean.isDescriptionsSet() ) {
          buf.append( "Descriptions" );
          buf.append( String.valueOf( Arrays.toString( ArrayUtils.copyAndSort(bean.getDescriptions()))) );
        }
        if( bean.isIdSet() ) {
          buf.append( "Id" );
          buf.append( String.valueOf( bean.getId() ) );
        }
        if( bean.isRoleNamesSet() ) {
          buf.append( "RoleNames" );
          buf.append( String.valueOf( Arrays.toString( ArrayUtils.copyAndSort(bean.getRoleNames()))) );
        }
        // getBytes uses the platform's default charset to encode the collected text.
        crc.update( buf.toString().getBytes() );
        return crc.getValue();
      } catch(Exception ex) {
        throw (Error) new AssertionError("Impossible Exception").initCause(ex);
      }
    }

    /**
     *
     * Calculate diff between this bean an the passed in bean
     *
     */
    @Override
    protected void computeDiff( AbstractDescriptorBean proposed ) {
      try {
        super.computeDiff(proposed);
        // The cast assumes the proposed bean is the same class; any failure, a ClassCastException
        // included, is caught below and rethrown as an AssertionError.
        AuthConstraintBeanImpl proposedBean = (AuthConstraintBeanImpl) proposed;
        // Each property is diffed under its Java property name, the same names that
        // applyPropertyUpdate tests.
        computeDiff("Descriptions", bean.getDescriptions(), proposedBean.getDescriptions(), false);
        computeDiff("Id", bean.getId(), proposedBean.getId(), false);
        computeDiff("RoleNames", bean.getRoleNames(), proposedBean.getRoleNames(), false);
      } catch(Exception ex) {
        throw (Error) new AssertionError("Impossible Exception").initCause(ex);
      }
    }

    /**
     *
     * Apply the diff (generated from a "diff" of two compatible beans) to this bean.
     *
     */
    @Override
    protected void applyPropertyUpdate( BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update ) {
      try {
        AuthConstraintBeanImpl source = (AuthConstraintBeanImpl) event.getSourceBean();
        AuthConstraintBeanImpl proposed = (AuthConstraintBeanImpl) event.getProposedBean();
        String propName = update.getPropertyName();
        int updateType = update.getUpdateType();
        // Derived updates are ignored and change nothing on the source bean.
        if( update.isDerivedUpdate() )
          return;
        if(propName.equals("Descriptions")) {
          // Arrays change one element at a time: type 2 adds the added object, type 3 removes the
          // removed object, and any other type causes an AssertionError.
          if( updateType == 2) {
            update.resetAddedObject(update.getAddedObject());
            source.addDescription(( String)update.getAddedObject());
          } else if( updateType == 3) {
            source.removeDescription(( String)update.getRemovedObject());
          } else {
            throw new AssertionError("Invalid type: " + updateType);
          }
          // When the array ends up empty, _conditionalUnset may clear slot 0, depending on whether
          // the update is an unset update.
          if ((source.getDescriptions() == null) || (source.getDescriptions().length == 0))
            source._conditionalUnset(  update.isUnsetUpdate(), 0);
        }
        else
        if(propName.equals("Id")) {
          // The id is a single value, so the proposed bean's value is copied whole and not added
          // or removed.
          source.setId(proposed.getId());
          source._conditionalUnset(  update.isUnsetUpdate(), 2);
        }
        else
        if(propName.equals("RoleNames")) {
          if( updateType == 2) {
            update.resetAddedObject(update.getAddedObject());
            source.addRoleName(( String)update.getAddedObject());
          } else if( updateType == 3) {
            source.removeRoleName(( String)update.getRemovedObject());
          } else {
            throw new AssertionError("Invalid type: " + updateType);
          }
          // Same rule as for descriptions: an empty role array may clear slot 1 when the update is
          // an unset update.
          if ((source.getRoleNames() == null) || (source.getRoleNames().length == 0))
            source._conditionalUnset(  update.isUnsetUpdate(), 1);
        }
        else super.applyPropertyUpdate( event, update );
      } catch(RuntimeException e) {
        throw e;
      } catch(Exception e) {
        throw (Error) new AssertionError("Impossible Exception").initCause(e);
      }
    }

    @Override
    protected AbstractDescriptorBean finishCopy( AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps ) {
      try {
        AuthConstraintBeanImpl copy = (AuthConstraintBeanImpl) initialCopy;
        super.finishCopy( copy, includeObsolete, excludeProps);
        // A property is copied only when it is set on this bean and not named in excludeProps;
        // other properties keep the copy's defaults.
        if ((excludeProps == null || !excludeProps.contains("Descriptions")) && bean.isDescriptionsSet()) {
          String temp[] = bean.getDescriptions();
          // The clone gives the copy its own array object before its setter trims the elements.
          copy.setDescriptions(temp == null? null : temp.clone());

        }
        if ((excludeProps == null || !excludeProps.contains("Id")) && bean.isIdSet()) {
          copy.setId(bean.getId());

        }
        if ((excludeProps == null || !excludeProps.contains("RoleNames")) && bean.isRoleNamesSet()) {
          String temp[] = bean.getRoleNames();
          copy.setRoleNames(temp == null? null : temp.clone());

        }
        return copy;
      } catch(RuntimeException e) {
        throw e;
      } catch(Exception e) {
        throw (Error) new AssertionError("Impossible Exception").initCause(e);
      }
    }

    @Override
    protected void inferSubTree( Class clazz, Object annotation ) {
      // Only the base class's inference runs, and no property of this bean is changed here.
      super.inferSubTree(clazz,annotation);
    }
  }
}

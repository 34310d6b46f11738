/*
 * Holds one security role reference from a deployment descriptor: a list of descriptions plus role
 * name, role link and id strings. Each property has a fixed index (0 Descriptions, 1 RoleName, 2
 * RoleLink, 3 Id), and every switch in the class must keep these indexes in step. Setters trim
 * their input, store it and report the old and new values to _postSet, while _initializeProperty
 * resets fields to defaults for construction and unsetting. The nested Helper reads the bean
 * through its getters and isXxxSet checks to hash, diff, copy and apply update events. The two
 * schema helpers map XML element names to the same indexes.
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
 * <p>Implementation of <code>SecurityRoleRefBean</code>, which
 *    maps roles required by a particular component so that
 *    the developer can perform <code>isCallerInRole()</code> tests
 *    on abstract rules for access control within a component.</p>
 */
public class SecurityRoleRefBeanImpl extends AbstractDescriptorBean implements SecurityRoleRefBean, Serializable  {
  
    /**
     * Property index 0; starts as an empty array, and setDescriptions turns a null argument into
     * an empty array before storing it.
     */
    private String[] _Descriptions;
  
    /**
     * Property index 3, written as the id element name.
     */
    private String _Id;
  
    /**
     * Property index 2, written as the role-link element name.
     */
    private String _RoleLink;
  
    /**
     * Property index 1, written as the role-name element name.
     */
    private String _RoleName;
  
    /**
     * One SchemaHelper2 shared by every instance, created once in the static initializer at the
     * end of the class and returned by _getSchemaHelper2.
     */
    private static SchemaHelper2 _schemaHelper;

    /**
     * <p>Default constructor.</p>
     */
    public SecurityRoleRefBeanImpl() {
       super();
       // A negative index resets all four fields to their defaults: an empty descriptions array
       // and null strings.
       _initializeProperty(-1);
    }

    /**
     * <p>Constructor which specifies the parent and the property index.</p>
     *
     * @param parent the parent of this bean instance
     * @param initialIndex the property index of this bean
     */
    public SecurityRoleRefBeanImpl(DescriptorBean parent, int initialIndex) {
       super(parent, initialIndex);
       // Same reset as the default constructor, applied after the base class has recorded the
       // parent and index.
       _initializeProperty(-1);
    }

    
    /**
     * <p>Gets the <i>optional</i> descriptive text for this role reference.</p>
     *
     * @return an array of descriptions for the role reference
     */
     public String[] getDescriptions() {
       // Returns the stored array itself, so a caller that changes its elements changes the bean
       // without going through setDescriptions or _postSet.
       return _Descriptions;
    }
  
    /**
     * <p>Returns true if the <code>Descriptions</code> property was set and false
     *    if it was not in the deployment descriptor.</p>
     *
     * @return true if the role reference descriptions is set
     */
    public boolean isDescriptionsSet() {
      	// Index 0 is the same slot that setDescriptions reports to _postSet.
      	return _isSet( 0 );
    }
  
    /**
     * <p>Use this method to add the <i>optional</i> description for
     *    this role reference. For a description on the need
     *    for and usage of descriptions, see
     *    <code>getDescriptions()</code>.</p>
     *
     * @param value the new description to add to the array of
     *              descriptions for this role reference
     */
    public void addDescription(String value) {
        // The helper check runs before any array is built, so if it throws, the bean is left as it
        // was.
        _getHelper()._ensureNonNull( value );
        String[] _new;
      	// Tests the set flag rather than the array: while the property is unset, the default empty
      	// array is discarded and the value becomes the only element; e.g. adding "x" to an unset
      	// bean gives {"x"}.
      	if ( _isSet( 0 ) )
   	    {
    	    _new = (String[]) _getHelper()._extendArray( getDescriptions(), java.lang.String.class, value );
     	}
      	else
      	{
      	    _new = new String[] { value };
      	}
      	try
      	{
  	    	// Goes through the setter so trimming and _postSet apply to the added value as well.
  	    	setDescriptions( _new );
      	}
     	catch (Exception e)
     	{
       		// Runtime exceptions pass through unchanged; any checked exception is wrapped, since
       		// this method declares none.
       		if ( e instanceof RuntimeException )
          	{
          	    throw (RuntimeException) e;
         	}
            else
            {
              	throw new UndeclaredThrowableException( e );
         	}
       	}
    }
  
    /**
     * <p>This required method removes a specific description from
     *    the array of descriptions.  If the description cannot
     *    be found, then no description will be removed.</p>
     *
     * @param value the description to remove
     */
    public void removeDescription(String value) {
        String[] _old   = getDescriptions();
        // Builds a new array without the value; the old array is not changed here.
        String[] _new   = (String[]) _getHelper()._removeElement( _old, java.lang.String.class, value );
        // Equal lengths mean the value was absent, so nothing is set and _postSet is not called;
        // e.g. removing "y" from {"x"} leaves the bean and its set flag as they were.
        if ( _new.length != _old.length )
	    {
        	try
        	{
          	    setDescriptions( _new );
            }
          	catch (Exception e)
          	{
                // Same rethrow rule as in addDescription.
                if ( e instanceof RuntimeException )
                {
                    throw (RuntimeException) e;
                }
                else
                {
                    throw new UndeclaredThrowableException( e );
                }
           }
        }
    }
  
    /**
     * <p>This required method takes an array of strings for the
     *    description of a logical role reference for part of the
     *    mapping done within an EJB or web application.</p>
     *
     * @param descriptions the new array of descriptions
     * @see #addDescription(String)
     * @see #removeDescription(String)
     */
    public void setDescriptions(String[] descriptions) {
        String[] _oldVal;
       	// A null argument becomes an empty array, so the null passed in is never what gets stored.
       	String[] nonNull = (descriptions==null) ? new String[0] : descriptions;
      	// Each element is trimmed by the helper before storing, matching the trim done by the
      	// single-valued setters.
      	descriptions = (String[]) _getHelper()._trimElements( (Object[]) nonNull );
     	// The previous array is kept so _postSet receives both the old and the new value for index
     	// 0.
     	_oldVal = _Descriptions;
      	_Descriptions = descriptions;
      	_postSet( 0, _oldVal, descriptions );
    }
  
    /**
     * <p>Gets the role name of the security role used by the
     *   enterprise bean ot servlet.</p>
     *
     * @return the name of the security role used by the enterprise: bean ot servlet 
     */
     public String getRoleName() {
       return _RoleName;
    }
  
    /**
     * <p>Returns true if the <code>RoleName</code> property was set and false
     *    if it was not in the deployment descriptor.</p>
     *
     * @return true if the role name is set
     */
    public boolean isRoleNameSet() {
      	return _isSet( 1 );
    }
  
    /**
     * <p>This required method sets the role name for the security role
     *   used by the enterprise bean or servlet.</p>
     *
     * @param roleName the new role name for this security role
     */
    public void setRoleName(String roleName) {
        // Trims surrounding whitespace but keeps null as null; e.g. " admin " is stored as
        // "admin".
        roleName = (roleName==null) ? null : roleName.trim();
        String _oldVal = _RoleName;
      	_RoleName = roleName;
      	// Reports the previous and trimmed new values under index 1, the RoleName slot.
      	_postSet( 1, _oldVal, roleName );
    }
  
    /**
     * <p>Gets the role-link element which is used to link a security role reference to a
     *    a defined security role.  The <i>role link</i> element's value <b>must</b> be the
     *    <i>role-name</i> <i>of</i> <i>one</i> <i>of</i> the <i>defined</i> <i>security</i>
     *    <i>roles</i>.</p>
     *
     * @return  the role link for the security role reference
     */
     public String getRoleLink() {
       return _RoleLink;
    }
  
    /**
     * <p>Returns true if the <code>RoleLink</code> property was set and false
     *    if it was not in the deployment descriptor.</p>
     *
     * @return true if the role link is set
     */
    public boolean isRoleLinkSet() {
      	return _isSet( 2 );
    }
  
    /**
     * <p>This method is used to link a security role reference to a
     *    a defined security role.  The <i>role link</i> element's value <b>must</b> be the
     *    <i>role-name</i> <i>of</i> <i>one</i> <i>of</i> the <i>defined</i> <i>security</i>
     *    <i>roles</i>.</p>
     *
     * @param roleLink the new role link for the security role reference
     */
    public void setRoleLink(String roleLink) {
        // Same trim-and-report pattern as setRoleName, under index 2.
        roleLink = (roleLink==null) ? null : roleLink.trim();
        String _oldVal = _RoleLink;
      	_RoleLink = roleLink;
      	_postSet( 2, _oldVal, roleLink );
    }
  
    /**
     * <p>Gets and sets the <code>id</code> attribute for this JAR
     *    file.  The <code>id</code> attribute specifies a
     *    unique ID for this bean.  The ID is used within this
     *    deployment descriptior to reference this object.</p>
     *
     * @return the value of the id attribute
     */
     public String getId() {
       return _Id;
    }
  
    /**
     * <p>Returns true if the <code>Id</code> property was set and false
     *    if it was not in the deployment descriptor.</p>
     *
     * @return true if Id is set
     */
    public boolean isIdSet() {
      	return _isSet( 3 );
    }
  
    /**
     * <p>Sets the <code>id</code> attribute for this JAR
     *  file.  The <code>id</code> attribute specifies a
     *  unique ID for this bean.  The ID is used within this
     *  deployment descriptior to reference this object.</p>
     *
     * @param id the new ID for this object
     */
    public void setId(String id) {
        // Same trim-and-report pattern, under index 3.
        id = (id==null) ? null : id.trim();
        String _oldVal = _Id;
      	_Id = id;
      	_postSet( 3, _oldVal, id );
    }
  
    /**
     * <p>Returns the value of the <code>keyProperty</code> attribute of
     *    this bean instance.
     *
     * @return the value of the key property for this instance
     */
    public Object _getKey() {
       // Adds nothing to the base class behaviour.
       return super._getKey();
    }

    /**
     * <p>Performs validation of this bean and its children based on the schema
     *    or rules specified for this bean.  Validation helps to assure that
     *    the bean is in a consistent state based on the schema or externally defined
     *    constraints placed on it.</p>
     *
     * @throws IllegalArgumentException of one or more constraints was violated
     */
    public void _validate() throws IllegalArgumentException {
        // No extra constraints are checked for these four properties; all validation comes from
        // the base class.
        super._validate();
    }

    
    /**
     * <p>Unsets the optional simple property specified by <code>propertyIndex</code>.</p>
     *
     * @param propertyIndex the index of the property to return
     */
    protected void _unSet(int propertyIndex) {
       // A known index is reset to its default and its set flag cleared; any other index goes to
       // the base class. E.g. _unSet(1) sets _RoleName to null and marks index 1 unset, while
       // _unSet(9) calls super._unSet.
       if ( ! _initializeProperty( propertyIndex ) )
          super._unSet( propertyIndex );
       else _markSet( propertyIndex, false );
    }

  /**
   * <p>Creates the helper for the bean.</p>
   *
   * @return the helper instance for this bean
   */
  protected AbstractDescriptorBeanHelper _createHelper() {
      // Each bean gets its own Helper bound to it, which is how the Helper's hash, diff and copy
      // code reaches this instance.
      return new Helper( this );
  }

  /**
   * <p>Returns true if any property of this bean was set.</p>
   *
   * @return true if any property was set otherwise false
   */
  public boolean _isAnythingSet() {
     // No extra state is consulted here; the answer comes from the base class.
     return super._isAnythingSet();
  }
 
 /**
  * <p>Initializes the specified property of the bean, or all properties
  *    when the index is negative.</p>
  *
  * @param propertyIndex the index of the property to initialize
  * @return true if a property was initialized
  */
  private boolean _initializeProperty(int propertyIndex) {

     // Any negative index selects the reset-all path, which starts at case 0.
     boolean isSingleProperty = propertyIndex > -1;
     if ( ! isSingleProperty ) propertyIndex = 0;

     try {
        // falls through to initialize every property when no single index was given
        switch ( propertyIndex )
        {
           // Cases run in the order 0, 3, 2, 1, so a full reset visits every field once before the
           // break.
           case 0:
            _Descriptions = new String[0];
        		// With a single index, only that field is reset; e.g. _initializeProperty(2) sets
        		// _RoleLink to null and returns true at once.
        		if ( isSingleProperty ) return true;
           case 3:
            _Id = null;
        		if ( isSingleProperty ) return true;
           case 2:
            _RoleLink = null;
        		if ( isSingleProperty ) return true;
           case 1:
            _RoleName = null;
        		if ( isSingleProperty ) return true;
              break;
           // Unknown indexes reset nothing.
           default:
              break;
        }

        // Reached only after a full reset (true) or an unknown single index (false); _unSet reads
        // false as the signal to defer to the base class.
        return ! isSingleProperty;
     }
     catch (RuntimeException re) {
        throw re;
     }
     catch (Exception e) {
        // The switch throws no checked exception, so one arriving here is reported as an internal
        // error.
        throw (Error) new AssertionError("Impossible Exception").initCause(e);
     }
 }

 /**
  * Returns a fresh SchemaHelper on each call, unlike _getSchemaHelper2, which returns the shared
  * static instance.
  */
 public Munger.SchemaHelper _getSchemaHelper() { return new SchemaHelper(); }

  /**
   * <p>Provides the map for the property index to the XML element name.</p>
   *
   * @param propIndex the index of the property to return
   */
   public String _getElementName(int propIndex) {
    // This index-to-name map must agree with both schema helpers; unknown indexes defer to the
    // base class.
    switch (propIndex) 
    { 
    case 0: return "description";
    case 1: return "role-name";
    case 2: return "role-link";
    case 3: return "id";
    }

    return super._getElementName( propIndex );
  }

      /**
      *  The SchemaHelper class is used to obtain information
      *  about elements and attributes as well as their data
      *  types.
      */
      public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {

      	/**
      	 * Switches on length first so only names of a matching length are compared; e.g.
      	 * "role-name" has length 9, fails the role-link test and returns 1.
      	 */
      	public int getPropertyIndex(String element) {
		   switch (element.length()) {
		   case 2:
      		   if (element.equals("id")) { return 3; }
			   break;
		   case 9:
      		   if (element.equals("role-link")) { return 2; }
      		   if (element.equals("role-name")) { return 1; }
			   break;
		   case 11:
      		   if (element.equals("description")) { return 0; }
			   break;
		   }
      		// Unknown names go to the base class, including those of a known length with a
      		// different spelling, such as "role-type".
      		return super.getPropertyIndex(element);
      	}
      	public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int index)
      	{
      		// The switch has no cases, so every index goes to the base class and no child schema
      		// helper is supplied here.
      		switch (index) {
      		}
      		return super.getSchemaHelper(index);
      	}
        public String getElementName(int propIndex) {
		   switch (propIndex) {
		      case 0: return "description";
		      case 1: return "role-name";
		      case 2: return "role-link";
		      case 3: return "id";
		   }
		   return super.getElementName(propIndex);
      	 }
         /**
          * Only index 0 repeats in the XML. The other three indexes fall to the base class here,
          * whereas SchemaHelper answers false for them explicitly.
          */
         public boolean isArray(int propIndex) {
		   switch (propIndex) {
		   case 0: return ( true );
		   }
		   return super.isArray(propIndex);
         }
	}
    /**
    *  The SchemaHelper class is used to obtain information
    *  about elements and attributes as well as their data
    *  types.
    */
    public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {

      	/**
      	 * Same lookup as SchemaHelper2.getPropertyIndex; the two must stay identical.
      	 */
      	public int getPropertyIndex(String element) {
		   switch (element.length()) {
		   case 2:
      		   if (element.equals("id")) { return 3; }
			   break;
		   case 9:
      		   if (element.equals("role-link")) { return 2; }
      		   if (element.equals("role-name")) { return 1; }
			   break;
		   case 11:
      		   if (element.equals("description")) { return 0; }
			   break;
		   }
      		return super.getPropertyIndex(element);
      	}
      	public Munger.SchemaHelper getSchemaHelper(int index)
      	{
      		switch (index) {
      		}
      		return super.getSchemaHelper(index);
      	}
      	/**
      	 * Only the descriptions element is a list; the three string properties are single values.
      	 */
      	public boolean isArray(int index)
      	{
      		switch (index) {
     		case 0: return (true);
      		case 1: return (false);
      		case 2: return (false);
      		case 3: return (false);
      		}
      		return super.isArray(index);
      	}
      	public boolean isBean(int index)
      	{
      		// No index is handled here, so the base class decides for all of them.
      		switch (index) {
     		}
      		return super.isBean(index);
      	}
      }

  /**
   * <p>This is the helper for the bean.</p>
   */
  protected static class Helper extends AbstractDescriptorBeanHelper {
      /**
       * The bean this helper serves; every read below goes through its getters and set flags.
       */
      private SecurityRoleRefBeanImpl bean;

      protected Helper(SecurityRoleRefBeanImpl bean) {
          super(bean);
          this.bean = bean;
      }
      
      
      /**
       * Maps indexes to the Java-style property names used in update events and excludeProps,
       * which differ from the XML element names.
       */
      public String getPropertyName(int propIndex) {
          switch (propIndex) {
             case 0: { return "Descriptions";}
             case 1: { return "RoleName";}
             case 2: { return "RoleLink";}
             case 3: { return "Id";}
          }

          return super.getPropertyName(propIndex);
      }

      /**
       * Reverse of getPropertyName; e.g. "RoleLink" gives 2, whereas the XML name "role-link" is
       * not matched here and goes to the base class.
       */
      public int getPropertyIndex(String prop) {
          if (prop.equals("Descriptions")) { return 0; }
          if (prop.equals("Id")) { return 3; }
          if (prop.equals("RoleLink")) { return 2; }
          if (prop.equals("RoleName")) { return 1; }
          return super.getPropertyIndex(prop);
      }

      
      public Iterator getChildren() {
          // The list is empty, so the combined iterator yields no children.
          ArrayList iterators = new ArrayList();
          return new CombinedIterator(iterators);
      }
      
      

      protected long computeHashValue(CRC32 crc) {
          try {
              // Builds a text form of only the set properties, so an unset property never affects
              // the hash.
              StringBuffer buf = new StringBuffer();
              long superValue = super.computeHashValue(crc);
              // A zero base value is left out of the text.
              if ( superValue != 0) {
                  buf.append(String.valueOf(superValue));
              }
              
              if (bean.isDescriptionsSet()) {
                  buf.append("Descriptions");
                  // A sorted copy is hashed, so {"b","a"} and {"a","b"} give the same value and
                  // the bean's own array is not reordered.
                  buf.append(Arrays.toString(ArrayUtils.copyAndSort(bean.getDescriptions())));
              }
              if (bean.isIdSet()) {
                  buf.append("Id");
                  buf.append(String.valueOf(bean.getId()));
              }
              if (bean.isRoleLinkSet()) {
                  buf.append("RoleLink");
                  buf.append(String.valueOf(bean.getRoleLink()));
              }
              if (bean.isRoleNameSet()) {
                  buf.append("RoleName");
                  buf.append(String.valueOf(bean.getRoleName()));
              }

              // Example: with only RoleName "admin" set and a zero base value, the text is
              // "RoleNameadmin". getBytes uses the platform default charset, and crc.update adds
              // to whatever the CRC already holds.
              crc.update(buf.toString().getBytes());

              return crc.getValue();
          }
          catch(Exception e) {
              // Every exception here, runtime ones included, is turned into an AssertionError.
              throw (Error) new AssertionError("Impossible Exception").initCause(e);
          }
      }

      protected void computeDiff(AbstractDescriptorBean proposed) {
          try {
              super.computeDiff(proposed);
              // The cast assumes both beans are of this class; a mismatch throws
              // ClassCastException, which the catch below turns into an AssertionError.
              SecurityRoleRefBeanImpl proposedBean = (SecurityRoleRefBeanImpl) proposed;
              

              // Each property is compared under its Java-style name, the same names
              // applyPropertyUpdate matches on; false is passed for every property here.
              computeDiff("Descriptions", (Object[]) bean.getDescriptions(), (Object[]) proposedBean.getDescriptions(), false);
              computeDiff("Id", bean.getId(), proposedBean.getId(), false);
              computeDiff("RoleLink", bean.getRoleLink(), proposedBean.getRoleLink(), false);
              computeDiff("RoleName", bean.getRoleName(), proposedBean.getRoleName(), false);
          }
          catch(Exception e) {
              throw (Error) new AssertionError("Impossible Exception").initCause(e);
          }
      }

     /**
      *  <p>If the property's update type is set, then this method
      *  updates the object using the update contained in the specified
      *  PropertyUpdate object.</p>
      */
      protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
          try {
              SecurityRoleRefBeanImpl source = (SecurityRoleRefBeanImpl) event.getSourceBean();
              SecurityRoleRefBeanImpl proposed = (SecurityRoleRefBeanImpl) event.getProposedBean();
              String propName = update.getPropertyName();

              int updateType = update.getUpdateType();

              // Derived updates are skipped entirely, leaving source unchanged.
              if ( update.isDerivedUpdate() ) return;

	         // Descriptions is changed element by element: the single added or removed string is
	         // applied to source, and the proposed array is never copied whole.
	         if (propName.equals("Descriptions" )) {
                 // 2 = add, 3 = remove
                 if (updateType == 2) {
                     update.resetAddedObject(update.getAddedObject());
                     // Goes through addDescription, so the value is checked, appended and trimmed
                     // like any other add.
                     source.addDescription((String)update.getAddedObject());
                 }
                 else if (updateType == 3) {
                     source.removeDescription((String) update.getRemovedObject());
                 }
                 else {
      	             // Only add and remove are handled for the array property; any other type is
      	             // an internal error.
      	             throw new AssertionError("Invalid type: " + updateType);
                 }

      	       // When the array ends up null or empty, _conditionalUnset is called for index 0
      	       // with the update's unset flag.
      	       if (source.getDescriptions() == null || source.getDescriptions().length == 0) {
                   source._conditionalUnset(update.isUnsetUpdate(), 0);
               }
             }

	         else if (propName.equals("Id" )) {
                 // Scalar properties take the whole value from the proposed bean, then
                 // _conditionalUnset runs for the matching index with the update's unset flag.
                 source.setId(proposed.getId());
      	       source._conditionalUnset(update.isUnsetUpdate(), 3);
             }

	         else if (propName.equals("RoleLink" )) {
                 source.setRoleLink(proposed.getRoleLink());
      	       source._conditionalUnset(update.isUnsetUpdate(), 2);
             }

	         else if (propName.equals("RoleName" )) {
                 source.setRoleName(proposed.getRoleName());
      	       source._conditionalUnset(update.isUnsetUpdate(), 1);
             }

	         else {
              	// Property names this class does not own go to the base helper.
              	super.applyPropertyUpdate(event, update);
             }
          }
          catch (RuntimeException re) {
              throw re;
          }
          catch (Exception e) {
              throw (Error) new AssertionError("Impossible Exception").initCause(e);
          }
      }

      protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
          try {
              // Here initialCopy is the destination: values flow from this helper's bean into it.
              SecurityRoleRefBeanImpl copy = (SecurityRoleRefBeanImpl) initialCopy;
              super.finishCopy(copy, includeObsolete, excludeProps);

              // A property is copied only if it is set on the source and not named in
              // excludeProps; a null excludeProps excludes nothing.
              if ((excludeProps == null || !excludeProps.contains("Descriptions")) && this.bean.isDescriptionsSet()) {
                  String[] s = this.bean.getDescriptions();
                  // Cloning first means the setter receives an array that the source bean does not
                  // hold.
                  copy.setDescriptions( s==null? null : s.clone() );
              }
              if ((excludeProps == null || !excludeProps.contains("Id")) && this.bean.isIdSet()) {
                  // Scalars are passed as they are; the setter trims them again, which leaves
                  // already-trimmed values unchanged.
                  copy.setId( this.bean.getId());
              }
              if ((excludeProps == null || !excludeProps.contains("RoleLink")) && this.bean.isRoleLinkSet()) {
                  copy.setRoleLink( this.bean.getRoleLink());
              }
              if ((excludeProps == null || !excludeProps.contains("RoleName")) && this.bean.isRoleNameSet()) {
                  copy.setRoleName( this.bean.getRoleName());
              }

              // Returns the filled destination, the same object that was passed in.
              return copy;
          }
          catch(RuntimeException re) {
              throw re;
          }
          catch(Exception e) {
              throw (Error) new AssertionError("Impossible Exception").initCause(e);
          }
      }

      protected void inferSubTree(Class clazz, Object annotation) {
          // Nothing beyond the base class inference is added for this bean.
          super.inferSubTree(clazz, annotation);
      }
  }

  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
   // Returns the shared instance, which the static initializer sets when the class is loaded.
   return _schemaHelper;
  }

  static {
      _schemaHelper     = new SchemaHelper2();
  }
}

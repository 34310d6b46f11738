/*
 * Holds an admin object's interface name, class name, id and an ordered array of child
 * config-property beans. Each property has a fixed index: 0 interface, 1 class, 2 config
 * properties, 3 id. Setters, the set-flag bookkeeping, both schema helpers (which map XML element
 * names) and the Helper (which maps Java property names, hashes, diffs, copies and applies
 * updates) all share these indexes. Children enter only through setConfigProperties, which parents
 * and registers them; add and destroy build a new array and pass it through that setter. Resets go
 * through _initializeProperty, which both constructors call with -1 to give every property its
 * default.
 */
package weblogic.j2ee.descriptor;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanRemoveRejectedException;
import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.utils.collections.ArrayIterator;
import weblogic.utils.collections.CombinedIterator;

public class AdminObjectBeanImpl extends AbstractDescriptorBean implements AdminObjectBean, Serializable {
  private String _AdminObjectClass;
  private String _AdminObjectInterface;
  /**
   * Never null once constructed: initialization stores an empty array and setConfigProperties
   * turns null into one.
   */
  private ConfigPropertyBean[] _ConfigProperties;
  private String _Id;
  /**
   * Built once by the static initializer and shared by every instance through _getSchemaHelper2.
   */
  private static SchemaHelper2 _schemaHelper;
  // resolved lazily on first use
  static Class configPropertyBeanClass;

  public AdminObjectBeanImpl() {
    this._initializeProperty(-1);
  }
  
  public AdminObjectBeanImpl(DescriptorBean parent, int initialTransientState) {
    // The parent and transient state are handed to the base class before the properties are reset.
    super(parent, initialTransientState);
    this._initializeProperty(-1);
  }
  
  public String getAdminObjectInterface() {
    return this._AdminObjectInterface;
  }
  
  public boolean isAdminObjectInterfaceSet() {
    return this._isSet(0);
  }
  
  public void setAdminObjectInterface(String value) {
    // Surrounding whitespace is dropped and null stays null, so " Foo " is stored as "Foo".
    value = (value == null) ? null : value.trim();
    String oldValue = this._AdminObjectInterface;
    this._AdminObjectInterface = value;
    // Passes index 0 with the old and new values to the base class; index 0 is also what
    // isAdminObjectInterfaceSet checks through _isSet.
    this._postSet(0, oldValue, value);
  }
  
  public String getAdminObjectClass() {
    return this._AdminObjectClass;
  }
  
  public boolean isAdminObjectClassSet() {
    return this._isSet(1);
  }
  
  public void setAdminObjectClass(String value) {
    value = (value == null) ? null : value.trim();
    String oldValue = this._AdminObjectClass;
    this._AdminObjectClass = value;
    this._postSet(1, oldValue, value);
  }
  
  public void addConfigProperty(ConfigPropertyBean bean) {
    this._getHelper()._ensureNonNull(bean);
    // A bean already held as a child at index 2 of this bean is ignored, so adding it twice leaves
    // the array unchanged.
    if (!((AbstractDescriptorBean)bean).isChildProperty(this, 2)) {
      ConfigPropertyBean[] newBeans;
      // When the property is set, the bean is appended to a copy of the current array; otherwise a
      // one-element array replaces the default empty one. For example, two existing properties
      // give a three-element array with the new bean last.
      if (this._isSet(2)) {
        newBeans = (ConfigPropertyBean[]) this._getHelper()._extendArray(this.getConfigProperties(), (configPropertyBeanClass != null) ? configPropertyBeanClass : (configPropertyBeanClass = loadClass("weblogic.j2ee.descriptor.ConfigPropertyBean")), bean);
      } else {
        newBeans = new ConfigPropertyBean[] { bean };
      } 
      try {
        // Parenting and registration happen inside setConfigProperties, not here.
        this.setConfigProperties(newBeans);
      } catch (Exception exception) {
        if (exception instanceof RuntimeException)
          throw (RuntimeException)exception; 
        // setConfigProperties declares the checked InvalidAttributeValueException, so checked
        // failures are wrapped while runtime ones pass through unchanged.
        throw new UndeclaredThrowableException(exception);
      } 
    } 
  }
  
  public ConfigPropertyBean[] getConfigProperties() {
    return this._ConfigProperties;
  }
  
  public boolean isConfigPropertiesSet() {
    return this._isSet(2);
  }
  
  public void removeConfigProperty(ConfigPropertyBean bean) {
    // Removal goes through the full destroy path, so the bean is also unregistered and marked
    // destroyed.
    destroyConfigProperty(bean);
  }
  
  public void setConfigProperties(ConfigPropertyBean[] beans) throws InvalidAttributeValueException {
    if (beans == null)
      beans = new ConfigPropertyBeanImpl[0]; 
    for (int i = 0; i < beans.length; i++) {
      AbstractDescriptorBean child = (AbstractDescriptorBean)beans[i];
      // Registration with the reference manager and _postCreate run only for children where
      // _setParent returns true.
      if (_setParent(child, this, 2)) {
        this._getReferenceManager().registerBean(child, false);
        this._postCreate(child);
      } 
    } 
    ConfigPropertyBean[] oldBeans = this._ConfigProperties;
    this._ConfigProperties = beans;
    // The old array is reported together with the new one, so the base class sees the whole
    // replacement as one change to index 2.
    this._postSet(2, oldBeans, beans);
  }
  
  public ConfigPropertyBean createConfigProperty() {
    // The new bean gets this bean as its parent and transient state -1. It is the same instance
    // that gets added and returned.
    ConfigPropertyBeanImpl configPropertyBeanImpl = new ConfigPropertyBeanImpl(this, -1);
    try {
      addConfigProperty(configPropertyBeanImpl);
    } catch (Exception exception) {
      if (exception instanceof RuntimeException)
        throw (RuntimeException)exception; 
      throw new UndeclaredThrowableException(exception);
    } 
    return configPropertyBeanImpl;
  }
  
  public void destroyConfigProperty(ConfigPropertyBean bean) {
    try {
      // Runs before any array work, so a bean that cannot be a child at index 2 fails here.
      _checkIsPotentialChild(bean, 2);
      ConfigPropertyBean[] current = getConfigProperties();
      ConfigPropertyBean[] remaining = (ConfigPropertyBean[])_getHelper()._removeElement(current, (configPropertyBeanClass != null) ? configPropertyBeanClass : (configPropertyBeanClass = loadClass("weblogic.j2ee.descriptor.ConfigPropertyBean")), bean);
      // Equal lengths mean the bean was not in the array, so the call returns silently without
      // destroying anything.
      if (current.length == remaining.length)
        return; 
      _preDestroy((AbstractDescriptorBean)bean);
      try {
        AbstractDescriptorBean child = (AbstractDescriptorBean)bean;
        if (child != null) {
          List references = _getReferenceManager().getResolvedReferences(child);
          // Removal is refused while other beans still hold resolved references to this child, and
          // the array is left as it was.
          if (references != null && references.size() > 0)
            throw new BeanRemoveRejectedException(child, references); 
          // Unregistering and marking destroyed come before the array is replaced. For example,
          // destroying the second of three properties leaves a two-element array holding the first
          // and third.
          _getReferenceManager().unregisterBean(child);
          _markDestroyed(child);
          setConfigProperties(remaining);
        } 
      } catch (Exception exception) {
        if (exception instanceof RuntimeException)
          throw (RuntimeException)exception; 
        throw new UndeclaredThrowableException(exception);
      } 
    } catch (Exception exception) {
      if (exception instanceof RuntimeException)
        throw (RuntimeException)exception; 
      throw new UndeclaredThrowableException(exception);
    } 
  }
  
  public String getId() {
    return this._Id;
  }
  
  public boolean isIdSet() {
    return this._isSet(3);
  }
  
  public void setId(String value) {
    value = (value == null) ? null : value.trim();
    String oldValue = this._Id;
    this._Id = value;
    this._postSet(3, oldValue, value);
  }
  
  public Object _getKey() {
    return super._getKey();
  }
  
  public void _validate() throws IllegalArgumentException {
    super._validate();
  }
  
  protected void _unSet(int index) {
    // Indexes 0 to 3 are reset to their defaults here and their set flags cleared. For example,
    // _unSet(2) restores an empty array. Other indexes go to the base class.
    if (!_initializeProperty(index)) {
      super._unSet(index);
    } else {
      this._markSet(index, false);
    } 
  }
  
  protected AbstractDescriptorBeanHelper _createHelper() {
    return new Helper(this);
  }
  
  public boolean _isAnythingSet() {
    return super._isAnythingSet();
  }
  
  private boolean _initializeProperty(int index) {
    // an index of -1 resets every property by falling through all cases
    boolean isSingleProperty = (index > -1);
    // The cases run in the order 1, 0, 2, 3, so entering at case 1 passes through all four fields.
    index = isSingleProperty ? index : 1;
    try {
      switch (index) {
        case 1:
          this._AdminObjectClass = null;
          if (isSingleProperty)
            return true; 
        case 0:
          this._AdminObjectInterface = null;
          if (isSingleProperty)
            return true; 
        case 2:
          this._ConfigProperties = new ConfigPropertyBeanImpl[0];
          if (isSingleProperty)
            return true; 
        case 3:
          this._Id = null;
          if (isSingleProperty)
            return true; 
      } 
      // Reached for -1 after every field is reset, giving true, or for an index that matches no
      // case, giving false so the caller can defer to the base class.
      return !isSingleProperty;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (Exception exception) {
      // Only checked exceptions arrive here, and they are rethrown as an AssertionError that keeps
      // the original as its cause.
      throw (Error)(new AssertionError("Impossible Exception")).initCause(exception);
    } 
  }
  
  public Munger.SchemaHelper _getSchemaHelper() {
    // Each call creates a new Munger-side helper, unlike _getSchemaHelper2, which returns the
    // shared instance.
    return new SchemaHelper();
  }
  
  public String _getElementName(int index) {
    // These are XML element names. The Helper uses Java-style names such as "ConfigProperties" for
    // the same indexes.
    switch (index) {
      case 0:
        return "adminobject-interface";
      case 1:
        return "adminobject-class";
      case 2:
        return "config-property";
      case 3:
        return "id";
    } 
    return super._getElementName(index);
  }
  
  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
    return _schemaHelper;
  }
  
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classNotFoundException) {
      // A missing class becomes a NoClassDefFoundError with the lookup failure as its cause, so
      // callers need no checked handling.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classNotFoundException);
    } 
  }
  
  static {
    _schemaHelper = new SchemaHelper2();
  }
  
  public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
    public int getPropertyIndex(String name) {
      // narrow by length before comparing the element name
      switch (name.length()) {
        case 2:
          if (name.equals("id"))
            return 3; 
          break;
        // "config-property" has 15 characters, so it lands here and maps to 2. Any other
        // 15-character name falls through to the base class lookup.
        case 15:
          if (name.equals("config-property"))
            return 2; 
          break;
        case 17:
          if (name.equals("adminobject-class"))
            return 1; 
          break;
        case 21:
          if (name.equals("adminobject-interface"))
            return 0; 
          break;
      } 
      return super.getPropertyIndex(name);
    }
    
    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int index) {
      switch (index) {
        // Nested config-property elements are resolved with the child bean's own schema helper.
        case 2:
          return new ConfigPropertyBeanImpl.SchemaHelper2();
      } 
      return super.getSchemaHelper(index);
    }
    
    public String getElementName(int index) {
      switch (index) {
        case 0:
          return "adminobject-interface";
        case 1:
          return "adminobject-class";
        case 2:
          return "config-property";
        case 3:
          return "id";
      } 
      return super.getElementName(index);
    }
    
    /**
     * Index 2 is the only repeated and bean-valued property; the three string properties use the
     * base class answer.
     */
    public boolean isArray(int index) {
      switch (index) {
        case 2:
          return true;
      } 
      return super.isArray(index);
    }
    
    public boolean isBean(int index) {
      switch (index) {
        case 2:
          return true;
      } 
      return super.isBean(index);
    }
  }
  
  public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
    public int getPropertyIndex(String name) {
      // narrow by length before comparing the element name
      switch (name.length()) {
        case 2:
          if (name.equals("id"))
            return 3; 
          break;
        case 15:
          if (name.equals("config-property"))
            return 2; 
          break;
        case 17:
          if (name.equals("adminobject-class"))
            return 1; 
          break;
        case 21:
          if (name.equals("adminobject-interface"))
            return 0; 
          break;
      } 
      return super.getPropertyIndex(name);
    }
    
    /**
     * Each of the three string properties is explicitly reported as not an array.
     */
    public boolean isArray(int index) {
      switch (index) {
        case 0:
          return false;
        case 1:
          return false;
        case 2:
          return true;
        case 3:
          return false;
      } 
      return super.isArray(index);
    }
    
    public boolean isBean(int index) {
      switch (index) {
        case 2:
          return true;
      } 
      return super.isBean(index);
    }
    
    public Munger.SchemaHelper getSchemaHelper(int index) {
      switch (index) {
        case 2:
          // Same routing as SchemaHelper2.getSchemaHelper, but it returns the child's Munger-side
          // helper.
          return new ConfigPropertyBeanImpl.SchemaHelper();
      } 
      return super.getSchemaHelper(index);
    }
  }
  
  protected static class Helper extends AbstractDescriptorBeanHelper {
    private AdminObjectBeanImpl bean;
    
    protected Helper(AdminObjectBeanImpl bean) {
      super(bean);
      this.bean = bean;
    }
    
    /**
     * Maps indexes to the names used for diffs, updates and copy exclusions. For example, 2 gives
     * "ConfigProperties" here but "config-property" in the schema helpers.
     */
    public String getPropertyName(int index) {
      switch (index) {
        case 0:
          return "AdminObjectInterface";
        case 1:
          return "AdminObjectClass";
        case 2:
          return "ConfigProperties";
        case 3:
          return "Id";
      } 
      return super.getPropertyName(index);
    }
    
    public int getPropertyIndex(String name) {
      if (name.equals("AdminObjectClass"))
        return 1; 
      if (name.equals("AdminObjectInterface"))
        return 0; 
      if (name.equals("ConfigProperties"))
        return 2; 
      if (name.equals("Id"))
        return 3; 
      return super.getPropertyIndex(name);
    }
    
    public Iterator getChildren() {
      // Config properties are the only children, wrapped as a single iterator inside a combined
      // one.
      ArrayList arrayList = new ArrayList();
      arrayList.add(new ArrayIterator(this.bean.getConfigProperties()));
      return new CombinedIterator(arrayList);
    }
    
    protected long computeHashValue(CRC32 crc) {
      // Builds one string from the base hash (if nonzero), a name plus value for each set string
      // property, and the combined child hash, then feeds its bytes into the CRC and returns the
      // CRC value. Unset properties add nothing.
      try {
        StringBuffer stringBuffer = new StringBuffer();
        long superHash = super.computeHashValue(crc);
        if (superHash != 0L)
          stringBuffer.append(String.valueOf(superHash)); 
        if (this.bean.isAdminObjectClassSet()) {
          stringBuffer.append("AdminObjectClass");
          stringBuffer.append(String.valueOf(this.bean.getAdminObjectClass()));
        } 
        if (this.bean.isAdminObjectInterfaceSet()) {
          stringBuffer.append("AdminObjectInterface");
          stringBuffer.append(String.valueOf(this.bean.getAdminObjectInterface()));
        } 
        long childHash = 0L;
        // Child hashes are combined with XOR, so the result does not depend on order: children A
        // then B give the same value as B then A.
        for (int i = 0; i < this.bean.getConfigProperties().length; i++)
          childHash ^= computeChildHashValue(this.bean.getConfigProperties()[i]); 
        if (childHash != 0L)
          stringBuffer.append(String.valueOf(childHash)); 
        if (this.bean.isIdSet()) {
          stringBuffer.append("Id");
          stringBuffer.append(String.valueOf(this.bean.getId()));
        } 
        crc.update(stringBuffer.toString().getBytes());
        return crc.getValue();
      } catch (Exception exception) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(exception);
      } 
    }
    
    protected void computeDiff(AbstractDescriptorBean proposed) {
      try {
        // Any exception, including a ClassCastException for a proposed bean of another class,
        // is wrapped in an AssertionError by the catch below.
        super.computeDiff(proposed);
        AdminObjectBeanImpl proposedBean = (AdminObjectBeanImpl)proposed;
        computeDiff("AdminObjectClass", this.bean.getAdminObjectClass(), proposedBean.getAdminObjectClass(), false);
        computeDiff("AdminObjectInterface", this.bean.getAdminObjectInterface(), proposedBean.getAdminObjectInterface(), false);
        // Config properties are compared as child beans, not as plain values.
        computeChildDiff("ConfigProperties", this.bean.getConfigProperties(), proposedBean.getConfigProperties(), false);
        computeDiff("Id", this.bean.getId(), proposedBean.getId(), false);
      } catch (Exception exception) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(exception);
      } 
    }
    
    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
      try {
        AdminObjectBeanImpl sourceBean = (AdminObjectBeanImpl)event.getSourceBean();
        AdminObjectBeanImpl proposedBean = (AdminObjectBeanImpl)event.getProposedBean();
        String propertyName = update.getPropertyName();
        int updateType = update.getUpdateType();
        // Derived updates are skipped and change nothing on the source bean.
        if (update.isDerivedUpdate())
          return; 
        if (propertyName.equals("AdminObjectClass")) {
          sourceBean.setAdminObjectClass(proposedBean.getAdminObjectClass());
          // The proposed value is copied first, and the property is unset again only when the
          // update is an unset.
          sourceBean._conditionalUnset(update.isUnsetUpdate(), 1);
        } else if (propertyName.equals("AdminObjectInterface")) {
          sourceBean.setAdminObjectInterface(proposedBean.getAdminObjectInterface());
          sourceBean._conditionalUnset(update.isUnsetUpdate(), 0);
        } else if (propertyName.equals("ConfigProperties")) {
          // Type 2 is an addition and type 3 a removal; any other type for this array property
          // raises an AssertionError.
          if (updateType == 2) {
            // The added object is replaced in the update by a copy before adding, so the source
            // bean takes the copy and not the bean owned by the proposed tree.
            update.resetAddedObject(createCopy((AbstractDescriptorBean)update.getAddedObject()));
            sourceBean.addConfigProperty((ConfigPropertyBean)update.getAddedObject());
          } else if (updateType == 3) {
            sourceBean.removeConfigProperty((ConfigPropertyBean)update.getRemovedObject());
          } else {
            throw new AssertionError("Invalid type: " + updateType);
          } 
          // Only an empty array after the change can be unset, so index 2 stays set while any
          // child remains.
          if (sourceBean.getConfigProperties() == null || (sourceBean.getConfigProperties()).length == 0)
            sourceBean._conditionalUnset(update.isUnsetUpdate(), 2); 
        } else if (propertyName.equals("Id")) {
          sourceBean.setId(proposedBean.getId());
          sourceBean._conditionalUnset(update.isUnsetUpdate(), 3);
        } else {
          super.applyPropertyUpdate(event, update);
        } 
      } catch (RuntimeException runtimeException) {
        throw runtimeException;
      } catch (Exception exception) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(exception);
      } 
    }
    
    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludedProperties) {
      try {
        AdminObjectBeanImpl copy = (AdminObjectBeanImpl)initialCopy;
        // Base class copying runs before this bean's own properties are copied.
        super.finishCopy(copy, includeObsolete, excludedProperties);
        // A property is copied only when it is set on this bean and its name is not in
        // excludedProperties. A null list excludes nothing.
        if ((excludedProperties == null || !excludedProperties.contains("AdminObjectClass")) && this.bean.isAdminObjectClassSet())
          copy.setAdminObjectClass(this.bean.getAdminObjectClass()); 
        if ((excludedProperties == null || !excludedProperties.contains("AdminObjectInterface")) && this.bean.isAdminObjectInterfaceSet())
          copy.setAdminObjectInterface(this.bean.getAdminObjectInterface()); 
        // Children are deep-copied one by one with createCopy, and only when the copy does not
        // already have index 2 set.
        if ((excludedProperties == null || !excludedProperties.contains("ConfigProperties")) && this.bean.isConfigPropertiesSet() && !copy._isSet(2)) {
          ConfigPropertyBean[] sourceBeans = this.bean.getConfigProperties();
          ConfigPropertyBean[] copiedBeans = new ConfigPropertyBean[sourceBeans.length];
          for (int i = 0; i < copiedBeans.length; i++)
            copiedBeans[i] = (ConfigPropertyBean)createCopy((AbstractDescriptorBean)sourceBeans[i], includeObsolete); 
          copy.setConfigProperties(copiedBeans);
        } 
        if ((excludedProperties == null || !excludedProperties.contains("Id")) && this.bean.isIdSet())
          copy.setId(this.bean.getId()); 
        return copy;
      } catch (RuntimeException runtimeException) {
        throw runtimeException;
      } catch (Exception exception) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(exception);
      } 
    }
    
    protected void inferSubTree(Class type, Object value) {
      // The base class runs first, then the config property array is searched.
      super.inferSubTree(type, value);
      inferSubTree(this.bean.getConfigProperties(), type, value);
    }
  }
}

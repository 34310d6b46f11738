/*
 * Holds one activation config property as three trimmed string properties (name, value and id)
 * under the indices 0, 1 and 2, with the name serving as the key. Each setter trims its input and
 * reports the old and new value with the property's index through _postSet, and the set flags are
 * what hashing and copying check. The nested Helper uses those indices to map Java property names,
 * compute a CRC hash over the set properties, diff against another bean, apply update events and
 * finish copies. SchemaHelper and SchemaHelper2 map the XML element names onto the same indices,
 * so all index tables must change together.
 */
package weblogic.j2ee.descriptor;

import java.io.Serializable;
import java.util.ArrayList;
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
import weblogic.utils.collections.CombinedIterator;

/**
 * Every index used here (0 name, 1 value, 2 id) must agree across the setters,
 * _initializeProperty, Helper, _getElementName and both schema helpers.
 */
public class ActivationConfigPropertyBeanImpl extends AbstractDescriptorBean implements ActivationConfigPropertyBean,Serializable {

  public String getActivationConfigPropertyName() { return _ActivationConfigPropertyName; }
  public boolean isActivationConfigPropertyNameSet() {
    // _isSet tracks explicit assignment separately from the value, so a property set to null still
    // counts as set for hashing and copying.
    return _isSet(0);
  }
  public void setActivationConfigPropertyName(String value) { 
     // A null input stays null, and other input is trimmed, so "  queue " is stored as "queue" and
     // whitespace-only input becomes an empty string; the old value is captured before assignment
     // so _postSet can report both.
     value = value == null ? null : value.trim();
     String _oldVal = _ActivationConfigPropertyName;
     _ActivationConfigPropertyName = value;
    _postSet(0, _oldVal, value);
 }


  public String getActivationConfigPropertyValue() { return _ActivationConfigPropertyValue; }
  public boolean isActivationConfigPropertyValueSet() {
    return _isSet(1);
  }
  public void setActivationConfigPropertyValue(String value) { 
     // Same trim-then-report pattern as the name setter, under index 1.
     value = value == null ? null : value.trim();
     String _oldVal = _ActivationConfigPropertyValue;
     _ActivationConfigPropertyValue = value;
    _postSet(1, _oldVal, value);
 }


  public String getId() { return _Id; }
  public boolean isIdSet() {
    return _isSet(2);
  }
  public void setId(String value) { 
     // Same pattern under index 2.
     value = value == null ? null : value.trim();
     String _oldVal = _Id;
     _Id = value;
    _postSet(2, _oldVal, value);
 }


    /**
     * The name is this bean's identity among siblings; it is null until a name has been set.
     */
    public Object _getKey() {
        return getActivationConfigPropertyName();
    }

    public void _validate() throws IllegalArgumentException {
      super._validate();
    }


    public boolean _hasKey() {
        return true;
    }

    public boolean _isPropertyAKey(Munger.ReaderEventInfo xmlEvent) {
       boolean result = false;
       String property = xmlEvent.getElementName();
       // Switching on length is a quick filter, since 31 is the length of
       // "activation-config-property-name". A matching name breaks out with the XPath result,
       // while a different 31-character name has no break and falls through to the superclass
       // check.
       switch (property.length()) {
          case 31:
            if (property.equals("activation-config-property-name")) {
              if (xmlEvent.compareXpaths(_getPropertyXpath("activation-config-property-name"))) result = true;
              break;
            }
          default :
             result = super._isPropertyAKey(xmlEvent);
       }
       return result;
    }

  protected void _unSet(int idx)
  {
    // For indices 0 to 2 the field is reset to null and only the set flag is cleared; any other
    // index returns false and is handled by the superclass.
    if (!_initializeProperty(idx))
      super._unSet(idx);
    else
      _markSet(idx, false);
    return;
  }

  protected AbstractDescriptorBeanHelper _createHelper() {
    return new Helper(this);
  }

  public boolean _isAnythingSet() { return super._isAnythingSet(); }

    // Resets the given property, or all properties when idx is -1.
    private boolean _initializeProperty(int idx) {
      // Any negative index starts at case 0, and with isSingleProperty false every case falls
      // through, nulling all three fields before returning true. A specific index clears only its
      // own field, and an unknown one such as 5 reaches default and returns false.
      boolean isSingleProperty = idx > -1;
      if (!isSingleProperty){
        idx = 0;
      }
      try {
        switch (idx) {
          case 0:
            _ActivationConfigPropertyName = null;
            if (isSingleProperty) return true;
          case 1:
            _ActivationConfigPropertyValue = null;
            if (isSingleProperty) return true;
          case 2:
            _Id = null;
            if (isSingleProperty) return true;
            break;
          default:
            break;
        }
        if (!isSingleProperty) {
          return true;
        }
        return false;
      }
      catch (RuntimeException rte) {
        throw rte;
      }
      catch (Exception e) {
        // Runtime exceptions pass through unchanged, while any checked exception is wrapped in an
        // AssertionError.
        throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }

    protected static class Helper extends AbstractDescriptorBeanHelper
    {
      /**
       * The bean whose properties this helper reads when hashing, diffing and copying.
       */
      private ActivationConfigPropertyBeanImpl bean;
      protected Helper(ActivationConfigPropertyBeanImpl bean) {
        super(bean);
        this.bean = bean;
      }

      /**
       * These Java property names are the same strings tested in applyPropertyUpdate and matched
       * against excludeProps in finishCopy.
       */
      public String getPropertyName(int propIndex) {
        switch (propIndex) {
          case 0:
            return "ActivationConfigPropertyName";
          case 1:
            return "ActivationConfigPropertyValue";
          case 2:
            return "Id";
        }
        return super.getPropertyName(propIndex);
      }

      public int getPropertyIndex(String propName) {
        if (propName.equals("ActivationConfigPropertyName"))
          return 0;
        if (propName.equals("ActivationConfigPropertyValue"))
          return 1;
        if (propName.equals("Id"))
          return 2;
        return super.getPropertyIndex(propName);
      }


      /**
       * This bean has no child beans, so the iterator is always empty.
       */
      public Iterator getChildren() {
        ArrayList result = new ArrayList();
        return new CombinedIterator(result);
      }
      protected long computeHashValue(CRC32 crc)
      {
         try
         {
           // Only set properties contribute a label and value, and String.valueOf turns a null
           // value into "null", so set-to-null hashes differently from unset. For example, with
           // only the name "queue" set and a super value of 0, the buffer is
           // "ActivationConfigPropertyNamequeue".
           StringBuffer buf = new StringBuffer();
           long superValue = super.computeHashValue(crc);
           if (superValue != 0)
              buf.append(String.valueOf(superValue));
           if (bean.isActivationConfigPropertyNameSet()) {
              buf.append("ActivationConfigPropertyName");
              buf.append(String.valueOf(bean.getActivationConfigPropertyName()));
           }
           if (bean.isActivationConfigPropertyValueSet()) {
              buf.append("ActivationConfigPropertyValue");
              buf.append(String.valueOf(bean.getActivationConfigPropertyValue()));
           }
           if (bean.isIdSet()) {
              buf.append("Id");
              buf.append(String.valueOf(bean.getId()));
           }
           // The same CRC32 object is passed to super first, so the returned checksum covers
           // everything fed into it, including this buffer encoded in the platform default
           // charset.
           crc.update(buf.toString().getBytes());
           return crc.getValue();
         }
         catch(Exception e)
         {
           throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      protected void computeDiff(AbstractDescriptorBean proposed)
      {
        try
        {
          // The superclass compares its own state first, and then each property is compared with
          // its counterpart; the flag is true only for the value property.
          super.computeDiff(proposed);
          ActivationConfigPropertyBeanImpl proposedBean = (ActivationConfigPropertyBeanImpl) proposed;
          computeDiff("ActivationConfigPropertyName", bean.getActivationConfigPropertyName(), proposedBean.getActivationConfigPropertyName(), false);
          computeDiff("ActivationConfigPropertyValue", bean.getActivationConfigPropertyValue(), proposedBean.getActivationConfigPropertyValue(), true);
          computeDiff("Id", bean.getId(), proposedBean.getId(), false);
          
        }
        catch (Exception e) {
          throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
        }
      }
      protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update)
      {
        try {
          ActivationConfigPropertyBeanImpl source = (ActivationConfigPropertyBeanImpl) event.getSourceBean();
          ActivationConfigPropertyBeanImpl proposed = (ActivationConfigPropertyBeanImpl) event.getProposedBean();
          String propName = update.getPropertyName();


          // Derived updates are ignored, so only direct changes are copied onto the source bean.
          if (update.isDerivedUpdate()) {
            return;
          }
          
          if (propName.equals("ActivationConfigPropertyName")) {
            // The setter runs first, which trims the value and reports the change, and
            // _conditionalUnset then receives the update's unset flag with the same index, so the
            // unset state is decided after the value is written.
            source.setActivationConfigPropertyName(proposed.getActivationConfigPropertyName());
            source._conditionalUnset(update.isUnsetUpdate(), 0);
          }
          else if (propName.equals("ActivationConfigPropertyValue")) {
            source.setActivationConfigPropertyValue(proposed.getActivationConfigPropertyValue());
            source._conditionalUnset(update.isUnsetUpdate(), 1);
          }
          else if (propName.equals("Id")) {
            source.setId(proposed.getId());
            source._conditionalUnset(update.isUnsetUpdate(), 2);
          }
          else {
             super.applyPropertyUpdate(event, update);
          }
          
        }
        catch (RuntimeException rte) {
          throw rte;
        }
        catch (Exception e) {
          throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
        }
      }
      protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps)
      {
        try {
          ActivationConfigPropertyBeanImpl copy = (ActivationConfigPropertyBeanImpl) initialCopy;
            super.finishCopy(copy, includeObsolete, excludeProps);
          // super.finishCopy runs on the copy first. A property is then copied only if it is set
          // and its name is not in excludeProps, and a null list excludes nothing, so unset
          // properties stay unset on the copy.
          if ((excludeProps == null || !(excludeProps.contains("ActivationConfigPropertyName")))
            && bean.isActivationConfigPropertyNameSet())
              copy.setActivationConfigPropertyName(bean.getActivationConfigPropertyName());
          if ((excludeProps == null || !(excludeProps.contains("ActivationConfigPropertyValue")))
            && bean.isActivationConfigPropertyValueSet())
              copy.setActivationConfigPropertyValue(bean.getActivationConfigPropertyValue());
          if ((excludeProps == null || !(excludeProps.contains("Id")))
            && bean.isIdSet())
              copy.setId(bean.getId());
          
          return copy;
        }
        catch (RuntimeException rte) {
          throw rte;
        }
        catch (Exception e) {
          throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
        }
      }

      protected void inferSubTree(Class clazz, Object annotation)
      {
          // There are no bean-typed children to infer, so only the superclass walk runs.
          super.inferSubTree(clazz, annotation);
      }

    }

  public  Munger.SchemaHelper _getSchemaHelper() {
    // A new SchemaHelper is built on every call, whereas the second-style helper is one shared
    // static instance.
    return new SchemaHelper();
  }

  /**
   * These element names must match SchemaHelper2.getElementName for the same indices.
   */
  public String _getElementName(int propIndex) {
    switch (propIndex) {
      case 0:
        return "activation-config-property-name";
      case 1:
        return "activation-config-property-value";
      case 2:
        return "id";
      default : 
        return super._getElementName(propIndex);
    }
  }

  public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
    public int getPropertyIndex(String name) {
      // Each length case breaks when the text differs, so unknown names reach the superclass; for
      // example, "id" returns 2, but "ID" also has length 2 and falls to super.
      switch (name.length()) {
        case 31:
          if (name.equals("activation-config-property-name")) {
            return 0;
          }

          break;
        case 32:
          if (name.equals("activation-config-property-value")) {
            return 1;
          }

          break;
        case 2:
          if (name.equals("id")) {
            return 2;
          }

          break;
      }
      return super.getPropertyIndex(name);
    }

    /**
     * All three properties are single-valued strings.
     */
    public boolean isArray(int propIndex) {
      switch (propIndex) {
        case 0:
          return false;
        case 1:
          return false;
        case 2:
          return false;
        default : 
          return super.isArray(propIndex);
      }
    }

    /**
     * No property here holds a nested bean, so every index defers to the superclass.
     */
    public boolean isBean(int propIndex) {
      switch (propIndex) {
        default : 
          return super.isBean(propIndex);
      }
    }

    public Munger.SchemaHelper getSchemaHelper(int propIndex) {
      switch (propIndex) {
        default : 
          return super.getSchemaHelper(propIndex);
      }
    }
  }
  /**
   * Shared by every instance and returned by _getSchemaHelper2, so it must not hold per-bean
   * state.
   */
  private static SchemaHelper2 _schemaHelper = new SchemaHelper2();

  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
    return _schemaHelper;
  }

  public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
    public int getPropertyIndex(String name) {
      // Same length-then-equals lookup as SchemaHelper.getPropertyIndex; both must stay in step.
      switch (name.length()) {
        case 31:
          if (name.equals("activation-config-property-name")) {
            return 0;
          }

          break;
        case 32:
          if (name.equals("activation-config-property-value")) {
            return 1;
          }

          break;
        case 2:
          if (name.equals("id")) {
            return 2;
          }

          break;
      }
      return super.getPropertyIndex(name);
    }

    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
      switch (propIndex) {
        default : 
          return super.getSchemaHelper(propIndex);
      }
    }

    public String getElementName(int propIndex) {
      switch (propIndex) {
        case 0:
          return "activation-config-property-name";
        case 1:
          return "activation-config-property-value";
        case 2:
          return "id";
        default : 
          return super.getElementName(propIndex);
      }
    }

    /**
     * Only the name, index 0, is a key, which is consistent with _getKey and getKeyElementNames.
     */
    public boolean isKey(int propIndex) {
      switch (propIndex) {
        case 0:
          return true;
        default :
          return super.isKey(propIndex);
      }
    }

    public boolean hasKey() {
        return true;
    }

    /**
     * Returns a one-element array holding the name element.
     */
    public String[] getKeyElementNames() {
      List keyNames = new ArrayList();
      keyNames.add("activation-config-property-name");
      return (String[]) keyNames.toArray(new String[0]);
    }
  }

  /**
   * All three fields start null, and each constructor clears them again through
   * _initializeProperty(-1).
   */
  private String _ActivationConfigPropertyName;
  private String _ActivationConfigPropertyValue;
  private String _Id;

  public ActivationConfigPropertyBeanImpl() {
    _initializeProperty(-1);
  }

  public ActivationConfigPropertyBeanImpl(DescriptorBean parent, int initialTransientProperties) {
    // The parent and transient-property count go to the superclass before the fields are reset.
    super(parent, initialTransientProperties);
    _initializeProperty(-1);
  }
}

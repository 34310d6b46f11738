/*
 * A descriptor bean holding one String property, MbeanName, at index 0, which also serves as the
 * bean's key. The setter trims the value and reports the change through _postSet, and
 * _initializeProperty resets the value to null both at construction and on unset. The nested
 * Helper uses the same index and name for hashing, diffing, applying proposed updates and copying.
 * The two schema helpers map the XML element "mbean-name" to index 0 and mark it as a
 * configurable, non-array key.
 */
package weblogic.j2ee.descriptor.wl;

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

public class WebserviceSecurityBeanImpl
   extends AbstractDescriptorBean
   implements WebserviceSecurityBean, Serializable
{
   /**
    * Trimmed name; null until set and again after a reset; returned by _getKey as the bean's
    * identity.
    */
   private String _MbeanName;

   public WebserviceSecurityBeanImpl() {
      // Passing -1 resets every property, so a new bean starts with a null name.
      _initializeProperty(-1);
   }
   public WebserviceSecurityBeanImpl(DescriptorBean parent, int parentIndex) {
      super(parent, parentIndex);
      _initializeProperty(-1);
   }
   public String getMbeanName() {
      return _MbeanName;
   }
   public boolean isMbeanNameSet() {
      return this._isSet(0);
   }
   public void setMbeanName(String name) {
      // Trimming happens before storage, so " svc " is kept, keyed and hashed as "svc"; null
      // passes through unchanged.
      name = (name == null) ? null : name.trim();
      String _oldVal = _MbeanName;
      _MbeanName = name;
      // Index 0 must agree with isMbeanNameSet, _unSet, the Helper's unset call and both schema
      // helpers.
      _postSet(0, _oldVal, name);
   }
   public Object _getKey() {
      return getMbeanName();
   }
   public void _validate() throws IllegalArgumentException{
      super._validate();
   }
   @Override
   public boolean _hasKey() {return true;}
   public boolean _isPropertyAKey(Munger.ReaderEventInfo event) {
      String elementName = event.getElementName();
      // The length switch is a cheap filter before equals: "mbean-name" has 10 characters, and any
      // other name skips straight to the superclass.
      switch (elementName.length()) {
         case 10:
            // A length-10 name that is not "mbean-name" falls through the empty default to the
            // superclass check.
            if (elementName.equals("mbean-name")) { 
               return event.compareXpaths(this._getPropertyXpath("mbean-name")); 
            } 
         default:
      }
      return super._isPropertyAKey(event);
   }
   protected void _unSet(int prop) {
      // A known index is reset to null here and its set flag cleared; an unknown index, for which
      // _initializeProperty returns false, goes to the superclass.
      if (!_initializeProperty(prop)) {
         super._unSet(prop);
      } else {
         _markSet(prop, false);
      }
   }
   protected AbstractDescriptorBeanHelper _createHelper() {
      return new Helper(this);
   }
   public boolean _isAnythingSet() {
      return super._isAnythingSet();
   }
    // A negative index resets every property; otherwise only the given one.
    private boolean _initializeProperty(int idx) {
      // Trace: -1 sets initAll, nulls _MbeanName in case 0 and returns true after the switch; 0
      // nulls it and returns true inside the case; 5 matches no case and returns false.
      boolean initAll = (idx <= -1);
      idx = (initAll)?0:idx;
      try {
         switch (idx) {
            case 0:
               _MbeanName = null;
               if (!initAll) { return true; }
      }
         if (initAll)
            return true;
         else
            return false;
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         // The body throws no checked exception, so any non-runtime exception is rethrown as an
         // AssertionError.
         throw (Error) new AssertionError("Impossible Exception").initCause(e);
      }
   }
   protected static class Helper extends AbstractDescriptorBeanHelper {
      private WebserviceSecurityBeanImpl bean;
      protected Helper(WebserviceSecurityBeanImpl bean) {
         super(bean);
         this.bean = bean;
      }
      public String getPropertyName(int prop) {
         switch (prop) {
            case 0:  return "MbeanName";
         }
         return super.getPropertyName(prop);
      }
      public int getPropertyIndex(String name) {
         if (name.equals("MbeanName")) { return 0; }
         return super.getPropertyIndex(name);
      }
      public Iterator getChildren() {
         // The bean has no child beans, so the iterator is always empty.
         List result = new ArrayList();
         return new CombinedIterator(result);
      }
      /**
       * Builds text from the superclass value, appended only when nonzero, then "MbeanName" plus
       * the value only when set. With super 0 and name "a", the CRC input is "MbeanNamea"; an
       * unset name adds nothing.
       */
      protected long computeHashValue(CRC32 crc) {
         try {
            StringBuffer buf = new StringBuffer();
            long superValue = super.computeHashValue(crc);
            if (superValue != 0) { buf.append(String.valueOf(superValue));
            }
            if (bean.isMbeanNameSet()) { buf.append("MbeanName");
            buf.append(String.valueOf(bean.getMbeanName())); }
            crc.update(buf.toString().getBytes());
            return crc.getValue();
         } catch (Exception e) {
             throw (Error) new AssertionError("Impossible Exception").initCause(e);
         }
      }
      protected void computeDiff(AbstractDescriptorBean proposed) {
         try {
            super.computeDiff(proposed);
            // A bean of another class fails this cast, and the catch below turns the
            // ClassCastException into an AssertionError.
            WebserviceSecurityBeanImpl proposedBean = (WebserviceSecurityBeanImpl) proposed;
            this.computeDiff("MbeanName", this.bean.getMbeanName(), proposedBean.getMbeanName(), false);
         } catch (Exception e) {
            throw (Error) new AssertionError("Impossible Exception").initCause(e);
         }
      }
      protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate propertyUpdate) {
         try {
             WebserviceSecurityBeanImpl source = null;
             WebserviceSecurityBeanImpl proposed = null;
             source = (WebserviceSecurityBeanImpl) event.getSourceBean();
             proposed = (WebserviceSecurityBeanImpl) event.getProposedBean();
             String prop = propertyUpdate.getPropertyName();
             // Derived updates are ignored, so only directly configured values are copied back.
            if (propertyUpdate.isDerivedUpdate()) {
               // don't call back derived values
               return;
            } 
            if (prop.equals("MbeanName")) {
               // The proposed value is set first; for an unset update the following call then
               // clears index 0 again.
               source.setMbeanName( proposed.getMbeanName());
               source._conditionalUnset(propertyUpdate.isUnsetUpdate(), 0);
            } else {
                  super.applyPropertyUpdate(event, propertyUpdate);
            }
         } catch (RuntimeException e) {
           throw e;
         }
         catch (Exception e) {
             throw (Error) new AssertionError("Impossible Exception").initCause(e);
         }
      }
      protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
         try {
            WebserviceSecurityBeanImpl copy = (WebserviceSecurityBeanImpl) initialCopy;
            super.finishCopy(copy, includeObsolete, excludeProps);
            // Only a set, non-excluded name is copied, so an excluded or unset name keeps the
            // copy's initial null.
            if ((excludeProps == null || !excludeProps.contains("MbeanName")) && this.bean.isMbeanNameSet())
              { copy.setMbeanName( this.bean.getMbeanName());
            }
            return copy;
         } catch (RuntimeException e) {
           throw e;
         }
         catch (Exception e) {
             throw (Error) new AssertionError("Impossible Exception").initCause(e);
         }
      }
      protected void inferSubTree(Class clazz, Object annotation) {
          super.inferSubTree(clazz, annotation);
      }
   }  
   public Munger.SchemaHelper _getSchemaHelper() {
        return new SchemaHelper();
   }
   public String _getElementName(int propIndex) {
      switch (propIndex) {
         case 0:  return "mbean-name";
         default: return super._getElementName(propIndex);
      }
   }
   /**
    * Used while parsing: it resolves element names to property indexes, and reports index 0 as a
    * scalar rather than an array or child bean.
    */
   public static class SchemaHelper
      extends AbstractSchemaHelper
      implements Munger.SchemaHelper
   {
      public int getPropertyIndex(String elementName) {
         switch (elementName.length()) {
            case 10:
               // A length-10 name other than "mbean-name" falls through to the superclass lookup.
               if (elementName.equals("mbean-name")) { return 0; } 
            default: return super.getPropertyIndex(elementName);
         }
      }
      public boolean isArray(int propIndex) {
         switch (propIndex) {
            case 0:  return false;
            default: return super.isArray(propIndex);
         }
      }
      public boolean isBean(int propIndex) {
         switch (propIndex) {
            default: return super.isBean(propIndex);
         }
      }
      public Munger.SchemaHelper getSchemaHelper(int propIndex) {
         switch (propIndex) {
            default: return super.getSchemaHelper(propIndex);
         }
      }
   }
   /**
    * A single static instance is shared by every bean, unlike _getSchemaHelper, which creates a
    * new helper on each call.
    */
   private static weblogic.descriptor.internal.SchemaHelper _schemaHelper = new SchemaHelper2();
   public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
      return _schemaHelper;
   }
   public static class SchemaHelper2
      extends AbstractSchemaHelper2
      implements weblogic.descriptor.internal.SchemaHelper
   {
      public int getPropertyIndex(String elementName) {
         switch (elementName.length()) {
            case 10:
               // Same length-then-equals lookup as in SchemaHelper, so both helpers resolve
               // "mbean-name" to index 0.
               if (elementName.equals("mbean-name")) { return 0; } 
            default: return super.getPropertyIndex(elementName);
         }
      }
      public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
         switch (propIndex) {
            default: return super.getSchemaHelper(propIndex);
         }
      }
      public String getElementName(int propIndex) {
         switch (propIndex) {
            case 0:  return "mbean-name";
            default: return super.getElementName(propIndex);
         }
      }
      public boolean isConfigurable(int propIndex) {
         switch (propIndex) {
            // The name is reported as configurable, and here it is also the only key property.
            case 0:  return true;
            default: return super.isConfigurable(propIndex);
         }
      }
      public boolean isKey(int propIndex) {
         switch (propIndex) {
            // The key flag for index 0 agrees with _hasKey and with _isPropertyAKey's handling of
            // "mbean-name".
            case 0:  return true;
            default: return super.isKey(propIndex);
         }
      }
      @Override
      public boolean hasKey() { return true; }
      @Override
      public String[] getKeyElementNames() {
         // The key consists of just the one element, "mbean-name", returned as a one-entry array.
         List result = new ArrayList();
         result.add("mbean-name");
         return (String[]) result.toArray(new String[0]);
      }
   }
}

/*
 * Holds one CMR field entry of a descriptor: a name, an optional type limited to two collection
 * interface names, a list of descriptions and an id, each tracked by a property index (0
 * Descriptions, 1 CmrFieldName, 2 CmrFieldType, 3 Id) with a set flag. Setters trim their input
 * and report the old and new value through _postSet. The nested SchemaHelper classes map those
 * indices to XML element names. Helper maps them to Java property names and uses them to hash,
 * diff, apply updates and copy. Every switch below must use the same index numbering, or lookups,
 * hashing and updates will touch the wrong property.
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
import weblogic.descriptor.beangen.LegalChecks;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.utils.ArrayUtils;
import weblogic.utils.collections.CombinedIterator;

public class CmrFieldBeanImpl extends AbstractDescriptorBean implements CmrFieldBean, Serializable {
   private String _CmrFieldName;
   private String _CmrFieldType;
   private String[] _Descriptions;
   private String _Id;
   private static SchemaHelper2 _schemaHelper;
   /**
    * Cached Class object for java.lang.String, loaded on first use by addDescription or
    * removeDescription and reused afterwards.
    */
   static Class stringClass;

   public CmrFieldBeanImpl() {
      // Passing -1 resets every property to its default, so a new bean starts with an empty
      // description array and null scalars.
      this._initializeProperty(-1);
   }

   public CmrFieldBeanImpl(DescriptorBean parent, int initialTransients) {
      super(parent, initialTransients);
      this._initializeProperty(-1);
   }

   public String[] getDescriptions() {
      // Returns the stored array itself, so a caller that changes its elements changes this bean's
      // state without any _postSet.
      return this._Descriptions;
   }

   public boolean isDescriptionsSet() {
      return this._isSet(0);
   }

   public void addDescription(String value) {
      this._getHelper()._ensureNonNull(value);
      String[] _new;
      if (this._isSet(0)) {
         // When property 0 is already set, the value is appended to the current array through the
         // helper; otherwise a one-element array replaces the default empty one.
         _new = (String[])this._getHelper()._extendArray(this.getDescriptions(), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, value);
      } else {
         _new = new String[]{value};
      }

      // Checked exceptions from the setter are wrapped in UndeclaredThrowableException, while
      // runtime exceptions pass through unchanged.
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

   public void removeDescription(String value) {
      String[] old = this.getDescriptions();
      String[] _remove = (String[])this._getHelper()._removeElement(old, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, value);
      // The setter runs only if something was removed. For example, removing "c" from ["a","b"]
      // leaves the length at 2, so the property is neither re-set nor reported.
      if (_remove.length != old.length) {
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

   public void setDescriptions(String[] value) {
      // A null argument becomes an empty array, so getDescriptions never returns null after a set.
      if (value == null) {
         value = new String[0];
      }

      // Each element is trimmed by the helper before storing. The old array is kept so _postSet
      // can report both old and new values.
      value = (String[])this._getHelper()._trimElements(value);
      String[] old = this._Descriptions;
      this._Descriptions = value;
      this._postSet(0, old, value);
   }

   public String getCmrFieldName() {
      return this._CmrFieldName;
   }

   public boolean isCmrFieldNameSet() {
      return this._isSet(1);
   }

   public void setCmrFieldName(String value) {
      // Leading and trailing whitespace is removed before storing, and null is stored as null.
      value = value == null ? null : value.trim();
      String old = this._CmrFieldName;
      this._CmrFieldName = value;
      this._postSet(1, old, value);
   }

   public String getCmrFieldType() {
      // Returns null whenever property 2 is unset, even if the field still holds an earlier value.
      return !this._isSet(2) ? null : this._CmrFieldType;
   }

   public boolean isCmrFieldTypeSet() {
      return this._isSet(2);
   }

   public void setCmrFieldType(String value) {
      // A null value unsets the property instead of storing null, which sends it through _unSet
      // below.
      if (value == null) {
         this._unSet(2);
      } else {
         // The trimmed value is checked by LegalChecks.checkInEnum against the two allowed
         // collection type names before it replaces the field.
         String checkedValue = LegalChecks.checkInEnum("CmrFieldType", value == null ? null : value.trim(), new String[]{"java.util.Collection", "java.util.Set"});
         String old = this._CmrFieldType;
         this._CmrFieldType = checkedValue;
         this._postSet(2, old, checkedValue);
      }

   }

   public String getId() {
      return this._Id;
   }

   public boolean isIdSet() {
      return this._isSet(3);
   }

   public void setId(String value) {
      value = value == null ? null : value.trim();
      String old = this._Id;
      this._Id = value;
      this._postSet(3, old, value);
   }

   public Object _getKey() {
      return super._getKey();
   }

   public void _validate() throws IllegalArgumentException {
      super._validate();
   }

   protected void _unSet(int propIndex) {
      // For a known index, _initializeProperty returns true after restoring that field's default,
      // and only the set flag is cleared. An unknown index falls back to the superclass.
      if (!this._initializeProperty(propIndex)) {
         super._unSet(propIndex);
      } else {
         this._markSet(propIndex, false);
      }
   }

   protected AbstractDescriptorBeanHelper _createHelper() {
      return new Helper(this);
   }

   public boolean _isAnythingSet() {
      return super._isAnythingSet();
   }

   // With -1 all properties are reset; otherwise only the given one, returning false if it is
   // unknown.
   private boolean _initializeProperty(int propIndex) {
      // A negative index means a full reset. It starts at case 1, the first label, and falls
      // through cases 2, 0 and 3 without returning.
      boolean isSingleProperty = propIndex > -1;
      if (!isSingleProperty) {
         propIndex = 1;
      }

      try {
         switch (propIndex) {
            case 1:
               this._CmrFieldName = null;
               if (isSingleProperty) {
                  return true;
               }
            case 2:
               this._CmrFieldType = null;
               if (isSingleProperty) {
                  return true;
               }
            case 0:
               this._Descriptions = new String[0];
               if (isSingleProperty) {
                  return true;
               }
            case 3:
               this._Id = null;
               if (isSingleProperty) {
                  return true;
               }
               break;
            default:
               break;
         }

         // A full reset reaches here after clearing all four fields and reports success. An
         // isSingleProperty call gets here only for an index with no case, so it returns false.
         if (!isSingleProperty) {
            return true;
         }
         return false;
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         // Any checked exception is rethrown as an AssertionError, with the original kept as its
         // cause.
         throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
   }

   public Munger.SchemaHelper _getSchemaHelper() {
      // A new SchemaHelper is created on each call, while _getSchemaHelper2 returns the single
      // shared instance built in the static block.
      return new SchemaHelper();
   }

   public String _getElementName(int propIndex) {
      // Maps a property index to its XML element name. These must agree with
      // SchemaHelper2.getElementName and with the indices used by the setters.
      switch (propIndex) {
         case 0:
            return "description";
         case 1:
            return "cmr-field-name";
         case 2:
            return "cmr-field-type";
         case 3:
            return "id";
         default:
            return super._getElementName(propIndex);
      }
   }

   public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
      return _schemaHelper;
   }

   static Class loadClass(String clzzName) {
      try {
         return Class.forName(clzzName);
      } catch (ClassNotFoundException e) {
         // A missing class is turned into a NoClassDefFoundError, with the ClassNotFoundException
         // kept as its cause.
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
      }
   }

   static {
      // One SchemaHelper2 instance is created at class load and shared by every bean of this
      // class.
      _schemaHelper = new CmrFieldBeanImpl.SchemaHelper2();
   }

   public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
      public int getPropertyIndex(String prop) {
         // The switch on the string's length avoids most string comparisons. "id" has length 2 and
         // "description" has 11, while both "cmr-field-name" and "cmr-field-type" have length 14,
         // so that case tests both names.
         switch (prop.length()) {
            case 2:
               if (prop.equals("id")) {
                  return 3;
               }
               break;
            case 11:
               if (prop.equals("description")) {
                  return 0;
               }
               break;
            case 14:
               if (prop.equals("cmr-field-name")) {
                  return 1;
               }

               if (prop.equals("cmr-field-type")) {
                  return 2;
               }
         }

         // Names that don't match, including a length-14 string that is neither CMR name, fall
         // through to the superclass lookup.
         return super.getPropertyIndex(prop);
      }

      public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
         switch (propIndex) {
            default:
               return super.getSchemaHelper(propIndex);
         }
      }

      public String getElementName(int propIndex) {
         switch (propIndex) {
            case 0:
               return "description";
            case 1:
               return "cmr-field-name";
            case 2:
               return "cmr-field-type";
            case 3:
               return "id";
            default:
               return super.getElementName(propIndex);
         }
      }

      public boolean isArray(int propIndex) {
         // Only descriptions (index 0) repeat in the schema; every other index defers to the
         // superclass.
         switch (propIndex) {
            case 0:
               return true;
            default:
               return super.isArray(propIndex);
         }
      }
   }

   public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
      public int getPropertyIndex(String prop) {
         // Same length-first lookup as SchemaHelper2.getPropertyIndex, so both helpers map XML
         // element names to the same indices.
         switch (prop.length()) {
            case 2:
               if (prop.equals("id")) {
                  return 3;
               }
               break;
            case 11:
               if (prop.equals("description")) {
                  return 0;
               }
               break;
            case 14:
               if (prop.equals("cmr-field-name")) {
                  return 1;
               }

               if (prop.equals("cmr-field-type")) {
                  return 2;
               }
         }

         return super.getPropertyIndex(prop);
      }

      public boolean isArray(int propIndex) {
         // Here the three scalar properties are explicitly marked as not arrays, and only indices
         // outside 0 to 3 reach the superclass.
         switch (propIndex) {
            case 0:
               return true;
            case 1:
               return false;
            case 2:
               return false;
            case 3:
               return false;
            default:
               return super.isArray(propIndex);
         }
      }

      public boolean isBean(int propIndex) {
         switch (propIndex) {
            default:
               return super.isBean(propIndex);
         }
      }

      public Munger.SchemaHelper getSchemaHelper(int propIndex) {
         switch (propIndex) {
            default:
               return super.getSchemaHelper(propIndex);
         }
      }
   }

   protected static class Helper extends AbstractDescriptorBeanHelper {
      private CmrFieldBeanImpl bean;

      protected Helper(CmrFieldBeanImpl bean) {
         super(bean);
         this.bean = bean;
      }

      public String getPropertyName(int propIndex) {
         switch (propIndex) {
            case 0:
               return "Descriptions";
            case 1:
               return "CmrFieldName";
            case 2:
               return "CmrFieldType";
            case 3:
               return "Id";
            default:
               return super.getPropertyName(propIndex);
         }
      }

      /**
       * Unlike the schema helpers, this maps capitalized Java property names, not XML element
       * names, to the same indices.
       */
      public int getPropertyIndex(String prop) {
         if (prop.equals("CmrFieldName")) {
            return 1;
         } else if (prop.equals("CmrFieldType")) {
            return 2;
         } else if (prop.equals("Descriptions")) {
            return 0;
         } else {
            return prop.equals("Id") ? 3 : super.getPropertyIndex(prop);
         }
      }

      public Iterator getChildren() {
         // No property holds child beans, so the combined iterator wraps an empty list and yields
         // nothing.
         List iterators = new ArrayList();
         return new CombinedIterator(iterators);
      }

      protected long computeHashValue(CRC32 crc) {
         try {
            StringBuffer buf = new StringBuffer();
            long baseValue = super.computeHashValue(crc);
            // A nonzero superclass hash is placed first, so inherited state also affects the
            // result.
            if (baseValue != 0L) {
               buf.append(String.valueOf(baseValue));
            }

            // Only set properties contribute, each prefixed by its name in a fixed order. For
            // example, a bean with just CmrFieldName "orders" hashes the text
            // "CmrFieldNameorders".
            if (this.bean.isCmrFieldNameSet()) {
               buf.append("CmrFieldName");
               buf.append(String.valueOf(this.bean.getCmrFieldName()));
            }

            if (this.bean.isCmrFieldTypeSet()) {
               buf.append("CmrFieldType");
               buf.append(String.valueOf(this.bean.getCmrFieldType()));
            }

            if (this.bean.isDescriptionsSet()) {
               buf.append("Descriptions");
               // A sorted copy is hashed, so ["b","a"] and ["a","b"] both contribute
               // "Descriptions[a, b]" and description order doesn't change the hash.
               buf.append(Arrays.toString(ArrayUtils.copyAndSort(this.bean.getDescriptions())));
            }

            if (this.bean.isIdSet()) {
               buf.append("Id");
               buf.append(String.valueOf(this.bean.getId()));
            }

            // The bytes come from the platform default charset, and the CRC32 value after this
            // update is the result.
            crc.update(buf.toString().getBytes());
            return crc.getValue();
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      protected void computeDiff(AbstractDescriptorBean proposed) {
         try {
            super.computeDiff(proposed);
            // The other bean is cast to this class, and each of the four properties is compared by
            // name against this bean's current value.
            CmrFieldBeanImpl proposedBean = (CmrFieldBeanImpl)proposed;
            this.computeDiff("CmrFieldName", this.bean.getCmrFieldName(), proposedBean.getCmrFieldName(), false);
            this.computeDiff("CmrFieldType", this.bean.getCmrFieldType(), proposedBean.getCmrFieldType(), false);
            this.computeDiff("Descriptions", this.bean.getDescriptions(), proposedBean.getDescriptions(), false);
            this.computeDiff("Id", this.bean.getId(), proposedBean.getId(), false);
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
         try {
            CmrFieldBeanImpl source = (CmrFieldBeanImpl)event.getSourceBean();
            CmrFieldBeanImpl proposed = (CmrFieldBeanImpl)event.getProposedBean();
            String propName = update.getPropertyName();
            int updateType = update.getUpdateType();
            // Derived updates are skipped and change nothing on the source bean.
            if (update.isDerivedUpdate()) {
               return;
            }

            if (propName.equals("CmrFieldName")) {
               // Scalar properties take the proposed value, and then, if the update is an unset,
               // the set flag is cleared so the property returns to unset rather than just holding
               // a null.
               source.setCmrFieldName(proposed.getCmrFieldName());
               source._conditionalUnset(update.isUnsetUpdate(), 1);
            } else if (propName.equals("CmrFieldType")) {
               source.setCmrFieldType(proposed.getCmrFieldType());
               source._conditionalUnset(update.isUnsetUpdate(), 2);
            } else if (propName.equals("Descriptions")) {
               // Descriptions are updated one element at a time: type 2 adds the element and type
               // 3 removes it. Any other type raises an AssertionError.
               if (updateType == 2) {
                  update.resetAddedObject(update.getAddedObject());
                  source.addDescription((String)update.getAddedObject());
               } else {
                  if (updateType != 3) {
                     throw new AssertionError("Invalid type: " + updateType);
                  }

                  source.removeDescription((String)update.getRemovedObject());
               }

               // Once the list is empty, an unset update clears the set flag for index 0.
               if (source.getDescriptions() == null || source.getDescriptions().length == 0) {
                  source._conditionalUnset(update.isUnsetUpdate(), 0);
               }
            } else if (propName.equals("Id")) {
               source.setId(proposed.getId());
               source._conditionalUnset(update.isUnsetUpdate(), 3);
            } else {
               super.applyPropertyUpdate(event, update);
            }

         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
         try {
            CmrFieldBeanImpl copy = (CmrFieldBeanImpl)initialCopy;
            super.finishCopy(copy, includeObsolete, excludeProps);
            // Only properties that are set on this bean and not listed in excludeProps are copied,
            // so unset properties keep the copy's defaults.
            if ((excludeProps == null || !excludeProps.contains("CmrFieldName")) && this.bean.isCmrFieldNameSet()) {
               copy.setCmrFieldName(this.bean.getCmrFieldName());
            }

            if ((excludeProps == null || !excludeProps.contains("CmrFieldType")) && this.bean.isCmrFieldTypeSet()) {
               copy.setCmrFieldType(this.bean.getCmrFieldType());
            }

            if ((excludeProps == null || !excludeProps.contains("Descriptions")) && this.bean.isDescriptionsSet()) {
               String[] o = this.bean.getDescriptions();
               // The array is cloned so the copy and this bean don't share one descriptions array.
               copy.setDescriptions(o == null ? null : o.clone());
            }

            if ((excludeProps == null || !excludeProps.contains("Id")) && this.bean.isIdSet()) {
               copy.setId(this.bean.getId());
            }

            return copy;
         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      protected void inferSubTree(Class clazz, Object annotation) {
         // Only the superclass walk runs, since this bean has no child beans to infer.
         super.inferSubTree(clazz, annotation);
      }
   }
}

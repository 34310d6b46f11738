/*
 * Holds one user-data constraint: a list of description strings, an optional id, and a transport
 * guarantee limited to NONE, INTEGRAL or CONFIDENTIAL. Every property has a fixed index (0
 * descriptions, 1 transport guarantee, 2 id) that the setters, the _isSet and _postSet calls, the
 * default initializer, the element-name lookups, both schema helpers and the nested Helper must
 * all agree on. Setters trim their input and pass old and new values to _postSet. Helper reads the
 * set flags to hash, diff, apply update events to and copy the bean. A single SchemaHelper2 is
 * built when the class loads and shared by all instances.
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

public class UserDataConstraintBeanImpl extends AbstractDescriptorBean implements UserDataConstraintBean, Serializable {
   /**
    * Never null once constructed, because the initializer stores an empty array and
    * setDescriptions turns null into an empty array.
    */
   private String[] _Descriptions;
   private String _Id;
   private String _TransportGuarantee;
   /**
    * One shared instance created in the static block and returned by _getSchemaHelper2.
    */
   private static SchemaHelper2 _schemaHelper;

   public UserDataConstraintBeanImpl() {
      // Passing -1 makes the initializer fill every property with its default: an empty
      // description array, a null id and "NONE".
      this._initializeProperty(-1);
   }

   public UserDataConstraintBeanImpl(DescriptorBean parent, int initialTransientProps) {
      super(parent, initialTransientProps);
      this._initializeProperty(-1);
   }

   public String[] getDescriptions() {
      return this._Descriptions;
   }

   public boolean isDescriptionsSet() {
      return this._isSet(0);
   }

   public void addDescription(String description) {
      // The null check runs before the array is touched, so if it throws, the stored descriptions
      // are unchanged.
      this._getHelper()._ensureNonNull(description);
      String[] _new;
      // When the property is unset, the current value is only the empty default, so a fresh
      // one-element array is built instead of extending it.
      if (this._isSet(0)) {
         _new = (String[])this._getHelper()._extendArray(this.getDescriptions(), String.class, description);
      } else {
         _new = new String[]{description};
      }

      // setDescriptions declares no checked exceptions, so runtime exceptions are rethrown as they
      // are and anything else is wrapped in UndeclaredThrowableException.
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
      String[] _remaining = (String[])this._getHelper()._removeElement(_old, String.class, description);
      // setDescriptions runs only if the length shrank, so removing a value that is not present
      // fires no _postSet and marks nothing as set.
      if (_remaining.length != _old.length) {
         try {
            this.setDescriptions(_remaining);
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
      // Null becomes an empty array before trimming, so the getter never returns null after a set.
      descriptions = descriptions == null ? new String[0] : descriptions;
      descriptions = this._getHelper()._trimElements(descriptions);
      String[] _oldVal = this._Descriptions;
      this._Descriptions = descriptions;
      this._postSet(0, _oldVal, descriptions);
   }

   public String getTransportGuarantee() {
      return this._TransportGuarantee;
   }

   public boolean isTransportGuaranteeSet() {
      return this._isSet(1);
   }

   public void setTransportGuarantee(String transportGuarantee) {
      // The value is trimmed before the enum check, so " INTEGRAL " is stored as "INTEGRAL". Null
      // is passed to checkInEnum unchanged.
      transportGuarantee = transportGuarantee == null ? null : transportGuarantee.trim();
      String[] _set = new String[]{"NONE", "INTEGRAL", "CONFIDENTIAL"};
      transportGuarantee = LegalChecks.checkInEnum("TransportGuarantee", transportGuarantee, _set);
      String _oldVal = this._TransportGuarantee;
      this._TransportGuarantee = transportGuarantee;
      this._postSet(1, _oldVal, transportGuarantee);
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

   protected void _unSet(int propIndex) {
      // For indices 0 to 2, the initializer restores the default and returns true, and then only
      // the set flag is cleared. Any other index is left to the superclass.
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

   // A negative index resets every property to its default; otherwise only the given one.
   private boolean _initializeProperty(int propIndex) {
      // Worked cases: with -1, isSingleProperty is false, so the switch starts at case 0 and falls
      // through cases 2, 1 and default, resetting everything and returning true. With 2, only the
      // id is nulled and true is returned. With 5, only default is reached, and it returns false.
      boolean isSingleProperty = propIndex > -1;
      if (!isSingleProperty) {
         propIndex = 0;
      }

      try {
         switch (propIndex) {
            case 0:
               this._Descriptions = new String[0];
               if (isSingleProperty) {
                  return true;
               }
            // The cases fall through each other when resetting everything, so every property must
            // stay on the path between case 0 and default.
            case 2:
               this._Id = null;
               if (isSingleProperty) {
                  return true;
               }
            case 1:
               this._TransportGuarantee = "NONE";
               if (isSingleProperty) {
                  return true;
               }
            default:
               if (!isSingleProperty) {
                  return true;
               }

               return false;
         }
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         // The assignments above throw no checked exception, so any that did appear is reported as
         // an AssertionError.
         throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
   }

   public Munger.SchemaHelper _getSchemaHelper() {
      // A new helper is made on every call, unlike _getSchemaHelper2, which returns the shared
      // static one.
      return new SchemaHelper();
   }

   /**
    * These are the schema element names, which differ from the property names used by Helper.
    */
   public String _getElementName(int propIndex) {
      switch (propIndex) {
         case 0:
            return "description";
         case 1:
            return "transport-guarantee";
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
      _schemaHelper = new SchemaHelper2();
   }

   public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
      public int getPropertyIndex(String name) {
         // Branching on length first means only one candidate string is compared. For example,
         // "description" has 11 characters and maps to 0. Unknown names, or known lengths with
         // different text, fall to the superclass.
         switch (name.length()) {
            case 2:
               if (name.equals("id")) {
                  return 2;
               }
               break;
            case 11:
               if (name.equals("description")) {
                  return 0;
               }
               break;
            case 19:
               if (name.equals("transport-guarantee")) {
                  return 1;
               }
         }

         return super.getPropertyIndex(name);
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
               return "transport-guarantee";
            case 2:
               return "id";
            default:
               return super.getElementName(propIndex);
         }
      }

      /**
       * Only descriptions (index 0) is a repeated element.
       */
      public boolean isArray(int propIndex) {
         switch (propIndex) {
            case 0:
               return true;
            default:
               return super.isArray(propIndex);
         }
      }
   }

   public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
      public int getPropertyIndex(String name) {
         switch (name.length()) {
            case 2:
               if (name.equals("id")) {
                  return 2;
               }
               break;
            case 11:
               if (name.equals("description")) {
                  return 0;
               }
               break;
            case 19:
               if (name.equals("transport-guarantee")) {
                  return 1;
               }
         }

         return super.getPropertyIndex(name);
      }

      /**
       * Unlike SchemaHelper2, this helper answers false explicitly for the two scalar properties.
       */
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
      private UserDataConstraintBeanImpl bean;

      protected Helper(UserDataConstraintBeanImpl bean) {
         super(bean);
         this.bean = bean;
      }

      /**
       * These are the bean-style property names that computeDiff, applyPropertyUpdate and
       * finishCopy match against.
       */
      public String getPropertyName(int propIndex) {
         switch (propIndex) {
            case 0:
               return "Descriptions";
            case 1:
               return "TransportGuarantee";
            case 2:
               return "Id";
            default:
               return super.getPropertyName(propIndex);
         }
      }

      public int getPropertyIndex(String propName) {
         // A null name throws NullPointerException here, since equals is called on it.
         if (propName.equals("Descriptions")) {
            return 0;
         } else if (propName.equals("Id")) {
            return 2;
         } else {
            return propName.equals("TransportGuarantee") ? 1 : super.getPropertyIndex(propName);
         }
      }

      public Iterator getChildren() {
         // The bean has no child beans, so this always yields an empty combined iterator.
         ArrayList iterators = new ArrayList();
         return new CombinedIterator(iterators);
      }

      /**
       * Builds one string from the set properties in a fixed order, then adds its bytes to the CRC
       * passed in and returns the CRC's running value. Unset properties add nothing. Descriptions
       * are hashed as a sorted copy, so their order does not matter. For example, descriptions
       * {"b","a"} plus id "x" give "Descriptions[a, b]Idx".
       */
      protected long computeHashValue(CRC32 crc) {
         try {
            StringBuffer buf = new StringBuffer();
            long superValue = super.computeHashValue(crc);
            // The superclass value is prepended only when it is non-zero, so a zero result adds no
            // "0" to the hashed text.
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

            if (this.bean.isTransportGuaranteeSet()) {
               buf.append("TransportGuarantee");
               buf.append(String.valueOf(this.bean.getTransportGuarantee()));
            }

            // getBytes uses the platform default charset, so non-ASCII descriptions can hash
            // differently on hosts with different defaults.
            crc.update(buf.toString().getBytes());
            return crc.getValue();
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      protected void computeDiff(AbstractDescriptorBean proposed) {
         try {
            super.computeDiff(proposed);
            UserDataConstraintBeanImpl proposedBean = (UserDataConstraintBeanImpl)proposed;
            // Every property is compared whether or not it is set.
            this.computeDiff("Descriptions", this.bean.getDescriptions(), proposedBean.getDescriptions(), false);
            this.computeDiff("Id", this.bean.getId(), proposedBean.getId(), false);
            this.computeDiff("TransportGuarantee", this.bean.getTransportGuarantee(), proposedBean.getTransportGuarantee(), false);
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
         try {
            UserDataConstraintBeanImpl source = (UserDataConstraintBeanImpl)event.getSourceBean();
            UserDataConstraintBeanImpl proposed = (UserDataConstraintBeanImpl)event.getProposedBean();
            String prop = update.getPropertyName();
            int updateType = update.getUpdateType();
            // Derived updates are ignored and leave the source bean unchanged.
            if (update.isDerivedUpdate()) {
               return;
            }

            if (prop.equals("Descriptions")) {
               // Descriptions are applied one element at a time: type 2 adds the added object and
               // type 3 removes the removed one. Any other type is rejected with an
               // AssertionError.
               if (updateType == 2) {
                  update.resetAddedObject(update.getAddedObject());
                  source.addDescription((String)update.getAddedObject());
               } else {
                  if (updateType != 3) {
                     throw new AssertionError("Invalid type: " + updateType);
                  }

                  source.removeDescription((String)update.getRemovedObject());
               }

               // Once the list is empty, the property may be marked unset again, depending on
               // whether the update is an unset update.
               if (source.getDescriptions() == null || source.getDescriptions().length == 0) {
                  source._conditionalUnset(update.isUnsetUpdate(), 0);
               }
            } else if (prop.equals("Id")) {
               // Scalar properties take the proposed bean's whole value, then may be marked unset
               // in the same way.
               source.setId(proposed.getId());
               source._conditionalUnset(update.isUnsetUpdate(), 2);
            } else if (prop.equals("TransportGuarantee")) {
               source.setTransportGuarantee(proposed.getTransportGuarantee());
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

      protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
         try {
            UserDataConstraintBeanImpl copy = (UserDataConstraintBeanImpl)initialCopy;
            super.finishCopy(copy, includeObsolete, excludeProps);
            // Only properties that are set and not excluded are copied, so the copy keeps its
            // defaults and unset flags for the rest.
            if ((excludeProps == null || !excludeProps.contains("Descriptions")) && this.bean.isDescriptionsSet()) {
               String[] o = this.bean.getDescriptions();
               // The array is cloned so that the copy and this bean never share one descriptions
               // array. The null branch is not reached in practice, because the stored array is
               // never null.
               copy.setDescriptions(o == null ? null : o.clone());
            }

            if ((excludeProps == null || !excludeProps.contains("Id")) && this.bean.isIdSet()) {
               copy.setId(this.bean.getId());
            }

            // Copying through the setter repeats the trim and enum check, which the stored value
            // already passed.
            if ((excludeProps == null || !excludeProps.contains("TransportGuarantee")) && this.bean.isTransportGuaranteeSet()) {
               copy.setTransportGuarantee(this.bean.getTransportGuarantee());
            }

            return copy;
         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      protected void inferSubTree(Class clazz, Object annotation) {
         super.inferSubTree(clazz, annotation);
      }
   }
}

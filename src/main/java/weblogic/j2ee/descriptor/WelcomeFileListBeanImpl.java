/*
 * Holds a list of welcome-file strings and an optional id as descriptor properties, numbered 0 and
 * 1 throughout the bean, its schema helpers and its Helper. Setters normalise the value and pass
 * the old and new value to _postSet with that index. addWelcomeFile and removeWelcomeFile build a
 * new array and route it through setWelcomeFiles, so every change is reported the same way.
 * SchemaHelper and SchemaHelper2 map the XML names "welcome-file" and "id" to the indices. Helper
 * maps the bean names "WelcomeFiles" and "Id" and hashes, diffs, updates and copies the two
 * properties.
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

public class WelcomeFileListBeanImpl extends AbstractDescriptorBean implements WelcomeFileListBean, Serializable {
   private String _Id;
   private String[] _WelcomeFiles;
   /**
    * One shared instance is returned by every _getSchemaHelper2 call, whereas _getSchemaHelper
    * builds a new SchemaHelper on each call.
    */
   private static SchemaHelper2 _schemaHelper = new SchemaHelper2();
   /**
    * Filled lazily through classForName the first time a welcome file is added or removed, then
    * reused.
    */
   static Class stringClass;

   public WelcomeFileListBeanImpl() {
      // Index -1 resets both properties, so _WelcomeFiles starts as an empty array and _Id as
      // null.
      this._initializeProperty(-1);
   }

   public WelcomeFileListBeanImpl(DescriptorBean parent, int parentIndex) {
      super(parent, parentIndex);
      this._initializeProperty(-1);
   }

   /**
    * Returns the field itself; it is never null, because initialisation stores an empty array and
    * setWelcomeFiles turns null into one.
    */
   public String[] getWelcomeFiles() {
      return this._WelcomeFiles;
   }

   public boolean isWelcomeFilesSet() {
      return this._isSet(0);
   }

   public void addWelcomeFile(String welcomeFile) {
      // Rejects a null name before any array is built, so null never enters the list this way.
      this._getHelper()._ensureNonNull(welcomeFile);
      String[] _new;
      // When the property is unset, the current array is ignored and the list restarts with just
      // this element; otherwise the current array and the new element go to _extendArray.
      if (this._isSet(0)) {
         _new = (String[])this._getHelper()._extendArray(this.getWelcomeFiles(), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, welcomeFile);
      } else {
         _new = new String[]{welcomeFile};
      }

      // Checked exceptions are wrapped in UndeclaredThrowableException; runtime exceptions pass
      // through unchanged.
      try {
         this.setWelcomeFiles(_new);
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new UndeclaredThrowableException(e);
         }
      }
   }

   public void removeWelcomeFile(String welcomeFile) {
      String[] old = this.getWelcomeFiles();
      String[] _remove = (String[])this._getHelper()._removeElement(old, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, welcomeFile);
      // Only a length change counts as a removal, so removing a name that is absent causes no
      // setter call and no _postSet.
      if (_remove.length != old.length) {
         try {
            this.setWelcomeFiles(_remove);
         } catch (Exception e) {
            if (e instanceof RuntimeException) {
               throw (RuntimeException)e;
            } else {
               throw new UndeclaredThrowableException(e);
            }
         }
      }

   }

   public void setWelcomeFiles(String[] welcomeFiles) {
      String[] newVal;
      if (welcomeFiles == null) {
         // A null argument becomes an empty array, keeping the getter's non-null rule.
         newVal = new String[0];
      } else {
         newVal = welcomeFiles;
      }

      // Each element goes through _trimElements before it is stored and reported.
      newVal = this._getHelper()._trimElements(newVal);
      // The old array is captured before the assignment so _postSet receives both values.
      String[] _oldVal = this._WelcomeFiles;
      this._WelcomeFiles = newVal;
      this._postSet(0, _oldVal, newVal);
   }

   public String getId() {
      return this._Id;
   }

   public boolean isIdSet() {
      return this._isSet(1);
   }

   public void setId(String id) {
      // Whitespace is trimmed, for example " main " is stored as "main"; null stays null.
      id = id == null ? null : id.trim();
      String _oldVal = this._Id;
      this._Id = id;
      this._postSet(1, _oldVal, id);
   }

   public Object _getKey() {
      return super._getKey();
   }

   public void _validate() throws IllegalArgumentException {
      super._validate();
   }

   protected void _unSet(int idx) {
      // For indices 0 and 1 _initializeProperty restores the default and returns true, so only the
      // set flag is cleared here; any other index is handled by the superclass.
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

   // Resets a single property to its default, or all properties when propIndex is -1.
   private boolean _initializeProperty(int propIndex) {
      // Trace for -1: the flag is false, propIndex becomes 1, case 1 clears _Id and falls through
      // to case 0, which empties _WelcomeFiles, then the method returns true. For 0 or 1 only that
      // field is reset and true is returned; any other index returns false.
      boolean isSingleProperty = propIndex > -1;
      if (!isSingleProperty) {
         propIndex = 1;
      }

      try {
         switch (propIndex) {
            case 1:
               this._Id = null;
               if (isSingleProperty) {
                  return true;
               }
            case 0:
               this._WelcomeFiles = new String[0];
               if (isSingleProperty) {
                  return true;
               }
               break;
            default:
               break;
         }
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }

      return !isSingleProperty;
   }

   public Munger.SchemaHelper _getSchemaHelper() {
      return new SchemaHelper();
   }

   /**
    * Returns the same XML names as SchemaHelper2.getElementName.
    */
   public String _getElementName(int propIndex) {
      switch (propIndex) {
         case 0:
            return "welcome-file";
         case 1:
            return "id";
         default:
            return super._getElementName(propIndex);
      }
   }

   public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
      return _schemaHelper;
   }

   /**
    * A missing class is rethrown as NoClassDefFoundError, with the ClassNotFoundException as its
    * cause.
    */
   static Class classForName(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
      }
   }

   public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
      public int getPropertyIndex(String name) {
         // Switching on length first means at most one equals call: "id" has 2 characters and
         // "welcome-file" has 12. An unmatched name falls through to the superclass.
         switch (name.length()) {
            case 2:
               if (name.equals("id")) {
                  return 1;
               }
               break;
            case 12:
               if (name.equals("welcome-file")) {
                  return 0;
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
               return "welcome-file";
            case 1:
               return "id";
            default:
               return super.getElementName(propIndex);
         }
      }

      /**
       * Only index 0 is reported as an array here; index 1 is left to the superclass.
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
                  return 1;
               }
               break;
            case 12:
               if (name.equals("welcome-file")) {
                  return 0;
               }
         }

         return super.getPropertyIndex(name);
      }

      /**
       * Unlike SchemaHelper2, index 1 is explicitly marked as not an array.
       */
      public boolean isArray(int propIndex) {
         switch (propIndex) {
            case 0:
               return true;
            case 1:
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
      private WelcomeFileListBeanImpl bean;

      protected Helper(WelcomeFileListBeanImpl bean) {
         super(bean);
         this.bean = bean;
      }

      public String getPropertyName(int propIndex) {
         switch (propIndex) {
            case 0:
               return "WelcomeFiles";
            case 1:
               return "Id";
            default:
               return super.getPropertyName(propIndex);
         }
      }

      public int getPropertyIndex(String propName) {
         // Uses the bean property names, which differ from the XML element names used by the
         // schema helpers.
         if (propName.equals("Id")) {
            return 1;
         } else {
            return propName.equals("WelcomeFiles") ? 0 : super.getPropertyIndex(propName);
         }
      }

      /**
       * The bean has no child beans, so the iterator is built over an empty list.
       */
      public Iterator getChildren() {
         List children = new ArrayList();
         return new CombinedIterator(children);
      }

      protected long computeHashValue(CRC32 crc) {
         try {
            StringBuffer buf = new StringBuffer();
            // A nonzero superclass value is written as text at the start of the buffer.
            long superValue = super.computeHashValue(crc);
            if (superValue != 0L) {
               buf.append(String.valueOf(superValue));
            }

            // Only set properties enter the hash, so an unset id and an id explicitly set to null
            // give different results.
            if (this.bean.isIdSet()) {
               buf.append("Id");
               buf.append(String.valueOf(this.bean.getId()));
            }

            if (this.bean.isWelcomeFilesSet()) {
               buf.append("WelcomeFiles");
               // A sorted copy is hashed, so order does not matter: id "w" with files ["b","a"]
               // hashes the text "IdwWelcomeFiles[a, b]", and the stored array is left as is.
               buf.append(Arrays.toString(ArrayUtils.copyAndSort(this.bean.getWelcomeFiles())));
            }

            // getBytes uses the platform default charset.
            crc.update(buf.toString().getBytes());
            return crc.getValue();
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      protected void computeDiff(AbstractDescriptorBean proposed) {
         try {
            super.computeDiff(proposed);
            // The cast requires the proposed bean to be a WelcomeFileListBeanImpl; any exception
            // becomes an AssertionError.
            WelcomeFileListBeanImpl proposedBean = (WelcomeFileListBeanImpl)proposed;
            this.computeDiff("Id", this.bean.getId(), proposedBean.getId(), false);
            this.computeDiff("WelcomeFiles", this.bean.getWelcomeFiles(), proposedBean.getWelcomeFiles(), false);
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
         try {
            WelcomeFileListBeanImpl source = (WelcomeFileListBeanImpl)event.getSourceBean();
            WelcomeFileListBeanImpl proposed = (WelcomeFileListBeanImpl)event.getProposedBean();
            String propName = update.getPropertyName();
            int updateType = update.getUpdateType();
            // Derived updates are skipped entirely; only direct changes are copied onto the
            // source bean.
            if (!update.isDerivedUpdate()) {
               if (propName.equals("Id")) {
                  source.setId(proposed.getId());
                  // The value is copied first, and the property is unset afterwards only when the
                  // update says so.
                  source._conditionalUnset(update.isUnsetUpdate(), 1);
               } else if (propName.equals("WelcomeFiles")) {
                  // Update type 2 adds the added object and type 3 removes the removed object; any
                  // other type raises an AssertionError.
                  if (updateType == 2) {
                     update.resetAddedObject(update.getAddedObject());
                     source.addWelcomeFile((String)update.getAddedObject());
                  } else {
                     if (updateType != 3) {
                        throw new AssertionError("Invalid type: " + updateType);
                     }

                     source.removeWelcomeFile((String)update.getRemovedObject());
                  }

                  // The property can be unset only once the list is empty, so an unset update that
                  // leaves elements behind keeps the property set.
                  if (source.getWelcomeFiles() == null || source.getWelcomeFiles().length == 0) {
                     source._conditionalUnset(update.isUnsetUpdate(), 0);
                  }
               } else {
                  super.applyPropertyUpdate(event, update);
               }
            }

         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
         try {
            WelcomeFileListBeanImpl copy = (WelcomeFileListBeanImpl)initialCopy;
            super.finishCopy(copy, includeObsolete, excludeProps);
            // Only properties that are set and not named in excludeProps are copied, so unset
            // values stay unset on the copy.
            if ((excludeProps == null || !excludeProps.contains("Id")) && this.bean.isIdSet()) {
               copy.setId(this.bean.getId());
            }

            if ((excludeProps == null || !excludeProps.contains("WelcomeFiles")) && this.bean.isWelcomeFilesSet()) {
               String[] o = this.bean.getWelcomeFiles();
               // The array is cloned so the copy and the source never share the same array
               // instance.
               copy.setWelcomeFiles(o == null ? null : o.clone());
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

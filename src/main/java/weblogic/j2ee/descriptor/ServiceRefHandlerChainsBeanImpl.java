/*
 * Holds the list of handler-chain child beans and an optional id for a service reference
 * descriptor, keeping each child attached, registered and destroyed through the base descriptor
 * bean machinery. Property index 0 is HandlerChains and index 1 is Id; every switch in the outer
 * class and its helpers uses this numbering. Mutators all funnel into setHandlerChains or setId,
 * which record old and new values via _postSet. The nested Helper handles hashing, diffing,
 * copying and applying update events, while the two schema helpers map XML element names such as
 * "handler-chain" and "id" to these indices.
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

public class ServiceRefHandlerChainsBeanImpl extends AbstractDescriptorBean implements ServiceRefHandlerChainsBean, Serializable {
   private ServiceRefHandlerChainBean[] _HandlerChains;
   private String _Id;
   /**
    * One shared instance built by the static initializer and returned by _getSchemaHelper2, unlike
    * _getSchemaHelper, which builds a new object per call.
    */
   private static SchemaHelper2 _schemaHelper;
   /**
    * Lazily filled by class$ the first time an array of child beans must be extended or shrunk,
    * then reused.
    */
   static Class serviceRefHandlerChainBeanClass;

   public ServiceRefHandlerChainsBeanImpl() {
      // Passing -1 resets every property to its default, leaving an empty handler-chain array and
      // a null id.
      this._initializeProperty(-1);
   }

   public ServiceRefHandlerChainsBeanImpl(DescriptorBean parent, int initialGeneration) {
      super(parent, initialGeneration);
      this._initializeProperty(-1);
   }

   public String getId() {
      return this._Id;
   }

   public boolean isIdSet() {
      return this._isSet(1);
   }

   public void setId(String value) {
      // Surrounding whitespace is trimmed before storing, so "  abc " is stored as "abc"; null
      // passes through unchanged.
      value = value == null ? null : value.trim();
      String _oldVal = this._Id;
      this._Id = value;
      this._postSet(1, _oldVal, value);
   }

   public ServiceRefHandlerChainBean[] getHandlerChains() {
      return this._HandlerChains;
   }

   public boolean isHandlerChainsSet() {
      return this._isSet(0);
   }

   public void addHandlerChain(ServiceRefHandlerChainBean bean) {
      // If the bean is already a child of this bean under property 0, the call does nothing, so
      // adding the same chain twice keeps one entry.
      this._getHelper()._ensureNonNull(bean);
      if (!((AbstractDescriptorBean)bean).isChildProperty(this, 0)) {
         ServiceRefHandlerChainBean[] _new;
         if (this._isSet(0)) {
            // Once the property is set, the existing array is extended by one element; otherwise a
            // one-element array is built, so an unset property never contributes stale entries.
            _new = (ServiceRefHandlerChainBean[])this._getHelper()._extendArray(this.getHandlerChains(), serviceRefHandlerChainBeanClass == null ? (serviceRefHandlerChainBeanClass = class$("weblogic.j2ee.descriptor.ServiceRefHandlerChainBean")) : serviceRefHandlerChainBeanClass, bean);
         } else {
            _new = new ServiceRefHandlerChainBean[]{bean};
         }

         try {
            // The whole new array goes through setHandlerChains, which attaches and registers the
            // new child; a checked exception is wrapped in UndeclaredThrowableException while
            // runtime exceptions pass through.
            this.setHandlerChains(_new);
         } catch (Exception e) {
            if (e instanceof RuntimeException) {
               throw (RuntimeException)e;
            } else {
               throw new UndeclaredThrowableException(e);
            }
         }
      }

   }

   public void removeHandlerChain(ServiceRefHandlerChainBean bean) {
      this.destroyHandlerChain(bean);
   }

   public void setHandlerChains(ServiceRefHandlerChainBean[] value) throws InvalidAttributeValueException {
      // A null argument is stored as an empty array, so getHandlerChains never returns null after
      // this call.
      ServiceRefHandlerChainBean[] _newVal = value == null ? new ServiceRefHandlerChainBeanImpl[0] : value;

      for(int _i = 0; _i < _newVal.length; ++_i) {
         AbstractDescriptorBean _child = (AbstractDescriptorBean)_newVal[_i];
         // Only children for which _setParent returns true are registered with the reference
         // manager and passed to _postCreate, so already-attached children are not registered
         // again.
         if (this._setParent(_child, this, 0)) {
            this._getReferenceManager().registerBean(_child, false);
            this._postCreate(_child);
         }
      }

      ServiceRefHandlerChainBean[] _oldVal = this._HandlerChains;
      this._HandlerChains = _newVal;
      // The old and new arrays are both handed to _postSet so the base class can record the change
      // and mark property 0 as set.
      this._postSet(0, _oldVal, _newVal);
   }

   public ServiceRefHandlerChainBean createHandlerChain() {
      // The child is constructed with this bean as its parent and -1 as its initial generation,
      // then added through addHandlerChain so it follows the same attach and register path.
      ServiceRefHandlerChainBeanImpl _val = new ServiceRefHandlerChainBeanImpl(this, -1);

      try {
         this.addHandlerChain(_val);
         return _val;
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new UndeclaredThrowableException(e);
         }
      }
   }

   public void destroyHandlerChain(ServiceRefHandlerChainBean bean) {
      try {
         // The bean must be a possible child under property 0 before any removal is attempted.
         this._checkIsPotentialChild(bean, 0);
         ServiceRefHandlerChainBean[] _old = this.getHandlerChains();
         ServiceRefHandlerChainBean[] _new = (ServiceRefHandlerChainBean[])this._getHelper()._removeElement(_old, serviceRefHandlerChainBeanClass == null ? (serviceRefHandlerChainBeanClass = class$("weblogic.j2ee.descriptor.ServiceRefHandlerChainBean")) : serviceRefHandlerChainBeanClass, bean);
         // Equal lengths mean the bean was not in the array, in which case nothing is destroyed
         // and no set call happens.
         if (_old.length != _new.length) {
            this._preDestroy((AbstractDescriptorBean)bean);

            try {
               AbstractDescriptorBean _child = (AbstractDescriptorBean)bean;
               if (_child != null) {
                  List _refs = this._getReferenceManager().getResolvedReferences(_child);
                  // a bean that is still referenced elsewhere cannot be removed
                  if (_refs != null && _refs.size() > 0) {
                     throw new BeanRemoveRejectedException(_child, _refs);
                  }

                  // Unregistering and marking destroyed come before the array is replaced, and
                  // only after the reference check has passed, so a rejected removal leaves the
                  // array and registration as they were.
                  this._getReferenceManager().unregisterBean(_child);
                  this._markDestroyed(_child);
                  this.setHandlerChains(_new);
               }
            } catch (Exception e) {
               if (e instanceof RuntimeException) {
                  throw (RuntimeException)e;
               } else {
                  throw new UndeclaredThrowableException(e);
               }
            }
         }
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new UndeclaredThrowableException(e);
         }
      }
   }

   public Object _getKey() {
      return super._getKey();
   }

   public void _validate() throws IllegalArgumentException {
      super._validate();
   }

   public boolean _isAnythingSet() {
      return super._isAnythingSet();
   }

   protected void _unSet(int _propIndex) {
      // When _initializeProperty recognises the index, the field is reset to its default here and
      // only the set flag is cleared; unknown indices are left to the superclass.
      if (!this._initializeProperty(_propIndex)) {
         super._unSet(_propIndex);
      } else {
         this._markSet(_propIndex, false);
      }

   }

   private boolean _initializeProperty(int _propIndex) {
      // A negative index means reset everything: the switch starts at case 0 and falls through
      // each case, resetting HandlerChains then Id, and returns true at the default branch.
      boolean isSingleProperty = _propIndex > -1;
      if (!isSingleProperty) {
         _propIndex = 0;
      }

      try {
         switch (_propIndex) {
            case 0:
               this._HandlerChains = new ServiceRefHandlerChainBeanImpl[0];
               // With a specific index, only that property is reset and true is returned at once;
               // any other index reaches default and returns false, telling _unSet to defer to the
               // superclass.
               if (isSingleProperty) {
                  return true;
               }
            case 1:
               this._Id = null;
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
         throw (Error) new AssertionError("Impossible Exception").initCause(e);
      }
   }

   public Munger.SchemaHelper _getSchemaHelper() {
      return new SchemaHelper();
   }

   public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
      return _schemaHelper;
   }

   public String _getElementName(int propIndex) {
      switch (propIndex) {
         case 0:
            return "handler-chain";
         case 1:
            return "id";
         default:
            return super._getElementName(propIndex);
      }
   }

   protected AbstractDescriptorBeanHelper _createHelper() {
      return new Helper(this);
   }

   static Class class$(String className) {
      // Resolves the class by name; a ClassNotFoundException surfaces as a NoClassDefFoundError
      // that carries the original exception as its cause.
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }

   static {
      _schemaHelper = new SchemaHelper2();
   }

   /**
    * Per-bean helper that the base class obtains through _createHelper and uses for property
    * naming, child iteration, hashing, diffing, copying and update application.
    */
   protected static class Helper extends AbstractDescriptorBeanHelper {
      private ServiceRefHandlerChainsBeanImpl bean;

      protected Helper(ServiceRefHandlerChainsBeanImpl bean) {
         super(bean);
         this.bean = bean;
      }

      public String getPropertyName(int propIndex) {
         switch (propIndex) {
            case 0:
               return "HandlerChains";
            case 1:
               return "Id";
            default:
               return super.getPropertyName(propIndex);
         }
      }

      /**
       * Reverses getPropertyName, so "HandlerChains" maps to 0 and "Id" to 1; other names go to
       * the superclass.
       */
      public int getPropertyIndex(String propName) {
         if (propName.equals("HandlerChains")) {
            return 0;
         } else {
            return propName.equals("Id") ? 1 : super.getPropertyIndex(propName);
         }
      }

      public Iterator getChildren() {
         // Only the handler-chain array is exposed as children, since Id is a plain string and has
         // no child beans.
         List childList = new ArrayList();
         childList.add(new ArrayIterator(this.bean.getHandlerChains()));
         return new CombinedIterator(childList);
      }

      protected long computeHashValue(CRC32 crc) {
         try {
            StringBuffer buf = new StringBuffer();
            long superRet = super.computeHashValue(crc);
            if (superRet != 0L) {
               buf.append(String.valueOf(superRet));
            }

            long childValue = 0L;

            for(int i = 0; i < this.bean.getHandlerChains().length; ++i) {
               // Child hashes are combined with XOR, which makes the result independent of child
               // order; for example, two children whose hashes are equal cancel each other out to
               // zero.
               childValue ^= this.computeChildHashValue(this.bean.getHandlerChains()[i]);
            }

            if (childValue != 0L) {
               buf.append(String.valueOf(childValue));
            }

            // The Id contributes to the hash only when its set flag is on, and it is tagged with
            // "Id" before its value, so an unset id and a set-but-null id hash differently.
            if (this.bean.isIdSet()) {
               buf.append("Id");
               buf.append(String.valueOf(this.bean.getId()));
            }

            crc.update(buf.toString().getBytes());
            return crc.getValue();
         } catch (Exception e) {
            throw (Error) new AssertionError("Impossible Exception").initCause(e);
         }
      }

      protected void computeDiff(AbstractDescriptorBean proposed) {
         try {
            super.computeDiff(proposed);
            ServiceRefHandlerChainsBeanImpl proposedBean = (ServiceRefHandlerChainsBeanImpl)proposed;
            // Handler chains are compared as child beans while Id is compared as a plain value.
            this.computeChildDiff("HandlerChains", this.bean.getHandlerChains(), proposedBean.getHandlerChains(), false);
            this.computeDiff("Id", this.bean.getId(), proposedBean.getId(), false);
         } catch (Exception e) {
            throw (Error) new AssertionError("Impossible Exception").initCause(e);
         }
      }

      protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
         try {
            ServiceRefHandlerChainsBeanImpl source = (ServiceRefHandlerChainsBeanImpl)event.getSourceBean();
            ServiceRefHandlerChainsBeanImpl proposed = (ServiceRefHandlerChainsBeanImpl)event.getProposedBean();
            String propName = update.getPropertyName();
            int updateType = update.getUpdateType();
            // Derived updates are skipped entirely; only direct updates change this bean.
            if (update.isDerivedUpdate()) {
               return;
            } else if (propName.equals("HandlerChains")) {
               if (updateType == 2) {
                  // For an add (type 2), a copy of the added object replaces the original inside
                  // the update before it is attached, so the proposed bean never shares a child
                  // with the source.
                  update.resetAddedObject(this.createCopy((AbstractDescriptorBean)update.getAddedObject()));
                  source.addHandlerChain((ServiceRefHandlerChainBean)update.getAddedObject());
               } else {
                  // Type 3 is the only other accepted type and means removal; any other type
                  // raises an AssertionError.
                  if (updateType != 3) {
                     throw new AssertionError("Invalid type: " + updateType);
                  }

                  source.removeHandlerChain((ServiceRefHandlerChainBean)update.getRemovedObject());
               }

               // When the array ends up empty after the change, property 0 may be unset again,
               // depending on whether the update was an unset update.
               if (source.getHandlerChains() == null || source.getHandlerChains().length == 0) {
                  source._conditionalUnset(update.isUnsetUpdate(), 0);
               }
            } else if (propName.equals("Id")) {
               // The id value is read from the event's proposed bean and written onto its source
               // bean, then the set flag may be cleared for an unset update.
               source.setId(proposed.getId());
               source._conditionalUnset(update.isUnsetUpdate(), 1);
            } else {
               super.applyPropertyUpdate(event, update);
            }
         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
            throw (Error) new AssertionError("Impossible Exception").initCause(e);
         }
      }

      protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
         try {
            ServiceRefHandlerChainsBeanImpl copy = (ServiceRefHandlerChainsBeanImpl)initialCopy;
            super.finishCopy(copy, includeObsolete, excludeProps);
            // Handler chains are deep-copied only when not excluded, set on this bean, and not
            // already set on the copy, so a copy that the superclass has already filled is left
            // untouched.
            if ((excludeProps == null || !excludeProps.contains("HandlerChains")) && this.bean.isHandlerChainsSet() && !copy._isSet(0)) {
               ServiceRefHandlerChainBean[] oldCh = this.bean.getHandlerChains();
               ServiceRefHandlerChainBean[] newCh = new ServiceRefHandlerChainBean[oldCh.length];

               for(int i = 0; i < newCh.length; ++i) {
                  // Each child is copied through createCopy with the same includeObsolete flag, so
                  // the copy gets its own child beans rather than sharing them.
                  newCh[i] = (ServiceRefHandlerChainBean)this.createCopy((AbstractDescriptorBean)oldCh[i], includeObsolete);
               }

               copy.setHandlerChains(newCh);
            }

            if (excludeProps == null || !excludeProps.contains("Id")) {
               // The id is copied only when set, so an unset id stays unset on the copy instead of
               // becoming an explicit null.
               if (this.bean.isIdSet()) {
                  copy.setId(this.bean.getId());
               }
            }

            return copy;
         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
            throw (Error) new AssertionError("Impossible Exception").initCause(e);
         }
      }

      protected void inferSubTree(Class clazz, Object annotation) {
         super.inferSubTree(clazz, annotation);
         // Inference descends into every handler-chain child after the superclass has handled this
         // bean.
         this.inferSubTree(this.bean.getHandlerChains(), clazz, annotation);
      }
   }

   public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
      /**
       * Dispatch is by name length and then by first character; for example "handler-chain" has 13
       * characters and starts with 'h', giving 0, while "id" has length 2 and gives 1.
       */
      public int getPropertyIndex(String propName) {
         lengthCheck:
         switch (propName.length()) {
            case 2:
               if (propName.equals("id")) {
                  return 1;
               }
               break;
            case 13:
               char firstChar = propName.charAt(0);
               switch (firstChar) {
                  case 'h':
                     if (propName.equals("handler-chain")) {
                        return 0;
                     }
                     // A 13-character name starting with 'h' that is not "handler-chain" breaks
                     // out of the outer switch and falls to the superclass lookup after it.
                     break lengthCheck;
                  default:
                     break lengthCheck;
               }
            default:
               return super.getPropertyIndex(propName);
         }

         return super.getPropertyIndex(propName);
      }

      public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
         switch (propIndex) {
            case 0:
               // The handler-chain property is described by the child bean's own SchemaHelper2,
               // which nested parsing uses for elements under "handler-chain".
               return new ServiceRefHandlerChainBeanImpl.SchemaHelper2();
            default:
               return super.getSchemaHelper(propIndex);
         }
      }

      public String getElementName(int propIndex) {
         switch (propIndex) {
            case 0:
               return "handler-chain";
            case 1:
               return "id";
            default:
               return super.getElementName(propIndex);
         }
      }

      /**
       * Only property 0 is reported as an array and as a bean; Id defers to the superclass for
       * both.
       */
      public boolean isArray(int propIndex) {
         switch (propIndex) {
            case 0:
               return true;
            default:
               return super.isArray(propIndex);
         }
      }

      public boolean isBean(int propIndex) {
         switch (propIndex) {
            case 0:
               return true;
            default:
               return super.isBean(propIndex);
         }
      }
   }

   public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
      /**
       * Same length-then-first-letter dispatch as SchemaHelper2, giving 0 for "handler-chain" and
       * 1 for "id", and returning the Munger-side helper types.
       */
      public int getPropertyIndex(String propName) {
         lengthCheck:
         switch (propName.length()) {
            case 2:
               if (propName.equals("id")) {
                  return 1;
               }
               break;
            case 13:
               char firstChar = propName.charAt(0);
               switch (firstChar) {
                  case 'h':
                     if (propName.equals("handler-chain")) {
                        return 0;
                     }
                     break lengthCheck;
                  default:
                     break lengthCheck;
               }
            default:
               return super.getPropertyIndex(propName);
         }

         return super.getPropertyIndex(propName);
      }

      public Munger.SchemaHelper getSchemaHelper(int propIndex) {
         switch (propIndex) {
            case 0:
               return new ServiceRefHandlerChainBeanImpl.SchemaHelper();
            default:
               return super.getSchemaHelper(propIndex);
         }
      }

      public boolean isArray(int propIndex) {
         switch (propIndex) {
            case 0:
               return true;
            // Unlike SchemaHelper2, the id property is answered explicitly here as not an array
            // rather than deferring to the superclass.
            case 1:
               return false;
            default:
               return super.isArray(propIndex);
         }
      }

      public boolean isBean(int propIndex) {
         switch (propIndex) {
            case 0:
               return true;
            default:
               return super.isBean(propIndex);
         }
      }
   }
}

/*
 * Descriptor bean with two properties, a trimmed id string at index 1 and an array of
 * message-listener child beans at index 0, and the machinery that keeps them consistent. Every
 * change to the array goes through setMessageListeners: add and create extend the array and re-set
 * it, and destroy removes one element after checking references. Each set reports old and new
 * values to _postSet. The nested SchemaHelper classes map the element names "messagelistener" and
 * "id" to indices 0 and 1. Helper uses the same indices to name properties, list children, hash,
 * diff, apply updates and copy, so the index numbers must agree everywhere.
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

public class MessageAdapterBeanImpl extends AbstractDescriptorBean implements MessageAdapterBean, Serializable {
   private String _Id;
   /**
    * Never null once constructed: _initializeProperty starts it as an empty array, and the setter
    * replaces a null argument with an empty array.
    */
   private MessageListenerBean[] _MessageListeners;
   private static SchemaHelper2 _schemaHelper;
   /**
    * Cache of the MessageListenerBean Class object, filled on first use in add or destroy through
    * class$ and then reused.
    */
   static Class class$weblogic$j2ee$descriptor$MessageListenerBean;

   public MessageAdapterBeanImpl() {
      // An index of -1 resets every property, leaving Id null and the listener array empty.
      this._initializeProperty(-1);
   }

   public MessageAdapterBeanImpl(DescriptorBean parent, int parentIndex) {
      // The parent and parent index are handled by the superclass; all properties are then
      // reset exactly as in the no-argument constructor.
      super(parent, parentIndex);
      this._initializeProperty(-1);
   }

   public void addMessageListener(MessageListenerBean bean) {
      // A null bean is rejected by the helper before any state changes.
      this._getHelper()._ensureNonNull(bean);
      // When the bean already counts as this bean's child under property 0, the method returns
      // without changing anything.
      if (!((AbstractDescriptorBean)bean).isChildProperty(this, 0)) {
         Object newVal;
         // If property 0 is set, the helper builds a MessageListenerBean array with the bean
         // appended, so two listeners become three. Otherwise the result is a one-element array,
         // and any default array is discarded.
         if (this._isSet(0)) {
            newVal = (MessageListenerBean[])this._getHelper()._extendArray(this.getMessageListeners(), class$weblogic$j2ee$descriptor$MessageListenerBean == null ? (class$weblogic$j2ee$descriptor$MessageListenerBean = class$("weblogic.j2ee.descriptor.MessageListenerBean")) : class$weblogic$j2ee$descriptor$MessageListenerBean, bean);
         } else {
            newVal = new MessageListenerBean[]{bean};
         }

         try {
            // Going through the setter means the new element gets parented, registered and
            // reported like any other set. Runtime exceptions pass through, and checked ones are
            // wrapped in UndeclaredThrowableException.
            this.setMessageListeners((MessageListenerBean[])newVal);
         } catch (Exception e) {
            if (e instanceof RuntimeException) {
               throw (RuntimeException)e;
            } else {
               throw new UndeclaredThrowableException(e);
            }
         }
      }
   }

   public MessageListenerBean[] getMessageListeners() {
      return this._MessageListeners;
   }

   public boolean isMessageListenersSet() {
      return this._isSet(0);
   }

   public void removeMessageListener(MessageListenerBean bean) {
      this.destroyMessageListener(bean);
   }

   public void setMessageListeners(MessageListenerBean[] beans) throws InvalidAttributeValueException {
      // The empty replacement array has runtime type MessageListenerBeanImpl[], not
      // MessageListenerBean[].
      MessageListenerBean[] newVal = beans == null ? new MessageListenerBeanImpl[0] : beans;

      for(int _i = 0; _i < newVal.length; ++_i) {
         AbstractDescriptorBean _child = (AbstractDescriptorBean)newVal[_i];
         // Registration and _postCreate run only for elements whose parent _setParent actually
         // assigned. Elements for which it returns false are stored without them.
         if (this._setParent(_child, this, 0)) {
            this._getReferenceManager().registerBean(_child, false);
            this._postCreate(_child);
         }
      }

      // The previous array is captured before the field is overwritten so _postSet can report both
      // values.
      MessageListenerBean[] _oldVal = this._MessageListeners;
      this._MessageListeners = newVal;
      this._postSet(0, _oldVal, newVal);
   }

   public MessageListenerBean createMessageListener() {
      // The new child is built with this bean as parent and -1, which fully resets its properties.
      // The same instance that was added is returned.
      MessageListenerBeanImpl _val = new MessageListenerBeanImpl(this, -1);

      try {
         this.addMessageListener(_val);
         return _val;
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new UndeclaredThrowableException(e);
         }
      }
   }

   public void destroyMessageListener(MessageListenerBean bean) {
      try {
         // Throws if the bean cannot be a child of this bean under property 0, before the array is
         // read.
         this._checkIsPotentialChild(bean, 0);
         MessageListenerBean[] _old = this.getMessageListeners();
         // _removeElement returns the array without the bean. When both lengths match, the bean
         // was not in the array and the method ends with no change.
         MessageListenerBean[] _new = (MessageListenerBean[])this._getHelper()._removeElement(_old, class$weblogic$j2ee$descriptor$MessageListenerBean == null ? (class$weblogic$j2ee$descriptor$MessageListenerBean = class$("weblogic.j2ee.descriptor.MessageListenerBean")) : class$weblogic$j2ee$descriptor$MessageListenerBean, bean);
         if (_old.length != _new.length) {
            // _preDestroy runs before the reference check, so it has already happened even when
            // the removal is rejected below.
            this._preDestroy((AbstractDescriptorBean)bean);

            try {
               AbstractDescriptorBean _child = (AbstractDescriptorBean)bean;
               if (_child != null) {
                  List _refs = this._getReferenceManager().getResolvedReferences(_child);
                  // If any other bean still holds a resolved reference to the child, removal is
                  // refused with BeanRemoveRejectedException and the array stays as it was.
                  if (_refs != null && _refs.size() > 0) {
                     throw new BeanRemoveRejectedException(_child, _refs);
                  }

                  // Unregistering and marking the child destroyed come first. Only then is the
                  // shorter array stored through the setter, which reports the change.
                  this._getReferenceManager().unregisterBean(_child);
                  this._markDestroyed(_child);
                  this.setMessageListeners(_new);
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

   public String getId() {
      return this._Id;
   }

   public boolean isIdSet() {
      return this._isSet(1);
   }

   public void setId(String id) {
      // Surrounding whitespace is removed, so "  abc " is stored as "abc". Null stays null.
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
      // For index 0 or 1, _initializeProperty restores that property's default and returns true,
      // and here only the set flag is cleared. Other indices return false and go to the
      // superclass.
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

   private boolean _initializeProperty(int propIndex) {
      // A non-negative index means reset just that property and return. With -1 the switch starts
      // at case 1 and resets both properties.
      boolean isSingleProperty = propIndex > -1;
      if (!isSingleProperty) {
         propIndex = 1;
      }

      try {
         // Without a specific index, the cases fall through and reset every property.
         switch (propIndex) {
            case 1:
               this._Id = null;
               if (isSingleProperty) {
                  return true;
               }
            case 0:
               this._MessageListeners = new MessageListenerBeanImpl[0];
               if (isSingleProperty) {
                  return true;
               }
            default:
               // With -1 the fall-through ends here and returns true. A specific index other than
               // 0 or 1 lands here directly and returns false, which tells _unSet to defer to the
               // superclass.
               if (!isSingleProperty) {
                  return true;
               } else {
                  return false;
               }
         }
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         // No checked exception can arise in the block, so any that does becomes an AssertionError
         // with the cause attached.
         throw (Error) new AssertionError("Impossible Exception").initCause(e);
      }
   }

   public Munger.SchemaHelper _getSchemaHelper() {
      // A new instance is returned on every call, whereas _getSchemaHelper2 returns the single
      // static instance.
      return new SchemaHelper();
   }

   public String _getElementName(int propIndex) {
      // These lowercase element names differ from the property names "MessageListeners" and "Id"
      // that Helper uses for the same indices.
      switch (propIndex) {
         case 0:
            return "messagelistener";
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
    * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, keeping the
    * original as cause.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (Error) new NoClassDefFoundError().initCause(e);
      }
   }

   static {
      // One SchemaHelper2 is shared by all instances of this class.
      _schemaHelper = new SchemaHelper2();
   }

   public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
      public int getPropertyIndex(String elementName) {
         // Switching on the length first limits the check to at most one equals call: "id" has
         // length 2 and "messagelistener" has length 15. Any other name goes to the superclass.
         switch (elementName.length()) {
            case 2:
               if (elementName.equals("id")) {
                  return 1;
               }
               break;
            case 15:
               if (elementName.equals("messagelistener")) {
                  return 0;
               }
         }

         return super.getPropertyIndex(elementName);
      }

      public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
         switch (propIndex) {
            case 0:
               // Element-level schema questions for listeners are answered by a fresh
               // MessageListenerBeanImpl.SchemaHelper2.
               return new MessageListenerBeanImpl.SchemaHelper2();
            default:
               return super.getSchemaHelper(propIndex);
         }
      }

      public String getElementName(int propIndex) {
         switch (propIndex) {
            case 0:
               return "messagelistener";
            case 1:
               return "id";
            default:
               return super.getElementName(propIndex);
         }
      }

      /**
       * Only property 0 is an array, and it is also the only bean-valued property.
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

   /**
    * Mirrors SchemaHelper2 for the Munger interface. The difference is that isArray answers false
    * for index 1 explicitly instead of deferring to the superclass.
    */
   public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
      public int getPropertyIndex(String elementName) {
         switch (elementName.length()) {
            case 2:
               if (elementName.equals("id")) {
                  return 1;
               }
               break;
            case 15:
               if (elementName.equals("messagelistener")) {
                  return 0;
               }
         }

         return super.getPropertyIndex(elementName);
      }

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
            case 0:
               return true;
            default:
               return super.isBean(propIndex);
         }
      }

      public Munger.SchemaHelper getSchemaHelper(int propIndex) {
         switch (propIndex) {
            case 0:
               return new MessageListenerBeanImpl.SchemaHelper();
            default:
               return super.getSchemaHelper(propIndex);
         }
      }
   }

   protected static class Helper extends AbstractDescriptorBeanHelper {
      private MessageAdapterBeanImpl bean;

      protected Helper(MessageAdapterBeanImpl bean) {
         super(bean);
         this.bean = bean;
      }

      public String getPropertyName(int propIndex) {
         switch (propIndex) {
            case 0:
               return "MessageListeners";
            case 1:
               return "Id";
            default:
               return super.getPropertyName(propIndex);
         }
      }

      /**
       * The match is case-sensitive on the capitalized property names. Anything else is resolved
       * by the superclass.
       */
      public int getPropertyIndex(String propName) {
         if (propName.equals("Id")) {
            return 1;
         } else {
            return propName.equals("MessageListeners") ? 0 : super.getPropertyIndex(propName);
         }
      }

      public Iterator getChildren() {
         // Only the listeners are reported as children, because Id is a plain string.
         List result = new ArrayList();
         result.add(new ArrayIterator(this.bean.getMessageListeners()));
         return new CombinedIterator(result);
      }

      protected long computeHashValue(CRC32 crc) {
         try {
            // The text to hash is built in order: the superclass value if nonzero, then "Id"
            // followed by the id when set, then the XOR of the child hashes if nonzero. For
            // example, with id "a", no listeners and a superclass value of 0, the CRC32 covers
            // "Ida".
            StringBuffer buf = new StringBuffer();
            long superValue = super.computeHashValue(crc);
            if (superValue != 0L) {
               buf.append(String.valueOf(superValue));
            }

            if (this.bean.isIdSet()) {
               buf.append("Id");
               buf.append(String.valueOf(this.bean.getId()));
            }

            long result = 0L;

            // XOR makes the combined child value independent of the listeners' order in the array.
            for(int i = 0; i < this.bean.getMessageListeners().length; ++i) {
               result ^= this.computeChildHashValue(this.bean.getMessageListeners()[i]);
            }

            if (result != 0L) {
               buf.append(String.valueOf(result));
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
            MessageAdapterBeanImpl proposedBean = (MessageAdapterBeanImpl)proposed;
            // Id is compared as a plain value, while the listener arrays are compared child by
            // child.
            this.computeDiff("Id", this.bean.getId(), proposedBean.getId(), false);
            this.computeChildDiff("MessageListeners", this.bean.getMessageListeners(), proposedBean.getMessageListeners(), false);
         } catch (Exception e) {
            throw (Error) new AssertionError("Impossible Exception").initCause(e);
         }
      }

      protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
         try {
            MessageAdapterBeanImpl source = (MessageAdapterBeanImpl)event.getSourceBean();
            MessageAdapterBeanImpl proposed = (MessageAdapterBeanImpl)event.getProposedBean();
            String propName = update.getPropertyName();
            int updateType = update.getUpdateType();
            // Derived updates are skipped entirely, so only direct changes are applied to the
            // source bean.
            if (!update.isDerivedUpdate()) {
               if (propName.equals("Id")) {
                  source.setId(proposed.getId());
                  // After the id is copied over, property 1 is unset on the source when the
                  // update is an unset.
                  source._conditionalUnset(update.isUnsetUpdate(), 1);
               } else if (propName.equals("MessageListeners")) {
                  // Type 2 adds and type 3 removes. Any other type raises an AssertionError.
                  if (updateType == 2) {
                     // The added object is first replaced by a copy made with createCopy, and that
                     // copy is what gets added to the source.
                     update.resetAddedObject(this.createCopy((AbstractDescriptorBean)update.getAddedObject()));
                     source.addMessageListener((MessageListenerBean)update.getAddedObject());
                  } else {
                     if (updateType != 3) {
                        throw new AssertionError("Invalid type: " + updateType);
                     }

                     source.removeMessageListener((MessageListenerBean)update.getRemovedObject());
                  }

                  // Once the source has no listeners left, property 0 may be unset as well,
                  // depending on isUnsetUpdate.
                  if (source.getMessageListeners() == null || source.getMessageListeners().length == 0) {
                     source._conditionalUnset(update.isUnsetUpdate(), 0);
                  }
               } else {
                  super.applyPropertyUpdate(event, update);
               }

            }
         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
            throw (Error) new AssertionError("Impossible Exception").initCause(e);
         }
      }

      protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
         try {
            MessageAdapterBeanImpl copy = (MessageAdapterBeanImpl)initialCopy;
            super.finishCopy(copy, includeObsolete, excludeProps);
            // Id is copied only when it is set on the source and "Id" is not excluded.
            if ((excludeProps == null || !excludeProps.contains("Id")) && this.bean.isIdSet()) {
               copy.setId(this.bean.getId());
            }

            // Listeners are copied only when set on the source, not excluded and not already set
            // on the copy. Each element is copied separately through createCopy.
            if ((excludeProps == null || !excludeProps.contains("MessageListeners")) && this.bean.isMessageListenersSet() && !copy._isSet(0)) {
               MessageListenerBean[] o = this.bean.getMessageListeners();
               MessageListenerBean[] temp = new MessageListenerBean[o.length];

               for(int i = 0; i < temp.length; ++i) {
                  temp[i] = (MessageListenerBean)this.createCopy((AbstractDescriptorBean)o[i], includeObsolete);
               }

               // Storing through the setter makes the copy the parent of the copied listeners.
               copy.setMessageListeners(temp);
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
         // After the superclass runs, inference continues into each listener in the array.
         this.inferSubTree(this.bean.getMessageListeners(), clazz, annotation);
      }
   }
}

/*
 * Holds a descriptor bean with a single string-array property at index 0. In XML it is the
 * repeated element "deployment-listener", and as a bean property it is "DeploymentListeners".
 * Adding and removing both build a new array and pass it through the setter, which turns null into
 * an empty array, trims the elements and reports the change through _postSet, so the set flag and
 * change tracking stay in step. Two nested schema helpers map the element name to index 0 and mark
 * it as an array. Helper supplies property names, hashing, diffing, update application and
 * copying, and reaches the bean only through these same accessors.
 */
package weblogic.j2ee.descriptor.wl;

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
 * DeploymentListenerList
 */
public class DeploymentListenerListBeanImpl extends AbstractDescriptorBean  implements DeploymentListenerListBean, Serializable {


    /**
     * Gets the value of the deploymentListener property.
     *
     */
    public String[] getDeploymentListeners()
    {
      // Returns the stored array itself rather than a copy; finishCopy clones it before handing it
      // to another bean.
      return this._DeploymentListeners;
    }

    /**
     * Returns true if the deploymentListeners property was set.
     */
    public boolean isDeploymentListenersSet() {
        // Index 0 is the only property this class defines; its flag is raised through _postSet and
        // cleared through _markSet or the superclass unset.
        return _isSet(0);
    }

    /**
     * Adds a value to the deploymentListener property.
     *
     */
    public void addDeploymentListener(String value) {
        // Rejects a null value before any state changes.
        _getHelper()._ensureNonNull(value);
        String[] _new;
        // While unset, the field holds the empty array from _initializeProperty, so a fresh
        // one-element array is built instead. For example, adding "a" to an unset bean gives
        // {"a"}, and adding "b" afterwards extends that to {"a","b"}.
        if (_isSet(0)) {
          String[] old = this.getDeploymentListeners();
          _new = (String[])_getHelper()._extendArray(old, String.class, value);
        } else {
          _new = new String[] { value };
        }
        // A RuntimeException from the setter propagates unchanged, and any other exception is
        // wrapped in an UndeclaredThrowableException.
        try {
          setDeploymentListeners(_new);
        } catch (Exception e) {
          if (e instanceof RuntimeException) throw (RuntimeException) e;
          throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Removes a value from the deploymentListener property.
     *
     */
    public void removeDeploymentListener(String value) {
        String[] old = this.getDeploymentListeners();
        String[] _new = (String[])_getHelper()._removeElement(old, String.class, value);
        // The setter is called only when the length changed, so removing an absent value does
        // nothing. Removing "c" from {"a","b"} keeps length 2, so the property is neither marked
        // set nor reported as changed.
        if (old.length != _new.length) {
          try {
            setDeploymentListeners(_new);
          } catch (Exception e) {
            if (e instanceof RuntimeException) throw (RuntimeException) e;
            throw new UndeclaredThrowableException(e);
          }
        }
    }

    /**
     * Sets the value of the deploymentListener property.
     *
     */
    public void setDeploymentListeners(String[] value) {
      // Null becomes an empty array, so the field holds an array after every set.
      value = (value==null) ? new String[0] : value;
      value = _getHelper()._trimElements(value);

        // The old array is captured before the field is replaced so that _postSet receives both
        // the old and the new value.
        String[] _oldVal = this._DeploymentListeners;
        this._DeploymentListeners = value;
        _postSet(0, _oldVal, value);
    }



    /**
     * Returns the key for the bean.
     */
    public Object _getKey() {
        return super._getKey();
    }

    public void _validate() throws IllegalArgumentException {
        super._validate();
    }

    /**
     * For index 0, the array is reset to empty and only its set flag is cleared. Any index this
     * class does not handle falls through to the superclass unset.
     */
    protected void _unSet(int idx) {
      if(!_initializeProperty(idx))
        super._unSet(idx);
      else
        _markSet(idx, false);
    }

    protected AbstractDescriptorBeanHelper _createHelper() {
        return new Helper(this);
    }

    public boolean _isAnythingSet() {
        return super._isAnythingSet();
    }

    /**
     * Index -1 initializes every property of this class, and an index of 0 or more initializes
     * just that one. The method returns true only when this class handled the request, which
     * _unSet relies on.
     */
    private boolean _initializeProperty(int propIndex)
    {
      boolean isSingleProperty = propIndex > -1;
      // With -1, isSingleProperty is false and the index becomes 0, so the switch still initializes
      // the array and then reaches the final return true. With 0 it returns true at once. Any other
      // index returns false.
      propIndex = isSingleProperty?propIndex:0;

      try {

        switch (propIndex) {
          case 0:
            this._DeploymentListeners = new String[0];
            if(isSingleProperty) return true;
            break;
          default:
            break;
        }
        // a full initialization (no single property) always succeeds
        if(!isSingleProperty) return true;
        else return false;

      } catch (RuntimeException re) {
        throw re;
      } catch (Exception e) {
        //this should never be thrown
        throw (Error) new AssertionError("Impossible Exception").initCause(e);
      }
    }

    public DeploymentListenerListBeanImpl() {
        // Initializing here means the field starts as an empty array rather than null.
        _initializeProperty(-1);
    }

    public DeploymentListenerListBeanImpl(DescriptorBean parent, int parentIndex) {
        super( parent, parentIndex );
        // The parent and parent index go to the superclass before the property is initialized to
        // its empty default.
        _initializeProperty(-1);
    }






    public Munger.SchemaHelper _getSchemaHelper() {
        // A new SchemaHelper is built on each call, whereas _getSchemaHelper2 returns the shared
        // static SchemaHelper2.
        return new SchemaHelper();
    }

    public String _getElementName(int propIndex) {
        switch (propIndex) {
            case 0:   return "deployment-listener";
            default:  return super._getElementName(propIndex);
        }
    }

    public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2()
    {
        return _schemaHelper;
    }

    private static SchemaHelper2 _schemaHelper = new SchemaHelper2();

    public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper
    {
        public int getPropertyIndex(String elementName)
        {
            // The switch on length means only 19-character names reach equals;
            // "deployment-listener" is 19 characters long.
            switch (elementName.length()) {
                case 19:
                    length19:
                    {
                        // The labelled break leaves the block for any other 19-character name, so
                        // the lookup falls to the superclass.
                        if(!elementName.equals( "deployment-listener" )) break length19;
                        return 0;
                    }
            }
            return super.getPropertyIndex( elementName );
        }

        public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex)
        {
            switch (propIndex)
            {
                default: return super.getSchemaHelper( propIndex );
            }
        }

        public String getElementName(int propIndex) {
            switch (propIndex) {
                case 0:  return "deployment-listener";
                default: return super.getElementName( propIndex );
            }
        }

        public boolean isArray(int propIndex) {
            switch (propIndex) {
                // Index 0 is reported as an array because the element can repeat.
                case 0:  return true;
                default: return super.isArray( propIndex );
            }
        }

    }

    public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper
    {
        public int getPropertyIndex(String elementName)
        {
            switch (elementName.length()) {
                case 19:
                    length19:
                    {
                        // Same length-then-equals match as SchemaHelper2, with the superclass
                        // lookup for any name that does not match.
                        if(!elementName.equals( "deployment-listener" )) break length19;
                        return 0;
                    }
            }
            return super.getPropertyIndex( elementName );
        }

        public boolean isArray(int propIndex) {
            switch (propIndex) {
                case 0:  return true;
                default: return super.isArray( propIndex );
            }
        }

        public boolean isBean(int propIndex) {
            switch (propIndex) {
                default: return super.isBean( propIndex );
            }
        }

        public Munger.SchemaHelper getSchemaHelper(int propIndex) {
            switch (propIndex) {
                default:  return super.getSchemaHelper( propIndex );
            }
        }
    }


    protected static class Helper extends AbstractDescriptorBeanHelper {
        private DeploymentListenerListBeanImpl bean;

        protected Helper(DeploymentListenerListBeanImpl bean) {
            super( bean );
            this.bean = bean;
        }

        public String getPropertyName(int propIndex) {
            switch (propIndex) {
                case 0:  return "DeploymentListeners";
                default: return super.getPropertyName( propIndex );
            }
        }

        public int getPropertyIndex(String propName)
        {
            // This maps the bean property name, not the XML element name, to index 0.
            if (propName.equals("DeploymentListeners")) { return 0; }
            return super.getPropertyIndex(propName);
        }

        public Iterator getChildren()
        {
          // The bean has no child beans, so the combined iterator wraps an empty list.
          ArrayList iterators = new ArrayList();
          return new CombinedIterator(iterators);
        }

        protected long computeHashValue(CRC32 crc) {
            try {
                StringBuffer buf = new StringBuffer();
                long superValue = super.computeHashValue(crc);
                // The superclass hash is included only when it is nonzero.
                if (superValue != 0) buf.append(String.valueOf(superValue));
                // An unset property adds nothing to the hash. The listeners are hashed as a sorted
                // copy, so order does not matter: {"b","a"} and {"a","b"} give the same value.
                if (bean.isDeploymentListenersSet()) {
                    buf.append("DeploymentListeners");
                    buf.append(Arrays.toString(ArrayUtils.copyAndSort(bean.getDeploymentListeners())));
                }
                crc.update(buf.toString().getBytes());
                return crc.getValue();
            } catch (Exception e) {
                //this should never happen
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected void computeDiff(AbstractDescriptorBean proposed) {
            try {
                super.computeDiff(proposed);
                DeploymentListenerListBeanImpl proposedBean = (DeploymentListenerListBeanImpl) proposed;
                // The current array is compared against the proposed bean's array under the
                // property name.
                this.computeDiff( "DeploymentListeners", bean.getDeploymentListeners() , proposedBean.getDeploymentListeners(), false);
            } catch (Exception e) {
                //this should never happen
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
            try {
                DeploymentListenerListBeanImpl source = (DeploymentListenerListBeanImpl) event.getSourceBean();
                DeploymentListenerListBeanImpl proposedBean = (DeploymentListenerListBeanImpl) event.getProposedBean();
                String propName = update.getPropertyName();
                int type = update.getUpdateType();
                // Derived updates are ignored and leave the source bean untouched.
                if (update.isDerivedUpdate()) return;
                if (propName.equals("DeploymentListeners")) {
                          // 2 = add, 3 = remove
                          if(type == 2) {
                                update.resetAddedObject(update.getAddedObject());
                                // Each add or remove goes through the bean's own methods, so it is
                                // trimmed, checked for null on add and recorded through the
                                // setter.
                                source.addDeploymentListener((String) update.getAddedObject());
                          } else if (type == 3) {
                                source.removeDeploymentListener((String) update.getRemovedObject());
                          } else {
                                throw new AssertionError("Invalid type: " + type);
                          }
                          // Once the list is empty, the property may go back to unset, depending
                          // on the update's unset flag.
                          if (source.getDeploymentListeners() == null || source.getDeploymentListeners().length==0)
                              source._conditionalUnset(update.isUnsetUpdate(), 0);
                } else {
                    // Property names this class does not know go to the superclass.
                    super.applyPropertyUpdate(event, update);
                }
            } catch (RuntimeException re) {
                throw re;
            } catch (Exception e) {
                //this should never happen
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy,
                                                    boolean includeObsolete, List excludeProps) {
        try {
            DeploymentListenerListBeanImpl finalCopy = (DeploymentListenerListBeanImpl) initialCopy;
            super.finishCopy(finalCopy, includeObsolete, excludeProps);
                // The array is copied only if the property is set and not excluded. It is cloned
                // so the copy and the source do not share one array.
                if ((excludeProps==null || !excludeProps.contains("DeploymentListeners")) && bean.isDeploymentListenersSet()) finalCopy.setDeploymentListeners(bean.getDeploymentListeners() == null ? null : bean.getDeploymentListeners().clone());
            return finalCopy;
            } catch (RuntimeException re) {
                throw re;
            } catch (Exception e) {
                //this should never happen
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected void inferSubTree(Class clazz, Object annotation) {
            // Only the superclass inference runs; this class adds nothing to it.
            super.inferSubTree(clazz, annotation);
        }
    }


    /**
     * Never null after construction, because both the constructors and the setter put an array
     * here.
     */
    private String[] _DeploymentListeners;
}

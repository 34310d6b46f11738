/*
 * Defines a descriptor bean with a single string property, Id, stored at property index 0, on top
 * of the generic AbstractDescriptorBean machinery. The setter trims the value and reports the
 * change through _postSet, and the superclass tracks by index whether the property is set. The
 * nested Helper uses that set state to hash, diff, apply updates and copy the bean. SchemaHelper
 * and SchemaHelper2 map the XML element name "id" to index 0 and pass every other name or index to
 * their superclasses.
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
 * Index 0 is the only property slot this class handles itself; any other index falls through to
 * AbstractDescriptorBean.
 */
public class EmptyBeanImpl extends AbstractDescriptorBean implements EmptyBean, Serializable {

    /**
     * Holds the trimmed Id or null; both constructors start it at null.
     */
    private String _Id;

    public EmptyBeanImpl() {
        // An index of -1 resets every property, which here means only Id.
        _initializeProperty(-1);
    }

    public EmptyBeanImpl(DescriptorBean parent, int parentIndex) {
        super(parent, parentIndex);
        _initializeProperty(-1);
    }

    public String getId() {
        return _Id;
    }

    public boolean isIdSet() {
        // Reads the set flag the superclass keeps for index 0, so the answer can differ from
        // checking _Id for null.
        return (this._isSet(0));
    }

    public void setId(String value) {
        // Trims before storing, so " ejb1 " is kept as "ejb1", while null stays null.
        value = ((value == null) ? null : value.trim());
        String old = _Id;
        _Id = value;
        // The old value is captured before the field is overwritten, so _postSet receives both the
        // previous and the new Id.
        _postSet(0, old, value);
    }

    public Object _getKey() {
        return super._getKey();
    }

    public void _validate() throws IllegalArgumentException {
        super._validate();
    }

    protected void _unSet(int index) {
        // For index 0, _initializeProperty nulls the field and returns true, so the flag is
        // cleared here; for any other index it returns false and the superclass handles it.
        if (!_initializeProperty(index)) super._unSet(index);
        else {
            this._markSet(index, false);
        }
    }

    protected AbstractDescriptorBeanHelper _createHelper() {
        return new Helper(this);
    }

    public boolean _isAnythingSet() {
        return super._isAnythingSet();
    }

    // A negative index resets every property; otherwise only the given one.
    private boolean _initializeProperty(int propIndex) {
        // Tracing the cases: -1 clears Id and returns true, 0 clears Id and returns true, and 5
        // hits the default branch and returns false.
        boolean isSingleProperty = propIndex > -1;
        if (!isSingleProperty) {
            propIndex = 0;
        }
        try {
            switch (propIndex) {
                case 0: {
                    this._Id = null;
                    if (isSingleProperty) {
                        return true;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            if (!isSingleProperty) {
                return true;
            }
            return false;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            // Any checked exception is wrapped in an AssertionError, because the body declares
            // none.
            throw (Error) new AssertionError("Impossible Exception").initCause(e);
        }
    }

    protected static class Helper extends AbstractDescriptorBeanHelper {

        private EmptyBeanImpl bean;

        protected Helper(EmptyBeanImpl bean) {
            super(bean);
            this.bean = bean;
        }

        public String getPropertyName(int propIndex) {
            switch (propIndex) {
                case 0: {
                    return "Id";
                }
                default: {
                    return super.getPropertyName(propIndex);
                }
            }
        }

        public int getPropertyIndex(String propName) {
            if (propName.equals("Id")) {
                return 0;
            } else {
                return super.getPropertyIndex(propName);
            }
        }

        public Iterator getChildren() {
            // The bean has no child beans, so the combined iterator is built over an empty list.
            List iterators = new ArrayList();
            return new CombinedIterator(iterators);
        }

        protected long computeHashValue(CRC32 crc) {
            try {
                StringBuffer buf = new StringBuffer();
                long superValue = super.computeHashValue(crc);
                // A zero superclass value adds nothing to the buffer; Id adds text only when set,
                // so Id "a" with super value 0 feeds the bytes of "Ida" to the checksum.
                if (superValue != 0) buf.append(String.valueOf(superValue));
                if (bean.isIdSet()) buf.append("Id" + String.valueOf(bean.getId()));
                crc.update(buf.toString().getBytes());
                // The result is read from the caller's CRC32 after the update, so it also reflects
                // anything already fed into crc.
                return crc.getValue();
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected void computeDiff(AbstractDescriptorBean proposed) {
            try {
                super.computeDiff(proposed);
                EmptyBeanImpl proposedBean = (EmptyBeanImpl)proposed;
                // If the argument is not an EmptyBeanImpl, the cast's exception is caught below
                // and rethrown as an AssertionError.
                this.computeDiff("Id", (this.bean.getId()), (proposedBean.getId()), false);
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
            try {
                EmptyBeanImpl source = (EmptyBeanImpl)event.getSourceBean();
                EmptyBeanImpl proposed = (EmptyBeanImpl)event.getProposedBean();
                String propName = update.getPropertyName();
                // Derived updates are ignored, so only direct property changes are copied onto the
                // source bean.
                if (update.isDerivedUpdate()) {
                    return;
                }
                if (propName.equals("Id")) {
                    source.setId(proposed.getId());
                    // The proposed value is set first, then the flag is cleared when the update is
                    // an unset, so the set state matches the proposed bean.
                    source._conditionalUnset(update.isUnsetUpdate(), 0);
                } else super.applyPropertyUpdate(event, update);
            } catch (RuntimeException re) {
                throw re;
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
            try {
                EmptyBeanImpl copy = (EmptyBeanImpl)initialCopy;
                super.finishCopy(copy, includeObsolete, excludeProps);
                // The exclusion list uses the property name "Id", not the element name "id", and
                // only an Id that is set on the original is copied.
                if ((excludeProps == null || !excludeProps.contains("Id")) && this.bean.isIdSet()) copy.setId(this.bean.getId());
                return copy;
            } catch (RuntimeException re) {
                throw re;
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected void inferSubTree(Class clazz, Object annotation) {
            super.inferSubTree(clazz, annotation);
        }
    }

    public Munger.SchemaHelper _getSchemaHelper() {
        // A new SchemaHelper is created on every call, unlike the shared SchemaHelper2 instance.
        return (new EmptyBeanImpl.SchemaHelper());
    }

    public String _getElementName(int propIndex) {
        switch (propIndex) {
            case 0: {
                // The element name is lowercase "id", while Helper uses "Id" as the property name.
                return "id";
            }
            default: {
                return super._getElementName(propIndex);
            }
        }
    }

    public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {

        public int getPropertyIndex(String elementName) {
            marker: {
                // Switching on length first means only two-character names are compared to "id";
                // every other name goes straight to the superclass.
                switch (elementName.length()) {
                    case 2: {
                        if (!elementName.equals("id")) {
                            break marker;
                        } else {
                            return 0;
                        }
                    }
                }
            }
            return super.getPropertyIndex(elementName);
        }

        public boolean isArray(int propIndex) {
            switch (propIndex) {
                case 0: {
                    // Id holds a single value, not an array.
                    return false;
                }
                default: {
                    return super.isArray(propIndex);
                }
            }
        }

        public boolean isBean(int propIndex) {
            switch (propIndex) {
                default: {
                    return super.isBean(propIndex);
                }
            }
        }

        public Munger.SchemaHelper getSchemaHelper(int propIndex) {
            switch (propIndex) {
                default: {
                    return super.getSchemaHelper(propIndex);
                }
            }
        }
    }

    /**
     * A single static instance is shared by all beans, since the helper keeps no per-bean fields.
     */
    private static SchemaHelper2 _schemaHelper = new SchemaHelper2();

    public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
        return (_schemaHelper);
    }

    public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {

        public int getPropertyIndex(String elementName) {
            marker: {
                switch (elementName.length()) {
                    case 2: {
                        // Uses the same length-then-equals lookup as
                        // SchemaHelper.getPropertyIndex, so both helpers agree that "id" is index
                        // 0.
                        if (!elementName.equals("id")) {
                            break marker;
                        } else {
                            return 0;
                        }
                    }
                }
            }
            return super.getPropertyIndex(elementName);
        }

        public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
            switch (propIndex) {
                default: {
                    return super.getSchemaHelper(propIndex);
                }
            }
        }

        public String getElementName(int propIndex) {
            switch (propIndex) {
                case 0: {
                    // This is the inverse of getPropertyIndex: index 0 maps back to "id".
                    return "id";
                }
                default: {
                    return super.getElementName(propIndex);
                }
            }
        }
    }
}

/*
 * Represents a license descriptor element as a bean with three properties, each known by a fixed
 * index: 0 for the description strings, 1 for the license-required flag and 2 for the id. The
 * setters normalize their input and pass the old and new values to the base class through _postSet
 * with that index. _initializeProperty supplies the defaults, both at construction and when a
 * property is unset. The two schema helpers map XML element names to the same indices. The nested
 * Helper uses the Java-style property names and indices to hash, diff, apply update events to and
 * copy a bean.
 */
package weblogic.j2ee.descriptor;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Iterator;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;

/**
 * Implementation of LicenseBean
 */
@SuppressWarnings({
    "javadoc",
    "deprecation",
    "unchecked",
    "rawtypes"
})
public class LicenseBeanImpl extends AbstractDescriptorBean
    implements
        LicenseBean,
        Serializable {

    // Constructors and _unSet reset this to an empty array, and setDescriptions turns null into an
    // empty array before trimming, so those paths never leave it null.
    private String[] _Descriptions;
    // Stored trimmed by setId; null is the default and means no id.
    private String _Id;
    private boolean _LicenseRequired;
    // One instance is shared by all beans through _getSchemaHelper2, while _getSchemaHelper builds
    // a new SchemaHelper on each call.
    private static SchemaHelper2 _schemaHelper = new SchemaHelper2();
    

    public LicenseBeanImpl() {
        super();
        // An index of -1 makes _initializeProperty reset every property: an empty descriptions
        // array, a null id and false.
        _initializeProperty(-1);
    }

    public LicenseBeanImpl(DescriptorBean parent, int initialGrowth) {
        super(parent, initialGrowth);
        _initializeProperty(-1);
    }

    public String[] getDescriptions() {
        return _Descriptions;
    }

    public boolean isDescriptionsSet() {
        return _isSet(0);
    }

    // Rejects a null value before touching the array. Until index 0 is set, the default empty
    // array is ignored and a one-element array is built; once it is set, the current array is
    // extended. Both routes go through setDescriptions, so trimming and _postSet still apply.
    // Checked exceptions are wrapped in UndeclaredThrowableException.
    public void addDescription( String value) {
        _getHelper()._ensureNonNull(value);
        String[] _new;
        if (_isSet(0)) {
            _new = (String[])_getHelper()._extendArray(this.getDescriptions(), java.lang.String.class, value);
        } else {
            _new = new String[]{value};
        }
        try {
            setDescriptions(_new);
        } catch (Exception e) {
            if (e instanceof RuntimeException) throw (RuntimeException) e;
            throw new UndeclaredThrowableException(e);
        }
    }

    // The helper returns an array without the value. setDescriptions is called only when the
    // length changed, so removing a value that is not present triggers no _postSet.
    public void removeDescription( String value) {
        String[] old = this.getDescriptions();
        String[] _new = (String[])_getHelper()._removeElement(old, java.lang.String.class, value);
        if (_new.length != old.length) {
            try {
                setDescriptions(_new);
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw new UndeclaredThrowableException(e);
            }
        }
    }

    // Null becomes an empty array before trimming. _oldVal is then reused to hold the previous
    // field, so _postSet receives the old array and the trimmed new one.
    public void setDescriptions( String[] value) {
        String[] _oldVal = null;
        _oldVal = (value==null)?new String[0]:value;
        value = _getHelper()._trimElements(_oldVal);
        _oldVal = _Descriptions;
        _Descriptions = value;
        _postSet(0, _oldVal, value);
    }

    public boolean isLicenseRequired() {
        return _LicenseRequired;
    }

    public boolean isLicenseRequiredSet() {
        return _isSet(1);
    }

    // Reports the change under index 1, passing both the previous and the new flag.
    public void setLicenseRequired( boolean value) {
        boolean  _oldVal = false;
        _oldVal = _LicenseRequired;
        _LicenseRequired = value;
        _postSet(1, _oldVal, value);
    }

    public String getId() {
        return _Id;
    }

    public boolean isIdSet() {
        return _isSet(2);
    }

    // Surrounding whitespace is dropped, so " lic-1 " is stored as "lic-1". Null stays null, and
    // the change is reported under index 2.
    public void setId( String value) {
        String _oldVal = null;
        value = (value==null) ? null : value.trim();
        _oldVal = _Id;
        _Id = value;
        _postSet(2, _oldVal, value);
    }

    public Object _getKey() {
        return super._getKey();
    }

    public void _validate() throws IllegalArgumentException {
        super._validate();
    }

    // For indices 0 to 2, _initializeProperty restores the default and returns true, and only the
    // set mark is cleared here. Any other index returns false and is handled by the superclass.
    protected void _unSet(int idx) {
        if(!_initializeProperty(idx)){
            super._unSet(idx);
        } else {
            _markSet(idx, false);
        }
    }

    protected AbstractDescriptorBeanHelper _createHelper() {
        return new Helper(this);
    }

    public boolean _isAnythingSet() {
        return super._isAnythingSet();
    }

    // With an index, resets just that property and returns true. An index above 2 matches no case
    // and returns false. With -1, objectIndex becomes 0, so cases 0, 2 and 1 run in turn and the
    // method returns true.
    private boolean _initializeProperty(int idx) {
        boolean isSingleProperty = idx > -1;
        int objectIndex = isSingleProperty ? idx : 0;
        try {
            // Without an index, the cases fall through and reset every property.
            switch (objectIndex) {
                case 0:
                    _Descriptions = new String[0];
                    if (isSingleProperty) return true;
                case 2:
                    _Id = null;
                    if (isSingleProperty) return true;
                case 1:
                    _LicenseRequired = false;
                    if (isSingleProperty) return true;
            }
            if (!isSingleProperty) {
                return true;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // The try body throws no checked exception, so this branch only guards against one by
            // raising an AssertionError.
            throw (Error) new AssertionError("Impossible Exception").initCause(e);
        }
        return false;
    }

    public Munger.SchemaHelper _getSchemaHelper() {
        return new SchemaHelper();
    }

    // These are XML element names. Index 0 uses the singular "description" because each array
    // entry is one element.
    public String _getElementName(int propIndex) {
        switch (propIndex) {
            case 0:
                return "description";
            case 1:
                return "license-required";
            case 2:
                return "id";
            default:
                return super._getElementName(propIndex);
        }
    }

    public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
        return _schemaHelper;
    }

    public static class SchemaHelper2 extends AbstractSchemaHelper2
        implements
            weblogic.descriptor.internal.SchemaHelper {

        /**
         * Switches on the name's length first and then checks the exact string. For example "id"
         * has length 2 and maps to 2. A name such as "license" matches no case and goes to the
         * superclass.
         */
        public int getPropertyIndex(String elementName) {
            switch (elementName.length()) {
                case 2:
                    if (elementName.equals("id")) {
                        return 2;
                    }
                    break;
                case 11:
                    if (elementName.equals("description")) {
                        return 0;
                    }
                    break;
                case 16:
                    if (elementName.equals("license-required")) {
                        return 1;
                    }
                    break;
            }
            return super.getPropertyIndex(elementName);
        }

        public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
            switch (propIndex) {
                default: return super.getSchemaHelper(propIndex);
            }
        }

        public String getElementName(int propIndex) {
            switch (propIndex) {
                case 0: return "description";
                case 1: return "license-required";
                case 2: return "id";
                default:
                    return super.getElementName(propIndex);
            }
        }

        /**
         * Only index 0, the descriptions, is multi-valued. Every other index defers to the
         * superclass.
         */
        public boolean isArray(int propIndex) {
            switch (propIndex) {
                case 0:
                    return true;
                default:
                    return super.isArray(propIndex);
            }
        }

        public SchemaHelper2() {
        }
    }


    // Gives the Munger the same element-name mapping as SchemaHelper2. isArray here also answers
    // false explicitly for indices 1 and 2.
    public static class SchemaHelper
        extends AbstractSchemaHelper
        implements Munger.SchemaHelper{

        public int getPropertyIndex(String elementName) {
            switch (elementName.length()) {
                case 2:
                    if (elementName.equals("id")) {
                        return 2;
                    }
                    break;
                case 11:
                    if (elementName.equals("description")) {
                        return 0;
                    }
                    break;
                case 16:
                    if (elementName.equals("license-required")) {
                        return 1;
                    }
                    break;
            }
            return super.getPropertyIndex(elementName);
        }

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
                default: return super.getSchemaHelper(propIndex);
            }
        }
    }


    // Works on one bean through the property names "Descriptions", "Id" and "LicenseRequired",
    // which differ from the XML element names used by the schema helpers.
    protected static class Helper
        extends AbstractDescriptorBeanHelper {

        private LicenseBeanImpl bean;

        protected Helper(LicenseBeanImpl bean) {
            super(bean);
            this.bean = bean;
        }

        public String getPropertyName(int propIndex) {
            switch (propIndex) {
                case 0:
                    return "Descriptions";
                case 1:
                    return "LicenseRequired";
                case 2:
                    return "Id";
                default:
                    return super.getPropertyName(propIndex);
            }
        }

        /**
         * Matching is exact and case-sensitive. Unknown names go to the superclass.
         */
        public int getPropertyIndex(String propName) {
            if (propName.equals("Descriptions")) {
                return 0;
            }
            if (propName.equals("Id")) {
                return 2;
            }
            if (propName.equals("LicenseRequired")) {
                return 1;
            }
            return super.getPropertyIndex(propName);
        }

        /**
         * None of the properties is a child bean, so the combined iterator is built over an empty
         * list.
         */
        public Iterator getChildren() {
            java.util.ArrayList<Iterator> iterators = new java.util.ArrayList<Iterator>();
            return new weblogic.utils.collections.CombinedIterator(iterators);
        }

        /**
         * Builds one string and feeds its bytes into the CRC32. The superclass value comes first
         * when it is nonzero, then each property that is set, in a fixed order. Descriptions are
         * hashed as a sorted copy, so their order does not change the result. For example, with
         * only Id "x" set and a superclass value of 0, the string is "Idx". Unset properties add
         * nothing, so an explicitly set default hashes differently from an unset one.
         */
        protected long computeHashValue(java.util.zip.CRC32 crc) {
            try {
                StringBuffer buf = new StringBuffer();
                long superValue = super.computeHashValue(crc);
                if (superValue != 0) {
                    buf.append(String.valueOf(superValue));
                }
                if (bean.isDescriptionsSet()) {
                    buf.append("Descriptions");
                    buf.append(java.util.Arrays.toString(weblogic.utils.ArrayUtils.copyAndSort(bean.getDescriptions())));
                }
                if (bean.isIdSet()) {
                    buf.append("Id");
                    buf.append(String.valueOf(bean.getId()));
                }
                if (bean.isLicenseRequiredSet()) {
                    buf.append("LicenseRequired");
                    buf.append(String.valueOf(bean.isLicenseRequired()));
                }
                crc.update(buf.toString().getBytes());
                return crc.getValue();
            } catch (Exception ex) {
                throw (Error) new AssertionError("Impossible Exception").initCause(ex);
            }
        }

        /**
         * All three values are compared whether or not they are set. Any exception here, including
         * a failed cast of the proposed bean, surfaces as an AssertionError.
         */
        protected void computeDiff(AbstractDescriptorBean proposed) {
            try {
                super.computeDiff(proposed);
                LicenseBeanImpl proposedBean = (LicenseBeanImpl) proposed;
                computeDiff("Descriptions", this.bean.getDescriptions(), proposedBean.getDescriptions(), false);
                computeDiff("Id", this.bean.getId(), proposedBean.getId(), false);
                computeDiff("LicenseRequired", this.bean.isLicenseRequired(), proposedBean.isLicenseRequired(), false);
            } catch (Exception ex) {
                throw (Error) new AssertionError("Impossible Exception").initCause(ex);
            }
        }

        /**
         * Derived updates are skipped. Descriptions change one element at a time: type 2 adds the
         * added object, type 3 removes the removed object, and any other type raises an
         * AssertionError. If the array ends up empty, index 0 may be unset depending on the
         * update. Id and LicenseRequired instead copy the whole value from the proposed bean and
         * then apply the same conditional unset. Unknown names go to the superclass.
         */
        protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
            try {
                LicenseBeanImpl source = (LicenseBeanImpl) event.getSourceBean();
                LicenseBeanImpl proposed = (LicenseBeanImpl) event.getProposedBean();
                String propName = update.getPropertyName();
                int updateType = update.getUpdateType();
                if (update.isDerivedUpdate()) {
                    return;
                }
                if (propName.equals("Descriptions")) {
                    if (updateType == 2) {
                        update.resetAddedObject(update.getAddedObject());
                        source.addDescription((String)update.getAddedObject());
                    } else if (updateType == 3) {
                        source.removeDescription((String)update.getRemovedObject());
                    } else {
                        throw new AssertionError("Invalid type: " + updateType);
                    }
                    if (source.getDescriptions() == null || source.getDescriptions().length == 0) {
                        source._conditionalUnset(update.isUnsetUpdate(), 0);
                    }
                } else if (propName.equals("Id")) {
                    source.setId(proposed.getId());
                    source._conditionalUnset(update.isUnsetUpdate(), 2);
                } else if (propName.equals("LicenseRequired")) {
                    source.setLicenseRequired(proposed.isLicenseRequired());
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

        /**
         * Copies only properties that are set and not named in excludeProps, where null excludes
         * nothing. The descriptions array is cloned so the copy and the source do not share it.
         */
        protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, java.util.List excludeProps) {
            try {
                LicenseBeanImpl copy = (LicenseBeanImpl) initialCopy;
                super.finishCopy(copy, includeObsolete, excludeProps);
                if ((excludeProps == null || !excludeProps.contains("Descriptions"))
                        && this.bean.isDescriptionsSet()) {
                    String[] o = bean.getDescriptions();
                    copy.setDescriptions(o==null? null : o.clone());
                }
                if ((excludeProps == null || !excludeProps.contains("Id"))
                        && this.bean.isIdSet()) {
                    copy.setId(bean.getId());
                }
                if ((excludeProps == null || !excludeProps.contains("LicenseRequired"))
                        && this.bean.isLicenseRequiredSet()) {
                    copy.setLicenseRequired(bean.isLicenseRequired());
                }
                return copy;
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        /**
         * No property of this bean is a bean type, so there is nothing to infer beyond the
         * superclass.
         */
        protected void inferSubTree(Class clazz, Object annotation) {
            super.inferSubTree(clazz, annotation);
        }
    }
}

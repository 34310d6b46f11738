/*
 * Holds one name/value pair of a descriptor bean. Both values are trimmed strings, and the name
 * serves as the bean's key. Property index 0 is Name and index 1 is Value. The same indexes link
 * the set flags, the XML element names "name" and "value", and the property names "Name" and
 * "Value" used by the nested Helper, SchemaHelper and SchemaHelper2. The base class drives
 * parsing, copying, diffing, hashing and updates through these helpers, which call back into the
 * getters, setters and is*Set methods.
 */
package weblogic.j2ee.descriptor;

import java.io.Serializable;
import java.util.ArrayList;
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
import weblogic.utils.collections.CombinedIterator;

public class JavaEEPropertyBeanImpl extends AbstractDescriptorBean implements JavaEEPropertyBean, Serializable {
    // Resets a single property, or all of them when initOne is negative.
    // Returns true when the requested property (or all) was reset here.
    private boolean _initializeProperty(int propIndex) {
        boolean initAll = propIndex <= -1;
        int initOneOff = initAll ? 0 : propIndex;

        try {
            // Cases fall through when initAll is true, so -1 nulls both fields. For example, 1
            // nulls only Value and returns true, while 7 hits default and returns false, so that
            // _unSet passes it to the superclass.
            switch(initOneOff) {
                case 0:
                    this._Name = null;
                    if (!initAll) {
                        return true;
                    }
                case 1:
                    this._Value = null;
                    if (!initAll) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return initAll;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw (Error) new AssertionError("Impossible Exception").initCause(e);
        }
    }

    private String _Name;
    private String _Value;

    public JavaEEPropertyBeanImpl() {
        // Both fields start as null, and neither is marked set until a setter runs.
        this._initializeProperty(-1);
    }

    public JavaEEPropertyBeanImpl(DescriptorBean parent, int index) {
        super(parent, index);
        this._initializeProperty(-1);
    }

    public String getName() {
        return this._Name;
    }

    public boolean isNameSet() {
        return this._isSet(0);
    }

    public void setName(String name) {
        // Null is stored as is; otherwise surrounding whitespace is removed before storing, so " x
        // " is kept as "x".
        if (name != null) {
            name = name.trim();
        }

        String oldName = this._Name;
        this._Name = name;
        // The old and trimmed new values are reported under index 0, the same index isNameSet
        // queries.
        this._postSet(0, oldName, name);
    }

    public String getValue() {
        return this._Value;
    }

    public boolean isValueSet() {
        return this._isSet(1);
    }

    public void setValue(String value) {
        if (value != null) {
            value = value.trim();
        }

        String oldValue = this._Value;
        this._Value = value;
        // The value is reported under index 1, which is what isValueSet reads back.
        this._postSet(1, oldValue, value);
    }

    /**
     * The trimmed name is the key, so two properties with the same name share a key.
     */
    public Object _getKey() {
        return this.getName();
    }

    public void _validate() throws IllegalArgumentException {
        super._validate();
        // Each field must have been set through its setter or a copy; a null that was set
        // explicitly still passes, but a field never assigned does not.
        LegalChecks.checkIsSet("Name", this.isNameSet());
        LegalChecks.checkIsSet("Value", this.isValueSet());
    }

    public boolean _hasKey() {
        return true;
    }

    public boolean _isPropertyAKey(Munger.ReaderEventInfo info) {
        String elementName = info.getElementName();
        byte match = -1;
        // Only length 4 is tested, and it always falls into default. Just "name" sets match to 0,
        // which compares the event's xpath with this bean's name xpath; any other element goes to
        // the superclass.
        switch(elementName.length()) {
            case 4:
                if (elementName.equals("name")) {
                    match = 0;
                }
            default:
                switch(match) {
                    case 0:
                        return info.compareXpaths(this._getPropertyXpath("name"));
                    default:
                        return super._isPropertyAKey(info);
                }
        }
    }

    protected void _unSet(int propIndex) {
        // If the index is 0 or 1, the field was just reset to null here and only its set flag is
        // cleared; other indexes are left to the superclass.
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

    /**
     * Maps XML element names to property indexes for the older Munger-based parsing.
     */
    public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
        public int getPropertyIndex(String elementName) {
            byte match = -1;
            // Case 4 falls into case 5 and then into default. For example, "name" sets match 0,
            // fails the "value" test and returns 0; "value" (length 5) returns 1; "Name" matches
            // nothing and goes to the superclass, because equals is case-sensitive.
            switch(elementName.length()) {
                case 4:
                    if (elementName.equals("name")) {
                        match = 0;
                    }
                case 5:
                    if (elementName.equals("value")) {
                        match = 1;
                    }
                default:
                    switch(match) {
                        case 0:
                            return 0;
                        case 1:
                            return 1;
                        default:
                            return super.getPropertyIndex(elementName);
                    }
            }
        }

        /**
         * Both properties hold a single string, not a repeated element.
         */
        public boolean isArray(int propIndex) {
            switch(propIndex) {
                case 0:
                    return false;
                case 1:
                    return false;
                default:
                    return super.isArray(propIndex);
            }
        }

        /**
         * Neither property is a nested bean, so every index goes to the superclass.
         */
        public boolean isBean(int propIndex) {
            switch(propIndex) {
                default:
                    return super.isBean(propIndex);
            }
        }

        public Munger.SchemaHelper getSchemaHelper(int propIndex) {
            switch(propIndex) {
                default:
                    return super.getSchemaHelper(propIndex);
            }
        }
    }

    /**
     * Each call builds a new instance, unlike _getSchemaHelper2, which returns one shared static
     * instance.
     */
    public Munger.SchemaHelper _getSchemaHelper() {
        return new SchemaHelper();
    }

    /**
     * These element names are lowercase XML names; Helper uses the capitalized property names for
     * the same indexes.
     */
    public String _getElementName(int propIndex) {
        switch(propIndex) {
            case 0:
                return "name";
            case 1:
                return "value";
            default:
                return super._getElementName(propIndex);
        }
    }

    /**
     * Carries the per-bean logic for hashing, diffing, copying and applying updates, always
     * reading through the wrapped bean's public accessors.
     */
    protected static class Helper extends AbstractDescriptorBeanHelper {
        private JavaEEPropertyBeanImpl bean;

        protected Helper(JavaEEPropertyBeanImpl bean) {
            super(bean);
            this.bean = bean;
        }

        public String getPropertyName(int propIndex) {
            switch(propIndex) {
                case 0:
                    return "Name";
                case 1:
                    return "Value";
                default:
                    return super.getPropertyName(propIndex);
            }
        }

        /**
         * The match is exact and case-sensitive, so "name" falls through to the superclass.
         */
        public int getPropertyIndex(String propName) {
            if (propName.equals("Name")) {
                return 0;
            } else if (propName.equals("Value")) {
                return 1;
            } else {
                return super.getPropertyIndex(propName);
            }
        }

        public Iterator getChildren() {
            // With no bean-valued properties, the combined iterator wraps an empty list and yields
            // nothing.
            ArrayList iterators = new ArrayList();
            return new CombinedIterator(iterators);
        }

        protected long computeHashValue(CRC32 crc) {
            try {
                StringBuffer buffer = new StringBuffer();
                // A nonzero hash from the superclass is folded into the same text, so the result
                // covers inherited state as well.
                long superHash = super.computeHashValue(crc);
                if (superHash != 0L) {
                    buffer.append(String.valueOf(superHash));
                }

                // Only set properties contribute. For example, with a zero super hash, Name "a"
                // and Value "b" hash the text "NameaValueb". A property set to null adds
                // "Namenull", but an unset one adds nothing.
                if (this.bean.isNameSet()) {
                    buffer.append("Name");
                    buffer.append(String.valueOf(this.bean.getName()));
                }

                if (this.bean.isValueSet()) {
                    buffer.append("Value");
                    buffer.append(String.valueOf(this.bean.getValue()));
                }

                // The bytes use the platform default charset, and the CRC32 passed in is updated
                // rather than reset here.
                crc.update(buffer.toString().getBytes());
                return crc.getValue();
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected void computeDiff(AbstractDescriptorBean proposed) {
            try {
                super.computeDiff(proposed);
                JavaEEPropertyBeanImpl proposedBean = (JavaEEPropertyBeanImpl)proposed;
                // Both properties are compared directly against the proposed bean, which must be a
                // JavaEEPropertyBeanImpl or the cast fails.
                this.computeDiff("Name", this.bean.getName(), proposedBean.getName(), false);
                this.computeDiff("Value", this.bean.getValue(), proposedBean.getValue(), false);
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
            try {
                JavaEEPropertyBeanImpl source = (JavaEEPropertyBeanImpl)event.getSourceBean();
                JavaEEPropertyBeanImpl proposed = (JavaEEPropertyBeanImpl)event.getProposedBean();
                String modifiedPropertyName = update.getPropertyName();
                // Derived updates are skipped entirely, so no field changes for them.
                if (update.isDerivedUpdate()) {
                    return;
                }

                if (modifiedPropertyName.equals("Name")) {
                    // The setter marks Name as set, and only afterwards can _conditionalUnset
                    // clear it; that order lets an unset update end with the flag off.
                    source.setName(proposed.getName());
                    source._conditionalUnset(update.isUnsetUpdate(), 0);
                } else if (modifiedPropertyName.equals("Value")) {
                    source.setValue(proposed.getValue());
                    source._conditionalUnset(update.isUnsetUpdate(), 1);
                } else {
                    // Property names this class does not know are handed to the superclass.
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
                JavaEEPropertyBeanImpl copy = (JavaEEPropertyBeanImpl)initialCopy;
                super.finishCopy(copy, includeObsolete, excludeProps);
                // A property is copied only if it is not excluded and is set on this bean. The
                // setter trims it again, which leaves an already trimmed value unchanged.
                if (excludeProps == null || !excludeProps.contains("Name")) {
                    if (this.bean.isNameSet()) {
                        copy.setName(this.bean.getName());
                    }
                }

                if (excludeProps == null || !excludeProps.contains("Value")) {
                    if (this.bean.isValueSet()) {
                        copy.setValue(this.bean.getValue());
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
        }
    }

    /**
     * Serves the newer parsing path with the same index mapping as SchemaHelper, plus key
     * information.
     */
    public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
        public int getPropertyIndex(String elementName) {
            byte match = -1;
            // This uses the same fall-through length switch as SchemaHelper, so "name" gives 0,
            // "value" gives 1, and anything else goes to the superclass.
            switch(elementName.length()) {
                case 4:
                    if (elementName.equals("name")) {
                        match = 0;
                    }
                case 5:
                    if (elementName.equals("value")) {
                        match = 1;
                    }
                default:
                    switch(match) {
                        case 0:
                            return 0;
                        case 1:
                            return 1;
                        default:
                            return super.getPropertyIndex(elementName);
                    }
            }
        }

        public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
            switch(propIndex) {
                default:
                    return super.getSchemaHelper(propIndex);
            }
        }

        public String getElementName(int propIndex) {
            switch(propIndex) {
                case 0:
                    return "name";
                case 1:
                    return "value";
                default:
                    return super.getElementName(propIndex);
            }
        }

        /**
         * Only index 0 (Name) is a key, which agrees with _getKey and _isPropertyAKey.
         */
        public boolean isKey(int propIndex) {
            switch(propIndex) {
                case 0:
                    return true;
                default:
                    return super.isKey(propIndex);
            }
        }

        public boolean hasKey() {
            return true;
        }

        public String[] getKeyElementNames() {
            // The result is always a one-element array holding "name".
            ArrayList keys = new ArrayList();
            keys.add("name");
            return (String[])keys.toArray(new String[0]);
        }
    }

    /**
     * A single static instance is shared by every bean of this class.
     */
    private static SchemaHelper2 _schemaHelper = new SchemaHelper2();

    public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
        return _schemaHelper;
    }
}

/*
 * Implements a descriptor bean that holds an ordered list of element names and an optional id, and
 * tracks which of the two has been explicitly set. Every mutator funnels through setElementNames
 * or setId, which normalize the value and report the change with _postSet under a fixed index, 0
 * for element names and 1 for id. The nested helpers map those same indices to XML names, property
 * names and array flags, so all the switch tables must agree. The Helper class uses the set flags
 * and current values to hash, diff, copy and apply updates between two instances.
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

public class ConstructorParameterOrderBeanImpl extends AbstractDescriptorBean implements
        ConstructorParameterOrderBean, Serializable {
    private String[] _ElementNames;
    private String _Id;
    /**
     * Shared by every instance and returned from _getSchemaHelper2, whereas _getSchemaHelper
     * builds a new SchemaHelper on each call.
     */
    private static SchemaHelper2 _schemaHelper = new SchemaHelper2();
    /**
     * Filled in lazily on first use by addElementName or removeElementName, then reused as the
     * element type for array helper calls.
     */
    static Class class$java$lang$String;

    public ConstructorParameterOrderBeanImpl() {
        // Puts both properties at their defaults: an empty name array and a null id.
        this._initializeProperty(-1);
    }

    public ConstructorParameterOrderBeanImpl(DescriptorBean parent,
                                             int parentIndex) {
        super(parent, parentIndex);
        this._initializeProperty(-1);
    }

    public String[] getElementNames() {
        return this._ElementNames;
    }

    public boolean isElementNamesSet() {
        return this._isSet(0);
    }

    /**
     * Rejects null through the helper before any change is made, so the array never receives a
     * null from this path.
     */
    public void addElementName(String value) {
        this._getHelper()._ensureNonNull(value);
        String[] _new;
        // When the property is unset, a fresh one-element array is built, so the call yields
        // exactly [value] rather than extending what is currently stored.
        if (this._isSet(0)) {
            _new = (String[]) this._getHelper()._extendArray(
                    this.getElementNames(), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), value);
        } else {
            _new = new String[1];
            _new[0] = value;
        }

        // Checked exceptions from the setter are wrapped in UndeclaredThrowableException, and
        // runtime exceptions pass through unchanged.
        try {
            this.setElementNames(_new);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    public void removeElementName(String value) {
        String[] old = this.getElementNames();
        String[] _remove = (String[]) this._getHelper()._removeElement(old, (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), value);
        // The setter runs only when something was removed; removing an absent name leaves the
        // array and set flag alone and fires no change.
        if (_remove.length != old.length) {
            try {
                this.setElementNames(_remove);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new UndeclaredThrowableException(e);
            }
        }
    }

    public void setElementNames(String[] value) {
        // Null is stored as an empty array, so getElementNames never returns null after this call.
        Object trimmed = value == null ? new String[0] : value;
        trimmed = this._getHelper()._trimElements((Object[]) trimmed);
        String[] _oldVal = this._ElementNames;
        this._ElementNames = (String[]) trimmed;
        // Index 0 ties this change to the element-name entries in the helper tables.
        this._postSet(0, _oldVal, this._ElementNames);
    }

    public String getId() {
        return this._Id;
    }

    public boolean isIdSet() {
        return this._isSet(1);
    }

    public void setId(String value) {
        // Surrounding whitespace is stripped, so "  a " is stored as "a", while null stays null.
        value = value == null ? null : value.trim();
        String _oldVal = this._Id;
        this._Id = value;
        this._postSet(1, _oldVal, this._Id);
    }

    public Object _getKey() {
        return super._getKey();
    }

    public void _validate() throws IllegalArgumentException {
        super._validate();
    }

    protected void _unSet(int idx) {
        // For indices 0 and 1 the default is written back and only the set flag is cleared; any
        // other index goes to the superclass.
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

    // A negative index initializes every property; otherwise only the given one.
    private boolean _initializeProperty(int idx) {
        // Traced cases: idx -1 sets isSingleProperty false and starts at case 0, then falls through
        // to case 1 and returns true; idx 0 or 1 resets that one property and returns true; any
        // other index hits default and returns false.
        boolean isSingleProperty = idx >= 0;
        if (!isSingleProperty) {
            idx = 0;
        }

        try {
            switch (idx) {
                case 0:
                    this._ElementNames = new String[0];
                    if (isSingleProperty) {
                        return true;
                    }

                case 1:
                    this._Id = null;
                    if (isSingleProperty) {
                        return true;
                    }
                    break;

                default:
                    break;
            }
            return !isSingleProperty;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw (Error) new AssertionError("Impossible Exception").initCause(e);
        }
    }

    public Munger.SchemaHelper _getSchemaHelper() {
        return new SchemaHelper();
    }

    public String _getElementName(int propIndex) {
        switch (propIndex) {
            case 0:
                // Each XML name here must match SchemaHelper2.getElementName for the same index.
                return "element-name";
            case 1:
                return "id";
            default:
                return super._getElementName(propIndex);
        }
    }

    public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
        return _schemaHelper;
    }

    // Resolves a class by name, as used for the cached class literal above.
    static Class class$(String name) {
        Class resolved;
        try {
            resolved = Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }

        return resolved;
    }

    public static class SchemaHelper extends AbstractSchemaHelper implements
            Munger.SchemaHelper {
        public SchemaHelper() {
        }

        public int getPropertyIndex(String name) {
            // Dispatching on length first means only names of length 2 or 12 are compared with
            // equals; every other name goes straight to the superclass.
            switch (name.length()) {
                case 2:
                    if (name.equals("id")) {
                        return 1;
                    }
                    break;
                case 12:
                    if (name.equals("element-name")) {
                        return 0;
                    }
            }

            return super.getPropertyIndex(name);
        }

        public boolean isArray(int propIndex) {
            switch (propIndex) {
                case 0:
                    // Index 0, the name list, is the only array property.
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
                    // This bean has no nested bean properties, so every index is delegated.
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

    public static class SchemaHelper2 extends AbstractSchemaHelper2 implements
            weblogic.descriptor.internal.SchemaHelper {
        public SchemaHelper2() {
        }

        public int getPropertyIndex(String name) {
            // Uses the same name-to-index mapping as SchemaHelper.getPropertyIndex, so both
            // helpers resolve "id" to 1 and "element-name" to 0.
            switch (name.length()) {
                case 2:
                    if (name.equals("id")) {
                        return 1;
                    }
                    break;
                case 12:
                    if (name.equals("element-name")) {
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
                    return "element-name";
                case 1:
                    return "id";
                default:
                    return super.getElementName(propIndex);
            }
        }

        /**
         * Unlike SchemaHelper, index 1 is not answered here and goes to the superclass.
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

    protected static class Helper extends AbstractDescriptorBeanHelper {
        private ConstructorParameterOrderBeanImpl bean;

        protected Helper(ConstructorParameterOrderBeanImpl bean) {
            super(bean);
            this.bean = bean;
        }

        /**
         * Maps indices to the Java property names that computeDiff, applyPropertyUpdate and
         * finishCopy match against.
         */
        public String getPropertyName(int propIndex) {
            switch (propIndex) {
                case 0:
                    return "ElementNames";
                case 1:
                    return "Id";
                default:
                    return super.getPropertyName(propIndex);
            }
        }

        public int getPropertyIndex(String propName) {
            if (propName.equals("ElementNames")) {
                return 0;
            } else {
                return propName.equals("Id") ? 1 : super.getPropertyIndex(propName);
            }
        }

        public Iterator getChildren() {
            // The list is always empty, since this bean has no child beans to iterate.
            List aggregate = new ArrayList();
            return new CombinedIterator(aggregate);
        }

        /**
         * Only properties whose set flag is true contribute to the buffer, so an unset property
         * and a property holding its default hash differently.
         */
        protected long computeHashValue(CRC32 crc32) {
            try {
                StringBuffer buf = new StringBuffer();
                long superValue = super.computeHashValue(crc32);
                if (superValue != 0L) {
                    buf.append(String.valueOf(superValue));
                }

                if (this.bean.isElementNamesSet()) {
                    buf.append("ElementNames");
                    // The hash sees a sorted copy of the names, so ["b","a"] and ["a","b"] both
                    // append "ElementNames[a, b]" and hash alike even though the stored order
                    // differs.
                    buf.append(Arrays.toString(ArrayUtils.copyAndSort(this.bean.getElementNames())));
                }

                if (this.bean.isIdSet()) {
                    buf.append("Id");
                    buf.append(String.valueOf(this.bean.getId()));
                }

                // The result is crc32.getValue() after this update, so it also depends on whatever
                // the passed-in CRC32 had already absorbed, including anything the super call
                // added.
                crc32.update(buf.toString().getBytes());
                return crc32.getValue();
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected void computeDiff(AbstractDescriptorBean proposed) {
            try {
                super.computeDiff(proposed);
                // The proposed bean must be of this class, or the cast fails and the error is
                // rethrown as an AssertionError.
                ConstructorParameterOrderBeanImpl proposedBean = (ConstructorParameterOrderBeanImpl) proposed;
                this.computeDiff("ElementNames", this.bean.getElementNames(),
                        proposedBean.getElementNames(), false);
                this.computeDiff("Id", this.bean.getId(), proposedBean.getId(), false);
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected void applyPropertyUpdate(BeanUpdateEvent event,
                                           BeanUpdateEvent.PropertyUpdate update) {
            try {
                ConstructorParameterOrderBeanImpl source = (ConstructorParameterOrderBeanImpl) event.getSourceBean();
                ConstructorParameterOrderBeanImpl proposed = (ConstructorParameterOrderBeanImpl) event.getProposedBean();
                String propName = update.getPropertyName();
                int updateType = update.getUpdateType();
                // Derived updates are ignored, so only direct edits to the source bean are
                // replayed.
                if (update.isDerivedUpdate()) {
                    return;
                }

                if (propName.equals("ElementNames")) {
                    // Type 2 adds one name and type 3 removes one; any other type for this
                    // property triggers an AssertionError.
                    if (updateType == 2) {
                        update.resetAddedObject(update.getAddedObject());
                        source.addElementName((String) update.getAddedObject());
                    } else {
                        if (updateType != 3) {
                            throw new AssertionError("Invalid type: " + updateType);
                        }

                        source.removeElementName((String) update.getRemovedObject());
                    }

                    // Once the last name is gone, the set flag may be cleared, depending on
                    // whether the update was an unset.
                    if (source.getElementNames() == null || source.getElementNames().length == 0) {
                        source._conditionalUnset(update.isUnsetUpdate(), 0);
                    }
                } else if (propName.equals("Id")) {
                    // The id is not changed step by step; the proposed bean's whole value replaces
                    // it.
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

        protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy,
                                                    boolean includeObsolete,
                                                    List excludeProps) {
            try {
                ConstructorParameterOrderBeanImpl finishedObject = (ConstructorParameterOrderBeanImpl) initialCopy;
                super.finishCopy(finishedObject, includeObsolete, excludeProps);
                // A property is copied only if it is set on this bean and its property name is
                // absent from excludeProps.
                if ((excludeProps == null || !excludeProps.contains("ElementNames")) && this.bean.isElementNamesSet()) {
                    String[] o = this.bean.getElementNames();
                    // The copy receives a cloned array, so later edits to one bean's array do not
                    // reach the other.
                    finishedObject.setElementNames(o == null ? null
                            : o.clone());
                }

                if ((excludeProps == null || !excludeProps.contains("Id")) && this.bean.isIdSet()) {
                    finishedObject.setId(this.bean.getId());
                }

                return finishedObject;
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected void inferSubTree(Class clazz, Object annotation) {
            // The superclass does the inference; this bean adds nothing for either property.
            super.inferSubTree(clazz, annotation);
        }
    }
}

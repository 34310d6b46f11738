/*
 * Holds a descriptor bean with seven properties: six trimmed string values and a list of
 * description strings. Each setter trims its input, stores it and passes the old and new value to
 * _postSet, while _initializeProperty supplies the defaults both at construction and when a single
 * property is unset. Two nested schema helpers map hyphenated element names such as "name-given"
 * to the shared index constants and back; one static SchemaHelper2 instance serves every bean. The
 * Helper class uses the same indexes and bean-style property names to hash, diff, copy and apply
 * update events to the bean's set properties.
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

/**
 * Implements VariableBean on top of AbstractDescriptorBean; the bean holds no nested beans, only
 * strings, so every property is a plain field addressed by one of the index constants below.
 */
public class VariableBeanImpl extends AbstractDescriptorBean implements VariableBean,Serializable {

    private String _Declare;
    /**
     * Starts as an empty array from _initializeProperty, and setDescriptions replaces a null
     * argument with an empty array before storing it.
     */
    private String[] _Descriptions;
    private String _Id;
    private String _NameFromAttribute;
    private String _NameGiven;
    private String _Scope;
    private String _VariableClass;
    /**
     * Created once in the static initializer and returned by _getSchemaHelper2 to every instance,
     * unlike _getSchemaHelper, which builds a new SchemaHelper on each call.
     */
    private static SchemaHelper2 _schemaHelper;

    // property indexes
    private static final int _DescriptionsIndex = 0;
    /**
     * The indexes 0 to 6 key every switch in this file; changing one value means changing it in
     * _initializeProperty, _getElementName, both schema helpers and Helper alike, or the tables
     * will disagree.
     */
    private static final int _NameGivenIndex = 1;
    private static final int _NameFromAttributeIndex = 2;
    private static final int _VariableClassIndex = 3;
    private static final int _DeclareIndex = 4;
    private static final int _ScopeIndex = 5;
    private static final int _IdIndex = 6;

    public VariableBeanImpl() {
        // Passing -1 resets all seven fields to their defaults: an empty descriptions array and
        // null for every string.
        _initializeProperty(-1);
    }

    public VariableBeanImpl(DescriptorBean parent, int parentIndex) {
        super(parent,parentIndex);
        // Applies the same default reset as the no-argument constructor, after the parent and its
        // index have been handed to the superclass.
        _initializeProperty(-1);
    }

    public String[] getDescriptions() {
         return _Descriptions;
    }

    public boolean isDescriptionsSet() {
        // Asks the superclass's set tracking for index 0 rather than inspecting the array's
        // contents.
        return _isSet(_DescriptionsIndex);
    }

    /**
     * adds as last element
     */
    public void addDescription(String description) { 
        _getHelper()._ensureNonNull(description);
        String[] _new;
        // While the property is unset, any stored array is ignored and a fresh one-element array
        // is built; once it is set, the helper's extended array is used instead.
        if (_isSet(_DescriptionsIndex)) {
           _new = (String[])_getHelper()._extendArray(getDescriptions(), String.class, description);
        } else {
           _new = new String[]{description};
        }
        try {
            // Going through setDescriptions means the new array is processed by _trimElements and
            // reported through _postSet like any other assignment.
            setDescriptions(_new);
        } catch(Exception e) {
           // Runtime exceptions pass through unchanged; anything checked is wrapped, so the method
           // keeps its no-throws signature.
           if (e instanceof RuntimeException) throw (RuntimeException) e;
           throw new UndeclaredThrowableException(e);
        }
    }

    public void removeDescription(String description) { 
        String[] _old = getDescriptions();
        String[] _new = (String[]) _getHelper()._removeElement(_old, String.class, description);
        // Comparing lengths detects whether anything was removed; for example, removing "c" from
        // {"a", "b"} leaves two elements, so setDescriptions is skipped and no change is recorded.
        if (_new.length != _old.length) {
           try {
               setDescriptions(_new);
           } catch(Exception e) {
              if (e instanceof RuntimeException) throw (RuntimeException) e;
              throw new UndeclaredThrowableException(e);
           }
        }
    }

    public void setDescriptions(String[] value) { 
        String[] descriptions;
        if (value == null) {
           // A null argument becomes an empty array before the helper processes the elements.
           descriptions = new String[0];
        } else {
           descriptions = value;
        }
        descriptions = _getHelper()._trimElements(descriptions);
        String[] _oldVal = _Descriptions;
        _Descriptions = descriptions;
        // _postSet receives both the previous and the new array for index 0.
        _postSet(_DescriptionsIndex, _oldVal, descriptions);
    }

    public String getNameGiven() {
         return _NameGiven;
    }

    public boolean isNameGivenSet() {
        return _isSet(_NameGivenIndex);
    }

    public void setNameGiven(String value) { 
        // Values are trimmed on the way in, so " x " is stored as "x"; null stays null rather than
        // becoming empty. The other five string setters follow the same trim, store and post
        // sequence.
        value = value == null ? null : value.trim();
        String _oldVal = _NameGiven;
        _NameGiven = value;
        _postSet(_NameGivenIndex, _oldVal, value);
    }

    public String getNameFromAttribute() {
         return _NameFromAttribute;
    }

    public boolean isNameFromAttributeSet() {
        return _isSet(_NameFromAttributeIndex);
    }

    public void setNameFromAttribute(String value) { 
        value = value == null ? null : value.trim();
        String _oldVal = _NameFromAttribute;
        _NameFromAttribute = value;
        _postSet(_NameFromAttributeIndex, _oldVal, value);
    }

    public String getVariableClass() {
         return _VariableClass;
    }

    public boolean isVariableClassSet() {
        return _isSet(_VariableClassIndex);
    }

    public void setVariableClass(String value) { 
        value = value == null ? null : value.trim();
        String _oldVal = _VariableClass;
        _VariableClass = value;
        _postSet(_VariableClassIndex, _oldVal, value);
    }

    public String getDeclare() {
         return _Declare;
    }

    public boolean isDeclareSet() {
        return _isSet(_DeclareIndex);
    }

    public void setDeclare(String value) { 
        value = value == null ? null : value.trim();
        String _oldVal = _Declare;
        _Declare = value;
        _postSet(_DeclareIndex, _oldVal, value);
    }

    public String getScope() {
         return _Scope;
    }

    public boolean isScopeSet() {
        return _isSet(_ScopeIndex);
    }

    public void setScope(String value) { 
        value = value == null ? null : value.trim();
        String _oldVal = _Scope;
        _Scope = value;
        _postSet(_ScopeIndex, _oldVal, value);
    }

    public String getId() {
         return _Id;
    }

    public boolean isIdSet() {
        return _isSet(_IdIndex);
    }

    public void setId(String value) { 
        value = value == null ? null : value.trim();
        String _oldVal = _Id;
        _Id = value;
        _postSet(_IdIndex, _oldVal, value);
    }

    
    public Object _getKey() { 
        return super._getKey();
    }

    public void _validate() throws IllegalArgumentException {
        super._validate();
    }

    /**
     * _initializeProperty returns true only for the seven indexes it knows, after resetting that
     * field; those are then marked unset here, while any other index is left to the superclass.
     * For example, _unSet(2) nulls _NameFromAttribute and clears its set mark.
     */
    protected void _unSet(int index) {
        if (!_initializeProperty(index))
            super._unSet(index);
        else _markSet(index, false);
    }

    protected AbstractDescriptorBeanHelper _createHelper() {
        // Supplies the Helper, bound to this bean, that holds the hashing, diff, copy and update
        // logic below.
        return new Helper(this);
    }

    public boolean _isAnythingSet() {
         return super._isAnythingSet();
    }

    // a negative index resets every property, otherwise only the given one
    private boolean _initializeProperty(int propIndex) { 
        // Any negative index means reset everything; the switch then starts at the Declare case
        // and falls through every later case.
        boolean initAll = propIndex <= -1;
        if (initAll) propIndex = _DeclareIndex;

        try {
           switch(propIndex) {
           // Cases are ordered by property name rather than by index, and each one returns early
           // unless everything is being reset; with -1, all seven fields are cleared before the
           // break.
           case _DeclareIndex:
               _Declare = null;
                 if (!initAll) return true;
           case _DescriptionsIndex:
               _Descriptions = new String[0];
                 if (!initAll) return true;
           case _IdIndex:
               _Id = null;
                 if (!initAll) return true;
           case _NameFromAttributeIndex:
               _NameFromAttribute = null;
                 if (!initAll) return true;
           case _NameGivenIndex:
               _NameGiven = null;
                 if (!initAll) return true;
           case _ScopeIndex:
               _Scope = null;
                 if (!initAll) return true;
           case _VariableClassIndex:
               _VariableClass = null;
                 if (!initAll) return true;
              break;
           // Unknown indexes reach the default case and the method returns false, which tells
           // _unSet to defer to the superclass.
           default:
              break;
           }
           // Reached only after a full reset (true) or for an unknown index (false); a single
           // known index has already returned inside its case.
           return initAll;
        } catch (RuntimeException re) {
           throw re;
        } catch (Exception e) {
           // No checked exception can arise in the switch, so this branch is treated as impossible
           // and turned into an AssertionError.
           throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
        }
    }

    public Munger.SchemaHelper _getSchemaHelper() { 
        // A new helper is built on each call; it has no fields, so any two instances behave alike.
        return new SchemaHelper();
    }

    /**
     * Maps an index to its hyphenated element name, which differs from the bean-style property
     * names in Helper; for example, index 1 gives "name-given" here and "NameGiven" there.
     */
    public String _getElementName(int propIndex) { 
        switch(propIndex) {
            case _DescriptionsIndex:
                return "description";
            case _NameGivenIndex:
                return "name-given";
            case _NameFromAttributeIndex:
                return "name-from-attribute";
            case _VariableClassIndex:
                return "variable-class";
            case _DeclareIndex:
                return "declare";
            case _ScopeIndex:
                return "scope";
            case _IdIndex:
                return "id";
            default:
                return super._getElementName(propIndex);
        }
    }

    public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
        return _schemaHelper;
    }


    /**
     * Schema metadata in the SchemaHelper2 form; its name tables mirror those in SchemaHelper
     * below and must stay in step with the index constants.
     */
    public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
        public int getPropertyIndex(String elementName) { 
            int result = -1;
            // Branching on length first means at most one string comparison per lookup, because
            // the seven names all differ in length: description 11, name-given 10,
            // name-from-attribute 19, variable-class 14, declare 7, scope 5, id 2. A null name
            // throws NullPointerException here.
            switch(elementName.length()) {
                case 11:
                    result = _Descriptions_Get_Index_Stack(elementName);
                    break;
                case 10:
                    result = _NameGiven_Get_Index_Stack(elementName);
                    break;
                case 19:
                    result = _NameFromAttribute_Get_Index_Stack(elementName);
                    break;
                case 14:
                    result = _VariableClass_Get_Index_Stack(elementName);
                    break;
                case 7:
                    result = _Declare_Get_Index_Stack(elementName);
                    break;
                case 5:
                    result = _Scope_Get_Index_Stack(elementName);
                    break;
                case 2:
                    result = _Id_Get_Index_Stack(elementName);
                    break;
            }
            // A same-length name that does not match, such as "identifier" (10 characters, checked
            // only against "name-given"), leaves -1 and falls through to the superclass.
            if (result != -1) 
                return result;
            return super.getPropertyIndex(elementName);
        }
        private int _Descriptions_Get_Index_Stack(String elementName) { 
            if (elementName.equals("description")) {
                return _DescriptionsIndex;
            }
            return -1;
        }
        private int _NameGiven_Get_Index_Stack(String elementName) { 
            if (elementName.equals("name-given")) {
                return _NameGivenIndex;
            }
            return -1;
        }
        private int _NameFromAttribute_Get_Index_Stack(String elementName) { 
            if (elementName.equals("name-from-attribute")) {
                return _NameFromAttributeIndex;
            }
            return -1;
        }
        private int _VariableClass_Get_Index_Stack(String elementName) { 
            if (elementName.equals("variable-class")) {
                return _VariableClassIndex;
            }
            return -1;
        }
        private int _Declare_Get_Index_Stack(String elementName) { 
            if (elementName.equals("declare")) {
                return _DeclareIndex;
            }
            return -1;
        }
        private int _Scope_Get_Index_Stack(String elementName) { 
            if (elementName.equals("scope")) {
                return _ScopeIndex;
            }
            return -1;
        }
        private int _Id_Get_Index_Stack(String elementName) { 
            if (elementName.equals("id")) {
                return _IdIndex;
            }
            return -1;
        }

        /**
         * Only descriptions is a repeated element; the scalar indexes are not listed and take the
         * superclass answer.
         */
        public boolean isArray(int propIndex) {
            switch(propIndex) {
                case _DescriptionsIndex:
                    return true;
                default:
                    return super.isArray(propIndex);
            }
        }

        public String getElementName(int propIndex) {
            switch(propIndex) {
                case _DescriptionsIndex:
                    return "description";
                case _NameGivenIndex:
                    return "name-given";
                case _NameFromAttributeIndex:
                    return "name-from-attribute";
                case _VariableClassIndex:
                    return "variable-class";
                case _DeclareIndex:
                    return "declare";
                case _ScopeIndex:
                    return "scope";
                case _IdIndex:
                    return "id";
                default:
                    return super.getElementName(propIndex);
            }
        }

        /**
        * Returns SchemaHelper object for the array or non-primitive (bean) elements of the given property index.
        * @param propIndex is the index (0-based) of the array or non-primitive element
        * @return SchemaHelper object for the array or bean elements of the given property index
        */
        public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) { 
           // No property here holds nested beans, so every index defers to the superclass.
           switch(propIndex) {
           default:
              return super.getSchemaHelper(propIndex);
           }
        }
    }
    static {
        // Runs once at class load, so the shared instance exists before any bean is built.
        _schemaHelper = new SchemaHelper2();
    }
    /**
     * Counterpart of SchemaHelper2 for the Munger interface, with the same length-first lookup;
     * unlike SchemaHelper2, it answers isArray explicitly for every known index.
     */
    public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
        public SchemaHelper() {
        }

        public int getPropertyIndex(String elementName) { 
            int result = -1;
            // Uses the same length dispatch as SchemaHelper2.getPropertyIndex; for example,
            // "scope" has length 5, matches, and yields index 5.
            switch(elementName.length()) {
                case 11:
                    result = _Descriptions_Get_Index_Stack(elementName);
                    break;
                case 10:
                    result = _NameGiven_Get_Index_Stack(elementName);
                    break;
                case 19:
                    result = _NameFromAttribute_Get_Index_Stack(elementName);
                    break;
                case 14:
                    result = _VariableClass_Get_Index_Stack(elementName);
                    break;
                case 7:
                    result = _Declare_Get_Index_Stack(elementName);
                    break;
                case 5:
                    result = _Scope_Get_Index_Stack(elementName);
                    break;
                case 2:
                    result = _Id_Get_Index_Stack(elementName);
                    break;
            }
            if (result != -1) 
                return result;
            return super.getPropertyIndex(elementName);
        }
        private int _Descriptions_Get_Index_Stack(String elementName) { 
            if (elementName.equals("description")) {
                return _DescriptionsIndex;
            }
            return -1;
        }
        private int _NameGiven_Get_Index_Stack(String elementName) { 
            if (elementName.equals("name-given")) {
                return _NameGivenIndex;
            }
            return -1;
        }
        private int _NameFromAttribute_Get_Index_Stack(String elementName) { 
            if (elementName.equals("name-from-attribute")) {
                return _NameFromAttributeIndex;
            }
            return -1;
        }
        private int _VariableClass_Get_Index_Stack(String elementName) { 
            if (elementName.equals("variable-class")) {
                return _VariableClassIndex;
            }
            return -1;
        }
        private int _Declare_Get_Index_Stack(String elementName) { 
            if (elementName.equals("declare")) {
                return _DeclareIndex;
            }
            return -1;
        }
        private int _Scope_Get_Index_Stack(String elementName) { 
            if (elementName.equals("scope")) {
                return _ScopeIndex;
            }
            return -1;
        }
        private int _Id_Get_Index_Stack(String elementName) { 
            if (elementName.equals("id")) {
                return _IdIndex;
            }
            return -1;
        }

        public boolean isArray(int propIndex) {
            switch(propIndex) {
                case _DescriptionsIndex:
                    return true;
                // The six string properties are explicitly single-valued, so the superclass is
                // consulted only for unknown indexes.
                case _NameGivenIndex:
                    return false;
                case _NameFromAttributeIndex:
                    return false;
                case _VariableClassIndex:
                    return false;
                case _DeclareIndex:
                    return false;
                case _ScopeIndex:
                    return false;
                case _IdIndex:
                    return false;
                default:
                    return super.isArray(propIndex);
            }
        }
        public boolean isBean(int propIndex)
        {
            // No index is a bean property, so every case defers to the superclass.
            switch(propIndex) {
                default:
                    return super.isBean(propIndex);
            }
        }
        public Munger.SchemaHelper getSchemaHelper(int propIndex)
        {
           switch(propIndex) {
           default:
              return super.getSchemaHelper(propIndex);
           }
        }
    }

    /**
     * Carries the per-property logic run against one bean; the bean reference is fixed at
     * construction.
     */
    protected static class Helper extends AbstractDescriptorBeanHelper {
        private VariableBeanImpl bean;

        protected Helper(VariableBeanImpl bean) {
            super(bean);
            this.bean = bean;
        }

        /**
         * The bean-style names returned here are the same strings used by getPropertyIndex,
         * computeHashValue, computeDiff, applyPropertyUpdate and finishCopy, so renaming one means
         * renaming all of them.
         */
        public String getPropertyName(int propIndex) {
            switch(propIndex) {
                case _DescriptionsIndex:
                    return "Descriptions";
                case _NameGivenIndex:
                    return "NameGiven";
                case _NameFromAttributeIndex:
                    return "NameFromAttribute";
                case _VariableClassIndex:
                    return "VariableClass";
                case _DeclareIndex:
                    return "Declare";
                case _ScopeIndex:
                    return "Scope";
                case _IdIndex:
                    return "Id";
                default:
                    return super.getPropertyName(propIndex);
            }
        }

        public int getPropertyIndex(String propName) {
            // Matches are exact and case-sensitive; "declare" in lower case is not found here and
            // goes to the superclass.
            if (propName.equals("Declare")) {
                return _DeclareIndex;
            } else if (propName.equals("Descriptions")) {
                return _DescriptionsIndex;
            } else if (propName.equals("Id")) {
                return _IdIndex;
            } else if (propName.equals("NameFromAttribute")) {
                return _NameFromAttributeIndex;
            } else if (propName.equals("NameGiven")) {
                return _NameGivenIndex;
            } else if (propName.equals("Scope")) {
                return _ScopeIndex;
            } else if (propName.equals("VariableClass")) {
                return _VariableClassIndex;
            } else {
                return super.getPropertyIndex(propName);
            }
        }

        public Iterator getChildren() {
            // Built from an empty list because none of this bean's properties are nested beans.
            List iterators = new ArrayList();
            return new CombinedIterator(iterators);
        }

        protected long computeHashValue(CRC32 crc) {
            try {
                StringBuffer buf = new StringBuffer();
                // The superclass hash is folded in as decimal text only when it is nonzero.
                long superValue = super.computeHashValue(crc);
                if (superValue != 0L) buf.append(String.valueOf(superValue));
                // Each set property adds its name and then its value, in alphabetical order; a set
                // property holding null adds the text "null", and unset ones add nothing. For
                // example, with only Scope set to "page" and a zero superclass value, the buffer
                // is "Scopepage".
                if (bean.isDeclareSet()) {
                    buf.append("Declare");
                    buf.append(String.valueOf(bean.getDeclare()));
                }
                if (bean.isDescriptionsSet()) {
                    buf.append("Descriptions");
                    // A sorted copy is hashed, so {"b", "a"} and {"a", "b"} both add "[a, b]" and
                    // give the same value, and the bean's own array is not reordered.
                    buf.append(Arrays.toString(ArrayUtils.copyAndSort(bean.getDescriptions())));
                }
                if (bean.isIdSet()) {
                    buf.append("Id");
                    buf.append(String.valueOf(bean.getId()));
                }
                if (bean.isNameFromAttributeSet()) {
                    buf.append("NameFromAttribute");
                    buf.append(String.valueOf(bean.getNameFromAttribute()));
                }
                if (bean.isNameGivenSet()) {
                    buf.append("NameGiven");
                    buf.append(String.valueOf(bean.getNameGiven()));
                }
                if (bean.isScopeSet()) {
                    buf.append("Scope");
                    buf.append(String.valueOf(bean.getScope()));
                }
                if (bean.isVariableClassSet()) {
                    buf.append("VariableClass");
                    buf.append(String.valueOf(bean.getVariableClass()));
                }
                // getBytes uses the platform default charset, so non-ASCII values can give
                // different bytes, and a different hash, under differently configured runtimes.
                crc.update(buf.toString().getBytes());
                return crc.getValue();
            } catch (Exception ex) {
               // Hashing throws no checked exceptions, so any exception caught here is reported as
               // an impossible state.
               throw (Error)(new AssertionError("Impossible Exception")).initCause(ex);
            }
        }

        protected void computeDiff(AbstractDescriptorBean proposed) {
            try {
                // The superclass compares its own properties first; each following line compares
                // one property of this bean against the proposed bean, in the same alphabetical
                // order as the hash.
                super.computeDiff(proposed);
                // The cast assumes proposed is a VariableBeanImpl; any other type raises
                // ClassCastException, which the catch below turns into an AssertionError.
                VariableBeanImpl proposedBean = (VariableBeanImpl) proposed;
                computeDiff("Declare", this.bean.getDeclare(), proposedBean.getDeclare(), false);
                computeDiff("Descriptions", this.bean.getDescriptions(), proposedBean.getDescriptions(), false);
                computeDiff("Id", this.bean.getId(), proposedBean.getId(), false);
                computeDiff("NameFromAttribute", this.bean.getNameFromAttribute(), proposedBean.getNameFromAttribute(), false);
                computeDiff("NameGiven", this.bean.getNameGiven(), proposedBean.getNameGiven(), false);
                computeDiff("Scope", this.bean.getScope(), proposedBean.getScope(), false);
                computeDiff("VariableClass", this.bean.getVariableClass(), proposedBean.getVariableClass(), false);
            } catch (Exception ex) {
               throw (Error)(new AssertionError("Impossible Exception")).initCause(ex);
            }
        }

        protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
            try {
                VariableBeanImpl source = (VariableBeanImpl) event.getSourceBean();
                VariableBeanImpl proposed = (VariableBeanImpl) event.getProposedBean();

                String propName = update.getPropertyName();
                int updateType = update.getUpdateType();
            // Derived updates are skipped entirely, before any property is touched.
            if (update.isDerivedUpdate()) return;

                if (propName.equals("Declare")) {
                    // Scalar properties take the proposed value wholesale, and _conditionalUnset
                    // is then called with the update's unset flag for that index.
                    source.setDeclare(proposed.getDeclare());
                    source._conditionalUnset(update.isUnsetUpdate(), _DeclareIndex);
                } else if (propName.equals("Descriptions")) {
                    // 2: element added, 3: element removed
                    if (updateType == 2) {
                        update.resetAddedObject(update.getAddedObject());
                        // Descriptions are merged one element at a time, so other values already
                        // in the source array survive the update.
                        source.addDescription((String)update.getAddedObject());
                    } else if (updateType == 3) {
                        source.removeDescription((String)update.getRemovedObject());
                    } else
                        throw new AssertionError("Invalid type: " + updateType);
                    // The unset flag is applied only when the update left the list empty; for
                    // example, removing "a" from {"a"} leaves zero elements and allows the
                    // property to be unset.
                    if (source.getDescriptions() == null || source.getDescriptions().length == 0)
                        source._conditionalUnset(update.isUnsetUpdate(), _DescriptionsIndex);
                } else if (propName.equals("Id")) {
                    source.setId(proposed.getId());
                    source._conditionalUnset(update.isUnsetUpdate(), _IdIndex);
                } else if (propName.equals("NameFromAttribute")) {
                    source.setNameFromAttribute(proposed.getNameFromAttribute());
                    source._conditionalUnset(update.isUnsetUpdate(), _NameFromAttributeIndex);
                } else if (propName.equals("NameGiven")) {
                    source.setNameGiven(proposed.getNameGiven());
                    source._conditionalUnset(update.isUnsetUpdate(), _NameGivenIndex);
                } else if (propName.equals("Scope")) {
                    source.setScope(proposed.getScope());
                    source._conditionalUnset(update.isUnsetUpdate(), _ScopeIndex);
                } else if (propName.equals("VariableClass")) {
                    source.setVariableClass(proposed.getVariableClass());
                    source._conditionalUnset(update.isUnsetUpdate(), _VariableClassIndex);
                } else {
                    // Property names this class does not know are handled by the superclass.
                    super.applyPropertyUpdate(event, update);
                }
            } catch (RuntimeException re) {
               throw re;
            } catch (Exception e) {
               throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
            try {
                VariableBeanImpl copy = (VariableBeanImpl) initialCopy;
                // The superclass finishes its part before this bean's properties are copied onto
                // the same instance.
                super.finishCopy(copy, includeObsolete, excludeProps);
                // Only set properties are copied, and a null excludeProps excludes nothing; for
                // example, an excludeProps of ["Id"] copies every set property except Id.
                if ((excludeProps == null || !excludeProps.contains("Declare")) && this.bean.isDeclareSet()) {
                    copy.setDeclare(this.bean.getDeclare());
                }
                if ((excludeProps == null || !excludeProps.contains("Descriptions")) && this.bean.isDescriptionsSet()) {
                    String[] o = this.bean.getDescriptions();
                    // The array is cloned so the copy and the source do not share one array; the
                    // strings inside are immutable and are shared.
                    copy.setDescriptions(o == null ? null : o.clone());
                }
                if ((excludeProps == null || !excludeProps.contains("Id")) && this.bean.isIdSet()) {
                    copy.setId(this.bean.getId());
                }
                if ((excludeProps == null || !excludeProps.contains("NameFromAttribute")) && this.bean.isNameFromAttributeSet()) {
                    copy.setNameFromAttribute(this.bean.getNameFromAttribute());
                }
                if ((excludeProps == null || !excludeProps.contains("NameGiven")) && this.bean.isNameGivenSet()) {
                    copy.setNameGiven(this.bean.getNameGiven());
                }
                if ((excludeProps == null || !excludeProps.contains("Scope")) && this.bean.isScopeSet()) {
                    copy.setScope(this.bean.getScope());
                }
                if ((excludeProps == null || !excludeProps.contains("VariableClass")) && this.bean.isVariableClassSet()) {
                    copy.setVariableClass(this.bean.getVariableClass());
                }
                return copy;
            } catch (RuntimeException re) {
               throw re;
            } catch (Exception e) {
               throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        protected void inferSubTree(Class clazz, Object annotation) {
            // Adds nothing beyond the superclass, because this bean has no child beans to infer.
            super.inferSubTree(clazz,annotation);
        }

    }

}

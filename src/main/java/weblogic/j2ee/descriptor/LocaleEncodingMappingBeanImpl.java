/*
 * Holds one locale-to-encoding mapping as a descriptor bean with three trimmed string properties,
 * each identified by a fixed index: 0 Locale, 1 Encoding, 2 Id. Setters pass the old and new value
 * to _postSet under that index, and the set flags read through _isSet drive hashing, copying and
 * unsetting in the nested Helper. SchemaHelper and SchemaHelper2 map the lowercase XML element
 * names onto the same indices and mark locale as the single key element. Because the bean,
 * _initializeProperty, Helper and both schema helpers all hard-code these indices and names,
 * renumbering a property means changing every switch together.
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
 * Locale and encoding mapping
 */
public class LocaleEncodingMappingBeanImpl extends AbstractDescriptorBean implements LocaleEncodingMappingBean, Serializable {

    /**
     * Each backing field is null until its setter runs and goes back to null whenever
     * _initializeProperty resets it.
     */
    private String _Encoding;
    private String _Id;
    private String _Locale;

    /**
     * Passing -1 clears all three fields, so a fresh bean starts with every property null.
     */
    public LocaleEncodingMappingBeanImpl() {
        _initializeProperty(-1);
    }

    /**
     * The parent and parent index go to the superclass first; the fields are cleared only after
     * that call returns.
     */
    public LocaleEncodingMappingBeanImpl(DescriptorBean parent, int parentIndex) {
        super(parent, parentIndex);
        _initializeProperty(-1);
    }

    /**
     * Locale name; the key of this mapping.
     */
    public String getLocale() {
        return _Locale;
    }

    public boolean isLocaleSet() {
        return _isSet(0);
    }

    /**
     * Trims before storing, so " en_US " is kept as "en_US"; null is stored as null instead of
     * failing. This value is also what _getKey returns.
     */
    public void setLocale(String value) {
        value = value == null ? null : value.trim(); 
        String _oldVal = _Locale;
        _Locale = value;
        _postSet(0, _oldVal, value);
    }

    /**
     * Encoding mapped to the <i>locale</i>
     */
    public String getEncoding() {
        return _Encoding;
    }

    public boolean isEncodingSet() {
        return _isSet(1);
    }

    public void setEncoding(String value) {
        value = value == null ? null : value.trim(); 
        String _oldVal = _Encoding;
        _Encoding = value;
        _postSet(1, _oldVal, value);
    }

    /**
     * Identifier of this mapping.
     */
    public String getId() {
        return _Id;
    }

    public boolean isIdSet() {
        return _isSet(2);
    }

    public void setId(String value) {
        value = value == null ? null : value.trim(); 
        String _oldVal = _Id;
        _Id = value;
        _postSet(2, _oldVal, value);
    }

    /**
     * Identifies this mapping by its locale; returns null while no locale has been set.
     */
    public Object _getKey() {
        return getLocale();
    }

    public void _validate() throws IllegalArgumentException {
        super._validate();
    }

    public boolean _hasKey() {
        return true;
    }

    /**
     * Switching on length is a cheap filter: only a 6-character name can be "locale", so
     * "encoding" (8) or "id" (2) goes straight to the superclass.
     */
    public boolean _isPropertyAKey(Munger.ReaderEventInfo info) {
        String propName = info.getElementName();
        switch (propName.length()) {
            case 6:
                if (propName.equals("locale")) {
                    return info.compareXpaths(_getPropertyXpath("locale"));
                } else {
                    return super._isPropertyAKey(info);
                }
            default:
                return super._isPropertyAKey(info);
        }
    }

    /**
     * For indices 0 to 2, _initializeProperty nulls the field and returns true, so only the set
     * flag is cleared here; any other index is left to the superclass.
     */
    protected void _unSet(int propIndex) {
        if (!_initializeProperty(propIndex)) {
            super._unSet(propIndex);
        } else {
            _markSet(propIndex, false);
        }
    }

    protected AbstractDescriptorBeanHelper _createHelper() {
        return new Helper(this);
    }

    public boolean _isAnythingSet() {
        return super._isAnythingSet();
    }

    // A negative index resets every property, starting with the first case and falling through.
    private boolean _initializeProperty(int propIndex) {
        // With -1, initAll is true and the switch starts at case 1: Encoding, then Id, then Locale
        // are nulled by fall-through before break, and the method returns true. The case order 1,
        // 2, 0 matters, since entering at 0 would skip the other two. With a single index such as
        // 2, only Id is nulled and true is returned; an unknown index like 5 returns false.
        boolean initAll = propIndex <= -1;
        if (initAll) {
            propIndex = 1;
        }
        try {
            switch (propIndex) {
                case 1:
                    _Encoding = null;
                    if (!initAll) {
                        return true;
                    }
                case 2:
                    _Id = null;
                    if (!initAll) {
                        return true;
                    }
                case 0:
                    _Locale = null;
                    if (!initAll) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
            if (initAll) {
                return true;
            }
            return false;
        }
        catch (RuntimeException e_) { throw e_; }
        catch (Exception e_) { throw (Error) new AssertionError("Impossible Exception").initCause(e_); }
    }

    /**
     * Maps property indices to capitalized property names ("Locale"), unlike the lowercase element
     * names used by the schema helpers.
     */
    protected static class Helper extends AbstractDescriptorBeanHelper {

        private LocaleEncodingMappingBeanImpl bean;

        protected Helper(LocaleEncodingMappingBeanImpl bean) {
            super(bean);
            this.bean = bean;
        }

        public String getPropertyName(int propIndex) {
            switch (propIndex) {
                case 0:
                    return "Locale";
                case 1:
                    return "Encoding";
                case 2:
                    return "Id";
                default:
                    return super.getPropertyName(propIndex);
            }
        }

        /**
         * Matching is case-sensitive, so "locale" is not found here and falls through to the
         * superclass.
         */
        public int getPropertyIndex(String propName) {
            if (propName.equals("Encoding")) {
                return 1;
            } else {
                if (propName.equals("Id")) {
                    return 2;
                } else {
                    if (propName.equals("Locale")) {
                        return 0;
                    } else {
                        return super.getPropertyIndex(propName);
                    }
                }
            }
        }

        /**
         * The mapping has no child beans, so this always yields an empty iterator.
         */
        public Iterator getChildren() {
            ArrayList iterators = new ArrayList();
            return new CombinedIterator(iterators);
        }

        /**
         * Builds one string from the superclass value (when nonzero) plus name and value for each
         * set property in the order Encoding, Id, Locale, then feeds its bytes to the CRC. For
         * example, with only Locale "en" set and a zero super value, the string is "Localeen". An
         * unset property adds nothing, while one set to null adds its name plus "null", so the two
         * states hash differently.
         */
        protected long computeHashValue(CRC32 crc) {
            try {
                StringBuffer buf = new StringBuffer();
                long superValue = super.computeHashValue(crc);
                if (superValue != 0) {
                    buf.append(String.valueOf(superValue));
                }
                if (this.bean.isEncodingSet()) {
                    buf.append("Encoding");
                    buf.append(String.valueOf(this.bean.getEncoding()));
                }
                if (this.bean.isIdSet()) {
                    buf.append("Id");
                    buf.append(String.valueOf(this.bean.getId()));
                }
                if (this.bean.isLocaleSet()) {
                    buf.append("Locale");
                    buf.append(String.valueOf(this.bean.getLocale()));
                }
                // getBytes() uses the platform default charset, so non-ASCII values can hash
                // differently across platforms.
                crc.update(buf.toString().getBytes());
                return crc.getValue();
            }
            catch (Exception e_) { throw (Error) new AssertionError("Impossible Exception").initCause(e_); }
        }

        /**
         * All three properties are compared whether or not they are set. A ClassCastException from
         * the cast is caught by the generic handler and rethrown as an AssertionError.
         */
        protected void computeDiff(AbstractDescriptorBean proposed) {
            try {
                super.computeDiff(proposed);
                LocaleEncodingMappingBeanImpl proposedBean = (LocaleEncodingMappingBeanImpl) proposed;
                this.computeDiff("Encoding", this.bean.getEncoding(), proposedBean.getEncoding(), false);
                this.computeDiff("Id", this.bean.getId(), proposedBean.getId(), false);
                this.computeDiff("Locale", this.bean.getLocale(), proposedBean.getLocale(), false);
            }
            catch (Exception e_) { throw (Error) new AssertionError("Impossible Exception").initCause(e_); }
        }

        /**
         * Derived updates are skipped. For a known property, the proposed value is copied onto the
         * source first, and then _conditionalUnset runs with that property's index when the
         * update is an unset.
         */
        protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
            try {
                LocaleEncodingMappingBeanImpl source = (LocaleEncodingMappingBeanImpl) event.getSourceBean();
                LocaleEncodingMappingBeanImpl proposed = (LocaleEncodingMappingBeanImpl) event.getProposedBean();
                String propName = update.getPropertyName();
                if (update.isDerivedUpdate()) {
                    return;
                }
                if (propName.equals("Encoding")) {
                    source.setEncoding(proposed.getEncoding());
                    source._conditionalUnset(update.isUnsetUpdate(), 1);
                } else {
                    if (propName.equals("Id")) {
                        source.setId(proposed.getId());
                        source._conditionalUnset(update.isUnsetUpdate(), 2);
                    } else {
                        if (propName.equals("Locale")) {
                            source.setLocale(proposed.getLocale());
                            source._conditionalUnset(update.isUnsetUpdate(), 0);
                        } else {
                            super.applyPropertyUpdate(event, update);
                        }
                    }
                }
            }
            catch (RuntimeException e_) { throw e_; }
            catch (Exception e_) { throw (Error) new AssertionError("Impossible Exception").initCause(e_); }
        }

        /**
         * Copies only properties that are set and not named in excludeProps; a null list excludes
         * nothing. Exclusions must use the capitalized property names such as "Locale".
         */
        protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
            try {
                LocaleEncodingMappingBeanImpl copy = (LocaleEncodingMappingBeanImpl) initialCopy;
                super.finishCopy(copy, includeObsolete, excludeProps);
                if ((excludeProps == null || !excludeProps.contains("Encoding")) && this.bean.isEncodingSet()) {
                    copy.setEncoding(this.bean.getEncoding());
                }
                if ((excludeProps == null || !excludeProps.contains("Id")) && this.bean.isIdSet()) {
                    copy.setId(this.bean.getId());
                }
                if ((excludeProps == null || !excludeProps.contains("Locale")) && this.bean.isLocaleSet()) {
                    copy.setLocale(this.bean.getLocale());
                }
                return copy;
            }
            catch (RuntimeException e_) { throw e_; }
            catch (Exception e_) { throw (Error) new AssertionError("Impossible Exception").initCause(e_); }
        }

        /**
         * Only delegates to the superclass; this bean has no nested properties to infer.
         */
        protected void inferSubTree(Class clazz, Object annotation) {
            super.inferSubTree(clazz, annotation);
        }
    }

    /**
     * Returns a new helper on every call, unlike _getSchemaHelper2, which hands out one shared
     * static instance.
     */
    public Munger.SchemaHelper _getSchemaHelper() {
        return new SchemaHelper();
    }

    /**
     * Element names are the lowercase XML forms of the same three indices used by the Helper.
     */
    public String _getElementName(int propIndex) {
        switch (propIndex) {
            case 0:
                return "locale";
            case 1:
                return "encoding";
            case 2:
                return "id";
            default:
                return super._getElementName(propIndex);
        }
    }

    public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {

        /**
         * A name of matching length that is not equal (for example "ID", length 2) breaks out of
         * the switch and is resolved by the superclass.
         */
        public int getPropertyIndex(String elementName) {
            switch (elementName.length()) {
                case 6:
                    if (elementName.equals("locale")) {
                        return 0;
                    } else {
                        break;
                    }
                case 8:
                    if (elementName.equals("encoding")) {
                        return 1;
                    } else {
                        break;
                    }
                case 2:
                    if (elementName.equals("id")) {
                        return 2;
                    } else {
                        break;
                    }
            }
            return super.getPropertyIndex(elementName);
        }

        /**
         * All three properties are single-valued strings.
         */
        public boolean isArray(int propIndex) {
            switch (propIndex) {
                case 2:
                    return false;
                case 1:
                    return false;
                case 0:
                    return false;
                default:
                    return super.isArray(propIndex);
            }
        }

        /**
         * No property here is a nested bean, so every index is answered by the superclass.
         */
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

    /**
     * One instance serves every bean of this class, since it carries no per-bean state.
     */
    private static SchemaHelper2 _schemaHelper = new SchemaHelper2();

    public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
        return _schemaHelper;
    }

    public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {

        /**
         * Same length-then-equals lookup as in SchemaHelper; the two must stay in step.
         */
        public int getPropertyIndex(String elementName) {
            switch (elementName.length()) {
                case 6:
                    if (elementName.equals("locale")) {
                        return 0;
                    } else {
                        break;
                    }
                case 8:
                    if (elementName.equals("encoding")) {
                        return 1;
                    } else {
                        break;
                    }
                case 2:
                    if (elementName.equals("id")) {
                        return 2;
                    } else {
                        break;
                    }
            }
            return super.getPropertyIndex(elementName);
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
                    return "locale";
                case 1:
                    return "encoding";
                case 2:
                    return "id";
                default:
                    return super.getElementName(propIndex);
            }
        }

        /**
         * Only index 0 (locale) is a key, matching _getKey and _isPropertyAKey.
         */
        public boolean isKey(int propIndex) {
            switch (propIndex) {
                case 0:
                    return true;
                default:
                    return super.isKey(propIndex);
            }
        }

        public boolean hasKey() {
            return true;
        }

        /**
         * Always yields the one-element array {"locale"}.
         */
        public String[] getKeyElementNames() {
            List keyNames = new ArrayList();
            keyNames.add("locale");
            return (String[]) keyNames.toArray(new String[0]);
        }
    }
}

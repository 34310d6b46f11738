/*
 * A descriptor bean that holds three trimmed string properties, web-uri, context-root and id,
 * under the fixed property indexes 0, 1 and 2. Each setter trims its value and reports the old and
 * new values to _postSet under that index, and the matching is...Set method reads the same index
 * through _isSet. The nested Helper uses those indexes and names to hash, diff, apply updates to
 * and copy the bean. The two schema helpers map XML element names to the same indexes.
 * Context-root is the bean's key within a keyed array.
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

public class WebBeanImpl extends AbstractDescriptorBean implements WebBean, Serializable {

  /**
   * Property indexes are WebUri 0, ContextRoot 1 and Id 2, and every switch, _isSet, _postSet and
   * _conditionalUnset call in this class must use the same numbers.
   */
  private String _ContextRoot;
  private String _Id;
  private String _WebUri;

  public WebBeanImpl() {
    // Passing -1 resets all three fields to null rather than a single one.
    this._initializeProperty(-1);

  }

  public WebBeanImpl(DescriptorBean parent, int initialTransience) {
    // The parent and transience go to the superclass, and then all properties are reset as in the
    // no-argument constructor.
    super(parent, initialTransience);
    this._initializeProperty(-1);

  }

  public String getWebUri()
  {
    return this._WebUri;
  }

  public boolean isWebUriSet() {
    return this._isSet(0);
  }

  public void setWebUri(String value)
  {
    String _oldVal = this._WebUri;
    // Null stays null and anything else is trimmed, so " /docs " is stored and reported to
    // _postSet as "/docs"; ContextRoot and Id follow the same rule.
    this._WebUri = value == null ? null : value.trim();
    this._postSet(0, _oldVal, this._WebUri);
  }

  public String getContextRoot()
  {
    return this._ContextRoot;
  }

  public boolean isContextRootSet() {
    return this._isSet(1);
  }

  public void setContextRoot(String value)
  {
    String _oldVal = this._ContextRoot;
    this._ContextRoot = value == null ? null : value.trim();
    this._postSet(1, _oldVal, this._ContextRoot);
  }

  public String getId()
  {
    return this._Id;
  }

  public boolean isIdSet() {
    return this._isSet(2);
  }

  public void setId(String value)
  {
    String _oldVal = this._Id;
    this._Id = value == null ? null : value.trim();
    this._postSet(2, _oldVal, this._Id);
  }

  /**
   * Returns the Property that is a key in the Array Map.
   * @return the property that is a key in the Aray Map
   */
  public Object _getKey()
  {
    // The key is the stored, already trimmed context root, which is null if it was never set.
    return this.getContextRoot();
  }

  public void _validate()
    throws IllegalArgumentException
  {
    // No checks of its own: all three properties are free strings, so validation is left entirely
    // to the superclass.
    super._validate();
  }

  /**
   * Is this bean a member of a keyed Array?
   * @return <code>true</code> if this bean is a member of a keyed Array
   *         <code>false</code> if this bean is not a member of a keyed Array
   */
  public boolean _hasKey() {
    return true;
  }

  /**
   * Is this property a Key?
   * @return <code>true</code> if this property is a key
   *         <code>false</code> if this property is not a key
   */
  public boolean _isPropertyAKey(Munger.ReaderEventInfo pathInfo) {
    String name = pathInfo.getElementName();
    // Element-name length is a cheap pre-filter: only a 12-character name can be "context-root",
    // so "web-uri" (7) goes straight to the superclass.
    switch (name.length()) {
        case 12:
            if(name.equals("context-root")) {
                // A matching name is only a key when its XPath also equals this bean's
                // context-root XPath.
                return pathInfo.compareXpaths(this._getPropertyXpath("context-root"));
            }
            break;
        default:
            return super._isPropertyAKey(pathInfo);
    }
    // Reached for 12-character names other than "context-root".
    return super._isPropertyAKey(pathInfo);
  }

  protected void _unSet(int idx) {
    // For indexes 0 to 2 the field is nulled and only the set flag is cleared, while any other
    // index returns false and is handled by the superclass.
    if (!this._initializeProperty(idx)) {
        super._unSet(idx);
    } else {
        this._markSet(idx, false);
    }
  }

  protected AbstractDescriptorBeanHelper _createHelper() {
    return new Helper(this);
  }

  public boolean _isAnythingSet()  {
    return super._isAnythingSet();
  }

  private boolean _initializeProperty(int idx) {
    // With idx -1, isSingleProperty is false and the switch starts at case 1 and falls through
    // cases 2 and 0, nulling all three fields and then returning true. With idx 2 only Id is nulled
    // and true is returned at once. An unknown idx such as 5 hits default and returns false.
    boolean isSingleProperty = idx > -1;
    if (!isSingleProperty) {
        idx = 1;
    }
    try {
        switch (idx) {
            case 1:
                this._ContextRoot = null;
                if (isSingleProperty) return true;
            case 2:
                this._Id = null;
                if (isSingleProperty) return true;
            case 0:
                this._WebUri = null;
                if (isSingleProperty) return true;
                break;
            default:
                break;
        }
        if (!isSingleProperty) {
            return true;
        }
        return false;
    } catch (RuntimeException re) {
        throw re;
    } catch (Exception e) {
        // Checked exceptions are not expected here, so any that occurs is wrapped in an
        // AssertionError.
        throw (Error)new AssertionError("Impossible Exception").initCause(e);
    }
  }

  protected static class Helper
    extends AbstractDescriptorBeanHelper
  {

    /**
     * The bean whose properties this helper hashes, diffs and copies.
     */
    private WebBeanImpl bean;

    protected Helper(WebBeanImpl bean)
    {
      super(bean);
      this.bean = bean;
    }

    public String getPropertyName(int propIndex) {
      // This is the inverse of getPropertyIndex, and both must stay in step with the index table
      // on the fields.
      switch (propIndex) {
        case 0:
          return "WebUri";
        case 1:
          return "ContextRoot";
        case 2:
          return "Id";
      }
      return super.getPropertyName(propIndex);
    }

    public int getPropertyIndex(String propName) {
        if(propName.equals("ContextRoot")) {
            return 1;
        }
        if(propName.equals("Id")) {
            return 2;
        }
        if(propName.equals("WebUri")) {
            return 0;
        }
      return super.getPropertyIndex(propName);
    }

    public Iterator getChildren() {
      // The bean has no child beans, so the iterator is always empty.
      List result = new ArrayList();
      return new CombinedIterator(result);
    }

    protected long computeHashValue(CRC32 crc)
    {
      try {
        // The hash input is the superclass value if nonzero, then name and value for each set
        // property in the fixed order ContextRoot, Id, WebUri. For example, with only ContextRoot
        // "/shop" set and a zero superclass value, it is "ContextRoot/shop". A property explicitly
        // set to null adds its name plus "null", while an unset one adds nothing.
        StringBuffer buf = new StringBuffer();
        long superValue = super.computeHashValue(crc);
        if(superValue != 0) {
          buf.append(String.valueOf(superValue));
        }


        if (this.bean.isContextRootSet())
        {
          buf.append("ContextRoot");
          buf.append(String.valueOf(this.bean.getContextRoot()));
        }
        if (this.bean.isIdSet())
        {
          buf.append("Id");
          buf.append(String.valueOf(this.bean.getId()));
        }
        if (this.bean.isWebUriSet())
        {
          buf.append("WebUri");
          buf.append(String.valueOf(this.bean.getWebUri()));
        }
        // getBytes uses the platform default charset, so non-ASCII values may hash differently
        // across platforms.
        crc.update(buf.toString().getBytes());
        return crc.getValue();
      } catch (Exception ex) {
        throw (Error) new AssertionError("Impossible Exception").initCause(ex);
      }
    }

    /**
     * Compute the diff between this bean and the given bean
     * @param proposed -  the other bean
     */
    protected void computeDiff(AbstractDescriptorBean proposed)
    {
      try {
        super.computeDiff(proposed);
        // A non-WebBeanImpl argument throws ClassCastException, which the catch below wraps in an
        // AssertionError.
        WebBeanImpl proposedBean = (WebBeanImpl) proposed;

        // Each property is compared under the same name that applyPropertyUpdate later matches on.
        this.computeDiff("ContextRoot", (this.bean.getContextRoot()), proposedBean.getContextRoot(), false);
        this.computeDiff("Id", (this.bean.getId()), proposedBean.getId(), false);
        this.computeDiff("WebUri", (this.bean.getWebUri()), proposedBean.getWebUri(), false);
      } catch (Exception ex) {
        throw (Error) new AssertionError("Impossible Exception").initCause(ex);
      }
    }

    /**
     * Apply the given update to this bean
     * @param update - the given update
     */
    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
      try {
        WebBeanImpl source = (WebBeanImpl) event.getSourceBean();
        WebBeanImpl proposed = (WebBeanImpl) event.getProposedBean();
        String propName = update.getPropertyName();
        // Derived updates are ignored entirely, with no property changed.
        if(update.isDerivedUpdate()) return;
        if (propName.equals("ContextRoot"))
        {
          // The proposed value is copied first, and then the update's unset flag and the
          // property's index go to _conditionalUnset.
          source.setContextRoot(proposed.getContextRoot());
          source._conditionalUnset(update.isUnsetUpdate(), 1);
        } else if (propName.equals("Id"))
        {
          source.setId(proposed.getId());
          source._conditionalUnset(update.isUnsetUpdate(), 2);
        } else if (propName.equals("WebUri"))
        {
          source.setWebUri(proposed.getWebUri());
          source._conditionalUnset(update.isUnsetUpdate(), 0);
        } else {
          // Property names not owned by this bean fall through to the superclass.
          super.applyPropertyUpdate(event, update);
        }
      } catch (RuntimeException re) {
        throw re;
      } catch (Exception ex) {
        throw (Error) new AssertionError("Impossible Exception").initCause(ex);
      }

    }

    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps)
    {
      try {
        WebBeanImpl copy = (WebBeanImpl)initialCopy;
        super.finishCopy(copy, includeObsolete, excludeProps);

        // A property is copied only when it is set and not named in excludeProps, and a null
        // excludeProps excludes nothing. Copying through the setter marks the property as set on
        // the copy.
        if ((excludeProps == null || !excludeProps.contains("ContextRoot")) && this.bean.isContextRootSet())
        {
        copy.setContextRoot(this.bean.getContextRoot());
        }
        if ((excludeProps == null || !excludeProps.contains("Id")) && this.bean.isIdSet())
        {
        copy.setId(this.bean.getId());
        }
        if ((excludeProps == null || !excludeProps.contains("WebUri")) && this.bean.isWebUriSet())
        {
        copy.setWebUri(this.bean.getWebUri());
        }
        return copy;

      } catch (RuntimeException re) {
        throw re;
      } catch (Exception ex) {
        throw (Error) new AssertionError("Impossible Exception").initCause(ex);
      }

    }

    protected void inferSubTree(Class clazz, Object annotation) {
      // With no bean-valued properties there is no subtree to add beyond the superclass's.
      super.inferSubTree(clazz, annotation);
    }
  }
  public Munger.SchemaHelper _getSchemaHelper() {
    // A new helper is created on each call, unlike _getSchemaHelper2, which returns one shared
    // instance.
    return new SchemaHelper();
  }

  public String _getElementName(int propIndex) {
    // These element names must match the strings both schema helpers map back to indexes.
    switch (propIndex) {
    case 0:
      return "web-uri";
    case 1:
      return "context-root";
    case 2:
      return "id";
    }
    return super._getElementName(propIndex);
  }

  public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {

    public int getPropertyIndex(String elementName) {
        // This uses the same length pre-filter as _isPropertyAKey. For example, "web-uri" has
        // length 7, passes equals and gives 0, while an unknown element goes to the superclass.
        switch (elementName.length()) {
            case 2:
                if(elementName.equals("id")) {
                    return 2;
                }
                break;
            case 7:
                if(elementName.equals("web-uri")) {
                    return 0;
                }
                break;
            case 12:
                if(elementName.equals("context-root")) {
                    return 1;
                }
                break;
        }
        return super.getPropertyIndex(elementName);
    }

    public boolean isArray(int propIndex) {
        // All three properties are single values, never arrays.
        switch (propIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
        }
        return super.isArray(propIndex);
    }

    public boolean isBean(int propIndex) {
        // The empty switch means no property here holds a nested bean.
        switch (propIndex) {
        }
        return super.isBean(propIndex);
    }

    public Munger.SchemaHelper getSchemaHelper(int propIndex) {
        switch (propIndex) {
        }
        return super.getSchemaHelper(propIndex);
    }
  }
  /**
   * One instance is shared by all beans of this class, and the helper holds no per-bean state.
   */
  private static SchemaHelper2 _schemaHelper = new SchemaHelper2();
  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
    return _schemaHelper;
  }

  public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {

    public int getPropertyIndex(String elementName) {
        switch (elementName.length()) {
            case 2:
                if(elementName.equals("id")) {
                    return 2;
                }
                break;
            case 7:
                if(elementName.equals("web-uri")) {
                    return 0;
                }
                break;
            case 12:
                if(elementName.equals("context-root")) {
                    return 1;
                }
                break;
        }
        return super.getPropertyIndex(elementName);
    }



    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
        switch (propIndex) {
        }
        return super.getSchemaHelper(propIndex);
    }

    public String getElementName(int propIndex) {
        switch (propIndex) {
        case 0:
            return "web-uri";
        case 1:
            return "context-root";
        case 2:
            return "id";
        }
        return super.getElementName(propIndex);
    }

    public boolean isKey(int propIndex) {
        // Only context-root (index 1) is a key, matching _getKey and getKeyElementNames.
        switch (propIndex) {
        case 1:
            return true;
        }
        return super.isKey(propIndex);
    }

    public boolean hasKey() {
        return true;
    }

    public String[] getKeyElementNames() {
        // The result is always the one-element array holding "context-root".
        List result = new ArrayList();
        result.add("context-root");
        return (String[])result.toArray(new String[0]);
    }
  }
}

/*
 * Holds one tag-library extension entry as a descriptor bean: a list of child extension beans plus
 * trimmed Namespace and Id strings, each tracked by a property index (0 ExtensionElements, 1
 * Namespace, 2 Id). Every setter stores the new value and then reports the old and new values to
 * _postSet, which records the property as set. Children are added and removed through
 * setExtensionElements, which parents and registers new members. The nested SchemaHelper classes
 * map XML element names to the same indices. Helper uses those indices to hash, diff, copy, apply
 * updates and walk the child tree.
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

public class TldExtensionBeanImpl extends AbstractDescriptorBean implements TldExtensionBean, Serializable {

  /**
   * Never null after construction: it starts as an empty array, and setExtensionElements turns a
   * null argument into an empty array.
   */
  private ExtensibleBean[] _ExtensionElements;
  private String _Id;
  private String _Namespace;
  /**
   * One shared instance, created in the static initializer and returned by _getSchemaHelper2.
   */
  private static SchemaHelper2 _schemaHelper;
  /**
   * Cached Class object for ExtensibleBean, filled through class$ the first time
   * addExtensionElement or destroyExtensionElement needs it.
   */
  static Class class$weblogic$j2ee$descriptor$ExtensibleBean;

  public TldExtensionBeanImpl() {
    // Passing -1 resets all three properties to their defaults: an empty child array, a null Id
    // and a null Namespace.
    this._initializeProperty(-1);
  }

  public TldExtensionBeanImpl(DescriptorBean parent, int parentIndex) {
    super(parent, parentIndex);
    this._initializeProperty(-1);
  }

  public void addExtensionElement(ExtensibleBean bean) {
    this._getHelper()._ensureNonNull(bean);
    // A bean that is already a child of this bean under property 0 is ignored, so adding it twice
    // leaves one entry.
    if (!((AbstractDescriptorBean)bean).isChildProperty(this, 0)) {
      ExtensibleBean[] _new;
      // With the property unset the current array is empty, so a one-element array is built
      // directly instead of extending it.
      if (this._isSet(0)) {
        _new = (ExtensibleBean[])this._getHelper()._extendArray(this.getExtensionElements(), class$weblogic$j2ee$descriptor$ExtensibleBean == null ? (class$weblogic$j2ee$descriptor$ExtensibleBean = class$("weblogic.j2ee.descriptor.ExtensibleBean")) : class$weblogic$j2ee$descriptor$ExtensibleBean, bean);
      } else {
        _new = new ExtensibleBean[]{bean};
      }

      try {
        // The new array goes through the setter so that the added child is parented, registered
        // and reported like any other assignment.
        this.setExtensionElements(_new);
      } catch (Exception e) {
        if (e instanceof RuntimeException) {
          throw (RuntimeException)e;
        } else {
          throw new UndeclaredThrowableException(e);
        }
      }
    }
  }

  public ExtensibleBean[] getExtensionElements() {
    return this._ExtensionElements;
  }

  public boolean isExtensionElementsSet() {
    return this._isSet(0);
  }

  public void removeExtensionElement(ExtensibleBean bean) {
    this.destroyExtensionElement(bean);
  }

  public void setExtensionElements(ExtensibleBean[] value) throws InvalidAttributeValueException {
    // Only children whose parent is newly set to this bean are registered and post-created. A
    // child already parented here, such as one kept from the old array, is not registered again.
    value = value == null ? new ExtensibleBeanImpl[0] : value;

    for(int i = 0; i < value.length; ++i) {
      AbstractDescriptorBean _child = (AbstractDescriptorBean)value[i];
      if (this._setParent(_child, this, 0)) {
        this._getReferenceManager().registerBean(_child, false);
        this._postCreate(_child);
      }
    }

    ExtensibleBean[] _old = this._ExtensionElements;
    this._ExtensionElements = value;
    // The field is replaced before _postSet, so listeners told about the change see the new array.
    this._postSet(0, _old, value);
  }

  public ExtensibleBean createExtensionElement() {
    // Index -1 is passed as the bean's own property index; the new child only joins the list
    // through addExtensionElement.
    ExtensibleBeanImpl _val = new ExtensibleBeanImpl(this, -1);

    try {
      this.addExtensionElement(_val);
      return _val;
    } catch (Exception e) {
      if (e instanceof RuntimeException) {
        throw (RuntimeException)e;
      } else {
        throw new UndeclaredThrowableException(e);
      }
    }
  }

  public void destroyExtensionElement(ExtensibleBean bean) {
    try {
      this._checkIsPotentialChild(bean, 0);
      ExtensibleBean[] old = this.getExtensionElements();
      ExtensibleBean[] _new = (ExtensibleBean[])this._getHelper()._removeElement(old, class$weblogic$j2ee$descriptor$ExtensibleBean == null ? (class$weblogic$j2ee$descriptor$ExtensibleBean = class$("weblogic.j2ee.descriptor.ExtensibleBean")) : class$weblogic$j2ee$descriptor$ExtensibleBean, bean);
      // Equal lengths mean the element was not in the array, so the call returns quietly with
      // nothing destroyed.
      if (old.length == _new.length) {
        return;
      }

      this._preDestroy((AbstractDescriptorBean)bean);

      try {
        AbstractDescriptorBean _child = (AbstractDescriptorBean)bean;
        if (_child != null) {
          // Removal is refused while other beans still hold resolved references to the child. The
          // array is replaced only after this check, so a rejected removal leaves the list as it
          // was.
          List _refs = this._getReferenceManager().getResolvedReferences(_child);
          if (_refs != null && _refs.size() > 0) {
            throw new BeanRemoveRejectedException(_child, _refs);
          }

          this._getReferenceManager().unregisterBean(_child);
          this._markDestroyed(_child);
          this.setExtensionElements(_new);
        }
      } catch (Exception e) {
        if (e instanceof RuntimeException) {
          throw (RuntimeException)e;
        } else {
          throw new UndeclaredThrowableException(e);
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

  public String getNamespace() {
    return this._Namespace;
  }

  public boolean isNamespaceSet() {
    return this._isSet(1);
  }

  public void setNamespace(String value) {
    // Surrounding whitespace is trimmed; null is stored as null, not as an empty string.
    value = value == null ? null : value.trim();
    String _old = this._Namespace;
    this._Namespace = value;
    this._postSet(1, _old, value);
  }

  public String getId() {
    return this._Id;
  }

  public boolean isIdSet() {
    return this._isSet(2);
  }

  public void setId(String value) {
    value = value == null ? null : value.trim();
    String _old = this._Id;
    this._Id = value;
    this._postSet(2, _old, value);
  }

  public Object _getKey() {
    return super._getKey();
  }

  public void _validate() throws IllegalArgumentException {
    super._validate();
  }

  protected void _unSet(int idx) {
    // _initializeProperty returns false only for an index this class does not own, which is then
    // passed to the superclass. Otherwise the field is reset to its default and only the set flag
    // is cleared.
    if (!this._initializeProperty(idx)) {
      super._unSet(idx);
    } else {
      this._markSet(idx, false);
    }
  }

  protected AbstractDescriptorBeanHelper _createHelper() {
    return new TldExtensionBeanImpl.Helper(this);
  }

  public boolean _isAnythingSet() {
    return super._isAnythingSet();
  }

  private boolean _initializeProperty(int idx) {
    // For -1, isSingleProperty is false, idx becomes 0, and the cases fall through 0, 2 and 1
    // before the method returns true. For 1, only Namespace is reset and true is returned. For an
    // unknown index such as 5, default runs and false is returned.
    boolean isSingleProperty = idx > -1;
    if (!isSingleProperty) {
      idx = 0;
    }

    // With idx -1 the cases fall through and reset every property.
    switch (idx) {
      case 0:
        this._ExtensionElements = new ExtensibleBeanImpl[0];
        if (isSingleProperty) {
          return true;
        }
      case 2:
        this._Id = null;
        if (isSingleProperty) {
          return true;
        }
      case 1:
        this._Namespace = null;
        if (isSingleProperty) {
          return true;
        }
        break;
      default:
        break;
    }

    return !isSingleProperty;
  }

  public Munger.SchemaHelper _getSchemaHelper() {
    // A new helper object is built on every call, unlike _getSchemaHelper2, which returns the
    // shared static one.
    return new SchemaHelper();
  }

  /**
   * Gives the XML element names, which differ from the property names that Helper.getPropertyName
   * returns for the same index.
   */
  public String _getElementName(int propIndex) {
    switch (propIndex) {
      case 0:
        return "extension-element";
      case 1:
        return "namespace";
      case 2:
        return "id";
      default:
        return super._getElementName(propIndex);
    }
  }

  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
    return _schemaHelper;
  }

  static Class class$(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
    }
  }

  static {
    _schemaHelper = new SchemaHelper2();
  }

  public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
    /**
     * The length switch narrows the lookup to one string comparison. A 9-character name is only
     * compared with namespace, and any name that does not match falls through to the superclass.
     */
    public int getPropertyIndex(String elementName) {
      switch(elementName.length()) {
        case 2:
          if (elementName.equals("id")) {
            return 2;
          }
          break;
        case 9:
          if (elementName.equals("namespace")) {
            return 1;
          }
          break;
        case 17:
          if (elementName.equals("extension-element")) {
            return 0;
          }
      }

      return super.getPropertyIndex(elementName);
    }

    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
      switch(propIndex) {
        case 0:
          // Nested extension-element content is resolved with the element bean's own schema
          // helper.
          return new ExtensibleBeanImpl.SchemaHelper2();
        default:
          return super.getSchemaHelper(propIndex);
      }
    }

    public String getElementName(int propIndex) {
      switch(propIndex) {
        case 0:
          return "extension-element";
        case 1:
          return "namespace";
        case 2:
          return "id";
        default:
          return super.getElementName(propIndex);
      }
    }

    /**
     * Only index 0 repeats; the two strings are single values.
     */
    public boolean isArray(int propIndex) {
      switch(propIndex) {
        case 0:
          return true;
        default:
          return super.isArray(propIndex);
      }
    }

    public boolean isBean(int propIndex) {
      switch(propIndex) {
        case 0:
          return true;
        default:
          return super.isBean(propIndex);
      }
    }
  }

  public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
    /**
     * Uses the same name-to-index mapping as SchemaHelper2, so both helpers must change together
     * if a property is added or renumbered.
     */
    public int getPropertyIndex(String elementName) {
      switch(elementName.length()) {
        case 2:
          if (elementName.equals("id")) {
            return 2;
          }
          break;
        case 9:
          if (elementName.equals("namespace")) {
            return 1;
          }
          break;
        case 17:
          if (elementName.equals("extension-element")) {
            return 0;
          }
      }

      return super.getPropertyIndex(elementName);
    }

    public boolean isArray(int propIndex) {
      switch(propIndex) {
        case 0:
          return true;
        case 1:
          // Namespace and Id are answered as single values here instead of being left to the
          // superclass.
          return false;
        case 2:
          return false;
        default:
          return super.isArray(propIndex);
      }
    }

    public boolean isBean(int propIndex) {
      switch(propIndex) {
        case 0:
          return true;
        default:
          return super.isBean(propIndex);
      }
    }

    public Munger.SchemaHelper getSchemaHelper(int propIndex) {
      switch(propIndex) {
        case 0:
          return new ExtensibleBeanImpl.SchemaHelper();
        default:
          return super.getSchemaHelper(propIndex);
      }
    }
  }

  /**
   * Carries out per-property operations for one bean instance, using the indices and names defined
   * above.
   */
  protected static class Helper extends AbstractDescriptorBeanHelper {
    private TldExtensionBeanImpl bean;

    protected Helper(TldExtensionBeanImpl bean) {
      super(bean);
      this.bean = bean;
    }

    public String getPropertyName(int propIndex) {
      switch (propIndex) {
        case 0:
          return "ExtensionElements";
        case 1:
          return "Namespace";
        case 2:
          return "Id";
        default:
          return super.getPropertyName(propIndex);
      }
    }

    /**
     * Takes the bean property names that getPropertyName returns, not the XML element names.
     */
    public int getPropertyIndex(String propName) {
      if (propName.equals("ExtensionElements")) {
        return 0;
      } else if (propName.equals("Id")) {
        return 2;
      } else {
        return propName.equals("Namespace") ? 1 : super.getPropertyIndex(propName);
      }
    }

    public Iterator getChildren() {
      List children = new ArrayList();
      // Only the extension elements are child beans; the two strings are plain values and are not
      // visited.
      children.add(new ArrayIterator(this.bean.getExtensionElements()));
      return new CombinedIterator(children);
    }

    protected long computeHashValue(CRC32 crc) {
      try {
        StringBuffer buf = new StringBuffer();
        long childValue = super.computeHashValue(crc);
        if (childValue != 0L) {
          buf.append(String.valueOf(childValue));
        }

        childValue = 0L;

        int i;
        // Child hashes are combined with XOR, so the result does not depend on the order of the
        // elements.
        for(i = 0; i < this.bean.getExtensionElements().length; ++i) {
          childValue ^= this.computeChildHashValue(this.bean.getExtensionElements()[i]);
        }

        if (childValue != 0L) {
          buf.append(String.valueOf(childValue));
        }

        // Id and Namespace count only when set, and each value is prefixed with its name. This
        // keeps an Id of x distinct from a Namespace of x.
        if (this.bean.isIdSet()) {
          buf.append("Id");
          buf.append(String.valueOf(this.bean.getId()));
        }

        if (this.bean.isNamespaceSet()) {
          buf.append("Namespace");
          buf.append(String.valueOf(this.bean.getNamespace()));
        }

        // The whole text is fed to the caller's CRC32 in the platform's default encoding, and the
        // running CRC value is returned.
        crc.update(buf.toString().getBytes());
        return crc.getValue();
      } catch (Exception e) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }

    protected void computeDiff(AbstractDescriptorBean proposed) {
      try {
        super.computeDiff(proposed);
        TldExtensionBeanImpl proposedBean = (TldExtensionBeanImpl)proposed;
        // The child arrays are compared as beans, while Id and Namespace are compared as values
        // against the other bean.
        this.computeChildDiff("ExtensionElements", this.bean.getExtensionElements(), proposedBean.getExtensionElements(), false);
        this.computeDiff("Id", this.bean.getId(), proposedBean.getId(), false);
        this.computeDiff("Namespace", this.bean.getNamespace(), proposedBean.getNamespace(), false);
      } catch (Exception e) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }

    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
      try {
        TldExtensionBeanImpl source = (TldExtensionBeanImpl)event.getSourceBean();
        TldExtensionBeanImpl proposed = (TldExtensionBeanImpl)event.getProposedBean();
        String propName = update.getPropertyName();
        int updateType = update.getUpdateType();
        // Derived updates are skipped; only direct changes are applied to the source bean.
        if (update.isDerivedUpdate()) {
          return;
        }

        if (propName.equals("ExtensionElements")) {
          // Type 2 adds and type 3 removes; any other type is rejected. The added object is
          // replaced with a copy first, so the instance owned by the proposed tree is not itself
          // attached to the source.
          if (updateType == 2) {
            update.resetAddedObject(this.createCopy((AbstractDescriptorBean)update.getAddedObject()));
            source.addExtensionElement((ExtensibleBean)update.getAddedObject());
          } else {
            if (updateType != 3) {
              throw new AssertionError("Invalid type: " + updateType);
            }

            source.removeExtensionElement((ExtensibleBean)update.getRemovedObject());
          }

          // An emptied list is unset only when the update is marked as an unset, so the property's
          // set state follows the proposed bean.
          if (source.getExtensionElements() == null || source.getExtensionElements().length == 0) {
            source._conditionalUnset(update.isUnsetUpdate(), 0);
          }
        } else if (propName.equals("Id")) {
          // Scalar properties take the proposed bean's value directly and are then unset when the
          // update says so.
          source.setId(proposed.getId());
          source._conditionalUnset(update.isUnsetUpdate(), 2);
        } else if (propName.equals("Namespace")) {
          source.setNamespace(proposed.getNamespace());
          source._conditionalUnset(update.isUnsetUpdate(), 1);
        } else {
         super.applyPropertyUpdate(event, update);
        }
      } catch (RuntimeException e) {
          throw e;
      } catch (Exception e) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }

    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
      try {
        TldExtensionBeanImpl copy = (TldExtensionBeanImpl)initialCopy;
        super.finishCopy(copy, includeObsolete, excludeProps);
        // A property is skipped when it appears in excludeProps. The children are
        // copied only if the source has set them and the copy has not.
        if ((excludeProps == null || !excludeProps.contains("ExtensionElements")) && this.bean.isExtensionElementsSet() && !copy._isSet(0)) {
          ExtensibleBean[] elements = this.bean.getExtensionElements();
          ExtensibleBean[] copies = new ExtensibleBean[elements.length];

          for(int i = 0; i < copies.length; ++i) {
            // Each child is deep-copied, with includeObsolete passed on, so the copy never shares
            // child beans with this bean.
            copies[i] = (ExtensibleBean)this.createCopy((AbstractDescriptorBean)elements[i], includeObsolete);
          }

          copy.setExtensionElements(copies);
        }

        if ((excludeProps == null || !excludeProps.contains("Id")) && this.bean.isIdSet()) {
          copy.setId(this.bean.getId());
        }

        if ((excludeProps == null || !excludeProps.contains("Namespace")) && this.bean.isNamespaceSet()) {
          copy.setNamespace(this.bean.getNamespace());
        }

        return copy;
      } catch (RuntimeException e) {
          throw e;
      } catch (Exception e) {
        throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }

    protected void inferSubTree(Class clazz, Object annotation) {
      super.inferSubTree(clazz, annotation);
      // After the superclass pass, the inference also descends into every extension element.
      this.inferSubTree(this.bean.getExtensionElements(), clazz, annotation);
    }
  }
}

/*
 * Holds a descriptor bean with two properties, a boolean flag at index 0 and a trimmed string id
 * at index 1, and tracks whether each one was set by that index. The nested Helper maps indexes to
 * property names, folds set values into a CRC32 hash, diffs this bean against a proposed one,
 * applies property updates and copies set values. Two schema helpers map XML element names to the
 * same indexes. Each switch in the file uses the same 0 and 1 numbering, so changing a property
 * means updating all of them together.
 */
package weblogic.j2ee.descriptor.wl;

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

public class WeblogicCompatibilityBeanImpl extends AbstractDescriptorBean implements WeblogicCompatibilityBean,Serializable {
    private boolean _EntityAlwaysUsesTransaction;
    private String _Id;
    
	/**
	 * Resets both fields through _initializeProperty(-1), so the flag starts false and the id
	 * starts null.
	 */
	public WeblogicCompatibilityBeanImpl() {
        super();
        _initializeProperty(-1);
	}
	/**
	 * Hands the parent and generation to the superclass first, then resets both fields to their
	 * defaults in the same way as the no-arg constructor.
	 */
	public WeblogicCompatibilityBeanImpl(DescriptorBean parent, int initialGeneration) {
        super(parent, initialGeneration);
        _initializeProperty(-1);
	}
    public boolean isEntityAlwaysUsesTransaction() {
        return _EntityAlwaysUsesTransaction;
    }
    public boolean isEntityAlwaysUsesTransactionSet() {
        return _isSet(0);
    }
    public void setEntityAlwaysUsesTransaction(boolean value) {
        // Captures the old value before assignment so that _postSet receives both the previous and
        // the new value for index 0.
        boolean _oldVal = _EntityAlwaysUsesTransaction;
        _EntityAlwaysUsesTransaction = value;
        _postSet(0, _oldVal, value);
    }

    public String getId() {
        return _Id;
    }
    public boolean isIdSet() {
        return _isSet(1);
    }
    public void setId(String value) {
		// Trims before storing, so " app1 " is kept as "app1"; null passes through unchanged.
		value = (value == null) ? null : value.trim();
        String _oldVal = _Id;
        _Id = value;
        _postSet(1, _oldVal, value);
    }


    public Object _getKey() {
		return super._getKey();
	}
    
    public void _validate() throws IllegalArgumentException {
        super._validate();
    }
    /**
     * For index 0 or 1, _initializeProperty restores the default and returns true, and the
     * property is only marked not set here; any other index returns false and is handed to the
     * superclass.
     */
    protected void _unSet(int propIndex) {
        if (!_initializeProperty(propIndex))
        {
    	super._unSet(propIndex);
        }
        else {
        	_markSet(propIndex, false);
        }
	}

	protected AbstractDescriptorBeanHelper _createHelper() {
		return new Helper(this);
	}
    
    public boolean _isAnythingSet() {
        return super._isAnythingSet();
    }
    
    // A negative index resets every property by falling through all cases.
    private boolean _initializeProperty(int propIndex) {
        // A negative index starts at the highest case and falls through case 1, case 0 and
        // default, resetting both fields and returning true. A single index such as 0 resets only
        // its field, breaks, and returns true. An unknown index such as 5 reaches default and
        // returns false.
        boolean initAll = propIndex <= -1;
        if (initAll) propIndex = 1;
        try {
          switch (propIndex) {
          case 1:
          {
        _Id = null;
        
              if (!initAll) {
                  break;
              }
          }
          case 0:
          {
        _EntityAlwaysUsesTransaction = false;
        
              if (!initAll) {
                  break;
              }
          }
          default:
          {
          if (!initAll) {
              return false;
          }
          }
          }
          return true;
        } catch (RuntimeException e) {
            // RuntimeExceptions propagate unchanged; only checked exceptions are wrapped in an
            // AssertionError.
            throw e;
        } catch (Exception e) {
            throw (Error) new AssertionError("Impossible Exception").initCause(e);
        }
	}
    
    protected static class Helper extends AbstractDescriptorBeanHelper {
        private WeblogicCompatibilityBeanImpl bean;

        protected Helper(WeblogicCompatibilityBeanImpl bean) {
            super(bean);
            this.bean = bean;
        }
        /**
         * These names are the ones computeDiff and applyPropertyUpdate pass and compare, so they
         * must stay in step.
         */
        public String getPropertyName(int propIndex) {
            switch (propIndex) {
                case 0: return "EntityAlwaysUsesTransaction";
                case 1: return "Id";
                default: return super.getPropertyName(propIndex);
            }
        }

       public int getPropertyIndex(String propName) {
            if (propName.equals("Id"))
                return 1;
            if (propName.equals("EntityAlwaysUsesTransaction"))
                return 0;
            return super.getPropertyIndex(propName);
        }
        /**
         * The bean has no child beans, so the combined iterator wraps an empty list.
         */
        public Iterator getChildren() {
            ArrayList result = new ArrayList();
            return new CombinedIterator(result);
        }

        /**
         * Builds a string and feeds its bytes to the CRC. It starts with the superclass value when
         * that value is nonzero, then adds name plus value for each set property, Id first. With
         * id "a" and the flag set to true, it appends "Ida" and then
         * "EntityAlwaysUsesTransactiontrue". An unset flag adds nothing, while a flag explicitly
         * set to false adds "...false", so the two states hash differently. getBytes uses the
         * platform default charset.
         */
        protected long computeHashValue(CRC32 crc) {
            try {
                StringBuffer buf = new StringBuffer();
                long superValue = super.computeHashValue(crc);
                if (superValue != 0)
                    buf.append(String.valueOf(superValue));
                
                if (bean.isIdSet()) {
                    buf.append("Id");
                    buf.append(String.valueOf(bean.getId()));
                }

                if (bean.isEntityAlwaysUsesTransactionSet()) {
                    buf.append("EntityAlwaysUsesTransaction");
                    buf.append(String.valueOf(bean.isEntityAlwaysUsesTransaction()));
                }

                crc.update(buf.toString().getBytes());
                return crc.getValue();
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }

        }
        
        /**
         * The cast assumes the proposed bean is this class. A ClassCastException is a
         * RuntimeException but is still caught by catch(Exception) and rethrown as an
         * AssertionError.
         */
        protected void computeDiff(AbstractDescriptorBean proposed) {
                try {
					super.computeDiff(proposed);
                    WeblogicCompatibilityBeanImpl proposedBean = ( WeblogicCompatibilityBeanImpl )proposed;
                    computeDiff("Id",bean.getId(),proposedBean.getId(),false);
                    computeDiff("EntityAlwaysUsesTransaction",bean.isEntityAlwaysUsesTransaction(),proposedBean.isEntityAlwaysUsesTransaction(),false);
                } catch (Exception e) {
                    throw (Error) new AssertionError("Impossible Exception").initCause(e);
                }

        }
        protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
		 try {
		    WeblogicCompatibilityBeanImpl source = 
                (WeblogicCompatibilityBeanImpl) event.getSourceBean();
		    WeblogicCompatibilityBeanImpl proposed = 
                (WeblogicCompatibilityBeanImpl) event.getProposedBean();
		    String propName = update.getPropertyName();
		    // Derived updates are skipped entirely, so no property changes for them.
		    if (update.isDerivedUpdate())
		      return;
            if (propName.equals("Id")) { 
			  // The proposed value is assigned first; _conditionalUnset then receives the unset
			  // flag and index 1, so an unset update ends on the value reset by
			  // _initializeProperty, which is null.
			  source.setId(proposed.getId());
			  source._conditionalUnset(update.isUnsetUpdate(),1); 
            } else if (propName.equals("EntityAlwaysUsesTransaction")) { 
			  // Same order as for Id: copy the value, then _conditionalUnset with the unset flag
			  // and index 0 resets the flag to false when the update is an unset.
			  source.setEntityAlwaysUsesTransaction(proposed.isEntityAlwaysUsesTransaction());
			  source._conditionalUnset(update.isUnsetUpdate(),0); 
            } else {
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
		    WeblogicCompatibilityBeanImpl copy = ( WeblogicCompatibilityBeanImpl ) initialCopy;
		    super.finishCopy(copy, includeObsolete, excludeProps);
            // A null excludeProps excludes nothing. A property is copied only if it is set and not
            // excluded by name, so unset properties keep the copy's own defaults.
            if ((excludeProps == null || !excludeProps.contains("Id"))  &&  
                bean.isIdSet()) {
                copy.setId(bean.getId()); 
            }
            if ((excludeProps == null || !excludeProps.contains("EntityAlwaysUsesTransaction"))  &&  
                bean.isEntityAlwaysUsesTransactionSet()) {
                copy.setEntityAlwaysUsesTransaction(bean.isEntityAlwaysUsesTransaction()); 
            }
		    return copy;
		 } catch (RuntimeException e) {
         throw e;
		 } catch (Exception e) {
         throw (Error) new AssertionError("Impossible Exception").initCause(e);
		 }
	}
        protected void inferSubTree(Class clazz, Object annotation){
            super.inferSubTree(clazz, annotation);
            
          }
    }
        

    
    public Munger.SchemaHelper _getSchemaHelper() { return new SchemaHelper(); }
    
    /**
     * The XML element names here must match the strings in both schema helpers' getPropertyIndex
     * and in SchemaHelper2.getElementName.
     */
    public String _getElementName(int propIndex) { switch (propIndex) {
        case 0: return "entity-always-uses-transaction";
        case 1: return "id";
        default: return super._getElementName(propIndex);
    }}
    
    public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
        /**
         * Switches on length first and then confirms with equals: "id" has 2 characters and
         * "entity-always-uses-transaction" has 30. Any other name goes to the superclass.
         */
        public int getPropertyIndex(String elementName) { switch (elementName.length()) { 
        case 2: 
            if (elementName.equals("id")) return 1;
            break;
        case 30: 
            if (elementName.equals("entity-always-uses-transaction")) return 0;
            break;
        } 
        return super.getPropertyIndex(elementName);
    }
    /**
     * Both properties hold single values, not arrays.
     */
    public boolean isArray(int propIndex) { switch (propIndex) {
        case 0: return false;
        case 1: return false;
        default: return super.isArray(propIndex);
    }}
    /**
     * Neither property is bean-valued, so every index is handed to the superclass.
     */
    public boolean isBean(int propIndex) {
        switch (propIndex) {
        default: return super.isBean(propIndex);
    }}
    public Munger.SchemaHelper getSchemaHelper(int propIndex) {
        switch (propIndex) {
        default: return super.getSchemaHelper(propIndex);
    }}
            
    }
        
    /**
     * A single static instance is shared by every bean, while _getSchemaHelper builds a new
     * SchemaHelper on each call.
     */
    private static SchemaHelper2 _schemaHelper = new SchemaHelper2();
    
    public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() { return _schemaHelper; }
        

    public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
        /**
         * Uses the same length-then-equals lookup as SchemaHelper.getPropertyIndex and must return
         * the same indexes.
         */
        public int getPropertyIndex(String elementName) { switch (elementName.length()) { 
        case 2: 
            if (elementName.equals("id")) return 1;
            break;
        case 30: 
            if (elementName.equals("entity-always-uses-transaction")) return 0;
            break;
        } 
        return super.getPropertyIndex(elementName);
    }
    
    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
        switch (propIndex) {
        default: return super.getSchemaHelper(propIndex);
    }}
            
    /**
     * Must return the same strings as _getElementName for indexes 0 and 1.
     */
    public String getElementName(int propIndex) { switch (propIndex) {
        case 0: return "entity-always-uses-transaction";
        case 1: return "id";
        default: return super.getElementName(propIndex);
    }}
            
    }
}

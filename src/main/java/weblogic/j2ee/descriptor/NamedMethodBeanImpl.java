/*
 * Holds a descriptor element with an optional id, a method name and at most one nested
 * method-params child bean, each addressed by a fixed property index (0 method name, 1 method
 * params, 2 id). Setters store the value and then report the change through _postSet, so the base
 * class can track which properties are set. The inner Helper uses those indices to hash, diff,
 * copy and apply updates, reaching the child bean only through getMethodParams. The two schema
 * helpers map XML element names to the same indices when a document is read or written.
 */
package weblogic.j2ee.descriptor;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanAlreadyExistsException;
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

/**
 * Descriptor bean for a named method.
 * <pre>
 * &lt;method-name>&lt;/method-name>
 * &lt;method-params>&lt;/method-params>
 * </pre>
 * The bean also carries an optional id.
 */
public class NamedMethodBeanImpl extends AbstractDescriptorBean implements NamedMethodBean, Serializable
{

	/**
	 * Each field is reset to null by _initializeProperty, and whether it counts as set is tracked
	 * by index in the base class rather than by whether it is null.
	 */
	private String _Id;
	private String _MethodName;
	private MethodParamsBean _MethodParams;
	/**
	 * Performs the generic bean operations (naming, hashing, diffing, copying, updates) for one
	 * bean instance, using the same index numbering as the outer class.
	 */
	static protected class Helper extends weblogic.descriptor.internal.AbstractDescriptorBeanHelper 
	{
		private NamedMethodBeanImpl bean;
		protected Helper(NamedMethodBeanImpl bean) 
		{
			super(bean);
			this.bean = bean;
		}
		public String getPropertyName(int propIndex) 
		{
			switch (propIndex) 
			{
				case 0:
					return "MethodName";
				case 1:
					return "MethodParams";
				case 2:
					return "Id";

			}
			return super.getPropertyName(propIndex);
		}
		/**
		 * This is the reverse of getPropertyName, so "Id" maps to 2 and "MethodName" to 0; names
		 * not listed here go to the base class.
		 */
		public int getPropertyIndex(String propName) 
		{
			if ((propName.equals("Id")))
			{
				return 2;
			}
			if ((propName.equals("MethodName")))
			{
				return 0;
			}
			if ((propName.equals("MethodParams")))
			{
				return 1;
			}
			return super.getPropertyIndex(propName);
		}
		/**
		 * The iterator yields at most one element, the method-params child, and yields nothing
		 * when no child is attached.
		 */
		public Iterator getChildren()
		{
			List iterators = new ArrayList();
			if (bean.getMethodParams() != null)
				iterators.add(new ArrayIterator(new MethodParamsBean[] { bean.getMethodParams() }));
			return new CombinedIterator(iterators);
		}

		/**
		 * Only set properties add text, each prefixed by its name, so an unset id and an id set to
		 * a value give different input. The superclass value and a non-zero child hash are
		 * appended as decimal text before the single crc.update call.
		 */
		protected long computeHashValue(CRC32 crc)
		{
			try
			{				
				StringBuffer buf = new StringBuffer();				//From super class
				long superValue = super.computeHashValue(crc);
				if (superValue != 0)
				{
					buf.append(String.valueOf(superValue));
				}
				long childValue = 0;				
				if (bean.isIdSet()) {
					buf.append("Id");
					buf.append(String.valueOf(bean.getId()));
				}
				if (bean.isMethodNameSet()) {
					buf.append("MethodName");
					buf.append(String.valueOf(bean.getMethodName()));
				}
				childValue = computeChildHashValue(bean.getMethodParams());							if (childValue != 0)
				{
					buf.append(String.valueOf(childValue));
				}
				crc.update(buf.toString().getBytes());
				return crc.getValue();
			}
			catch (java.lang.Exception e)
			{
				throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
			}
		}

		protected void computeDiff(AbstractDescriptorBean proposed)
		{
			try
{
				// The cast assumes the other bean has this same type; a child is compared through
				// computeChildDiff rather than by value.
				super.computeDiff(proposed);				NamedMethodBeanImpl proposedBean = (NamedMethodBeanImpl)proposed;
				computeDiff("Id", this.bean.getId(), proposedBean.getId(), false);				
				computeDiff("MethodName", this.bean.getMethodName(), proposedBean.getMethodName(), false);				
				computeChildDiff("MethodParams", this.bean.getMethodParams(), proposedBean.getMethodParams(), false);
			}
			catch (java.lang.Exception e)
			{
				throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
			}
		}

		protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update)
		{
			try
			{
				NamedMethodBeanImpl source = (NamedMethodBeanImpl)event.getSourceBean();
				NamedMethodBeanImpl proposed = (NamedMethodBeanImpl)event.getProposedBean();
				String propName = update.getPropertyName();
				int updateType = update.getUpdateType();
				// Derived updates are skipped here, so only direct changes are copied onto the
				// source.
				if (update.isDerivedUpdate()) return;
				if (propName.equals("Id"))
				{
					source.setId(proposed.getId());
					// After the proposed value is copied, this clears the set flag again when the
					// update is an unset, so an unset in the proposal also reads as unset on the
					// source.
					source._conditionalUnset(update.isUnsetUpdate(), 2);
				} else if (propName.equals("MethodName"))
				{
					source.setMethodName(proposed.getMethodName());
					source._conditionalUnset(update.isUnsetUpdate(), 0);
				} else if (propName.equals("MethodParams"))
				{
					// 2: add, 3: remove
					if (updateType == 2)
					{
						MethodParamsBean value = proposed.getMethodParams();
						// The source gets its own copy of the proposed child, not the proposed
						// instance itself.
						source.setMethodParams( (MethodParamsBean)createCopy((AbstractDescriptorBean)value) );
					} else if (updateType == 3)
					{
						source._destroySingleton("MethodParams", (DescriptorBean)source.getMethodParams());
					} else {
						throw new AssertionError("Invalid type: " + updateType);
					}
					// Runs after either branch, so a removal that is also an unset leaves index 1
					// marked as not set.
					source._conditionalUnset(update.isUnsetUpdate(), 1);
				} else {
					super.applyPropertyUpdate(event, update);
				}
			}
			catch (RuntimeException re)
			{
				throw re;
			}
			catch (java.lang.Exception e)
			{
				throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
			}
		}

		/**
		 * Copies only properties that are set and not named in excludeProps; a null excludeProps
		 * list excludes nothing.
		 */
		protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete,
				List excludeProps)
		{
			try
{
				NamedMethodBeanImpl copy = (NamedMethodBeanImpl)initialCopy;
				super.finishCopy(copy, includeObsolete, excludeProps);
				if ((excludeProps == null || !excludeProps.contains("Id")))
				{
					if (bean.isIdSet())
					{
						copy.setId(bean.getId());
					}
				}	
				if ((excludeProps == null || !excludeProps.contains("MethodName")))
				{
					if (bean.isMethodNameSet())
					{
						copy.setMethodName(bean.getMethodName());
					}
				}	
				if ((excludeProps == null || !excludeProps.contains("MethodParams")))
				{
					// The child is copied only if the copy does not already have index 1 set, so a
					// value the copy already holds is kept.
					if (bean.isMethodParamsSet() && !copy._isSet(1))
					{
						Object o;
						MethodParamsBean child = bean.getMethodParams();
						// Clearing first means the next setMethodParams call never finds a
						// different child already attached, which would throw
						// BeanAlreadyExistsException.
						copy.setMethodParams(null);
						if (child != null)
						{
							o = createCopy((AbstractDescriptorBean)child, includeObsolete);
						} else {
							o = null;
						}
						copy.setMethodParams((MethodParamsBean)o);
					}
				}	
				return copy;
			}
			catch (RuntimeException re)
			{
				throw re;
			}
			catch (java.lang.Exception e)
			{
				throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
			}
		}
		protected void inferSubTree(Class clazz, Object annotation)
		{
			super.inferSubTree(clazz, annotation);
				inferSubTree(bean.getMethodParams(), clazz, annotation);
		}
	}

	/**
	 * Calling _initializeProperty with -1 starts every property at null.
	 */
	public NamedMethodBeanImpl()
	{
		_initializeProperty(-1);
	}
	public NamedMethodBeanImpl(DescriptorBean parent, int parentProperty)
	{
		super(parent, parentProperty);
		_initializeProperty(-1);
	}
	public String getMethodName()
	{
		return _MethodName;
	}

	public boolean isMethodNameSet()
	{
		return _isSet(0);
	}

	public void setMethodName(String value)
	{
		 // Surrounding whitespace is removed, so "  foo " is stored as "foo"; null stays null.
		 value = (value==null) ? null : value.trim();
		String old = _MethodName;
		_MethodName = value;
		_postSet(0, old, value);
	}

	public MethodParamsBean getMethodParams()
	{
		return _MethodParams;
	}

	public boolean isMethodParamsSet()
	{
		return _isSet(1);
	}

	/**
	 * A second, different child is rejected, but setting the same instance again or setting null
	 * is allowed. A new child is registered with the reference manager and announced with
	 * _postCreate only when _setParent returns true.
	 */
	public void setMethodParams(MethodParamsBean value) throws InvalidAttributeValueException
	{
		if (value != null &&  getMethodParams() != null && value != getMethodParams()) {
			throw new BeanAlreadyExistsException(getMethodParams() + " has already been created");
		}
		if (value != null)
		{
			AbstractDescriptorBean bean = (AbstractDescriptorBean)value;
			if (_setParent(bean, this, 1)) {
				_getReferenceManager().registerBean(bean, false);
				_postCreate(bean);
			}
		}
		MethodParamsBean old = _MethodParams;
		_MethodParams = value;
		_postSet(1, old, value);
	}

	public MethodParamsBean createMethodParams()
	{
		// The child is built with this bean as its parent and -1 as its parent property, then
		// attached through setMethodParams, so an existing child makes this call throw.
		MethodParamsBeanImpl _val = new MethodParamsBeanImpl(this, -1);
		try
		{
			setMethodParams(_val);
		} catch (java.lang.Exception e) 
		{
			if (e instanceof RuntimeException) 
				throw (RuntimeException)e;
			// Checked exceptions are wrapped so that callers need not declare them.
			throw new UndeclaredThrowableException(e);
		}
		return _val;
	}

	public void destroyMethodParams(MethodParamsBean bean)
	{
		try
		{
			AbstractDescriptorBean _old = (AbstractDescriptorBean) _MethodParams;
			// With no child attached this returns without doing anything.
			if (_old == null)
				return;
			java.util.List _refs = _getReferenceManager().getResolvedReferences(_old);
			// Removal is refused while other beans still resolve references to the child.
			if (_refs != null && _refs.size() > 0)
				throw new BeanRemoveRejectedException(_old, _refs);
			_getReferenceManager().unregisterBean(_old);
			_markDestroyed(_old);
			// The child is unregistered and marked destroyed before the field is cleared.
			setMethodParams(null);
		} catch (java.lang.Exception e) 
		{
			if (e instanceof RuntimeException) 
				throw (RuntimeException)e;
			throw new UndeclaredThrowableException(e);
		}
	}

	public String getId()
	{
		return _Id;
	}

	public boolean isIdSet()
	{
		return _isSet(2);
	}

	public void setId(String value)
	{
		 value = (value==null) ? null : value.trim();
		String old = _Id;
		_Id = value;
		_postSet(2, old, value);
	}

	public Object _getKey() 
	{
		 return super._getKey();
	}

	public void _validate() throws IllegalArgumentException 
	{
		super._validate();
	}

	/**
	 * A known index is reset to null and marked unset here; any other index goes to the
	 * superclass.
	 */
	protected void _unSet(int i) 
	{
		if( _initializeProperty(i) )
		{
			_markSet(i, false);
			return;
		}
		super._unSet(i);
	}

	protected AbstractDescriptorBeanHelper _createHelper() 
	{
		return new Helper(this);
	}

	public boolean _isAnythingSet() 
	{
		return super._isAnythingSet();
	}

	/**
	 * Initialize a property to its "factory setting" if appropriate.
	 * @param i The index of the property to initialize. If negative, it 
	 *    initializes all properties.
	 * @return true if the parameter was negative or matched one of this
	 *    bean's properties.
	 */
	private boolean _initializeProperty(int i)
	{
		// A negative index means reset every property. Starting at case 2 makes the switch fall
		// through cases 2, 0 and 1, clearing all three fields, and then return true.
		boolean initAll = !(i > -1);
		if (initAll) {
			i = 2;
		}
		try {
			switch (i)
			{
				case 2:
					_Id = null;
					// For a single index the method returns right after that one field, so 0
					// clears only the method name and returns true; an unknown index such as 5
					// reaches the default case and returns false.
					if (!initAll) { 
					return true; }
				case 0:
					_MethodName = null;
					if (!initAll) { 
					return true; }
				case 1:
					_MethodParams = null;
					if (!initAll) { 
					return true; }
					break;
				default:
					break;
			}
		} catch(RuntimeException e)
		{
			throw e;
		} catch(Exception e)
		{
			throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
		}
		
		return initAll;
	}

	public Munger.SchemaHelper _getSchemaHelper()
	{
		return new SchemaHelper();
	}

	/**
	 * These are the XML element names for indices 0 to 2, the same names
	 * SchemaHelper2.getElementName returns.
	 */
	public String _getElementName(int propIndex) 
	{
		switch (propIndex) 
		{
			case 0:
				return "method-name";
			case 1:
				return "method-params";
			case 2:
				return "id";
		}
		return super._getElementName(propIndex);
	}

	 public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper
	 {
		/**
		 * Switches on length first (2, 11 or 13), so at most one equals call runs; "method-name"
		 * has length 11 and gives 0, and other names go to the superclass.
		 */
		public int getPropertyIndex(String elementName)
		{
			int len = elementName.length();
			switch (len) 
			{
				case 2:
					if ((elementName.equals("id")))
					{
						return 2;
					}
					break;
				case 11:
					if ((elementName.equals("method-name")))
					{
						return 0;
					}
					break;
				case 13:
					if ((elementName.equals("method-params")))
					{
						return 1;
					}
					break;
			}
			return super.getPropertyIndex(elementName);
		}

		/**
		 * All three properties hold a single value, never a list.
		 */
		public boolean isArray(int propIndex)
		{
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

		/**
		 * Only index 1 is a nested bean; the other two are plain strings.
		 */
		public boolean isBean(int propIndex) {
			switch (propIndex) {
				case 1:
					return true;
			}
			return super.isBean(propIndex);
		}

		/**
		 * Parsing of a method-params element is handed to that child type's own schema helper.
		 */
		public Munger.SchemaHelper getSchemaHelper(int propIndex) {
			switch (propIndex) {
				case 1:
					return new weblogic.j2ee.descriptor.MethodParamsBeanImpl.SchemaHelper();
			}
			return super.getSchemaHelper(propIndex);
		}

	}
	/**
	 * One static instance is shared by all beans, whereas _getSchemaHelper builds a new
	 * SchemaHelper on every call.
	 */
	private static SchemaHelper2 _schemaHelper = new SchemaHelper2();
	public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2()
	{
		return _schemaHelper;
	}

     public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper
     {
         /**
          * Uses the same length-then-equals lookup and the same indices as
          * SchemaHelper.getPropertyIndex.
          */
         public int getPropertyIndex(String elementName) {
             int len = elementName.length();
             switch (len) {
             case 2:
                 if ((elementName.equals("id"))) {
                     return 2;
                 }
                 break;
             case 11:
                 if ((elementName.equals("method-name"))) {
                     return 0;
                 }
                 break;
             case 13:
                 if ((elementName.equals("method-params"))) {
                     return 1;
                 }
                 break;
             }
             return super.getPropertyIndex(elementName);
         }
         /**
          * For index 1 a new helper of the child type is returned on each call.
          */
         public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
             switch (propIndex) {
             case 1:
                 return new weblogic.j2ee.descriptor.MethodParamsBeanImpl.SchemaHelper2();
             }
             return super.getSchemaHelper(propIndex);
         }
		public String getElementName(int propIndex) {
			switch (propIndex) {
				case 0:
					return "method-name";
				case 1:
					return "method-params";
				case 2:
					return "id";
			}
			return super.getElementName(propIndex);
		}

		/**
		 * As in SchemaHelper, only index 1 is a nested bean here.
		 */
		public boolean isBean(int propIndex) {
			switch (propIndex) {
				case 1:
					return true;
			}
			return super.isBean(propIndex);
		}
    }
}

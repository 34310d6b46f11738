/*
 * Keeps a descriptor bean with two properties: an id string at property index 1 and an array of
 * locale-encoding-mapping child beans at index 0. Adding, creating and destroying a child each
 * build a new array and pass it to setLocaleEncodingMappings, which gives each new child this bean
 * as parent, registers it and reports the change through _postSet. The nested Helper maps indices
 * to property names and hashes, diffs, copies and applies update events for both properties. The
 * two schema helpers map XML element names to the same indices, so indices 0 and 1 must stay the
 * same in every switch table below.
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

/**
 * Each property is tracked by its index: the _isSet, _markSet and _postSet calls all take 0 for
 * the mappings and 1 for the id.
 */
public class LocaleEncodingMappingListBeanImpl extends AbstractDescriptorBean implements LocaleEncodingMappingListBean, Serializable
{
	/**
	 * Stored trimmed by setId; null means no id.
	 */
	private String _Id;
	/**
	 * Never null after construction: _initializeProperty and the setter both put an empty array in
	 * place of null.
	 */
	private LocaleEncodingMappingBean[] _LocaleEncodingMappings;
	/**
	 * Built once in the static block and shared by every instance through _getSchemaHelper2.
	 */
	private static SchemaHelper2 _schemaHelper;
	/**
	 * Resolved lazily by classForName on first use and then reused; it is the element type passed
	 * to the helper's _extendArray and _removeElement.
	 */
	static Class localeEncodingMappingBeanClass;

	public LocaleEncodingMappingListBeanImpl()
	{
		// Index -1 resets both properties to their defaults.
		_initializeProperty(-1);
	}

	public LocaleEncodingMappingListBeanImpl(DescriptorBean parent, int parentIndex)
	{
		super(parent, parentIndex);
		_initializeProperty(-1);
	}

	public void addLocaleEncodingMapping(LocaleEncodingMappingBean localeEncodingMappingBean)
	{
		// A null argument is rejected before the cast below can fail.
		_getHelper()._ensureNonNull(localeEncodingMappingBean);
		// A bean that is already this bean's child at index 0 is ignored, so adding it twice does
		// not duplicate it.
		if (!((AbstractDescriptorBean)localeEncodingMappingBean).isChildProperty(this,
			0))
		{
			LocaleEncodingMappingBean[] localeEncodingMappingBeans;
			// When the property is unset, the default empty array is dropped rather than extended:
			// the first add on a fresh bean gives an array of length 1.
			if (_isSet(0))
				localeEncodingMappingBeans = (LocaleEncodingMappingBean[])_getHelper()._extendArray(getLocaleEncodingMappings(),
					localeEncodingMappingBeanClass == null ? (localeEncodingMappingBeanClass = classForName("weblogic.j2ee.descriptor.LocaleEncodingMappingBean")) : localeEncodingMappingBeanClass, localeEncodingMappingBean);
			else
				localeEncodingMappingBeans = new LocaleEncodingMappingBean[]
			{
					localeEncodingMappingBean
				};
			try
			{
				// Going through the setter parents, registers and publishes the new child; a
				// checked exception is rethrown as UndeclaredThrowableException.
				setLocaleEncodingMappings(localeEncodingMappingBeans);
			}
			catch (Exception exception)
			{
				if (exception instanceof RuntimeException)
					throw (RuntimeException)exception;
				throw new UndeclaredThrowableException(exception);
			}
		}
	}

	public LocaleEncodingMappingBean[] getLocaleEncodingMappings()
	{
		return _LocaleEncodingMappings;
	}

	public boolean isLocaleEncodingMappingsSet()
	{
		return _isSet(0);
	}

	public void removeLocaleEncodingMapping(LocaleEncodingMappingBean localeEncodingMappingBean)
	{
		destroyLocaleEncodingMapping(localeEncodingMappingBean);
	}

	public void setLocaleEncodingMappings(LocaleEncodingMappingBean[] localeEncodingMappingBeans)
		throws InvalidAttributeValueException
	{
		// A null argument becomes an empty array, so the field never holds null.
		LocaleEncodingMappingBean[] newVal = localeEncodingMappingBeans == null ? new LocaleEncodingMappingBeanImpl[0] : localeEncodingMappingBeans;
		for (int i = 0; i < newVal.length; i++)
		{
			AbstractDescriptorBean child = (AbstractDescriptorBean)newVal[i];
			// Only children whose parent was newly assigned here are registered and post-created,
			// so passing back an array of existing children does not register them again.
			if (_setParent(child, this, 0))
			{
				_getReferenceManager().registerBean(child, false);
				_postCreate(child);
			}
		}
		// The old array is captured before the assignment so _postSet receives both the old and
		// the new value.
		LocaleEncodingMappingBean[] _oldVal = _LocaleEncodingMappings;
		_LocaleEncodingMappings = newVal;
		_postSet(0, _oldVal, newVal);
	}

	public LocaleEncodingMappingBean createLocaleEncodingMapping()
	{
		// The child is built with this bean as parent and index -1, then goes through the normal
		// add path.
		LocaleEncodingMappingBeanImpl localeEncodingMappingBeanImpl = new LocaleEncodingMappingBeanImpl(this, -1);
		try
		{
			addLocaleEncodingMapping(localeEncodingMappingBeanImpl);
			return localeEncodingMappingBeanImpl;
		}
		catch (Exception exception)
		{
			if (exception instanceof RuntimeException)
				throw (RuntimeException)exception;
			throw new UndeclaredThrowableException(exception);
		}
	}

	public void destroyLocaleEncodingMapping(LocaleEncodingMappingBean localeEncodingMappingBean)
	{
		try
		{
			// Rejects a bean that cannot be a child of property 0 before anything changes.
			_checkIsPotentialChild(localeEncodingMappingBean, 0);
			LocaleEncodingMappingBean[] localeEncodingMappingBeans = getLocaleEncodingMappings();
			LocaleEncodingMappingBean[] remaining = (LocaleEncodingMappingBean[])_getHelper()._removeElement(localeEncodingMappingBeans,
				localeEncodingMappingBeanClass == null ? (localeEncodingMappingBeanClass = classForName("weblogic.j2ee.descriptor.LocaleEncodingMappingBean")) : localeEncodingMappingBeanClass, localeEncodingMappingBean);
			// Equal lengths mean the bean was not in the array, and the call does nothing.
			if (localeEncodingMappingBeans.length != remaining.length)
			{
				_preDestroy((AbstractDescriptorBean)localeEncodingMappingBean);
				try
				{
					AbstractDescriptorBean child = (AbstractDescriptorBean)localeEncodingMappingBean;
					if (child != null)
					{
						List refs = _getReferenceManager().getResolvedReferences(child);
						// A child that other beans still refer to is not removed:
						// BeanRemoveRejectedException is raised before unregistering, and the
						// array stays unchanged.
						if (refs != null && refs.size() > 0)
							throw new BeanRemoveRejectedException(child, refs);
						_getReferenceManager().unregisterBean(child);
						_markDestroyed(child);
						// The shorter array is stored only after the child is unregistered and
						// marked destroyed.
						setLocaleEncodingMappings(remaining);
					}
				}
				catch (Exception exception)
				{
					if (exception instanceof RuntimeException)
						throw (RuntimeException)exception;
					throw new UndeclaredThrowableException(exception);
				}
			}
		}
		catch (Exception exception)
		{
			if (exception instanceof RuntimeException)
				throw (RuntimeException)exception;
			throw new UndeclaredThrowableException(exception);
		}
	}

	public String getId()
	{
		return _Id;
	}

	public boolean isIdSet()
	{
		return _isSet(1);
	}

	public void setId(String value)
	{
		// Surrounding whitespace is dropped: "  main " is stored as "main"; null stays null.
		String trimmed = value == null ? null : value.trim();
		String _oldVal = _Id;
		_Id = trimmed;
		_postSet(1, _oldVal, trimmed);
	}

	public Object _getKey()
	{
		return super._getKey();
	}

	public void _validate()
		throws IllegalArgumentException
	{
		super._validate();
	}

	/**
	 * For index 0 or 1 the default value is restored and the set flag is cleared; any other index
	 * is handled by the superclass.
	 */
	protected void _unSet(int i)
	{
		if (!_initializeProperty(i))
			super._unSet(i);
		else
			_markSet(i, false);
	}

	protected AbstractDescriptorBeanHelper _createHelper()
	{
		return new Helper(this);
	}

	public boolean _isAnythingSet()
	{
		return super._isAnythingSet();
	}

	// Resets one property to its default, or all of them when i is negative;
	// returns false for an unknown property index.
	private boolean _initializeProperty(int i)
	{
		// A negative index starts at case 1 and falls through into case 0, resetting both
		// properties, and returns true since start differs from i. For i = 0 only the array is
		// reset and true is returned. For i = 5 no case matches and 5 != 5 gives false.
		int start = i >= 0 ? i : 1;
		switch (start)
		{
		case 1:
			_Id = null;
			if (start == i)
				return true;
		case 0:
			_LocaleEncodingMappings = new LocaleEncodingMappingBeanImpl[0];
			if (start == i)
				return true;
			break;
		}
		return start != i;
	}

	public Munger.SchemaHelper _getSchemaHelper()
	{
		return new SchemaHelper();
	}

	public String _getElementName(int i)
	{
		String[] strings =
		{
			"locale-encoding-mapping",
			"id"
		};
		// The array position matches the property index: 0 is "locale-encoding-mapping" and 1 is
		// "id". Other indices go to the superclass.
		return i >= 0 && i < strings.length ? strings[i] : super._getElementName(i);
	}

	public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2()
	{
		return _schemaHelper;
	}

	static Class classForName(String s)
	{
		Object object;
		try
		{
			object = Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			// A missing class surfaces as NoClassDefFoundError with the original exception as its
			// cause.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(classnotfoundexception);
		}
		return (Class)object;
	}

	static
	{
		_schemaHelper = new SchemaHelper2();
	}

	protected static class Helper extends AbstractDescriptorBeanHelper
	{
		private LocaleEncodingMappingListBeanImpl bean;

		protected Helper(LocaleEncodingMappingListBeanImpl localeEncodingMappingListBeanImpl)
		{
			super(localeEncodingMappingListBeanImpl);
			bean = localeEncodingMappingListBeanImpl;
		}

		public String getPropertyName(int i)
		{
			switch (i)
			{
			case 1:
				return "Id";
			case 0:
				return "LocaleEncodingMappings";
			}
			return super.getPropertyName(i);
		}

		public int getPropertyIndex(String s)
		{
			if (s.equals("Id"))
				return 1;
			if (s.equals("LocaleEncodingMappings"))
				return 0;
			return super.getPropertyIndex(s);
		}

		public Iterator getChildren()
		{
			List list = new ArrayList();
			// Only the mapping array is walked as children; the id is a plain value.
			list.add(new ArrayIterator(bean.getLocaleEncodingMappings()));
			return new CombinedIterator(list);
		}

		/**
		 * Hashes the super hash (when nonzero), "Id" plus its value (when set), and the XOR of the
		 * child hashes (when nonzero) into one string for the CRC. XOR makes the child order
		 * irrelevant: hashes 5 and 3 give 6 in either order, and two equal child hashes cancel to
		 * 0 and are left out.
		 */
		protected long computeHashValue(CRC32 crc32)
		{
			try
			{
				StringBuffer stringBuffer = new StringBuffer();
				long l = super.computeHashValue(crc32);
				if (l != 0L)
					stringBuffer.append(String.valueOf(l));
				l = 0L;
				if (bean.isIdSet())
				{
					stringBuffer.append("Id");
					stringBuffer.append(String.valueOf(bean.getId()));
				}
				l = 0L;
				for (int i = 0; i < bean.getLocaleEncodingMappings().length; i++)
					l = l ^ computeChildHashValue(bean.getLocaleEncodingMappings()[i]);
				if (l != 0L)
					stringBuffer.append(String.valueOf(l));
				// getBytes uses the platform default charset.
				crc32.update(stringBuffer.toString().getBytes());
				return crc32.getValue();
			}
			catch (Exception exception)
			{
				throw (Error)(new AssertionError("Impossible Exception")).initCause(exception);
			}
		}

		protected void computeDiff(AbstractDescriptorBean proposed)
		{
			try
			{
				super.computeDiff(proposed);
				LocaleEncodingMappingListBeanImpl proposedBean = (LocaleEncodingMappingListBeanImpl)proposed;
				// The cast above requires the proposed bean to be this same implementation class.
				computeDiff("Id", bean.getId(), proposedBean.getId(), false);
				computeChildDiff("LocaleEncodingMappings", bean.getLocaleEncodingMappings(), proposedBean.getLocaleEncodingMappings(), false);
			}
			catch (Exception exception)
			{
				throw (Error)(new AssertionError("Impossible Exception")).initCause(exception);
			}
		}

		protected void applyPropertyUpdate(BeanUpdateEvent beanUpdateEvent, BeanUpdateEvent.PropertyUpdate propertyUpdate)
		{
			try
			{
				LocaleEncodingMappingListBeanImpl source = (LocaleEncodingMappingListBeanImpl)beanUpdateEvent.getSourceBean();
				LocaleEncodingMappingListBeanImpl proposed = (LocaleEncodingMappingListBeanImpl)beanUpdateEvent.getProposedBean();
				String propName = propertyUpdate.getPropertyName();
				int updateType = propertyUpdate.getUpdateType();
				// Derived updates are skipped and change nothing on the source.
				if (propertyUpdate.isDerivedUpdate())
					return;
				if (propName.equals("Id"))
				{
					source.setId(proposed.getId());
					// The proposed value is copied first, then the update's unset flag is handed
					// to _conditionalUnset for index 1.
					source._conditionalUnset(propertyUpdate.isUnsetUpdate(), 1);
				}
				else if (propName.equals("LocaleEncodingMappings"))
				{
					// Type 2 adds and type 3 removes; any other type raises AssertionError.
					if (updateType == 2)
					{
						// The added object in the event is replaced by a copy, so the source gets
						// its own child rather than the proposed bean's instance.
						propertyUpdate.resetAddedObject(createCopy((AbstractDescriptorBean)propertyUpdate.getAddedObject()));
						source.addLocaleEncodingMapping((LocaleEncodingMappingBean)propertyUpdate.getAddedObject());
					}
					else
					{
						if (updateType != 3)
							throw new AssertionError("Invalid type: " + updateType);
						source.removeLocaleEncodingMapping((LocaleEncodingMappingBean)propertyUpdate.getRemovedObject());
					}
					// After an add or remove leaves the array empty, the unset flag is handed to
					// _conditionalUnset for index 0.
					if (source.getLocaleEncodingMappings() == null || source.getLocaleEncodingMappings().length == 0)
						source._conditionalUnset(propertyUpdate.isUnsetUpdate(), 0);
				}
				else
					super.applyPropertyUpdate(beanUpdateEvent, propertyUpdate);
			}
			catch (RuntimeException runtimeexception)
			{
				throw runtimeexception;
			}
			catch (Exception exception)
			{
				throw (Error)(new AssertionError("Impossible Exception")).initCause(exception);
			}
		}

		protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps)
		{
			try
			{
				LocaleEncodingMappingListBeanImpl copy = (LocaleEncodingMappingListBeanImpl)initialCopy;
				super.finishCopy(copy, includeObsolete, excludeProps);
				// Property names in excludeProps are excluded from the copy.
				if ((excludeProps == null || !excludeProps.contains("Id")) && bean.isIdSet())
					copy.setId(bean.getId());
				// Children are copied one by one with the same includeObsolete, and only when the
				// target has not already set its own array.
				if ((excludeProps == null || !excludeProps.contains("LocaleEncodingMappings")) && bean.isLocaleEncodingMappingsSet() && !copy._isSet(0))
				{
					// Children are copied one by one with the same includeObsolete flag, and only
					// when the target has not already set its own array.
					LocaleEncodingMappingBean[] localeEncodingMappingBeans = bean.getLocaleEncodingMappings();
					LocaleEncodingMappingBean[] copies = new LocaleEncodingMappingBean[localeEncodingMappingBeans.length];
					for (int i = 0; i < copies.length; i++)
						copies[i] = (LocaleEncodingMappingBean)createCopy((AbstractDescriptorBean)localeEncodingMappingBeans[i], includeObsolete);
					copy.setLocaleEncodingMappings(copies);
				}
				return copy;
			}
			catch (RuntimeException runtimeexception)
			{
				throw runtimeexception;
			}
			catch (Exception exception)
			{
				throw (Error)(new AssertionError("Impossible Exception")).initCause(exception);
			}
		}

		protected void inferSubTree(Class clazz, Object annotation)
		{
			super.inferSubTree(clazz, annotation);
			// After the superclass pass, the same inference runs over each mapping child.
			inferSubTree(bean.getLocaleEncodingMappings(), clazz, annotation);
		}
	}

	/**
	 * Serves the descriptor schema lookups for this bean's XML element names.
	 */
	public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper
	{
		public int getPropertyIndex(String s)
		{
			// Switching on length narrows the match before equals: "id" has 2 characters and
			// "locale-encoding-mapping" has 23. Other names go to the superclass.
			switch (s.length())
			{
			case 2:
				if (s.equals("id"))
					return 1;
				break;
			case 23:
				if (s.equals("locale-encoding-mapping"))
					return 0;
				break;
			}
			return super.getPropertyIndex(s);
		}

		public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int i)
		{
			switch (i)
			{
			case 0:
				// A new child schema helper is created on each call.
				return new LocaleEncodingMappingBeanImpl.SchemaHelper2();
			}
			return super.getSchemaHelper(i);
		}

		public String getElementName(int i)
		{
			switch (i)
			{
			case 0:
				return "locale-encoding-mapping";
			case 1:
				return "id";
			}
			return super.getElementName(i);
		}

		/**
		 * Only index 0 is an array; other indices go to the superclass.
		 */
		public boolean isArray(int i)
		{
			switch (i)
			{
			case 0:
				return true;
			}
			return super.isArray(i);
		}

		/**
		 * Only index 0 holds beans.
		 */
		public boolean isBean(int i)
		{
			switch (i)
			{
			case 0:
				return true;
			}
			return super.isBean(i);
		}
	}

	/**
	 * Serves the same lookups for the Munger interface and matches SchemaHelper2 index for index.
	 */
	public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper
	{
		public int getPropertyIndex(String s)
		{
			switch (s.length())
			{
			case 2:
				if (s.equals("id"))
					return 1;
				break;
			case 23:
				if (s.equals("locale-encoding-mapping"))
					return 0;
				break;
			}
			return super.getPropertyIndex(s);
		}

		public boolean isArray(int i)
		{
			switch (i)
			{
			case 0:
				return true;
			// Unlike SchemaHelper2, index 1 is answered as not an array here instead of going to
			// the superclass.
			case 1:
				return false;
			}
			return super.isArray(i);
		}

		public boolean isBean(int i)
		{
			switch (i)
			{
			case 0:
				return true;
			}
			return super.isBean(i);
		}

		public Munger.SchemaHelper getSchemaHelper(int i)
		{
			switch (i)
			{
			case 0:
				// Returns the child class's Munger schema helper, created on each call.
				return new LocaleEncodingMappingBeanImpl.SchemaHelper();
			}
			return super.getSchemaHelper(i);
		}
	}
}

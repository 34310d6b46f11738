/*
 * Implements a descriptor bean with a single boolean property, Exposed, kept at property index 0
 * and defaulting to true. It also supplies the helpers the descriptor framework uses to name,
 * hash, diff, copy and update that property, and to map the XML element "exposed" to the same
 * index. Setters report changes through _postSet, and unsetting restores the default through
 * _initializeProperty. The Helper reads the wrapped bean's set state, so hashing and copying
 * include Exposed only when it was explicitly set, while diffing always compares values.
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

public class WsdlBeanImpl extends AbstractDescriptorBean implements WsdlBean, Serializable {
	private boolean _Exposed;

	public WsdlBeanImpl() {
		// Passing -1 resets every property, so a new bean reads Exposed as true;
		// _initializeProperty never calls _markSet, so this does not mark the property as set.
		_initializeProperty(-1);
	}

	public WsdlBeanImpl(DescriptorBean parent, int parentIndex) {
		super(parent, parentIndex);
		_initializeProperty(-1);
	}

	public boolean isExposed() {
		return this._Exposed;
	}

	public boolean isExposedSet() {
		return this._isSet(0);
	}

	public void setExposed(boolean val) {
		boolean old = _Exposed;
		this._Exposed = val;
		// Index 0 is the same index that isExposedSet queries through _isSet and that _unSet and
		// the helpers use for Exposed.
		_postSet(0, old, val);
	}

	public Object _getKey() {
		return super._getKey();
	}

	public void _validate() throws IllegalArgumentException {
		super._validate();
	}

	protected void _unSet(int i) {
		// For a known index, the default is restored and the set mark cleared; an index this class
		// does not own is left to the superclass.
		if (!_initializeProperty(i))
			super._unSet(i);
		else
			_markSet(i, false);
	}

	protected AbstractDescriptorBeanHelper _createHelper() {
		return new Helper(this);
	}

	public boolean _isAnythingSet() {
		return super._isAnythingSet();
	}

	/**
	 * Resets a property to its default; a negative index resets all of them.
	 */
	private boolean _initializeProperty(int idx) {
		// Trace: idx -1 gives isSingleProperty false, idx becomes 0, Exposed becomes true and the
		// method returns true; idx 0 returns true from the case; idx 5 hits default and returns
		// false, so _unSet defers to super.
		boolean isSingleProperty = idx > -1;
		if (!isSingleProperty)
			idx = 0;
		try {
			switch (idx) {
			case 0:
				this._Exposed = true;
				if (isSingleProperty)
					return true;
				break;
			default:
				break;
			}
			if (!isSingleProperty)
				return true;
			return false;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
		throw (Error) new AssertionError("Impossible Exception").initCause(e);
	}
}

protected static class Helper
	extends AbstractDescriptorBeanHelper
{
private WsdlBeanImpl bean;

	protected Helper(WsdlBeanImpl bean) {
		super(bean);
		this.bean = bean;
	}

	public String getPropertyName(int prop_index) {
	switch (prop_index) {
	case 0:
		return "Exposed";
}
return super.getPropertyName(prop_index);
}

public int getPropertyIndex(String prop_name) {
if (prop_name.equals("Exposed")) {
		return 0;
}
return super.getPropertyIndex(prop_name);
}

public Iterator getChildren() {
java.util.ArrayList childrenArrays = new java.util.ArrayList();
return new CombinedIterator(childrenArrays);
}

/**
* Computes the hash value using the CRC32 algorithm for this object
* <p>
* @param crc the CRC32 object used to calculate the CRC value
* @return long the CRC value computed by this algorithm
*/
protected long computeHashValue(CRC32 crc) {

try {
StringBuffer buf = new StringBuffer();
long superValue = super.computeHashValue(crc);
// The superclass hash enters the buffer only when it is nonzero.
if(superValue != 0) {
buf.append(String.valueOf(superValue));
}
// An unset Exposed adds nothing, so a bean left at its default true hashes differently from one
// explicitly set to true.
if(bean.isExposedSet()) {
buf.append("Exposed");
buf.append(String.valueOf(bean.isExposed()));
}
crc.update(buf.toString().getBytes());
return crc.getValue();
} catch (Exception e) {
throw (Error) new AssertionError("Impossible Exception").initCause(e);
}
}

/**
* Computes the diff between two MBeans
* <p>
* @param proposed the bean to compare against
*/
protected void computeDiff(AbstractDescriptorBean proposed)
{

try {
super.computeDiff(proposed);
WsdlBeanImpl proposedBean = (WsdlBeanImpl) proposed;
// A change is reported when the values differ or only one side is set; the final false is passed on
// to the base computeDiff unchanged.
computeDiff("Exposed", this.bean.isExposed(),
proposedBean.isExposed(), false);
} catch (Exception e) {
throw (Error) new AssertionError("Impossible Exception").initCause(e);
}
}

/**
 * Applies a property update from an update event to the source bean
 *
 * @param event the update event holding the source and proposed beans
 * @param update the property update to apply
 */
protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update)
{

try {
WsdlBeanImpl sourceBean = (WsdlBeanImpl) event.getSourceBean();
WsdlBeanImpl proposedBean = (WsdlBeanImpl) event.getProposedBean();

String propName = update.getPropertyName();
			// Derived updates are ignored here and change nothing on the source bean.
			if(update.isDerivedUpdate())
				return;
			
			if (propName.equals("Exposed")) {
				
				sourceBean.setExposed(
						proposedBean.isExposed());
				// Order matters: setExposed marks index 0 as set, and only afterwards is the mark
				// cleared when the update is an unset, leaving the proposed value in the field.
				sourceBean._conditionalUnset(update.isUnsetUpdate(), 0);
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
 * Finishes a copy by copying the set properties onto it
 * <p>
 * @param initialCopy The copy to finish
 * @param childrenAddedOnly passed on to the superclass
 * @param exclude properties listed here are not copied
 * @return The finished copy
 */
protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy,
                                  boolean includeObsolete, List exclude)
{

try {
WsdlBeanImpl copy = (WsdlBeanImpl) initialCopy;

super.finishCopy(copy, includeObsolete, exclude);
// A null exclude list means every property is eligible; an unset Exposed is never copied, so the
// copy keeps its own default.
if((exclude == null || !exclude.contains("Exposed"))&& this.bean.isExposedSet()) {
copy.setExposed(this.bean.isExposed());
}


return copy;
} catch (RuntimeException e) {
throw e;
} catch (Exception e) {
throw (Error) new AssertionError("Impossible Exception").initCause(e);
}
}

protected void inferSubTree(Class clazz, Object annotation)
{
super.inferSubTree(clazz, annotation);
}
}

public Munger.SchemaHelper _getSchemaHelper() {
	return (new SchemaHelper());
}

public String _getElementName(int propIndex) {
	
	switch(propIndex) {
	case 0:
		// The XML element name is lower-case "exposed", while Helper uses "Exposed" as the
		// property name.
		return "exposed";	
	}
	
	return super._getElementName(propIndex);
}

public static class SchemaHelper
extends AbstractSchemaHelper
implements Munger.SchemaHelper {

public int getPropertyIndex(String name) {

// Switching on length first means only names of length 7 reach the string comparison; every other
// name goes to the superclass.
switch (name.length()) {



case 7:


if (name.equals("exposed"))
return 0;

break;

}


return super.getPropertyIndex(name);

	}

public boolean isArray(int propIndex) {

switch (propIndex) {



case 0:

return false;


}

return super.isArray(propIndex);

	}

public boolean isBean(int propIndex) {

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
 * One static instance is shared by every WsdlBeanImpl and returned by _getSchemaHelper2, whereas
 * _getSchemaHelper builds a new SchemaHelper on each call.
 */
static private SchemaHelper2 _schemaHelper = new SchemaHelper2();
public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2()
{
return _schemaHelper;
}



public static class SchemaHelper2 extends AbstractSchemaHelper2
	implements weblogic.descriptor.internal.SchemaHelper
{

    public int getPropertyIndex(String name)
    {

	switch (name.length()) {



	case 7:


	// Matching is case-sensitive, so "Exposed" has length 7 but still falls through to the
	// superclass.
	if (name.equals("exposed")) { return 0; }

	break;

	}


    return super.getPropertyIndex(name);

}


public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {

switch (propIndex) {



}

return super.getSchemaHelper(propIndex);
}



public String getElementName(int propIndex) {

switch (propIndex) {


case 0 :

return "exposed";


}

return super.getElementName(propIndex);
}



public boolean isConfigurable(int propIndex) {

    switch (propIndex) {

		

	case 0 :

		// Exposed is reported as configurable; other indexes defer to the superclass.
		return true;

    }

    return super.isConfigurable(propIndex);
}



}


}

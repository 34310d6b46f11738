/*
 * Tests the base bean bookkeeping through concrete beans: one flag per property index marks set
 * values, a child takes its parent and property index once, the helper's array operations keep the
 * runtime element type, and a child another registered bean holds cannot be destroyed.
 */
package weblogic.descriptor.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import weblogic.descriptor.BeanRemoveRejectedException;
import weblogic.j2ee.descriptor.LocaleEncodingMappingBean;
import weblogic.j2ee.descriptor.LocaleEncodingMappingBeanImpl;
import weblogic.j2ee.descriptor.LocaleEncodingMappingListBeanImpl;
import weblogic.j2ee.descriptor.UserDataConstraintBeanImpl;

/**
 * The rules the beans' jobs rest on: set flags, parenting, array operations and references.
 */
public class AbstractDescriptorBeanTest {

  @Test
  public void setFlagsFollowSetsAndUnsets() {
    UserDataConstraintBeanImpl constraint = new UserDataConstraintBeanImpl();
    assertFalse(constraint._isAnythingSet());
    constraint.setTransportGuarantee("CONFIDENTIAL");
    assertTrue(constraint._isAnythingSet());
    // Only the true form clears the flag; clearing index 1, the transport guarantee here, brings
    // its getter back to NONE.
    constraint._conditionalUnset(false, 1);
    assertTrue(constraint.isTransportGuaranteeSet());
    constraint._conditionalUnset(true, 1);
    assertFalse(constraint.isTransportGuaranteeSet());
    assertEquals("NONE", constraint.getTransportGuarantee());
    assertFalse(constraint._isAnythingSet());
    // Index 7 is marked by number alone, and clearing it makes _isAnythingSet false again, so that
    // query follows such flags too.
    constraint._markSet(7, true);
    assertTrue(constraint._isSet(7));
    constraint._conditionalUnset(true, 7);
    assertFalse(constraint._isAnythingSet());
  }

  @Test
  public void childIsPlacedOnceUnderItsParentProperty() {
    LocaleEncodingMappingListBeanImpl list = new LocaleEncodingMappingListBeanImpl();
    // The constructor taking a parent and -1 does not make the mapping a child of property 0;
    // _setParent does, and a repeat returns false.
    LocaleEncodingMappingBeanImpl mapping = new LocaleEncodingMappingBeanImpl(list, -1);
    assertFalse(mapping.isChildProperty(list, 0));
    assertTrue(list._setParent(mapping, list, 0));
    assertTrue(mapping.isChildProperty(list, 0));
    assertFalse(list._setParent(mapping, list, 0));

    LocaleEncodingMappingBeanImpl added = new LocaleEncodingMappingBeanImpl();
    // Adding the same bean twice keeps one entry; the add parents it at property 0 and its xpaths
    // start at the mapping element.
    list.addLocaleEncodingMapping(added);
    list.addLocaleEncodingMapping(added);
    assertArrayEquals(new Object[] {added}, list.getLocaleEncodingMappings());
    assertTrue(added.isChildProperty(list, 0));
    assertEquals("/locale-encoding-mapping/locale", added._getPropertyXpath("locale"));
  }

  @Test
  public void arrayOperationsKeepTheElementType() {
    AbstractDescriptorBeanHelper helper = new UserDataConstraintBeanImpl()._getHelper();
    // The result is a String[] one slot longer, not an Object[]: {a} plus b gives {a, b}.
    Object[] extended = helper._extendArray(new String[] {"a"}, String.class, "b");
    assertArrayEquals(new String[] {"a", "b"}, extended);
    assertEquals(String[].class, extended.getClass());
    // Only the first match goes: {a, b, a} less a gives {b, a}; an absent value leaves the
    // contents as they were.
    Object[] removed = helper._removeElement(new String[] {"a", "b", "a"}, String.class, "a");
    assertArrayEquals(new String[] {"b", "a"}, removed);
    assertEquals(String[].class, removed.getClass());
    assertArrayEquals(new String[] {"a"}, helper._removeElement(new String[] {"a"}, String.class, "z"));
    // Surrounding spaces go and a null passes through as null.
    Object[] trimmed = helper._trimElements((Object[]) new String[] {" a ", null});
    assertArrayEquals(new String[] {"a", null}, trimmed);
    assertEquals(String[].class, trimmed.getClass());
  }

  @Test
  public void childStillHeldElsewhereIsNotDestroyed() {
    LocaleEncodingMappingListBeanImpl holder = new LocaleEncodingMappingListBeanImpl();
    LocaleEncodingMappingBean mapping = holder.createLocaleEncodingMapping();
    LocaleEncodingMappingListBeanImpl owner = new LocaleEncodingMappingListBeanImpl();
    owner.addLocaleEncodingMapping(mapping);
    // Once holder is registered with the owner's reference manager, destroy is rejected and the
    // array is left whole; after unregistering, the same destroy succeeds.
    owner._getReferenceManager().registerBean(holder, false);
    try {
      owner.destroyLocaleEncodingMapping(mapping);
      fail("a child still held by another bean was destroyed");
    } catch (BeanRemoveRejectedException expected) {
    }
    assertArrayEquals(new Object[] {mapping}, owner.getLocaleEncodingMappings());
    owner._getReferenceManager().unregisterBean(holder);
    owner.destroyLocaleEncodingMapping(mapping);
    assertEquals(0, owner.getLocaleEncodingMappings().length);
  }
}

/*
 * Drives the bean helpers' copy, update and hash entry points: createCopy builds a new tree,
 * createUpdateEvent compares a source with a proposed bean into a list of property updates,
 * applyUpdate carries them out, and computeChildHashValue gives a content hash. apply joins them
 * and checks after each update that the source hashes like the proposed bean.
 */
package weblogic.j2ee.descriptor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.internal.AbstractDescriptorBean;

/**
 * Copying, comparing, updating and hashing beans through their helpers' public starts.
 */
public class UpdateJobsTest {

  @Test
  public void copyHasItsOwnChildrenWithTheSameValues() {
    LocaleEncodingMappingListBeanImpl list = list("en", "UTF-8", "fr", null);
    // The copy gets fresh children parented at property 0 of the copy, with the same values and
    // set flags, so the unset second encoding stays unset.
    LocaleEncodingMappingListBeanImpl copy = (LocaleEncodingMappingListBeanImpl) list._getHelper().createCopy(list);
    assertFalse(copy.isIdSet());
    LocaleEncodingMappingBean[] mappings = copy.getLocaleEncodingMappings();
    assertEquals(2, mappings.length);
    for (int i = 0; i < 2; i++) {
      LocaleEncodingMappingBean original = list.getLocaleEncodingMappings()[i];
      assertNotSame(original, mappings[i]);
      assertTrue(((AbstractDescriptorBean) mappings[i]).isChildProperty(copy, 0));
      assertEquals(original.getLocale(), mappings[i].getLocale());
      assertEquals(original.getEncoding(), mappings[i].getEncoding());
      assertEquals(original.isEncodingSet(), mappings[i].isEncodingSet());
    }
    assertFalse(mappings[1].isEncodingSet());

    NamedMethodBeanImpl method = new NamedMethodBeanImpl();
    method.setMethodName("run");
    method.createMethodParams();
    // A single child is copied as a new bean, not shared.
    NamedMethodBeanImpl methodCopy = (NamedMethodBeanImpl) method._getHelper().createCopy(method);
    assertEquals("run", methodCopy.getMethodName());
    assertNotNull(methodCopy.getMethodParams());
    assertNotSame(method.getMethodParams(), methodCopy.getMethodParams());
  }

  @Test
  public void updateEventListsRemovesAddsAndChanges() {
    RunAsBeanImpl source = runAs("x", "a", "b");
    RunAsBeanImpl proposed = runAs("y", "b", "c");
    // Source x with {a, b} against proposed y with {b, c} gives three updates in this order: type
    // 3 removing a, type 2 adding c, then type 1 on RoleName carrying no objects; none is an unset
    // or derived update.
    List<BeanUpdateEvent.PropertyUpdate> updates = source._getHelper().createUpdateEvent(proposed).getUpdateList();
    assertEquals(3, updates.size());
    assertUpdate(updates.get(0), "Descriptions", 3, null, "a");
    assertUpdate(updates.get(1), "Descriptions", 2, "c", null);
    assertUpdate(updates.get(2), "RoleName", 1, null, null);
    for (BeanUpdateEvent.PropertyUpdate update : updates) {
      assertFalse(update.isUnsetUpdate() || update.isDerivedUpdate());
    }
  }

  @Test
  public void appliedUpdateMakesTheSourceHashLikeTheProposed() {
    RunAsBeanImpl runAs = runAs("x", "a", "b");
    apply(runAs, runAs("y", "b", "c"));
    assertEquals("y", runAs.getRoleName());
    assertArrayEquals(new String[] {"b", "c"}, runAs.getDescriptions());

    UserDataConstraintBeanImpl constraint = new UserDataConstraintBeanImpl();
    constraint.setTransportGuarantee("INTEGRAL");
    // Against a fresh bean the set guarantee comes back as an unset update, which returns the
    // getter to NONE and clears the flag.
    List<BeanUpdateEvent.PropertyUpdate> updates = apply(constraint, new UserDataConstraintBeanImpl());
    assertTrue(updates.get(0).isUnsetUpdate());
    assertEquals("NONE", constraint.getTransportGuarantee());
    assertFalse(constraint.isTransportGuaranteeSet());

    LocaleEncodingMappingListBeanImpl list = list("en", "UTF-8", "de", "UTF-8");
    LocaleEncodingMappingListBeanImpl proposedList = list("en", "ISO-8859-1", "fr", "UTF-8");
    // After the update, en comes first with the proposed ISO-8859-1 encoding, de is gone, and fr
    // is a child parented under the source list.
    apply(list, proposedList);
    LocaleEncodingMappingBean[] mappings = list.getLocaleEncodingMappings();
    assertEquals(2, mappings.length);
    assertEquals("en", mappings[0].getLocale());
    assertEquals("ISO-8859-1", mappings[0].getEncoding());
    assertEquals("fr", mappings[1].getLocale());
    assertTrue(((AbstractDescriptorBean) mappings[1]).isChildProperty(list, 0));

    NamedMethodBeanImpl method = new NamedMethodBeanImpl();
    NamedMethodBeanImpl proposedMethod = new NamedMethodBeanImpl();
    // A missing method-params child is added as a copy, not the proposed bean; a proposal that
    // also has one yields no updates and keeps the source's child; one without it removes the
    // child and clears its flag.
    proposedMethod.createMethodParams();
    apply(method, proposedMethod);
    MethodParamsBean params = method.getMethodParams();
    assertNotNull(params);
    assertNotSame(proposedMethod.getMethodParams(), params);
    NamedMethodBeanImpl replacing = new NamedMethodBeanImpl();
    replacing.createMethodParams();
    assertTrue(apply(method, replacing).isEmpty());
    assertSame(params, method.getMethodParams());
    apply(method, new NamedMethodBeanImpl());
    assertNull(method.getMethodParams());
    assertFalse(method.isMethodParamsSet());

    ActivationConfigPropertyBeanImpl property = new ActivationConfigPropertyBeanImpl();
    property.setActivationConfigPropertyValue("1");
    ActivationConfigPropertyBeanImpl proposedProperty = new ActivationConfigPropertyBeanImpl();
    proposedProperty.setActivationConfigPropertyValue("2");
    // The value difference is listed as a derived update, and applying the event leaves the value
    // at 1.
    BeanUpdateEvent event = property._getHelper().createUpdateEvent(proposedProperty);
    assertTrue(event.getUpdateList().get(0).isDerivedUpdate());
    property._getHelper().applyUpdate(event);
    assertEquals("1", property.getActivationConfigPropertyValue());
  }

  @Test
  public void hashFollowsContentNotOrder() {
    // Child order does not change the hash, for array children and strings alike, while a
    // differing encoding or role name does.
    assertEquals(hash(list("en", "UTF-8", "fr", "UTF-8")), hash(list("fr", "UTF-8", "en", "UTF-8")));
    assertNotEquals(hash(list("en", "UTF-8", "fr", "UTF-8")), hash(list("en", "UTF-8", "fr", "UTF-16")));
    assertEquals(hash(runAs("x", "a", "b")), hash(runAs("x", "b", "a")));
    assertNotEquals(hash(runAs("x", "a", "b")), hash(runAs("y", "a", "b")));
  }

  /**
   * Creates and applies the update, checks the source now hashes like the proposed bean, and
   * returns the updates for further checks.
   */
  private static List<BeanUpdateEvent.PropertyUpdate> apply(AbstractDescriptorBean source,
      AbstractDescriptorBean proposed) {
    BeanUpdateEvent event = source._getHelper().createUpdateEvent(proposed);
    source._getHelper().applyUpdate(event);
    assertEquals(hash(proposed), hash(source));
    return event.getUpdateList();
  }

  private static long hash(AbstractDescriptorBean bean) {
    return bean._getHelper().computeChildHashValue(bean);
  }

  /**
   * Checks one update's property name, type number, and added and removed objects.
   */
  private static void assertUpdate(BeanUpdateEvent.PropertyUpdate update, String name, int type, Object added,
      Object removed) {
    assertEquals(name, update.getPropertyName());
    assertEquals(type, update.getUpdateType());
    assertEquals(added, update.getAddedObject());
    assertEquals(removed, update.getRemovedObject());
  }

  /**
   * Builds a run-as bean whose descriptions keep the order given.
   */
  private static RunAsBeanImpl runAs(String roleName, String... descriptions) {
    RunAsBeanImpl runAs = new RunAsBeanImpl();
    runAs.setRoleName(roleName);
    runAs.setDescriptions(descriptions);
    return runAs;
  }

  /**
   * A list of two mappings; a null encoding is left unset.
   */
  private static LocaleEncodingMappingListBeanImpl list(String locale1, String encoding1, String locale2,
      String encoding2) {
    LocaleEncodingMappingListBeanImpl list = new LocaleEncodingMappingListBeanImpl();
    // Pairs are created in the given order, so locale1 ends up at index 0.
    String[][] mappings = {{locale1, encoding1}, {locale2, encoding2}};
    for (String[] values : mappings) {
      LocaleEncodingMappingBean mapping = list.createLocaleEncodingMapping();
      mapping.setLocale(values[0]);
      if (values[1] != null) {
        mapping.setEncoding(values[1]);
      }
    }
    return list;
  }
}

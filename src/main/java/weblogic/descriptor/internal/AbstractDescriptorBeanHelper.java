/*
 * The base of every bean's nested Helper. It holds the array operations the beans' setters use,
 * and starts the jobs that each Helper finishes for its own properties: hashing
 * (computeChildHashValue), copying (createCopy), comparing (createUpdateEvent) and updating
 * (applyUpdate). Update types are 1 for a change, 2 for an add and 3 for a remove.
 */
package weblogic.descriptor.internal;

import java.lang.reflect.Array;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.zip.CRC32;

import weblogic.descriptor.BeanUpdateEvent;

public abstract class AbstractDescriptorBeanHelper {

  private final AbstractDescriptorBean bean;
  /**
   * The event that computeDiff fills; its proposed bean is the one being compared against.
   */
  private BeanUpdateEvent updateEvent;

  public AbstractDescriptorBeanHelper(AbstractDescriptorBean bean) {
    this.bean = bean;
  }

  public String getPropertyName(int propIndex) {
    return null;
  }

  public int getPropertyIndex(String propName) {
    return -1;
  }

  @SuppressWarnings("rawtypes")
  public abstract Iterator getChildren();

  public void _ensureNonNull(Object value) {
    if (value == null) {
      throw new IllegalArgumentException("A null value is not allowed");
    }
  }

  @SuppressWarnings("rawtypes")
  public Object[] _extendArray(Object[] array, Class componentType, Object element) {
    Object[] extended = (Object[]) Array.newInstance(componentType, array.length + 1);
    System.arraycopy(array, 0, extended, 0, array.length);
    extended[array.length] = element;
    return extended;
  }

  /**
   * Leaves out the first element equal to the given one; when there is none, the new array holds
   * the same elements.
   */
  @SuppressWarnings("rawtypes")
  public Object[] _removeElement(Object[] array, Class componentType, Object element) {
    List<Object> kept = listOf(array);
    kept.remove(element);
    return kept.toArray((Object[]) Array.newInstance(componentType, kept.size()));
  }

  @SuppressWarnings("unchecked")
  public <T> T[] _trimElements(T[] values) {
    T[] trimmed = values.clone();
    for (int i = 0; i < trimmed.length; i++) {
      trimmed[i] = trimmed[i] == null ? null : (T) ((String) trimmed[i]).trim();
    }
    return trimmed;
  }

  protected long computeHashValue(CRC32 crc) {
    return 0;
  }

  public long computeChildHashValue(Object child) {
    return child == null ? 0 : ((AbstractDescriptorBean) child)._getHelper().computeHashValue(new CRC32());
  }

  public AbstractDescriptorBean createCopy(AbstractDescriptorBean bean) {
    return createCopy(bean, false);
  }

  /**
   * The copy is a new root bean of the same class, filled by the bean's own Helper.
   */
  public AbstractDescriptorBean createCopy(AbstractDescriptorBean bean, boolean includeObsolete) {
    try {
      AbstractDescriptorBean copy = bean.getClass().getDeclaredConstructor().newInstance();
      return bean._getHelper().finishCopy(copy, includeObsolete, null);
    } catch (ReflectiveOperationException e) {
      throw new UndeclaredThrowableException(e);
    }
  }

  @SuppressWarnings("rawtypes")
  protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean copy, boolean includeObsolete,
      List excludeProps) {
    return copy;
  }

  public BeanUpdateEvent createUpdateEvent(AbstractDescriptorBean proposed) {
    computeDiff(proposed);
    return updateEvent;
  }

  protected void computeDiff(AbstractDescriptorBean proposed) {
    updateEvent = new BeanUpdateEvent(bean, proposed);
  }

  /**
   * An array gives a remove for each element of current missing from proposed, then an add for
   * each element of proposed missing from current, counting repeats. Any other value gives a
   * change when it differs or when the property is set on only one of the two beans.
   */
  protected void computeDiff(String propName, Object current, Object proposed, boolean derived) {
    if (current instanceof Object[] || proposed instanceof Object[]) {
      List<Object> remaining = listOf(proposed);
      for (Object value : listOf(current)) {
        if (!remaining.remove(value)) {
          addUpdate(propName, 3, derived, null, value);
        }
      }
      remaining = listOf(current);
      for (Object value : listOf(proposed)) {
        if (!remaining.remove(value)) {
          addUpdate(propName, 2, derived, value, null);
        }
      }
      return;
    }
    int propIndex = getPropertyIndex(propName);
    if (!Objects.equals(current, proposed)
        || bean._isSet(propIndex) != proposedBean()._isSet(propIndex)) {
      addUpdate(propName, 1, derived, null, null);
    }
  }

  /**
   * Each side is a bean array, one bean or null. A current child is paired with a proposed one of
   * the same key when it has a key, else of the same hash. An unpaired current child, or one paired
   * with another hash, is removed; then each proposed child not paired unchanged is added.
   */
  protected void computeChildDiff(String propName, Object current, Object proposed, boolean derived) {
    List<Object> unpaired = listOf(proposed);
    List<Object> unchanged = new ArrayList<Object>();
    for (Object value : listOf(current)) {
      AbstractDescriptorBean child = (AbstractDescriptorBean) value;
      long hash = computeChildHashValue(child);
      Object match = null;
      for (Object candidate : unpaired) {
        if (child._hasKey() ? Objects.equals(child._getKey(), ((AbstractDescriptorBean) candidate)._getKey())
            : hash == computeChildHashValue(candidate)) {
          match = candidate;
          break;
        }
      }
      unpaired.remove(match);
      if (match != null && hash == computeChildHashValue(match)) {
        unchanged.add(match);
      } else {
        addUpdate(propName, 3, derived, null, child);
      }
    }
    for (Object candidate : listOf(proposed)) {
      if (!unchanged.contains(candidate)) {
        addUpdate(propName, 2, derived, candidate, null);
      }
    }
  }

  /**
   * The update is an unset when the property is not set on the proposed bean.
   */
  private void addUpdate(String propName, int updateType, boolean derived, Object added, Object removed) {
    boolean unset = !proposedBean()._isSet(getPropertyIndex(propName));
    updateEvent.addUpdate(new BeanUpdateEvent.PropertyUpdate(propName, updateType, derived, unset, added, removed));
  }

  private AbstractDescriptorBean proposedBean() {
    return (AbstractDescriptorBean) updateEvent.getProposedBean();
  }

  /**
   * Applies each update of the event, in order, to its source bean, which is this helper's bean.
   */
  public void applyUpdate(BeanUpdateEvent event) {
    for (BeanUpdateEvent.PropertyUpdate update : event.getUpdateList()) {
      applyPropertyUpdate(event, update);
    }
  }

  protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
  }

  /**
   * No bean of this library infers a value, so only the children are walked.
   */
  @SuppressWarnings("rawtypes")
  protected void inferSubTree(Class clazz, Object annotation) {
  }

  @SuppressWarnings("rawtypes")
  protected void inferSubTree(Object beanOrArray, Class clazz, Object annotation) {
    for (Object child : listOf(beanOrArray)) {
      if (child != null) {
        ((AbstractDescriptorBean) child)._getHelper().inferSubTree(clazz, annotation);
      }
    }
  }

  /**
   * A new list of the elements of an array, of a single value, or of nothing for null.
   */
  private static List<Object> listOf(Object value) {
    if (value == null) {
      return new ArrayList<Object>();
    }
    return new ArrayList<Object>(value instanceof Object[] ? Arrays.asList((Object[]) value)
        : Collections.singletonList(value));
  }
}

/*
 * Lists, in order, the property updates that turn a source bean into a proposed bean. Update types
 * are 1 for a change, 2 for an add and 3 for a remove.
 */
package weblogic.descriptor;

import java.util.ArrayList;
import java.util.List;

public class BeanUpdateEvent {

  /**
   * The bean whose helper built the event; applyUpdate in that helper changes it.
   */
  private final DescriptorBean sourceBean;
  private final DescriptorBean proposedBean;
  /**
   * Kept in addUpdate order, which for one array property puts every remove before any add.
   */
  private final List<PropertyUpdate> updateList = new ArrayList<PropertyUpdate>();

  public BeanUpdateEvent(DescriptorBean sourceBean, DescriptorBean proposedBean) {
    this.sourceBean = sourceBean;
    this.proposedBean = proposedBean;
  }

  public DescriptorBean getSourceBean() {
    return sourceBean;
  }

  public DescriptorBean getProposedBean() {
    return proposedBean;
  }

  /**
   * Returns the live list rather than a copy, so an update added through it joins the event.
   */
  public List<PropertyUpdate> getUpdateList() {
    return updateList;
  }

  public void addUpdate(PropertyUpdate update) {
    updateList.add(update);
  }

  public static class PropertyUpdate {

    private final String propertyName;
    private final int updateType;
    private final boolean derivedUpdate;
    /**
     * True when the property is not set on the proposed bean, as worked out by the helper's
     * addUpdate.
     */
    private final boolean unsetUpdate;
    private Object addedObject;
    private final Object removedObject;

    public PropertyUpdate(String propertyName, int updateType, boolean derivedUpdate, boolean unsetUpdate,
        Object addedObject, Object removedObject) {
      this.propertyName = propertyName;
      this.updateType = updateType;
      this.derivedUpdate = derivedUpdate;
      this.unsetUpdate = unsetUpdate;
      // For a change both objects are null; an add carries only the added object, a remove only
      // the removed one.
      this.addedObject = addedObject;
      this.removedObject = removedObject;
    }

    public String getPropertyName() {
      return propertyName;
    }

    public int getUpdateType() {
      return updateType;
    }

    public boolean isDerivedUpdate() {
      return derivedUpdate;
    }

    public boolean isUnsetUpdate() {
      return unsetUpdate;
    }

    public Object getAddedObject() {
      return addedObject;
    }

    public Object getRemovedObject() {
      return removedObject;
    }

    /**
     * Replaces the added object, the one field of an update that can change after it is made.
     */
    public void resetAddedObject(Object addedObject) {
      this.addedObject = addedObject;
    }
  }
}

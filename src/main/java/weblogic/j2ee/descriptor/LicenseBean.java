/*
 * Declares an array of descriptions, a license-required flag and an id; the flag is a primitive
 * boolean, so its getter starts with is.
 */
package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that LicenseBeanImpl holds.
 */
public interface LicenseBean {

  String[] getDescriptions();

  boolean isDescriptionsSet();

  void addDescription(String value);

  void removeDescription(String value);

  void setDescriptions(String[] value);

  boolean isLicenseRequired();

  boolean isLicenseRequiredSet();

  void setLicenseRequired(boolean value);

  String getId();

  boolean isIdSet();

  void setId(String value);
}

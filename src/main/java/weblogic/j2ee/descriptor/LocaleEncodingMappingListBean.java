/*
 * Declares an array of LocaleEncodingMappingBean children, which a caller adds, removes, replaces
 * whole, or creates and destroys in place, plus an id.
 */
package weblogic.j2ee.descriptor;

import javax.management.InvalidAttributeValueException;

/**
 * The properties of the descriptor element that LocaleEncodingMappingListBeanImpl holds.
 */
public interface LocaleEncodingMappingListBean {

  void addLocaleEncodingMapping(LocaleEncodingMappingBean localeEncodingMappingBean);

  LocaleEncodingMappingBean[] getLocaleEncodingMappings();

  boolean isLocaleEncodingMappingsSet();

  void removeLocaleEncodingMapping(LocaleEncodingMappingBean localeEncodingMappingBean);

  void setLocaleEncodingMappings(LocaleEncodingMappingBean[] localeEncodingMappingBeans) throws InvalidAttributeValueException;

  /**
   * DescriptorExample gets every mapping through this create method and then sets its locale and
   * encoding on the returned bean.
   */
  LocaleEncodingMappingBean createLocaleEncodingMapping();

  void destroyLocaleEncodingMapping(LocaleEncodingMappingBean localeEncodingMappingBean);

  String getId();

  boolean isIdSet();

  void setId(String value);
}

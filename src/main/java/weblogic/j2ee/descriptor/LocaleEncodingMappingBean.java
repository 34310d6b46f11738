package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that LocaleEncodingMappingBeanImpl holds.
 */
public interface LocaleEncodingMappingBean {

  String getLocale();

  boolean isLocaleSet();

  void setLocale(String value);

  String getEncoding();

  boolean isEncodingSet();

  void setEncoding(String value);

  String getId();

  boolean isIdSet();

  void setId(String value);
}

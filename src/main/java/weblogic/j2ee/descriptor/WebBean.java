package weblogic.j2ee.descriptor;

/**
 * The properties of the descriptor element that WebBeanImpl holds.
 */
public interface WebBean {

  String getWebUri();

  boolean isWebUriSet();

  void setWebUri(String value);

  String getContextRoot();

  boolean isContextRootSet();

  void setContextRoot(String value);

  String getId();

  boolean isIdSet();

  void setId(String value);
}

package weblogic.j2ee.descriptor.wl;

/**
 * The properties of the descriptor element that DeploymentListenerListBeanImpl holds.
 */
public interface DeploymentListenerListBean {

  String[] getDeploymentListeners();

  boolean isDeploymentListenersSet();

  void addDeploymentListener(String value);

  void removeDeploymentListener(String value);

  void setDeploymentListeners(String[] value);
}

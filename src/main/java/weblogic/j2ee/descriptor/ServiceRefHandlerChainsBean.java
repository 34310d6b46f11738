/*
 * Declares a handler-chains element: an id and an array of handler-chain children, which a caller
 * can add or remove as existing beans, replace whole, or make and drop through createHandlerChain
 * and destroyHandlerChain.
 */
package weblogic.j2ee.descriptor;

import javax.management.InvalidAttributeValueException;

/**
 * The properties of the descriptor element that ServiceRefHandlerChainsBeanImpl holds.
 */
public interface ServiceRefHandlerChainsBean {

  String getId();

  boolean isIdSet();

  void setId(String value);

  ServiceRefHandlerChainBean[] getHandlerChains();

  boolean isHandlerChainsSet();

  void addHandlerChain(ServiceRefHandlerChainBean bean);

  void removeHandlerChain(ServiceRefHandlerChainBean bean);

  void setHandlerChains(ServiceRefHandlerChainBean[] value) throws InvalidAttributeValueException;

  ServiceRefHandlerChainBean createHandlerChain();

  void destroyHandlerChain(ServiceRefHandlerChainBean bean);
}

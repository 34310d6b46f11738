package weblogic.j2ee.descriptor;

/**
 * A child descriptor element; ServiceRefHandlerChainBeanImpl holds it, with no properties of its own.
 */
public interface ServiceRefHandlerChainBean {
}

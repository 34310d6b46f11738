package weblogic.j2ee.descriptor;

/**
 * A child descriptor element; MessageListenerBeanImpl holds it, with no properties of its own.
 */
public interface MessageListenerBean {
}

package weblogic.j2ee.descriptor;

/**
 * A child descriptor element; ConfigPropertyBeanImpl holds it, with no properties of its own.
 */
public interface ConfigPropertyBean {
}

package weblogic.j2ee.descriptor;

/**
 * A child descriptor element; MethodParamsBeanImpl holds it, with no properties of its own.
 */
public interface MethodParamsBean {
}

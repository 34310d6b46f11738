/*
 * Marks a descriptor bean: the type that parents, children and update events refer to.
 */
package weblogic.descriptor;

public interface DescriptorBean {
}

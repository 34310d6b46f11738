/*
 * Marks a descriptor bean that defines no properties of its own.
 */
package weblogic.descriptor;

public interface SettableBean {
}

/*
 * Declares three strictness levels; ordinals run STRICT 0, SMART 1, LENIENT 2.
 */
package collections.order;

public enum Strictness {
    STRICT,
    SMART,
    LENIENT,
}

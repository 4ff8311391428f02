/*
 * Holds one shared array of attribute resource ids used for reading styled attributes.
 */
package app.dialogue;

/**
 * Being abstract, with only a static field, it serves as a holder that is never instantiated.
 */
public abstract class ThemeAttributes {

    // Styleable attribute resource ids.
    public static final int[] attrs = new int[]{
            2130968645,
            2130968982,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969182,
            2130969313,
            2130969314,
            2130969558,
            2130969559,
            2130969679
    };
}

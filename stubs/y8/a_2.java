// Stand-in for Kotlin's AbstractCoroutineContextElement.
package y8;

public abstract class a_2 {
    public final Object key;

    public a_2(Object key) {
        this.key = key;
    }
}

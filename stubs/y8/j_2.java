// Stand-in for Kotlin's CoroutineContext.
package y8;

public interface j_2 {
}

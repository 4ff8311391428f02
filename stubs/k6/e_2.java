// Stand-in for the Key of kotlinx.coroutines' CoroutineExceptionHandler.
package k6;

public final class e_2 {
    public static final e_2 o = new e_2();
}

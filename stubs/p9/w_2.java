// Stand-in for kotlinx.coroutines' CoroutineExceptionHandler.
package p9;

import java.lang.reflect.InvocationTargetException;

import y8.j_2;

public interface w_2 {
    void E(j_2 context, Throwable throwable) throws IllegalAccessException, InvocationTargetException;
}

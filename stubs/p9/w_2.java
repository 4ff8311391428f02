// Stand-in for kotlinx.coroutines' CoroutineExceptionHandler: the real interface's handleException declares no
// checked exceptions, and AndroidExceptionPreHandler's override throws the reflective call's.
package p9;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;

public interface w_2 {
    void handleException(CoroutineContext context, Throwable throwable) throws IllegalAccessException, InvocationTargetException;
}

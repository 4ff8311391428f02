/*
 * A coroutine exception handler that, on API levels 26 and 27, passes each exception to the
 * platform's uncaught-exception pre-handler. It finds that handler by calling Thread's
 * getUncaughtExceptionPreHandler through reflection, and keeps the lookup result for later calls.
 */
package q9;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import p9.w_2;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AndroidExceptionPreHandler
	extends AbstractCoroutineContextElement implements w_2 {

	// Holds this instance until the pre-handler lookup has run, then the found method or null.
	private volatile Object _preHandler = this;

	public AndroidExceptionPreHandler() {
		// Registering under this key lets a coroutine context find this element as its exception
		// handler.
		super(CoroutineExceptionHandler.Key);
	}

	public void handleException(
		final CoroutineContext context,
		final Throwable throwable) throws IllegalAccessException, InvocationTargetException {
		// The pre-handler is only consulted on API levels 26 and 27.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
			&& Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			final Object preHandler = _preHandler;
			final Method preHandlerMethod;
			// Any stored result other than the marker, including a stored null, skips the
			// reflective lookup.
			if(preHandler != this) {
				preHandlerMethod = (Method)preHandler;
			} else {
				Method method;
				try {
					method = Thread.class.getDeclaredMethod(
						"getUncaughtExceptionPreHandler");
					// Only a public static method is kept, because it is invoked below with a null
					// receiver.
					boolean isAccessible = Modifier
						.isPublic(method.getModifiers())
						&& Modifier
						.isStatic(method.getModifiers());
					if(!isAccessible)
						method = null;
				} catch(final Throwable error) {
					method = null;
				}
				_preHandler = preHandlerMethod = method;
			}
			final Object handler = preHandlerMethod != null
				? preHandlerMethod.invoke(null)
				: null;
			final Thread.UncaughtExceptionHandler handlerResult;
			// A null result, or an object of any other type, means the exception is not passed on.
			if(handler instanceof Thread.UncaughtExceptionHandler) {
				handlerResult = (Thread.UncaughtExceptionHandler)handler;
			} else {
				handlerResult = null;
			}
			if(handlerResult != null)
				handlerResult.uncaughtException(Thread.currentThread(),
					throwable);
		}
	}
}

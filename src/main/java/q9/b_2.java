package q9;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import p9.w_2;

import y8.j_2;

public final class b_2
	extends y8.a_2 implements w_2 {

	// Holds this instance until the pre-handler lookup has run, then the found method or null.
	private volatile Object _preHandler = this;

	public b_2() {
		super(k6.e_2.o);
	}

	public void E(
		final j_2 context,
		final Throwable throwable) throws IllegalAccessException, InvocationTargetException {
		// The pre-handler is only consulted on API levels 26 and 27.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
			&& Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			final Object preHandler = _preHandler;
			final Method preHandlerMethod;
			if(preHandler != this) {
				preHandlerMethod = (Method)preHandler;
			} else {
				Method method;
				try {
					method = Thread.class.getDeclaredMethod(
						"getUncaughtExceptionPreHandler");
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

/*
 * Calls Throwable.addSuppressed through reflection when the running platform has it. The nested
 * holder looks the method up once, in its static initializer, the first time the holder is used.
 * addSuppressed then invokes the cached method, or does nothing if it was not found. Failures are
 * rethrown unchanged and undeclared.
 */
package exceptions;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

/**
 * Calls {@code Throwable.addSuppressed} through reflection when that method exists.
 */
public class ThrowableHelper {

    /**
     * Methods obtained once during class initialization.
     */
    public static final class SuppressedMethodHolder {

        /**
         * The `addSuppressed` method, or null if not available.
         */
        public static final Method addSuppressedMethod;

        static {
            // getMethods returns only public methods, inherited ones included.
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");

            Method found = null;
            for (Method method : throwableMethods) {
                boolean result = Intrinsics.areEqual(
                    method.getName(),
                    "addSuppressed"
                );
                if (result) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // Only a method with exactly one parameter of type Throwable matches, and the
                    // loop stops at the first match.
                    if (parameterTypes.length == 1
                        && Intrinsics.areEqual(
                        parameterTypes[0],
                        Throwable.class
                    )) {
                        found = method;
                        break;
                    }
                }
            }
            // Stays null when no match exists, which turns every later addSuppressed call into a
            // no-op.
            addSuppressedMethod = found;

            // getSuppressed is looked up as well; the result is not kept
            for (int i = 0; i < throwableMethods.length
                && !Intrinsics.areEqual(throwableMethods[i].getName(), "getSuppressed"); i++) {
            }
        }
    }

    /**
     * A null argument fails the null checks inside the try, so that exception is also rethrown
     * through sneakyThrow.
     */
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");

            Method suppressedMethod = SuppressedMethodHolder.addSuppressedMethod;
            if (suppressedMethod != null) {
                // An exception raised inside addSuppressed itself reaches the catch wrapped in
                // InvocationTargetException, as Method.invoke does.
                suppressedMethod.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Writing throw in front of the call tells the compiler that this path ends;
            // sneakyThrow itself throws before returning anything.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reflective call without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original throwable
        // propagates as-is.
        throw (T) thrown;
    }
}

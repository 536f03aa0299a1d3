/*
 * Resolves one public method by reflection when constructed, using a name, sample arguments and a
 * return type. It throws NoSuchMethodException when no match is found. invoke calls that method on
 * a View only if the view's class is the method's declaring class or a subclass. Otherwise it
 * returns null, and reflective failures are reported through ErrorReporter and also return null.
 * matchesArgs checks whether a new argument array fits the resolved method's parameters. In both
 * matching paths, wrapper classes are treated as their primitive types, so an Integer argument
 * fits an int parameter.
 */
package o;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker
{
    /**
     * Sample arguments whose runtime classes pick the method. Each must be non-null, since
     * findMethod calls getClass on every one.
     */
    final Object[] args;
    private final String methodName;
    private final Class<?> declaringClass;
    private final Method method;
    private final Class<?> returnType;
    
    public MethodInvoker(final Class<?> clazz, final String methodName, final Object[] args, final Class<?> returnType) throws NoSuchMethodException {
        this.methodName = methodName;
        this.args = args;
        this.returnType = returnType;
        // getMethods covers public methods, inherited ones included. The first match found is
        // used.
        if ((this.method = this.findMethod(clazz)) == null) {
            throw new NoSuchMethodException("Method " + clazz.getName() + "." + methodName + " doesn't exit");
        }
        this.declaringClass = this.method.getDeclaringClass();
    }
    
    public final String toString() {
        // args is printed with the array's default toString, not its elements.
        return "[Caller " + this.methodName + "(" + this.args + ")]";
    }
    
    public final Object invoke(final View view, final Object[] args) {
        // For a view of an unrelated class, the call is skipped and null is returned.
        if (!this.declaringClass.isAssignableFrom(view.getClass())) {
            return null;
        }
        try {
            return this.method.invoke(view, args);
        }
        catch (IllegalAccessException e) {
            this.method.getName();
            ErrorReporter.report();
            return null;
        }
        catch (IllegalArgumentException e) {
            this.method.getName();
            ErrorReporter.report();
            return null;
        }
        catch (InvocationTargetException e) {
            this.method.getName();
            ErrorReporter.report();
            return null;
        }
    }
    
    /**
     * Returns false when the count differs, when a value's class doesn't fit its parameter, or
     * when null is given where the unboxed parameter type is primitive.
     */
    public final boolean matchesArgs(final Object[] values) {
        final Class<?>[] parameterTypes = this.method.getParameterTypes();
        if (values.length != parameterTypes.length) {
            return false;
        }
        for (int i = 0; i < values.length; ++i) {
            // The parameter type is unboxed first, so null is rejected for wrapper parameters such
            // as Integer as well as for int.
            final Class<?> paramType = unbox(parameterTypes[i]);
            final Object value = values[i];
            if (value == null) {
                // null cannot be passed for a primitive parameter
                if (paramType == Byte.TYPE || paramType == Short.TYPE || paramType == Integer.TYPE || paramType == Long.TYPE || paramType == Float.TYPE || paramType == Double.TYPE || paramType == Boolean.TYPE || paramType == Character.TYPE) {
                    return false;
                }
            }
            else if (!paramType.isAssignableFrom(unbox(value.getClass()))) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Maps the eight wrapper classes to their primitive types and returns any other class
     * unchanged. For example, Integer.class becomes int.class. Primitive types are assignable only
     * from themselves, so a Short value does not match an int parameter.
     */
    private static Class<?> unbox(Class<?> type) {
        if (type == Byte.class) {
            type = Byte.TYPE;
        }
        else if (type == Short.class) {
            type = Short.TYPE;
        }
        else if (type == Integer.class) {
            type = Integer.TYPE;
        }
        else if (type == Long.class) {
            type = Long.TYPE;
        }
        else if (type == Float.class) {
            type = Float.TYPE;
        }
        else if (type == Double.class) {
            type = Double.TYPE;
        }
        else if (type == Boolean.class) {
            type = Boolean.TYPE;
        }
        else if (type == Character.class) {
            type = Character.TYPE;
        }
        return type;
    }
    
    // Finds a public method by name, argument count, return type and argument types, treating wrappers as primitives.
    private Method findMethod(final Class<?> clazz) {
        final Class[] argTypes = new Class[this.args.length];
        for (int i = 0; i < this.args.length; ++i) {
            argTypes[i] = this.args[i].getClass();
        }
        final Method[] methods = clazz.getMethods();
        for (int length = methods.length, j = 0; j < length; ++j) {
            final Method method = methods[j];
            final String name = method.getName();
            final Class<?>[] parameterTypes = method.getParameterTypes();
            // The return check is unboxed too. A returnType of Integer.class therefore matches a
            // method returning int.
            if (name.equals(this.methodName) && parameterTypes.length == this.args.length && unbox(this.returnType).isAssignableFrom(unbox(method.getReturnType()))) {
                int matches = 1;
                // Stops at the first parameter that can't take its argument's type.
                for (int k = 0; k < parameterTypes.length && matches != 0; ++k) {
                    matches = (unbox(parameterTypes[k]).isAssignableFrom(unbox(argTypes[k])) ? 1 : 0);
                }
                if (matches != 0) {
                    return method;
                }
            }
        }
        return null;
    }
}

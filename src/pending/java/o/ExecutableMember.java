/*
 * Adds parameter and exception type arrays, stored as passed, to the member info that MemberInfo's
 * constructor builds from the first three arguments.
 */
package o;

abstract class ExecutableMember extends MemberInfo
{
    Class[] parameterTypes;
    Class[] exceptionTypes;
    
    ExecutableMember(final int n, final String s, final Class clazz, final Class[] parameterTypes, final Class[] exceptionTypes) {
        super(n, s, clazz);
        this.parameterTypes = parameterTypes;
        this.exceptionTypes = exceptionTypes;
    }
}

/*
 * Renders a method signature as text. Any field not given to the constructor is filled from
 * descriptor parts: 0 for the hex index, 1 for the name, 2 for the owner through getOwner, 3 for
 * the parameter types, 5 for the extra types and 6 for the return type. Loaded values are stored
 * on the object, so later calls skip the descriptor.
 */
package o;

final class MethodSignature
extends CodeSignature {
    private Class returnType;

    MethodSignature(int index, String memberName, Class owner, Class[] parameterTypes, String[] names, Class[] extraTypes, Class returnType) {
        super(index, memberName, owner, parameterTypes, extraTypes);
        this.returnType = returnType;
    }

    @Override
    protected final String format(SignatureFormat signatureFormat) {
        StringBuffer buffer = new StringBuffer();
        // -1 marks an index that has not been read yet; hex text such as "1f" parses to 31.
        if (this.index == -1) {
            this.index = Integer.parseInt(this.getPart(0), 16);
        }
        // Verbose output starts with the return type and a space; otherwise the text begins at the
        // declaring type.
        if (signatureFormat.verbose) {
            if (this.returnType == null) {
                this.returnType = this.loadClass(6);
            }
            Class type = this.returnType;
            buffer.append(signatureFormat.formatType(type, type.getName(), signatureFormat.returnTypeFlag));
        }
        if (signatureFormat.verbose) {
            buffer.append(" ");
        }
        Class type = this.getOwner();
        if (this.className == null) {
            this.className = this.getOwner().getName();
        }
        buffer.append(signatureFormat.formatType(type, this.className, signatureFormat.declaringTypeFlag));
        buffer.append(".");
        if (this.memberName == null) {
            this.memberName = this.getPart(1);
        }
        buffer.append(this.memberName);
        if (this.parameterTypes == null) {
            this.parameterTypes = this.loadClasses(3);
        }
        Class<?>[] types = this.parameterTypes;
        if (types != null) {
            // Non-verbose output only hints at parameters: "()" when there are none and "(..)"
            // when there are any. Verbose output lists each type.
            if (!signatureFormat.verbose) {
                if (types.length == 0) {
                    buffer.append("()");
                } else {
                    buffer.append("(..)");
                }
            } else {
                buffer.append("(");
                signatureFormat.appendTypes(buffer, types);
                buffer.append(")");
            }
        }
        // Extra types are resolved and kept on the object, but they do not appear in the returned
        // text.
        if (this.extraTypes == null) {
            this.extraTypes = this.loadClasses(5);
        }
        return buffer.toString();
    }
}

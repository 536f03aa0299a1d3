/*
 * Hands back the one object given at construction on every create call, without consulting the
 * container.
 */
package o;

public final class ConstantInstanceFactory implements InstanceFactory {
    private Object value;

    public ConstantInstanceFactory(Object obj) {
        this.value = obj;
    }

    @Override // o.InstanceFactory
    public final Object create(DependencyContainer container) {
        return this.value;
    }
}

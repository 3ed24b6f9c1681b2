// Stand-in for a component framework's factory that always gives the same value.
package infra.components;

import java.util.Map;

public final class ConstantFactory implements ServiceComponent.Factory<Object> {
    private final Object value;

    public ConstantFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object create(Map<Class<?>, Object> dependencies) {
        return value;
    }
}

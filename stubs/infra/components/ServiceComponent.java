// Stand-in for a component framework's Component: what a component provides, its dependencies and its factory.
package infra.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Provides exactly one type here, where the framework's Component can list several provided
 * interfaces.
 */
public final class ServiceComponent<T> {
    public final Class<T> providedType;
    public final int type;
    public final List<ComponentDependency> dependencies;
    public final Factory<T> factory;

    private ServiceComponent(Class<T> providedType, int type, List<ComponentDependency> dependencies, Factory<T> factory) {
        this.providedType = providedType;
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> providedType) {
        return new Builder<>(providedType);
    }

    // makes the component's instance from its dependencies, keyed by type
    public interface Factory<T> {
        T create(Map<Class<?>, Object> dependencies);
    }

    public static final class Builder<T> {
        private final Class<T> providedType;
        private final List<ComponentDependency> dependencies = new ArrayList<>();
        private Factory<T> factory;
        public int type;

        private Builder(Class<T> providedType) {
            this.providedType = providedType;
        }

        /**
         * Unlike the framework's builder, a dependency on the type this component provides is not
         * refused here.
         */
        public Builder<T> addDependency(ComponentDependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> setFactory(Factory<T> factory) {
            this.factory = factory;
            return this;
        }

        public ServiceComponent<T> build() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new ServiceComponent<>(providedType, type, Collections.unmodifiableList(new ArrayList<>(dependencies)), factory);
        }
    }
}

// Stand-in for a component framework's Dependency: a type a component needs, how many, and how it is injected.
package infra.components;

public final class ComponentDependency {
    public final Class<?> type;
    public final int kind;
    public final int injection;

    public ComponentDependency(Class<?> type, int kind, int injection) {
        this.type = type;
        this.kind = kind;
        this.injection = injection;
    }
}

// Stand-in for a platform-info library's version extractor: reads a version from a value (e.g. a Context).
package infra.platform;

public interface ValueExtractor<T> {
    String extract(T value);
}

// Stand-in for a platform-info library's factory: an SDK version read from the Context dependency.
package infra.platform;

import android.content.Context;

import infra.components.ServiceComponent;

import java.util.Map;

public final class ContextVersionFactory implements ServiceComponent.Factory<SdkVersionInfo> {
    private final String sdkName;
    private final ValueExtractor<Context> extractor;

    public ContextVersionFactory(String sdkName, ValueExtractor<Context> extractor) {
        this.sdkName = sdkName;
        this.extractor = extractor;
    }

    @Override
    public SdkVersionInfo create(Map<Class<?>, Object> dependencies) {
        return new SdkVersionInfoValue(sdkName, extractor.extract((Context) dependencies.get(Context.class)));
    }
}

// Stand-in for a platform-info library's fixed SDK name and version.
package infra.platform;

public final class SdkVersionInfoValue implements SdkVersionInfo {
    private final String sdkName;
    private final String version;

    public SdkVersionInfoValue(String sdkName, String version) {
        this.sdkName = sdkName;
        this.version = version;
    }

    @Override
    public String getSdkName() {
        return sdkName;
    }

    @Override
    public String getVersion() {
        return version;
    }
}

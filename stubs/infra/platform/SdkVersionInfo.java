// Stand-in for a platform-info library's SDK name and version record.
package infra.platform;

public interface SdkVersionInfo {
    String getSdkName();

    String getVersion();
}

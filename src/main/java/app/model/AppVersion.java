/*
 * Mutable app-update record with public fields. toString prints all six in one bracketed line,
 * shortening two labels to UpdateDes and PackageUrl, and shows null for unset strings.
 */
package app.model;

/** App升级信息 */
public class AppVersion {

  public String appName;
  public String packageName;
  public int versionNumber;
  public String versionName;
  public String updateDescription;
  public String packageUrl;

  @Override
  public String toString() {
    return "AppVersion [AppName="
        + appName
        + ", PackageName="
        + packageName
        + ", VersionNumber="
        + versionNumber
        + ", VersionName="
        + versionName
        + ", UpdateDes="
        + updateDescription
        + ", PackageUrl="
        + packageUrl
        + "]";
  }
}

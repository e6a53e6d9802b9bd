package app.model;

/** App升级信息 */
public class UpdateInfo2 {
  /** 程序名称 */
  public String appName;
  /** 包名称 */
  public String packageName;
  /** 版本号 */
  public int versionNumber;
  /** 版本名称 */
  public String versionName;
}

// Stand-in for ShareSDK's SinaWeibo platform (not served): only its name, which the share sheet hides.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}

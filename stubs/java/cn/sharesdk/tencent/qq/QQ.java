// Stand-in for ShareSDK's QQ platform (not served): only its name, which the share sheet hides.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}

package app.lan.sdk.model;

/**
 * 由局域网本地库填写的参数对象
 */
public class LanDevAttr {
}

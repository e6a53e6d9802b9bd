package app.model;

/** 频道参数 */
public class ChannelInfo {
}

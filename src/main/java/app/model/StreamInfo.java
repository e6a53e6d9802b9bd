package app.model;

/** 流信息 */
public class StreamInfo {
}

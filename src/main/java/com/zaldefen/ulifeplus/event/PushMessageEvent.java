package com.zaldefen.ulifeplus.event;

/**
 * 收到新推送消息的事件(EventBus)
 */
public class PushMessageEvent {
}

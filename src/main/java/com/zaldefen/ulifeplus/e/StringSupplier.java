/*
 * Single-method supplier that yields a string, taking no arguments.
 */
package com.zaldefen.ulifeplus.e;

/**
 * 返回一个字符串
 */
public interface StringSupplier {
    String getText();
}

/*
 * Empty public class with no fields or methods, so it carries no state or behavior.
 */
package com.zaldefen.ulifeplus.misc;

public class Placeholder {
}

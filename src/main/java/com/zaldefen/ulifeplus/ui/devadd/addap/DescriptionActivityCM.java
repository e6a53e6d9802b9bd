/*
 * Empty subclass of DescriptionActivity; all behavior comes from the parent.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

public class DescriptionActivityCM extends DescriptionActivity {
}

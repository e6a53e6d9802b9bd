/*
 * Subclass that start launches; it adds no members.
 */
package com.zaldefen.ulifeplus.ui.backplay.file;

public class BackPlayFileListActivityCM extends BackPlayFileListActivity {
}

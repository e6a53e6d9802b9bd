/*
 * Empty subclass of SaveVideoActivity; startSaveVideo launches this class.
 */
package com.zaldefen.ulifeplus.ui.cloud.play.savevideo;

public class SaveVideoActivityCM extends SaveVideoActivity {
}

/*
 * The subclass that start launches; it adds nothing to the dates screen.
 */
package com.zaldefen.ulifeplus.ui.backplay.date;

public class BackPlayDatesActivityCM extends BackPlayDatesActivity {
}

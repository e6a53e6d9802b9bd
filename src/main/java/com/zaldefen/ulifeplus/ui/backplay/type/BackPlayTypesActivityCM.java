/*
 * Empty subclass that start launches; it adds no behaviour.
 */
package com.zaldefen.ulifeplus.ui.backplay.type;

public class BackPlayTypesActivityCM extends  BackPlayTypesActivity {

}

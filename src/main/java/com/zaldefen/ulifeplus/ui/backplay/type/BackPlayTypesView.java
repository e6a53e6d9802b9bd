/*
 * Empty interface that only extends Presenter with an Object type argument.
 */
package com.zaldefen.ulifeplus.ui.backplay.type;

import com.zaldefen.ulifeplus.base.Presenter;

interface BackPlayTypesView extends Presenter<Object> {

}

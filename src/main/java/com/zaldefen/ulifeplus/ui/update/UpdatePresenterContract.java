/*
 * Presenter contract for the update screen, tied to UpdateView; it adds no methods.
 */
package com.zaldefen.ulifeplus.ui.update;

import com.zaldefen.ulifeplus.base.Presenter;

public interface UpdatePresenterContract extends Presenter<UpdateView>{
}

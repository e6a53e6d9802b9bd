/*
 * Presenter contract for the About screen, with no view type.
 */
package com.zaldefen.ulifeplus.ui.about;

import com.zaldefen.ulifeplus.base.Presenter;

public interface AboutListener extends Presenter<Object> {
}

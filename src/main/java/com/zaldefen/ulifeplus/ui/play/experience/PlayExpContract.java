/*
 * Declares no methods of its own; it only fixes Presenter's view type to PlayExpView.
 */
package com.zaldefen.ulifeplus.ui.play.experience;

import com.zaldefen.ulifeplus.base.Presenter;

interface PlayExpContract extends Presenter<PlayExpView>
{
}

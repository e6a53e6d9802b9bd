/*
 * Marker contract tying this package's presenter to ShareView; it adds no methods.
 */
package com.zaldefen.ulifeplus.ui.setting.share;

import com.zaldefen.ulifeplus.base.Presenter;

interface SharePresenterContract extends Presenter<ShareView>
{
}

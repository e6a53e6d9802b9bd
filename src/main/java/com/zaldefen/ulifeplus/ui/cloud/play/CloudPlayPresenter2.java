/*
 * Presenter over a CloudPlayView that adds a ranged seek and a destroy hook.
 */
package com.zaldefen.ulifeplus.ui.cloud.play;

import com.zaldefen.ulifeplus.base.Presenter;

public interface CloudPlayPresenter2 extends Presenter<CloudPlayView> {

	void seekPlayback(int user, long start, long end);

	void onDestroy();
}

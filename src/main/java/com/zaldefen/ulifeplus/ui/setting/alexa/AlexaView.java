/*
 * Adds no members to Presenter<Object>; AlexaPresenter implements it.
 */
package com.zaldefen.ulifeplus.ui.setting.alexa;

import com.zaldefen.ulifeplus.base.Presenter;

interface AlexaView extends Presenter<Object> {

}

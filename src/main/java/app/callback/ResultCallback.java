package app.callback;

import com.obravia.platform.api.result.PlatResult;

/** 接口执行结果回调 */
public interface ResultCallback {

  /**
   * 执行结果回调
   *
   * @param result 执行结果
   */
  void onResult(PlatResult result);
}

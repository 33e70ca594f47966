// Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth): answers of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
  void onComplete(Object response);

  void onError(UiError error);

  void onCancel();

  void onWarning(int code);
}

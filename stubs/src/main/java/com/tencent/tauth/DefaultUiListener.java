// Stand-in for the QQ open SDK's DefaultUiListener (com.tencent.tauth): an IUiListener that ignores every
// outcome its subclass does not take.
package com.tencent.tauth;

public abstract class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int code) {
    }
}

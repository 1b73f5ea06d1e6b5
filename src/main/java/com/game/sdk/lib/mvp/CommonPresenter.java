/*
 * Base presenter that holds a view binder and collects every network subscription it makes into
 * one CompositeDisposable, so onClosed can cancel them together. Subclasses subscribe with the
 * observer from generateDefaultNetObserver, which registers itself on subscribe, passes each item
 * to a callback and sends errors to a toast.
 */
package com.game.sdk.lib.mvp;

import android.text.TextUtils;

import com.game.sdk.lib.util.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class CommonPresenter<V extends CommonViewBinder<?>> {

    protected final V binder;

    protected CompositeDisposable disposable = new CompositeDisposable();

    public CommonPresenter(V binder) {
        this.binder = binder;
    }


    /**
     * Presenter 解绑
     */
    public void onClosed() {
        // Once a CompositeDisposable is disposed, it disposes anything added later at once, so
        // requests started after onClosed are cancelled immediately.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    /**
     * 将信息带给View层进行显示
     *
     * @param message 需要显示的信息
     */
    public void showMessage(String message) {
        binder.showMessage(message);
    }

    public <T> Observer<T> generateDefaultNetObserver(Consumer<T> onNext) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(T t) {
                try {
                    onNext.accept(t);
                } catch (Exception e) {
                    // A failing callback is only printed here; the observer keeps receiving items.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                showErrorMessage(e);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    protected void showErrorMessage(Throwable e) {
        // If the error has no message, a fixed network-failure text is shown instead.
        if (!TextUtils.isEmpty(e.getMessage())) Utils.showToast(e.getMessage());
        else Utils.showToast("网络连接失败，请重试");
    }


}

/*
 * Gives RxJava subscribers a shared error path. A ResultException shows its msg as a short toast,
 * and an errCode of "-1" first clears the login and opens the login screen. Any other error is
 * only printed. Subclasses override onNext to receive results.
 */
package cn.evrezo.apps.bralerio;

import cn.evrezo.apps.bralerio.utils.ToastUtil;

import com.bralerio.sdk.api.exception.ResultException;

import rx.Subscriber;

public class BaseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if(e instanceof ResultException) {
            // 自定义异常处理业务逻辑
            ResultException resultException = (ResultException)e;
            if (resultException != null) {
                // 自定义异常处理逻辑
                if(resultException.errCode.equals("-1")) {
                    // 登录失效，清除登录信息
                    App.cleanLogin();
                }
                ToastUtil.showShortToast(resultException.msg);
            }

        } else {
            // 其他异常处理
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(T t) {
    }
}

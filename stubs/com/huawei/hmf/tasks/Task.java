// Stand-in for the HMS task library's Task: the result of a background job, handed to listeners on the main thread.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the HMS Task, which is abstract and also offers getResult, getException, isComplete and
 * isSuccessful, this stub has only the two listener methods and is finished through its
 * package-private setResult or setException.
 */
public class Task<T> {
    private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        synchronized (this) {
            if (!complete) {
                successListeners.add(listener);
                return this;
            }
        }
        if (exception == null) {
            onMain(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        synchronized (this) {
            if (!complete) {
                failureListeners.add(listener);
                return this;
            }
        }
        if (exception != null) {
            onMain(() -> listener.onFailure(exception));
        }
        return this;
    }

    void setResult(T value) {
        finish(value, null);
    }

    void setException(Exception e) {
        finish(null, e);
    }

    private void finish(T value, Exception e) {
        List<OnSuccessListener<? super T>> onSuccess;
        List<OnFailureListener> onFailure;
        synchronized (this) {
            result = value;
            exception = e;
            complete = true;
            onSuccess = new ArrayList<>(successListeners);
            onFailure = new ArrayList<>(failureListeners);
            successListeners.clear();
            failureListeners.clear();
        }
        onMain(() -> {
            if (e == null) {
                for (OnSuccessListener<? super T> listener : onSuccess) {
                    listener.onSuccess(value);
                }
            } else {
                for (OnFailureListener listener : onFailure) {
                    listener.onFailure(e);
                }
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

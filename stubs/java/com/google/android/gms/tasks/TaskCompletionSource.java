// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (play-services-tasks): makes a
// Task and completes it once, with a result or an exception. Listeners run on the main thread,
// also when they are added after completion.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SourceTask task = new SourceTask();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }

    private class SourceTask extends Task<TResult> {
        private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
        private boolean complete;
        private TResult result;
        private Exception exception;

        synchronized void complete(TResult value, Exception e) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            for (OnCompleteListener<TResult> listener : listeners) {
                dispatch(listener);
            }
            listeners.clear();
        }

        private void dispatch(final OnCompleteListener<TResult> listener) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(SourceTask.this);
                }
            });
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public synchronized TResult getResult() {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public synchronized Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            if (complete) {
                dispatch(listener);
            } else {
                listeners.add(listener);
            }
            return this;
        }
    }
}

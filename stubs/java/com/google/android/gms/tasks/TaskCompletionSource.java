// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (play-services-tasks): makes a
// Task and completes it once, with a result. Listeners run on the main thread, also when they are
// added after completion.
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

    /**
     * The result is dropped, because this Task has no getResult, so listeners learn only that the
     * task completed.
     */
    public void setResult(TResult result) {
        task.complete();
    }

    private class SourceTask extends Task<TResult> {
        private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
        private boolean complete;

        synchronized void complete() {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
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
        public synchronized boolean isSuccessful() {
            // There is no way to fail the task here, so completion alone counts as success.
            return complete;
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

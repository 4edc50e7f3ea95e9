// Stand-in for com.google.android.gms.tasks.Task (play-services-tasks): the result of an
// asynchronous operation. Completion listeners are called on the main thread.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}

package com.galdarix.library.common.thread;

/**
 * Replacement for the library's AsyncTask-like task: doInBackground runs on the ThreadManager
 * pool, onPostExecute on the main thread.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final void execute(final Params... params) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final Result result = doInBackground(params);
                UiThreadExecutor.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}

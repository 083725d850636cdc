// Replacement for RxActivityResult: starts an intent for a result from a headless Fragment of the
// calling activity and emits the Result (result code, data, the activity).
package rx_activity_result2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public final class RxActivityResult {
    private static final String TAG = "RxActivityResult";

    private RxActivityResult() {
    }

    /** Nothing to set up: each result comes back through the calling activity's own fragment. */
    public static void register(Application application) {
    }

    /** The activity must be a FragmentActivity. */
    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static class Builder<T extends Activity> {
        private final T mActivity;

        Builder(T activity) {
            mActivity = activity;
        }

        /** Emits the Result once the started activity finishes. */
        public Observable<Result<T>> startIntent(Intent intent) {
            FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
            ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new ResultFragment();
                fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            }
            final AsyncSubject<Result<T>> subject = AsyncSubject.create();
            fragment.start(intent, new Receiver() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    subject.onNext(new Result<>(mActivity, resultCode, data));
                    subject.onComplete();
                }
            });
            return subject;
        }
    }

    interface Receiver {
        void onResult(int resultCode, Intent data);
    }

    /** Headless fragment that starts the intent and receives its result. */
    public static class ResultFragment extends Fragment {
        private static final int REQUEST_CODE = 43;
        private Receiver mReceiver;

        void start(Intent intent, Receiver receiver) {
            mReceiver = receiver;
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE && mReceiver != null) {
                Receiver receiver = mReceiver;
                mReceiver = null;
                receiver.onResult(resultCode, data);
            }
        }
    }
}

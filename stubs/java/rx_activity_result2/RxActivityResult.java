package rx_activity_result2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for RxActivityResult (rx_activity_result2, not in any registry): starts an activity
 * for a result from a headless fragment of the given activity and hands the result to the
 * subscriber.
 */
public final class RxActivityResult {
    private static final int REQUEST_CODE = 0x4F52;

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public interface Consumer<R> {
        void accept(R value);
    }

    public static final class Builder<T extends Activity> {
        private final T activity;

        private Builder(T activity) {
            this.activity = activity;
        }

        /** Starts the intent now; subscribe to receive its result. */
        public Request<T> startIntent(Intent intent) {
            Request<T> request = new Request<>();
            HolderFragment fragment = new HolderFragment();
            fragment.intent = intent;
            fragment.request = request;
            FragmentManager manager = activity.getFragmentManager();
            manager.beginTransaction().add(fragment, null).commitAllowingStateLoss();
            manager.executePendingTransactions();
            return request;
        }
    }

    public static final class Request<T extends Activity> {
        private Consumer<Result<T>> consumer;
        private Result<T> result;

        public void subscribe(Consumer<Result<T>> consumer) {
            this.consumer = consumer;
            if (result != null) {
                consumer.accept(result);
            }
        }

        void deliver(int resultCode, Intent data) {
            result = new Result<>(resultCode, data);
            if (consumer != null) {
                consumer.accept(result);
            }
        }
    }

    public static final class Result<T extends Activity> {
        private final int resultCode;
        private final Intent data;

        Result(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }

        public int resultCode() {
            return resultCode;
        }

        public Intent data() {
            return data;
        }
    }

    /** The fragment that starts the intent and receives its result. */
    public static class HolderFragment extends Fragment {
        Intent intent;
        Request<?> request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE && request != null) {
                request.deliver(resultCode, data);
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}

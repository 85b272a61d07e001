package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * A text view's text as a stream: the current text, then each change (on the main thread).
 */
public final class RxTextView {
    private RxTextView() {
    }

    public static Observable<CharSequence> textChanges(final TextView view) {
        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(final Subscriber<? super CharSequence> subscriber) {
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(s);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                view.addTextChangedListener(watcher);
                subscriber.add(Subscriptions.create(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.removeTextChangedListener(watcher);
                    }
                }));
                subscriber.onNext(view.getText());
            }
        });
    }
}

/*
 * Connects BrokerListFragment to the AndroidAnnotations view lifecycle and threading. It keeps the
 * root view so findViewById works, and runs initViews through an OnViewChangedNotifier once the
 * view exists. loadBrokers goes to BackgroundExecutor as a BrokerLoadTask, and showBrokers results
 * are posted to the main looper. superLoadBrokers and superShowBrokers let those task objects
 * reach the base methods past these overrides.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanrovan.money.stock.vo.Broker;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrokerListFragmentHelper extends BrokerListFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so every posted list update runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    void superLoadBrokers() {
        super.loadBrokers();
    }

    void superShowBrokers(List<Broker> brokers) {
        super.showBrokers(brokers);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while registering, so this fragment's listener lands on
        // its own notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // There is no view before onCreateView or after onDestroyView, so lookups made then return
        // null.
        if (rootView == null) {
            return null;
        }

        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Falls back to inflating the broker list layout when the base class returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cc_fragment_broker_list, container, false);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after the view exists triggers onViewChanged, which binds the list view and
        // calls initViews.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = (ListView) hasViews.findViewById(R.id.list_view);
        initViews();
    }

    @Override
    public void showBrokers(final List<Broker> brokers) {
        // May be called from any thread, and the list update runs later on the main thread.
        mainHandler.post(new BrokerListUiUpdate(this, brokers));
    }

    @Override
    public void loadBrokers() {
        // Returns at once. BrokerLoadTask runs the base load on BackgroundExecutor, and its result
        // comes back through showBrokers above.
        BackgroundExecutor.execute(new BrokerLoadTask(this, "", 0, ""));
    }
}

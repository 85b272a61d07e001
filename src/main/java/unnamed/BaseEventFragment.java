/*
 * Abstract fragment base that wraps each subclass's content view inside a shared option-bar layout
 * and exposes app-wide services. onCreateView inflates the outer layout and builds the option-bar
 * holder around it, with this fragment as the option listener. It then asks the subclass for its
 * content and adds that view into the rlContent container. The service getters return the matching
 * AppGlobals instances. The toast methods pass messages to the hosting BaseActivity when one is
 * attached.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EFragment;

@EFragment
public abstract class BaseEventFragment extends ListenerFragment implements OptionBarListener, AppServices {
    /**
     * Set in onCreateView, so getContentHolder returns null until the view has been created.
     */
    private OptionBarView contentHolder;

    public BaseEventFragment() {
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public OptionBarView getContentHolder() {
        return this.contentHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_fragment_action_bar, container, false);
        this.contentHolder = new DefaultOptionBarView(view, this);
        ViewGroup contentContainer = (ViewGroup) view.findViewById(R.id.rlContent);
        // The subclass view is inflated against contentContainer only for layout params, and must
        // come back without a parent, since addView rejects a view that already has one.
        contentContainer.addView(this.createContentView(inflater, contentContainer, savedInstanceState));
        return view;
    }

    @Override
    public boolean onOptionSelected(int optionId) {
        // The default claims no option; subclasses override it and return true for options they
        // consume.
        return false;
    }

    @Override
    public BaseActivity getActivityContext() {
        // Unlike the parent version, which throws when the host is not a BaseActivity, this
        // returns null both when detached and when the host is some other activity type.
        FragmentActivity activity = this.getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

    @Override
    public EventBus getEventBus() {
        return AppGlobals.getEventBus();
    }

    @Override
    public EventBus getBackgroundEventBus() {
        return AppGlobals.getBackgroundEventBus();
    }

    @Override
    public PreferencesWrapper getPreferences() {
        return AppGlobals.getPreferences();
    }

    @Override
    public UserProfileStore getUserProfileStore() {
        return AppGlobals.getUserProfileStore();
    }

    @Override
    public ApiService getApiService() {
        return AppGlobals.getAccountStore();
    }

    @Override
    public DatabaseController getDatabaseController() {
        return AppGlobals.getSessionManager();
    }

    @Override
    public JobQueue getJobQueue() {
        return AppGlobals.getSettings();
    }

    @Override
    public Context getAppContext() {
        BaseActivity activityContext = this.getActivityContext();
        // Null while no BaseActivity host is attached, so callers must check the result.
        return activityContext != null ? activityContext.getContext().getApplicationContext() : null;
    }

    @Override
    public void showToast(int messageId) {
        BaseActivity activityContext = this.getActivityContext();
        // Messages are dropped silently while the fragment is detached.
        if (activityContext != null){
            activityContext.setStatus(messageId);
        }

    }

    @Override
    public void showToast(String message) {
        BaseActivity activityContext = this.getActivityContext();
        if (activityContext != null){
            activityContext.showMessage(message);
        }

    }

    @Override
    public void showToast(String message, boolean flag) {
        BaseActivity activityContext = this.getActivityContext();
        if (activityContext != null){
            activityContext.showMessage(message, flag);
        }

    }

    @Override
    public AppModules getAppModules() {
        return AppGlobals.getNetworkModule();
    }
}

package unnamed;

import rx.android.schedulers.AndroidSchedulers;
import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.binding.data.Bank;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the banks of one binding type when the list attaches, with a loading view; a failure is
 * told in a toast.
 */
public class BanksPresenter implements BanksContract.Presenter {
    private final Bank.Type type;
    private final BindingEnvironment.DataProvider provider;
    private BanksContract.View view;
    private Subscription loading;

    public BanksPresenter(Bank.Type type, BindingEnvironment.DataProvider provider) {
        this.type = type;
        this.provider = provider;
    }

    @Override
    public void attachView(BanksContract.View view) {
        this.view = view;
        view.showLoadingView(R.string.as_banks_loading);
        loading = provider.banks(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Bank>>() {
                    @Override
                    public void call(List<Bank> banks) {
                        if (BanksPresenter.this.view != null) {
                            BanksPresenter.this.view.hideLoadingView();
                            BanksPresenter.this.view.showBanks(banks);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (BanksPresenter.this.view != null) {
                            BanksPresenter.this.view.hideLoadingView();
                            BanksPresenter.this.view.showToast(String.valueOf(e.getMessage()));
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        view = null;
        if (loading != null) {
            loading.unsubscribe();
        }
    }
}

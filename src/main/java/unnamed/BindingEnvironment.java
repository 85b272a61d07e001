package unnamed;

import com.lanrovan.sdk.binding.data.Bank;

import java.util.List;

import rx.Observable;

/**
 * Where the binding screens get their data: the server, through BindingApi.
 */
public final class BindingEnvironment {
    private static final BindingEnvironment INSTANCE = new BindingEnvironment();

    /** The binding data the screens read. */
    public interface DataProvider {
        Observable<List<Bank>> banks(Bank.Type type);
    }

    private BindingEnvironment() {
    }

    public static BindingEnvironment instance() {
        return INSTANCE;
    }

    public DataProvider dataProvider() {
        return new DataProvider() {
            @Override
            public Observable<List<Bank>> banks(Bank.Type type) {
                return BindingApi.instance().banks(type);
            }
        };
    }
}

package unnamed;

import com.lanrovan.money.account.vo.GjjAccount;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/** A list of housing-fund accounts as a stream of the accounts. */
public final class GjjMapper {
    private GjjMapper() {
    }

    public static Func1<Object, Observable<GjjAccount>> create() {
        return list -> Observable.from((List<GjjAccount>) list);
    }
}

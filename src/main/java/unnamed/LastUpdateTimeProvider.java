package unnamed;

/** Supplies the server time of the last data update, 0 when unknown. */
public interface LastUpdateTimeProvider extends com.pulltorefresh.lib.MoneyLoadingLayout.LastUpdateTimeExtractioner {

    long getLastUpdateTime();
}

package unnamed;

/**
 * A failed load shown as the list's last line, with its reason.
 */
public class ErrorViewModel extends DetailItem {
    public ErrorViewModel(Throwable error) {
        super(FOOTER, Integer.MAX_VALUE, AppGlobals.getContext().getString(
                com.sdkfinanceasset.R.string.sdk_finance_asset_load_failed_because, String.valueOf(error.getMessage())), null, null, null);
    }
}

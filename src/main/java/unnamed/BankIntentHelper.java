package unnamed;

import android.content.Intent;

import com.lanrovan.sdk.assets.data.entity.Bank;

/** Puts a chosen bank into an intent (as CacheUtils keeps beans). */
public final class BankIntentHelper {
    private BankIntentHelper() {
    }

    public static void putExtra(Intent intent, Bank bank, String key) {
        CacheUtils.putExtra(intent, bank, key);
    }
}

// Stand-in for the app's own backend: one user's imports from banks, brokers and Taobao.
package moneyserver;

import com.lanrovan.csw.protocols.vo.dashboard.UserLogonRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The entries (one bank or Taobao log-in each) a user imported, the log-in tasks in progress,
 * the log-in history and the banks the user asked for (what the imports bring in is kept in the
 * user's {@link AccountBook}). Guarded by the owning
 * {@link ServerState}'s lock.
 */
final class ImportBook {
    final Map<Long, Entry> entries = new LinkedHashMap<>();
    final Map<String, LoginTask> tasks = new LinkedHashMap<>();
    final List<UserLogonRecord> logons = new ArrayList<>();
    final List<String[]> bankApplications = new ArrayList<>();
    long updatedAt = ServerState.nowSeconds();

    /** One log-in at a bank: the entry the import fills. */
    static final class Entry {
        final long id;
        final ImportCatalog.NbkBankInfo bank;
        final int inputType;
        final String entryName;
        boolean hasPwd;
        boolean autoSync;
        boolean deleted;
        /** 0 waiting, 1 importing, 2 imported, 3 failed (the app's NbkEntry.importedStatus). */
        int importedStatus;
        long importedTime;
        String errMsg;
        int progressQueries;

        Entry(long id, ImportCatalog.NbkBankInfo bank, int inputType, String entryName) {
            this.id = id;
            this.bank = bank;
            this.inputType = inputType;
            this.entryName = entryName;
        }
    }

    /** A log-in in progress: the bank asks one captcha question (a small sum) before it lets in. */
    static final class LoginTask {
        final Entry entry;
        final boolean savePwd;
        int a;
        int b;
        boolean polled;
        boolean passed;

        LoginTask(Entry entry, boolean savePwd) {
            this.entry = entry;
            this.savePwd = savePwd;
        }
    }
}

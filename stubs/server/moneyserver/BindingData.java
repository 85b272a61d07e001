// Stand-in for the bank side of the bank-binding module (BindingRoutes): the banks, the log-in
// tasks and the accounts they bound. No bank is reached; a bank here accepts any log-in and may ask
// for an SMS code, which the stand-in makes and keeps.
package moneyserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One per {@link ServerState}, guarded by itself. {@link #addBank} and {@link #sentCode} are the
 * hooks the operator (and tests) use: the banks offered, and the code "sent" to the phone.
 */
public final class BindingData {
    private static final Map<ServerState, BindingData> ALL = new WeakHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Wrong codes a task takes before it fails. */
    static final int MAX_TRIES = 3;

    static final class Bank {
        final long id;
        final String name;
        final String type;
        /** The phone an SMS code goes to; null when the bank asks for none. */
        final String codePhone;
        /** Ways to log in: {type, label, username hint, password hint}. */
        final List<String[]> loginTypes = new ArrayList<>();

        Bank(long id, String name, String type, String codePhone) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.codePhone = codePhone;
        }
    }

    static final class Task {
        final String id;
        final long uid;
        final Bank bank;
        final String loginType;
        final String username;
        String status;
        String code;
        int wrongCodes;
        String errorMessage;

        Task(String id, long uid, Bank bank, String loginType, String username) {
            this.id = id;
            this.uid = uid;
            this.bank = bank;
            this.loginType = loginType;
            this.username = username;
        }
    }

    final Map<Long, Bank> banks = new HashMap<>();
    final Map<String, Task> tasks = new HashMap<>();
    /** Accounts bound per user: "bank name · username". */
    final Map<Long, List<String>> bound = new HashMap<>();

    private BindingData() {
    }

    public static BindingData of(ServerState state) {
        synchronized (ALL) {
            return ALL.computeIfAbsent(state, s -> new BindingData());
        }
    }

    /** A bank (type CREDIT_CARD, DEBIT_CARD or INTERNET) that asks for an SMS code sent to codePhone, or none when null. */
    public synchronized void addBank(long id, String name, String type, String codePhone) {
        banks.put(id, new Bank(id, name, type, codePhone));
    }

    /** A way to log in to the bank (e.g. by card number), in the order the banks list gives them. */
    public synchronized void addLoginType(long bankId, String type, String label, String usernameHint, String passwordHint) {
        banks.get(bankId).loginTypes.add(new String[] {type, label, usernameHint, passwordHint});
    }

    /** The code last sent for the task, null when none is pending. */
    public synchronized String sentCode(String taskId) {
        Task task = tasks.get(taskId);
        return task == null ? null : task.code;
    }

    public synchronized List<String> boundAccounts(long uid) {
        return new ArrayList<>(bound.getOrDefault(uid, new ArrayList<>()));
    }

    synchronized Task start(long uid, Bank bank, String loginType, String username) {
        Task task = new Task(Long.toString(Math.abs(RANDOM.nextLong()), 36), uid, bank, loginType, username);
        tasks.put(task.id, task);
        if (bank.codePhone != null) {
            task.status = "WAIT";
            task.code = String.format("%06d", RANDOM.nextInt(1000000));
        } else {
            finish(task);
        }
        return task;
    }

    synchronized void finish(Task task) {
        task.status = "FINISH";
        task.code = null;
        bound.computeIfAbsent(task.uid, u -> new ArrayList<>()).add(task.bank.name + " · " + task.username);
    }
}

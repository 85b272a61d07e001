// Stand-in for the app's own backend: the annual budget (/dashboard/getAnnualBudget, setAnnualBudget).
package moneyserver;

import com.lanrovan.csw.protocols.request.AnnualSurplusRequest;
import com.lanrovan.csw.protocols.request.SetSurplusRequest;
import com.lanrovan.csw.protocols.results.AnnualSurplusResults;
import com.lanrovan.csw.protocols.results.SetSurplusResults;
import com.lanrovan.csw.protocols.vo.BudgetEditLog;
import com.lanrovan.csw.protocols.vo.dashboard.AnnualConsumptionAnalysis;
import com.lanrovan.csw.protocols.vo.dashboard.MonthMoney;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Map;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * The user's annual budget (cents) against the spending the server holds for the user. The app
 * draws the budget seek bar in steps of one yuan per month up to maxBudget / 12 / 100.
 */
final class BudgetRoutes {
    /** The seek bar reaches at least 10,000 yuan a month. */
    static final long MIN_MAX_BUDGET = 12L * 100 * 10_000;

    private BudgetRoutes() {
    }

    static void register(Router r) {
        r.post("/dashboard/getAnnualBudget", AnnualSurplusRequest.class, REQUIRED, BudgetRoutes::get);
        r.post("/dashboard/setAnnualBudget", SetSurplusRequest.class, REQUIRED, BudgetRoutes::set);
    }

    static AnnualSurplusResults get(Call call, AnnualSurplusRequest q) {
        AnnualSurplusResults r = new AnnualSurplusResults();
        ZonedDateTime now = ZonedDateTime.now(ServerState.zone());
        int thisMonth = now.getYear() * 100 + now.getMonthValue();
        synchronized (call.state) {
            UserData d = call.user.data;
            r.analysis = new AnnualConsumptionAnalysis();
            r.analysis.annualBudget = d.budget;
            r.analysis.consumptions = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : d.spending.subMap(now.getYear() * 100, true, thisMonth, true).entrySet()) {
                MonthMoney mm = new MonthMoney();
                mm.ym = e.getKey();
                mm.money = e.getValue();
                r.analysis.consumptions.add(mm);
                r.consume += e.getValue();
            }
            r.currentMonthConsume = d.spending.getOrDefault(thisMonth, 0L);
            r.consumeAverage = yearlyAverage(d, thisMonth);
            r.budget = d.budget == null ? 0 : d.budget;
            r.budgetEditLogs = d.budgetEdits.isEmpty() ? null : new ArrayList<>(d.budgetEdits);
            r.maxBudget = maxBudget(d, r.consumeAverage);
        }
        r.newDateTime = now.toEpochSecond();
        r.status = Status.ok(null);
        return r;
    }

    static SetSurplusResults set(Call call, SetSurplusRequest q) {
        SetSurplusResults r = new SetSurplusResults();
        synchronized (call.state) {
            UserData d = call.user.data;
            long max = maxBudget(d, yearlyAverage(d, currentMonth()));
            if (q.budget < 0 || q.budget > max) {
                r.status = Status.of(Status.BAD_REQUEST, "The budget must be between 0 and " + max / 100 + ".");
                return r;
            }
            d.budget = q.budget;
            BudgetEditLog log = new BudgetEditLog();
            log.money = q.budget;
            log.modifyTime = ServerState.nowSeconds();
            d.budgetEdits.add(log);
        }
        r.status = Status.ok("Budget saved.");
        return r;
    }

    /** Average spending per month over the months before this one that have any, times 12. */
    static long yearlyAverage(UserData d, int thisMonth) {
        Map<Integer, Long> past = d.spending.headMap(thisMonth, false);
        if (past.isEmpty()) {
            return 0;
        }
        long sum = 0;
        for (long v : past.values()) {
            sum += v;
        }
        return sum * 12 / past.size();
    }

    /** Three times the larger of budget and average, at least MIN_MAX_BUDGET, in whole yuan a month. */
    static long maxBudget(UserData d, long average) {
        long base = Math.max(d.budget == null ? 0 : d.budget, average) * 3;
        long max = Math.max(MIN_MAX_BUDGET, base);
        return (max + 1199) / 1200 * 1200;
    }

    private static int currentMonth() {
        ZonedDateTime now = ZonedDateTime.now(ServerState.zone());
        return now.getYear() * 100 + now.getMonthValue();
    }
}

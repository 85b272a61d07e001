// Stand-in for the app's own backend: the fund calendar (/fundcalendar/events).
package moneyserver;

import com.lanrovan.csw.protocols.vo.CreditcardRepaymentEvent;
import com.lanrovan.csw.protocols.vo.MoneyPredictEvent;
import com.lanrovan.financialcalendar.model.FCMoneyEvent;
import com.lanrovan.financialcalendar.model.FCMoneyEventListRequest;
import com.lanrovan.financialcalendar.model.FCMoneyEventListResult;

import java.util.ArrayList;
import java.util.Comparator;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * The user's money events from the home data the server keeps, by due time: each predicted payment
 * (its amount; negative goes out) and each card repayment (the bill, what was paid). Totals: money
 * to come in (collecting) and what is still to pay (pending). Times in seconds.
 */
final class CalendarRoutes {
    static final int IN = 1;
    static final int OUT = 2;

    private CalendarRoutes() {
    }

    static void register(Router r) {
        r.post("/fundcalendar/events", FCMoneyEventListRequest.class, REQUIRED, CalendarRoutes::events);
    }

    static FCMoneyEventListResult events(Call call, FCMoneyEventListRequest q) {
        FCMoneyEventListResult r = new FCMoneyEventListResult();
        r.eventList = new ArrayList<>();
        long collecting = 0;
        long pending = 0;
        synchronized (call.state) {
            HomeData d = call.user.data.home;
            for (MoneyPredictEvent e : d.predictEvents) {
                if (e.isDelete) {
                    continue;
                }
                long cents = e.money == null ? 0 : e.money;
                FCMoneyEvent f = event("p" + e.mId, e.name, e.remindTime, e.cardInfo, cents < 0 ? OUT : IN);
                f.type = "资金提醒";
                f.originalMoney = cents;
                f.typeId = 1;
                r.eventList.add(f);
                if (cents < 0) {
                    pending -= cents;
                } else {
                    collecting += cents;
                }
            }
            for (CreditcardRepaymentEvent e : d.repaymentEvents) {
                FCMoneyEvent f = event("c" + e.cardId, "信用卡还款", e.mCreditcardAttr.lastBillRepayDate, e.cardInfo, OUT);
                f.type = "还款";
                f.originalMoney = e.mCreditcardAttr.lastBillMoney;
                f.deliveredMoney = e.mCreditcardAttr.lastBillPayment;
                f.accountId = e.cardId;
                f.typeId = 2;
                r.eventList.add(f);
                pending += Math.max(0, f.originalMoney - f.deliveredMoney);
            }
        }
        r.eventList.sort(Comparator.comparingLong(f -> f.deliveryTime));
        r.collectingMoney = collecting;
        r.pendingMoney = pending;
        r.currentTime = System.currentTimeMillis() / 1000;
        r.lastUpdateTime = r.currentTime;
        r.status = Status.ok(r.eventList.size() + " event(s).");
        return r;
    }

    private static FCMoneyEvent event(String id, String name, long dueSeconds, String accountInfo, int direction) {
        FCMoneyEvent f = new FCMoneyEvent();
        f.eventId = id;
        f.name = name;
        f.deliveryTime = dueSeconds;
        f.accountInfo = accountInfo;
        f.cashflowDirection = direction;
        return f;
    }
}

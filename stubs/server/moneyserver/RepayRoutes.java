// Stand-in for the app's own backend: repaying a credit card (/dashboard/getPaymentInfo,
// getBankInfo, fuyouRepay). The payment provider is an outside billing service this server does
// not reach: its leg answers every repayment as not paid.
package moneyserver;

import com.lanrovan.csw.protocols.request.FuyouRepayRequest;
import com.lanrovan.csw.protocols.request.GetBankNameRequest;
import com.lanrovan.csw.protocols.request.GetPaymentInfoRequest;
import com.lanrovan.csw.protocols.results.FuyouRepayResult;
import com.lanrovan.csw.protocols.results.GetBankNameResult;
import com.lanrovan.csw.protocols.results.GetPaymentInfoResult;
import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.csw.protocols.vo.NbkEntry;
import com.lanrovan.csw.protocols.vo.payment.CardInfo;
import com.lanrovan.csw.protocols.vo.payment.PaymentInfo;

import java.util.ArrayList;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * The payment form is filled from the credit card the server keeps: holder, bank, tail, what is
 * owed and a minimum of a tenth of it. A debit card number is recognised when it ends with the tail
 * of one of the user's debit cards. A repayment is checked, kept as an attempt, and answered
 * "not paid" (402).
 */
final class RepayRoutes {
    static final int UNPAID = 402;

    private RepayRoutes() {
    }

    static void register(Router r) {
        r.post("/dashboard/getPaymentInfo", GetPaymentInfoRequest.class, REQUIRED, RepayRoutes::paymentInfo);
        r.post("/dashboard/getBankInfo", GetBankNameRequest.class, REQUIRED, RepayRoutes::bankInfo);
        r.post("/dashboard/fuyouRepay", FuyouRepayRequest.class, REQUIRED, RepayRoutes::repay);
    }

    static GetPaymentInfoResult paymentInfo(Call call, GetPaymentInfoRequest q) {
        GetPaymentInfoResult r = new GetPaymentInfoResult();
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            NbkAccount a = b.card(q.cswCardId);
            if (a == null || a.accountType != 0) {
                r.status = Status.of(AccountRoutes.NOT_FOUND, "No such credit card.");
                return r;
            }
            PaymentInfo p = new PaymentInfo();
            NbkEntry e = a.entrys.get(0);
            p.holder = a.acountHolder;
            p.cardTailNo = a.cardNos;
            p.bankId = e.nbkBank.bankId;
            p.bankName = e.nbkBank.bankName;
            p.phoneNO = call.user.data.phone;
            long owed = Math.max(0, -a.acountMoney);
            p.shouldPayment = owed;
            p.minPayment = (owed + 9) / 10;
            r.paymentInfo = p;
            r.isFirstPayment = b.repayAttempts.isEmpty();
        }
        r.status = Status.ok(null);
        return r;
    }

    static GetBankNameResult bankInfo(Call call, GetBankNameRequest q) {
        GetBankNameResult r = new GetBankNameResult();
        r.cardInfos = new ArrayList<>();
        synchronized (call.state) {
            for (String no : q.cardNos == null ? new ArrayList<String>() : q.cardNos) {
                NbkAccount debit = debitCardEnding(call.user.data.accounts, no);
                if (debit == null) {
                    r.cardInfos = null;
                    r.status = Status.of(Status.BAD_REQUEST, "The card number is not one of your debit cards.");
                    return r;
                }
                CardInfo info = new CardInfo();
                info.bankName = debit.entrys.get(0).nbkBank.bankName;
                info.fullCardNO = no;
                r.cardInfos.add(info);
            }
        }
        r.status = Status.ok(null);
        return r;
    }

    static FuyouRepayResult repay(Call call, FuyouRepayRequest q) {
        FuyouRepayResult r = new FuyouRepayResult();
        if (q.certification == null || q.certification.amount <= 0) {
            r.status = Status.of(Status.BAD_REQUEST, "No amount to repay.");
            return r;
        }
        synchronized (call.state) {
            AccountBook b = call.user.data.accounts;
            if (debitCardEnding(b, q.certification.debtCardNO) == null) {
                r.status = Status.of(Status.BAD_REQUEST, "The card number is not one of your debit cards.");
                return r;
            }
            b.repayAttempts.add(q.certification);
        }
        r.status = Status.of(UNPAID, "The payment provider reports the repayment as not paid.");
        return r;
    }

    private static NbkAccount debitCardEnding(AccountBook b, String number) {
        if (number == null || !number.matches("\\d{12,19}")) {
            return null;
        }
        for (NbkAccount a : b.cards) {
            if (a.accountType == 1 && a.cardNos != null && number.endsWith(a.cardNos)) {
                return a;
            }
        }
        return null;
    }
}

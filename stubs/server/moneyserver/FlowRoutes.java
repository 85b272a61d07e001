// Stand-in for the app's own backend: the flows tab (/cashflow/count, /cashflow/details,
// /cashflow/modify, /statistics/all).
package moneyserver;

import com.lanrovan.csw.protocols.request.DataStatusRequest;
import com.lanrovan.csw.protocols.request.FlowDetailRequest;
import com.lanrovan.csw.protocols.request.ModifyDetailRequest;
import com.lanrovan.csw.protocols.request.TotalFlowRequest;
import com.lanrovan.csw.protocols.results.DataStatusResult;
import com.lanrovan.csw.protocols.results.FlowDetailResult;
import com.lanrovan.csw.protocols.results.ModifyDetailResult;
import com.lanrovan.csw.protocols.results.TotalFlowResult;
import com.lanrovan.csw.protocols.vo.ModifyDetail;
import com.lanrovan.csw.protocols.vo.dashboard.CategoryStatistical;
import com.lanrovan.csw.protocols.vo.flowModule.DetailFlow;
import com.lanrovan.csw.protocols.vo.flowModule.FlowCategory;
import com.lanrovan.csw.protocols.vo.flowModule.MainCategoryStatistical;
import com.lanrovan.csw.protocols.vo.flowModule.TotalCategoryStatistical;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * Answers from the flows the server keeps per user ({@link FlowBook}). The sync download is a zip
 * of MessagePack FlowDetailResult entries; its outcome rides in the X-RESULT-CODE header (200 a
 * package, 304 nothing new), as the app's download handler reads it.
 */
final class FlowRoutes {
    /** Flows per zip entry. */
    static final int FLOWS_PER_ENTRY = 200;
    static final int MAX_MEMO = 50;
    private static final Codec CODEC = new Codec();

    private FlowRoutes() {
    }

    static void register(Router r) {
        r.post("/cashflow/count", DataStatusRequest.class, REQUIRED, FlowRoutes::count);
        r.post("/cashflow/details", FlowDetailRequest.class, REQUIRED, FlowRoutes::details);
        r.post("/cashflow/modify", ModifyDetailRequest.class, REQUIRED, FlowRoutes::modify);
        r.post("/statistics/all", TotalFlowRequest.class, REQUIRED, FlowRoutes::statistics);
    }

    /** Whether the user has any flows, and any created after the stamp the app last saw. */
    static DataStatusResult count(Call call, DataStatusRequest q) {
        DataStatusResult r = new DataStatusResult();
        long since = q.lastUpdateTime == null ? 0 : q.lastUpdateTime;
        synchronized (call.state) {
            FlowBook book = call.user.data.flows;
            r.dataStatus = !book.flows.isEmpty();
            boolean fresh = false;
            for (DetailFlow f : book.flows.values()) {
                fresh |= f.createTime > since;
            }
            r.hasNewFlow = fresh;
            r.hasUnWithdrawedFinanceReward = NoticeRoutes.hasUnwithdrawnReward(call.user.data);
            r.lastUpdateTime = book.stamp;
        }
        r.status = Status.ok(null);
        return r;
    }

    static Reply details(Call call, FlowDetailRequest q) throws IOException {
        List<FlowDetailResult> entries = new ArrayList<>();
        synchronized (call.state) {
            FlowBook book = call.user.data.flows;
            boolean reference = q.lastCategorySyncTime < FlowBook.REFERENCE_STAMP
                    || q.lastCurrencySyncTime < FlowBook.REFERENCE_STAMP;
            List<DetailFlow> changed = book.changedSince(q.lastFlowSyncTime);
            if (!reference && changed.isEmpty()) {
                return new Reply(200, null).header("X-RESULT-CODE", "304");
            }
            for (int i = 0; i == 0 || i < changed.size(); i += FLOWS_PER_ENTRY) {
                FlowDetailResult e = new FlowDetailResult();
                e.status = Status.ok(null);
                e.detailList = copies(changed.subList(i, Math.min(changed.size(), i + FLOWS_PER_ENTRY)));
                if (i == 0) {
                    e.categoryList = q.lastCategorySyncTime < FlowBook.REFERENCE_STAMP ? FlowBook.categories() : null;
                    e.currencyList = q.lastCurrencySyncTime < FlowBook.REFERENCE_STAMP ? FlowBook.currencies() : null;
                    e.lastFlowSyncTime = Math.max(book.stamp, q.lastFlowSyncTime);
                    e.lastCategorySyncTime = FlowBook.REFERENCE_STAMP;
                    e.lastCurrencySyncTime = FlowBook.REFERENCE_STAMP;
                }
                entries.add(e);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < entries.size(); i++) {
                zip.putNextEntry(new ZipEntry("flows-" + i));
                zip.write(CODEC.write(entries.get(i)));
                zip.closeEntry();
            }
        }
        return new Reply(200, bytes.toByteArray())
                .header("Content-Type", "application/zip")
                .header("X-RESULT-CODE", "200");
    }

    /** Changes one flow's category and note; the flow's new stamp makes the next sync carry it. */
    static ModifyDetailResult modify(Call call, ModifyDetailRequest q) {
        ModifyDetailResult r = new ModifyDetailResult();
        ModifyDetail d = q.detail;
        if (d == null) {
            r.status = Status.of(Status.BAD_REQUEST, "Nothing to change.");
            return r;
        }
        if (d.memo != null && d.memo.length() > MAX_MEMO) {
            r.status = Status.of(Status.BAD_REQUEST, "The note is longer than " + MAX_MEMO + " characters.");
            return r;
        }
        if (d.categoryId != null && !FlowBook.isCategory(d.categoryId)) {
            r.status = Status.of(Status.BAD_REQUEST, "No such category.");
            return r;
        }
        synchronized (call.state) {
            FlowBook book = call.user.data.flows;
            DetailFlow f = book.flows.get(d.detailId);
            if (f == null) {
                r.status = Status.of(Status.BAD_REQUEST, "No such flow.");
                return r;
            }
            f.categoryId = d.categoryId == null ? null : d.categoryId.intValue();
            f.memo = d.memo;
            book.put(f);
        }
        r.status = Status.ok("Saved.");
        return r;
    }

    /**
     * Per month with flows, newest first: per main category the money in and the money out, each
     * with its sub-categories. 304 when nothing changed since the stamp the app sent.
     */
    static TotalFlowResult statistics(Call call, TotalFlowRequest q) {
        TotalFlowResult r = new TotalFlowResult();
        synchronized (call.state) {
            FlowBook book = call.user.data.flows;
            if (q.lastUpdateTime != null && q.lastUpdateTime >= book.stamp && book.stamp > 0) {
                r.status = Status.of(304, null);
                r.lastUpdateTime = book.stamp;
                return r;
            }
            // ym -> main category -> [in, out] -> sub category -> cents
            TreeMap<Integer, TreeMap<Long, List<TreeMap<Long, Long>>>> months = new TreeMap<>();
            for (DetailFlow f : book.flows.values()) {
                ZonedDateTime t = Instant.ofEpochSecond(f.tradeDate).atZone(ServerState.zone());
                int ym = t.getYear() * 100 + t.getMonthValue();
                List<TreeMap<Long, Long>> sides = months.computeIfAbsent(ym, k -> new TreeMap<>())
                        .computeIfAbsent(FlowBook.mainCategory(f), k -> List.of(new TreeMap<>(), new TreeMap<>()));
                long sub = f.categoryId == null ? FlowBook.mainCategory(f) : f.categoryId;
                sides.get(f.computeAmount > 0 ? 1 : 0).merge(sub, Math.abs(f.computeAmount), Long::sum);
            }
            r.categoryFlows = new ArrayList<>();
            Map<Long, String> names = new TreeMap<>();
            for (FlowCategory c : FlowBook.categories()) {
                names.put(c.mId, c.name);
            }
            for (Map.Entry<Integer, TreeMap<Long, List<TreeMap<Long, Long>>>> m : months.descendingMap().entrySet()) {
                TotalCategoryStatistical month = new TotalCategoryStatistical();
                month.ym = m.getKey();
                month.mainCategoryStatisticals = new ArrayList<>();
                for (Map.Entry<Long, List<TreeMap<Long, Long>>> main : m.getValue().entrySet()) {
                    MainCategoryStatistical s = new MainCategoryStatistical();
                    s.orderNo = main.getKey().intValue();
                    s.inflowCategory = side(main.getKey(), main.getValue().get(0), names);
                    s.outflowCategory = side(main.getKey(), main.getValue().get(1), names);
                    month.mainCategoryStatisticals.add(s);
                }
                r.categoryFlows.add(month);
            }
            r.lastUpdateTime = book.stamp;
        }
        r.status = Status.ok(null);
        return r;
    }

    private static CategoryStatistical side(long main, TreeMap<Long, Long> subs, Map<Long, String> names) {
        if (subs.isEmpty()) {
            return null;
        }
        CategoryStatistical s = new CategoryStatistical();
        s.categoryId = main;
        s.categoryName = names.get(main);
        s.subCategoryStatisticals = new ArrayList<>();
        for (Map.Entry<Long, Long> e : subs.entrySet()) {
            s.amount += e.getValue();
            if (e.getKey() != main) {
                CategoryStatistical sub = new CategoryStatistical();
                sub.categoryId = e.getKey();
                sub.categoryName = names.get(e.getKey());
                sub.amount = e.getValue();
                s.subCategoryStatisticals.add(sub);
            }
        }
        return s;
    }

    private static List<DetailFlow> copies(List<DetailFlow> flows) {
        List<DetailFlow> out = new ArrayList<>();
        for (DetailFlow f : flows) {
            DetailFlow c = new DetailFlow();
            c.mId = f.mId;
            c.accountId = f.accountId;
            c.accountName = f.accountName;
            c.billId = f.billId;
            c.categoryId = f.categoryId;
            c.currencyId = f.currencyId;
            c.tradeDate = f.tradeDate;
            c.showAmount = f.showAmount;
            c.computeAmount = f.computeAmount;
            c.summary = f.summary;
            c.memo = f.memo;
            c.relationId = f.relationId;
            c.transChannel = f.transChannel;
            c.createTime = f.createTime;
            out.add(c);
        }
        return out;
    }
}

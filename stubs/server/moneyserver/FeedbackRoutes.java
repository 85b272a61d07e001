// Stand-in for the app's own backend: the feedback conversation (/upload/feedback, /download/feedback).
package moneyserver;

import com.lanrovan.csw.protocols.request.FeedbackMsgListRequest;
import com.lanrovan.csw.protocols.request.SubmitFeedbackRequest;
import com.lanrovan.csw.protocols.results.FeedbackMsgListResult;
import com.lanrovan.csw.protocols.results.SubmitFeedbackResult;
import com.lanrovan.csw.protocols.vo.FeedBackFAQ;
import com.lanrovan.csw.protocols.vo.FeedBackMsg;

import java.util.ArrayList;
import java.util.UUID;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * Keeps each user's feedback messages (uuid = message id, content = text, createTime in seconds)
 * and the support replies added through {@link ServerState#addFeedbackReply}. A download with
 * lastRequestTime 0 gets the whole conversation; later ones get the replies since that time (the
 * app already holds its own messages). Every download carries the FAQ list and the server time.
 */
final class FeedbackRoutes {
    private FeedbackRoutes() {
    }

    static void register(Router r) {
        r.post("/upload/feedback", SubmitFeedbackRequest.class, REQUIRED, FeedbackRoutes::upload);
        r.post("/download/feedback", FeedbackMsgListRequest.class, REQUIRED, FeedbackRoutes::download);
    }

    static SubmitFeedbackResult upload(Call call, SubmitFeedbackRequest q) {
        SubmitFeedbackResult r = new SubmitFeedbackResult();
        if (q.msgs == null || q.msgs.isEmpty()) {
            r.status = Status.of(Status.BAD_REQUEST, "No message to send.");
            return r;
        }
        int added = 0;
        synchronized (call.state) {
            for (FeedBackMsg m : q.msgs) {
                if (m == null || Status.isBlank(m.content) || has(call.user.data, m.uuid)) {
                    continue;
                }
                FeedBackMsg kept = copy(m);
                if (kept.uuid == null) {
                    kept.uuid = UUID.randomUUID().toString();
                }
                kept.isFromUser = m.isFromUser == null ? Boolean.TRUE : m.isFromUser;
                if (kept.createTime <= 0) {
                    kept.createTime = ServerState.nowSeconds();
                }
                call.user.data.feedback.add(kept);
                added++;
            }
        }
        r.status = Status.ok(added + " message(s) received.");
        return r;
    }

    static FeedbackMsgListResult download(Call call, FeedbackMsgListRequest q) {
        FeedbackMsgListResult r = new FeedbackMsgListResult();
        r.msgs = new ArrayList<>();
        r.faqs = new ArrayList<>();
        synchronized (call.state) {
            for (FeedBackMsg m : call.user.data.feedback) {
                boolean reply = !Boolean.TRUE.equals(m.isFromUser);
                if (q.lastRequestTime <= 0 || (reply && m.createTime >= q.lastRequestTime)) {
                    r.msgs.add(copy(m));
                }
            }
            for (FeedBackFAQ f : call.state.faqs) {
                r.faqs.add(f);
            }
        }
        r.lastRequestTime = ServerState.nowSeconds();
        r.status = Status.ok(null);
        return r;
    }

    private static boolean has(UserData d, String uuid) {
        if (uuid == null) {
            return false;
        }
        for (FeedBackMsg m : d.feedback) {
            if (uuid.equals(m.uuid)) {
                return true;
            }
        }
        return false;
    }

    private static FeedBackMsg copy(FeedBackMsg m) {
        FeedBackMsg c = new FeedBackMsg();
        c.uuid = m.uuid;
        c.content = m.content;
        c.createTime = m.createTime;
        c.isFromUser = m.isFromUser;
        c.contentType = m.contentType;
        return c;
    }
}

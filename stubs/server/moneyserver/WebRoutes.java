// Stand-in for the app's own backend: the pages the app shows in its web views (GET /rewardurl,
// /bbs, /loan), the share texts (/cswshare/getShareInfo), the card-binding reward plan
// (/share/bindAccountsReward) and the photo upload (POST /upload/photo, multipart).
package moneyserver;

import com.lanrovan.csw.protocols.request.BindAccountsRewardV1Request;
import com.lanrovan.csw.protocols.request.GetShareInfoRequest;
import com.lanrovan.csw.protocols.results.BindAccountsRewardV1Result;
import com.lanrovan.csw.protocols.results.GetShareInfoResult;
import com.lanrovan.csw.protocols.vo.ShareInfo;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static moneyserver.Endpoint.Auth.NONE;
import static moneyserver.Endpoint.Auth.OPTIONAL;

/**
 * Pages are small HTML computed from the caller's data (the web views send the session headers);
 * an anonymous caller gets a page asking to log in. Answers whose version the client already
 * holds are 304 with nothing else.
 */
final class WebRoutes {
    static final int NOT_MODIFIED = 304;

    private WebRoutes() {
    }

    static void register(Router r) {
        r.post("/cswshare/getShareInfo", GetShareInfoRequest.class, OPTIONAL, WebRoutes::shareInfo);
        r.post("/share/bindAccountsReward", BindAccountsRewardV1Request.class, NONE, WebRoutes::reward);
        r.get("/rewardurl", OPTIONAL, WebRoutes::rewardPage);
        r.get("/bbs", OPTIONAL, WebRoutes::forumPage);
        r.get("/loan", OPTIONAL, WebRoutes::loanPage);
        r.post("/upload/photo", Void.class, NONE, WebRoutes::upload);
    }

    static GetShareInfoResult shareInfo(Call call, GetShareInfoRequest q) {
        WebData web = WebData.of(call.state);
        GetShareInfoResult r = new GetShareInfoResult();
        synchronized (web) {
            r.lastUptTime = web.shareUpdatedAt;
            if (q.lastUptTime >= web.shareUpdatedAt) {
                r.status = Status.of(NOT_MODIFIED, "No change.");
                return r;
            }
            String link = site(call) + "/invite" + (call.user == null ? "" : "?from=" + call.user.uid);
            r.shareInfo = info(web.shareTitle, web.shareContent, link);
            r.smsShareInfo = info(web.shareTitle, web.shareContent + " ", link);
        }
        r.status = Status.ok("OK");
        return r;
    }

    static BindAccountsRewardV1Result reward(Call call, BindAccountsRewardV1Request q) {
        WebData web = WebData.of(call.state);
        BindAccountsRewardV1Result r = new BindAccountsRewardV1Result();
        synchronized (web) {
            r.lastUpdateTime = web.rewardUpdatedAt;
            r.rewardType = q.rewardType;
            if (q.lastUptTime >= web.rewardUpdatedAt) {
                r.status = Status.of(NOT_MODIFIED, "No change.");
                return r;
            }
            int coins = web.coinsPerAccount;
            r.activeDocument = "Bind an account, get " + coins + " coins";
            r.bindDebtCardDocument = "Debit card: " + coins + " coins";
            r.bindCreditCardDocument = "Credit card: " + coins + " coins";
            r.bindVirtualCardDocument = "Online account: " + coins + " coins";
            r.activeRulesUrl = site(call) + "/rewardurl";
            r.activeBannerUrl = site(call) + "/banner.png";
        }
        r.status = Status.ok("OK");
        return r;
    }

    /** The coin page: one line per bound account, the total, and the invite and close links. */
    static Reply rewardPage(Call call, Void none) {
        if (call.user == null) {
            return html("Coins", "<p>Please log in.</p>");
        }
        WebData web = WebData.of(call.state);
        StringBuilder body = new StringBuilder("<ul>");
        int total = 0;
        int each;
        synchronized (web) {
            each = web.coinsPerAccount;
        }
        synchronized (call.state) {
            for (HomeData.Account a : HomeRoutes.accounts(call.user.data, false)) {
                body.append("<li>").append(esc(a.name)).append(": ").append(each).append(" coins</li>");
                total += each;
            }
        }
        body.append("</ul><p id=\"total\">").append(total).append(" coins</p>")
                .append("<a id=\"inventothers\" href=\"#\">Invite friends</a> ")
                .append("<a href=\"moneymgr://select_bank\">Bind an account</a> ")
                .append("<a id=\"closeHome\" href=\"#\">Close</a>");
        return html("Coins of " + esc(call.user.name), body.toString());
    }

    /** The community: posts newest first. */
    static Reply forumPage(Call call, Void none) {
        WebData web = WebData.of(call.state);
        StringBuilder body = new StringBuilder();
        body.append("<p>").append(call.user == null ? "Log in to post." : "Hello, " + esc(call.user.name)).append("</p><ol>");
        synchronized (web) {
            for (int i = web.posts.size() - 1; i >= 0; i--) {
                String[] p = web.posts.get(i);
                body.append("<li>").append(esc(p[1])).append(" <i>").append(esc(p[0])).append("</i></li>");
            }
        }
        return html("Community", body.append("</ol>").toString());
    }

    /** The loan offer from the user's credit, and the ID photo it needs (the takephoto link). */
    static Reply loanPage(Call call, Void none) {
        if (call.user == null) {
            return html("Loan", "<p>Please log in.</p>");
        }
        Integer amount;
        synchronized (call.state) {
            amount = call.user.data.home.loanAmount;
        }
        WebData web = WebData.of(call.state);
        StringBuilder body = new StringBuilder();
        body.append("<p id=\"offer\">").append(amount == null ? "No offer yet." : "You can borrow " + amount + " yuan.").append("</p>");
        synchronized (web) {
            String token = web.photoToken(call.user.uid);
            byte[] photo = web.photos.get(token);
            if (photo == null) {
                body.append("<a id=\"photo\" href=\"moneymgr://takephoto?token=").append(token)
                        .append("&amp;uploadUrl=").append(site(call)).append("/upload/photo&amp;size=200&amp;mode=2")
                        .append("&amp;tips=ID%20card\">Photograph your ID card</a>");
            } else {
                body.append("<p id=\"photo\">ID photo received (").append(photo.length).append(" bytes).</p>");
            }
        }
        return html("Loan", body.toString());
    }

    /**
     * Multipart fields "token" and "image"; the file is kept under the token. Answers the JSON the
     * app reads: status 1 when kept, 0 and a message otherwise.
     */
    static Reply upload(Call call, Void none) {
        Multipart form = Multipart.parse(call.request.header("Content-Type"), call.body);
        String token = form == null ? null : form.text("token");
        byte[] image = form == null ? null : form.bytes("image");
        String answer;
        WebData web = WebData.of(call.state);
        synchronized (web) {
            if (token == null || !web.photoTokens.containsValue(token)) {
                answer = "{\"status\":0,\"msg\":\"Unknown upload token\"}";
            } else if (image == null || image.length == 0) {
                answer = "{\"status\":0,\"msg\":\"No image\"}";
            } else {
                web.photos.put(token, image);
                answer = "{\"status\":1,\"msg\":\"Received " + image.length + " bytes\"}";
            }
        }
        return new Reply(200, answer.getBytes(StandardCharsets.UTF_8)).header("Content-Type", "application/json");
    }

    private static ShareInfo info(String title, String content, String url) {
        ShareInfo i = new ShareInfo();
        i.title = title;
        i.content = content;
        i.url = url;
        return i;
    }

    /** The server's own address, as the caller reached it. */
    static String site(Call call) {
        String host = call.request.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host);
    }

    static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Reply(200, page.getBytes(StandardCharsets.UTF_8)).header("Content-Type", "text/html; charset=utf-8");
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A multipart/form-data body: each part's name and bytes. */
    static final class Multipart {
        private final java.util.Map<String, byte[]> parts = new java.util.HashMap<>();

        /** Null when the body is not multipart. The boundary comes from the header, else the body's first line. */
        static Multipart parse(String contentType, byte[] body) {
            String boundary = null;
            if (contentType != null && contentType.contains("boundary=")) {
                boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
            } else {
                int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
                if (eol > 2 && body[0] == '-' && body[1] == '-') {
                    boundary = new String(body, 2, eol - 2, StandardCharsets.ISO_8859_1);
                }
            }
            if (boundary == null) {
                return null;
            }
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            Multipart m = new Multipart();
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                    break;
                }
                int next = indexOf(body, delimiter, start);
                int head = indexOf(body, headEnd, start);
                if (next < 0 || head < 0 || head > next) {
                    break;
                }
                String headers = new String(body, start, head - start, StandardCharsets.ISO_8859_1);
                int nameAt = headers.indexOf("name=\"");
                if (nameAt >= 0) {
                    String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                    m.parts.put(name, Arrays.copyOfRange(body, head + 4, next - 2)); // less the CRLF before the delimiter
                }
                at = next;
            }
            return m;
        }

        String text(String name) {
            byte[] b = parts.get(name);
            return b == null ? null : new String(b, StandardCharsets.UTF_8).trim();
        }

        byte[] bytes(String name) {
            return parts.get(name);
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}

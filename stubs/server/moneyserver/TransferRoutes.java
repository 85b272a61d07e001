// Stand-in for the app's own backend: the fund SDK's transfer channel.
package moneyserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * /transfer/NNN: the body is JSON, zipped (one entry), then AES-CTR encrypted in 4096-byte segments
 * with the key the client derives from the X-Formater header (its user-id hash) and the SDK's key;
 * the answer goes back the same way. The two /finance GET paths answer plain JSON.
 */
final class TransferRoutes {
    private static final int SEGMENT = 4096;

    private TransferRoutes() {
    }

    static void register(Router router) {
        for (String reqno : new String[] {"302", "307", "308", "309", "311", "312"}) {
            router.post("/transfer/" + reqno, Void.class, Endpoint.Auth.NONE, (call, none) -> transfer(call, reqno));
        }
        router.get("/finance/interf/findrecommendbyrisklevel.action", Endpoint.Auth.NONE, (call, none) -> recommend(call));
        router.get("/finance/position/sync_position.action", Endpoint.Auth.NONE, (call, none) -> sync(call));
    }

    private static Reply transfer(Call call, String reqno) throws Exception {
        String userHash = call.request.header("X-Formater");
        if (userHash == null || !reqno.equals(call.request.header("X-Reqno"))) {
            return new Reply(400, null).header("X-RESULT-MESSAGE", "Missing X-Formater or X-Reqno " + reqno);
        }
        byte[] key = crypt(userHash.getBytes(StandardCharsets.UTF_8), unnamed.ByteEncryptor.getKey());
        JsonObject in;
        try {
            in = JsonParser.parseString(new String(unzip(segments(call.body.clone(), key)), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            return new Reply(400, null).header("X-RESULT-MESSAGE", "Unreadable transfer body");
        }
        TransferBook book = TransferBook.of(call.state);
        JsonObject out;
        synchronized (book) {
            if (reqno.equals("312") && !book.products.isEmpty()) {
                publishPages(call, book);
            }
            out = answer(book, book.account(userHash), reqno, in);
        }
        System.out.println("moneyserver: transfer " + reqno + " -> " + out.getAsJsonObject("result"));
        return new Reply(200, segments(zip(out.toString().getBytes(StandardCharsets.UTF_8)), key))
                .header("Content-Type", "application/octet-stream");
    }

    private static JsonObject answer(TransferBook book, TransferBook.Account account, String reqno, JsonObject in) {
        JsonObject out = new JsonObject();
        switch (reqno) {
            case "302": { // send a check code to a phone
                String phone = str(in, "m");
                if (!phone.matches("1\\d{10}")) {
                    return result(out, 1, "Invalid mobile number");
                }
                book.sendCode(phone);
                return result(out, 0, "Check code sent to " + phone);
            }
            case "308": { // bind the phone with the code sent to it
                String phone = str(in, "m");
                String sent = book.codes.get(phone);
                if (sent == null || !sent.equals(str(in, "c"))) {
                    return result(out, 2, "Wrong check code");
                }
                book.codes.remove(phone);
                account.mobile = phone;
                account.mobileVerified = true;
                out.addProperty("bind", true);
                return result(out, 0, "");
            }
            case "307": { // is a phone bound to the fund account of the user named (the log-in name, hashed as X-Formater)
                String user = str(in, "en");
                TransferBook.Account named = user.isEmpty() ? account : book.account(unnamed.HashUtils.hash(user.getBytes()));
                out.addProperty("bind", named.mobileVerified);
                out.addProperty("mobile", named.mobile);
                return result(out, 0, "");
            }
            case "309": { // open the fund account
                String name = str(in, "n").trim();
                String idNo = str(in, "idno").trim().toUpperCase();
                String mobile = str(in, "mob").trim();
                if (name.isEmpty()) {
                    return result(out, 1, "Name is required");
                }
                if (!idNo.matches("\\d{15}|\\d{17}[0-9X]")) {
                    return result(out, 1, "Invalid ID number");
                }
                if (!mobile.matches("1\\d{10}")) {
                    return result(out, 1, "Invalid mobile number");
                }
                account.realName = name;
                account.idNo = idNo;
                account.email = str(in, "email").trim();
                if (!mobile.equals(account.mobile)) {
                    account.mobile = mobile;
                    account.mobileVerified = false;
                }
                account.verified = idNo.length() == 18 && checkDigit(idNo) == idNo.charAt(17);
                if (in.has("userSource") && in.get("userSource").isJsonObject()) {
                    JsonObject source = in.getAsJsonObject("userSource");
                    account.sourceSystem = source.has("sourceSystem") ? source.get("sourceSystem").getAsInt() : 0;
                    account.sourceAccount = str(source, "sourceAccount");
                    account.token = str(source, "token");
                    account.refreshToken = str(source, "refreshToken");
                }
                out.addProperty("verify", account.verified ? 1 : 0);
                out.addProperty("mobile", account.mobile);
                out.addProperty("email", account.email);
                return result(out, 0, "");
            }
            case "311": { // bind the partner account and read back what the fund account holds
                account.sourceSystem = in.has("sourceSystem") ? in.get("sourceSystem").getAsInt() : 0;
                account.sourceAccount = str(in, "sourceAccount");
                if (account.token.isEmpty()) { // the partner system's log-in for the account, kept until replaced by 309
                    account.token = book.newToken();
                    account.refreshToken = book.newToken();
                }
                out.addProperty("verify", account.verified ? 1 : 0);
                out.addProperty("realName", account.realName);
                out.addProperty("idNo", account.idNo);
                out.addProperty("mobile", account.mobile);
                out.addProperty("mobileVerify", account.mobileVerified ? 1 : 0);
                out.addProperty("email", account.email);
                out.addProperty("emailVerify", 0);
                JsonObject source = new JsonObject();
                source.addProperty("sourceSystem", account.sourceSystem);
                source.addProperty("sourceAccount", account.sourceAccount);
                source.addProperty("token", account.token);
                source.addProperty("refreshToken", account.refreshToken);
                out.add("userSource", source);
                return result(out, 0, "");
            }
            default: { // 312: the resource bundles published
                out.addProperty("reForcePath", book.forcePath);
                out.addProperty("reForceMd5", book.forceMd5);
                out.addProperty("reForceVersion", book.forceVersion);
                out.addProperty("rePath", book.bundlePath);
                out.addProperty("reMd5", book.bundleMd5);
                out.addProperty("reVersion", book.bundleVersion);
                return result(out, 0, "");
            }
        }
    }

    /**
     * Publishes the fund pages (home.html and fundDetail.html listing the products with their goto, buy,
     * redeem and share links) as a forced bundle; each product added makes a newer version.
     */
    private static void publishPages(Call call, TransferBook book) throws Exception {
        int version = 280 + book.products.size();
        StringBuilder home = new StringBuilder("<h1>理财超市</h1><ul>");
        StringBuilder detail = new StringBuilder("<h1>基金详情</h1>");
        for (TransferBook.Product p : book.products) {
            String fund = "code=" + URLEncoder.encode(p.code, "UTF-8") + "&name=" + URLEncoder.encode(p.name, "UTF-8");
            String buy = p.saleState == 1 ? " <a href=\"wacaimsupermarket://buy?" + fund + "&type=1&leve="
                    + p.riskLevel.replaceAll("\\D", "") + "&purc=1\">购买</a>" : " 暂停申购";
            home.append("<li><a href=\"wacaimsupermarket://goto?fundDetail.html?code=").append(p.code).append("&hurl=\">")
                    .append(p.name).append("</a> ").append(p.minimumRate).append("%").append(buy).append("</li>");
            detail.append("<div id=\"").append(p.code).append("\"><h2>").append(p.name).append(" ").append(p.code)
                    .append("</h2><p>").append(p.minimumRate).append("% ").append(p.minimumInvestment).append("起</p>")
                    .append(buy).append(" <a href=\"wacaimsupermarket://normalredeem?").append(fund).append("\">赎回</a>")
                    .append(" <a href=\"wacaimsupermarket://share?title=").append(URLEncoder.encode(p.name + " " + p.code, "UTF-8"))
                    .append("&content=").append(URLEncoder.encode(p.minimumRate + "%, " + p.minimumInvestment + "起", "UTF-8"))
                    .append("\">分享</a></div>");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(out)) {
            String[][] files = {{"version.txt", "{\"versionCode\":" + version + "}"},
                    {"home.html", page(home.append("</ul>").toString())}, {"fundDetail.html", page(detail.toString())}};
            for (String[] file : files) {
                zos.putNextEntry(new ZipEntry("lanrovanFinancial.bundle/" + file[0]));
                zos.write(file[1].getBytes(StandardCharsets.UTF_8));
            }
        }
        String path = "/transfer/bundle/" + version + ".zip";
        call.state.putFile(path, out.toByteArray());
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(out.toByteArray())) {
            md5.append(String.format("%02x", b));
        }
        book.publishBundle(version, "http://" + call.request.header("Host") + path, md5.toString(), true);
    }

    private static String page(String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>理财超市</title></head><body>" + body + "</body></html>\n";
    }

    private static Reply recommend(Call call) {
        Map<String, String> query = query(call.request.query);
        String level = query.getOrDefault("riskLevel", "");
        TransferBook.Product p = level.isEmpty() ? null : TransferBook.of(call.state).recommended(level);
        JsonObject out = new JsonObject();
        if (p == null) {
            out.addProperty("code", 1);
            out.addProperty("msg", level.isEmpty() ? "riskLevel is required" : "No product on sale for risk level " + level);
        } else {
            JsonObject product = new JsonObject();
            product.addProperty("riskLevel", p.riskLevel);
            product.addProperty("productCode", p.code);
            product.addProperty("name", p.name);
            product.addProperty("minimumRate", p.minimumRate);
            product.addProperty("minimumInvestment", p.minimumInvestment);
            product.addProperty("saleState", p.saleState);
            JsonObject result = new JsonObject();
            result.add("", product); // the key the app reads the product under
            out.addProperty("code", 0);
            out.addProperty("msg", "");
            out.add("result", result);
        }
        return json(out);
    }

    private static Reply sync(Call call) {
        String uid = query(call.request.query).getOrDefault("userId", "anonymous");
        TransferBook.of(call.state).recordSync(uid);
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("synced", TransferBook.of(call.state).syncCount(uid));
        return json(out);
    }

    private static Reply json(JsonObject out) {
        return new Reply(200, out.toString().getBytes(StandardCharsets.UTF_8))
                .header("Content-Type", "application/json; charset=utf-8");
    }

    private static JsonObject result(JsonObject out, int errNo, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("errNo", errNo);
        result.addProperty("msg", msg);
        out.add("result", result);
        return out;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static Map<String, String> query(String query) {
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    /** The ID number's check character (GB 11643) from its first 17 digits. */
    private static char checkDigit(String idNo) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11);
    }

    /** AES-CTR with a zero counter, keyed by the first 16 bytes of SHA-256 of key; in place. */
    static byte[] crypt(byte[] data, byte[] key) throws GeneralSecurityException {
        byte[] aesKey = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key), 16);
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(new byte[16]));
        cipher.doFinal(data, 0, data.length, data, 0);
        return data;
    }

    /** Runs {@link #crypt} over each 4096-byte segment, the key stream starting afresh in each. */
    static byte[] segments(byte[] data, byte[] key) throws GeneralSecurityException {
        for (int off = 0; off < data.length; off += SEGMENT) {
            byte[] seg = Arrays.copyOfRange(data, off, Math.min(data.length, off + SEGMENT));
            System.arraycopy(crypt(seg, key), 0, data, off, seg.length);
        }
        return data;
    }

    static byte[] zip(byte[] plain) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(out)) {
            zos.putNextEntry(new ZipEntry("content"));
            zos.write(plain);
        }
        return out.toByteArray();
    }

    static byte[] unzip(byte[] zipped) throws IOException {
        try (ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(zipped))) {
            ZipEntry entry = zis.getNextEntry();
            while (entry != null && entry.isDirectory()) {
                entry = zis.getNextEntry();
            }
            if (entry == null) {
                throw new IOException("empty zip");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[SEGMENT];
            for (int n; (n = zis.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}

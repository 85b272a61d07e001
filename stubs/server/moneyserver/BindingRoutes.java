// Stand-in for the bank side of the bank-binding module: JSON calls under /binding/ (log-in,
// task state, the code the bank asks for, cancel). See BindingData.
package moneyserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * A code answer says whether the code screen is done (the bank took the code, or the task failed)
 * and else why the code was refused.
 * A log-in makes a task: it ends at once (FINISH) at a bank that asks for no code, else it WAITs
 * for the SMS code. A right code finishes the task and binds the account; a wrong one is refused
 * with a message, and the third wrong one fails the task. Only the task's owner sees it.
 */
final class BindingRoutes {
    private BindingRoutes() {
    }

    static void register(Router r) {
        r.get("/binding/banks", REQUIRED, BindingRoutes::banks);
        r.post("/binding/login", Void.class, REQUIRED, BindingRoutes::login);
        r.get("/binding/task", REQUIRED, BindingRoutes::task);
        r.post("/binding/code", Void.class, REQUIRED, BindingRoutes::code);
        r.post("/binding/cancel", Void.class, REQUIRED, BindingRoutes::cancel);
    }

    /** The banks of one binding type (?type=CREDIT_CARD, DEBIT_CARD or INTERNET) by id, with their ways to log in. */
    static Reply banks(Call call, Void none) {
        String type = FinanceRoutes.param(call.request.query, "type");
        BindingData data = BindingData.of(call.state);
        JsonArray list = new JsonArray();
        synchronized (data) {
            data.banks.values().stream().filter(b -> b.type.equals(type))
                    .sorted((a, b) -> Long.compare(a.id, b.id))
                    .forEach(b -> list.add(bank(b)));
        }
        return new Reply(200, list.toString().getBytes(StandardCharsets.UTF_8))
                .header("Content-Type", "application/json; charset=utf-8");
    }

    /** A bank as the app's Bank class reads it. */
    private static JsonObject bank(BindingData.Bank b) {
        JsonObject bank = new JsonObject();
        bank.addProperty("id", b.id);
        bank.addProperty("commonId", (int) b.id);
        bank.addProperty("name", b.name);
        bank.addProperty("desc", b.codePhone == null ? "" : "登录需短信验证");
        bank.addProperty("iconUrl", "");
        bank.addProperty("organizationId", "bank-" + b.id);
        bank.addProperty("bindingType", b.type);
        bank.addProperty("approach", "NONE");
        JsonArray types = new JsonArray();
        for (String[] t : b.loginTypes) {
            JsonObject type = new JsonObject();
            type.addProperty("type", t[0]);
            type.addProperty("status", "ENABLE");
            type.addProperty("label", t[1]);
            type.addProperty("usernameHint", t[2]);
            type.addProperty("passwordHint", t[3]);
            types.add(type);
        }
        bank.add("loginTypes", types);
        return bank;
    }

    static Reply login(Call call, Void none) {
        JsonObject q = body(call);
        BindingData data = BindingData.of(call.state);
        BindingData.Bank bank;
        synchronized (data) {
            bank = data.banks.get(q.has("bankId") ? q.get("bankId").getAsLong() : -1);
        }
        String username = text(q, "username");
        if (bank == null) {
            return fail(400, "No such bank");
        }
        if (username.trim().isEmpty() || text(q, "password").isEmpty()) {
            return fail(400, "Username and password are needed");
        }
        return json(task(data, data.start(call.user.uid, bank, text(q, "loginType"), username)));
    }

    static Reply task(Call call, Void none) {
        BindingData.Task task = find(call, FinanceRoutes.param(call.request.query, "taskId"));
        return task == null ? fail(404, "No such task") : json(task(BindingData.of(call.state), task));
    }

    static Reply code(Call call, Void none) {
        JsonObject q = body(call);
        BindingData.Task task = find(call, text(q, "taskId"));
        if (task == null) {
            return fail(404, "No such task");
        }
        JsonObject result = new JsonObject();
        BindingData data = BindingData.of(call.state);
        synchronized (data) {
            if (!"WAIT".equals(task.status)) {
                result.addProperty("accepted", false);
                result.addProperty("message", "该任务不在等待验证码");
            } else if (task.code.equals(text(q, "sms").trim())) {
                data.finish(task);
                result.addProperty("accepted", true);
            } else if (++task.wrongCodes >= BindingData.MAX_TRIES) {
                task.status = "ERROR";
                task.code = null;
                task.errorMessage = "验证码错误次数过多，请重新登录";
                result.addProperty("accepted", true);
            } else {
                task.errorMessage = "验证码错误，请重新输入";
                result.addProperty("accepted", false);
                result.addProperty("message", task.errorMessage);
            }
        }
        return json(result);
    }

    static Reply cancel(Call call, Void none) {
        BindingData.Task task = find(call, text(body(call), "taskId"));
        if (task == null) {
            return fail(404, "No such task");
        }
        BindingData data = BindingData.of(call.state);
        synchronized (data) {
            if (!"FINISH".equals(task.status) && !"ERROR".equals(task.status)) {
                task.status = "ERROR";
                task.code = null;
                task.errorMessage = "已取消";
            }
        }
        return json(task(data, task));
    }

    private static BindingData.Task find(Call call, String taskId) {
        BindingData data = BindingData.of(call.state);
        synchronized (data) {
            BindingData.Task task = data.tasks.get(taskId);
            return task != null && task.uid == call.user.uid ? task : null;
        }
    }

    /** The task as the app's Task class reads it. */
    private static JsonObject task(BindingData data, BindingData.Task t) {
        synchronized (data) {
            JsonObject bank = bank(t.bank);
            JsonObject o = new JsonObject();
            o.addProperty("taskId", t.id);
            o.addProperty("status", t.status);
            o.add("bankInfo", bank);
            o.addProperty("entryName", t.username);
            o.addProperty("loginType", t.loginType);
            o.addProperty("hasPwd", true);
            o.addProperty("errorMessage", t.errorMessage);
            if ("WAIT".equals(t.status)) {
                JsonObject wait = new JsonObject();
                wait.addProperty("type", "MOBILE");
                wait.addProperty("message", "请输入短信验证码");
                wait.addProperty("mobile", t.bank.codePhone);
                o.add("taskWait", wait);
            }
            return o;
        }
    }

    private static JsonObject body(Call call) {
        try {
            JsonElement e = JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static Reply fail(int status, String message) {
        return new Reply(status, null).header("X-RESULT-MESSAGE", message);
    }

    private static Reply json(JsonObject body) {
        return FinanceRoutes.json(body);
    }
}

// Part of the backend stand-in: the endpoints of the app's JumpTaxiService, each computed from the
// stub's state and the request.
package backend;

import backend.StubServer.Refusal;
import backend.StubServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

final class TaxiEndpoints {
    private final StubServer server;
    private final JsonObject state;
    /** Pending sign-in codes and when they were sent, by phone. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeSentAt = new HashMap<>();

    TaxiEndpoints(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    static void register(StubServer s) {
        TaxiEndpoints e = new TaxiEndpoints(s);
        JsonObject st = s.state;
        s.on("getAuthScenario", r -> {
            r.reply.add("scenario", st.get("authScenario"));
            return null;
        });
        s.on("userRegister", e::userRegister);
        s.on("userConfirm", e::userConfirm);
        s.on("userLogout", e::userLogout);
        s.on("getClientParks", e::clientParks);
        s.on("getAppPages", r -> obj("pages", e.park(r).get("pages")));
        s.on("getClientInfo", r -> e.driver(r).get("clientInfo"));
        s.on("getAppCompanySettings", r -> obj("currency", e.park(r).get("currency")));
        s.on("getAppSettings", r -> obj("auth", obj("agreementContent", st.get("agreement"))));
        s.on("getContactsUrl", r -> obj("url", st.get("contactsUrl")));
        s.on("getNews", r -> e.park(r).get("news"));
        s.on("getReferralInfo", e::referralInfo);
        s.on("getBDriverBalances", e::cards);
        s.on("createBClientCheck", e::createCheck);
        s.on("getBClientCheck", r -> e.check(r, false));
        s.on("removeBClientCheck", r -> {
            e.check(r, true);
            return null;
        });
        s.on("addBDriverRequisite", e::addRequisite);
        s.on("updateBDriverRequisite", e::updateRequisite);
        s.on("removeBDriverRequisite", r -> {
            e.requisites(r).remove(e.requisite(r));
            return null;
        });
        s.on("getRegistrationFields", e::registrationFields);
        s.on("validateRegistration", r -> {
            Map<String, String> in = inputs(r.get("prevInputs"));
            return validate(e.shownFields(in), in);
        });
        s.on("processBRegistration", e::processRegistration);
        s.on("registerClientPushToken", e::pushToken);
        s.on("getAgentContractData", e::contractData);
        s.on("validateContract", r -> validate(st.getAsJsonArray("contractFields"), inputs(r.get("fields"))));
        s.on("processContract", e::processContract);
        s.on("processAgentContract", e::processContract);
    }

    /** A device that confirmed a code before needs none; otherwise a code goes out once the wait is over. */
    private Object userRegister(Req r) {
        String phone = digits(r.get("phone"));
        if (phone.length() < 11 || phone.length() > 15) throw new Refusal("Неверный номер телефона", "phone", 0);
        JsonObject out = new JsonObject();
        if (devices(phone).contains(new JsonPrimitive(String.valueOf(r.get("deviceId"))))) {
            out.addProperty("needSmsVerification", 0);
            return out;
        }
        long waited = (System.currentTimeMillis() - codeSentAt.getOrDefault(phone, 0L)) / 1000;
        int wait = state.get("resendSeconds").getAsInt() - (int) waited;
        if (codes.containsKey(phone) && wait > 0) throw new Refusal("Повторите запрос позже", null, wait);
        // Scenario 1 is a call whose number ends in the code; otherwise an SMS carrying the app's hash.
        String how = "1".equals(r.get("scenario")) ? "звонок" : "SMS " + r.get("auth");
        codes.put(phone, server.sendSmsCode(phone, how));
        codeSentAt.put(phone, System.currentTimeMillis());
        out.addProperty("needSmsVerification", 1);
        return out;
    }

    private Object userConfirm(Req r) {
        String phone = digits(r.get("phone"));
        String code = codes.get(phone);
        if (code == null || !code.equals(r.get("code"))) throw new Refusal("Неверный код");
        codes.remove(phone);
        codeSentAt.remove(phone);
        devices(phone).add(String.valueOf(r.get("deviceId")));
        return null;
    }

    private Object userLogout(Req r) {
        devices(digits(r.get("phone"))).remove(new JsonPrimitive(String.valueOf(r.get("deviceId"))));
        state.getAsJsonObject("pushTokens").remove(String.valueOf(r.get("deviceId")));
        return null;
    }

    /** The parks open to self-registration, or those the driver works for. */
    private Object clientParks(Req r) {
        JsonObject driver = state.getAsJsonObject("drivers").getAsJsonObject(digits(r.get("phone")));
        JsonArray out = new JsonArray();
        for (JsonElement p : state.getAsJsonArray("parks")) {
            JsonObject park = p.getAsJsonObject();
            boolean fits = "1".equals(r.get("isAutoReg")) ? park.get("autoRegistration").getAsBoolean()
                    : driver != null && driver.getAsJsonArray("parks").contains(park.get("id"));
            if (fits) {
                JsonObject item = obj("id", park.get("id"));
                item.add("name", park.get("name"));
                out.add(item);
            }
        }
        if (out.size() == 0) throw new Refusal("Нет доступных парков");
        return out;
    }

    private Object referralInfo(Req r) {
        JsonObject info = park(r).getAsJsonObject("referral").deepCopy();
        info.add("code", driver(r).get("referralCode"));
        return info;
    }

    /** The driver's cards, each with the receipts made on it. */
    private Object cards(Req r) {
        JsonObject driver = driver(r);
        JsonArray out = new JsonArray();
        for (JsonElement c : driver.getAsJsonArray("cards")) {
            JsonObject card = c.getAsJsonObject().deepCopy();
            JsonArray checks = new JsonArray();
            for (JsonElement check : array(driver, "checks")) {
                if (check.getAsJsonObject().get("cardId").equals(card.get("id"))) checks.add(check);
            }
            card.add("checks", checks);
            out.add(card);
        }
        return out;
    }

    private Object createCheck(Req r) {
        JsonObject driver = driver(r);
        JsonObject card = byId(driver.getAsJsonArray("cards"), r.get("bonus_id"));
        if (card == null) throw new Refusal("Карта не найдена");
        BigDecimal amount = decimal(r.get("amount"));
        if (amount == null || amount.signum() <= 0) throw new Refusal("Неверная сумма");
        if (digits(r.get("requisite")).length() < 11) throw new Refusal("Неверный телефон клиента");
        String id = nextId();
        JsonObject check = obj("id", new JsonPrimitive(id));
        check.add("cardId", card.get("id"));
        check.addProperty("date", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
        check.addProperty("amount", amount.toPlainString());
        check.addProperty("clientPhone", digits(r.get("requisite")));
        check.addProperty("url", server.baseUrl + "/receipt/" + id);
        array(driver, "checks").add(check);
        return check;
    }

    /** The driver's receipt (of the card when one is named); removed when asked. */
    private JsonObject check(Req r, boolean remove) {
        JsonArray checks = array(driver(r), "checks");
        JsonObject check = byId(checks, r.get("check"));
        String card = r.get("bonus_id");
        if (check == null || card != null && !card.equals(check.get("cardId").getAsString())) {
            throw new Refusal("Чек не найден");
        }
        if (remove) checks.remove(check);
        return check;
    }

    private JsonArray requisites(Req r) {
        return array(driver(r), "requisites");
    }

    private JsonObject requisite(Req r) {
        JsonObject requisite = byId(requisites(r), r.get("requisite_id"));
        if (requisite == null) throw new Refusal("Реквизит не найден");
        return requisite;
    }

    private Object addRequisite(Req r) {
        JsonArray list = requisites(r);
        String id = r.get("requisite_id");
        if (id == null || id.isEmpty()) id = nextId();
        else if (byId(list, id) != null) throw new Refusal("Реквизит уже добавлен");
        JsonObject requisite = fillRequisite(obj("id", new JsonPrimitive(id)), r);
        requisite.addProperty("actual", list.size() == 0 ? 1 : 0);
        list.add(requisite);
        return null;
    }

    /** Updates the requisite; the one made actual is the only actual one. */
    private Object updateRequisite(Req r) {
        JsonObject requisite = fillRequisite(requisite(r), r);
        boolean actual = "1".equals(r.get("actual"));
        if (actual) {
            for (JsonElement other : requisites(r)) other.getAsJsonObject().addProperty("actual", 0);
        }
        requisite.addProperty("actual", actual ? 1 : 0);
        return null;
    }

    /** Refused, and left as it was, unless the type is offered and each of its fields is filled in. */
    private JsonObject fillRequisite(JsonObject requisite, Req r) {
        String bank = r.get("bank_id");
        JsonObject type = byId(state.getAsJsonArray("paymentTypes"), bank);
        if (type == null) throw new Refusal("Неизвестный тип реквизита");
        JsonObject fields = JsonParser.parseString(r.need("requisite_json", "Не заполнены реквизиты")).getAsJsonObject();
        for (JsonElement f : array(type, "fields")) {
            JsonElement value = fields.get(f.getAsJsonObject().get("column").getAsString());
            if (value == null || value.getAsString().isBlank()) {
                throw new Refusal("Заполните поле «" + f.getAsJsonObject().get("nameRu").getAsString() + "»");
            }
        }
        requisite.addProperty("bankId", bank);
        requisite.addProperty("phone", r.get("requisite_phone"));
        requisite.addProperty("token", r.get("token"));
        requisite.add("fields", fields);
        return requisite;
    }

    private Object registrationFields(Req r) {
        String customerId = r.get("customerId");
        JsonObject park = customerId == null || customerId.isEmpty() ? null : byId(state.getAsJsonArray("parks"), customerId);
        if (park == null && customerId != null && !customerId.isEmpty()) throw new Refusal("Парк не найден");
        JsonObject out = obj("fields", shownFields(inputs(r.get("prevInputs"))));
        out.addProperty("isAutoRegistration", park != null && park.get("autoRegistration").getAsBoolean());
        return out;
    }

    /** The registration fields, less those shown only for another answer to an earlier field. */
    private JsonArray shownFields(Map<String, String> inputs) {
        JsonArray out = new JsonArray();
        for (JsonElement f : state.getAsJsonArray("registrationFields")) {
            JsonObject showIf = f.getAsJsonObject().getAsJsonObject("showIf");
            if (showIf == null || showIf.get("value").getAsString().equals(inputs.get(showIf.get("field").getAsString()))) {
                out.add(f);
            }
        }
        return out;
    }

    /** Files are sent under their own names; a photo field's value names its file. */
    private Object processRegistration(Req r) {
        String phone = digits(r.get("phone"));
        if (phone.length() < 11) throw new Refusal("Неверный номер телефона", "phone", 0);
        Map<String, String> in = inputs(r.get("formData"));
        JsonArray fields = shownFields(in);
        validate(fields, in);
        for (JsonElement f : fields) {
            String value = in.get(f.getAsJsonObject().get("name").getAsString());
            if ("photo".equals(f.getAsJsonObject().get("type").getAsString()) && value != null && !value.isEmpty()
                    && !r.files.containsKey(value)) {
                throw new Refusal("Прикрепите фото «" + f.getAsJsonObject().get("title").getAsString() + "»");
            }
        }
        String id = nextId();
        JsonObject registration = obj("id", new JsonPrimitive(id));
        registration.addProperty("phone", phone);
        registration.add("fields", JsonParser.parseString(r.get("formData")));
        registration.add("files", files(r));
        array(state, "registrations").add(registration);
        return obj("id", new JsonPrimitive(id));
    }

    private Object pushToken(Req r) {
        JsonObject token = obj("phone", driver(r).get("phone"));
        token.addProperty("token", r.need("push_token", "Пустой токен"));
        state.getAsJsonObject("pushTokens").add(String.valueOf(r.get("deviceId")), token);
        return null;
    }

    private JsonObject contract(Req r) {
        JsonObject contract = byId(array(park(r), "contracts"), r.get("contractId"));
        if (contract == null) throw new Refusal("Договор не найден");
        return contract;
    }

    private Object contractData(Req r) {
        JsonObject out = contract(r).deepCopy();
        out.add("fields", state.getAsJsonArray("contractFields"));
        return out;
    }

    private Object processContract(Req r) {
        String contractId = contract(r).get("id").getAsString();
        validate(state.getAsJsonArray("contractFields"), inputs(r.get("fields")));
        JsonObject signed = obj("contractId", new JsonPrimitive(contractId));
        signed.add("fields", JsonParser.parseString(r.get("fields")));
        signed.add("files", files(r));
        array(driver(r), "contracts").add(signed);
        return null;
    }

    /** Refuses the first required field left empty or a value that breaks its field's pattern. */
    private static Object validate(JsonArray fields, Map<String, String> inputs) {
        for (JsonElement f : fields) {
            JsonObject field = f.getAsJsonObject();
            String value = inputs.getOrDefault(field.get("name").getAsString(), "");
            String title = field.get("title").getAsString();
            if (value.isEmpty() && field.has("required") && field.get("required").getAsBoolean()) {
                throw new Refusal("Заполните поле «" + title + "»");
            }
            if (!value.isEmpty() && field.has("pattern") && !value.matches(field.get("pattern").getAsString())) {
                throw new Refusal("Неверное значение поля «" + title + "»");
            }
        }
        return null;
    }

    /** The driver the phone names, refused when the customerId given is not one of the driver's parks. */
    JsonObject driver(Req r) {
        JsonObject driver = state.getAsJsonObject("drivers").getAsJsonObject(digits(r.get("phone")));
        if (driver == null) throw new Refusal("Водитель не найден");
        String customerId = r.get("customerId");
        if (customerId != null && !customerId.isEmpty() && !driver.getAsJsonArray("parks").contains(new JsonPrimitive(customerId))) {
            throw new Refusal("Водитель не работает в этом парке");
        }
        return driver;
    }

    JsonObject park(Req r) {
        driver(r);
        JsonObject park = byId(state.getAsJsonArray("parks"), r.need("customerId", "Не выбран парк"));
        if (park == null) throw new Refusal("Парк не найден");
        return park;
    }

    private JsonArray devices(String phone) {
        return array(state.getAsJsonObject("devices"), phone);
    }

    String nextId() {
        int id = state.get("nextId").getAsInt();
        state.addProperty("nextId", id + 1);
        return String.valueOf(id);
    }

    private static JsonArray files(Req r) {
        JsonArray out = new JsonArray();
        r.files.forEach((name, content) -> {
            JsonObject file = obj("name", new JsonPrimitive(name));
            file.addProperty("size", content.length);
            out.add(file);
        });
        return out;
    }

    /** Form inputs sent as a JSON array of {name, value}. */
    private static Map<String, String> inputs(String json) {
        Map<String, String> out = new HashMap<>();
        if (json == null || json.isEmpty()) return out;
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonElement value = e.getAsJsonObject().get("value");
            out.put(e.getAsJsonObject().get("name").getAsString(), value == null || value.isJsonNull() ? "" : value.getAsString());
        }
        return out;
    }

    static JsonArray array(JsonObject owner, String key) {
        if (!owner.has(key)) owner.add(key, new JsonArray());
        return owner.getAsJsonArray(key);
    }

    static JsonObject byId(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    static JsonObject obj(String key, JsonElement value) {
        JsonObject out = new JsonObject();
        out.add(key, value);
        return out;
    }

    private static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    private static BigDecimal decimal(String value) {
        try {
            return new BigDecimal(value);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

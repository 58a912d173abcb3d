// Part of the backend stand-in: the endpoints of the app's JumpApi (dashboard widgets, balance cards,
// the payment terminal, top-up orders, the receipt email), each computed from the stub's state and the
// request. The cards and receipts are the driver's own, the ones TaxiEndpoints reads and changes.
package backend;

import static backend.TaxiEndpoints.array;
import static backend.TaxiEndpoints.byId;
import static backend.TaxiEndpoints.obj;

import backend.StubServer.Refusal;
import backend.StubServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class JumpEndpoints {
    /** How many of the newest receipts the dashboard shows. */
    private static final int LAST_RECEIPTS = 3;

    private final TaxiEndpoints taxi;
    private final JsonObject dashboard;

    private JumpEndpoints(StubServer server) {
        taxi = new TaxiEndpoints(server);
        dashboard = server.state.getAsJsonObject("dashboard");
    }

    static void register(StubServer s) {
        JumpEndpoints e = new JumpEndpoints(s);
        s.on("getStartWidgets", e::widgets);
        s.on("getDriverBalances", r -> e.cards(e.taxi.driver(r)));
        s.on("updateCardBalance", e::refreshCard);
        s.on("getTerminal", r -> {
            e.taxi.park(r);
            return e.dashboard.get("terminal");
        });
        s.on("initPayment", e::initPayment);
        s.on("updatePaymentStatus", e::updatePaymentStatus);
        s.on("updateClientEmail", e::updateClientEmail);
    }

    /** The park's widgets in its order; the balances and receipts widgets carry the driver's own. */
    private Object widgets(Req r) {
        JsonObject driver = taxi.driver(r);
        JsonObject park = taxi.park(r);
        JsonArray out = new JsonArray();
        for (JsonElement w : array(dashboard.getAsJsonObject("widgets"), park.get("id").getAsString())) {
            JsonObject widget = w.getAsJsonObject().deepCopy();
            String type = widget.get("type").getAsString();
            if (type.equals("balances")) widget.add("bDriverCards", cards(driver));
            if (type.equals("checks")) widget.add("bChecks", receipts(driver));
            out.add(widget);
        }
        return obj("widgets", out);
    }

    private JsonArray cards(JsonObject driver) {
        JsonArray out = new JsonArray();
        for (JsonElement card : driver.getAsJsonArray("cards")) out.add(card(card.getAsJsonObject()));
        return out;
    }

    /** The driver's card with what the dashboard knows of it (number, frozen sum, colour, what it allows). */
    private JsonObject card(JsonObject card) {
        JsonObject out = card.deepCopy();
        JsonObject details = dashboard.getAsJsonObject("cards").getAsJsonObject(card.get("id").getAsString());
        if (details != null) details.entrySet().forEach(d -> out.add(d.getKey(), d.getValue()));
        return out;
    }

    /** Counts the card's balance again: the card as it stands, stamped with the time of the count. */
    private Object refreshCard(Req r) {
        JsonObject card = driverCard(r);
        card.addProperty("updateTime", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
        return card(card);
    }

    /** The newest receipts first, each with its card's name as the aggregator. */
    private JsonArray receipts(JsonObject driver) {
        List<JsonObject> checks = new ArrayList<>();
        array(driver, "checks").forEach(c -> checks.add(c.getAsJsonObject()));
        checks.sort(Comparator.comparing((JsonObject c) -> c.get("date").getAsString()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject check : checks.subList(0, Math.min(LAST_RECEIPTS, checks.size()))) {
            JsonObject card = byId(driver.getAsJsonArray("cards"), check.get("cardId").getAsString());
            boolean sent = check.has("clientPhone") && !check.get("clientPhone").getAsString().isEmpty();
            JsonObject receipt = obj("id", check.get("id"));
            receipt.add("date", check.get("date"));
            receipt.addProperty("amount", check.get("amount").getAsBigDecimal());
            receipt.add("aggregator", card == null ? new JsonPrimitive("") : card.get("name"));
            receipt.addProperty("state", sent ? "Отправлен клиенту" : "Создан");
            receipt.addProperty("stateColor", sent ? "#2E9E47" : "#8A8A8A");
            out.add(receipt);
        }
        return out;
    }

    /** A top-up order for a card that may be topped up, through the park's terminal. */
    private Object initPayment(Req r) {
        if (!dashboard.getAsJsonObject("terminal").get("key").getAsString().equals(r.get("terminalId"))) {
            throw new Refusal("Неизвестный терминал");
        }
        JsonObject card = card(driverCard(r));
        if (!card.has("canDeposit") || card.get("canDeposit").getAsInt() != 1) {
            throw new Refusal("Пополнение этого баланса недоступно");
        }
        JsonObject payment = obj("orderId", new JsonPrimitive(taxi.nextId()));
        payment.add("cardId", card.get("id"));
        payment.addProperty("status", "NEW");
        array(taxi.driver(r), "payments").add(payment);
        return payment;
    }

    private Object updatePaymentStatus(Req r) {
        JsonObject payment = null;
        for (JsonElement p : array(taxi.driver(r), "payments")) {
            if (p.getAsJsonObject().get("orderId").getAsString().equals(r.get("orderId"))) payment = p.getAsJsonObject();
        }
        if (payment == null) throw new Refusal("Платёж не найден");
        payment.addProperty("status", r.need("status", "Не указан статус"));
        return payment;
    }

    /** The email the driver's receipts go to, in the client info getClientInfo answers with. */
    private Object updateClientEmail(Req r) {
        String email = r.need("email", "Не указана эл. почта").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refusal("Неверный адрес эл. почты");
        JsonObject info = taxi.driver(r).getAsJsonObject("clientInfo");
        info.addProperty("email", email);
        return info;
    }

    /** The driver's card that bonus_id names. */
    private JsonObject driverCard(Req r) {
        JsonObject card = byId(taxi.driver(r).getAsJsonArray("cards"), r.get("bonus_id"));
        if (card == null) throw new Refusal("Карта не найдена");
        return card;
    }
}

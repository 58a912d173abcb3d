// Part of the backend stand-in: withdrawals (what a card allows, the reckoning of a sum, tickets that
// take the money off the card), and the driver's tickets and operations; each computed from the stub's
// state and the request.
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class WithdrawalEndpoints {
    private final TaxiEndpoints taxi;
    private final JsonObject state;
    private final JsonObject withdrawal;

    private WithdrawalEndpoints(StubServer server) {
        taxi = new TaxiEndpoints(server);
        state = server.state;
        withdrawal = state.getAsJsonObject("withdrawal");
    }

    static void register(StubServer s) {
        WithdrawalEndpoints e = new WithdrawalEndpoints(s);
        s.on("getWithdrawInfo", r -> e.info(r, e.card(r)));
        s.on("getWithdrawPreview", e::preview);
        s.on("createTicket", e::createTicket);
        s.on("getClientTickets", r -> newestFirst(e.tickets(r)));
        s.on("getTicketDescription", r -> {
            e.taxi.driver(r);
            return e.withdrawal.get("ticketDescription");
        });
        s.on("getClientTransactions", e::transactions);
    }

    /** The park's commission and limits; what is open now is capped by the day's limit and the card's balance. */
    private JsonObject info(Req r, JsonObject card) {
        JsonObject limits = withdrawal.getAsJsonObject("limits").deepCopy();
        BigDecimal payed = BigDecimal.ZERO;
        String today = LocalDate.now().toString();
        for (JsonElement t : tickets(r)) {
            if (t.getAsJsonObject().get("date").getAsString().startsWith(today)) payed = payed.add(t.getAsJsonObject().get("amount").getAsBigDecimal());
        }
        limits.addProperty("withdrawDayPayed", payed.toPlainString());
        BigDecimal min = limits.get("withdrawMin").getAsBigDecimal();
        BigDecimal max = limits.get("withdrawMax").getAsBigDecimal()
                .min(limits.get("withdrawDayMax").getAsBigDecimal().subtract(payed))
                .min(card.get("balance").getAsBigDecimal().subtract(limits.get("withdrawMinRest").getAsBigDecimal()))
                .max(BigDecimal.ZERO);
        JsonObject withdraw = obj("min", new JsonPrimitive(min.toPlainString()));
        withdraw.addProperty("max", max.toPlainString());
        withdraw.addProperty("errorMessage", max.compareTo(min) < 0 ? "Сейчас вывести нельзя: доступно " + money(max, r) : "");
        JsonObject out = obj("limits", limits);
        out.add("commissions", withdrawal.get("commissions"));
        out.add("withdraw", withdraw);
        return out;
    }

    /** The sum taken, the commission (the park's percent, not below its minimum) and what arrives. */
    private JsonObject preview(Req r) {
        JsonObject card = card(r);
        BigDecimal amount = amount(r);
        JsonObject withdraw = info(r, card).getAsJsonObject("withdraw");
        BigDecimal min = withdraw.get("min").getAsBigDecimal();
        BigDecimal max = withdraw.get("max").getAsBigDecimal();
        String error = amount.compareTo(max) > 0 ? "Сумма больше доступной: не более " + money(max, r)
                : amount.compareTo(min) < 0 ? "Сумма меньше наименьшей: не менее " + money(min, r) : "";
        JsonObject commissions = withdrawal.getAsJsonObject("commissions");
        BigDecimal commission = amount.multiply(commissions.get("percent").getAsBigDecimal()).divide(BigDecimal.valueOf(100))
                .max(commissions.get("min").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
        JsonObject sums = obj("total", new JsonPrimitive(amount.setScale(2, RoundingMode.HALF_UP).toPlainString()));
        sums.addProperty("commission", commission.toPlainString());
        sums.addProperty("amount", amount.subtract(commission).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonObject out = obj("commissions", sums);
        out.addProperty("isValidAmount", error.isEmpty());
        out.addProperty("error", error);
        return out;
    }

    /**
     * A ticket for a sum the preview allows, to the driver's default requisite: the money leaves the card and the
     * operation shows in its history.
     */
    private Object createTicket(Req r) {
        JsonObject card = card(r);
        JsonObject preview = preview(r);
        if (!preview.get("isValidAmount").getAsBoolean()) throw new Refusal(preview.get("error").getAsString());
        JsonObject requisite = null;
        for (JsonElement q : array(taxi.driver(r), "requisites")) {
            if (q.getAsJsonObject().get("actual").getAsInt() == 1) requisite = q.getAsJsonObject();
        }
        if (requisite == null) throw new Refusal("Не выбраны реквизиты по умолчанию: выберите их, чтобы вывести средства");
        BigDecimal amount = amount(r).setScale(2, RoundingMode.HALF_UP);
        card.addProperty("balance", card.get("balance").getAsBigDecimal().subtract(amount).toPlainString());
        String id = taxi.nextId();
        String now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
        JsonObject ticket = obj("transactionId", new JsonPrimitive(id));
        ticket.addProperty("title", "Заявка принята");
        ticket.addProperty("theme", "info");
        ticket.addProperty("date", now);
        ticket.addProperty("amount", amount.toPlainString());
        ticket.add("from", obj("title", card.get("name")));
        ticket.add("to", obj("description", requisite.getAsJsonObject("fields").get("accountNumber")));
        ticket.addProperty("comment", "");
        tickets(r).add(ticket);
        JsonObject operation = obj("cardId", card.get("id"));
        operation.addProperty("title", "Вывод средств");
        operation.addProperty("description", "Заявка № " + id);
        operation.addProperty("amount", amount.negate().toPlainString());
        operation.addProperty("date", now);
        operations(r).add(operation);
        return ticket;
    }

    /** The card's operations on its latest days that had any: limitDays of those days, after skipping offsetDays. */
    private Object transactions(Req r) {
        String cardId = card(r).get("id").getAsString();
        Map<String, List<JsonElement>> days = new TreeMap<>(Comparator.reverseOrder());
        for (JsonElement o : operations(r)) {
            if (o.getAsJsonObject().get("cardId").getAsString().equals(cardId)) {
                days.computeIfAbsent(o.getAsJsonObject().get("date").getAsString().substring(0, 10), d -> new ArrayList<>()).add(o);
            }
        }
        int offset = Integer.parseInt(r.get("offsetDays"));
        int limit = Integer.parseInt(r.get("limitDays"));
        JsonArray out = new JsonArray();
        days.values().stream().skip(offset).limit(limit).flatMap(List::stream).forEach(out::add);
        return newestFirst(out);
    }

    private JsonArray tickets(Req r) {
        return array(withdrawal.getAsJsonObject("tickets"), taxi.driver(r).get("phone").getAsString());
    }

    private JsonArray operations(Req r) {
        return array(withdrawal.getAsJsonObject("transactions"), taxi.driver(r).get("phone").getAsString());
    }

    private JsonObject card(Req r) {
        JsonObject card = byId(taxi.driver(r).getAsJsonArray("cards"), r.get("bonus_id"));
        if (card == null) throw new Refusal("Карта не найдена");
        return card;
    }

    /** The sum in the park's currency, e.g. "12500.50 ₽". */
    private String money(BigDecimal sum, Req r) {
        return sum.toPlainString() + " " + taxi.park(r).getAsJsonObject("currency").get("symbol").getAsString();
    }

    private static BigDecimal amount(Req r) {
        try {
            BigDecimal amount = new BigDecimal(r.get("amount"));
            if (amount.signum() > 0) return amount;
        } catch (RuntimeException ignored) {
            // refused below
        }
        throw new Refusal("Неверная сумма");
    }

    private static JsonArray newestFirst(JsonArray items) {
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort(Comparator.comparing((JsonElement i) -> i.getAsJsonObject().get("date").getAsString()).reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}

// Part of the backend stand-in: the endpoints of the app's ReferralProgramApi (the driver's referral
// programme in a park), each computed from the stub's state and the request.
package backend;

import backend.StubServer.Refusal;
import backend.StubServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;

final class ReferralEndpoints {
    private ReferralEndpoints() {
    }

    static void register(StubServer s) {
        s.on("getReferralHistory", r -> history(program(s, r)));
        s.on("getReferralHistoryLines", r -> lines(program(s, r)));
        s.on("getReferralHistoryDrivers", r -> drivers(program(s, r), r));
    }

    /** The programme of the driver (phone) in the park (customerId). */
    private static JsonObject program(StubServer s, Req r) {
        JsonObject byPark = s.state.getAsJsonObject("referralPrograms").getAsJsonObject(String.valueOf(r.get("phone")).replaceAll("\\D", ""));
        JsonObject program = byPark == null ? null : byPark.getAsJsonObject(String.valueOf(r.get("customerId")));
        if (program == null) throw new Refusal("Реферальная программа не найдена");
        return program;
    }

    /** The programme less its drivers and lines, with the drivers counted and their bonuses summed. */
    private static JsonObject history(JsonObject program) {
        JsonObject out = program.deepCopy();
        JsonArray drivers = out.remove("drivers").getAsJsonArray();
        out.remove("lines");
        out.addProperty("driversCount", String.valueOf(drivers.size()));
        out.addProperty("totalBonus", sum(drivers, "bonusSum").toPlainString());
        return out;
    }

    private static JsonObject lines(JsonObject program) {
        JsonArray lines = program.getAsJsonArray("lines");
        JsonObject out = new JsonObject();
        out.add("lines", lines);
        out.addProperty("bonus", sum(lines, "bonus").toPlainString());
        return out;
    }

    /** One page (page from 1, perPage long) of the drivers in the body's filter group. */
    private static JsonObject drivers(JsonObject program, Req r) {
        String group = JsonParser.parseString(r.body).getAsJsonObject().getAsJsonObject("filter").get("drivers").getAsString();
        int page = Integer.parseInt(r.need("page", "Не указана страница"));
        int perPage = Integer.parseInt(r.need("perPage", "Не указан размер страницы"));
        JsonArray inGroup = new JsonArray();
        for (JsonElement d : program.getAsJsonArray("drivers")) {
            if (group.equals(d.getAsJsonObject().get("group").getAsString())) inGroup.add(d);
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(page * perPage, inGroup.size()); i++) items.add(inGroup.get(i));
        JsonObject meta = new JsonObject();
        meta.add("conditions", program.get("driverConditions"));
        if (page * perPage < inGroup.size()) meta.addProperty("next", page + 1);
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.add("meta", meta);
        return out;
    }

    private static BigDecimal sum(JsonArray items, String key) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : items) {
            JsonElement value = e.getAsJsonObject().get(key);
            if (value != null && !value.isJsonNull()) sum = sum.add(value.getAsBigDecimal());
        }
        return sum;
    }
}

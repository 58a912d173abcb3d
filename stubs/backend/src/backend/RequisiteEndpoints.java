// Part of the backend stand-in: the requisite endpoints of the app's JumpApi, the payment types the
// park offers and the driver's requisites, read from the state that TaxiEndpoints' add, update and
// remove change. A requisite keeps its type when the type is no longer offered (retiredPaymentTypes).
package backend;

import static backend.TaxiEndpoints.array;
import static backend.TaxiEndpoints.byId;
import static backend.TaxiEndpoints.obj;

import backend.StubServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class RequisiteEndpoints {
    private final TaxiEndpoints taxi;
    private final JsonObject state;

    private RequisiteEndpoints(StubServer server) {
        taxi = new TaxiEndpoints(server);
        state = server.state;
    }

    static void register(StubServer s) {
        RequisiteEndpoints e = new RequisiteEndpoints(s);
        s.on("getPaymentTypes", e::paymentTypes);
        s.on("getRequisites", e::requisites);
    }

    private Object paymentTypes(Req r) {
        taxi.park(r);
        JsonArray out = new JsonArray();
        for (JsonElement t : state.getAsJsonArray("paymentTypes")) {
            JsonObject type = obj("typeId", new JsonPrimitive(t.getAsJsonObject().get("id").getAsInt()));
            type.add("name", t.getAsJsonObject().get("name"));
            type.add("fields", t.getAsJsonObject().get("fields"));
            out.add(type);
        }
        return out;
    }

    /** Each requisite with its type's name and fields; named after its type and account number's end. */
    private Object requisites(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement stored : array(taxi.driver(r), "requisites")) {
            String bank = stored.getAsJsonObject().get("bankId").getAsString();
            JsonObject type = byId(state.getAsJsonArray("paymentTypes"), bank);
            if (type == null) type = byId(array(state, "retiredPaymentTypes"), bank);
            String typeName = type == null ? "" : type.get("name").getAsString();
            JsonObject fields = stored.getAsJsonObject().getAsJsonObject("fields").deepCopy();
            JsonElement number = fields.remove("accountNumber");
            String account = number == null ? "" : number.getAsString();
            JsonObject requisite = obj("id", stored.getAsJsonObject().get("id"));
            requisite.addProperty("name", (typeName + " *" + account.substring(Math.max(0, account.length() - 4))).trim());
            requisite.addProperty("paymentTypeName", typeName);
            requisite.add("paymentTypeFields", type == null ? new JsonArray() : type.get("fields"));
            requisite.addProperty("accountNumber", account);
            requisite.addProperty("isDefault", stored.getAsJsonObject().get("actual").getAsInt() == 1);
            requisite.addProperty("paymentTypeId", Integer.parseInt(bank));
            requisite.add("additional", fields);
            out.add(requisite);
        }
        return out;
    }
}

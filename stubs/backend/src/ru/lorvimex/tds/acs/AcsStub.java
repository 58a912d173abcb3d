// Stand-in for a 3-D Secure ACS (the card issuer's access control server, which can't be had): a plain JDK
// HTTP server on loopback that answers a challenge request (CReq) with a challenge response (CRes) built from
// the request's own transaction ids and counter. The tests start it and hand its url() to the challenge screen
// as the extra "acsURL".
package ru.lorvimex.tds.acs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AcsStub {

    private final HttpServer server;
    /** Resend requests seen, by ACS transaction id. */
    private final Map<String, Integer> resends = new ConcurrentHashMap<>();

    /** Starts the server on a free loopback port. */
    public AcsStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/challenge", exchange -> {
            JsonObject creq = JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            byte[] body = answer(creq).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/challenge";
    }

    public void stop() {
        server.stop(0);
    }

    /** The CRes for a CReq: the same ids and version, the request's counter, and the challenge to show. */
    public JsonObject answer(JsonObject creq) {
        JsonObject cres = new JsonObject();
        cres.addProperty("messageType", "CRes");
        for (String field : new String[]{"messageVersion", "sdkTransID", "acsTransID", "threeDSServerTransID"}) {
            cres.add(field, creq.get(field));
        }
        cres.add("acsCounterAtoS", creq.get("sdkCounterStoA"));
        boolean resend = creq.has("resendChallenge") && "Y".equals(creq.get("resendChallenge").getAsString());
        String text = "Введите код из SMS";
        if (resend) {
            int count = resends.merge(creq.get("acsTransID").getAsString(), 1, Integer::sum);
            text = "Код отправлен повторно (" + count + ")";
        }
        cres.addProperty("challengeInfoHeader", "Подтверждение платежа");
        cres.addProperty("challengeInfoText", text);
        cres.addProperty("submitAuthenticationLabel", "Подтвердить");
        cres.addProperty("resendInformationLabel", "Отправить код ещё раз");
        return cres;
    }
}

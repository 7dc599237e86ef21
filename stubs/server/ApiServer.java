// Stand-in for the app's API server (https://api.example/wylApi/), which cannot be had: see ApiServer.
package server;

import com.fenrilio.helper.request.BaseRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's API server (https://api.example/wylApi/ + path), which can't be had: plain
 * HTTP on 127.0.0.1 at a free port, in this process, with its data in memory ({@link Store}).
 * Parameters come from the query and from a form body; answers carry the envelope the app reads
 * ({"status","state","content"}, with "Error" on failure). It also serves the stored files
 * (images, pages, the APK) of any other host's paths, for requests sent to it as a proxy
 * (http.proxyHost/http.proxyPort). Each job's endpoints are registered in the constructor.
 */
public class ApiServer {

    /** An endpoint: returns the answer's content, or throws a Refusal with the Error text. */
    interface Endpoint {
        Object answer(Params params) throws Refusal;
    }

    public final Store store = new Store();

    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();

    private HttpServer http;

    public ApiServer() {
        Accounts accounts = new Accounts(store);
        on("User/UserLogin.ashx", accounts::login);
        on("User/GetVerificationCode.ashx", accounts::sendCode);
        on("User/Withdrawals/GetVerificationCode.ashx", accounts::sendResetCode);
        on("User/JudgVerificationCode.ashx", accounts::checkCode);
        on("User/UserRegister.ashx", accounts::register);
        on("User/UpdataNewPassWord.ashx", accounts::resetPassword);
        on("User/weChatLogin.ashx", accounts::weChatLogin);
        on("User/VerifyOldPassword.ashx", accounts::verifyOldPassword);
        on("User/MyInformation.ashx", accounts::information);
        on("User/MyMainMessage.ashx", accounts::mainMessage);
        on("User/GetUserLv.ashx", accounts::userLv);
        on("User/MyDataModification.ashx", accounts::modify);
        on("User/ModifyAvatar.ashx", accounts::avatar);
        on("User/GetSetupInformation.ashx", accounts::settings);
        on("User/GetRealNameInfo.ashx", accounts::realName);
        on("User/RealNameAuthentication.ashx", accounts::pushRealName);
        on("User/ProblemFeedback.ashx", accounts::feedback);
        Addresses addresses = new Addresses(store);
        on("User/GetAddressList.ashx", addresses::list);
        on("User/InsertIntoAddressList.ashx", addresses::add);
        on("User/UpdateAddressList.ashx", addresses::update);
        on("User/DeleteAddressList.ashx", addresses::delete);
        on("User/UpdateAddressListByDefault.ashx", addresses::setDefault);
        on("singlePage/singlePageApi.ashx", new Pages(store)::page);
        on("wylApiTwo/BBH/GetBBH.ashx", store::version);
    }

    private void on(String path, Endpoint endpoint) {
        endpoints.put(path.toLowerCase(Locale.ROOT), endpoint);
    }

    /** Starts a server on 127.0.0.1 at a free port. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API base that replaces https://api.example/wylApi/. */
    public String base() {
        return "http://127.0.0.1:" + port() + "/wylApi/";
    }

    /** Points the app's API base at this server, and the other hosts' plain HTTP through it. */
    public void pointAppHere() {
        System.setProperty(BaseRequest.API_PROPERTY, base());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        System.clearProperty(BaseRequest.API_PROPERTY);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String route = path.replaceFirst("^/+", "").replaceFirst("(?i)^wylApi/", "").toLowerCase(Locale.ROOT);
            Endpoint endpoint = endpoints.get(route);
            if (endpoint != null) {
                Params params = new Params();
                params.read(exchange.getRequestURI().getRawQuery());
                if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                    params.read(new String(readAll(exchange.getRequestBody()), "UTF-8"));
                }
                send(exchange, 200, "application/json; charset=utf-8", answer(endpoint, params).toString().getBytes("UTF-8"));
            } else {
                Store.File file = store.file(path);
                if (file == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes("UTF-8"));
                } else {
                    send(exchange, 200, file.type, file.bytes);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private JSONObject answer(Endpoint endpoint, Params params) {
        JSONObject json = new JSONObject();
        try {
            try {
                Object content;
                synchronized (store) {
                    content = endpoint.answer(params);
                }
                json.put("status", "200").put("state", "200").put("content", content);
            } catch (Refusal refusal) {
                json.put("status", "400").put("state", "400").put("Error", refusal.getMessage()).put("content", refusal.content);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The request's parameters, from the query and the form body; a missing one reads as "". */
    static class Params {
        private final Map<String, String> values = new HashMap<String, String>();

        void read(String encoded) throws UnsupportedEncodingException {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        String get(String name) {
            String value = values.get(name);
            return value == null ? "" : value;
        }
    }

    /** A failure answer: the message is the Error text, also put in content. */
    static class Refusal extends Exception {
        final JSONObject content = new JSONObject();

        Refusal(String message) {
            super(message);
            put("Error", message);
        }

        Refusal put(String name, String value) {
            try {
                content.put(name, value);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return this;
        }
    }
}

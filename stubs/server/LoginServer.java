// Stand-in for the app's login server (a sign-in service, not served here): a small HTTP server on
// this machine, at the address of the app's server_url setting, with accounts in memory. It checks
// passwords and SMS captcha codes (printed to its log, as an SMS would deliver them), creates an
// account on a first mobile login, answers account status 0 / 1 / 2, takes the real-name state and
// logs the SDK reports it is sent.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginServer {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    public final List<String> reports = new CopyOnWriteArrayList<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final HttpServer http;

    private static class Account {
        final String password;
        final String idNumber;
        volatile int status;

        Account(String password, int status, String idNumber) {
            this.password = password;
            this.status = status;
            this.idNumber = idNumber;
        }
    }

    /** Each account is "name:password:status" or "name:password:status:idNumber". */
    public static LoginServer start(String... accounts) throws IOException {
        URI uri = URI.create(ResourceBundle.getBundle("server").getString("server_url"));
        return new LoginServer(new InetSocketAddress(uri.getHost(), uri.getPort()), accounts);
    }

    private LoginServer(InetSocketAddress address, String... specs) throws IOException {
        for (String spec : specs) {
            String[] f = spec.split(":");
            accounts.put(f[0], new Account(f[1], Integer.parseInt(f[2]), f.length > 3 ? f[3] : ""));
        }
        http = HttpServer.create(address, 0);
        http.createContext("/", this::handle);
        http.start();
        log("listening on " + address);
    }

    public void stop() {
        http.stop(0);
    }

    public String codeFor(String mobile) {
        return codes.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> answer;
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = gson.fromJson(reader, JsonObject.class);
            answer = Map.of("ret", 0, "msg", "", "data", route(exchange.getRequestURI().getPath(), body));
        } catch (RuntimeException e) {
            answer = Map.of("ret", 1, "msg", String.valueOf(e.getMessage()));
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Map<String, Object> route(String path, JsonObject body) {
        switch (path) {
            case "/user/loginByPassword": {
                Account account = accounts.get(text(body, "username"));
                if (account == null || account.password == null || !account.password.equals(text(body, "password"))) {
                    throw new IllegalArgumentException("用户名或密码错误");
                }
                return Map.of("userName", text(body, "username"));
            }
            case "/user/sendCode": {
                String mobile = text(body, "cellphone");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                log("SMS to " + mobile + ": " + code);
                return Map.of("isNew", accounts.containsKey(mobile) ? 0 : 1);
            }
            case "/user/loginByMobile": {
                String mobile = text(body, "cellphone");
                if (!text(body, "veryCode").equals(codes.get(mobile))) {
                    throw new IllegalArgumentException("验证码错误");
                }
                codes.remove(mobile);
                accounts.putIfAbsent(mobile, new Account(null, 1, ""));
                return Map.of("userName", mobile);
            }
            case "/user/accountStatus": {
                Account account = accounts.get(text(body, "userName"));
                if (account == null) {
                    throw new IllegalArgumentException("用户不存在");
                }
                return Map.of("code", account.status);
            }
            case "/user/realName": {
                Account account = accounts.get(text(body, "userName"));
                if (account == null || !body.get("privacyCheckState").getAsBoolean() || !isValidId(account.idNumber)) {
                    throw new IllegalArgumentException("实名认证失败");
                }
                account.status = 0;
                return Map.of();
            }
            case "/report":
                reports.add(text(body, "tag") + " " + text(body, "event") + " " + text(body, "data"));
                log("report " + reports.get(reports.size() - 1));
                return Map.of();
            default:
                throw new IllegalArgumentException("unknown path " + path);
        }
    }

    /** An 18-character resident id number whose last character is its ISO 7064 MOD 11-2 check. */
    private static boolean isValidId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) ? body.get(key).getAsString() : "";
    }

    private static void log(String message) {
        System.out.println("[LoginServer] " + message);
    }
}

// Stand-in for the app's API server, which can't be had: the SMS code and login form posts.
// Run: java stubs/ApiServer.java [port]; it prints each code an SMS would carry.
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.util.*;

public class ApiServer {
    static final Map<String, String> codes = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = new HashMap<>();
                String[] kv = new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("[&=]");
                for (int i = 0; i + 1 < kv.length; i += 2) {
                    form.put(kv[i], URLDecoder.decode(kv[i + 1], UTF_8));
                }
                String phone = form.getOrDefault("phone", "");
                String path = exchange.getRequestURI().getPath();
                String answer = "验证码错误";
                if (phone.isEmpty()) {
                    answer = "请输入手机号";
                } else if (path.equals("/sendSms")) {
                    String code = String.format("%06d", new Random().nextInt(1000000));
                    codes.put(phone, code);
                    System.out.println("SMS to " + phone + ": " + code);
                    answer = "{}";
                } else if (path.equals("/login") && codes.remove(phone, form.get("code"))) {
                    answer = "{\"token\":\"" + UUID.randomUUID() + "\"}";
                }
                byte[] body = answer.getBytes(UTF_8);
                exchange.sendResponseHeaders(answer.startsWith("{") ? 200 : 400, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
    }
}

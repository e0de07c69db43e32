package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's API server (plain Java, JDK HttpServer, fastjson). Its data lives in
 * memory, seeded from seed.json beside it. POST /api/<method> takes the request's JSON and answers
 * {"state","msg","gift","data"}; uploads are kept and served back under /files/.
 */
public class ApiServer {
    /** The port that the app's base_api_url setting names. */
    public static final int PORT = 18731;
    public static final String BASE = "http://127.0.0.1:" + PORT;
    private static ApiServer running;

    /** The data, by collection name, as seed.json gives it and the requests change it. */
    public final JSONObject data;
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Function<Request, Object>> handlers = new HashMap<>();
    private HttpServer server;

    /** A request: its JSON body (or raw bytes) and the member it names. */
    public static class Request {
        public final JSONObject json;
        public final byte[] body;

        Request(byte[] body) {
            this.body = body;
            String text = new String(body, StandardCharsets.UTF_8).trim();
            this.json = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
        }
    }

    private ApiServer() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        on("UploadImage", r -> {
            String name = "upload" + files.size() + ".jpg";
            files.put(name, r.body);
            return reply(1, "上传成功", BASE + "/files/" + name, null);
        });
        BaseApi.register(this);
        AppApi.register(this);
        SquareApi.register(this);
        ShowApi.register(this);
        MineApi.register(this);
    }

    /**
     * Starts the server once per JVM (fresh data), or returns the running one.
     */
    public static synchronized ApiServer start() throws IOException {
        if (running == null) {
            ApiServer s = new ApiServer();
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            s.server.createContext("/", s::handle);
            s.server.start();
            running = s;
        }
        return running;
    }

    public void on(String method, Function<Request, Object> handler) {
        handlers.put(method, handler);
    }

    /**
     * A plain black PNG of the given size, served as a picture's placeholder.
     */
    static byte[] png(int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    public JSONArray list(String name) {
        return data.getJSONArray(name);
    }

    public static JSONObject reply(int state, String msg, String gift, Object data) {
        JSONObject reply = new JSONObject();
        reply.put("state", state);
        reply.put("msg", msg);
        reply.put("gift", gift == null ? "" : gift);
        reply.put("data", data);
        return reply;
    }

    public static JSONObject ok(Object data) {
        return reply(1, "成功", "", data);
    }

    public static JSONObject fail(String msg) {
        return reply(0, msg, "", null);
    }

    /**
     * The page that the request's pageindex (from 1) and pagesize name.
     */
    public static JSONArray page(JSONArray items, JSONObject req) {
        int size = req.getIntValue("pagesize");
        int from = (Math.max(req.getIntValue("pageindex"), 1) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = from; i < items.size() && (size == 0 || i < from + size); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    /**
     * The first item of a collection whose field equals the value (compared as text).
     */
    public JSONObject find(String name, String field, Object value) {
        for (Object o : list(name)) {
            if (String.valueOf(((JSONObject) o).get(field)).equals(String.valueOf(value))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (this) {
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                out = files.get(path.substring(7));
                type = "image/jpeg";
            } else if (path.startsWith("/api/") && handlers.containsKey(path.substring(5))) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                Object reply = handlers.get(path.substring(5)).apply(new Request(body));
                out = (reply instanceof String ? (String) reply : JSON.toJSONString(reply)).getBytes(StandardCharsets.UTF_8);
                if (reply instanceof String) {
                    type = "text/html; charset=utf-8";
                }
            } else {
                status = 404;
                out = new byte[0];
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}

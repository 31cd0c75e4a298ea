// Stand-in for the app's backends, which can't be reached from here: the app server
// (app-server.example, im-server.example, api.example, chat-server.example), its SMS gateway and the
// version service (api.fir.im). One JVM serves them all on 127.0.0.1, http on port 80 and https on
// 443, from the data in seed.tsv beside it, kept and changed in memory. Each reply is computed from
// the request and that store. The SMS gateway is this console: sendSMS.php prints the code there.
// Run: java StandinServer.java <dir with server.p12> (stubs/server/start.sh does this).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandinServer {
    static final int PAGE = 10;
    static final String IMAGE_BASE = "http://app-server.example/images/";
    static final List<Map<String, String>> users = new ArrayList<>(), ads = new ArrayList<>(), clients = new ArrayList<>(), consumes = new ArrayList<>();
    static final Map<String, String> version = new HashMap<>(), codes = new HashMap<>();
    static final Map<String, byte[]> images = new HashMap<>();
    static final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws Exception {
        load(Path.of(StandinServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent().resolve("seed.tsv"));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0] + "/server.p12")) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", StandinServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.out.println("stand-in server ready");
    }

    /** seed.tsv: a kind, then its fields, tab-separated; the header line of each kind names them. */
    static void load(Path seed) throws IOException {
        Map<String, String[]> headers = new HashMap<>();
        for (String line : Files.readAllLines(seed)) {
            if (line.isBlank())
                continue;
            String[] cells = line.split("\t");
            if (cells[0].startsWith("#")) {
                headers.put(cells[0].substring(1), cells);
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            String[] names = headers.get(cells[0]);
            for (int i = 1; i < names.length; i++)
                row.put(names[i], i < cells.length ? cells[i] : "");
            switch (cells[0]) {
                case "user": users.add(row); break;
                case "ad": ads.add(row); break;
                case "client": clients.add(row); break;
                case "consume": consumes.add(row); break;
                default: version.putAll(row);
            }
        }
    }

    static void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        if (contentType.startsWith("multipart/"))
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), form, files);
        else
            parseForm(new String(body, StandardCharsets.UTF_8), form);
        byte[] reply;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (StandinServer.class) {
            if (path.startsWith("/images/") && images.containsKey(path.substring(8))) {
                reply = images.get(path.substring(8));
                type = "image/png";
            } else if (path.startsWith("/avatar/")) {
                reply = avatar(path.substring(8));
                type = "image/png";
            } else if (path.startsWith("/apps/latest/")) {
                // The version service's latest-version query names the app in the path and takes
                // an API token, but this branch ignores both and returns the same seeded version
                // fields for any path under this prefix.
                reply = json(version).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/apps/download/")) {
                // Unlike the version service, which serves the installable package file, this
                // download returns only the text "APK " followed by the seeded short version,
                // under the package content type.
                reply = ("APK " + version.get("versionShort")).getBytes(StandardCharsets.UTF_8);
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/message/")) {
                reply = json(message(path.substring(9), form, files)).getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                reply = json(fail("404", "no such page: " + path)).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    static Map<String, Object> message(String page, Map<String, String> form, Map<String, byte[]> files) {
        Map<String, String> user = find(users, "id", form.get("message_id"));
        String phone = form.getOrDefault("message_phone", "");
        switch (page) {
            case "sendSMS.php": {
                if (phone.trim().length() != 11)
                    return fail("1", "手机号格式错误");
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(phone, code);
                System.out.println("SMS to " + phone + ": " + code);
                return ok("验证码已发送", null);
            }
            case "codeVerify.php":
                return codeMatches(form) ? ok("验证成功", null) : fail("1", "验证码错误");
            case "register.php": {
                if (!codeMatches(form))
                    return fail("1", "验证码错误");
                user = find(users, "phone", phone);
                if (user == null) {
                    user = new LinkedHashMap<>();
                    user.put("id", String.valueOf(1000 + users.size() + 1));
                    user.put("phone", phone);
                    user.put("name", phone);
                    user.put("img", "");
                    users.add(user);
                }
                user.put("password", form.get("message_pwd"));
                codes.remove(phone);
                return ok("注册成功", login(user));
            }
            case "login_do.php":
                user = find(users, "phone", phone);
                if (user == null || !user.get("password").equals(form.get("message_pwd")))
                    return fail("1", "手机号或密码错误");
                return ok("登录成功", login(user));
        }
        Map<String, String> ad = find(ads, "id", form.get("message_aid"));
        if (ad == null && List.of("user_info_log.php", "consume_list.php", "ip_count.php").contains(page))
            return fail("3", "广告不存在");
        String aid = ad == null ? "" : ad.get("id");
        switch (page) {
            case "user_info_log.php": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, String> client : clients)
                    if (client.get("aid").equals(aid) && number(client.get("id")) > number(form.get("message_userid")))
                        rows.add(prefixed("message_user_info_", client, "id", "name", "sex", "phone", "weixin"));
                return ok("", rows.isEmpty() ? null : rows);
            }
            case "consume_list.php": {
                long id = number(form.get("adinfo_id"));
                boolean newer = !"1".equals(form.get("type"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = consumes.size() - 1; i >= 0; i--) {
                    Map<String, String> record = consumes.get(i);
                    long recordId = number(record.get("id"));
                    if (record.get("aid").equals(aid) && (newer ? recordId > id : recordId < id) && (newer && id > 0 || rows.size() < PAGE))
                        rows.add(prefixed("adinfo_", record, "aid", "id", "ip", "area", "time"));
                }
                return ok("", rows.isEmpty() ? null : rows);
            }
            case "ip_count.php": {
                long consumed = consumes.stream().filter(record -> record.get("aid").equals(aid)).count();
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("sum_ip", ad.get("sum_ip"));
                data.put("consume_ip", String.valueOf(consumed));
                data.put("remain_ip", String.valueOf(number(ad.get("sum_ip")) - consumed));
                return ok("", data);
            }
        }
        if (user == null)
            return fail("2", "用户不存在");
        switch (page) {
            case "ad_list.php": {
                Map<String, Object> data = new LinkedHashMap<>();
                List<Map<String, Object>> userAds = adsOf(user);
                if (!userAds.isEmpty())
                    data.put("message_aid", userAds);
                return ok("", data);
            }
            case "user_info.php":
                return ok("", login(user));
            case "bound_advertise.php": {
                if (ad == null || !ad.get("password").equals(form.get("message_aid_pwd")))
                    return fail("1", "广告账号或密码错误");
                ad.put("owner", user.get("id"));
                return ok("绑定成功", null);
            }
            case "wsdNickname.php":
                user.put("name", form.get("nickname"));
                return ok("修改成功", null);
            case "imageupload.php": {
                byte[] image = files.get("filename");
                if (image == null)
                    return fail("1", "没有上传文件");
                String name = user.get("id") + "-" + images.size() + ".jpg";
                images.put(name, image);
                user.put("img", IMAGE_BASE + name);
                return ok("上传成功", user.get("img"));
            }
        }
        return fail("404", "no such page: " + page);
    }

    static boolean codeMatches(Map<String, String> form) {
        String code = codes.get(form.getOrDefault("message_phone", ""));
        return code != null && code.equals(form.get("message_code"));
    }

    static Map<String, Object> login(Map<String, String> user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message_token", "im-token:" + user.get("id"));
        data.put("message_id", user.get("id"));
        data.put("message_img", user.get("img"));
        data.put("message_name", user.get("name"));
        data.put("message_phone", user.get("phone"));
        data.put("message_aid", adsOf(user));
        return data;
    }

    static List<Map<String, Object>> adsOf(Map<String, String> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> ad : ads)
            if (user.get("id").equals(ad.get("owner")))
                list.add(prefixed("ad_", ad, "id"));
        return list;
    }

    static Map<String, Object> prefixed(String prefix, Map<String, String> row, String... names) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String name : names)
            out.put(prefix + name, row.get(name).isEmpty() ? "-" : row.get(name));
        return out;
    }

    static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        for (Map<String, String> row : rows)
            if (row.get(key).equals(value))
                return row;
        return null;
    }

    static long number(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> reply = fail("0", msg);
        if (data != null)
            reply.put("data", data);
        return reply;
    }

    static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    /** A solid square in a colour made from the user's id, as that user's avatar. */
    static byte[] avatar(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() | 0x404040).getRGB();
        for (int y = 0; y < 96; y++)
            for (int x = 0; x < 96; x++)
                image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String json(Object value) {
        if (value == null)
            return "null";
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
                out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value)
                out.append(out.length() > 1 ? "," : "").append(json(item));
            return out.append(']').toString();
        }
        return '"' + value.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
    }

    static void parseForm(String body, Map<String, String> form) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next)
                break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            if (headers.contains("filename="))
                files.put(name, content);
            else
                form.put(name, new String(content, StandardCharsets.UTF_8));
            start = next;
        }
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j])
                    continue outer;
            return i;
        }
        return -1;
    }
}

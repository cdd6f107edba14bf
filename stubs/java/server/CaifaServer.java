/*
 * Stand-in for the app's server (the code's http://203.0.113.10:8001/caifa-linnong-api-zs/...),
 * which can't be had: a small HTTP server on the JDK's com.sun.net.httpserver and Gson. Its data
 * lives in memory, seeded at start from stubs/server/seed.json (or the file the system property
 * caifa.seed names), and every answer is computed from that data and what the request sent. It
 * also stands in for the SMS gateway (a code is printed as "SMS <phone> <code>") and for the back
 * office that reviews applications (POST /admin/caifazheng/{uuid}/state {"state": "..."}), and for
 * the file host: /update.json (the seed's "update", which POST /admin/update changes as a release
 * does) and the files kept in stubs/server/files beside the seed, each under its own name.
 * Start by itself: java -cp target/classes:<gson jar> server.CaifaServer <port>
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers each request under one lock: route strips the API prefix, then handles login, SMS codes,
 * registration, back-office state changes and releases, permit pages, map tiles and file-host
 * files without a session, and every other /api/ path only for a token that sessions holds under
 * the Authorization header. Replies are the JSON envelope from env, or a Raw for files, pages and
 * tiles; a RuntimeException becomes a 500 envelope. Users, applications and attachments stay in
 * memory; the state 已发证 gives an application its permit number, date and QR key, and view reshapes
 * an application into the fields the app reads.
 */
public class CaifaServer implements HttpHandler {
    private static final String PREFIX = "/caifa-linnong-api-zs";
    private static final String JSON = "application/json; charset=utf-8";
    /** The text fields an application's detail always holds (empty when the app sent none). */
    private static final String[] TEXTS = ("address applyCardnumber applyCardtype banShi bianXianDwdm bianXianDwmc "
            + "caiFaFsdm caiFaFsmc caiFaLxdm caiFaLxdm1 caiFaLxmc caiFaLxmc1 caiFaPurpose caiFaQxq caiFaQxz caiFaZs "
            + "gengXingFsdm gengXingFsmc gengXingMj gengXingQx gengXingSz gengXingZs gongZuoQu gpsDbx gpsDby gpsDnx gpsDny "
            + "gpsXbx gpsXby gpsXnx gpsXny guiKouDwdm guiKouDwmc isXiane linBan linChang linLing linQuanDm linQuanMc "
            + "linQuanZh linZhengYi linZhongDm linZhongMc muZhu piWenWh piWenWjm pingjunXj qiTaCfdm qiTaCfmc qiYuanDm "
            + "qiYuanMc sbjBei sbjDong sbjNan sbjXi senLinLbDm senLinLbmc shenQinRen shuLingDm shuLingMc shuZhongDm "
            + "shuZhongMc shuZhongZdm shuZhongZmc telphone uuid xiBanXj xiaoBan xiaoDiMing youjiType zongDihao zuoYeHao "
            + "caiFaZh shenQingSj shengFlowStateMc qianFaSj xuKeZhengUrl").split(" ");
    /** The fields of an application the app reads as numbers. */
    private static final String[] NUMBERS = "caiFaMj caiFaXj xiaoBanXj xuJiQd yuBiDu zhuShuQd".split(" ");
    private static final String[] ROW_NUMBERS = "caiFaXjSpc caiFaXjFspc chuCaiSpc chuCaiFspc".split(" ");
    /** What the permit page shows: label, then field. */
    private static final String[] PAGE = ("许可证号 caiFaZh 申请人 shenQinRen 林场(乡镇) linChang 林班(村) linBan 小班 xiaoBan "
            + "树种 shuZhongMc 采伐类型 caiFaLxmc 采伐面积(公顷) caiFaMj 采伐株数 caiFaZs 采伐蓄积(立方米) caiFaXj "
            + "出材量(立方米) caiFaCc 采伐期限起 caiFaQxq 采伐期限止 caiFaQxz 更新期限 gengXingQx 发证日期 qianFaSj").split(" ");

    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** Phone to {code, expiry in ms}. */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> applications = new LinkedHashMap<>();
    private final Map<String, JsonObject> attachments = new LinkedHashMap<>();
    private final Map<String, byte[]> contents = new HashMap<>();
    private final Random random = new SecureRandom();
    /** The published version (update.json) and the folder of the files the file host serves. */
    private final JsonObject update;
    private final Path files = Paths.get(System.getProperty("caifa.seed", "stubs/server/seed.json")).resolveSibling("files");
    private int serial;
    private HttpServer http;

    public CaifaServer(JsonObject seed) {
        this.seed = seed;
        this.update = seed.has("update") ? seed.getAsJsonObject("update").deepCopy() : new JsonObject();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.add(user.getAsJsonObject().deepCopy());
        }
    }

    /** Starts a server on 127.0.0.1 (port 0: a free one), seeded from its seed file. */
    public static CaifaServer start(int port) throws IOException {
        String path = System.getProperty("caifa.seed", "stubs/server/seed.json");
        CaifaServer server = new CaifaServer(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), UTF_8)).getAsJsonObject());
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CaifaServer server = start(Integer.parseInt(args[0]));
        System.out.println("Server stand-in on http://127.0.0.1:" + server.getPort());
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        Object reply;
        try {
            reply = route(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = fail(500, "服务器异常：" + e);
        }
        Raw raw = reply instanceof Raw ? (Raw) reply : new Raw(200, JSON, gson.toJson((JsonElement) reply).getBytes(UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private Object route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        if (path.startsWith(PREFIX + "/")) {
            path = path.substring(PREFIX.length());
        }
        String method = ex.getRequestMethod();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String last = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), "UTF-8");
        switch (method + " " + path) {
            case "POST /public/api/v1/app/user/login":
                return login(json(body));
            case "POST /public/api/v1/user/requestsmscode":
                return sendCode(json(body));
            case "POST /public/api/v1/app/user/register":
                return register(json(body));
            default:
                break;
        }
        if (method.equals("POST") && path.matches("/admin/caifazheng/[^/]+/state")) {
            return changeState(path.split("/")[3], json(body), ex.getRequestHeaders().getFirst("Host"));
        }
        if (path.startsWith("/public/xukezheng/")) {
            return permitPage(last);
        }
        // A release: the back office publishes a new version (any of versonCode, versonName, downUrl, content).
        if (method.equals("POST") && path.equals("/admin/update")) {
            for (Map.Entry<String, JsonElement> e : json(body).entrySet()) {
                update.add(e.getKey(), e.getValue());
            }
            return ok(update);
        }
        if (method.equals("GET") && path.equals("/update.json")) {
            return update;
        }
        // The tile paths (the map's part) are answered here.
        String layer = path.startsWith("/thunderforest/") ? "contour" : path.endsWith("/wmts")
                ? q.getOrDefault("LAYER", q.get("layer")) : path.equals("/geoserver/wms") ? q.get("layers") : null;
        if (layer != null) {
            return tile(layer);
        }
        // A file of the file host, by its name; a name it doesn't keep is a plain 404, so a download fails.
        if (method.equals("GET") && path.matches("/[^/]+")) {
            boolean kept = !last.contains("/") && Files.isRegularFile(files.resolve(last));
            String type = URLConnection.guessContentTypeFromName(last);
            return new Raw(kept ? 200 : 404, kept && type != null ? type : "application/octet-stream",
                    kept ? Files.readAllBytes(files.resolve(last)) : new byte[0]);
        }
        if (!path.startsWith("/api/")) {
            return fail(404, "没有这个地址：" + path);
        }
        JsonObject user = sessions.get(ex.getRequestHeaders().getFirst("Authorization"));
        if (user == null) {
            return fail(401, "登录超时，请重新登录");
        }
        switch (method + " " + path) {
            case "PUT /api/v1/app/user":
                return changePassword(user, json(body));
            case "GET /api/v1/app/tiaojian":
                return ok(dictionary(q.getOrDefault("leiBie", ""), q.getOrDefault("fuBianMa", ""), q.getOrDefault("paichu", "")));
            case "GET /api/v1/app/shixiangzilei":
                return ok(pairs(seed.getAsJsonArray("banShi"), "bianMa", "mingCheng"));
            case "GET /api/v1/app/cailiao":
                return ok(materials(q.getOrDefault("areaCode", ""), q.getOrDefault("banShi", "")));
            case "POST /api/v1/app/fujian":
                return upload(user, ex.getRequestHeaders().getFirst("Content-Type"), body);
            case "GET /api/v1/app/caifazheng/xuji":
                return volume(q);
            case "POST /api/v1/app/caifazhengxe":
                return submit(user, json(body), 1);
            case "POST /api/v1/app/caifazheng":
                return submit(user, json(body), 0);
            case "PUT /api/v1/app/caifazheng":
                return edit(user, json(body));
            case "GET /api/v1/app/caifazheng":
                return ok(page(mine(user, false), q));
            case "GET /api/v1/app/xukezheng":
                return ok(page(mine(user, true), q));
            default:
                break;
        }
        switch (method + " " + path.substring(0, path.lastIndexOf('/') + 1)) {
            case "GET /api/v1/app/xingzheng/":
                return ok(regions(last));
            case "GET /api/v1/app/bianxian/":
            case "GET /api/v1/app/guikou/":
                JsonElement units = seed.getAsJsonObject(path.split("/")[4]).get(last);
                return ok(units == null ? new JsonArray() : pairs(units.getAsJsonArray(), "cfrcode", "cmc"));
            case "GET /api/v1/app/province/":
            case "POST /api/v1/app/chengnuoshu/":
            case "POST /api/api/v1/app/gaozhishu/":
                JsonElement province = province(last);
                return province == null ? fail(404, "没有该省的信息") : ok(province);
            case "GET /api/v1/app/caifazheng/erweima/":
                JsonObject permit = byKey(last);
                return permit == null ? fail(404, "未查询到该许可证") : ok(permitView(permit));
            case "GET /api/v1/app/caifazheng/":
                JsonObject application = own(user, last);
                return application == null ? fail(404, "没有这个申请") : ok(view(application));
            case "DELETE /api/v1/app/fujian/":
            case "GET /api/v1/app/fujian/":
                JsonObject file = attachments.get(last);
                if (file == null || !str(file, "userGuid").equals(str(user, "guid"))) {
                    return new Raw(method.equals("GET") ? 404 : 200, JSON, gson.toJson(fail(404, "没有这个附件")).getBytes(UTF_8));
                }
                if (method.equals("GET")) {
                    String type = URLConnection.guessContentTypeFromName(str(file, "filename"));
                    return new Raw(200, type == null ? "application/octet-stream" : type, contents.get(last));
                }
                attachments.remove(last);
                contents.remove(last);
                return env(true, 200, "删除成功", null);
            default:
                return fail(404, "没有这个地址：" + path);
        }
    }

    // ---- users, sessions and SMS codes ----

    private JsonObject login(JsonObject b) {
        JsonObject user;
        if (b.has("userName")) {
            user = findUser("userName", str(b, "userName"));
            if (user == null || !str(user, "password").equals(str(b, "password"))) {
                return fail(400, "用户名或密码错误");
            }
        } else {
            if (!checkCode(str(b, "mobileNumber"), str(b, "code"))) {
                return fail(400, "验证码错误或已过期");
            }
            user = findUser("mobileNumber", str(b, "mobileNumber"));
            if (user == null) {
                return fail(404, "该手机号尚未注册");
            }
        }
        return ok(session(user));
    }

    private JsonObject register(JsonObject b) {
        JsonObject user = new JsonObject();
        user.addProperty("guid", UUID.randomUUID().toString());
        for (String key : new String[]{"userName", "password", "realName", "idCardNumber", "mobileNumber"}) {
            if (str(b, key).isEmpty()) {
                return fail(400, "请填写完整的注册信息");
            }
            user.addProperty(key, str(b, key));
        }
        if (findUser("userName", str(b, "userName")) != null) {
            return fail(400, "用户名已存在");
        }
        if (findUser("mobileNumber", str(b, "mobileNumber")) != null) {
            return fail(400, "该手机号已注册");
        }
        if (!checkCode(str(b, "mobileNumber"), str(b, "code"))) {
            return fail(400, "验证码错误或已过期");
        }
        users.add(user);
        return ok(session(user));
    }

    /** A new password, proved by the old one or else by an SMS code sent to the user's phone. */
    private JsonObject changePassword(JsonObject user, JsonObject b) {
        if (str(b, "newPassword").isEmpty()) {
            return fail(400, "请输入新密码");
        }
        if (!str(b, "password").isEmpty()) {
            if (!str(b, "password").equals(str(user, "password"))) {
                return fail(400, "原始密码错误");
            }
        } else if (!checkCode(str(user, "mobileNumber"), str(b, "code"))) {
            return fail(400, "验证码错误或已过期");
        }
        user.addProperty("password", str(b, "newPassword"));
        return env(true, 200, "修改成功", null);
    }

    private JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        JsonObject data = user.deepCopy();
        data.remove("password");
        data.addProperty("token", token);
        return data;
    }

    private JsonObject findUser(String key, String value) {
        for (JsonObject user : users) {
            if (str(user, key).equals(value)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject sendCode(JsonObject b) {
        String phone = str(b, "mobilePhoneNumber");
        if (!phone.matches("1[3-9]\\d{9}")) {
            return fail(400, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60 * 1000)});
        System.out.println("SMS " + phone + " " + code);
        return env(true, 200, "验证码已发送", null);
    }

    /** A code is good once, for five minutes. */
    private boolean checkCode(String phone, String code) {
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code) || System.currentTimeMillis() > Long.parseLong(sent[1])) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    // ---- regions, dictionaries, materials, province texts ----

    /** Children by cumulative code: 2 digits a province, 4 a city, 6 a county, 9 a township. */
    private JsonArray regions(String parent) {
        JsonArray out = new JsonArray();
        JsonArray pilots = seed.getAsJsonArray("pilotCounties");
        for (Map.Entry<String, JsonElement> region : seed.getAsJsonObject("regions").entrySet()) {
            String code = region.getKey();
            String up = code.length() == 2 ? "0" : code.substring(0, code.length() == 9 ? 6 : code.length() - 2);
            if (up.equals(parent)) {
                JsonObject r = new JsonObject();
                r.addProperty("cfrcode", code);
                r.addProperty("cmc", region.getValue().getAsString());
                r.addProperty("isPilotCounty", pilots.contains(new JsonPrimitive(code)) ? 1 : 0);
                out.add(r);
            }
        }
        return out;
    }

    /** A dictionary's top level (parent empty or "0") or a code's children, less the code paichu. */
    private JsonArray dictionary(String leiBie, String parent, String paichu) {
        JsonArray out = new JsonArray();
        parent = "0".equals(parent) ? "" : parent;
        for (JsonElement e : seed.getAsJsonArray("tiaojian")) {
            JsonArray row = e.getAsJsonArray();
            if (row.get(0).getAsString().equals(leiBie) && row.get(1).getAsString().equals(parent) && !row.get(2).getAsString().equals(paichu)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("leiBie", leiBie);
                entry.addProperty("bianMa", row.get(2).getAsString());
                entry.addProperty("mingCheng", row.get(3).getAsString());
                out.add(entry);
            }
        }
        return out;
    }

    /** The parent of a code in a dictionary, or "" for a top-level or unknown code. */
    private String parentCode(String leiBie, String code) {
        for (JsonElement e : seed.getAsJsonArray("tiaojian")) {
            JsonArray row = e.getAsJsonArray();
            if (row.get(0).getAsString().equals(leiBie) && row.get(2).getAsString().equals(code) && !row.get(1).getAsString().isEmpty()) {
                return row.get(1).getAsString();
            }
        }
        return "";
    }

    private String topName(String leiBie, String code) {
        for (JsonElement e : dictionary(leiBie, "", "")) {
            if (str(e.getAsJsonObject(), "bianMa").equals(code)) {
                return str(e.getAsJsonObject(), "mingCheng");
            }
        }
        return "";
    }

    /** The materials of a province (the first two digits of areaCode), by 办事情形 where it has them. */
    private JsonArray materials(String areaCode, String banShi) {
        String province = areaCode.length() > 2 ? areaCode.substring(0, 2) : areaCode;
        JsonObject all = seed.getAsJsonObject("cailiao");
        JsonElement list = all.has(province + "-" + banShi) ? all.get(province + "-" + banShi) : all.get(province);
        JsonArray out = new JsonArray();
        for (JsonElement e : list == null ? new JsonArray() : list.getAsJsonArray()) {
            JsonObject m = new JsonObject();
            m.addProperty("guid", e.getAsJsonArray().get(0).getAsString());
            m.addProperty("caiLiaoLeiBie", e.getAsJsonArray().get(1).getAsString());
            m.addProperty("isRequired", e.getAsJsonArray().get(2).getAsString());
            out.add(m);
        }
        return out;
    }

    private JsonElement province(String code) {
        return seed.getAsJsonObject("provinces").get(code.length() > 2 ? code.substring(0, 2) : code);
    }

    /** Stock volume: per tree a · D^b (D in cm, a and b per species group), times the tree count. */
    private JsonObject volume(Map<String, String> q) {
        double d = number(q.get("xiongjing"));
        double n = number(q.get("zhushu"));
        if (!(d > 0) || !(n > 0)) {
            return fail(400, "胸径和株数须大于0");
        }
        String species = q.getOrDefault("shuzhong", "");
        String group = parentCode("09", species);
        JsonElement ab = seed.getAsJsonObject("xuji").get(group.isEmpty() ? species : group);
        if (ab == null) {
            return fail(404, "没有该树种的材积式");
        }
        double v = ab.getAsJsonArray().get(0).getAsDouble() * Math.pow(d, ab.getAsJsonArray().get(1).getAsDouble()) * n;
        return ok(new BigDecimal(v).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
    }

    // ---- applications, attachments, permits ----

    private JsonObject submit(JsonObject user, JsonObject b, int xiaoe) {
        String uuid = str(b, "uuid");
        if (uuid.isEmpty()) {
            return fail(400, "缺少申请编号");
        }
        if (applications.containsKey(uuid)) {
            return fail(400, "该申请已提交");
        }
        JsonObject a = b.deepCopy();
        a.addProperty("isXiaoe", xiaoe);
        a.addProperty("userGuid", str(user, "guid"));
        a.addProperty("shengFlowStateMc", "待受理");
        a.addProperty("shenQingSj", now("yyyy-MM-dd HH:mm:ss"));
        a.addProperty("caiFaZh", "SQ" + now("yyyyMMdd") + String.format("%04d", ++serial));
        applications.put(uuid, a);
        return env(true, 200, "提交成功", null);
    }

    private JsonObject edit(JsonObject user, JsonObject b) {
        JsonObject old = own(user, str(b, "uuid"));
        if (old == null) {
            return fail(404, "没有这个申请");
        }
        String state = str(old, "shengFlowStateMc");
        if (!state.equals("待受理") && !state.equals("待分发")) {
            return fail(400, "只有待受理和待分发状态能修改");
        }
        JsonObject a = b.deepCopy();
        for (String key : new String[]{"isXiaoe", "userGuid", "shengFlowStateMc", "shenQingSj", "caiFaZh"}) {
            a.add(key, old.get(key));
        }
        applications.put(str(b, "uuid"), a);
        return env(true, 200, "修改成功", null);
    }

    /** The back office moves an application on; 已发证 issues its permit (number, date, QR key, page). */
    private JsonObject changeState(String uuid, JsonObject b, String host) {
        JsonObject a = applications.get(uuid);
        if (a == null) {
            return fail(404, "没有这个申请");
        }
        if (str(b, "state").isEmpty()) {
            return fail(400, "缺少状态");
        }
        a.addProperty("shengFlowStateMc", str(b, "state"));
        if (str(b, "state").equals("已发证") && !a.has("erWeiMa")) {
            JsonElement province = province(str(a, "guiKouDwdm"));
            String caiZi = province == null ? "" : str(province.getAsJsonObject(), "caiZi");
            String number = String.format("%06d", ++serial);
            String key = UUID.randomUUID().toString().replace("-", "");
            a.addProperty("caiZi", caiZi);
            a.addProperty("daYinXh", number);
            a.addProperty("caiFaZh", caiZi + "采[" + now("yyyy") + "]" + number + "号");
            a.addProperty("qianFaSj", now("yyyy-MM-dd"));
            a.addProperty("erWeiMa", key);
            a.addProperty("xuKeZhengUrl", "http://" + host + "/public/xukezheng/" + key);
        }
        return ok(view(a));
    }

    private JsonObject upload(JsonObject user, String contentType, byte[] body) {
        Map<String, String> fields = new HashMap<>();
        byte[] content = null;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = new String(part.substring(0, split).getBytes(ISO_8859_1), UTF_8);
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(ISO_8859_1);
            if (head.contains("filename=\"")) {
                fields.put("filename", between(head, "filename=\""));
                content = value;
            } else {
                fields.put(between(head, "; name=\""), new String(value, UTF_8));
            }
        }
        if (content == null || fields.getOrDefault("uuid", "").isEmpty()) {
            return fail(400, "缺少文件或申请编号");
        }
        String id = UUID.randomUUID().toString();
        JsonObject file = new JsonObject();
        for (String key : new String[]{"filename", "uuid", "caiLiaoGuid", "caiLiaoLeiBie", "areaCode"}) {
            file.addProperty(key, fields.getOrDefault(key, ""));
        }
        file.addProperty("id", id);
        file.addProperty("userGuid", str(user, "guid"));
        attachments.put(id, file);
        contents.put(id, content);
        JsonObject data = new JsonObject();
        data.addProperty("uuid", id);
        return env(true, 200, "上传成功", data);
    }

    private JsonObject own(JsonObject user, String uuid) {
        JsonObject a = applications.get(uuid);
        return a != null && str(a, "userGuid").equals(str(user, "guid")) ? a : null;
    }

    private JsonObject byKey(String key) {
        for (JsonObject a : applications.values()) {
            if (str(a, "erWeiMa").equals(key)) {
                return a;
            }
        }
        return null;
    }

    /** The user's applications (or only those with a permit), newest first. */
    private List<JsonObject> mine(JsonObject user, boolean permits) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : applications.values()) {
            if (str(a, "userGuid").equals(str(user, "guid")) && (!permits || a.has("erWeiMa"))) {
                out.add(0, view(a));
            }
        }
        return out;
    }

    private JsonObject page(List<JsonObject> all, Map<String, String> q) {
        int size = Math.max(1, (int) number(q.getOrDefault("pageSize", "10")));
        int num = Math.max(1, (int) number(q.getOrDefault("pageNum", "1")));
        JsonArray content = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
            content.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("totalPages", (all.size() + size - 1) / size);
        page.addProperty("totalElements", all.size());
        return page;
    }

    /** An application as the app reads it: every text field a string, numbers as numbers. */
    private JsonObject view(JsonObject a) {
        JsonObject v = new JsonObject();
        for (String key : TEXTS) {
            v.addProperty(key, "");
        }
        for (Map.Entry<String, JsonElement> e : a.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !e.getKey().equals("userGuid")) {
                v.addProperty(e.getKey(), e.getValue().getAsString());
            }
        }
        for (String key : NUMBERS) {
            v.addProperty(key, number(str(a, key)));
        }
        v.addProperty("isXiaoe", a.get("isXiaoe").getAsInt());
        JsonArray rows = new JsonArray();
        for (JsonElement e : a.has("shuZhong") && a.get("shuZhong").isJsonArray() ? a.getAsJsonArray("shuZhong") : new JsonArray()) {
            JsonObject s = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            String group = parentCode("09", str(s, "shuZhongDm"));
            row.addProperty("shuZhongDm", str(s, "shuZhongDm"));
            row.addProperty("shuZhongMc", str(s, "shuZhongMc"));
            row.addProperty("shuZhongFuDm", group);
            row.addProperty("shuZhongFuMc", topName("09", group));
            row.addProperty("xiongJing", str(s, "xiongJing"));
            row.addProperty("caiFaZs", (int) number(str(s, "caiFaZs")));
            for (String key : ROW_NUMBERS) {
                row.addProperty(key, number(str(s, key)));
            }
            rows.add(row);
        }
        v.add("shuZhong", rows);
        JsonArray files = new JsonArray();
        for (JsonObject f : attachments.values()) {
            if (str(f, "uuid").equals(str(a, "uuid"))) {
                JsonObject file = new JsonObject();
                file.addProperty("uuid", str(f, "id"));
                file.addProperty("filename", str(f, "filename"));
                file.addProperty("fileurl", "api/v1/app/fujian/" + str(f, "id"));
                file.addProperty("caiLiaoGuid", str(f, "caiLiaoGuid"));
                files.add(file);
            }
        }
        v.add("fuJianInfo", files);
        return v;
    }

    /** A permit as printed: the application plus its 出材量, species names and holder. */
    private JsonObject permitView(JsonObject a) {
        JsonObject v = view(a);
        double out = 0;
        StringBuilder species = new StringBuilder();
        for (JsonElement e : v.getAsJsonArray("shuZhong")) {
            out += e.getAsJsonObject().get("chuCaiSpc").getAsDouble() + e.getAsJsonObject().get("chuCaiFspc").getAsDouble();
            species.append(species.length() == 0 ? "" : " ").append(str(e.getAsJsonObject(), "shuZhongMc"));
        }
        v.addProperty("caiFaCc", new BigDecimal(out).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        if (str(v, "shuZhongMc").isEmpty()) {
            v.addProperty("shuZhongMc", species.toString());
        }
        v.addProperty("gengXingMjdw", str(v, "gengXingMj"));
        v.addProperty("lingZhengRen", str(v, "shenQinRen"));
        v.addProperty("yuLiu1", str(v, "caiFaZh"));
        v.addProperty("erWeiMaBeiZhu", "");
        return v;
    }

    private Raw permitPage(String key) {
        JsonObject a = byKey(key);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>林木采伐许可证</title></head><body>");
        if (a == null) {
            html.append("<p>未查询到该许可证</p>");
        } else {
            JsonObject v = permitView(a);
            html.append("<h3>林木采伐许可证</h3><table>");
            for (int i = 0; i < PAGE.length; i += 2) {
                String value = str(v, PAGE[i + 1]).replace("&", "&amp;").replace("<", "&lt;");
                html.append("<tr><td>").append(PAGE[i]).append("</td><td>").append(value).append("</td></tr>");
            }
            html.append("</table>");
        }
        return new Raw(a == null ? 404 : 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(UTF_8));
    }

    // ---- small helpers ----

    private JsonObject env(boolean success, int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        }
        return o;
    }

    private JsonObject ok(Object data) {
        return env(true, 200, "成功", data);
    }

    private JsonObject fail(int code, String message) {
        return env(false, code, message, null);
    }

    private static JsonArray pairs(JsonArray rows, String codeKey, String nameKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = new JsonObject();
            o.addProperty(codeKey, e.getAsJsonArray().get(0).getAsString());
            o.addProperty(nameKey, e.getAsJsonArray().get(1).getAsString());
            out.add(o);
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String between(String s, String start) {
        int from = s.indexOf(start) + start.length();
        return s.substring(from, s.indexOf('"', from));
    }

    private static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A map tile: a plain 256x256 PNG in the layer's own colour, half transparent over the base maps. */
    private static Raw tile(String layer) throws IOException {
        boolean base = Arrays.asList("img", "vec", "ter", "img08", "contour").contains(layer);
        int[] pixels = new int[256 * 256];
        Arrays.fill(pixels, (base ? 0xFF000000 : 0x80000000) | (layer.hashCode() & 0xFFFFFF));
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, 256, 256, pixels, 0, 256);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Raw(200, "image/png", png.toByteArray());
    }

    /** A reply that is not the JSON envelope: a file or a page. */
    private static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }
}

/*
 * Stand-in for the app's backend server: its state and rules, not the real server. Seeded from the JSON files
 * in stubs/standin/data/; what the app changes (orders, withdrawals, photos, members, tokens) stays in memory.
 * Replies use the JSON keys the app's reply classes read (Gson field names, or UserVo's @SerializedName).
 *   users.json    drivers as the login reply's UserVo, plus "phone" (the login key) and "loginMsg" (refused with a message)
 *   centres.json  call centres (CallCenterVo fields) by cccode, with their mcode
 *   codes.json    car types (first entry a header the app drops), small-van types, tons, banks, singo items
 *   regions.json  sido > gungu > dong with coordinates, for the address lists, geocoding and distances
 *   orders.json   orders in the form fields regOrder sends, plus status, age (daysAgo) and assigned driver
 *   accounts.json balance transactions by car code (signed amounts, age in days)
 *   carfree.json  empty trucks (공차) by car code, days ahead
 *   notices.json  notices (one may be the front notice)
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Store {

    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Average speed for the travel time of a route, km/h. */
    private static final double KM_PER_HOUR = 60;

    private static final Map<String, String> STATUS = Map.of("10", "접수", "12", "운행", "30", "완료", "40", "취소");
    private static final Map<String, String> PAY = Map.of("1", "선불", "3", "착불", "8", "인수증");
    private static final Map<String, String> DOCKCHA = Map.of("1", "독차", "5", "혼적");
    /** The form fields of /app/v3/order/insert (the older /app/order/insert sends the first 26). */
    private static final List<String> ORDER_FIELDS = Arrays.asList("Car_Code", "CustName", "TelNo", "Charge",
            "StartAddr", "StartSido", "StartGungu", "StartDong", "DestAddr", "DestSido", "DestGungu", "DestDong",
            "DestTelNo", "GoodsName", "CarType", "CarWeight", "ChargeAmt", "TakeAmt", "Memo", "Sido", "Header",
            "DestHeader", "Weight", "MultiGBN", "Distance", "Time", "StartTime", "DestTime", "GoodsType",
            "UnloadType", "SingoItem", "AlloGBN");

    String currentVersion = "1.1.8";
    String updateCode = "0";

    private final JsonArray users;
    private final JsonObject codes;
    private final JsonArray regions;
    private final JsonArray centres;
    private final JsonArray notices;
    private final List<JsonObject> carFree = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<Integer, List<Transaction>> accounts = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Pages.Image> photos = new HashMap<>();
    private int nextOrderSeq = 5001;
    private int photoVersion;

    private static final class Order {
        int seq;
        int owner;
        Map<String, String> fields;
        String status = "10";
        LocalDateTime registered;
        /** The day the day labels (오늘, 내일, 예약) count from: registration, or the last edit. */
        LocalDate base;
        LocalDateTime done;
        Integer driver;
    }

    private static final class Transaction {
        LocalDate date;
        int amount;
        String memo;

        Transaction(LocalDate date, int amount, String memo) {
            this.date = date;
            this.amount = amount;
            this.memo = memo;
        }
    }

    Store() {
        users = read("users.json").getAsJsonArray();
        codes = read("codes.json").getAsJsonObject();
        regions = read("regions.json").getAsJsonArray();
        centres = read("centres.json").getAsJsonArray();
        JsonObject noticeFile = read("notices.json").getAsJsonObject();
        notices = noticeFile.getAsJsonArray("notices");
        LocalDate today = LocalDate.now();
        for (JsonElement post : notices) {
            JsonObject p = post.getAsJsonObject();
            p.addProperty("regDate", today.minusDays(p.get("daysAgo").getAsInt()).format(DAY));
        }
        for (JsonElement e : read("accounts.json").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            List<Transaction> list = new ArrayList<>();
            for (JsonElement t : a.getAsJsonArray("transactions")) {
                JsonObject tx = t.getAsJsonObject();
                list.add(new Transaction(today.minusDays(tx.get("daysAgo").getAsInt()), tx.get("amount").getAsInt(), str(tx, "memo")));
            }
            accounts.put(a.get("car_Code").getAsInt(), list);
        }
        for (JsonElement e : read("carfree.json").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("date", today.plusDays(c.get("daysAhead").getAsInt()).format(YMD));
            carFree.add(c);
        }
        for (JsonElement e : read("orders.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Map<String, String> fields = new HashMap<>();
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                if (!f.getValue().isJsonNull()) fields.put(f.getKey(), f.getValue().getAsString());
            }
            Order order = addOrder(fields, today.minusDays(o.get("daysAgo").getAsInt()).atStartOfDay());
            order.status = fields.get("status");
            if (o.has("driverCarCode")) order.driver = o.get("driverCarCode").getAsInt();
            if (order.status.equals("30") || order.status.equals("40")) order.done = order.registered.plusHours(8);
        }
    }

    private static JsonElement read(String name) {
        try (InputStream in = StandInServer.open("data/" + name)) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data file missing: " + name, e);
        }
    }

    static JsonObject result(boolean result, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject result(boolean result, String msg, JsonElement data) {
        JsonObject o = result(result, msg);
        o.add("data", data);
        return o;
    }

    // ----- code lists, version, geography -----

    synchronized JsonArray codes(String group) {
        if (group == null) return new JsonArray();
        switch (group) {
            case "10": return codes.getAsJsonArray("types");
            case "30": return codes.getAsJsonArray("tons");
            case "SINGO_ITEM_NEW": return codes.getAsJsonArray("singo");
            case "bank": return codes.getAsJsonArray("banks");
            case "60": {
                JsonArray sido = new JsonArray();
                for (JsonElement r : regions) sido.add(code(str(r.getAsJsonObject(), "code"), str(r.getAsJsonObject(), "sido")));
                return sido;
            }
            default: return new JsonArray();
        }
    }

    private static JsonObject code(String code, String codeName) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("codeName", codeName);
        return o;
    }

    synchronized JsonObject version() {
        JsonObject o = new JsonObject();
        o.addProperty("appKind", "O");
        o.addProperty("versionCode", currentVersion);
        o.addProperty("updateCode", updateCode);
        o.addProperty("result", true);
        return o;
    }

    /** The gungu of a sido, all shown by the app. */
    synchronized JsonArray gunguList(String sido) {
        JsonArray list = new JsonArray();
        JsonObject region = region(sido);
        if (region == null) return list;
        JsonArray gungu = region.getAsJsonArray("gungu");
        for (int i = 0; i < gungu.size(); i++) {
            list.add(code(str(region, "code") + String.format("%02d", i + 1), str(gungu.get(i).getAsJsonObject(), "name")));
        }
        return list;
    }

    /** The dong of a gungu (of the sido itself when gungu is blank, as for 세종), after a header the app drops. */
    synchronized JsonArray dongList(String sido, String gunguName) {
        JsonArray list = new JsonArray();
        list.add(code("", "읍면동 선택"));
        JsonObject region = region(sido);
        if (region == null) return list;
        JsonObject place = blank(gunguName) ? region : gungu(region, gunguName);
        if (place == null || !place.has("dong")) return list;
        int index = 0;
        while (index < region.getAsJsonArray("gungu").size() && region.getAsJsonArray("gungu").get(index) != place) index++;
        String prefix = str(region, "code") + String.format("%02d", place == region ? 0 : index + 1);
        JsonArray dong = place.getAsJsonArray("dong");
        for (int i = 0; i < dong.size(); i++) list.add(code(prefix + String.format("%02d", i + 1), dong.get(i).getAsString()));
        return list;
    }

    private JsonObject region(String sido) {
        if (blank(sido)) return null;
        for (JsonElement r : regions) {
            if (sido.trim().startsWith(str(r.getAsJsonObject(), "sido"))) return r.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject gungu(JsonObject region, String name) {
        for (JsonElement g : region.getAsJsonArray("gungu")) {
            if (str(g.getAsJsonObject(), "name").equals(name.trim())) return g.getAsJsonObject();
        }
        return null;
    }

    /** "서울 강남구" gives the gungu's coordinates, "세종특별자치시" or "서울 " the sido's; unknown gives {}. */
    synchronized JsonObject geocode(String address) {
        JsonObject o = new JsonObject();
        double[] at = place(address);
        if (at != null) {
            o.addProperty("latitude", String.valueOf(at[0]));
            o.addProperty("longitude", String.valueOf(at[1]));
        }
        return o;
    }

    private double[] place(String address) {
        if (blank(address)) return null;
        String[] words = address.trim().split("\\s+");
        JsonObject region = region(words[0]);
        if (region == null) return null;
        JsonObject place = words.length > 1 && gungu(region, words[1]) != null ? gungu(region, words[1]) : region;
        return new double[]{place.get("lat").getAsDouble(), place.get("lng").getAsDouble()};
    }

    /** Distance (km, great circle) and time (minutes at KM_PER_HOUR); "0" for both across the sea to 제주. */
    synchronized JsonObject route(String sLat, String sLng, String eLat, String eLng) {
        try {
            return route(new double[]{Double.parseDouble(sLat), Double.parseDouble(sLng)},
                    new double[]{Double.parseDouble(eLat), Double.parseDouble(eLng)});
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject route(double[] s, double[] e) {
        JsonObject o = new JsonObject();
        if ((s[0] < 34) != (e[0] < 34)) {
            o.addProperty("distance", "0");
            o.addProperty("time", "0");
            return o;
        }
        double dLat = Math.toRadians(e[0] - s[0]);
        double dLng = Math.toRadians(e[1] - s[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(s[0])) * Math.cos(Math.toRadians(e[0])) * Math.pow(Math.sin(dLng / 2), 2);
        double km = 2 * 6371 * Math.asin(Math.sqrt(h));
        o.addProperty("distance", String.format(Locale.ROOT, "%.1f", km));
        o.addProperty("time", String.valueOf(Math.round(km / KM_PER_HOUR * 60)));
        return o;
    }

    // ----- users -----

    private JsonObject user(String carCode) {
        for (JsonElement u : users) {
            if (str(u.getAsJsonObject(), "car_Code").equals(carCode == null ? "" : carCode.trim())) return u.getAsJsonObject();
        }
        return null;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonElement u : users) {
            if (str(u.getAsJsonObject(), "phone").equals(phone)) return u.getAsJsonObject();
        }
        return null;
    }

    /** cid is Base64 (UTF-8) of the phone number. */
    synchronized JsonObject login(String cid) {
        String phone;
        try {
            phone = new String(Base64.getDecoder().decode(cid.trim()), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            phone = "";
        }
        JsonObject user = userByPhone(phone);
        if (user == null) return result(false, "등록되지 않은 전화번호입니다. 회원가입 후 이용해 주세요.");
        if (user.has("loginMsg")) return result(true, str(user, "loginMsg"));
        JsonObject data = user.deepCopy();
        data.remove("phone");
        data.addProperty("cid", cid.trim());
        data.addProperty("remain_AMT", balanceOf(user.get("car_Code").getAsInt()));
        JsonObject o = result(true, "", data);
        o.addProperty("token", newToken(user.get("car_Code").getAsInt()));
        return o;
    }

    synchronized String tokenFor(String phone) {
        JsonObject user = userByPhone(phone);
        if (user == null) throw new IllegalArgumentException("no user with phone " + phone);
        return newToken(user.get("car_Code").getAsInt());
    }

    private String newToken(int carCode) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, carCode);
        return token;
    }

    private boolean loggedIn(String token) {
        return token != null && tokens.containsKey(token.trim());
    }

    synchronized JsonObject callCenter(String cccode) {
        JsonObject centre = centre(cccode);
        if (centre == null) return result(false, "센터 정보가 없습니다.");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"compName", "bussRegNo", "owner", "bussAddr", "bussItem", "bussType", "telNo", "faxNo"}) {
            data.addProperty(key, str(centre, key));
        }
        return result(true, "", data);
    }

    private JsonObject centre(String cccode) {
        for (JsonElement c : centres) {
            if (str(c.getAsJsonObject(), "cccode").equals(cccode == null ? "" : cccode.trim())) return c.getAsJsonObject();
        }
        return null;
    }

    synchronized JsonArray centres() {
        return centres.deepCopy();
    }

    /** A new driver of a centre; gives the car code. Used by the join page and by tests. */
    synchronized int join(String phone, String name, String carNo, int cccode) {
        if (phone == null || !phone.matches("01\\d{8,9}")) throw new IllegalArgumentException("휴대폰 번호를 확인해 주세요.");
        if (userByPhone(phone) != null) throw new IllegalArgumentException("이미 가입된 전화번호입니다.");
        if (blank(name)) throw new IllegalArgumentException("이름을 입력해 주세요.");
        JsonObject centre = centre(String.valueOf(cccode));
        if (centre == null) throw new IllegalArgumentException("소속 센터를 선택해 주세요.");
        int carCode = 1;
        for (JsonElement u : users) carCode = Math.max(carCode, u.getAsJsonObject().get("car_Code").getAsInt() + 1);
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("user_ID", "driver" + carCode);
        user.addProperty("car_Code", carCode);
        user.addProperty("cccode", cccode);
        user.addProperty("mcode", centre.get("mcode").getAsInt());
        user.addProperty("driver_Name", name.trim());
        user.addProperty("car_No", carNo == null ? "" : carNo.trim());
        user.addProperty("center_Name", str(centre, "compName"));
        user.addProperty("center_Telno", str(centre, "telNo").replace("-", ""));
        user.addProperty("bankNm", "");
        user.addProperty("bank_ACC", "");
        user.addProperty("pushuseYN", "Y");
        users.add(user);
        accounts.put(carCode, new ArrayList<>());
        return carCode;
    }

    String joinFromPage(Map<String, String> form) {
        try {
            join(digits(form.get("phone")), form.get("name"), form.get("carNo"), Integer.parseInt(form.getOrDefault("cccode", "0")));
            return "가입되었습니다. 뒤로 가기를 누르면 로그인합니다.";
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
    }

    synchronized JsonObject profile(String carCode, String httpBase) {
        if (user(carCode) == null) return result(false, "회원 정보가 없습니다.");
        String url = httpBase + "files/profile?Car_Code=" + carCode.trim();
        if (!photos.containsKey(Integer.valueOf(carCode.trim()))) return result(false, url);
        return result(true, url + "&v=" + photoVersion);
    }

    synchronized JsonObject uploadProfile(String carCode, StandInServer.Part file) {
        if (user(carCode) == null) return result(false, "회원 정보가 없습니다.");
        if (file == null || file.data.length == 0) return result(false, "사진 파일이 없습니다.");
        photos.put(Integer.valueOf(carCode.trim()), new Pages.Image(file.contentType == null ? "image/jpeg" : file.contentType, file.data));
        photoVersion++;
        return result(true, "프로필 사진이 등록되었습니다.");
    }

    synchronized Pages.Image photo(String carCode) {
        Pages.Image image = carCode == null ? null : photos.get(Integer.valueOf(carCode.trim()));
        return image != null ? image : Pages.picture("profile");
    }

    // ----- orders -----

    private Order addOrder(Map<String, String> fields, LocalDateTime at) {
        Order order = new Order();
        order.seq = nextOrderSeq++;
        order.owner = Integer.parseInt(fields.get("Car_Code").trim());
        order.registered = at;
        order.base = at.toLocalDate();
        order.fields = new HashMap<>();
        for (String key : ORDER_FIELDS) order.fields.put(key, fields.getOrDefault(key, ""));
        complete(order);
        orders.add(order);
        return order;
    }

    /** Fills what a seed or the older 26-field form leaves out, from the owner and the address table. */
    private void complete(Order order) {
        Map<String, String> f = order.fields;
        JsonObject owner = user(String.valueOf(order.owner));
        if (blank(f.get("CustName")) && owner != null) f.put("CustName", str(owner, "center_Name"));
        if (blank(f.get("DestTelNo")) && owner != null) f.put("DestTelNo", str(owner, "center_Telno"));
        if (blank(f.get("StartAddr"))) f.put("StartAddr", f.get("StartSido") + f.get("StartGungu") + f.get("StartDong"));
        if (blank(f.get("DestAddr"))) f.put("DestAddr", f.get("DestSido") + f.get("DestGungu") + f.get("DestDong"));
        if (blank(f.get("Sido"))) f.put("Sido", f.get("StartSido"));
        if (blank(f.get("Distance"))) {
            double[] s = place(f.get("StartSido") + " " + f.get("StartGungu"));
            double[] e = place(f.get("DestSido") + " " + f.get("DestGungu"));
            if (s != null && e != null) {
                JsonObject r = route(s, e);
                f.put("Distance", str(r, "distance"));
                f.put("Time", str(r, "time"));
            }
        }
    }

    private Order order(String seq) {
        for (Order o : orders) {
            if (String.valueOf(o.seq).equals(seq == null ? "" : seq.trim())) return o;
        }
        return null;
    }

    /** An order as the screens read it (OrderVo): codes turned back into labels, dates worked out. */
    private JsonObject orderVo(Order o) {
        Map<String, String> f = o.fields;
        JsonObject v = new JsonObject();
        v.addProperty("orderSeq", String.valueOf(o.seq));
        v.addProperty("statusCode", o.status);
        v.addProperty("status", STATUS.getOrDefault(o.status, "접수"));
        v.addProperty("orderCustName", f.get("CustName"));
        v.addProperty("orderTelNo", f.get("TelNo"));
        v.addProperty("startAddr", f.get("StartAddr"));
        v.addProperty("startSido", f.get("StartSido"));
        v.addProperty("startGungu", f.get("StartGungu"));
        v.addProperty("startDong", f.get("StartDong"));
        v.addProperty("destAddr", f.get("DestAddr"));
        v.addProperty("destSido", f.get("DestSido"));
        v.addProperty("destGungu", f.get("DestGungu"));
        v.addProperty("destDong", f.get("DestDong"));
        v.addProperty("goodsName", f.get("GoodsName"));
        v.addProperty("weight", f.get("Weight"));
        v.addProperty("multiGBN", DOCKCHA.getOrDefault(f.get("MultiGBN"), ""));
        v.addProperty("header", f.get("Header"));
        v.addProperty("destHeader", f.get("DestHeader"));
        v.addProperty("payGBN", PAY.getOrDefault(f.get("Charge"), ""));
        v.addProperty("payGBNCode", f.get("Charge"));
        v.addProperty("carWeight", f.get("CarWeight"));
        v.addProperty("carType", f.get("CarType"));
        v.addProperty("carTypeName", codeName(f.get("CarType"), f.get("CarType"), "types", "smallTypes"));
        v.addProperty("goodsType", f.get("GoodsType"));
        v.addProperty("unloadType", f.get("UnloadType"));
        v.addProperty("startTime", f.get("StartTime"));
        v.addProperty("destTime", f.get("DestTime"));
        v.addProperty("singoItem", f.get("SingoItem"));
        v.addProperty("singoItemName", codeName(f.get("SingoItem"), "", "singo"));
        v.addProperty("alloGBN", "3".equals(f.get("AlloGBN")) ? "왕복" : "편도");
        // unloadDate is the loading (상차) time and uploadDate the unloading one, as the screens read them.
        v.addProperty("unloadDate", when(o, f.get("Header"), f.get("StartTime")));
        v.addProperty("uploadDate", when(o, f.get("DestHeader"), f.get("DestTime")));
        v.addProperty("orderDate", o.registered.format(MINUTE));
        v.addProperty("compDate", o.done == null ? "" : o.done.format(MINUTE));
        v.addProperty("chargeAMT", integer(f.get("ChargeAmt")));
        v.addProperty("takeAMT", integer(f.get("TakeAmt")));
        v.addProperty("distance", decimal(f.get("Distance")));
        v.addProperty("time", integer(f.get("Time")));
        v.addProperty("insCarCode", o.owner);
        JsonObject driver = o.driver == null ? null : user(String.valueOf(o.driver));
        v.addProperty("driver", driver == null ? null : str(driver, "driver_Name"));
        v.addProperty("driverMobile", driver == null ? null : phoneText(str(driver, "phone")));
        v.addProperty("carNo", driver == null ? null : str(driver, "car_No"));
        v.addProperty("alloCarWeight", driver == null ? null : f.get("CarWeight"));
        v.addProperty("alloCarType", driver == null ? null : str(driver, "car_Type"));
        return v;
    }

    private String codeName(String code, String otherwise, String... lists) {
        if (blank(code)) return otherwise;
        for (String list : lists) {
            for (JsonElement c : codes.getAsJsonArray(list)) {
                if (str(c.getAsJsonObject(), "code").equals(code)) return str(c.getAsJsonObject(), "codeName");
            }
        }
        return otherwise;
    }

    /** The day a day label (오늘/즉시, 내일, 예약) names, plus the hour label ("14시30분") as HH:mm. */
    private static String when(Order o, String day, String time) {
        int plus = "내일".equals(day) ? 1 : "예약".equals(day) ? 2 : 0;
        String date = o.base.plusDays(plus).format(DAY);
        Matcher m = Pattern.compile("(\\d{1,2})시(?:(\\d{1,2})분)?").matcher(time == null ? "" : time);
        if (!m.find()) return date;
        return date + String.format(" %02d:%02d", Integer.parseInt(m.group(1)), m.group(2) == null ? 0 : Integer.parseInt(m.group(2)));
    }

    private static JsonObject orderData(List<JsonObject> list) {
        JsonArray data = new JsonArray();
        list.forEach(data::add);
        return result(true, "", data);
    }

    /** The orders a driver registered, by registration date (yyyyMMdd range) and status codes ("10|30"; "" = all). */
    synchronized JsonObject history(Map<String, String> form) {
        if (user(form.get("Car_Code")) == null) return result(false, "회원 정보가 없습니다.", new JsonArray());
        int owner = Integer.parseInt(form.get("Car_Code").trim());
        LocalDate from = blank(form.get("Start_Date")) ? LocalDate.MIN : LocalDate.parse(form.get("Start_Date").trim(), YMD);
        LocalDate to = blank(form.get("End_Date")) ? LocalDate.MAX : LocalDate.parse(form.get("End_Date").trim(), YMD);
        String statuses = form.getOrDefault("OrderStatus", "");
        List<JsonObject> list = new ArrayList<>();
        orders.stream().filter(o -> o.owner == owner)
                .filter(o -> !o.registered.toLocalDate().isBefore(from) && !o.registered.toLocalDate().isAfter(to))
                .filter(o -> blank(statuses) || Arrays.asList(statuses.split("\\|")).contains(o.status))
                .sorted(Comparator.comparing((Order o) -> o.registered).thenComparingInt(o -> o.seq).reversed())
                .forEach(o -> list.add(orderVo(o)));
        return orderData(list);
    }

    /** Blank, or "전체" (the all-entry the app puts first in its stored code lists), matches anything. */
    private static boolean matches(String wanted, String value) {
        return blank(wanted) || wanted.trim().equals("전체") || wanted.trim().equals(value);
    }

    private String orderProblem(Map<String, String> form) {
        if (user(form.get("Car_Code")) == null) return "회원 정보가 없습니다.";
        if (blank(form.get("StartSido")) || blank(form.get("DestSido"))) return "상차지와 하차지를 확인해 주세요.";
        if (form.get("ChargeAmt") == null || !form.get("ChargeAmt").trim().matches("\\d+")) return "운송료를 확인해 주세요.";
        return null;
    }

    synchronized JsonObject insertOrder(Map<String, String> form) {
        String problem = orderProblem(form);
        if (problem != null) return result(false, problem);
        addOrder(form, LocalDateTime.now());
        return result(true, "화물이 등록되었습니다.");
    }

    synchronized JsonObject editOrder(Map<String, String> form) {
        Order order = order(form.get("OrderSeq"));
        if (order == null) return result(false, "화물 정보가 없습니다.");
        String problem = orderProblem(form);
        if (problem != null) return result(false, problem);
        if (!String.valueOf(order.owner).equals(form.get("Car_Code").trim())) return result(false, "본인이 등록한 화물만 수정할 수 있습니다.");
        if (!order.status.equals("10")) return result(false, "접수 상태의 화물만 수정할 수 있습니다.");
        for (String key : ORDER_FIELDS) {
            if (form.containsKey(key)) order.fields.put(key, form.get(key));
        }
        if (STATUS.containsKey(form.get("Status"))) order.status = form.get("Status");
        order.base = LocalDate.now();
        complete(order);
        return result(true, "화물이 수정되었습니다.");
    }

    /** From OriStatus to ToStatus (the app sends 40, cancel), if the order is still in OriStatus. */
    synchronized JsonObject cancelOrder(String seq, String oriStatus, String toStatus) {
        Order order = order(seq);
        if (order == null) return result(false, "화물 정보가 없습니다.");
        if (order.status.equals("40")) return result(false, "이미 취소된 화물입니다.");
        if (order.status.equals("30")) return result(false, "완료된 화물은 취소할 수 없습니다.");
        if (!order.status.equals(oriStatus)) return result(false, "화물 상태가 바뀌었습니다. 다시 조회해 주세요.");
        if (!STATUS.containsKey(toStatus)) return result(false, "상태 코드를 확인해 주세요.");
        order.status = toStatus;
        if (toStatus.equals("40") || toStatus.equals("30")) order.done = LocalDateTime.now();
        return result(true, toStatus.equals("40") ? "화물이 취소되었습니다." : "상태가 변경되었습니다.");
    }

    /** Car_Code takes an open order of another driver. */
    synchronized JsonObject dispatchOrder(String seq, String carCode, String statusCode) {
        Order order = order(seq);
        if (order == null) return result(false, "화물 정보가 없습니다.");
        if (user(carCode) == null) return result(false, "회원 정보가 없습니다.");
        if (!order.status.equals("10") || !order.status.equals(statusCode)) return result(false, "이미 배차되었거나 취소된 화물입니다.");
        if (String.valueOf(order.owner).equals(carCode.trim())) return result(false, "본인이 등록한 화물은 배차받을 수 없습니다.");
        order.status = "12";
        order.driver = Integer.valueOf(carCode.trim());
        return result(true, "배차되었습니다.");
    }

    // ----- balance -----

    synchronized int balanceOf(int carCode) {
        return accounts.getOrDefault(carCode, List.of()).stream().mapToInt(t -> t.amount).sum();
    }

    /** BalanceActivity.BalanceData: the balance now, and the transactions between the dates, newest first. */
    synchronized JsonObject balance(String carCode, String frDate, String toDate) {
        if (user(carCode) == null) return result(false, "회원 정보가 없습니다.");
        LocalDate from = blank(frDate) ? LocalDate.MIN : LocalDate.parse(frDate.trim(), YMD);
        LocalDate to = blank(toDate) ? LocalDate.MAX : LocalDate.parse(toDate.trim(), YMD);
        List<Transaction> list = new ArrayList<>(accounts.get(Integer.valueOf(carCode.trim())));
        list.sort(Comparator.comparing(t -> t.date));
        List<JsonObject> rows = new ArrayList<>();
        int running = 0;
        for (Transaction t : list) {
            running += t.amount;
            if (t.date.isBefore(from) || t.date.isAfter(to)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("date", t.date.format(YMD));
            row.addProperty("memo", t.memo);
            row.addProperty("amount", String.valueOf(t.amount));
            row.addProperty("balance", String.valueOf(running));
            rows.add(0, row);
        }
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        JsonObject o = result(true, "", data);
        o.addProperty("balance", String.valueOf(running));
        return o;
    }

    /** Amt is the amount with the transfer fee; Mobile is Base64 of the phone number, like cid. */
    synchronized JsonObject withdraw(Map<String, String> form) {
        JsonObject user = user(form.get("Car_Code"));
        if (user == null || !str(user, "user_ID").equals(form.get("user_ID"))) return result(false, "회원 정보가 일치하지 않습니다.");
        String bank = codeName(form.get("BankCode"), null, "banks");
        if (bank == null) return result(false, "은행을 확인해 주세요.");
        if (blank(form.get("Account"))) return result(false, "계좌번호를 확인해 주세요.");
        int amount;
        try {
            amount = Integer.parseInt(form.get("Amt").trim());
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (amount <= 0) return result(false, "출금 금액을 확인해 주세요.");
        int carCode = user.get("car_Code").getAsInt();
        int balance = balanceOf(carCode);
        if (amount > balance) return result(false, "잔액이 부족합니다. (잔액 " + balance + "원)");
        accounts.get(carCode).add(new Transaction(LocalDate.now(), -amount, bank + " " + form.get("Account").trim() + " 출금"));
        return result(true, "출금 신청이 완료되었습니다. 잔액은 " + (balance - amount) + "원입니다.");
    }

    // ----- empty trucks (공차) -----

    /** Filters by every field sent that is not blank or "전체"; the type comes as a code, weight and regions as labels. */
    synchronized JsonObject carFreeList(String token, Map<String, String> form) {
        if (!loggedIn(token)) return result(false, "로그인이 필요합니다.", new JsonArray());
        JsonArray data = new JsonArray();
        for (JsonObject c : carFree) {
            JsonObject driver = user(str(c, "car_Code"));
            String carNo = driver == null ? "" : str(driver, "car_No");
            String charge = str(c, "charge");
            if (!matches(form.get("Car_Type"), str(c, "type")) || !matches(form.get("Car_Weight"), str(c, "weight"))
                    || !matches(form.get("Start_Sido"), str(c, "start")) || !matches(form.get("Dest_Sido"), str(c, "dest"))
                    || !matches(form.get("Desired_Date"), str(c, "date"))) continue;
            if (!blank(form.get("Desired_Time")) && integer(form.get("Desired_Time")) != integer(str(c, "time"))) continue;
            if (!blank(form.get("Car_No")) && !carNo.contains(form.get("Car_No").trim())) continue;
            if (!blank(form.get("sCharge")) && (charge == null || integer(charge) < integer(form.get("sCharge")))) continue;
            if (!blank(form.get("eCharge")) && (charge == null || integer(charge) > integer(form.get("eCharge")))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("Start_Sido", str(c, "start"));
            row.addProperty("Dest_Sido", str(c, "dest"));
            row.addProperty("Desired_Date", str(c, "date"));
            row.addProperty("Desired_Time", str(c, "time"));
            row.addProperty("Car_No", carNo);
            row.addProperty("Car_Weight", str(c, "weight"));
            row.addProperty("Car_Type", codeName(str(c, "type"), str(c, "type"), "types", "smallTypes"));
            row.addProperty("Charge_Amt", charge);
            row.addProperty("Driver_Name", driver == null ? "" : str(driver, "driver_Name"));
            data.add(row);
        }
        return data.size() == 0 ? result(false, "검색된 공차가 없습니다.", data) : result(true, "", data);
    }

    // ----- notices -----

    synchronized JsonObject frontNotice() {
        for (JsonElement n : notices) {
            JsonObject notice = n.getAsJsonObject();
            if (notice.get("front").getAsBoolean()) {
                JsonObject data = new JsonObject();
                data.addProperty("serialNumber", notice.get("serialNumber").getAsInt());
                data.addProperty("url", "/app/board/notice/detail?serialnumber=" + notice.get("serialNumber").getAsInt());
                return result(true, "", data);
            }
        }
        return result(false, "");
    }

    /** Shown: the newest notice becomes the front notice; otherwise there is none. */
    synchronized void setFrontNotice(boolean shown) {
        for (int i = 0; i < notices.size(); i++) notices.get(i).getAsJsonObject().addProperty("front", shown && i == 0);
    }

    /** SearchColumn: S subject, U writer, C content, anything else all three; MCode 0 notices are for everyone. */
    synchronized JsonObject noticeList(String token, String column, String value, String mcode, String httpsBase) {
        if (!loggedIn(token)) return result(false, "로그인이 필요합니다.", new JsonArray());
        JsonArray data = new JsonArray();
        for (JsonElement n : notices) {
            JsonObject notice = n.getAsJsonObject();
            int forMember = notice.get("mcode").getAsInt();
            if (forMember != 0 && forMember != integer(mcode)) continue;
            if (!blank(value)) {
                String v = value.trim();
                boolean s = str(notice, "subject").contains(v), u = str(notice, "userName").contains(v), c = str(notice, "content").contains(v);
                if (!("S".equals(column) ? s : "U".equals(column) ? u : "C".equals(column) ? c : s || u || c)) continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("serialNumber", notice.get("serialNumber").getAsInt());
            row.addProperty("subject", str(notice, "subject"));
            row.addProperty("userName", str(notice, "userName"));
            row.addProperty("regDate", str(notice, "regDate"));
            row.addProperty("viewCount", notice.get("viewCount").getAsInt());
            row.addProperty("replyCount", notice.get("replyCount").getAsInt());
            row.addProperty("fileName", blank(str(notice, "image")) ? "" : httpsBase + "files/notice?name=" + str(notice, "image"));
            data.add(row);
        }
        return data.size() == 0 ? result(false, "공지사항이 없습니다.", data) : result(true, "", data);
    }

    // ----- small helpers -----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e instanceof JsonNull ? null : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** Whole number of a text, 0 when blank or not a number (as "" is sent for an empty amount). */
    private static int integer(String s) {
        try {
            return (int) Math.round(Double.parseDouble(s.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static float decimal(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    /** 01055501234 -> 010-5550-1234 */
    private static String phoneText(String phone) {
        return phone == null ? "" : phone.replaceFirst("^(\\d{3})(\\d{3,4})(\\d{4})$", "$1-$2-$3");
    }
}

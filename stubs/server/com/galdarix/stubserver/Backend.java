package com.galdarix.stubserver;

import com.galdarix.stubserver.State.Address;
import com.galdarix.stubserver.State.Clean;
import com.galdarix.stubserver.State.Device;
import com.galdarix.stubserver.State.Entry;
import com.galdarix.stubserver.State.Good;
import com.galdarix.stubserver.State.Member;
import com.galdarix.stubserver.State.Message;
import com.galdarix.stubserver.State.Order;
import com.galdarix.stubserver.State.Part;
import com.galdarix.stubserver.State.Product;
import com.galdarix.stubserver.State.Reserve;
import com.galdarix.stubserver.State.Task;
import com.galdarix.stubserver.State.User;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import static com.galdarix.stubserver.J.fail;
import static com.galdarix.stubserver.J.flag;
import static com.galdarix.stubserver.J.num;
import static com.galdarix.stubserver.J.obj;
import static com.galdarix.stubserver.J.optNum;
import static com.galdarix.stubserver.J.page;
import static com.galdarix.stubserver.J.pages;
import static com.galdarix.stubserver.J.str;

/**
 * Part of the backend replacement: one handler per transactionType and the device cloud's calls,
 * each computing its answer from the State.
 */
class Backend {

    private static final JsonObject DATA = new JsonObject();
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    final State st;
    private final String base;

    Backend(String base) {
        this.base = base;
        st = new State(base);
    }

    /** The {"resCode","resMsg","data"} envelope around one answer. */
    synchronized Map<String, Object> answer(Supplier<Object> handler) {
        try {
            return obj("resCode", "00000", "resMsg", "成功", "data", handler.get());
        } catch (J.Fail f) {
            return obj("resCode", f.code, "resMsg", f.getMessage(), "data", null);
        }
    }

    /** One call of the app; the caller is the user named by the uId header, else by tel. */
    Map<String, Object> call(String type, String uId, String tel, JsonObject b) {
        return answer(() -> {
            User u = user("02015".equals(type) && uId.isEmpty() ? str(b, "uwsUserId") : uId, tel);
            if (u != null && !str(b, "accessToken").isEmpty()) {
                st.tokens.put(str(b, "accessToken"), u.id);
            }
            return dispatch(type, u, b);
        });
    }

    private Object dispatch(String type, User u, JsonObject b) {
        long now = System.currentTimeMillis();
        switch (type) {
            // assist
            case "03000":
                return st.seed.splash;
            case "03001":
                return obj("carouselFigure", st.seed.banner);
            case "03003":
                return obj("integralScale", st.seed.integralScale);
            case "03004":
                return st.seed.gongGao.deepCopy();
            // user
            case "02015":
                return login(need(u), b);
            case "02016":
                st.tokens.values().removeIf(need(u).id::equals);
                return DATA;
            case "02007":
                return obj("userInfo", userInfo(need(u)));
            case "02006":
                return profile(need(u), b);
            case "02018":
                return obj("hobbys", map(st.seed.hobbys, h -> {
                    JsonObject v = h.deepCopy();
                    v.addProperty("selected", u != null && hobbies(u).contains(str(h, "id")));
                    return v;
                }));
            case "02010":
                if (str(b, "question").isEmpty()) {
                    throw fail("20101", "请填写反馈内容");
                }
                JsonObject fb = b.deepCopy();
                fb.addProperty("userId", u == null ? "" : u.id);
                fb.addProperty("time", now);
                st.feedback.add(fb);
                return DATA;
            case "02014":
                return st.seed.callbackTypes;
            case "02019":
                return interaction(u, now);
            case "02021":
                if (!st.earn(need(u), task("sign"), now)) {
                    throw fail("20211", "今日已签到");
                }
                return DATA;
            case "02000":
                return obj("address", addresses(need(u)));
            case "02008":
            case "02009":
                return saveAddress(need(u), b, "02009".equals(type));
            case "02005":
                return deleteAddresses(need(u), b);
            // integral
            case "01002":
                return goods(need(u));
            case "01003":
                return exchange(need(u), b, now);
            case "01004":
                return points(need(u), b);
            case "01005":
                return orders(need(u), b);
            case "01006":
            case "04101":
                return products(b);
            // equipment
            case "04100":
                return obj("equipmentList", map(devicesOf(need(u)), d -> with(device(d, u),
                        "functionConfig", State.GSON.toJson(st.product(d.productCode).functionConfig),
                        "alarmConfig", st.product(d.productCode).alarmConfig, "equipmentCleanReserves", reserves(d))));
            case "04108":
                return bind(need(u), b, now);
            case "04106":
                Device named = member(need(u), str(b, "equipmentCode"));
                if (str(b, "nickName").trim().isEmpty()) {
                    throw fail("41061", "设备名称不能为空");
                }
                named.nickName = str(b, "nickName").trim();
                return DATA;
            case "04109":
                unbind(need(u), member(u, str(b, "deviceId")));
                return DATA;
            case "04104":
                return obj("userInfos", members(member(need(u), str(b, "equipmentCode"))));
            case "04116":
                return obj("equipmentList", map(devicesOf(need(u)), d -> with(device(d, u), "userInfos", members(d))));
            case "04112":
                return removeMember(admin(need(u), str(b, "deviceId")), str(b, "shareTel"));
            case "04111":
                return confirmShare(need(u), b, now);
            case "04000":
            case "04005":
                return saveReserve(need(u), b, "04005".equals(type));
            case "04001":
            case "04002":
                reserve(need(u), str(b, "code")).open = "04001".equals(type);
                return DATA;
            case "04003":
                Reserve gone = reserve(need(u), str(b, "code"));
                st.devices.get(gone.equipmentCode).reserves.remove(gone);
                return DATA;
            case "04004":
                return obj("equipmentCleanReserves", reserves(member(need(u), str(b, "equipmentCode"))));
            case "04006":
                return obj("equipmentList", map(devicesOf(need(u)), d -> with(device(d, u), "equipmentCleanReserves", reserves(d))));
            case "04117":
                return obj("equipmentList", map(devicesOf(need(u)), d -> with(device(d, u), "partsDtos", parts(d))));
            case "04103":
                return obj("partsVos", parts(member(need(u), str(b, "equipmentCode"))));
            case "04110":
                Device worn = member(need(u), str(b, "equipmentCode"));
                String part = str(b, "partsCode", "partCode");
                if (st.product(worn.productCode).parts.stream().noneMatch(p -> p.code.equals(part))) {
                    throw fail("41101", "配件不存在");
                }
                worn.partReset.put(part, now);
                return DATA;
            case "04204":
                return obj("equipmentList", map(devicesOf(need(u)), d -> with(device(d, u), "cleanHistoryInfo",
                        obj("cleanTime", cleansOf(d).stream().mapToInt(c -> c.cleanTime).sum(),
                                "cleanEnemy", cleansOf(d).stream().mapToInt(c -> c.cleanEnemy).sum(), "cleanCount", cleansOf(d).size()))));
            case "04205":
                List<Clean> records = cleansOf(member(need(u), str(b, "equipmentCode")));
                return obj("total", records.size(), "pages", pages(records.size(), b), "cleanHistoryList", map(page(records, b), Backend::record));
            case "04201":
            case "04202":
                List<Clean> mine = new ArrayList<>();
                for (Clean c : st.cleans) {
                    if (c.users.contains(need(u).id)) {
                        mine.add(0, c);
                    }
                }
                if ("04202".equals(type)) {
                    return obj("cleanTime", mine.stream().mapToInt(c -> c.cleanTime).sum(),
                            "cleanEnemy", mine.stream().mapToInt(c -> c.cleanEnemy).sum(), "cleanCount", mine.size());
                }
                return obj("total", mine.size(), "pages", pages(mine.size(), b), "cleanHistoryList", map(page(mine, b), Backend::record));
            case "04203":
                for (Clean c : st.cleans) {
                    if (c.code.equals(str(b, "cleanCode")) && cleansOf(member(need(u), c.deviceId)).contains(c)) {
                        return obj("locations", points(c.path));
                    }
                }
                throw fail("42031", "清扫记录不存在");
            // rank
            case "05001":
            case "05011":
                return rank(u, b, State.startOf(State.monday()));
            case "05002":
            case "05012":
                return rank(u, b, State.startOf(LocalDate.now().withDayOfMonth(1)));
            case "05003":
            case "05013":
                return rank(u, b, 0);
            // message
            case "06000":
                List<Object> rows = map(st.seed.messageTypes, t -> obj("msgTypeKey", t.key, "msgTypeName", t.name,
                        "notReadNum", (int) visible(need(u), t.key).stream().filter(m -> !u.read.contains(m.code)).count()));
                return obj("messageTypes", obj("total", rows.size(), "rows", rows));
            case "06001":
                List<Message> list = visible(need(u), str(b, "type"));
                return obj("total", list.size(), "pages", pages(list.size(), b), "messages", map(page(list, b), m -> message(m, u)));
            case "06002":
                for (Message m : visible(need(u), null)) {
                    if (m.code.equals(str(b, "id"))) {
                        u.read.add(m.code);
                        return obj("messages", message(m, u));
                    }
                }
                throw fail("60021", "消息不存在");
            case "06007":
                for (Message m : visible(need(u), str(b, "type"))) {
                    u.read.add(m.code);
                }
                return DATA;
            case "06003":
                return applyShare(need(u), str(b, "deviceId"), now);
            default:
                throw fail("99999", "未知的业务类型: " + type);
        }
    }

    // ---- users and profiles

    private User user(String uId, String tel) {
        User u = uId.isEmpty() ? null : st.users.get(uId);
        for (User x : st.users.values()) {
            if (u == null && !tel.isEmpty() && tel.equals(x.tel)) {
                u = x;
            }
        }
        if (u == null && !(uId.isEmpty() && tel.isEmpty())) {
            u = new User();
            u.id = uId.isEmpty() ? tel : uId;
            u.tel = tel;
            String name = tel.isEmpty() ? u.id : tel;
            u.nickName = "用户" + name.substring(Math.max(0, name.length() - 4));
            st.users.put(u.id, u);
        }
        if (u != null && u.tel.isEmpty()) {
            u.tel = tel;
        }
        return u;
    }

    private static User need(User u) {
        if (u == null) {
            throw fail("10001", "请先登录");
        }
        return u;
    }

    /** 02015: the sign-in after the account service, and the profile save (only the fields sent). */
    private Object login(User u, JsonObject b) {
        if (b.has("birthday")) {
            u.birthday = millis(str(b, "birthday"));
        }
        if (b.has("bloodType")) {
            u.bloodType = str(b, "bloodType");
        }
        u.province = b.has("province") ? str(b, "province") : u.province;
        u.city = b.has("city") ? str(b, "city") : u.city;
        u.area = b.has("area") ? str(b, "area") : u.area;
        u.hobby = b.has("hobby") ? str(b, "hobby") : u.hobby;
        return DATA;
    }

    /** A date as the app sends it ("2001-2-3") becomes the epoch-millisecond text the app reads back. */
    private static String millis(String date) {
        try {
            return date.matches("\\d+") || date.isEmpty() ? date : String.valueOf(new SimpleDateFormat("yyyy-M-d").parse(date).getTime());
        } catch (ParseException e) {
            throw fail("20151", "生日格式有误");
        }
    }

    private Object profile(User u, JsonObject b) {
        if (b.has("nickName")) {
            if (str(b, "nickName").trim().isEmpty()) {
                throw fail("20061", "昵称不能为空");
            }
            u.nickName = str(b, "nickName").trim();
        }
        if (b.has("avatar")) {
            u.avatar = str(b, "avatar");
        }
        return DATA;
    }

    private Set<String> hobbies(User u) {
        return new HashSet<>(Arrays.asList(u.hobby.split(",")));
    }

    private Map<String, Object> userInfo(User u) {
        int day = 0, all = 0;
        for (Clean c : st.cleans) {
            if (c.users.contains(u.id)) {
                all += c.cleanEnemy;
                day += State.day(c.startTime).equals(State.day(System.currentTimeMillis())) ? c.cleanEnemy : 0;
            }
        }
        List<String> names = new ArrayList<>();
        for (JsonObject h : st.seed.hobbys) {
            if (hobbies(u).contains(str(h, "id"))) {
                names.add(str(h, "dictName"));
            }
        }
        Address def = u.addresses.stream().filter(a -> a.isDefault).findFirst().orElse(null);
        return obj("uId", u.id, "tel", u.tel, "nickName", u.nickName, "avatar", u.avatar,
                "defaultAddress", def == null ? "" : def.areaInfo + def.address, "birthday", u.birthday, "bloodType", u.bloodType,
                "integral", st.balance(u), "grade", st.grade(u), "province", u.province, "city", u.city, "area", u.area,
                "haveNotReadMsg", visible(u, null).stream().anyMatch(m -> !u.read.contains(m.code)),
                "hobby", u.hobby, "hobbyNames", String.join(",", names), "cleanEnemyDay", day, "cleanEnemyAll", all);
    }

    // ---- points, goods and exchanges

    private Task task(String key) {
        return st.seed.tasks.stream().filter(t -> t.key.equals(key)).findFirst().get();
    }

    private Object interaction(User u, long now) {
        List<Map<String, Object>> week = st.ranking(State.startOf(State.monday()));
        List<String> news = new ArrayList<>();
        for (int i = st.orders.size() - 1; i >= 0 && news.size() < 5; i--) {
            news.add(st.users.get(st.orders.get(i).userId).nickName + "兑换了" + st.orders.get(i).goodsName);
        }
        news.addAll(st.seed.news);
        return obj("bottomImg", st.seed.bottomImg, "news", news,
                "todayIntegralInfos", map(st.seed.tasks, t -> obj("name", t.name, "integral", t.integral,
                        "status", u != null && u.done.contains(State.day(now) + "|" + t.key))),
                "ranks", week.subList(0, Math.min(3, week.size())), "userRank", mine(week, u),
                "goodsList", map(st.seed.goods, this::good));
    }

    private JsonObject good(Good g) {
        JsonObject v = State.tree(g).getAsJsonObject();
        v.addProperty("goodsId", g.id);
        v.addProperty("goodsPicUrl", g.goodsImg);
        return v;
    }

    private Object goods(User u) {
        int balance = st.balance(u);
        List<Object> satisfy = new ArrayList<>(), unsatisfy = new ArrayList<>();
        for (Good g : st.seed.goods) {
            (g.goodsIntegral <= balance ? satisfy : unsatisfy).add(good(g));
        }
        return obj("satisfyList", satisfy, "unsatisfyList", unsatisfy);
    }

    private Object exchange(User u, JsonObject b, long now) {
        Good g = st.good(str(b, "integralGoodId"));
        int count = num(b, "count", 1);
        if (g == null || count < 1) {
            throw fail("10031", "商品不存在");
        }
        if (str(b, "address").trim().isEmpty() || str(b, "recipients").trim().isEmpty()) {
            throw fail("10032", "请填写收货地址");
        }
        if (st.balance(u) < g.goodsIntegral * count) {
            throw fail("10033", "积分不足");
        }
        u.ledger.add(new Entry(now, "积分兑换", g.goodsName, -g.goodsIntegral * count));
        Order o = new Order();
        o.orderId = st.next();
        o.userId = u.id;
        o.goodsId = g.id;
        o.goodsName = g.goodsName;
        o.goodsImg = g.goodsImg;
        o.goodsPrice = g.goodsPrice;
        o.unitPrice = g.goodsIntegral;
        o.count = count;
        o.totalPrice = g.goodsIntegral * count;
        o.address = str(b, "address");
        o.recipients = str(b, "recipients");
        o.phone = str(b, "phone");
        o.productCode = str(b, "productCode");
        o.createTime = now;
        st.orders.add(o);
        return DATA;
    }

    private Object points(User u, JsonObject b) {
        List<Entry> rows = new ArrayList<>(u.ledger);
        Collections.reverse(rows);
        LocalDate today = LocalDate.now(), monday = State.monday();
        List<Object> week = new ArrayList<>();
        Task sign = task("sign");
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            week.add(obj("date", d.format(DateTimeFormatter.ofPattern("MM.dd")), "week", d.equals(today) ? "今日" : WEEK[i],
                    "isAfterToday", d.isAfter(today), "status", u.done.contains(d + "|" + sign.key), "signIntegralStr", "+" + sign.integral));
        }
        int signed = rows.stream().filter(e -> e.type.equals(sign.name) && e.time >= State.startOf(monday)).mapToInt(e -> e.point).sum();
        return obj("pages", pages(rows.size(), b), "userIntegral", st.balance(u), "signIntegral", String.valueOf(signed),
                "userIntegralDetails", map(page(rows, b), e -> obj("type", e.type, "description", e.description,
                        "addDate", State.time(e.time), "point", (e.point > 0 ? "+" : "") + e.point)),
                "weekSignIntegralDetails", week);
    }

    private Object orders(User u, JsonObject b) {
        List<Order> mine = new ArrayList<>();
        for (Order o : st.orders) {
            if (o.userId.equals(u.id)) {
                mine.add(0, o);
            }
        }
        return obj("total", mine.size(), "pages", pages(mine.size(), b), "orders", map(page(mine, b), o -> {
            JsonObject v = State.tree(o).getAsJsonObject();
            v.addProperty("code", o.orderId);
            v.addProperty("createDate", State.time(o.createTime));
            return v;
        }));
    }

    private Object products(JsonObject b) {
        List<Product> list = new ArrayList<>();
        for (Product p : st.seed.products) {
            if (str(b, "partCode").isEmpty() || p.partCodes.contains(str(b, "partCode"))) {
                list.add(p);
            }
        }
        return obj("pageNum", Math.max(1, num(b, "page", 1)), "pageCount", pages(list.size(), b), "total", list.size(),
                "productInfos", map(page(list, b), p -> obj("code", p.code, "productIn", p.productIn, "productName", p.productName,
                        "productBrand", p.productBrand, "productModel", p.productModel, "guideText", p.guideText,
                        "guideImage", p.guideImage, "thumbnail", p.thumbnail)));
    }

    // ---- addresses

    private List<Object> addresses(User u) {
        List<Address> list = new ArrayList<>(u.addresses);
        list.sort((x, y) -> Boolean.compare(y.isDefault, x.isDefault));
        return map(list, a -> obj("code", a.code, "name", a.name, "phone", a.phone, "provinceId", a.provinceId, "cityId", a.cityId,
                "areaId", a.areaId, "areaInfo", a.areaInfo, "address", a.address, "default", a.isDefault));
    }

    /** 02008 adds, 02009 edits by code; a default address clears the others, the first one is the default. */
    private Object saveAddress(User u, JsonObject b, boolean edit) {
        Address a = u.addresses.stream().filter(x -> x.code.equals(str(b, "code"))).findFirst().orElse(null);
        if (edit && a == null) {
            throw fail("20091", "地址不存在");
        }
        String name = str(b, "trueName").trim(), phone = str(b, "phone").trim(), address = str(b, "address").trim();
        if (name.isEmpty() || phone.isEmpty() || address.isEmpty()) {
            throw fail("20081", "请填写完整的收货信息");
        }
        if (!edit) {
            a = new Address();
            a.code = st.next();
            u.addresses.add(a);
        }
        a.name = name;
        a.phone = phone;
        a.address = address;
        a.areaInfo = str(b, "areaInfo");
        a.provinceId = optNum(b, "province");
        a.cityId = optNum(b, "city");
        a.areaId = optNum(b, "area");
        a.isDefault = flag(b, "default") || u.addresses.size() == 1;
        for (Address x : u.addresses) {
            x.isDefault = a.isDefault ? x == a : x.isDefault;
        }
        return DATA;
    }

    private Object deleteAddresses(User u, JsonObject b) {
        List<String> codes = Arrays.asList(str(b, "codes").split(","));
        if (!u.addresses.removeIf(a -> codes.contains(a.code))) {
            throw fail("20051", "地址不存在");
        }
        if (!u.addresses.isEmpty() && u.addresses.stream().noneMatch(a -> a.isDefault)) {
            u.addresses.get(0).isDefault = true;
        }
        return DATA;
    }

    // ---- devices, members and shares

    private List<Device> devicesOf(User u) {
        List<Device> list = new ArrayList<>();
        for (Device d : st.devices.values()) {
            if (u != null && d.members.containsKey(u.id)) {
                list.add(d);
            }
        }
        return list;
    }

    private Device member(User u, String code) {
        Device d = st.devices.get(code);
        if (d == null || !d.members.containsKey(u.id)) {
            throw fail("40001", "设备不存在或未绑定");
        }
        return d;
    }

    private Device admin(User u, String code) {
        Device d = member(u, code);
        if (d.members.get(u.id).level != 1) {
            throw fail("40002", "只有设备管理员可以操作");
        }
        return d;
    }

    private Map<String, Object> device(Device d, User u) {
        Product p = st.product(d.productCode);
        Member m = d.members.get(u.id);
        return obj("code", d.code, "equipmentCode", d.code, "productCode", p.code, "productIn", p.productIn,
                "productName", p.productName, "equipmentBrand", p.productBrand, "equipmentModel", p.productModel,
                "deviceType", p.productName, "thumbnail", p.thumbnail, "wifiType", p.wifiType, "qrUrl", base + "qr/" + d.code,
                "nickName", d.nickName, "remarksName", d.nickName, "userLevel", m.level, "bindingTime", m.since, "createDate", d.createDate);
    }

    /**
     * 04108: the device must be free and confirm the key sent in "data": a new key is held and
     * answered with G20908 (keep binding) until the same key comes again; no key gives G20910.
     */
    private Object bind(User u, JsonObject b, long now) {
        String id = str(b, "deviceId");
        Product p = st.product(str(b, "productCode"));
        if (id.isEmpty() || p == null) {
            throw fail("G20901", "设备信息有误");
        }
        Device d = st.devices.computeIfAbsent(id, k -> new Device());
        d.code = id;
        if (d.members.containsKey(u.id)) {
            return DATA;
        }
        if (!d.members.isEmpty()) {
            throw fail("G20906", "设备已被其他用户绑定，请向管理员申请分享");
        }
        if (str(b, "data").isEmpty()) {
            throw fail("G20910", "等待设备上报绑定信息");
        }
        if (!str(b, "data").equals(d.pendingKey)) {
            d.pendingKey = str(b, "data");
            throw fail("G20908", "等待设备确认绑定");
        }
        d.pendingKey = null;
        bindTo(d, p.code, u, str(b, "name").isEmpty() ? p.productName : str(b, "name"), now);
        return DATA;
    }

    private void bindTo(Device d, String productCode, User u, String nickName, long now) {
        d.productCode = productCode;
        d.nickName = nickName;
        d.createDate = now;
        d.partReset.clear();
        d.members.put(u.id, new Member(1, now));
    }

    /** The administrator's unbind frees the device; a shared member's unbind leaves it. */
    private void unbind(User u, Device d) {
        if (d.members.get(u.id).level == 1) {
            d.members.clear();
            d.reserves.clear();
        } else {
            d.members.remove(u.id);
        }
    }

    private List<Object> members(Device d) {
        List<Object> list = new ArrayList<>();
        d.members.forEach((id, m) -> {
            User x = st.users.get(id);
            list.add(obj("userId", x.id, "nickName", x.nickName, "avatar", x.avatar, "mobile", x.tel,
                    "userLevel", m.level, "integral", st.balance(x)));
        });
        return list;
    }

    private Object removeMember(Device d, String tel) {
        if (!d.members.keySet().removeIf(id -> d.members.get(id).level != 1 && st.users.get(id).tel.equals(tel))) {
            throw fail("41121", "该用户不是设备的分享成员");
        }
        return DATA;
    }

    /** 06003: a scanned device's administrators get a share request message. */
    private Object applyShare(User u, String deviceId, long now) {
        Device d = st.devices.get(deviceId);
        if (d == null || d.members.isEmpty()) {
            throw fail("60031", "设备不存在");
        }
        if (d.members.containsKey(u.id)) {
            throw fail("60032", "您已绑定该设备");
        }
        for (Message m : st.messages) {
            if ("apply".equals(m.msgStatusForApp) && u.id.equals(m.beSharedMan) && deviceId.equals(m.deviceId)) {
                throw fail("60033", "已发送申请，请等待管理员同意");
            }
        }
        d.members.forEach((id, member) -> {
            if (member.level == 1) {
                shareMessage(id, "设备分享申请", "成员" + u.nickName + "申请绑定设备" + d.nickName, "apply", u, d, now);
            }
        });
        return DATA;
    }

    /** 04111: the administrator grants the requester of a share message the device. */
    private Object confirmShare(User u, JsonObject b, long now) {
        Device d = admin(u, str(b, "deviceId"));
        for (Message m : st.messages) {
            if (m.code.equals(str(b, "messageId")) && u.id.equals(m.to) && "apply".equals(m.msgStatusForApp)
                    && d.code.equals(m.deviceId) && m.beSharedMan.equals(str(b, "userId"))) {
                m.msgStatusForApp = "pass";
                u.read.add(m.code);
                d.members.put(m.beSharedMan, new Member(2, now));
                shareMessage(m.beSharedMan, "设备分享通过", "管理员已同意您绑定设备" + d.nickName, "pass", st.users.get(m.beSharedMan), d, now);
                return DATA;
            }
        }
        throw fail("41111", "分享申请不存在或已处理");
    }

    private void shareMessage(String to, String title, String content, String status, User requester, Device d, long now) {
        Message m = new Message();
        m.code = st.next();
        m.type = "share";
        m.to = to;
        m.title = title;
        m.content = content;
        m.msgStatusForApp = status;
        m.beSharedMan = requester.id;
        m.beSharedManName = requester.nickName;
        m.deviceId = d.code;
        m.deviceName = d.nickName;
        m.thumbnail = st.product(d.productCode).thumbnail;
        m.createTime = now;
        st.messages.add(m);
    }

    // ---- appointments

    private List<Reserve> reserves(Device d) {
        List<Reserve> list = new ArrayList<>(d.reserves);
        list.sort((x, y) -> x.reserveTime - y.reserveTime);
        return list;
    }

    private Reserve reserve(User u, String code) {
        for (Device d : devicesOf(u)) {
            for (Reserve r : d.reserves) {
                if (r.code.equals(code)) {
                    return r;
                }
            }
        }
        throw fail("40031", "预约不存在");
    }

    /** 04000 adds (open), 04005 edits time and days; one appointment per device and minute of the day. */
    private Object saveReserve(User u, JsonObject b, boolean edit) {
        Reserve in = State.GSON.fromJson(b, Reserve.class);
        Reserve r = edit ? reserve(u, in.code) : in;
        Device d = member(u, edit ? r.equipmentCode : in.equipmentCode);
        if (in.reserveTime < 0 || in.reserveTime >= 24 * 60) {
            throw fail("40002", "预约时间有误");
        }
        if (d.reserves.stream().anyMatch(x -> x != r && x.reserveTime == in.reserveTime)) {
            throw fail("40003", "该时间已有预约");
        }
        if (edit) {
            in.code = r.code;
            in.equipmentCode = r.equipmentCode;
            in.open = r.open;
            d.reserves.set(d.reserves.indexOf(r), in);
        } else {
            in.code = st.next();
            d.reserves.add(in);
        }
        return DATA;
    }

    // ---- parts, cleaning records and rankings

    /** Each part's hours of use: the minutes the device cleaned since the part was bound or reset. */
    private List<Object> parts(Device d) {
        return map(st.product(d.productCode).parts, (Part p) -> {
            long since = d.partReset.getOrDefault(p.code, d.createDate);
            int minutes = cleansOf(d).stream().filter(c -> c.startTime >= since).mapToInt(c -> c.cleanTime).sum();
            JsonObject v = State.tree(p).getAsJsonObject();
            v.addProperty("equipmentCode", d.code);
            v.addProperty("utilityTime", Math.round(minutes / 60.0 * 100) / 100.0);
            return v;
        });
    }

    private static Map<String, Object> record(Clean c) {
        return obj("code", c.code, "cleanTime", c.cleanTime, "cleanEnemy", c.cleanEnemy, "startTime", c.startTime);
    }

    private List<Clean> cleansOf(Device d) {
        List<Clean> list = new ArrayList<>();
        for (Clean c : st.cleans) {
            if (c.deviceId.equals(d.code) && c.startTime >= d.createDate) {
                list.add(0, c);
            }
        }
        return list;
    }

    /** Points as {x, y, status}: a point without a status is cleaned (0), the last one is the robot (1). */
    static List<Object> points(List<int[]> path) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            int[] p = path.get(i);
            out.add(obj("x", p[0], "y", p[1], "status", p.length > 2 ? p[2] : i == path.size() - 1 ? 1 : 0));
        }
        return out;
    }

    /** A finished cleaning run: booked for the device's members, with their daily cleaning tasks. */
    synchronized void recordClean(String deviceId, long startTime, int minutes, List<int[]> path) {
        Device d = st.devices.get(deviceId);
        if (d == null || d.members.isEmpty()) {
            return;
        }
        Clean c = new Clean();
        c.code = st.next();
        c.deviceId = deviceId;
        c.startTime = startTime;
        c.cleanTime = minutes;
        c.path = new ArrayList<>(path);
        Set<String> cells = new HashSet<>();
        for (int[] p : path) {
            if (p.length < 3 || p[2] != 254) {
                cells.add(p[0] + "," + p[1]);
            }
        }
        c.cleanEnemy = cells.size();
        c.users = new ArrayList<>(d.members.keySet());
        st.cleans.add(c);
        for (String id : c.users) {
            for (Task t : st.seed.tasks) {
                if (t.minutes > 0 && minutes >= t.minutes) {
                    st.earn(st.users.get(id), t, System.currentTimeMillis());
                }
            }
        }
    }

    private static Map<String, Object> mine(List<Map<String, Object>> rows, User u) {
        for (Map<String, Object> r : rows) {
            if (u != null && u.id.equals(r.get("userId"))) {
                return r;
            }
        }
        return obj("rank", 0, "nickName", u == null ? "" : u.nickName, "avatar", u == null ? "" : u.avatar, "cleanTime", 0, "score", 0);
    }

    private Object rank(User u, JsonObject b, long since) {
        List<Map<String, Object>> rows = st.ranking(since);
        return obj("pages", pages(rows.size(), b), "total", rows.size(), "userRankVo", mine(rows, u), "rankVos", page(rows, b));
    }

    // ---- messages

    /** The messages a user gets (to everyone or to them), of one type (null: all), newest first. */
    private List<Message> visible(User u, String type) {
        List<Message> list = new ArrayList<>();
        for (Message m : st.messages) {
            if ((m.to == null || m.to.equals(u.id)) && (type == null || type.equals(m.type))) {
                list.add(m);
            }
        }
        list.sort((x, y) -> Long.compare(y.createTime, x.createTime));
        return list;
    }

    private Map<String, Object> message(Message m, User u) {
        boolean read = u.read.contains(m.code);
        Map<String, Object> v = obj("code", m.code, "title", m.title, "content", m.content,
                "read", read, "msgIsReadForApp", read, "createTime", "share".equals(m.type) ? (Object) m.createTime : State.time(m.createTime),
                "createDate", State.time(m.createTime), "createTimeDate", String.valueOf(m.createTime));
        if ("share".equals(m.type)) {
            with(v, "msgStatusForApp", m.msgStatusForApp, "beSharedMan", m.beSharedMan, "beSharedManName", m.beSharedManName,
                    "deviceId", m.deviceId, "deviceName", m.deviceName, "thumbnail", m.thumbnail);
        }
        return v;
    }

    // ---- device cloud, files, version

    /** The device cloud (queryList, bindDevice, unbindDevice) for the account of the accessToken (else of uId). */
    synchronized Map<String, Object> cloud(String path, String token, String uId, JsonObject b) {
        User u = st.users.get(st.tokens.containsKey(token) ? st.tokens.get(token) : uId);
        if (u == null) {
            return obj("retCode", "G20202", "retInfo", "accessToken无效");
        }
        if (path.endsWith("/device/queryList")) {
            return obj("retCode", "00000", "retInfo", "成功", "devices", map(devicesOf(u), d -> {
                Product p = st.product(d.productCode);
                return obj("id", d.code, "typeInfo", obj("typeId", p.wifiType),
                        "deviceModules", Collections.singletonList(obj("moduleInfos",
                                Collections.singletonList(obj("key", "softwareType", "value", p.softwareType)))));
            }));
        }
        String id = path.endsWith("/bindDevice") ? str(b, "deviceId") : path.replaceAll(".*/protected/([^/]+)/unbindDevice", "$1");
        Device d = st.devices.get(id);
        if (d == null || d.productCode == null) {
            return obj("retCode", "A00001", "retInfo", "设备未上线");
        }
        if (path.endsWith("/bindDevice") && d.members.isEmpty()) {
            bindTo(d, d.productCode, u, d.code, System.currentTimeMillis());
        } else if (!d.members.containsKey(u.id)) {
            return obj("retCode", "G20906", "retInfo", path.endsWith("/bindDevice") ? "设备已被其他用户绑定" : "设备未绑定");
        } else if (path.endsWith("/unbindDevice")) {
            unbind(u, d);
        }
        return obj("retCode", "00000", "retInfo", "成功");
    }

    synchronized Object upload(byte[] bytes) {
        String name = "avatar" + st.next() + ".jpg";
        st.files.put(name, bytes);
        return obj("url", base + "files/" + name);
    }

    synchronized byte[] file(String name) {
        return st.files.get(name);
    }

    synchronized Object version() {
        return st.seed.appVersion.deepCopy();
    }

    synchronized void setAppVersion(int versionCode, String versionName, String updateContent, boolean forceUpdate) {
        st.seed.appVersion.addProperty("versionCode", versionCode);
        st.seed.appVersion.addProperty("versionName", versionName);
        st.seed.appVersion.addProperty("updateContent", updateContent);
        st.seed.appVersion.addProperty("forceUpdate", forceUpdate);
    }

    synchronized void setGongGao(String imageUrl, String linkUrl) {
        st.seed.gongGao.addProperty("imageUrl", imageUrl);
        st.seed.gongGao.addProperty("linkUrl", linkUrl);
    }

    synchronized boolean signedIn(String tel) {
        return st.tokens.values().stream().anyMatch(id -> tel.equals(st.users.get(id).tel));
    }

    private static Map<String, Object> with(Map<String, Object> m, Object... kv) {
        m.putAll(obj(kv));
        return m;
    }

    private static <T> List<Object> map(List<T> list, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T t : list) {
            out.add(f.apply(t));
        }
        return out;
    }
}

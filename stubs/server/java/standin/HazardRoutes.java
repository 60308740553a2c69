// Part of the backend stand-in (stubs/server): routes of general hazards: lists, rectification, counts; company information.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Hazards are the rows of table "yh" (seed data/yh.json; SelfCheckRoutes' saveYh adds rows to it). A row
 * holds the hazard bean's scalar fields (id, corpId, yhCategory 1 daily / 3 special task / 4 key
 * area, source, sourceName, yhQk, yhAdds, yhFxTime, yhType 1 general / 2 major, yhZgType 1
 * immediate / 0 with deadline, yhZgTime, yhIsZg 1 not rectified / 2 in progress / 3 rectified,
 * yhWcTime, yhXcyy, yhYxfw, yhJkcs, yhZgZrr, yhZrrTel, isDele) and its attachments as the app
 * sends them: fjPath1/fjTitle1 photos found, fjPath2/fjTitle2 photos after rectification,
 * fjPath3/fjTitle3 files found, fjPath4/fjTitle4 files after rectification (comma-separated
 * stored paths). The lists hand them out as ZczbYhAllView: fjPath/fjType photos with type 1/2,
 * fjPath1/fjType1 files with type 3/4.
 */
public class HazardRoutes {

    private static final String QM = "/qhdcorpmobile";

    public static void register(StandIn s) {
        s.route(QM + "/wcl/yhList", r -> list(s, r, false));
        s.route(QM + "/wcl/yzgList", r -> list(s, r, true));
        s.route(QM + "/select/zczb/resource", r -> sources(s, r));
        s.route(QM + "/zczb/wcl/yh/zg/save", r -> rectify(s, r));
        s.route(QM + "/zczb/watch/tjyh/count", r -> count(s, r));
        s.route(QM + "/zczb/watch/ybyh/count", r -> countAll(s, r));
        s.route(QM + "/corp/info", r -> corpInfo(s, r));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String str(JSONObject o, String f) {
        Object v = o.get(f);
        return v == null ? "" : String.valueOf(v);
    }

    static boolean rectified(JSONObject o) {
        String z = str(o, "yhIsZg");
        return !"1".equals(z) && !"2".equals(z);
    }

    /** The day part (yyyy-MM-dd) of a date or date-time. */
    static String day(String d) {
        return d.length() > 10 ? d.substring(0, 10) : d;
    }

    /** What each count counts; a count's list applies the same test. */
    static Predicate<JSONObject> countTest(String key) {
        switch (key) {
            case "ljzg":
                return o -> "1".equals(str(o, "yhType")) && "1".equals(str(o, "yhZgType"));
            case "xqzg":
                return o -> "1".equals(str(o, "yhType")) && !"1".equals(str(o, "yhZgType"));
            case "zdyh":
                return o -> !"1".equals(str(o, "yhType"));
            case "yzg":
                return HazardRoutes::rectified;
            case "wzg":
                return o -> !rectified(o);
            case "cqwzg":
                return o -> !rectified(o) && !str(o, "yhZgTime").isEmpty() && day(str(o, "yhZgTime")).compareTo(today()) < 0;
            default:
                return null;
        }
    }

    /** The corp's live hazards, of one category when given, found between the dates when given. */
    static List<JSONObject> hazards(StandIn s, String corpId, String category, String begin, String end) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.table("yh")) {
            String found = day(str(o, "yhFxTime"));
            if (!corpId.equals(str(o, "corpId")) || "1".equals(str(o, "isDele"))
                    || (category != null && !category.isEmpty() && !category.equals(str(o, "yhCategory")))
                    || (begin != null && !begin.isEmpty() && found.compareTo(day(begin)) < 0)
                    || (end != null && !end.isEmpty() && found.compareTo(day(end)) > 0)) {
                continue;
            }
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------ lists

    /**
     * wcl/yhList (not rectified) and wcl/yzgList (rectified). yhQk is a keyword of the
     * description, except "daily", which the count screens send: their list is then of the
     * category the user last counted. source is a source key, or a count key (ljzg, xqzg, zdyh,
     * yzg, wzg, cqwzg) that gives the hazards that count counts.
     */
    private static Reply list(StandIn s, Req r, boolean rectifiedList) {
        String corpId = r.param("corpId", "");
        if (corpId.isEmpty()) {
            return StandIn.fail("-1", "缺少参数corpId");
        }
        String keyword = r.param("yhQk", "");
        String category = null;
        if ("daily".equals(keyword)) {
            keyword = "";
            JSONObject last = s.find("countCategory", "user", corpId + "|" + r.param("userName", ""));
            category = last == null ? null : last.getString("yhCategory");
        }
        List<JSONObject> rows = StandIn.contains(
                hazards(s, corpId, category, r.param("yhFxTimeBegin"), r.param("yhFxTimeEnd")), "yhQk", keyword);
        String source = r.param("source", "");
        Predicate<JSONObject> test = countTest(source);
        if (test == null || "wzg".equals(source) || "cqwzg".equals(source) || "yzg".equals(source)) {
            rows.removeIf(o -> rectified(o) != rectifiedList);
        }
        if (test != null) {
            rows.removeIf(test.negate());
        } else if (!source.isEmpty()) {
            rows.removeIf(o -> !source.equals(str(o, "source")));
        }
        String zgType = r.param("yhZgType", "");
        if (!zgType.isEmpty()) {
            rows.removeIf(o -> !zgType.equals(str(o, "yhZgType")));
        }
        rows.sort(Comparator.comparing((JSONObject o) -> str(o, "yhFxTime"))
                .thenComparing(o -> str(o, "id").length()).thenComparing(o -> str(o, "id")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : StandIn.page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10))) {
            out.add(view(o));
        }
        JSONObject data = new JSONObject(true);
        data.put("ZczbYhAllView", out);
        JSONObject o = StandIn.envelope("-100", "查询成功", data);
        o.put("returnSize", String.valueOf(rows.size()));
        return Reply.json(200, o);
    }

    /** A hazard row as the app's ZczbYhAllView. */
    static JSONObject view(JSONObject o) {
        JSONObject v = new JSONObject(true);
        for (String f : new String[]{"id", "corpId", "yhCategory", "source", "sourceName", "yhQk", "yhAdds", "yhFxTime",
                "yhType", "yhZgType", "yhZgTime", "yhIsZg", "yhWcTime", "yhXcyy", "yhYxfw", "yhJkcs", "yhZgZrr", "yhZrrTel"}) {
            v.put(f, o.get(f));
        }
        List<String> paths = new ArrayList<>();
        List<String> types = new ArrayList<>();
        attach(o, "1", paths, types);
        attach(o, "2", paths, types);
        v.put("fjPath", paths.isEmpty() ? null : String.join(",", paths));
        v.put("fjType", paths.isEmpty() ? null : String.join(",", types));
        paths.clear();
        types.clear();
        attach(o, "3", paths, types);
        attach(o, "4", paths, types);
        v.put("fjPath1", paths.isEmpty() ? null : String.join(",", paths));
        v.put("fjType1", paths.isEmpty() ? null : String.join(",", types));
        return v;
    }

    static List<String> csv(String text) {
        List<String> out = new ArrayList<>(Arrays.asList(text == null ? new String[0] : text.split(",")));
        out.removeIf(String::isEmpty);
        return out;
    }

    private static void attach(JSONObject o, String n, List<String> paths, List<String> types) {
        for (String p : csv(str(o, "fjPath" + n))) {
            paths.add(p);
            types.add(n);
        }
    }

    /** select/zczb/resource: the hazard sources {key,value}, of one category when yhCategory is sent. */
    private static Reply sources(StandIn s, Req r) {
        List<JSONObject> rows = s.table("yhSource");
        String category = r.param("yhCategory", "");
        if (!category.isEmpty()) {
            rows = StandIn.where(rows, "yhCategory", category);
        }
        return StandIn.ok("查询成功", "dictType", MainRoutes.pick(rows, "key", "value"));
    }

    // ------------------------------------------------------------------ rectification

    /**
     * zczb/wcl/yh/zg/save: zczbYhStr = {id, yhWcTime}; fjPath2/fjTitle2 photos and
     * fjPath4/fjTitle4 files uploaded after rectification. A completion date rectifies the hazard.
     */
    private static Reply rectify(StandIn s, Req r) throws Exception {
        JSONObject yh = JSON.parseObject(r.param("zczbYhStr", "{}"));
        JSONObject row = yh == null ? null : s.find("yh", "id", yh.get("id"));
        if (row == null) {
            return StandIn.fail("-1", "隐患不存在");
        }
        for (String n : new String[]{"2", "4"}) {
            for (String p : csv(r.param("fjPath" + n))) {
                if (s.file(p) == null) {
                    return StandIn.fail("-1", "文件不存在：" + p);
                }
            }
        }
        for (String n : new String[]{"2", "4"}) {
            for (String f : new String[]{"fjPath" + n, "fjTitle" + n}) {
                List<String> all = csv(str(row, f));
                all.addAll(csv(r.param(f)));
                row.put(f, String.join(",", all));
            }
        }
        String done = yh.getString("yhWcTime");
        if (done != null && !done.isEmpty()) {
            row.put("yhWcTime", done);
            row.put("yhIsZg", "3");
        }
        return StandIn.ok("整改成功", null);
    }

    // ------------------------------------------------------------------ counts

    /** One TjZczbPortal row: the counts of the hazards given. */
    static JSONObject portal(List<JSONObject> rows, String corpId, String category) {
        JSONObject p = new JSONObject(true);
        p.put("yhCategory", category);
        p.put("corpId", corpId);
        p.put("yhCount", rows.size());
        for (String k : new String[]{"ljzg", "xqzg", "zdyh", "yzg", "wzg", "cqwzg"}) {
            p.put(k + "Count", rows.stream().filter(countTest(k)).count());
        }
        p.put("ybyhCount", rows.size() - p.getLongValue("zdyhCount"));
        p.put("zgl", rows.isEmpty() ? 0 : Math.round(p.getLongValue("yzgCount") * 10000.0 / rows.size()) / 100.0);
        return p;
    }

    /** zczb/watch/tjyh/count: the counts of one category for the dates (beginDate, endDate). */
    private static Reply count(StandIn s, Req r) {
        String corpId = r.param("corpId", "");
        String category = r.param("yhCategory", "");
        if (corpId.isEmpty() || category.isEmpty()) {
            return StandIn.fail("-1", "缺少参数");
        }
        // the count screens' lists (yhQk=daily) are of the category last counted by the user
        String user = corpId + "|" + r.param("userName", "");
        s.table("countCategory").removeIf(o -> user.equals(o.getString("user")));
        JSONObject last = new JSONObject(true);
        last.put("user", user);
        last.put("yhCategory", category);
        s.table("countCategory").add(last);
        List<JSONObject> rows = hazards(s, corpId, category, r.param("beginDate"), r.param("endDate"));
        JSONArray out = new JSONArray();
        out.add(portal(rows, corpId, category));
        return StandIn.ok("查询成功", "TjZczbPortal", out);
    }

    /** zczb/watch/ybyh/count: one row of counts per category (1, 3, 4) for the dates. */
    private static Reply countAll(StandIn s, Req r) {
        String corpId = r.param("corpId", "");
        if (corpId.isEmpty()) {
            return StandIn.fail("-1", "缺少参数corpId");
        }
        JSONArray out = new JSONArray();
        for (String category : new String[]{"1", "3", "4"}) {
            out.add(portal(hazards(s, corpId, category, r.param("beginDate"), r.param("endDate")), corpId, category));
        }
        return StandIn.ok("查询成功", "TjZczbPortal", out);
    }

    // ------------------------------------------------------------------ company information

    /**
     * corp/info: the app sends nothing, so the company is that of the user who logged in last.
     * The reply is the bare array of groups {values:[{key,value}]}.
     */
    private static Reply corpInfo(StandIn s, Req r) {
        List<JSONObject> sessions = s.table("session");
        JSONObject user = sessions.isEmpty() ? null
                : s.find("users", "id", sessions.get(sessions.size() - 1).get("userId"));
        JSONObject corp = user == null ? null : s.find("corpInfo", "corpId", user.get("corpId"));
        return Reply.json(200, corp == null ? new JSONArray() : corp.getJSONArray("groups"));
    }
}

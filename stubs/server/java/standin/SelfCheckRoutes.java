// Part of the backend stand-in (stubs/server): routes of daily self-check, special-task checks, hazard reports of a check item, expert notices.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Check tables are the rows of customTable (type "1" daily, "3" special task; reportonType the
 * level code 1/2/3; corpId empty for the shared small-enterprise tables) and their items the rows
 * of customInfo (cuId, infoType 1/2/3). A check under way is "pending" (bgdId ""); saving it makes
 * a record in bgd (ZczbBgd fields; bgdEdit "1" while unfinished) and moves the pending results to
 * that record.
 * <p>
 * An item's result is a "qualified" row in result (saveYhNo: corpId, type, cuId, infoId, bgdId,
 * yhSate = qualified count) and/or hazard rows in HazardRoutes' table "yh" (saveYh: the hazard bean's
 * fields plus cuId, infoId, bgdId). Ids of both tables come from one sequence, so a yhId names one
 * row. check/info shows an item unqualified (yhType 1, or 2 with a major hazard) while it has
 * hazards, qualified (yhType "0") while it only has a qualified row; yhSate is "q,u" for infoType 2
 * and the hazard count otherwise.
 */
public class SelfCheckRoutes {

    private static final String QM = "/qhdcorpmobile";

    public static void register(StandIn s) {
        s.route(QM + "/zczb/daily/custom/findid", r -> findTable(s, r));
        s.route(QM + "/zczb/daily/custom/data", r -> tableList(s, r));
        s.route(QM + "/zczb/check/info", r -> checkInfo(s, r));
        s.route(QM + "/zczb/bgdCheck", r -> text(String.valueOf(bgdCheck(s, r))));
        s.route(QM + "/zczb/saveBgd", r -> text(saveBgd(s, r)));
        s.route(QM + "/zczb/saveYhNo", r -> saveYhNo(s, r));
        s.route(QM + "/zczb/getYhCount", r -> text(String.valueOf(hazards(s, r.param("corpId", ""), r.param("type", ""),
                r.param("infoId", ""), r.param("bgdId", "")).size())));
        s.route(QM + "/zczb/bgdList", r -> records(s, r, "1"));
        s.route(QM + "/zczb/saveYh", r -> saveYh(s, r));
        s.prefix(QM + "/zczb/yh/add/", r -> yhAdd(s, r));
        s.route(QM + "/zczb/yh/show", r -> yhShow(s, r));
        s.route(QM + "/zczb/yh/data", r -> yhData(s, r));
        s.route(QM + "/zczb/deleYh", r -> deleYh(s, r));
        s.route(QM + "/zczb/expert/task/data", r -> templates(s, r));
        s.route(QM + "/zczb/expert/check/add", r -> StandIn.ok("查询成功", "ZczbCustomInfo",
                items(s, r.param("corpId", ""), "3", r.param("cuId", ""), "")));
        s.route(QM + "/zczb/expert/check/edit", r -> checkEdit(s, r));
        s.route(QM + "/zczb/expert/check/data", r -> records(s, r, "3"));
        s.route(QM + "/zczb/expert/notice/data", r -> notices(s, r));
    }

    static Reply text(String t) {
        return Reply.bytes(200, "text/plain;charset=UTF-8", t.getBytes(StandardCharsets.UTF_8));
    }

    static String str(JSONObject o, String f) {
        return HazardRoutes.str(o, f);
    }

    /** pending ("" or "0") or a record id */
    static String key(String bgdId) {
        return bgdId == null || "0".equals(bgdId) || "null".equals(bgdId) ? "" : bgdId;
    }

    /**
     * Whether a result row belongs to the check: its record, or pending while none is named. An
     * unfinished record also takes the pending rows of its table (its continuation adds them).
     */
    static boolean inCheck(StandIn s, JSONObject row, String bgdId) {
        String k = key(bgdId);
        String rowKey = key(str(row, "bgdId"));
        if (rowKey.equals(k)) {
            return true;
        }
        JSONObject bgd = k.isEmpty() ? null : s.find("bgd", "id", k);
        return rowKey.isEmpty() && bgd != null && "1".equals(str(bgd, "bgdEdit")) && str(bgd, "cuId").equals(str(row, "cuId"));
    }

    /** The live hazards of an item in the check. */
    static List<JSONObject> hazards(StandIn s, String corpId, String type, String infoId, String bgdId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.table("yh")) {
            if (corpId.equals(str(o, "corpId")) && type.equals(str(o, "yhCategory")) && infoId.equals(str(o, "infoId"))
                    && !"1".equals(str(o, "isDele")) && inCheck(s, o, bgdId)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The qualified row of an item in the check, or null. */
    static JSONObject qualified(StandIn s, String corpId, String type, String infoId, String bgdId) {
        for (JSONObject o : s.table("result")) {
            if (corpId.equals(str(o, "corpId")) && type.equals(str(o, "type")) && infoId.equals(str(o, "infoId"))
                    && inCheck(s, o, bgdId)) {
                return o;
            }
        }
        return null;
    }

    /** Next id of the sequence shared by qualified rows and hazards. */
    static long nextYhId(StandIn s) {
        return Math.max(s.nextId("yh"), s.nextId("result"));
    }

    /** The table's items (ZczbCustomInfo) with their result in the check. */
    static List<JSONObject> items(StandIn s, String corpId, String type, String cuId, String bgdId) {
        JSONObject table = s.find("customTable", "id", cuId);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject info : StandIn.where(s.table("customInfo"), "cuId", cuId)) {
            JSONObject o = new JSONObject(true);
            o.putAll(info);
            o.put("cuName", table == null ? null : table.get("cuName"));
            o.put("infoId", info.get("id"));
            String id = str(info, "id");
            List<JSONObject> yh = hazards(s, corpId, type, id, bgdId);
            JSONObject ok = qualified(s, corpId, type, id, bgdId);
            String infoType = str(info, "infoType");
            String q = ok == null ? "0" : str(ok, "yhSate");
            if (!yh.isEmpty()) {
                o.put("yhType", yh.stream().anyMatch(h -> "2".equals(str(h, "yhType"))) ? "2" : "1");
                o.put("yhSate", "2".equals(infoType) ? q + "," + yh.size() : String.valueOf(yh.size()));
                o.put("yhId", "1".equals(infoType) ? yh.get(yh.size() - 1).get("id") : null);
            } else if (ok != null) {
                o.put("yhType", "0");
                o.put("yhSate", "2".equals(infoType) ? q + ",0" : "0");
                o.put("yhId", "1".equals(infoType) ? ok.get("id") : null);
            }
            out.add(o);
        }
        return out;
    }

    /** A record (ZczbBgd) with its general and major hazard counts. */
    static JSONObject record(StandIn s, JSONObject bgd) {
        JSONObject o = new JSONObject(true);
        o.putAll(bgd);
        int same = 0;
        int big = 0;
        for (JSONObject h : s.table("yh")) {
            if (str(bgd, "id").equals(str(h, "bgdId")) && !"1".equals(str(h, "isDele"))) {
                if ("2".equals(str(h, "yhType"))) {
                    big++;
                } else {
                    same++;
                }
            }
        }
        o.put("bgdSameNum", same);
        o.put("bgdBigNum", big);
        return o;
    }

    // ------------------------------------------------------------------ check tables

    /** The daily table of a scanned code; data null when there is none. */
    private static Reply findTable(StandIn s, Req r) {
        JSONObject t = s.find("customTable", "id", r.param("tableId", ""));
        return StandIn.ok("查询成功", t == null || !"1".equals(str(t, "type")) ? null : table(t));
    }

    static JSONObject table(JSONObject t) {
        JSONObject o = new JSONObject(true);
        o.putAll(t);
        o.remove("type");
        return o;
    }

    /**
     * The corp's daily tables: cuName keyword, reportonType (a level tag), factoryId, workshopId,
     * teamId, checkDetails 1 checked (a saved record exists) / 2 not checked.
     */
    private static Reply tableList(StandIn s, Req r) {
        String corpId = r.param("corpId", "");
        List<JSONObject> rows = StandIn.contains(StandIn.where(s.table("customTable"), "type", "1", "corpId", corpId),
                "cuName", r.param("cuName", ""));
        String level = r.param("reportonType", "");
        if (!level.isEmpty()) {
            JSONObject l = s.find("tableLevel", "levelTag", level);
            rows = StandIn.where(rows, "reportonType", l == null ? level : l.getString("id"));
        }
        for (String[] f : new String[][]{{"factoryId", "factory"}, {"workshopId", "workShop"}, {"teamId", "team"}}) {
            if (!r.param(f[0], "").isEmpty()) {
                rows = StandIn.where(rows, f[1], r.param(f[0]));
            }
        }
        String checked = r.param("checkDetails", "");
        if (!checked.isEmpty()) {
            rows.removeIf(t -> StandIn.where(s.table("bgd"), "corpId", corpId, "cuId", t.get("id"), "bgdEdit", "0").isEmpty()
                    == "1".equals(checked));
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : StandIn.page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10))) {
            out.add(table(t));
        }
        return StandIn.ok("查询成功", "ZczbCustomTable", out);
    }

    /** The special-task templates of the corp (ZczbCustomTableView), by name. */
    private static Reply templates(StandIn s, Req r) {
        List<JSONObject> rows = StandIn.contains(StandIn.where(s.table("customTable"), "type", "3", "corpId", r.param("corpId", "")),
                "tabName", r.param("cuName", ""));
        return StandIn.ok("查询成功", "ZczbCustomTableView", MainRoutes.pick(rows, "id", "tabName"));
    }

    // ------------------------------------------------------------------ a check

    /** RAW ZczbCheckInfoVo {bgd, infoList}: a record (bgdId) or the pending check of a table (cuId). */
    private static Reply checkInfo(StandIn s, Req r) {
        String corpId = r.param("corpId", "");
        JSONObject o = new JSONObject(true);
        String bgdId = key(r.param("bgdId"));
        if (!bgdId.isEmpty()) {
            JSONObject bgd = s.find("bgd", "id", bgdId);
            boolean mine = bgd != null && corpId.equals(str(bgd, "corpId"));
            o.put("bgd", mine ? record(s, bgd) : null);
            o.put("infoList", mine ? items(s, corpId, str(bgd, "type"), str(bgd, "cuId"), bgdId) : new ArrayList<>());
        } else {
            o.put("bgd", null);
            o.put("infoList", items(s, corpId, "1", r.param("cuId", ""), ""));
        }
        return Reply.json(200, o);
    }

    /** check/edit: a record's items with its results, the record, hzdId and bgdId. */
    private static Reply checkEdit(StandIn s, Req r) {
        String corpId = r.param("corpId", "");
        JSONObject bgd = s.find("bgd", "id", key(r.param("bgdId")));
        if (bgd == null || !corpId.equals(str(bgd, "corpId"))) {
            return StandIn.fail("-1", "检查记录不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("ZczbCustomInfo", items(s, corpId, str(bgd, "type"), str(bgd, "cuId"), str(bgd, "id")));
        data.put("ZczbBgd", record(s, bgd));
        data.put("hzdId", str(bgd, "hzdId"));
        data.put("bgdId", str(bgd, "id"));
        return StandIn.ok("查询成功", data);
    }

    /** The number of the table's items that have a result, or 0 while one has none. */
    static int bgdCheck(StandIn s, Req r) {
        String corpId = r.param("corpId", "");
        String type = r.param("type", "");
        List<JSONObject> infos = StandIn.where(s.table("customInfo"), "cuId", r.param("cuId", ""));
        for (JSONObject info : infos) {
            String id = str(info, "id");
            if (hazards(s, corpId, type, id, r.param("bgdId")).isEmpty() && qualified(s, corpId, type, id, r.param("bgdId")) == null) {
                return 0;
            }
        }
        return infos.size();
    }

    /**
     * Marks an item qualified in the check (yhSate = qualified count). With isDeleFlag the row yhId
     * of that item (its hazard or earlier result) is dropped first. Answers the new id.
     */
    private static Reply saveYhNo(StandIn s, Req r) {
        String corpId = r.param("corpId", "");
        String type = r.param("type", "");
        String infoId = r.param("infoId", r.param("id", ""));
        JSONObject info = s.find("customInfo", "id", infoId);
        if (corpId.isEmpty() || info == null) {
            return text("");
        }
        String bgdId = key(r.param("bgdId"));
        String yhId = r.param("yhId", "");
        if ("true".equals(r.param("isDeleFlag")) && !yhId.isEmpty() && !"0".equals(yhId)) {
            s.table("yh").removeIf(o -> yhId.equals(str(o, "id")) && infoId.equals(str(o, "infoId")));
        }
        JSONObject old = qualified(s, corpId, type, infoId, bgdId);
        if (old != null) {
            s.table("result").remove(old);
        }
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(nextYhId(s)));
        o.put("corpId", corpId);
        o.put("type", type);
        o.put("cuId", str(info, "cuId"));
        o.put("infoId", infoId);
        o.put("bgdId", old != null ? str(old, "bgdId") : bgdId);
        o.put("yhSate", r.param("yhSate", "0"));
        o.put("mobilePhone", r.param("mobilePhone", ""));
        s.table("result").add(o);
        return text(o.getString("id"));
    }

    /**
     * Saves a check. type 1, or btnType 2: the pending results of the table (and, with bgdId, the
     * unfinished record) become a finished record. btnType 3 cancels: the pending results, if any,
     * are kept as an unfinished record the history offers to continue. Answers the record id, or 0.
     */
    static String saveBgd(StandIn s, Req r) {
        String corpId = r.param("corpId", "");
        String type = r.param("type", "");
        String cuId = r.param("cuId", "");
        boolean cancel = "3".equals(r.param("btnType"));
        JSONObject bgd = s.find("bgd", "id", key(r.param("bgdId")));
        List<JSONObject> pending = new ArrayList<>();
        for (String t : new String[]{"result", "yh"}) {
            for (JSONObject o : s.table(t)) {
                boolean ofType = "yh".equals(t) ? type.equals(str(o, "yhCategory")) : type.equals(str(o, "type"));
                if (corpId.equals(str(o, "corpId")) && ofType && cuId.equals(str(o, "cuId")) && key(str(o, "bgdId")).isEmpty()) {
                    pending.add(o);
                }
            }
        }
        if (bgd == null) {
            JSONObject table = s.find("customTable", "id", cuId);
            if (table == null || (cancel && pending.isEmpty())) {
                return "0";
            }
            bgd = new JSONObject(true);
            bgd.put("id", String.valueOf(s.nextId("bgd")));
            bgd.put("corpId", corpId);
            bgd.put("type", type);
            bgd.put("cuId", cuId);
            bgd.put("cuName", table.get("cuName"));
            bgd.put("hzdId", bgd.get("id"));
            s.table("bgd").add(bgd);
        }
        for (String f : new String[]{"checkDate", "reportonType", "bgdPosition", "recordPerson", "bgdPersonnel", "joinPerson",
                "bgdDepartment", "range", "other", "content", "address", "teamtype", "bgdPerson", "factory", "factoryName",
                "workShop", "workShopName", "team", "teamName", "cycle", "cycleName", "mobilePhone"}) {
            if (r.param(f) != null) {
                bgd.put(f, r.param(f));
            }
        }
        bgd.put("bgdSaveTime", MainRoutes.now());
        if (!bgd.containsKey("checkDate")) {
            bgd.put("checkDate", MainRoutes.now().substring(0, 16));
        }
        bgd.put("bgdEdit", cancel ? "1" : "0");
        for (JSONObject o : pending) {
            o.put("bgdId", bgd.getString("id"));
        }
        return bgd.getString("id");
    }

    /**
     * History of saved checks of a type, newest first: reportonType (level code), startCheckDate,
     * endCheckDate, cuName keyword, factory, workShop, team.
     */
    private static Reply records(StandIn s, Req r, String type) {
        List<JSONObject> rows = StandIn.contains(StandIn.where(s.table("bgd"), "corpId", r.param("corpId", ""), "type", type),
                "cuName", r.param("cuName", ""));
        for (String f : new String[]{"reportonType", "factory", "workShop", "team"}) {
            if (!r.param(f, "").isEmpty()) {
                rows = StandIn.where(rows, f, r.param(f));
            }
        }
        String dateField = "1".equals(type) ? "checkDate" : "bgdSaveTime";
        String begin = r.param("startCheckDate", "");
        String end = r.param("endCheckDate", "");
        rows.removeIf(o -> (!begin.isEmpty() && HazardRoutes.day(str(o, dateField)).compareTo(begin) < 0)
                || (!end.isEmpty() && HazardRoutes.day(str(o, dateField)).compareTo(end) > 0));
        rows.sort(Comparator.comparing((JSONObject o) -> str(o, "bgdSaveTime")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : StandIn.page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10))) {
            out.add(record(s, o));
        }
        return StandIn.ok("查询成功", "ZczbBgd", out);
    }

    // ------------------------------------------------------------------ hazards of an item

    /**
     * zczbYhStr = the hazard (ZczbYh); fjPath1/fjTitle1 photos, fjPath3/fjTitle3 files. With an id it
     * edits that hazard, or with isDeleFlag replaces that row (the item's earlier result) by a new
     * hazard. A new hazard joins its item's pending check. Answers {success, msg}.
     */
    private static Reply saveYh(StandIn s, Req r) throws Exception {
        JSONObject yh = JSON.parseObject(r.param("zczbYhStr", "{}"));
        JSONObject o = new JSONObject(true);
        if (yh == null || str(yh, "yhQk").isEmpty() || str(yh, "yhFxTime").isEmpty()) {
            o.put("success", false);
            o.put("msg", "隐患描述和发现日期不能为空");
            return Reply.json(200, o);
        }
        for (String p : HazardRoutes.csv(r.param("fjPath1"))) {
            if (s.file(p) == null) {
                o.put("success", false);
                o.put("msg", "图片不存在：" + p);
                return Reply.json(200, o);
            }
        }
        String id = str(yh, "id");
        JSONObject row = id.isEmpty() ? null : s.find("yh", "id", id);
        if (!id.isEmpty() && "true".equals(r.param("isDeleFlag"))) {
            s.table("yh").removeIf(h -> id.equals(str(h, "id")));
            s.table("result").removeIf(h -> id.equals(str(h, "id")));
            row = null;
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("id", String.valueOf(nextYhId(s)));
            JSONObject info = s.find("customInfo", "id", str(yh, "infoId"));
            row.put("cuId", info == null ? "" : str(info, "cuId"));
            row.put("bgdId", "");
            s.table("yh").add(row);
        }
        yh.remove("id");
        row.putAll(yh);
        row.put("corpId", r.param("corpId", str(yh, "corpId")));
        for (String f : new String[]{"fjPath1", "fjTitle1", "fjPath3", "fjTitle3"}) {
            if (r.param(f) != null || !row.containsKey(f)) {
                row.put(f, r.param(f, ""));
            }
        }
        for (String f : new String[]{"fjPath2", "fjTitle2", "fjPath4", "fjTitle4"}) {
            if (!row.containsKey(f)) {
                row.put(f, "");
            }
        }
        o.put("success", true);
        o.put("msg", "提交成功");
        return Reply.json(200, o);
    }

    /** RAW {yh, fjPath1, fjTitle1}: the hazard yhId, or else the item's latest in the check. */
    private static Reply yhAdd(StandIn s, Req r) {
        String corpId = r.path.substring((QM + "/zczb/yh/add/").length());
        String yhId = r.param("yhId", "");
        JSONObject yh = null;
        if (!yhId.isEmpty() && !"null".equals(yhId)) {
            yh = s.find("yh", "id", yhId);
        } else {
            List<JSONObject> rows = hazards(s, corpId, r.param("type", ""), r.param("infoId", ""), r.param("bgdId"));
            yh = rows.isEmpty() ? null : rows.get(rows.size() - 1);
        }
        JSONObject o = new JSONObject(true);
        o.put("yh", yh);
        o.put("fjPath1", yh == null ? "" : str(yh, "fjPath1"));
        o.put("fjTitle1", yh == null ? "" : str(yh, "fjTitle1"));
        return Reply.json(200, o);
    }

    /** data {ZczbYh, fjPath1..4, fjTitle3, fjTitle4}. */
    private static Reply yhShow(StandIn s, Req r) {
        JSONObject yh = s.find("yh", "id", r.param("yhId", ""));
        if (yh == null) {
            return StandIn.fail("-1", "隐患不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("ZczbYh", yh);
        for (String f : new String[]{"fjPath1", "fjPath2", "fjPath3", "fjPath4", "fjTitle3", "fjTitle4"}) {
            data.put(f, str(yh, f));
        }
        return StandIn.ok("查询成功", data);
    }

    /** The hazards of one item in a check (type = category, infoId, bgdId "0" = pending), paged. */
    private static Reply yhData(StandIn s, Req r) {
        List<JSONObject> rows = hazards(s, r.param("corpId", ""), r.param("type", ""), r.param("infoId", ""), r.param("bgdId"));
        return StandIn.ok("查询成功", "ZczbYh", StandIn.page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10)));
    }

    private static Reply deleYh(StandIn s, Req r) {
        List<String> ids = Arrays.asList(r.param("ids", "").split(","));
        boolean removed = s.table("yh").removeIf(o -> ids.contains(str(o, "id")));
        JSONObject o = new JSONObject(true);
        o.put("success", removed);
        o.put("msg", removed ? "删除成功" : "隐患不存在");
        return Reply.json(200, o);
    }

    // ------------------------------------------------------------------ expert notices

    /** data.expertNoticeList: the notices sent to the corp, newest first. */
    private static Reply notices(StandIn s, Req r) {
        String corpId = r.param("corpId", "");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : s.table("expertNotice")) {
            if (Arrays.asList(str(o, "corpIds").split(",")).contains(corpId)) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing((JSONObject o) -> str(o, "noticeTime")).reversed());
        return StandIn.ok("查询成功", "expertNoticeList", rows);
    }
}

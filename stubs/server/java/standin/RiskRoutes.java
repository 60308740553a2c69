// Part of the backend stand-in (stubs/server): routes of 重大隐患, 风险台账, 风险分布, 重点区域检查.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Tables: bigYh (major hazards, the ZczbYh fields the screens read, files under data/files/d),
 * risk (risks, FxtzBean), riskCustom (graded ledgers; riskIds names the risks of each),
 * riskMark (distribution maps).
 * <p>
 * 重点区域检查 (check type "4"): the areas are watch (an area's QR code is 4 characters and then
 * its id, e.g. "KEEP12"), their items watchInfo (watchId, infoType 1/2/3), the saved checks
 * watchBgd (seeded ones keep their qualified results in watchResult). The two areas of corp
 * 1001 have the ids of its two special-task templates, which the old template screen hands on as
 * watchId. A check under way follows SelfCheckRoutes' model of a check item's
 * result: a qualified row in result (type "4", cuId = watchId, bgdId "" while pending) and/or
 * hazards in table "yh" (yhCategory "4", infoId); getYhCount, yh/data, yh/add and saveYh are
 * SelfCheckRoutes' and serve type 4 as they are. saveYhNo, bgdCheck and saveBgd look the items up in SelfCheckRoutes'
 * tables, so for type 4 this part answers them; yh/show also gets data.ZczbYhAllView.
 */
public class RiskRoutes {

    private static final String QM = "/qhdcorpmobile";

    public static void register(StandIn s) {
        // 重大隐患
        s.route(QM + "/wcl/big/yh/data", r -> bigYhData(s, r));
        s.route(QM + "/wcl/big/yh/show", r -> bigYhShow(s, r));
        // 风险台账
        s.route(QM + "/risk/data", r -> riskData(s, r));
        s.route(QM + "/risk/show", r -> riskShow(s, r));
        s.route(QM + "/risk/custom/data", r -> customData(s, r));
        s.route(QM + "/risk/custom/show", r -> customShow(s, r));
        // 风险分布
        s.route(QM + "/risk/mark/data", r -> markData(s, r));
        s.route(QM + "/risk/mark/save", r -> markSave(s, r));
        s.route(QM + "/risk/riskTj", r -> riskTj(s, r));
        // 重点区域检查
        s.route(QM + "/zczb/watch/check/info", r -> watchInfo(s, r));
        s.route(QM + "/zczb/watch/check/data", r -> watchRecords(s, r));
        s.route(QM + "/zczb/watch/check/edit", r -> watchEdit(s, r));
        ofType4(s, "/zczb/saveYhNo", r -> keepSaveYhNo(s, r));
        ofType4(s, "/zczb/bgdCheck", r -> SelfCheckRoutes.text(String.valueOf(keepBgdCheck(s, r))));
        ofType4(s, "/zczb/saveBgd", r -> SelfCheckRoutes.text(keepSaveBgd(s, r)));
        StandIn.Route show = s.route(QM + "/zczb/yh/show");
        s.route(QM + "/zczb/yh/show", r -> yhShow(s, show.handle(r)));
    }

    /** Answers type "4" requests of the path itself and leaves the others to the route already there. */
    static void ofType4(StandIn s, String path, StandIn.Route keep) {
        StandIn.Route other = s.route(QM + path);
        s.route(QM + path, r -> "4".equals(r.param("type")) ? keep.handle(r) : other.handle(r));
    }

    static String str(JSONObject o, String f) {
        Object v = o.get(f);
        return v == null ? "" : String.valueOf(v);
    }

    /** The corp's rows of the table that are not deleted. */
    static List<JSONObject> ofCorp(StandIn s, String table, Req r) {
        List<JSONObject> out = StandIn.where(s.table(table), "corpId", r.param("corpId", ""));
        out.removeIf(o -> "1".equals(str(o, "isDele")));
        return out;
    }

    /** Rows whose field equals the request's param; all rows when the param is empty. */
    static List<JSONObject> eqParam(List<JSONObject> rows, Req r, String param, String field) {
        String v = r.param(param, "");
        return v.isEmpty() ? rows : StandIn.where(rows, field, v);
    }

    static List<JSONObject> paged(List<JSONObject> rows, Req r) {
        return StandIn.page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
    }

    // ------------------------------------------------------------------ 重大隐患

    /**
     * wcl/big/yh/data: the corp's major hazards found between yhFxTimeBegin and yhFxTimeEnd,
     * whose description holds yhQk, of rectification state yhIsZg; newest first, not paged.
     */
    private static Reply bigYhData(StandIn s, Req r) {
        if (r.param("corpId", "").isEmpty()) {
            return StandIn.fail("-1", "缺少参数corpId");
        }
        List<JSONObject> rows = StandIn.contains(ofCorp(s, "bigYh", r), "yhQk", r.param("yhQk", ""));
        rows = eqParam(rows, r, "yhIsZg", "yhIsZg");
        String begin = r.param("yhFxTimeBegin", "");
        String end = r.param("yhFxTimeEnd", "");
        rows.removeIf(o -> (!begin.isEmpty() && str(o, "yhFxTime").compareTo(begin) < 0)
                || (!end.isEmpty() && str(o, "yhFxTime").compareTo(end) > 0));
        rows.sort(Comparator.comparing((JSONObject o) -> str(o, "yhFxTime")).reversed());
        return StandIn.ok("查询成功", "ZczbYh", rows);
    }

    /** wcl/big/yh/show: one major hazard by id. */
    private static Reply bigYhShow(StandIn s, Req r) {
        JSONObject row = s.find("bigYh", "id", r.param("id", ""));
        if (row == null || "1".equals(str(row, "isDele"))) {
            return StandIn.fail("-1", "隐患不存在");
        }
        return StandIn.ok("查询成功", "ZczbYh", row);
    }

    // ------------------------------------------------------------------ 风险台账

    /**
     * risk/data: the corp's risks by risk point and name (parts of them), consequence (houguo),
     * accident type (sglx) and level (fxdj a-d); paged.
     */
    private static Reply riskData(StandIn s, Req r) {
        List<JSONObject> rows = StandIn.contains(ofCorp(s, "risk", r), "riskPoint", r.param("riskPoint", ""));
        rows = StandIn.contains(rows, "name", r.param("name", ""));
        rows = eqParam(rows, r, "houguo", "houguo");
        rows = eqParam(rows, r, "sglx", "sglx");
        rows = eqParam(rows, r, "fxdj", "fxdj");
        return StandIn.ok("查询成功", "fxgk", paged(rows, r));
    }

    /** risk/show: data is the risk itself. */
    private static Reply riskShow(StandIn s, Req r) {
        JSONObject row = s.find("risk", "id", r.param("id", ""));
        return row == null ? StandIn.fail("-1", "风险不存在") : StandIn.ok("查询成功", row);
    }

    /** risk/custom/data: the corp's graded ledgers by name (part of it), factory, workshop and team; paged. */
    private static Reply customData(StandIn s, Req r) {
        List<JSONObject> rows = StandIn.contains(ofCorp(s, "riskCustom", r), "cuName", r.param("cuName", ""));
        rows = eqParam(rows, r, "factory", "factory");
        rows = eqParam(rows, r, "workShop", "workShop");
        rows = eqParam(rows, r, "team", "team");
        return StandIn.ok("查询成功", "riskCustomTable",
                MainRoutes.pick(paged(rows, r), "id", "corpId", "cuName", "reportonType", "cycleName"));
    }

    /** risk/custom/show: the ledger (riskCustomTable) and its risks (riskInfoList). */
    private static Reply customShow(StandIn s, Req r) {
        JSONObject row = s.find("riskCustom", "id", r.param("id", ""));
        if (row == null) {
            return StandIn.fail("-1", "台账不存在");
        }
        List<JSONObject> risks = new ArrayList<>();
        for (Object id : row.getJSONArray("riskIds")) {
            JSONObject risk = s.find("risk", "id", id);
            if (risk != null) {
                JSONObject o = new JSONObject(true);
                o.put("riskPoint", risk.get("riskPoint"));
                o.put("riskType", risk.get("riskType"));
                o.put("riskName", risk.get("name"));
                o.put("fxms", risk.get("fxms"));
                risks.add(o);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("riskCustomTable", MainRoutes.pick(List.of(row), "id", "corpId", "cuName", "reportonType", "cycle", "cycleName",
                "factoryName", "workShopName", "teamName", "positionName", "personName").get(0));
        data.put("riskInfoList", risks);
        return StandIn.ok("查询成功", data);
    }

    // ------------------------------------------------------------------ 风险分布

    /** risk/mark/data: the corp's distribution maps, newest first; paged. */
    private static Reply markData(StandIn s, Req r) {
        List<JSONObject> rows = ofCorp(s, "riskMark", r);
        rows.sort(Comparator.comparing((JSONObject o) -> str(o, "addriqi"))
                .thenComparing(o -> o.getLongValue("id")).reversed());
        return StandIn.ok("查询成功", "riskMark", MainRoutes.pick(paged(rows, r), "id", "name", "addriqi", "picPath"));
    }

    /** risk/mark/save: multipart file, name, addriqi (yyyy-M-d), isDele, corpId; keeps the picture. */
    private static Reply markSave(StandIn s, Req r) {
        Req.Part file = r.files.get("file");
        String name = r.param("name", "");
        if (file == null || file.data.length == 0 || name.isEmpty() || r.param("corpId", "").isEmpty()) {
            return StandIn.fail("-1", "缺少名称、图片或企业");
        }
        String day;
        try {
            day = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(r.param("addriqi", "")));
        } catch (ParseException e) {
            day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }
        String ext = file.filename.contains(".") ? file.filename.substring(file.filename.lastIndexOf('.')) : "";
        String path = "upload/mark/" + UUID.randomUUID().toString().replace("-", "") + ext;
        s.putFile(path, file.data);
        JSONObject o = new JSONObject(true);
        o.put("id", s.nextId("riskMark"));
        o.put("corpId", r.param("corpId"));
        o.put("name", name);
        o.put("addriqi", day);
        o.put("picPath", path);
        o.put("isDele", r.param("isDele", "0"));
        s.table("riskMark").add(o);
        return StandIn.ok("保存成功", null);
    }

    /** risk/riskTj: how many of the corp's risks are of each level a-d. */
    private static Reply riskTj(StandIn s, Req r) {
        List<JSONObject> rows = ofCorp(s, "risk", r);
        JSONObject data = new JSONObject(true);
        for (String level : new String[]{"a", "b", "c", "d"}) {
            data.put(level.toUpperCase() + "count", String.valueOf(StandIn.where(rows, "fxdj", level).size()));
        }
        return StandIn.ok("查询成功", data);
    }

    // ------------------------------------------------------------------ 重点区域检查

    /** The area's items (ZczbWatchInfo) with their results in the check (bgdId "" = under way). */
    static List<JSONObject> watchItems(StandIn s, String corpId, JSONObject watch, String bgdId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject info : StandIn.where(s.table("watchInfo"), "watchId", watch.get("id"))) {
            JSONObject o = new JSONObject(true);
            o.putAll(info);
            o.put("corpId", watch.get("corpId"));
            o.put("watchName", watch.get("name"));
            String id = str(info, "id");
            boolean one = "1".equals(str(info, "infoType"));
            List<JSONObject> yh = SelfCheckRoutes.hazards(s, corpId, "4", id, bgdId);
            JSONObject ok = SelfCheckRoutes.qualified(s, corpId, "4", id, bgdId);
            if (ok == null && !SelfCheckRoutes.key(bgdId).isEmpty()) {
                List<JSONObject> seeded = StandIn.where(s.table("watchResult"), "bgdId", bgdId, "infoId", id);
                ok = seeded.isEmpty() ? null : seeded.get(0);
            }
            if (!yh.isEmpty()) {
                o.put("yhType", yh.stream().anyMatch(h -> "2".equals(str(h, "yhType"))) ? "2" : "1");
                o.put("infoTypeHeGe", ok == null ? null : str(ok, "yhSate"));
                o.put("infoTypeBHeGe", String.valueOf(yh.size()));
                o.put("yhId", one ? yh.get(yh.size() - 1).get("id") : null);
            } else if (ok != null) {
                o.put("yhType", "0");
                o.put("infoTypeHeGe", str(ok, "yhSate"));
                o.put("infoTypeBHeGe", "0");
                o.put("yhId", one ? ok.get("id") : null);
            }
            out.add(o);
        }
        return out;
    }

    /** The corp's area, or null. */
    static JSONObject watch(StandIn s, String corpId, Object id) {
        JSONObject w = s.find("watch", "id", id);
        return w != null && corpId.equals(str(w, "corpId")) ? w : null;
    }

    /** RAW {infoList, table:{name}} of the check under way of the area; {info} when there is none. */
    private static Reply watchInfo(StandIn s, Req r) {
        String corpId = r.param("corpId", "");
        JSONObject w = watch(s, corpId, r.param("watchId", ""));
        JSONObject o = new JSONObject(true);
        if (w == null) {
            o.put("info", "未找到该重点区域，请扫描本企业的重点区域二维码");
            return Reply.json(200, o);
        }
        JSONObject table = new JSONObject(true);
        table.put("name", w.get("name"));
        o.put("infoList", watchItems(s, corpId, w, ""));
        o.put("table", table);
        return Reply.json(200, o);
    }

    /** A saved check (ZczbBgd) with its general and major hazard counts. */
    static JSONObject watchRecord(StandIn s, JSONObject bgd) {
        JSONObject o = new JSONObject(true);
        o.putAll(bgd);
        List<JSONObject> yh = StandIn.where(s.table("yh"), "yhCategory", "4", "bgdId", bgd.get("id"));
        yh.removeIf(h -> "1".equals(str(h, "isDele")));
        long big = yh.stream().filter(h -> "2".equals(str(h, "yhType"))).count();
        o.put("bgdSameNum", yh.size() - big);
        o.put("bgdBigNum", big);
        return o;
    }

    /** The corp's saved area checks, newest first: cuName (part of the area name), startCheckDate, endCheckDate; paged. */
    private static Reply watchRecords(StandIn s, Req r) {
        List<JSONObject> rows = StandIn.contains(ofCorp(s, "watchBgd", r), "cuName", r.param("cuName", ""));
        String begin = r.param("startCheckDate", "");
        String end = r.param("endCheckDate", "");
        rows.removeIf(o -> (!begin.isEmpty() && HazardRoutes.day(str(o, "checkDate")).compareTo(begin) < 0)
                || (!end.isEmpty() && HazardRoutes.day(str(o, "checkDate")).compareTo(end) > 0));
        rows.sort(Comparator.comparing((JSONObject o) -> str(o, "checkDate")).thenComparing(o -> str(o, "bgdSaveTime")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : paged(rows, r)) {
            out.add(watchRecord(s, o));
        }
        return StandIn.ok("查询成功", "ZczbBgd", out);
    }

    /** The items of a saved check with their results. */
    private static Reply watchEdit(StandIn s, Req r) {
        String corpId = r.param("corpId", "");
        JSONObject bgd = s.find("watchBgd", "id", r.param("bgdId", ""));
        JSONObject w = bgd == null || !corpId.equals(str(bgd, "corpId")) ? null : watch(s, corpId, bgd.get("cuId"));
        if (w == null) {
            return StandIn.fail("-1", "检查记录不存在");
        }
        return StandIn.ok("查询成功", "ZczbWatchInfo", watchItems(s, corpId, w, str(bgd, "id")));
    }

    /**
     * saveYhNo of an area item: marks it qualified in the check under way (yhSate = qualified
     * count), as SelfCheckRoutes does for its items; with isDeleFlag the item's row yhId is dropped first.
     * Answers the new id.
     */
    private static Reply keepSaveYhNo(StandIn s, Req r) {
        String corpId = r.param("corpId", "");
        String infoId = r.param("infoId", "");
        JSONObject info = s.find("watchInfo", "id", infoId);
        if (info == null || watch(s, corpId, info.get("watchId")) == null) {
            return SelfCheckRoutes.text("");
        }
        String yhId = r.param("yhId", "");
        if ("true".equals(r.param("isDeleFlag")) && !yhId.isEmpty() && !"0".equals(yhId)) {
            s.table("yh").removeIf(o -> yhId.equals(str(o, "id")) && infoId.equals(str(o, "infoId")));
        }
        JSONObject old = SelfCheckRoutes.qualified(s, corpId, "4", infoId, "");
        if (old != null) {
            s.table("result").remove(old);
        }
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(SelfCheckRoutes.nextYhId(s)));
        o.put("corpId", corpId);
        o.put("type", "4");
        o.put("cuId", str(info, "watchId"));
        o.put("infoId", infoId);
        o.put("bgdId", "");
        o.put("yhSate", r.param("yhSate", "0"));
        o.put("mobilePhone", r.param("mobilePhone", ""));
        s.table("result").add(o);
        return SelfCheckRoutes.text(o.getString("id"));
    }

    /** The number of the area's items, or 0 while one of them has no result in the check. */
    private static int keepBgdCheck(StandIn s, Req r) {
        String corpId = r.param("corpId", "");
        JSONObject w = watch(s, corpId, r.param("cuId", ""));
        if (w == null) {
            return 0;
        }
        List<JSONObject> items = watchItems(s, corpId, w, "");
        return items.stream().anyMatch(o -> o.get("yhType") == null) ? 0 : items.size();
    }

    /**
     * btnType 2 saves the check under way of the area (cuId) as a record, which takes its results
     * and hazards; btnType 3 cancels it: its results go and its hazards are deleted. Answers the
     * record id, or 0.
     */
    private static String keepSaveBgd(StandIn s, Req r) {
        String corpId = r.param("corpId", "");
        JSONObject w = watch(s, corpId, r.param("cuId", ""));
        if (w == null) {
            return "0";
        }
        List<String> infoIds = new ArrayList<>();
        for (JSONObject info : StandIn.where(s.table("watchInfo"), "watchId", w.get("id"))) {
            infoIds.add(str(info, "id"));
        }
        List<JSONObject> results = StandIn.where(s.table("result"), "corpId", corpId, "type", "4", "cuId", w.get("id"), "bgdId", "");
        List<JSONObject> yh = StandIn.where(s.table("yh"), "corpId", corpId, "yhCategory", "4", "bgdId", "");
        yh.removeIf(h -> !infoIds.contains(str(h, "infoId")) || "1".equals(str(h, "isDele")));
        if ("3".equals(r.param("btnType"))) {
            s.table("result").removeAll(results);
            yh.forEach(h -> h.put("isDele", "1"));
            return "0";
        }
        JSONObject bgd = new JSONObject(true);
        bgd.put("id", String.valueOf(s.nextId("watchBgd")));
        bgd.put("corpId", corpId);
        bgd.put("cuId", w.get("id"));
        bgd.put("cuName", w.get("name"));
        for (String f : new String[]{"checkDate", "bgdPersonnel", "userId", "mobilePhone", "longitude", "latitude", "infoIds"}) {
            bgd.put(f, r.param(f, ""));
        }
        bgd.put("bgdSaveTime", MainRoutes.now());
        s.table("watchBgd").add(bgd);
        results.forEach(o -> o.put("bgdId", bgd.get("id")));
        yh.forEach(h -> h.put("bgdId", bgd.get("id")));
        return bgd.getString("id");
    }

    /** yh/show as SelfCheckRoutes answers it, its data also holding the hazard as ZczbYhAllView (with the item's infoDesc). */
    private static Reply yhShow(StandIn s, Reply b) {
        JSONObject o = JSON.parseObject(b.text());
        JSONObject data = o.getJSONObject("data");
        if (data != null && data.getJSONObject("ZczbYh") != null) {
            JSONObject yh = data.getJSONObject("ZczbYh");
            JSONObject view = HazardRoutes.view(yh);
            JSONObject info = s.find("watchInfo", "id", yh.get("infoId"));
            view.put("infoDesc", info == null ? null : info.get("infoDesc"));
            data.put("ZczbYhAllView", view);
        }
        return Reply.json(b.status, o);
    }
}

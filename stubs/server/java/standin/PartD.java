// Part of the backend stand-in (stubs/server): routes of part D (重大隐患, 风险台账, 风险分布, 重点区域检查).
package standin;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Tables: d_bigYh (major hazards, the ZczbYh fields the screens read, files under data/files/d),
 * d_risk (risks, FxtzBean), d_riskCustom (graded ledgers; riskIds names the risks of each),
 * d_riskMark (distribution maps).
 */
public class PartD {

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
        List<JSONObject> rows = StandIn.contains(ofCorp(s, "d_bigYh", r), "yhQk", r.param("yhQk", ""));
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
        JSONObject row = s.find("d_bigYh", "id", r.param("id", ""));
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
        List<JSONObject> rows = StandIn.contains(ofCorp(s, "d_risk", r), "riskPoint", r.param("riskPoint", ""));
        rows = StandIn.contains(rows, "name", r.param("name", ""));
        rows = eqParam(rows, r, "houguo", "houguo");
        rows = eqParam(rows, r, "sglx", "sglx");
        rows = eqParam(rows, r, "fxdj", "fxdj");
        return StandIn.ok("查询成功", "fxgk", paged(rows, r));
    }

    /** risk/show: data is the risk itself. */
    private static Reply riskShow(StandIn s, Req r) {
        JSONObject row = s.find("d_risk", "id", r.param("id", ""));
        return row == null ? StandIn.fail("-1", "风险不存在") : StandIn.ok("查询成功", row);
    }

    /** risk/custom/data: the corp's graded ledgers by name (part of it), factory, workshop and team; paged. */
    private static Reply customData(StandIn s, Req r) {
        List<JSONObject> rows = StandIn.contains(ofCorp(s, "d_riskCustom", r), "cuName", r.param("cuName", ""));
        rows = eqParam(rows, r, "factory", "factory");
        rows = eqParam(rows, r, "workShop", "workShop");
        rows = eqParam(rows, r, "team", "team");
        return StandIn.ok("查询成功", "riskCustomTable",
                PartA.pick(paged(rows, r), "id", "corpId", "cuName", "reportonType", "cycleName"));
    }

    /** risk/custom/show: the ledger (riskCustomTable) and its risks (riskInfoList). */
    private static Reply customShow(StandIn s, Req r) {
        JSONObject row = s.find("d_riskCustom", "id", r.param("id", ""));
        if (row == null) {
            return StandIn.fail("-1", "台账不存在");
        }
        List<JSONObject> risks = new ArrayList<>();
        for (Object id : row.getJSONArray("riskIds")) {
            JSONObject risk = s.find("d_risk", "id", id);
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
        data.put("riskCustomTable", PartA.pick(List.of(row), "id", "corpId", "cuName", "reportonType", "cycle", "cycleName",
                "factoryName", "workShopName", "teamName", "positionName", "personName").get(0));
        data.put("riskInfoList", risks);
        return StandIn.ok("查询成功", data);
    }

    // ------------------------------------------------------------------ 风险分布

    /** risk/mark/data: the corp's distribution maps, newest first; paged. */
    private static Reply markData(StandIn s, Req r) {
        List<JSONObject> rows = ofCorp(s, "d_riskMark", r);
        rows.sort(Comparator.comparing((JSONObject o) -> str(o, "addriqi"))
                .thenComparing(o -> o.getLongValue("id")).reversed());
        return StandIn.ok("查询成功", "riskMark", PartA.pick(paged(rows, r), "id", "name", "addriqi", "picPath"));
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
        o.put("id", s.nextId("d_riskMark"));
        o.put("corpId", r.param("corpId"));
        o.put("name", name);
        o.put("addriqi", day);
        o.put("picPath", path);
        o.put("isDele", r.param("isDele", "0"));
        s.table("d_riskMark").add(o);
        return StandIn.ok("保存成功", null);
    }

    /** risk/riskTj: how many of the corp's risks are of each level a-d. */
    private static Reply riskTj(StandIn s, Req r) {
        List<JSONObject> rows = ofCorp(s, "d_risk", r);
        JSONObject data = new JSONObject(true);
        for (String level : new String[]{"a", "b", "c", "d"}) {
            data.put(level.toUpperCase() + "count", String.valueOf(StandIn.where(rows, "fxdj", level).size()));
        }
        return StandIn.ok("查询成功", data);
    }
}

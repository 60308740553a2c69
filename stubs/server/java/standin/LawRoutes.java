// Part of the backend stand-in (stubs/server): routes of 安全知识 law library, 应急管理, 岗位责任制.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class LawRoutes {

    private static final String QM = "/qhdcorpmobile";

    /** Law document types as the list screens send them (type param). */
    private static final Map<String, String> LAW_TYPES = new LinkedHashMap<>();

    static {
        LAW_TYPES.put("1", "法律");
        LAW_TYPES.put("10", "行政法规");
        LAW_TYPES.put("11", "部门规章");
        LAW_TYPES.put("12", "地方法规");
        LAW_TYPES.put("13", "地方政府规章");
        LAW_TYPES.put("14", "重要文件");
    }

    public static void register(StandIn s) {
        // ---- law library
        s.route(QM + "/aqpt/law/allcount", r -> allCount(s));
        s.route(QM + "/aqpt/law/list", r -> lawList(s, r, true));
        s.route(QM + "/aqpt/law/alllist", r -> lawList(s, r, false));
        s.route(QM + "/aqpt/lawDetail", r -> detail(s, r, "law", "lawDocID", "LawDocument", o -> law(s, o)));
        s.route(QM + "/aqpt/law/allDetail", r -> detail(s, r, "law", "lawDocID", "LawDocument", o -> law(s, o)));
        s.route(QM + "/aqpt/criterion/list", r -> criterionList(s, r));
        s.route(QM + "/aqpt/criterionDetail", r -> detail(s, r, "criterion", "critID", "Criterion", o -> criterion(s, o)));
        s.route(QM + "/aqpt/regulation/list", r -> regulationList(s, r));
        s.route(QM + "/aqpt/regulationDetail", r -> detail(s, r, "regulation", "id", "Regulation", o -> regulation(s, o)));
        s.route(QM + "/aqpt/safetySystem/list", r -> safetySystemList(s, r));
        s.route(QM + "/aqpt/safetySystemDetail", r -> detail(s, r, "safetySystem", "id", "SafetySystem", o -> safetySystem(s, o)));
        s.route(QM + "/aqpt/chemical/list", r -> chemicalList(s, r));
        s.route(QM + "/aqpt/chemicalDetail", r -> detail(s, r, "chemical", "id", "list", o -> o.get("detail")));
        s.route(QM + "/aqpt/disease/list", r -> diseaseList(s, r));
        s.route(QM + "/aqpt/diseaseDetail", r -> detail(s, r, "disease", "odID", "OccupationalDisease", o -> disease(s, o, true)));

        // ---- emergency management: the corp's records, searched by one name field; details by id in the path
        emer(s, "/emer/organ/list", "/emer/organ/toshoworgan/", "emerOrgan", "orgName", "EmerOrgan");
        emer(s, "/emerPlan/list", "/emerPlan/toshowplan/", "emerPlan", "planName", "EmerPlan");
        emer(s, "/emer/team/list", "/emer/team/toshowteam/", "emerTeam", "teamName", "EmerTeam");
        emer(s, "/emer/supplies/list", "/emer/supplies/toshowsupplies/", "emerSupplies", "supName", "EmerSupplies");
        emer(s, "/emer/equipments/list", "/emer/equipments/toshowequipments/", "emerEquipments", "equName", "EmerEquipments");

        // ---- 岗位责任制: list (name, pageNo) and save (name, dutySystem) share the corp's URL
        s.prefix(QM + "/corp_basic_info/responlist/", r -> responList(s, r));
        s.prefix(QM + "/corp_basic_info/editRespon/", r -> respon(s, r));
    }

    // ------------------------------------------------------------------ helpers

    /** Last path segment (the id or corpId the app appends to the URL). */
    static String lastSegment(Req r) {
        return r.path.substring(r.path.lastIndexOf('/') + 1);
    }

    /** The rows whose field equals the request's param; all rows when the param is empty (a new list either way). */
    static List<JSONObject> eqParam(List<JSONObject> rows, Req r, String param, String field) {
        String v = r.param(param, "");
        return v.isEmpty() ? new ArrayList<>(rows) : StandIn.where(rows, field, v);
    }

    /** The value of the dictionary row with that key, or "". */
    static String dictName(StandIn s, String table, Object key) {
        JSONObject o = key == null || "".equals(key) ? null : s.find(table, "key", key);
        return o == null ? "" : o.getString("value");
    }

    /** {"name": value of key} with "parent" set to the same for the key's parentId, when there is one. */
    static JSONObject named(StandIn s, String table, Object key) {
        JSONObject o = new JSONObject(true);
        o.put("name", dictName(s, table, key));
        JSONObject row = key == null ? null : s.find(table, "key", key);
        String parentId = row == null ? null : row.getString("parentId");
        if (parentId != null && !parentId.isEmpty()) {
            o.put("parent", named(s, table, parentId));
        }
        return o;
    }

    static JSONObject copy(JSONObject o, String... fields) {
        JSONObject p = new JSONObject(true);
        for (String f : fields) {
            p.put(f, o.get(f));
        }
        return p;
    }

    static Reply page(Req r, String key, List<JSONObject> rows, Function<JSONObject, Object> view) {
        List<Object> out = new ArrayList<>();
        for (JSONObject o : StandIn.page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10))) {
            out.add(view.apply(o));
        }
        return StandIn.ok("查询成功", key, out);
    }

    /** One row by the id param: data.&lt;key&gt; = view of the row. */
    static Reply detail(StandIn s, Req r, String table, String idField, String key, Function<JSONObject, Object> view) {
        JSONObject o = s.find(table, idField, r.param("id", ""));
        return o == null ? StandIn.fail("-1", "记录不存在") : StandIn.ok("查询成功", key, view.apply(o));
    }

    // ------------------------------------------------------------------ law documents

    static JSONObject law(StandIn s, JSONObject o) {
        JSONObject p = copy(o, "lawDocID", "name", "doc_sn", "promulgator", "promulgateDate", "effectiveDate", "docStatus", "bodyText");
        JSONObject type = new JSONObject(true);
        type.put("lawID", o.getString("typeId"));
        type.put("name", LAW_TYPES.get(o.getString("typeId")));
        p.put("type", type);
        p.put("ajjgType", dictName(s, "ajjgType", o.get("ajjgTypeId")));
        p.put("dep", dictName(s, "department", o.get("depId")));
        p.put("district", dictName(s, "district", o.get("disPid")) + dictName(s, "district", o.get("disId")));
        return p;
    }

    private static Reply allCount(StandIn s) {
        List<JSONObject> laws = s.table("law");
        String[] order = {"1", "10", "12", "11", "13", "14"};
        StringBuilder sb = new StringBuilder().append(laws.size());
        for (String t : order) {
            sb.append(',').append(StandIn.where(laws, "typeId", t).size());
        }
        for (String t : new String[]{"regulation", "disease", "criterion", "safetySystem", "chemical"}) {
            sb.append(',').append(s.table(t).size());
        }
        JSONObject o = StandIn.envelope("-100", "查询成功", null);
        o.put("returnSize", sb.toString());
        return Reply.json(200, o);
    }

    /** The law documents of the type (byType) or of all types, filtered by the 高级查询 fields. */
    private static Reply lawList(StandIn s, Req r, boolean byType) {
        List<JSONObject> rows = s.table("law");
        if (byType) {
            rows = StandIn.where(rows, "typeId", r.param("type", ""));
            rows = eqParam(rows, r, "ajjgType", "ajjgTypeId");
            rows = eqParam(rows, r, "docStatus", "docStatus");
            rows = eqParam(rows, r, "disPid", "disPid");
            rows = eqParam(rows, r, "disId", "disId");
            rows = eqParam(rows, r, "depId", "depId");
            rows = StandIn.contains(rows, "doc_sn", r.param("docSn", ""));
            String from = r.param("dateStart", "");
            String to = r.param("dateEnd", "");
            rows.removeIf(o -> (!from.isEmpty() && o.getString("promulgateDate").compareTo(from) < 0)
                    || (!to.isEmpty() && o.getString("promulgateDate").compareTo(to) > 0));
        }
        rows = StandIn.contains(rows, "name", r.param("name", ""));
        return page(r, "LawDocument", rows, o -> law(s, o));
    }

    // ------------------------------------------------------------------ standards, instructions, systems

    static JSONObject criterion(StandIn s, JSONObject o) {
        JSONObject p = copy(o, "critID", "name", "doc_sn", "re_doc_sn", "promulgator", "promulgateDate", "effectiveDate", "docStatus", "bodyText");
        p.put("critType", dictName(s, "criterionType", o.get("critTypeId")));
        p.put("enterpriseTypeName", dictName(s, "enterpriseType", o.get("enterpriseTypeId")));
        p.put("district", dictName(s, "district", o.get("disPid")) + dictName(s, "district", o.get("disId")));
        return p;
    }

    private static Reply criterionList(StandIn s, Req r) {
        List<JSONObject> rows = s.table("criterion");
        rows = eqParam(rows, r, "typeId", "critTypeId");
        rows = eqParam(rows, r, "enterpriseTypePid", "enterpriseTypePid");
        rows = eqParam(rows, r, "enterpriseTypeId", "enterpriseTypeId");
        rows = eqParam(rows, r, "disPid", "disPid");
        rows = eqParam(rows, r, "disId", "disId");
        rows = StandIn.contains(rows, "name", r.param("name", ""));
        return page(r, "Criterion", rows, o -> criterion(s, o));
    }

    static JSONObject regulation(StandIn s, JSONObject o) {
        JSONObject p = copy(o, "id", "name", "bodyText");
        p.put("regTypeName", dictName(s, "regulationType", o.get("typeId")));
        p.put("enterpriseType", dictName(s, "enterpriseType", o.get("enterpriseTypeId")));
        return p;
    }

    private static Reply regulationList(StandIn s, Req r) {
        List<JSONObject> rows = s.table("regulation");
        rows = eqParam(rows, r, "typePid", "typePid");
        rows = eqParam(rows, r, "typeId", "typeId");
        rows = eqParam(rows, r, "enterpriseTypePid", "enterpriseTypePid");
        rows = eqParam(rows, r, "enterpriseTypeId", "enterpriseTypeId");
        rows = StandIn.contains(rows, "name", r.param("name", ""));
        return page(r, "Regulation", rows, o -> regulation(s, o));
    }

    static JSONObject safetySystem(StandIn s, JSONObject o) {
        JSONObject p = copy(o, "id", "name", "bodyText");
        p.put("type", named(s, "safetySystemType", o.get("typeId")));
        p.put("enterpriseType", named(s, "enterpriseType", o.get("enterpriseTypeId")));
        return p;
    }

    private static Reply safetySystemList(StandIn s, Req r) {
        List<JSONObject> rows = s.table("safetySystem");
        rows = eqParam(rows, r, "typeId", "typeId");
        rows = eqParam(rows, r, "enterpriseTypePid", "enterpriseTypePid");
        rows = eqParam(rows, r, "enterpriseTypeId", "enterpriseTypeId");
        rows = StandIn.contains(rows, "name", r.param("name", ""));
        return page(r, "SafetySystem", rows, o -> safetySystem(s, o));
    }

    // ------------------------------------------------------------------ chemicals, diseases

    /** searchType: the field the keyword is looked for in (none: any of the three names). */
    private static final Map<String, String> CHEMICAL_FIELDS = Map.of("1", "chineseName", "6", "trivialName",
            "2", "englishName", "3", "dangerNo", "4", "casNo", "5", "unNo");

    private static Reply chemicalList(StandIn s, Req r) {
        List<JSONObject> rows = s.table("chemical");
        rows = eqParam(rows, r, "typePid", "typePid");
        rows = eqParam(rows, r, "typeId", "typeId");
        String name = r.param("name", "");
        String field = CHEMICAL_FIELDS.get(r.param("searchType", ""));
        if (field != null) {
            rows = StandIn.contains(rows, field, name);
        } else if (!name.isEmpty()) {
            rows.removeIf(o -> !(o.getString("chineseName") + "\n" + o.getString("trivialName") + "\n"
                    + o.getString("englishName")).contains(name));
        }
        return page(r, "ChemicalView", rows, o -> {
            JSONObject p = copy(o, "id", "chineseName", "trivialName", "englishName", "chemicalEnglishName",
                    "technicalInstructionCoding", "casNo");
            p.put("chemicalsTypeName", dictName(s, "chemicalsType", o.get("typeId")));
            return p;
        });
    }

    static JSONObject disease(StandIn s, JSONObject o, boolean full) {
        JSONObject p = full ? copy(o, "odID", "name", "enname", "definition", "diseaseNo", "relatedStardard", "bodyOrgan",
                "department", "symptom", "relatedSickness", "assay", "factor", "manifestation", "treatment", "protection", "note")
                : copy(o, "odID", "name", "enname");
        p.put("type", named(s, "diseaseType", o.get("typeId")));
        return p;
    }

    private static Reply diseaseList(StandIn s, Req r) {
        List<JSONObject> rows = s.table("disease");
        rows = eqParam(rows, r, "typePid", "typePid");
        rows = eqParam(rows, r, "typeId", "typeId");
        rows = StandIn.contains(rows, "name", r.param("name", ""));
        return page(r, "OccupationalDisease", rows, o -> disease(s, o, false));
    }

    // ------------------------------------------------------------------ emergency management

    private static void emer(StandIn s, String list, String show, String table, String nameField, String key) {
        s.route(QM + list, r -> {
            String corpId = r.param("corpId", "");
            if (corpId.isEmpty()) {
                return StandIn.fail("-1", "缺少参数corpId");
            }
            List<JSONObject> rows = StandIn.contains(StandIn.where(s.table(table), "corpId", corpId), nameField,
                    r.param(nameField, ""));
            return StandIn.ok("查询成功", key, rows);
        });
        s.prefix(QM + show, r -> {
            JSONObject o = s.find(table, "id", lastSegment(r));
            return o == null ? StandIn.fail("-1", "记录不存在") : StandIn.ok("查询成功", o);
        });
    }

    // ------------------------------------------------------------------ 岗位责任制

    /** With dutySystem: saves a new entry of the corp. Otherwise: the corp's entries, newest first, paged by 10. */
    private static Reply responList(StandIn s, Req r) {
        String corpId = lastSegment(r);
        if (r.param("dutySystem") != null) {
            if (r.param("name", "").trim().isEmpty()) {
                return StandIn.fail("-1", "岗位名称不能为空");
            }
            JSONObject o = new JSONObject(true);
            o.put("id", s.nextId("corpRespon"));
            o.put("corpId", corpId);
            o.put("name", r.param("name").trim());
            o.put("dutySystem", r.param("dutySystem"));
            s.table("corpRespon").add(o);
            return StandIn.ok("保存成功", "CorpResponSystem", copy(o, "id", "name", "dutySystem"));
        }
        List<JSONObject> rows = StandIn.contains(StandIn.where(s.table("corpRespon"), "corpId", corpId), "name",
                r.param("name", ""));
        rows.sort(Comparator.comparing((JSONObject o) -> o.getLongValue("id")).reversed());
        return page(r, "CorpResponSystem", rows, o -> copy(o, "id", "name", "dutySystem"));
    }

    private static Reply respon(StandIn s, Req r) {
        JSONObject o = s.find("corpRespon", "id", lastSegment(r));
        return o == null ? StandIn.fail("-1", "记录不存在") : StandIn.ok("查询成功", copy(o, "id", "name", "dutySystem"));
    }
}

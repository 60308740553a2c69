// Part of the backend stand-in (stubs/server): routes of login, main screen, notices, photos, settings, update check, crash report.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class MainRoutes {

    private static final String QM = "/qhdcorpmobile";

    public static void register(StandIn s) {
        s.route(QM + "/logon", r -> logon(s, r));
        s.route(QM + "/logout", r -> logout(s, r));
        s.route(QM + "/resetpwd", r -> resetPwd(s, r));
        s.route(QM + "/changepwd", r -> changePwd(s, r));
        s.route(QM + "/binding", r -> binding(s, r));

        s.route(QM + "/notice/count", r -> unreadCount(s, r, "noticeUser"));
        s.route(QM + "/zczb/expert/task/count", r -> unreadCount(s, r, "expertTask"));
        s.route(QM + "/notice/list", r -> noticeList(s, r));
        s.route(QM + "/notice/setIsRead", r -> noticeSetIsRead(s, r));

        // Dictionaries MainActivity keeps in prefs: data.<key> = [BelongBean {key,value}] or [CheckLevelBean {id,levelTag}]
        dict(s, "/select/category", "category", "dictType", "corpId", "key", "value");
        dict(s, "/select/zczb/yh/resource", "yhResource", "dictType", null, "id", "levelTag");
        dict(s, "/select/table/level", "tableLevel", "dictType", null, "id", "levelTag");
        dict(s, "/aqpt/ajjgType/list", "ajjgType", "AjjgType", null, "key", "value");
        dict(s, "/aqpt/criterionType/list", "criterionType", "CriterionType", null, "key", "value");
        dict(s, "/aqpt/department/list", "department", "Department", null, "key", "value");
        dict(s, "/aqpt/safetySystemType/list", "safetySystemType", "SafetySystemType", null, "key", "value");
        // SpinnerModule's linked spinners: the children of parentId (top level when none is sent)
        tree(s, "/select/table/belong", "belong", "belong", "corpId");
        tree(s, "/aqpt/district/list", "district", "District", null);
        tree(s, "/aqpt/enterpriseType/list", "enterpriseType", "EnterpriseType", null);
        tree(s, "/aqpt/regulationType/list", "regulationType", "RegulationType", null);
        tree(s, "/aqpt/diseaseType/list", "diseaseType", "OccupationalDiseaseType", null);
        tree(s, "/aqpt/chemicalsType/list", "chemicalsType", "ChemicalsType", null);

        s.route(QM + "/zczb/upload", r -> upload(s, r));
        s.route(QM + "/zczb/yhpic/save", r -> yhpicSave(s, r));
        s.route(QM + "/zczb/yhpic/data", r -> yhpicData(s, r));
        s.route(QM + "/zczb/yhpic/del", r -> yhpicDel(s, r));

        s.route("/client/apk/checkApkVer", r -> checkApkVer(s, r));
        s.route("/caldelinClient/throwable/saveThrowable", r -> saveThrowable(s, r));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Copies of the rows holding only the named fields. */
    static List<JSONObject> pick(List<JSONObject> rows, String... fields) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows) {
            JSONObject p = new JSONObject(true);
            for (String f : fields) {
                p.put(f, o.get(f));
            }
            out.add(p);
        }
        return out;
    }

    // ------------------------------------------------------------------ account

    private static Reply logon(StandIn s, Req r) {
        JSONObject user = s.find("users", "userName", r.param("userName", ""));
        if (user == null || r.param("password") == null || !r.param("password").equals(user.getString("password"))) {
            return StandIn.fail("-1", "用户名或密码错误");
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        JSONObject session = new JSONObject(true);
        session.put("sessionId", sessionId);
        session.put("userId", user.getString("id"));
        session.put("mark", r.param("mark"));
        session.put("time", now());
        s.table("session").add(session);
        JSONObject data = new JSONObject(true);
        data.put("moblieUser", user);
        data.put("sessionId", sessionId);
        return StandIn.ok("登录成功", data);
    }

    private static Reply logout(StandIn s, Req r) {
        String id = r.param("sessionId", "");
        boolean removed = s.table("session").removeIf(o -> id.equals(o.getString("sessionId")));
        return removed ? StandIn.ok("注销成功", null) : StandIn.fail("-1", "会话不存在");
    }

    private static Reply resetPwd(StandIn s, Req r) {
        JSONObject user = s.find("users", "id", r.param("userId", ""));
        if (user == null) {
            return StandIn.fail("-1", "用户不存在");
        }
        user.put("password", "123456");
        return StandIn.ok("密码已重置为123456", null);
    }

    private static Reply changePwd(StandIn s, Req r) {
        JSONObject user = s.find("users", "id", r.param("userId", ""));
        if (user == null) {
            return StandIn.fail("-1", "用户不存在");
        }
        if (!r.param("oldPwd", "").equals(user.getString("password"))) {
            return StandIn.fail("-1", "原密码错误");
        }
        if (r.param("newPwd", "").isEmpty()) {
            return StandIn.fail("-1", "新密码不能为空");
        }
        user.put("password", r.param("newPwd"));
        return StandIn.ok("密码修改成功", null);
    }

    private static Reply binding(StandIn s, Req r) {
        JSONObject user = s.find("users", "id", r.param("userId", ""));
        if (user == null) {
            return StandIn.fail("-1", "用户不存在");
        }
        if (!r.param("oldPwd", "").equals(user.getString("password"))) {
            return StandIn.fail("-1", "密码错误，绑定失败");
        }
        user.put("mark", r.param("mark", ""));
        return StandIn.ok("绑定成功", null);
    }

    // ------------------------------------------------------------------ notices, counts

    /** data.unreadNumber = rows of the corp in the table whose isRead is not "1". */
    private static Reply unreadCount(StandIn s, Req r, String table) {
        String corpId = r.param("corpId", "");
        if (corpId.isEmpty()) {
            return StandIn.fail("-1", "缺少参数corpId");
        }
        long n = StandIn.where(s.table(table), "corpId", corpId).stream()
                .filter(o -> !"1".equals(o.getString("isRead"))).count();
        return StandIn.ok("查询成功", "unreadNumber", String.valueOf(n));
    }

    private static Reply noticeList(StandIn s, Req r) {
        String corpId = r.param("corpId", "");
        if (corpId.isEmpty()) {
            return StandIn.fail("-1", "缺少参数corpId");
        }
        List<JSONObject> rows = StandIn.where(s.table("noticeUser"), "corpId", corpId);
        rows.sort(Comparator.comparing((JSONObject o) -> String.valueOf(StandIn.value(o, "oaNotice.noticeTime"))).reversed());
        return StandIn.ok("查询成功", "OaNoticeUser",
                StandIn.page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10)));
    }

    private static Reply noticeSetIsRead(StandIn s, Req r) {
        JSONObject row = s.find("noticeUser", "id", r.param("id", ""));
        Object noticeId = row == null ? null : StandIn.value(row, "oaNotice.id");
        if (row == null || (r.param("noticId") != null && !r.param("noticId").equals(String.valueOf(noticeId)))) {
            return StandIn.fail("-1", "通知不存在");
        }
        row.put("isRead", "1");
        row.put("readTime", now());
        List<JSONObject> fj = StandIn.where(s.table("noticeFj"), "noticeId", noticeId);
        fj.removeIf(o -> "1".equals(o.getString("isDele")));
        return StandIn.ok("查询成功", "OaNoticeFj", pick(fj, "id", "fjTitle", "fjPath", "fjSize", "isDele", "version"));
    }

    // ------------------------------------------------------------------ dictionaries

    /** A flat list from the table, optionally limited to the request's value of one field. */
    private static void dict(StandIn s, String path, String table, String key, String byParam, String... fields) {
        s.route(QM + path, r -> {
            List<JSONObject> rows = s.table(table);
            if (byParam != null) {
                rows = StandIn.where(rows, byParam, r.param(byParam, ""));
            }
            return StandIn.ok("查询成功", key, pick(rows, fields));
        });
    }

    /** The rows whose parentId is the request's parentId ("" = top level), optionally of one corp. */
    private static void tree(StandIn s, String path, String table, String key, String byParam) {
        s.route(QM + path, r -> {
            List<JSONObject> rows = StandIn.where(s.table(table), "parentId", r.param("parentId", ""));
            if (byParam != null) {
                rows = StandIn.where(rows, byParam, r.param(byParam, ""));
            }
            return StandIn.ok("查询成功", key, pick(rows, "key", "value"));
        });
    }

    // ------------------------------------------------------------------ hazard photos

    /** Multipart upload (file, fj = extension, corpId); reply FileUpLoadBean {success,msg,obj = stored path}. */
    private static Reply upload(StandIn s, Req r) {
        Req.Part file = r.files.get("file");
        JSONObject o = new JSONObject(true);
        if (file == null || file.data.length == 0) {
            o.put("success", "false");
            o.put("msg", "上传失败，没有文件");
            o.put("obj", null);
            return Reply.json(200, o);
        }
        String ext = r.param("fj", "");
        if (ext.isEmpty() && file.filename.contains(".")) {
            ext = file.filename.substring(file.filename.lastIndexOf('.') + 1);
        }
        String path = "upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "") + (ext.isEmpty() ? "" : "." + ext);
        s.putFile(path, file.data);
        o.put("success", "true");
        o.put("msg", "上传成功");
        o.put("obj", path);
        return Reply.json(200, o);
    }

    /** Saves the uploaded photos (path = comma-separated stored paths) for the corp and phone. */
    private static Reply yhpicSave(StandIn s, Req r) throws Exception {
        String corpId = r.param("corpId", "");
        String phone = r.param("phone", "");
        List<String> paths = new ArrayList<>(Arrays.asList(r.param("path", "").split(",")));
        paths.removeIf(String::isEmpty);
        if (corpId.isEmpty() || phone.isEmpty() || paths.isEmpty()) {
            return StandIn.fail("-1", "缺少参数");
        }
        for (String p : paths) {
            if (s.file(p) == null) {
                return StandIn.fail("-1", "图片不存在：" + p);
            }
        }
        for (String p : paths) {
            JSONObject o = new JSONObject(true);
            o.put("id", String.valueOf(s.nextId("yhpic")));
            o.put("corpId", corpId);
            o.put("phone", phone);
            o.put("path", p);
            o.put("title", p.substring(p.lastIndexOf('/') + 1));
            o.put("addTime", now());
            s.table("yhpic").add(o);
        }
        return StandIn.ok("保存成功", null);
    }

    /** The corp's photos of the user (userName = mobile phone), newest first; data is the array itself. */
    private static Reply yhpicData(StandIn s, Req r) {
        List<JSONObject> rows = StandIn.where(s.table("yhpic"), "corpId", r.param("corpId", ""), "phone", r.param("userName", ""));
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("addTime"))
                .thenComparing(o -> Long.parseLong(o.getString("id"))).reversed());
        List<JSONObject> out = pick(StandIn.page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10)),
                "id", "path", "title", "addTime");
        for (JSONObject o : out) {
            String p = o.getString("path");
            o.put("path", p.startsWith("http") ? p : StandIn.FILE_BASE + p);
        }
        return StandIn.ok("查询成功", out);
    }

    private static Reply yhpicDel(StandIn s, Req r) {
        List<String> ids = Arrays.asList(r.param("ids", "").split(","));
        boolean removed = s.table("yhpic").removeIf(o -> ids.contains(o.getString("id")));
        return removed ? StandIn.ok("删除成功", null) : StandIn.fail("-1", "图片不存在");
    }

    // ------------------------------------------------------------------ outside QM

    /** Update check: {"success":"true","obj":{url,describe}} when the held version is newer than the sent one. */
    private static Reply checkApkVer(StandIn s, Req r) {
        JSONObject apk = s.find("apk", "codeName", r.param("codeName", ""));
        JSONObject o = new JSONObject(true);
        if (apk == null || !newer(apk.getString("versionName"), r.param("versionName", ""))) {
            o.put("success", "false");
            o.put("msg", apk == null ? "未知软件" : "已是最新版本");
            return Reply.json(200, o);
        }
        JSONObject obj = new JSONObject(true);
        obj.put("codeName", apk.getString("codeName"));
        obj.put("versionName", apk.getString("versionName"));
        obj.put("url", "http://app.vendor.example:8090/qhdfile/" + apk.getString("file"));
        obj.put("describe", apk.getString("describe"));
        o.put("success", "true");
        o.put("obj", obj);
        return Reply.json(200, o);
    }

    /** Whether version a is newer than b, comparing the numbers between the dots; an empty b is older. */
    static boolean newer(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\D+");
        String[] y = b == null || b.isEmpty() ? new String[0] : b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return y.length == 0 && x.length > 0;
    }

    /** Crash report: keeps the posted "throwable" (TbThrowable JSON) in table "throwable". */
    private static Reply saveThrowable(StandIn s, Req r) {
        String t = r.param("throwable");
        if (t == null) {
            return StandIn.fail("-1", "缺少参数throwable");
        }
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(s.nextId("throwable")));
        Object parsed;
        try {
            parsed = JSON.parse(t);
        } catch (RuntimeException e) {
            parsed = t;
        }
        o.put("throwable", parsed);
        o.put("time", now());
        s.table("throwable").add(o);
        return StandIn.ok("保存成功", null);
    }
}

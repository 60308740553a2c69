// Part of the backend stand-in (stubs/server): routes of the offline database: its version file and the database file.
package standin;

import com.alibaba.fastjson.JSONObject;

import org.sqlite.SQLiteDataSource;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

/**
 * The offline module (aqpt.offlinedata) reads a version file, parses it onto DBXMLVersion
 * (elements named as its fields: versionCode, fileUrl) and downloads the database file it names.
 * The database is built with SQLite from data/offline.sql on the first request after a reset;
 * the file is then kept among the stored files (/qhdfile/offline/jyinsafety.db, with Range support) and
 * its version (table db_version) in the table "dbVersion".
 */
public class OfflineDbRoutes {

    /** The version file DemoActivity asks for. */
    static final String VERSION_XML = "/dataInterface/upload/aqpt_db_version.xml";
    /** Where the built database is kept among the stored files. */
    static final String DB_FILE = "offline/jyinsafety.db";

    public static void register(StandIn s) {
        s.route(VERSION_XML, r -> versionXml(s));
    }

    private static Reply versionXml(StandIn s) throws Exception {
        JSONObject v = database(s);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<dbVersion>\n"
                + "    <versionCode>" + v.getIntValue("versionCode") + "</versionCode>\n"
                + "    <fileUrl>" + StandIn.FILE_BASE + DB_FILE + "</fileUrl>\n"
                + "</dbVersion>\n";
        return Reply.bytes(200, "text/xml;charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** The row {versionCode} of the database held now, building the database first if there is none. */
    static synchronized JSONObject database(StandIn s) throws Exception {
        List<JSONObject> rows = s.table("dbVersion");
        if (!rows.isEmpty() && s.file(DB_FILE) != null) {
            return rows.get(0);
        }
        Path data = Paths.get(System.getProperty("standin.data", "stubs/server/data"));
        String script = new String(Files.readAllBytes(data.resolve("offline.sql")), StandardCharsets.UTF_8);
        Path db = Files.createTempFile("offline", ".db");
        try {
            SQLiteDataSource ds = new SQLiteDataSource();
            ds.setUrl("jdbc:sqlite:" + db);
            JSONObject row = new JSONObject(true);
            try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
                StringBuilder sql = new StringBuilder();
                for (String line : script.split("\n")) {
                    if (line.trim().startsWith("--")) {
                        continue;
                    }
                    sql.append(line).append('\n');
                    if (line.trim().endsWith(";")) {
                        st.executeUpdate(sql.toString());
                        sql.setLength(0);
                    }
                }
                try (ResultSet rs = st.executeQuery("SELECT version FROM db_version")) {
                    row.put("versionCode", rs.next() ? rs.getInt(1) : -100);
                }
            }
            s.putFile(DB_FILE, Files.readAllBytes(db));
            rows.clear();
            rows.add(row);
            return row;
        } finally {
            Files.deleteIfExists(db);
        }
    }
}

// Part of the backend stand-in (stubs/server): a request (method, path, params, uploaded files, Range).
package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {

    /** A file part of a multipart/form-data body. */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    /** The URI path with repeated slashes collapsed; host and port are ignored. */
    public final String path;
    public final Headers headers;
    public final byte[] body;
    /** Query and body params merged (form-urlencoded or the text parts of multipart); first value wins. */
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Part> files = new LinkedHashMap<>();

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = StandIn.normalize(ex.getRequestURI().getPath());
        headers = ex.getRequestHeaders();
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        parseForm(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(attr(type, "boundary"));
        } else if (body.length > 0) {
            String cs = attr(type, "charset");
            parseForm(new String(body, StandardCharsets.ISO_8859_1), cs == null ? StandardCharsets.UTF_8 : Charset.forName(cs));
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The asked byte range {first, last} of a body of that length, or null when none is asked. */
    public long[] range(long length) {
        String h = headers.getFirst("Range");
        if (h == null) {
            return null;
        }
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(h.trim());
        if (!m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            return null;
        }
        long first;
        long last;
        if (m.group(1).isEmpty()) { // suffix: last n bytes
            first = Math.max(0, length - Long.parseLong(m.group(2)));
            last = length - 1;
        } else {
            first = Long.parseLong(m.group(1));
            last = m.group(2).isEmpty() ? length - 1 : Math.min(length - 1, Long.parseLong(m.group(2)));
        }
        return new long[]{first, last};
    }

    private static String attr(String header, String name) {
        Matcher m = Pattern.compile("(?i)" + name + "=\"?([^\";]+)\"?").matcher(header);
        return m.find() ? m.group(1).trim() : null;
    }

    private void parseForm(String text, Charset cs) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq), cs);
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1), cs);
            params.putIfAbsent(k, v);
        }
    }

    private static String decode(String s, Charset cs) {
        // bytes were read as ISO-8859-1, so re-encode before decoding in the body's charset
        return URLDecoder.decode(new String(s.getBytes(StandardCharsets.ISO_8859_1), cs), cs);
    }

    private void parseMultipart(String boundary) {
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String disp = null;
            String ctype = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    disp = line;
                } else if (lower.startsWith("content-type:")) {
                    ctype = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            String name = disp == null ? null : attr(disp, "\\bname");
            String filename = disp == null ? null : attr(disp, "filename");
            if (name != null) {
                if (filename != null) {
                    files.put(name, new Part(name, filename, ctype, content));
                } else {
                    String cs = ctype == null ? null : attr(ctype, "charset");
                    params.putIfAbsent(name, new String(content, cs == null ? StandardCharsets.UTF_8 : Charset.forName(cs)));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

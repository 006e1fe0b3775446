/*
 * Stand-in for the program's file store: UploadHelper posts each picture, voice or video as
 * multipart form data ("key": prefix + MD5 + extension, "file": the bytes) to
 * EnvironmentConfig.HOST_URL + "/upload/file" and then uses EnvironmentConfig.STATIC + "/" + key.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

final class FileStore {

    static final String PATH = "/upload/file";

    /** key -> the stored bytes. */
    final Map<String, byte[]> files = new LinkedHashMap<>();

    Backend.Reply upload(Backend.Request r) {
        Map<String, byte[]> parts = parts(r.raw);
        byte[] key = parts.get("key");
        byte[] file = parts.get("file");
        if (!"POST".equals(r.method) || key == null || key.length == 0 || file == null) {
            return new Backend.Reply(400, "{\"code\":400,\"msg\":\"key and file are required\"}");
        }
        String name = new String(key, StandardCharsets.UTF_8);
        files.put(name, file);
        JSONObject o = new JSONObject(true);
        o.put("code", 0);
        o.put("key", name);
        o.put("size", file.length);
        return new Backend.Reply(200, o.toJSONString());
    }

    /** The parts of a multipart/form-data body by their form name; the boundary is its first line. */
    private static Map<String, byte[]> parts(byte[] body) {
        Map<String, byte[]> out = new LinkedHashMap<>();
        int lineEnd = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (body == null || lineEnd <= 2 || body[0] != '-' || body[1] != '-') {
            return out;
        }
        byte[] delimiter = ("\r\n" + new String(body, 0, lineEnd, StandardCharsets.ISO_8859_1))
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = lineEnd + 2;
        while (pos < body.length) {
            int headersEnd = indexOf(body, headerEnd, pos);
            if (headersEnd < 0) {
                break;
            }
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int next = indexOf(body, delimiter, contentStart);
            if (next < 0) {
                break;
            }
            String name = formName(headers);
            if (name != null) {
                out.put(name, Arrays.copyOfRange(body, contentStart, next));
            }
            pos = next + delimiter.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
                break;
            }
            pos += 2;
        }
        return out;
    }

    private static String formName(String headers) {
        int i = headers.indexOf("name=\"");
        if (i < 0) {
            return null;
        }
        int end = headers.indexOf('"', i + 6);
        return end < 0 ? null : headers.substring(i + 6, end);
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        if (data == null) {
            return -1;
        }
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

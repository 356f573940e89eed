package stubs.server;

/*
 * Part of the stand-in for the app's server, see StandInServer. Stands for the file host
 * (https://api.example/schcommonweb/weedfs/): multipart uploads kept in memory, returned as
 * [{fileId, fileSize, audioTime}] in part order, and served back at rdownload/<fileId>.
 * The seed's pictures (seed-img-*) and sounds (seed-audio-*) are made here: a plain coloured
 * PNG and a WAV tone as long as the programme, notice voice or comment that names them.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class FileHost {
    private FileHost() {
    }

    static JsonElement upload(Store st, byte[] body, String contentType) {
        String boundary = null;
        for (String p : (contentType == null ? "" : contentType).split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/") || boundary == null)
            throw Call.fail("请使用multipart/form-data上传文件");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        JsonArray out = new JsonArray();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int from = headEnd + 4, to = next - 2; // the CRLF before the next delimiter
                byte[] content = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, content, 0, content.length);
                String name = attr(head, "filename");
                if (name.isEmpty()) name = attr(head, "name");
                String id = st.newId("f");
                st.files.put(id, new Store.StoredFile(name, typeOf(name), content));
                out.add(J.obj("fileId", id, "fileSize", content.length, "audioTime", seconds(name, content)));
            }
            pos = next;
        }
        if (out.size() == 0) throw Call.fail("没有上传文件");
        return out;
    }

    static Store.StoredFile get(Store st, String id) {
        Store.StoredFile f = st.files.get(id);
        if (f != null) return f;
        if (id.startsWith("seed-img-")) return new Store.StoredFile(id + ".png", "image/png", png(id));
        if (id.startsWith("seed-audio-")) return new Store.StoredFile(id + ".wav", "audio/wav", wav(length(st, id)));
        return null;
    }

    private static String attr(String head, String name) {
        String key = name + "=\"";
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            int i = line.indexOf("; " + key);
            if (i < 0) i = line.indexOf(";" + key);
            if (i < 0) continue;
            int s = line.indexOf('"', i) + 1, e = line.indexOf('"', s);
            if (e > s) return line.substring(s, e);
        }
        return "";
    }

    private static String typeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".amr")) return "audio/amr";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** Length in whole seconds of an AMR-NB or WAV recording; 0 for anything else. */
    static int seconds(String name, byte[] b) {
        String head = new String(b, 0, Math.min(12, b.length), StandardCharsets.ISO_8859_1);
        if (head.startsWith("#!AMR\n")) {
            int[] sizes = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};
            int frames = 0;
            for (int p = 6; p < b.length; frames++) p += 1 + sizes[(b[p] >> 3) & 0x0F];
            return (frames * 20 + 999) / 1000;
        }
        if (head.startsWith("RIFF") && head.endsWith("WAVE") && b.length > 44) {
            int byteRate = (b[28] & 0xFF) | (b[29] & 0xFF) << 8 | (b[30] & 0xFF) << 16 | (b[31] & 0xFF) << 24;
            return byteRate > 0 ? (b.length - 44 + byteRate - 1) / byteRate : 0;
        }
        return 0;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Seconds of the seeded sound id: the programme (kept in milliseconds), notice voice or comment naming it; else 5. */
    private static int length(Store st, String id) {
        for (JsonObject p : st.programs) if (id.equals(J.s(p, "filePath"))) return J.i(p, "timeLength", 5000) / 1000;
        for (JsonObject n : st.notices) if (id.equals(J.s(J.o(n, "voice"), "voiceId"))) return J.i(J.o(n, "voice"), "timeLength", 5);
        for (JsonObject c : st.comments) if (id.equals(J.s(c, "voiceId"))) return J.i(c, "timeLength", 5);
        return 5;
    }

    /** 8 kHz 8-bit mono WAV with a soft tone; 8000 bytes a second plus the 44-byte header. */
    static byte[] wav(int seconds) {
        int n = 8000 * Math.max(1, Math.min(seconds, 600));
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + n);
        try {
            DataOutputStream d = new DataOutputStream(out);
            d.writeBytes("RIFF");
            d.writeInt(Integer.reverseBytes(36 + n));
            d.writeBytes("WAVEfmt ");
            d.writeInt(Integer.reverseBytes(16));
            d.writeShort(Short.reverseBytes((short) 1));
            d.writeShort(Short.reverseBytes((short) 1));
            d.writeInt(Integer.reverseBytes(8000));
            d.writeInt(Integer.reverseBytes(8000));
            d.writeShort(Short.reverseBytes((short) 1));
            d.writeShort(Short.reverseBytes((short) 8));
            d.writeBytes("data");
            d.writeInt(Integer.reverseBytes(n));
            for (int i = 0; i < n; i++) d.writeByte(128 + (int) (30 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static long wavSize(int seconds) {
        return 44 + 8000L * Math.max(1, Math.min(seconds, 600));
    }

    /** A 96x96 PNG in one colour taken from the id. */
    static byte[] png(String id) {
        int w = 96, h = 96, rgb = 0x404040 | (id.hashCode() & 0xBFBFBF);
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}

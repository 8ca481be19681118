// Stand-in replacement for the web services api.aladhan.com and api.mp3quran.net, which cannot be reached here.
package stubs.api;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Madhab;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Listens on 127.0.0.1 at the port of "http.proxyPort" and acts as the app's HTTP(S) proxy: it answers
 * proxied GETs itself and ends CONNECT tunnels with the key store of "stubs.api.keystore".
 */
public class ApiServer {

    /**
     * Only these nine cities are known, and any other gives a 400; api.aladhan.com looks up other
     * city names as well.
     */
    private static final String[][] CITIES = {
            {"Karachi", "Pakistan", "24.8607", "67.0011", "Asia/Karachi"},
            {"Lahore", "Pakistan", "31.5204", "74.3587", "Asia/Karachi"},
            {"Islamabad", "Pakistan", "33.6844", "73.0479", "Asia/Karachi"},
            {"Mecca", "Saudi Arabia", "21.3891", "39.8579", "Asia/Riyadh"},
            {"Medina", "Saudi Arabia", "24.5247", "39.5692", "Asia/Riyadh"},
            {"Dubai", "United Arab Emirates", "25.2048", "55.2708", "Asia/Dubai"},
            {"Cairo", "Egypt", "30.0444", "31.2357", "Africa/Cairo"},
            {"London", "United Kingdom", "51.5074", "-0.1278", "Europe/London"},
            {"New York", "United States", "40.7128", "-74.0060", "America/New_York"}};
    private static final String[] PRAYERS = {"Fajr", "Dhuhr", "Asr", "Maghrib", "Isha"};
    private static final JsonObject NOT_FOUND = obj("code", 404, "status", "Not Found");
    private static boolean started;
    private static SSLContext tls;

    public static synchronized void start() {
        if (started) return;
        try {
            char[] pass = System.getProperty("stubs.api.password").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stubs.api.keystore"))) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            final ServerSocket server = new ServerSocket(Integer.getInteger("http.proxyPort"), 50, InetAddress.getByName("127.0.0.1"));
            daemon(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            final Socket s = server.accept();
                            daemon(new Runnable() {
                                @Override
                                public void run() {
                                    try (Socket c = s) {
                                        handle(c, null);
                                    } catch (IOException ignored) {
                                    }
                                }
                            });
                        } catch (IOException e) {
                            return;
                        }
                    }
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stubs.api");
        t.setDaemon(true);
        t.start();
    }

    /** One request a connection; a CONNECT is answered, wrapped in TLS, and its inner request served. */
    private static void handle(Socket s, String host) throws IOException {
        InputStream in = s.getInputStream();
        String[] req = readLine(in).split(" ");
        for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
            if (h.toLowerCase(Locale.ROOT).startsWith("host:")) host = h.substring(5).trim().split(":")[0];
        }
        if (req[0].equals("CONNECT")) {
            s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            s.getOutputStream().flush();
            String[] hp = req[1].split(":");
            SSLSocket t = (SSLSocket) tls.getSocketFactory().createSocket(s, hp[0], Integer.parseInt(hp[1]), true);
            t.setUseClientMode(false);
            handle(t, hp[0]);
            return;
        }
        URI uri = URI.create(req[1]);
        if (uri.getHost() != null) host = uri.getHost();
        Map<String, String> q = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String p : uri.getRawQuery().split("&")) {
                int i = p.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
        }
        int code = 200;
        JsonObject body;
        try {
            body = route(host + uri.getPath(), q);
            if (body == NOT_FOUND) code = 404;
        } catch (RuntimeException e) {
            code = 400;
            body = obj("code", 400, "status", "Bad Request");
        }
        byte[] b = body.toString().getBytes(StandardCharsets.UTF_8);
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : code == 404 ? " Not Found" : " Bad Request")
                + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + b.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(b);
        out.flush();
    }

    /** The response body; NOT_FOUND for a 404; a RuntimeException means a bad request. */
    private static JsonObject route(String path, Map<String, String> q) throws IOException {
        JsonElement data;
        if (path.equals("api.aladhan.com/v1/timingsByCity")) {
            String[] c = city(q);
            ZoneId zone = ZoneId.of(c[4]);
            // The real service's data for one day also holds date and meta objects; only timings
            // are sent here.
            data = obj("timings", timings(c, LocalDate.now(zone), q, "HH:mm"));
        } else if (path.equals("api.aladhan.com/v1/calendarByCity")) {
            String[] c = city(q);
            LocalDate d = LocalDate.of(Integer.parseInt(q.get("year")), Integer.parseInt(q.get("month")), 1);
            data = days(c, d, d.lengthOfMonth(), q);
        } else if (path.equals("api.aladhan.com/v1/hijriCalendar")) {
            double lat = Double.parseDouble(q.get("latitude")), lng = Double.parseDouble(q.get("longitude"));
            String[] c = CITIES[0];
            for (String[] o : CITIES) {
                if (dist(o, lat, lng) < dist(c, lat, lng)) c = o;
            }
            HijrahDate h = HijrahDate.of(Integer.parseInt(q.get("year")), Integer.parseInt(q.get("month")), 1);
            data = days(new String[]{c[0], c[1], q.get("latitude"), q.get("longitude"), c[4]}, LocalDate.from(h), h.lengthOfMonth(), q);
        } else if (path.equals("api.aladhan.com/asmaAlHusna")) {
            JsonArray a = new JsonArray();
            for (String[] n : lines("names.txt")) {
                a.add(obj("name", n[0], "transliteration", n[1], "en", obj("meaning", n[2])));
            }
            data = a;
        } else if (path.equals("api.mp3quran.net/api/aya")) {
            // aya is the verse's position in surah 1, from 0, as the app counts it.
            int aya = Integer.parseInt(q.get("aya"));
            List<String[]> v = lines("fatiha.txt");
            if (!"1".equals(q.get("surah")) || aya < 0 || aya >= v.size()) return NOT_FOUND;
            return obj("ayah_text", v.get(aya)[0], "ayah_text_lang", v.get(aya)[1]);
        } else {
            return NOT_FOUND;
        }
        return obj("code", 200, "status", "OK", "data", data);
    }

    private static String[] city(Map<String, String> q) {
        for (String[] c : CITIES) {
            if (c[0].equalsIgnoreCase(q.get("city")) && c[1].equalsIgnoreCase(q.get("country"))) return c;
        }
        throw new IllegalArgumentException("unknown city");
    }

    private static double dist(String[] c, double lat, double lng) {
        double dy = Double.parseDouble(c[2]) - lat;
        double dx = (Double.parseDouble(c[3]) - lng) * Math.cos(Math.toRadians(lat));
        return dx * dx + dy * dy;
    }

    /** One calendar entry a day from the first, times as "HH:mm (TZ)". */
    private static JsonArray days(String[] c, LocalDate d, int count, Map<String, String> q) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < count; i++, d = d.plusDays(1)) {
            // Each day's date has only a gregorian part here; the real service also sends
            // readable, timestamp and hijri fields, plus a meta object.
            a.add(obj("timings", timings(c, d, q, "HH:mm (zzz)"), "date", obj("gregorian", obj(
                    "date", d.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                    "day", String.format(Locale.ROOT, "%02d", d.getDayOfMonth()),
                    "weekday", obj("en", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH)),
                    "month", obj("number", d.getMonthValue(), "en", d.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH)),
                    "year", String.valueOf(d.getYear())))));
        }
        return a;
    }

    /** Times by adhan: method 8 Gulf (Fajr 19.5 degrees, Isha 90 min) or 2 ISNA; school 1 Hanafi. */
    private static JsonObject timings(String[] c, LocalDate d, Map<String, String> q, String pattern) {
        CalculationParameters p;
        // Only methods 8 and 2 are accepted here, and any other value or none gives a 400; the
        // real service knows many more methods and does not require one.
        if ("8".equals(q.get("method"))) p = new CalculationParameters(19.5, 90);
        else if ("2".equals(q.get("method"))) p = CalculationMethod.NORTH_AMERICA.getParameters();
        else throw new IllegalArgumentException("method");
        p.madhab = "1".equals(q.get("school")) ? Madhab.HANAFI : Madhab.SHAFI;
        PrayerTimes t = new PrayerTimes(new Coordinates(Double.parseDouble(c[2]), Double.parseDouble(c[3])),
                new DateComponents(d.getYear(), d.getMonthValue(), d.getDayOfMonth()), p);
        DateTimeFormatter f = DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH).withZone(ZoneId.of(c[4]));
        // Only these five prayers are filled in; the real timings also include Sunrise, Sunset,
        // Imsak and Midnight.
        Date[] all = {t.fajr, t.dhuhr, t.asr, t.maghrib, t.isha};
        JsonObject o = new JsonObject();
        for (int i = 0; i < all.length; i++) o.addProperty(PRAYERS[i], f.format(all[i].toInstant()));
        return o;
    }

    /** Tab-separated lines of a data file next to this class, '#' lines skipped. */
    private static List<String[]> lines(String name) throws IOException {
        List<String[]> l = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(ApiServer.class.getResourceAsStream(name), StandardCharsets.UTF_8))) {
            for (String s = r.readLine(); s != null; s = r.readLine()) {
                if (!s.startsWith("#") && !s.isEmpty()) l.add(s.split("\t"));
            }
        }
        return l;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new IOException("closed");
            if (c != '\r') b.append((char) c);
        }
        return b.toString();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], (String) v);
        }
        return o;
    }
}

/*
 * Stand-in for the app's football API server and for ipstack's country lookup, neither of which can
 * be had here. The app reaches it through the JVM's standard proxy settings (http.proxyHost,
 * http.proxyPort point at it), so no app URL changes, and it answers by host and path:
 * api.ipstack.com answers the caller's address from stubs/data/ip-countries.json, every other host
 * is the football API, answered from stubs/data/football.json. A game's "day" there counts from the
 * day the server runs, so there are games today and tomorrow whenever it runs.
 * Start: mvn -q test-compile exec:java@server   (port 8089, or -Dport=N)
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

public class FootballServer {

    private static final String IPSTACK = "api.ipstack.com";
    private static final Gson GSON = new Gson();

    /** The data set of football.json; a test may change it. */
    public final JsonObject data;
    /** The lookup table of ip-countries.json, address to country name; a test may change it. */
    public final Map<String, String> countries = new ConcurrentHashMap<>();
    /** The device tokens that the app sent. */
    public final List<String> tokens = new CopyOnWriteArrayList<>();

    private final HttpServer http;

    public FootballServer(int port) throws IOException {
        data = read("football.json").getAsJsonObject();
        read("ip-countries.json").getAsJsonObject().entrySet()
                .forEach(e -> countries.put(e.getKey(), e.getValue().getAsString()));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("port", 8089);
        new FootballServer(port);
        System.out.println("Stand-in server on 127.0.0.1:" + port
                + "; point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Points this JVM's HTTP, and with it the app's, at this server. */
    public FootballServer proxyThisJvm() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    private static JsonElement read(String name) throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get("stubs", "data", name))) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            params.putAll(query(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            if (IPSTACK.equals(host)) {
                JsonObject answer = new JsonObject();
                // Answers the caller's own address whatever the path or access key. ipstack looks
                // up the address in the path, or the caller's only for /check, and rejects a
                // missing key.
                String address = exchange.getRemoteAddress().getAddress().getHostAddress();
                answer.addProperty("ip", address);
                // Only ip and country_name are sent, and an address missing from the table gives
                // no country. ipstack also sends region, city, location and more.
                answer.addProperty("country_name", countries.get(address));
                send(exchange, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/logos/\\w+\\.png")) {
                JsonObject team = find("teams", path.replaceAll("\\D", ""));
                if (team == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/png", logo(Color.decode(str(team, "color"))));
                }
            } else {
                JsonObject answer = api(path.replaceAll("^/+|/+$", "").split("/"), params, host);
                send(exchange, answer == null ? 404 : 200, "application/json",
                        GSON.toJson(answer == null ? fail("No such call: " + path) : answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json", GSON.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject api(String[] path, Map<String, String> params, String host) {
        String id = path.length > 1 ? path[1] : null;
        String part = path.length > 2 ? path[2] : null;
        switch (path[0]) {
            case "games":
                if (id == null) {
                    return games(params);
                }
                JsonObject game = find("games", id);
                if (game == null) {
                    return fail("No game " + id);
                }
                if (part == null) {
                    JsonObject stat = gameJson(game);
                    stat.addProperty("team1_image", "http://" + host + "/logos/" + str(game, "team1_id") + ".png");
                    stat.addProperty("team2_image", "http://" + host + "/logos/" + str(game, "team2_id") + ".png");
                    return ok(stat);
                }
                return "head-to-head".equals(part) && path.length == 3 ? ok(finished(g -> sameTeams(g, game), true, 0)) : null;
            case "tips":
                JsonArray tips = data.getAsJsonArray("tips");
                return tips.size() == 0 ? fail("No tips") : ok(tips);
            case "countries":
                return path.length == 1 ? ok(data.getAsJsonArray("countries")) : null;
            case "leagues":
                return leagues(id, part, params);
            case "teams":
                return part == null || path.length > 3 ? null : team(id, part);
            case "jackpots":
                return path.length > 2 ? null : jackpots(id);
            case "devices":
                String token = params.getOrDefault("token", "");
                if (!token.isEmpty()) {
                    tokens.add(token);
                }
                return token.isEmpty() ? fail("No token") : ok(new JsonArray());
            default:
                return null;
        }
    }

    // Games

    private JsonObject games(Map<String, String> params) {
        String date = params.getOrDefault("date", "");
        Long day = date.isEmpty() ? null : dayOf(date);
        if (!date.isEmpty() && day == null) {
            return fail("Unknown date " + date);
        }
        String status = params.getOrDefault("status", "");
        String leagueId = params.get("league_id");
        boolean featured = "1".equals(params.get("featured"));
        return ok(select(g -> (day == null || g.get("day").getAsLong() == day)
                && (status.isEmpty() || ("notfinished".equals(status) ? !isFinished(g) : status.equals(str(g, "status"))))
                && (leagueId == null || leagueId.equals(str(g, "league_id")))
                && (!featured || find("leagues", str(g, "league_id")).get("featured").getAsBoolean()), false, 0));
    }

    /** "today", "tomorrow", "yesterday" or a year-month-day date, padded or not, as days from today. */
    private static Long dayOf(String date) {
        switch (date) {
            case "today":
                return 0L;
            case "tomorrow":
                return 1L;
            case "yesterday":
                return -1L;
            default:
                try {
                    return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date, DateTimeFormatter.ofPattern("y-M-d")));
                } catch (DateTimeParseException e) {
                    return null;
                }
        }
    }

    /** The games that match, in the app's form, by kick-off time; the latest first if newestFirst; at most limit if it is above 0. */
    private JsonArray select(Predicate<JsonObject> filter, boolean newestFirst, int limit) {
        Comparator<JsonObject> byTime = Comparator.comparingLong(FootballServer::unixTime);
        JsonArray answer = new JsonArray();
        records("games").stream().filter(filter)
                .sorted(newestFirst ? byTime.reversed() : byTime)
                .limit(limit > 0 ? limit : Long.MAX_VALUE)
                .forEach(g -> answer.add(gameJson(g)));
        return answer;
    }

    private JsonArray finished(Predicate<JsonObject> filter, boolean newestFirst, int limit) {
        return select(g -> isFinished(g) && filter.test(g), newestFirst, limit);
    }

    private JsonObject gameJson(JsonObject game) {
        JsonObject league = find("leagues", str(game, "league_id"));
        JsonObject country = find("countries", str(league, "country_id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("id", str(game, "id"));
        answer.addProperty("unix_time", String.valueOf(unixTime(game)));
        answer.addProperty("status", str(game, "status"));
        answer.addProperty("is_live", "running".equals(str(game, "status")) ? "1" : "0");
        answer.addProperty("minute", game.has("minute") ? str(game, "minute") : "");
        for (String side : new String[]{"team1", "team2"}) {
            answer.addProperty(side + "_id", str(game, side + "_id"));
            answer.addProperty(side, str(find("teams", str(game, side + "_id")), "name"));
            answer.addProperty(side + "country", str(country, "name"));
        }
        answer.addProperty("sport_id", "1");
        answer.addProperty("sport", "Football");
        answer.addProperty("country_id", str(country, "id"));
        answer.addProperty("country", str(country, "name"));
        answer.addProperty("iso3", str(country, "iso3"));
        answer.addProperty("stage_id", "");
        answer.addProperty("stage", "");
        answer.addProperty("league_id", str(league, "id"));
        answer.addProperty("league", str(league, "league"));
        answer.addProperty("shortname", str(league, "shortname"));
        answer.addProperty("color", str(league, "color"));
        answer.add("prediction", game.get("prediction"));
        JsonArray result = new JsonArray();
        if (game.has("score")) {
            result.add(score("1st half", game.getAsJsonArray("halftime")));
            result.add(score(isFinished(game) ? "final" : "current", game.getAsJsonArray("score")));
        }
        answer.add("result", result);
        answer.add("events", new JsonArray());
        return answer;
    }

    /** The finished games that match, the latest first, as the data set holds them. */
    private Stream<JsonObject> latestFinished(Predicate<JsonObject> filter) {
        return records("games").stream().filter(g -> isFinished(g) && filter.test(g))
                .sorted(Comparator.comparingLong(FootballServer::unixTime).reversed());
    }

    private static JsonObject score(String scope, JsonArray goals) {
        JsonObject answer = new JsonObject();
        answer.addProperty("scope", scope);
        answer.addProperty("team1", goals.get(0).getAsString());
        answer.addProperty("team2", goals.get(1).getAsString());
        return answer;
    }

    private static long unixTime(JsonObject game) {
        return LocalDate.now().plusDays(game.get("day").getAsLong())
                .atTime(LocalTime.parse(str(game, "time")))
                .atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static boolean isFinished(JsonObject game) {
        return "finished".equals(str(game, "status"));
    }

    private static boolean sameTeams(JsonObject a, JsonObject b) {
        return (str(a, "team1_id") + str(a, "team2_id")).equals(str(b, "team1_id") + str(b, "team2_id"))
                || (str(a, "team1_id") + str(a, "team2_id")).equals(str(b, "team2_id") + str(b, "team1_id"));
    }

    // Leagues

    private JsonObject leagues(String id, String part, Map<String, String> params) {
        if (id == null) {
            String countryId = params.get("country_id");
            return ok(leagueRows(l -> countryId == null || countryId.equals(str(l, "country_id"))));
        }
        if ("featured".equals(id)) {
            return part == null ? ok(leagueRows(l -> l.get("featured").getAsBoolean())) : null;
        }
        JsonObject league = find("leagues", id);
        if (league == null) {
            return fail("No league " + id);
        }
        if (part == null) {
            JsonObject detail = new JsonObject();
            detail.addProperty("title", str(league, "league"));
            return ok(detail);
        }
        return "standings".equals(part) ? ok(standings(league)) : null;
    }

    private JsonArray leagueRows(Predicate<JsonObject> filter) {
        JsonArray answer = new JsonArray();
        for (JsonObject league : records("leagues")) {
            if (filter.test(league)) {
                JsonObject country = find("countries", str(league, "country_id"));
                JsonObject row = league.deepCopy();
                row.addProperty("country", str(country, "name"));
                row.addProperty("iso3", str(country, "iso3"));
                row.addProperty("region", str(country, "continent"));
                answer.add(row);
            }
        }
        return answer;
    }

    /** One table of every team of the league, from its finished games: 3 points a win, 1 a draw. */
    private JsonArray standings(JsonObject league) {
        Map<String, Record> records = new LinkedHashMap<>();
        records("teams").stream().filter(t -> str(t, "league_id").equals(str(league, "id")))
                .forEach(t -> records.put(str(t, "id"), new Record(t)));
        latestFinished(g -> str(g, "league_id").equals(str(league, "id"))).forEach(g -> {
            records.get(str(g, "team1_id")).add(g);
            records.get(str(g, "team2_id")).add(g);
        });
        List<Record> sorted = records.values().stream()
                .sorted(Comparator.comparingInt(Record::points).thenComparingInt(Record::difference)
                        .thenComparingInt(r -> r.total[Record.FOR]).reversed()
                        .thenComparing(r -> str(r.team, "name")))
                .collect(Collectors.toList());
        JsonArray table = new JsonArray();
        for (Record record : sorted) {
            table.add(record.row(table.size() + 1, Integer.parseInt(str(league, "id"))));
        }
        JsonObject standing = new JsonObject();
        standing.addProperty("id", Integer.parseInt(str(league, "id")));
        standing.addProperty("league_id", Integer.parseInt(str(league, "id")));
        standing.addProperty("season", String.valueOf(LocalDate.now().getYear()));
        standing.addProperty("round", "");
        standing.addProperty("group", "");
        standing.addProperty("date", LocalDate.now().toString());
        standing.add("table", table);
        JsonArray answer = new JsonArray();
        answer.add(standing);
        return answer;
    }

    /** A team's finished games, the latest first: played, won, drawn, lost, goals for and against, at home and away. */
    private static class Record {
        static final int PLAYED = 0, WON = 1, DRAWN = 2, LOST = 3, FOR = 4, AGAINST = 5;
        final JsonObject team;
        final int[] home = new int[6], away = new int[6], total = new int[6];
        final StringBuilder form = new StringBuilder(), homeForm = new StringBuilder(), awayForm = new StringBuilder();
        int homeBoth, homeOver, awayBoth, awayOver;

        Record(JsonObject team) {
            this.team = team;
        }

        void add(JsonObject game) {
            boolean atHome = str(game, "team1_id").equals(str(team, "id"));
            JsonArray score = game.getAsJsonArray("score");
            int scored = score.get(atHome ? 0 : 1).getAsInt(), conceded = score.get(atHome ? 1 : 0).getAsInt();
            int outcome = scored > conceded ? WON : scored == conceded ? DRAWN : LOST;
            char letter = "WDL".charAt(outcome - WON);
            boolean both = scored > 0 && conceded > 0, over = scored + conceded > 2;
            for (int[] counts : new int[][]{total, atHome ? home : away}) {
                counts[PLAYED]++;
                counts[outcome]++;
                counts[FOR] += scored;
                counts[AGAINST] += conceded;
            }
            form.append(letter);
            if (atHome) {
                homeForm.append(letter);
                homeBoth += both ? 1 : 0;
                homeOver += over ? 1 : 0;
            } else {
                awayForm.append(letter);
                awayBoth += both ? 1 : 0;
                awayOver += over ? 1 : 0;
            }
        }

        int points() {
            return 3 * total[WON] + total[DRAWN];
        }

        int difference() {
            return total[FOR] - total[AGAINST];
        }

        JsonObject row(int position, int standingId) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Integer.parseInt(str(team, "id")));
            row.addProperty("team_id", Integer.parseInt(str(team, "id")));
            row.addProperty("standing_id", standingId);
            row.addProperty("position", String.valueOf(position));
            row.addProperty("status", "same");
            row.addProperty("recent_form", lastFive(form));
            row.addProperty("games", total[PLAYED]);
            row.addProperty("win", total[WON]);
            row.addProperty("draw", total[DRAWN]);
            row.addProperty("lose", total[LOST]);
            row.addProperty("get", total[FOR]);
            row.addProperty("miss", total[AGAINST]);
            row.addProperty("clear", difference());
            row.addProperty("points", points());
            row.addProperty("description", "");
            row.addProperty("color", str(team, "color"));
            row.addProperty("team", str(team, "name"));
            row.add("home", side(home));
            row.add("away", side(away));
            return row;
        }

        private static JsonObject side(int[] counts) {
            JsonObject side = new JsonObject();
            String[] keys = {"gp", "w", "d", "l", "gs", "ga"};
            for (int i = 0; i < keys.length; i++) {
                side.addProperty(keys[i], String.valueOf(counts[i]));
            }
            return side;
        }

        /** The five latest results, one letter each, "-" for a game not yet played. */
        static String lastFive(CharSequence form) {
            String five = form.length() > 5 ? form.subSequence(0, 5).toString() : form.toString();
            return (five + "-----").substring(0, 5);
        }
    }

    // Teams

    private JsonObject team(String id, String part) {
        JsonObject team = find("teams", id);
        if (team == null) {
            return fail("No team " + id);
        }
        Predicate<JsonObject> plays = g -> id.equals(str(g, "team1_id")) || id.equals(str(g, "team2_id"));
        if ("games".equals(part)) {
            return ok(finished(plays, true, 5));
        }
        Record record = new Record(team);
        latestFinished(plays).forEach(record::add);
        if ("statistics".equals(part)) {
            String[] names = {"Played", "Won", "Drawn", "Lost", "Goals scored", "Goals conceded"};
            JsonArray rows = new JsonArray();
            for (int i = 0; i < names.length; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("name", names[i]);
                row.addProperty("total", String.valueOf(record.total[i]));
                row.addProperty("home", String.valueOf(record.home[i]));
                row.addProperty("away", String.valueOf(record.away[i]));
                rows.add(row);
            }
            return ok(rows);
        }
        if ("last-five".equals(part)) {
            JsonObject lastFive = new JsonObject();
            lastFive.addProperty("home_games", Record.lastFive(record.homeForm));
            lastFive.addProperty("away_games", Record.lastFive(record.awayForm));
            lastFive.addProperty("home_both", "Both teams scored in " + record.homeBoth + " of " + record.home[Record.PLAYED] + " home games");
            lastFive.addProperty("home_over", "Over 2.5 goals in " + record.homeOver + " of " + record.home[Record.PLAYED] + " home games");
            lastFive.addProperty("away_both", "Both teams scored in " + record.awayBoth + " of " + record.away[Record.PLAYED] + " away games");
            lastFive.addProperty("away_over", "Over 2.5 goals in " + record.awayOver + " of " + record.away[Record.PLAYED] + " away games");
            return ok(lastFive);
        }
        return null;
    }

    // Jackpots

    private JsonObject jackpots(String bookmakerId) {
        JsonArray answer = new JsonArray();
        for (JsonObject bookmaker : records("bookmakers")) {
            if (bookmakerId != null && !bookmakerId.equals(str(bookmaker, "bookmaker_id"))) {
                continue;
            }
            JsonObject company = new JsonObject();
            for (String key : new String[]{"bookmaker_id", "bookmaker_title", "url"}) {
                company.add(key, bookmaker.get(key));
            }
            company.addProperty("image", "");
            JsonArray jackpots = new JsonArray();
            for (JsonElement element : bookmaker.getAsJsonArray("jackpots")) {
                JsonObject jackpot = element.getAsJsonObject();
                List<String> games = new ArrayList<>();
                jackpot.getAsJsonArray("games").forEach(g -> games.add(g.getAsString()));
                JsonObject round = new JsonObject();
                round.add("id", jackpot.get("id"));
                round.addProperty("date", LocalDate.now().plusDays(jackpot.get("day").getAsLong()).toString());
                round.add("games", select(g -> games.contains(str(g, "id")), false, 0));
                jackpots.add(round);
            }
            company.add("jackpot", jackpots);
            answer.add(company);
        }
        return bookmakerId != null && answer.size() == 0 ? fail("No betting company " + bookmakerId) : ok(answer);
    }

    // Plumbing

    private List<JsonObject> records(String name) {
        List<JsonObject> answer = new ArrayList<>();
        data.getAsJsonArray(name).forEach(e -> answer.add(e.getAsJsonObject()));
        return answer;
    }

    private JsonObject find(String name, String id) {
        return records(name).stream().filter(r -> str(r, "id").equals(id)).findFirst().orElse(null);
    }

    private static String str(JsonObject object, String key) {
        return object.get(key).getAsString();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return answer;
    }

    private static byte[] logo(Color color) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                params.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8"),
                        equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

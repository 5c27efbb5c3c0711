/*
 * Part of the stub server (see StubServer): tour buses, their stations and lanes, and pick-up passengers.
 * Records: "busStations" (name, lat, lon, phone, direction, next, departure), "buses" (phone, number, line,
 * upDownLink), "busPoints" (phone, min: minutes before now, lat, lon, speed in 0.1 km/h, org),
 * "ledMessages" (gpsNo, content, time), "lanes" (name, direction 1 in / 2 out, changeType 1 automatic,
 * 2 changed by hand, 3 locked), "laneCounts" (day, lane, in, out), "pickupPassengers" (day, project,
 * station, count). Coordinates are in the map's own system (the map stand-in converts nothing).
 * A bus's live position is its latest point; it is offline when that point is over 10 minutes old.
 */
package stubserver;

import static stubserver.StubServer.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the bus handlers on a StubServer and holds the helpers they share. Every handler reads
 * the same data object, and only changeLane writes to it. Each handler passes its result to wrap
 * together with the name of its result key.
 */
class BusEndpoints {

    /**
     * Used to format every time string sent and to parse the dtbefore and dtend queries. The
     * pattern is a four-digit year, then month and day, then 24-hour time with seconds. Because
     * every part is fixed width and zero padded, these strings sort as text in time order.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A bus within this many metres of a station is in it. */
    static final int STATION_RADIUS = 100;
    /**
     * Compared with a point's min field. A latest point 11 minutes old makes the bus offline,
     * while one exactly 10 minutes old does not.
     */
    static final int OFFLINE_MINUTES = 10;

    /**
     * Each handler is given the whole data object and the query map q, and builds its rows fresh
     * from the records.
     */
    static void register(StubServer server) {
        // Latitude and longitude are sent as strings whatever their JSON type. The other station
        // fields are copied as they are.
        server.register("GetAllStationInfo", (data, q, path) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("busStations")) {
                JsonObject station = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("StationName", station.get("name"));
                row.addProperty("StationLat", station.get("lat").getAsString());
                row.addProperty("StationLon", station.get("lon").getAsString());
                row.add("StationPhone", station.get("phone"));
                row.add("Direction", station.get("direction"));
                row.add("NextStationName", station.get("next"));
                row.add("DepartureTime", station.get("departure"));
                list.add(row);
            }
            return wrap("GetAllStationInfoResult", list);
        });
        // the realtime service (Constants.TourBusCachePath): each bus at its latest point
        server.register("getcarrealtimedata", (data, q, path) -> {
            // Taken once, so every row in one response is aged against the same instant.
            LocalDateTime now = LocalDateTime.now();
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("buses")) {
                JsonObject bus = e.getAsJsonObject();
                List<JsonObject> points = points(data, bus.get("phone").getAsString());
                // This is the latest point because points sorts oldest first. A bus with no points
                // makes this get(-1) throw.
                JsonObject p = points.get(points.size() - 1);
                JsonObject row = position(bus, p, now);
                // Sends the status word from status. FindCarPointList2 reduces that same word to
                // "0" or "1".
                row.addProperty("Status", status(p));
                row.addProperty("LatDB", p.get("lat").getAsDouble());
                row.addProperty("LonDB", p.get("lon").getAsDouble());
                // Speed is stored in 0.1 km/h, and the integer division drops the fraction. For
                // example, a stored 457 is sent as "45km/h".
                row.addProperty("StrSpeed", p.get("speed").getAsInt() / 10 + "km/h");
                row.add("CarLineNum", bus.get("line"));
                row.add("UpDownLink", bus.get("upDownLink"));
                // nextStation looks through all of the bus's points, not just the latest one.
                row.addProperty("NextStationName", nextStation(data, points));
                list.add(row);
            }
            return wrap("GetCarRealtimeDataResult", list);
        });
        // the bus list: Status "1" online, "0" offline
        server.register("FindCarPointList2", (data, q, path) -> {
            LocalDateTime now = LocalDateTime.now();
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("buses")) {
                JsonObject bus = e.getAsJsonObject();
                List<JsonObject> points = points(data, bus.get("phone").getAsString());
                JsonObject p = points.get(points.size() - 1);
                JsonObject row = position(bus, p, now);
                // Every status except offline counts as online "1", including the stopped and
                // speeding states.
                row.addProperty("Status", status(p).equals("离线") ? "0" : "1");
                list.add(row);
            }
            return wrap("FindCarPointList2Result", list);
        });
        // Unlike position, this sends the stored Lat and Lon as they are, not scaled to millionths
        // of a degree.
        server.register("FindCarList", (data, q, path) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("buses")) {
                JsonObject bus = e.getAsJsonObject();
                List<JsonObject> points = points(data, bus.get("phone").getAsString());
                JsonObject p = points.get(points.size() - 1);
                JsonObject row = new JsonObject();
                row.add("Phone", bus.get("phone"));
                row.add("VehicleNumber", bus.get("number"));
                row.add("Lat", p.get("lat"));
                row.add("Lon", p.get("lon"));
                list.add(row);
            }
            return wrap("FindCarListResult", list);
        });
        // a bus's points from dtbefore to dtend, in segments that end where it stopped (speed 0)
        server.register("FindPointListNew", (data, q, path) -> {
            LocalDateTime now = LocalDateTime.now();
            JsonArray segments = new JsonArray();
            LocalDateTime from;
            LocalDateTime to;
            try {
                // A missing query gives null, and parse then throws NullPointerException. Both
                // that and a badly formed time end in an empty segment list.
                from = LocalDateTime.parse(q.get("dtbefore"), TIME);
                to = LocalDateTime.parse(q.get("dtend"), TIME);
            } catch (DateTimeParseException | NullPointerException ex) {
                return wrap("FindPointListNewResult", segments);
            }
            // For an unknown phone the bus is null, so the loop runs over an empty list and the
            // result is empty.
            JsonObject bus = bus(data, q.get("phone"));
            JsonArray segment = new JsonArray();
            for (JsonObject p : bus == null ? new ArrayList<JsonObject>() : points(data, q.get("phone"))) {
                LocalDateTime t = time(p, now);
                // Both bounds are inclusive. Points come oldest first, so each segment runs
                // forward in time.
                if (t.isBefore(from) || t.isAfter(to)) {
                    continue;
                }
                JsonObject gps = position(bus, p, now);
                gps.addProperty("ExtendField1", p.get("lat").getAsString());
                gps.addProperty("ExtendField2", p.get("lon").getAsString());
                gps.addProperty("StrDTime", t.format(TIME));
                segment.add(gps);
                // A stop point closes the segment and also opens the next one, so neighbouring
                // segments share it. A stop that is the first point of a segment does not split
                // it. For example, points A B C D with speeds 5, 0, 5, 0 give [A,B], then [B,C,D],
                // and the lone [D] left over is dropped.
                if (p.get("speed").getAsInt() == 0 && segment.size() > 1) {
                    segments.add(cargps(segment));
                    segment = new JsonArray();
                    segment.add(gps);
                }
            }
            // && binds tighter than ||. A leftover single point is kept only when it would be the
            // whole answer, so a range holding one point gives one segment of one point.
            if (segment.size() > 1 || segments.size() == 0 && segment.size() > 0) {
                segments.add(cargps(segment));
            }
            return wrap("FindPointListNewResult", segments);
        });
        // Matches the GpsNo query exactly. When nothing matches, LedDetails is empty but Response
        // is still true.
        server.register("GetCarLedContentByGpsNo", (data, q, path) -> {
            JsonArray details = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("ledMessages")) {
                JsonObject message = e.getAsJsonObject();
                if (message.get("gpsNo").getAsString().equals(q.get("GpsNo"))) {
                    JsonObject row = new JsonObject();
                    row.add("GpsNo", message.get("gpsNo"));
                    row.add("Content", message.get("content"));
                    row.add("Time", message.get("time"));
                    details.add(row);
                }
            }
            JsonObject result = new JsonObject();
            result.add("LedDetails", details);
            result.addProperty("Response", true);
            result.addProperty("ResponseMsg", "获取成功");
            return wrap("GetCarLedContentByGpsNoResult", result);
        });
        // the nearest moving bus whose next station is the station with this phone, and its minutes to come
        server.register("FindCarInfoByPhone", (data, q, path) -> {
            LocalDateTime now = LocalDateTime.now();
            JsonObject station = null;
            // Counts the 1-based position of the matching station, which is sent as PointID. If no
            // station matches, station stays null, every bus is skipped, and the reply holds only
            // the empty PointName.
            int index = 0;
            for (JsonElement e : data.getAsJsonArray("busStations")) {
                index++;
                if (e.getAsJsonObject().get("phone").getAsString().equals(q.get("phone"))) {
                    station = e.getAsJsonObject();
                    break;
                }
            }
            JsonObject coming = new JsonObject();
            coming.addProperty("PointName", "");
            // The comparison is strict, so on an equal distance the bus earlier in the list is
            // kept.
            double best = Double.MAX_VALUE;
            for (JsonElement e : data.getAsJsonArray("buses")) {
                JsonObject bus = e.getAsJsonObject();
                List<JsonObject> points = points(data, bus.get("phone").getAsString());
                JsonObject p = points.get(points.size() - 1);
                // Whole km/h, so a bus stored below 10 (under 1 km/h) counts as not moving and is
                // skipped.
                int speed = p.get("speed").getAsInt() / 10;
                if (station == null || speed == 0 || status(p).equals("离线")
                        || !station.get("name").getAsString().equals(nextStation(data, points))) {
                    continue;
                }
                double metres = distance(p, station);
                if (metres < best) {
                    best = metres;
                    coming.addProperty("PointName", station.get("name").getAsString());
                    coming.addProperty("PointID", index);
                    coming.add("Phone", bus.get("phone"));
                    coming.add("VehicleNumber", bus.get("number"));
                    // Divides the distance by metres per minute and rounds up. For example, 1500 m
                    // at 30 km/h (500 m a minute) gives 3, and 1600 m gives 4.
                    coming.addProperty("ComeTime", (int) Math.ceil(metres / (speed * 1000 / 60.0)));
                }
            }
            return wrap("FindCarInfoByPhoneResult", coming);
        });
        // today's arrivals at a station: a bus's point within the station after one outside it
        server.register("GetAllTodayInStationInfo", (data, q, path) -> {
            LocalDateTime now = LocalDateTime.now();
            JsonObject station = null;
            for (JsonElement e : data.getAsJsonArray("busStations")) {
                // There is no break, so if two stations share a name the last one is used.
                // FindCarInfoByPhone instead takes the first match.
                if (e.getAsJsonObject().get("name").getAsString().equals(q.get("stationName"))) {
                    station = e.getAsJsonObject();
                }
            }
            List<JsonObject> arrivals = new ArrayList<>();
            // An unknown station iterates an empty array, so distance is never called with a null
            // station.
            for (JsonElement e : station == null ? new JsonArray() : data.getAsJsonArray("buses")) {
                JsonObject bus = e.getAsJsonObject();
                // Starts outside, so a bus whose oldest point already lies within the station
                // counts as arriving there.
                boolean inside = false;
                for (JsonObject p : points(data, bus.get("phone").getAsString())) {
                    boolean was = inside;
                    inside = distance(p, station) <= STATION_RADIUS;
                    // Only the moment of entering counts, and only when the point's time falls on
                    // today's date. An entry old enough to reach back before midnight is dropped.
                    if (inside && !was && time(p, now).toLocalDate().equals(now.toLocalDate())) {
                        JsonObject row = new JsonObject();
                        row.add("StationName", station.get("name"));
                        row.add("CarNo", bus.get("number"));
                        row.add("GpsNo", bus.get("phone"));
                        row.addProperty("CarLineNum", bus.get("line").getAsString());
                        row.addProperty("StrInTime", time(p, now).format(TIME));
                        arrivals.add(row);
                    }
                }
            }
            // Text order is time order here because TIME is fixed width.
            arrivals.sort((a, b) -> a.get("StrInTime").getAsString().compareTo(b.get("StrInTime").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject arrival : arrivals) {
                // IDs run from 1 in the sorted order.
                arrival.addProperty("ID", list.size() + 1);
                list.add(arrival);
            }
            return wrap("GetAllTodayInStationInfoResult", list);
        });
        server.register("GetCarChannelForDetails", (data, q, path) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("lanes")) {
                JsonObject lane = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("DEV_NAME", lane.get("name"));
                row.add("NOWDIRECTION", lane.get("direction"));
                row.add("ChangeType", lane.get("changeType"));
                // Sums only today's count records for this lane's name.
                row.addProperty("InCount", laneCount(data, lane.get("name").getAsString(), "in"));
                row.addProperty("OutCount", laneCount(data, lane.get("name").getAsString(), "out"));
                list.add(row);
            }
            JsonObject result = new JsonObject();
            result.addProperty("Response", true);
            result.addProperty("ResponseMsg", "获取成功");
            result.add("CarChannel", list);
            return wrap("GetCarChannelForDetailsResult", result);
        });
        // the day's counts over all lanes: in (arrived) and out (dispatched)
        server.register("FindCarForRCDay", (data, q, path) -> {
            JsonObject result = new JsonObject();
            result.addProperty("InCount", laneCount(data, null, "in"));
            result.addProperty("OutCount", laneCount(data, null, "out"));
            result.addProperty("Response", true);
            result.addProperty("ResponseMsg", "获取成功");
            // Always an empty array.
            result.add("parkingcarnums", new JsonArray());
            return wrap("FindCarForRCDayResult", result);
        });
        // change turns the lane to the other direction by hand, lock locks it, unlock gives it back to automatic
        server.register("GetUpdateInfoByChangeDireciton", (data, q, path) ->
                wrap("GetUpdateInfoByChangeDirecitonResult", new JsonPrimitive(changeLane(data, q, 2))));
        server.register("GetUpdateInfoByLockDireciton", (data, q, path) ->
                wrap("GetUpdateInfoByLockDirecitonResult", new JsonPrimitive(changeLane(data, q, 3))));
        server.register("GetUpdateInfoByUnLockDireciton", (data, q, path) ->
                wrap("GetUpdateInfoByUnLockDirecitonResult", new JsonPrimitive(changeLane(data, q, 1))));
        // passengers per project and station from beginDate to endDate; the transfer split's second
        // count is the running total of its stations, as the app reads it
        server.register("GetHistoryCarPassenger", (data, q, path) -> {
            LocalDate from;
            LocalDate to;
            try {
                // LocalDate.parse takes ISO dates (year-month-day). A missing or bad date returns
                // an empty list.
                from = LocalDate.parse(q.get("beginDate"));
                to = LocalDate.parse(q.get("endDate"));
            } catch (DateTimeParseException | NullPointerException ex) {
                return wrap("GetHistoryCarPassengerResult", new JsonArray());
            }
            Map<String, Map<String, Integer>> projects = new LinkedHashMap<>();
            for (JsonElement e : data.getAsJsonArray("pickupPassengers")) {
                JsonObject passengers = e.getAsJsonObject();
                LocalDate day = StubServer.date(passengers);
                // Both ends of the range are inclusive.
                if (!day.isBefore(from) && !day.isAfter(to)) {
                    // LinkedHashMap keeps projects and stations in first-seen order. merge adds up
                    // repeated records for the same station.
                    projects.computeIfAbsent(passengers.get("project").getAsString(), k -> new LinkedHashMap<>())
                            .merge(passengers.get("station").getAsString(), passengers.get("count").getAsInt(), Integer::sum);
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Map<String, Integer>> project : projects.entrySet()) {
                JsonArray persons = new JsonArray();
                int total = 0;
                for (Map.Entry<String, Integer> station : project.getValue().entrySet()) {
                    total += station.getValue();
                    JsonObject person = new JsonObject();
                    person.addProperty("ProjectName", project.getKey());
                    person.addProperty("StationName", station.getKey());
                    // For the transfer-split project, counts of 3, 5 and 2 at its stations are
                    // sent as 3, 8 and 10. Every other project sends each station's own count.
                    person.addProperty("PersonNum", project.getKey().equals("车站换乘分流统计") ? total : station.getValue());
                    persons.add(person);
                }
                JsonObject row = new JsonObject();
                row.addProperty("ProjectJsonName", project.getKey());
                row.add("carPersonData", persons);
                list.add(row);
            }
            return wrap("GetHistoryCarPassengerResult", list);
        });
    }

    /**
     * Wraps one segment of points under the cargps key, the shape FindPointListNew sends.
     */
    private static JsonObject cargps(JsonArray segment) {
        JsonObject row = new JsonObject();
        row.add("cargps", segment);
        return row;
    }

    /**
     * Returns the first bus whose phone matches, or null when none does.
     */
    static JsonObject bus(JsonObject data, String phone) {
        for (JsonElement e : data.getAsJsonArray("buses")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A bus's points, oldest first. */
    static List<JsonObject> points(JsonObject data, String phone) {
        List<JsonObject> points = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("busPoints")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                points.add(e.getAsJsonObject());
            }
        }
        // A larger min means an older point, so sorting by min descending puts the oldest first.
        points.sort((a, b) -> b.get("min").getAsInt() - a.get("min").getAsInt());
        return points;
    }

    /**
     * A point's time is now minus its min field. Ages are therefore recomputed on every request,
     * and the data stays current without edits.
     */
    static LocalDateTime time(JsonObject point, LocalDateTime now) {
        return now.minusMinutes(point.get("min").getAsInt());
    }

    /** 离线 when the point is too old, else by speed (km/h): over 30 超速, 0 停泊, else 正常. */
    static String status(JsonObject point) {
        int speed = point.get("speed").getAsInt() / 10;
        // Checked before speed, so an old stopped point is offline rather than stopped.
        if (point.get("min").getAsInt() > OFFLINE_MINUTES) {
            return "离线";
        }
        // Speed in whole km/h: a stored 305 becomes 30 and is normal, while 310 becomes 31 and is
        // speeding.
        return speed > 30 ? "超速" : speed == 0 ? "停泊" : "正常";
    }

    /** A bus's fields at one point: position in millionths of a degree, as the GPS sends it. */
    private static JsonObject position(JsonObject bus, JsonObject p, LocalDateTime now) {
        JsonObject row = new JsonObject();
        row.add("Phone", bus.get("phone"));
        row.add("VehicleNumber", bus.get("number"));
        // For example, a latitude of 30.123456 becomes 30123456. Math.round returns a long here.
        row.addProperty("Lat", Math.round(p.get("lat").getAsDouble() * 1000000));
        row.addProperty("Lon", Math.round(p.get("lon").getAsDouble() * 1000000));
        // Left in 0.1 km/h, unlike the StrSpeed text.
        row.add("Speed", p.get("speed"));
        row.add("Org", p.get("org"));
        // GpsTime and DTime always carry the same value.
        row.addProperty("GpsTime", time(p, now).format(TIME));
        row.addProperty("DTime", time(p, now).format(TIME));
        return row;
    }

    /** The next station of the last station the bus was in, or the nearest station if it was in none. */
    static String nextStation(JsonObject data, List<JsonObject> points) {
        JsonObject last = null;
        // Scans every point, oldest first, so the last station hit wins. If one point lies within
        // the radius of several stations, the later station in the list wins.
        for (JsonObject p : points) {
            for (JsonElement e : data.getAsJsonArray("busStations")) {
                if (distance(p, e.getAsJsonObject()) <= STATION_RADIUS) {
                    last = e.getAsJsonObject();
                }
            }
        }
        if (last != null) {
            // The next station comes from the station's own next field, so the route order lives
            // in the data.
            return last.get("next").getAsString();
        }
        double best = Double.MAX_VALUE;
        String name = "";
        for (JsonElement e : data.getAsJsonArray("busStations")) {
            // Uses the latest point. An empty point list throws here whenever any station exists.
            double metres = distance(points.get(points.size() - 1), e.getAsJsonObject());
            if (metres < best) {
                best = metres;
                name = e.getAsJsonObject().get("name").getAsString();
            }
        }
        return name;
    }

    /** Metres between two records with lat and lon (haversine). */
    static double distance(JsonObject a, JsonObject b) {
        // Haversine with an earth radius of 6371 km. Rounding can push the square root just above
        // 1, which would make asin return NaN, so Math.min caps it. For example, a latitude
        // difference of 0.001 degrees is about 111 m, outside STATION_RADIUS.
        double lat1 = Math.toRadians(a.get("lat").getAsDouble());
        double lat2 = Math.toRadians(b.get("lat").getAsDouble());
        double dLon = Math.toRadians(b.get("lon").getAsDouble() - a.get("lon").getAsDouble());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** Today's in or out count of one lane, or of all lanes when lane is null. */
    private static int laneCount(JsonObject data, String lane, String key) {
        int sum = 0;
        for (JsonElement e : data.getAsJsonArray("laneCounts")) {
            JsonObject count = e.getAsJsonObject();
            // Only records whose date equals today's are summed. A null lane takes every lane.
            if (StubServer.date(count).equals(StubServer.today()) && (lane == null || count.get("lane").getAsString().equals(lane))) {
                sum += count.get(key).getAsInt();
            }
        }
        return sum;
    }

    /**
     * Sets the lane's control (2 changed by hand, turning it round; 3 locked; 1 automatic); false for no such lane,
     * or when the user named by loginName lacks the right "operative/traffic".
     */
    private static synchronized boolean changeLane(JsonObject data, Map<String, String> q, int changeType) {
        boolean allowed = false;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            // The loop does not stop early, and any one matching user holding the right is enough.
            allowed |= user.get("loginName").getAsString().equals(q.get("loginName"))
                    && user.getAsJsonArray("menus").contains(new JsonPrimitive("operative/traffic"));
        }
        if (!allowed) {
            return false;
        }
        for (JsonElement e : data.getAsJsonArray("lanes")) {
            JsonObject lane = e.getAsJsonObject();
            if (lane.get("name").getAsString().equals(q.get("devname"))) {
                if (changeType == 2) {
                    // Turns direction 1 to 2 and any other value to 1. Lock and unlock leave the
                    // direction as it is.
                    lane.addProperty("direction", lane.get("direction").getAsInt() == 1 ? 2 : 1);
                }
                lane.addProperty("changeType", changeType);
                // Only the first lane with this name is changed.
                return true;
            }
        }
        return false;
    }
}

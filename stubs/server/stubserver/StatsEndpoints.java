/*
 * Part of the stub server (see StubServer): the statistics reports. Visitors are the tickets sold
 * ("ticketSales" counts); comparisons put the same period of last year beside this one; holidays
 * are date ranges ("holidays", offsets from today); vehicles are counted by gate, origin area and
 * day ("vehicles"); the capacity line comes from "capacity".
 */
package stubserver;

import static stubserver.StubServer.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

class StatsEndpoints {

    private static final String OK = "获取成功";

    static void register(StubServer server) {
        // 客流对比: the given day, month or range against the same one a year earlier
        server.register("GetTicketDayCompare", (data, q, path) -> {
            LocalDate day = parse(q.get("date"));
            return compare("GetTicketDayCompareResult", data, day, day, day.toString());
        });
        server.register("GetTicketMonthCompare", (data, q, path) -> {
            LocalDate first = LocalDate.of(StubServer.today().getYear(), Integer.parseInt(q.get("month").trim()), 1);
            return compare("GetTicketMonthCompareResult", data, first, first.plusMonths(1).minusDays(1),
                    first.toString().substring(0, 7));
        });
        // the year asked for is the one this year is set against (the app asks for last year)
        server.register("GetTicketYearCompare", (data, q, path) -> {
            int year = Integer.parseInt(q.get("year").trim());
            JsonArray rows = new JsonArray();
            rows.add(bar(String.valueOf(year), visitors(data, LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31))));
            rows.add(bar(String.valueOf(yearStart().getYear()), visitors(data, yearStart(), StubServer.today())));
            return result("GetTicketYearCompareResult", rows);
        });
        server.register("GetTicketCustomCompare", (data, q, path) -> {
            LocalDate from = parse(q.get("startdate"));
            LocalDate to = parse(q.get("enddate"));
            return compare("GetTicketCustomCompareResult", data, from, to, from + "至" + to);
        });
        // 近五年各节假日的人数, 按年份先后
        server.register("GetHolidayCustomerNumByFiveYear", (data, q, path) -> {
            JsonArray rows = new JsonArray();
            int thisYear = StubServer.today().getYear();
            for (int year = thisYear - 4; year <= thisYear; year++) {
                for (JsonElement e : StubServer.records(data, "holidays")) {
                    JsonObject holiday = e.getAsJsonObject();
                    if (holidayFrom(holiday).getYear() == year) {
                        JsonObject row = new JsonObject();
                        row.add("Type", holiday.get("type"));
                        row.addProperty("Years", String.valueOf(year));
                        row.addProperty("Total", String.valueOf(visitors(data, holidayFrom(holiday), holidayTo(holiday))));
                        rows.add(row);
                    }
                }
            }
            return wrap("GetHolidayCustomerNumByFiveYearResult", rows);
        });
        server.register("GetHolidayCustomerNumByThisYear", (data, q, path) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : StubServer.records(data, "holidays")) {
                JsonObject holiday = e.getAsJsonObject();
                if (holidayFrom(holiday).getYear() == StubServer.today().getYear()) {
                    JsonObject row = new JsonObject();
                    row.add("Type", holiday.get("type"));
                    row.addProperty("Total", visitors(data, holidayFrom(holiday), holidayTo(holiday)));
                    rows.add(row);
                }
            }
            return wrap("GetHolidayCustomerNumByThisYearResult", rows);
        });
        // 近七日 (日期为 /Date(毫秒+时区)/) 和上月每日 (yyyy-MM-dd) 的售票数
        server.register("TotalSalesForSevenDays", (data, q, path) -> {
            JsonArray rows = new JsonArray();
            for (int i = 6; i >= 0; i--) {
                ZonedDateTime day = StubServer.today().minusDays(i).atStartOfDay(ZoneId.systemDefault());
                rows.add(daySales(data, day.toLocalDate(), "/Date(" + day.toInstant().toEpochMilli()
                        + day.format(DateTimeFormatter.ofPattern("xx")) + ")/"));
            }
            return wrap("TotalSalesForSevenDaysResult", rows);
        });
        server.register("LastMonthDayStatistical", (data, q, path) -> {
            JsonArray rows = new JsonArray();
            LocalDate first = StubServer.today().withDayOfMonth(1).minusMonths(1);
            for (LocalDate day = first; day.getMonthValue() == first.getMonthValue(); day = day.plusDays(1)) {
                rows.add(daySales(data, day, day.toString()));
            }
            return wrap("LastMonthDayStatisticalResult", rows);
        });
        // 今年各票种, 各渠道的售票占比
        server.register("YearTicketsType", (data, q, path) ->
                wrap("YearTicketsTypeResult", shares(count(data, "typeName", yearStart(), StubServer.today()), "Name", "Percentage")));
        server.register("YearTicketsSales", (data, q, path) ->
                wrap("YearTicketsSalesResult", shares(count(data, "channel", yearStart(), StubServer.today()), "Name", "Percentage")));
        // 今年客源地人数前十
        server.register("TopTenIdentity", (data, q, path) -> {
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, Integer> entry : count(data, "origin", yearStart(), StubServer.today()).entrySet()) {
                if (rows.size() < 10) {
                    JsonObject row = new JsonObject();
                    row.addProperty("Name", entry.getKey());
                    row.addProperty("CountIdentity", entry.getValue());
                    rows.add(row);
                }
            }
            return wrap("TopTenIdentityResult", rows);
        });
        // 本月和今年的客源地占比
        server.register("Gettouristsource", (data, q, path) -> {
            JsonObject result = new JsonObject();
            result.add("MonthTouristSource", shares(count(data, "origin", StubServer.today().withDayOfMonth(1),
                    StubServer.today()), "Type", "percent"));
            result.add("YearTouristSource", shares(count(data, "origin", yearStart(), StubServer.today()), "Type", "percent"));
            JsonObject answer = new JsonObject();
            answer.add("GettouristsourceResult", result);
            return answer;
        });
        server.register("GetData", (data, q, path) -> getData(data));
        // 车源地: StartTime 到 EndTime 之间疆内按城市, 疆外按省份的车辆数
        server.register("FindCarGroupByAreaWhereDateJN", (data, q, path) -> carAreas(data, q, true));
        server.register("FindCarGroupByAreaWhereDateJW", (data, q, path) -> carAreas(data, q, false));
        // 车流量: 各入口每日 (所有日期) 和今年每月的车辆数
        server.register("DayTrafficTheNumber", (data, q, path) ->
                wrap("DayTrafficTheNumberResult", traffic(data, LocalDate.MIN, 10)));
        server.register("MonthTrafficTheNumber", (data, q, path) ->
                wrap("MonthTrafficTheNumberResult", traffic(data, yearStart(), 7)));
    }

    /** Dates as the app sends them, month and day possibly without a leading zero (2024-3-5). */
    static LocalDate parse(String date) {
        String[] parts = date.trim().split("-");
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    static LocalDate yearStart() {
        return StubServer.today().withDayOfYear(1);
    }

    static LocalDate holidayFrom(JsonObject holiday) {
        return StubServer.today().plusDays(holiday.get("from").getAsInt());
    }

    static LocalDate holidayTo(JsonObject holiday) {
        return StubServer.today().plusDays(holiday.get("to").getAsInt());
    }

    /** Tickets sold from one day to another, both included. */
    static int visitors(JsonObject data, LocalDate from, LocalDate to) {
        int sum = 0;
        for (JsonObject sale : StubServer.between(data, "ticketSales", from, to)) {
            sum += sale.get("count").getAsInt();
        }
        return sum;
    }

    /** Tickets sold in the period by one field's values, largest first. */
    static Map<String, Integer> count(JsonObject data, String field, LocalDate from, LocalDate to) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject sale : StubServer.between(data, "ticketSales", from, to)) {
            counts.merge(sale.get(field).getAsString(), sale.get("count").getAsInt(), Integer::sum);
        }
        Map<String, Integer> sorted = new LinkedHashMap<>();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(entry -> sorted.put(entry.getKey(), entry.getValue()));
        return sorted;
    }

    /** Each value's share of the total, as "37.50%". */
    static JsonArray shares(Map<String, Integer> counts, String nameField, String percentField) {
        int total = counts.values().stream().mapToInt(Integer::intValue).sum();
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty(nameField, entry.getKey());
            row.addProperty(percentField, String.format(Locale.ROOT, "%.2f%%", entry.getValue() * 100.0 / total));
            rows.add(row);
        }
        return rows;
    }

    /** A comparison answer: the period a year earlier, then the period itself. */
    static JsonObject compare(String key, JsonObject data, LocalDate from, LocalDate to, String label) {
        JsonArray rows = new JsonArray();
        rows.add(bar(label.replace(String.valueOf(from.getYear()), String.valueOf(from.getYear() - 1)),
                visitors(data, from.minusYears(1), to.minusYears(1))));
        rows.add(bar(label, visitors(data, from, to)));
        return result(key, rows);
    }

    static JsonObject result(String key, JsonArray rows) {
        JsonObject result = new JsonObject();
        result.addProperty("status", 0);
        result.addProperty("msg", OK);
        result.add("data", rows);
        return wrap(key, result);
    }

    static JsonObject bar(String time, int value) {
        JsonObject bar = new JsonObject();
        bar.addProperty("time", time);
        bar.addProperty("value", value);
        bar.addProperty("unit", "人");
        return bar;
    }

    static JsonObject daySales(JsonObject data, LocalDate day, String tradeDate) {
        JsonObject row = new JsonObject();
        row.addProperty("SumTicketCount", visitors(data, day, day));
        row.addProperty("TradeDate", tradeDate);
        return row;
    }

    static JsonObject point(String date, int totals) {
        JsonObject point = new JsonObject();
        point.addProperty("StatisDate", date);
        point.addProperty("Totals", String.valueOf(totals));
        return point;
    }

    /**
     * 总统计: the last seven days against the capacity and warning line, the last twelve months,
     * last year's months, every year, and the days of the latest 元旦 and 国庆.
     */
    static JsonObject getData(JsonObject data) {
        LocalDate today = StubServer.today();
        JsonObject capacity = data.getAsJsonObject("capacity");
        JsonArray days = new JsonArray();
        for (int i = 6; i >= 0; i--) {
            LocalDate day = today.minusDays(i);
            JsonArray current = new JsonArray();
            current.add(point(day.toString(), visitors(data, day, day)));
            JsonObject entry = new JsonObject();
            entry.add("max", capacity.get("max"));
            entry.add("warning", capacity.get("warning"));
            entry.add("current", current);
            days.add(entry);
        }
        JsonArray months = new JsonArray();
        for (int i = 11; i >= 0; i--) {
            LocalDate first = today.withDayOfMonth(1).minusMonths(i);
            months.add(point(first.toString().substring(0, 7), visitors(data, first, first.plusMonths(1).minusDays(1))));
        }
        JsonArray lastYear = new JsonArray();
        for (LocalDate first = yearStart().minusYears(1); first.isBefore(yearStart()); first = first.plusMonths(1)) {
            lastYear.add(point(first.toString().substring(0, 7), visitors(data, first, first.plusMonths(1).minusDays(1))));
        }
        int firstYear = today.getYear();
        for (JsonElement e : StubServer.records(data, "ticketSales")) {
            firstYear = Math.min(firstYear, StubServer.date(e.getAsJsonObject()).getYear());
        }
        JsonArray years = new JsonArray();
        for (int year = firstYear; year <= today.getYear(); year++) {
            years.add(point(String.valueOf(year), visitors(data, LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31))));
        }
        JsonObject result = new JsonObject();
        result.addProperty("Response", true);
        result.addProperty("ResponseMsg", OK);
        result.add("day", days);
        result.add("month", months);
        result.add("year", lastYear);
        result.add("years", years);
        result.add("yuandan", holidayDays(data, "元旦"));
        result.add("guoqing", holidayDays(data, "国庆"));
        return wrap("GetDataResult", result);
    }

    /** Each day of the latest holiday of the type that has begun. */
    static JsonArray holidayDays(JsonObject data, String type) {
        JsonObject latest = null;
        for (JsonElement e : StubServer.records(data, "holidays")) {
            JsonObject holiday = e.getAsJsonObject();
            if (holiday.get("type").getAsString().equals(type) && holiday.get("from").getAsInt() <= 0
                    && (latest == null || holiday.get("from").getAsInt() > latest.get("from").getAsInt())) {
                latest = holiday;
            }
        }
        JsonArray points = new JsonArray();
        for (LocalDate day = holidayFrom(latest); !day.isAfter(holidayTo(latest)); day = day.plusDays(1)) {
            points.add(point(day.toString(), visitors(data, day, day)));
        }
        return points;
    }

    static JsonObject carAreas(JsonObject data, Map<String, String> q, boolean inXinjiang) {
        LocalDate from = parse(q.get("StartTime").substring(0, 10));
        LocalDate to = parse(q.get("EndTime").substring(0, 10));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement e : StubServer.records(data, "vehicles")) {
            JsonObject car = e.getAsJsonObject();
            LocalDate day = StubServer.date(car);
            if (!day.isBefore(from) && !day.isAfter(to) && car.get("province").getAsString().equals("新疆") == inXinjiang) {
                counts.merge(car.get(inXinjiang ? "city" : "province").getAsString(), car.get("count").getAsInt(), Integer::sum);
            }
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("Area", entry.getKey());
            row.addProperty("Count", entry.getValue());
            rows.add(row);
        }
        return wrap(inXinjiang ? "FindCarGroupByAreaWhereDateJNResult" : "FindCarGroupByAreaWhereDateJWResult", rows);
    }

    /** Vehicles per gate and day (length 10: yyyy-MM-dd) or month (length 7), from a day on, dates in order;
     *  every gate is answered on every date of the answer, 0 where it has no vehicles. */
    static JsonArray traffic(JsonObject data, LocalDate from, int length) {
        Map<String, Integer> counts = new java.util.HashMap<>();
        java.util.Set<String> dates = new java.util.TreeSet<>();
        java.util.Set<String> gates = new java.util.TreeSet<>();
        for (JsonElement e : StubServer.records(data, "vehicles")) {
            JsonObject car = e.getAsJsonObject();
            LocalDate day = StubServer.date(car);
            if (!day.isBefore(from) && !day.isAfter(StubServer.today())) {
                String date = day.toString().substring(0, length);
                String gate = car.get("gate").getAsString();
                dates.add(date);
                gates.add(gate);
                counts.merge(date + "|" + gate, car.get("count").getAsInt(), Integer::sum);
            }
        }
        JsonArray rows = new JsonArray();
        for (String date : dates) {
            for (String gate : gates) {
                JsonObject row = new JsonObject();
                row.addProperty("DATETIME", date);
                row.addProperty("NAME", gate);
                row.addProperty("TrafficTheNumber", counts.getOrDefault(date + "|" + gate, 0));
                rows.add(row);
            }
        }
        return rows;
    }
}

/*
 * Part of the stub server (see StubServer): the home tab's pages. Visitors by hour from "spotVisits";
 * ticket counts, money, channels and types from "ticketSales" for today, this month or this year; the
 * scenic area's capacity ("capacity", as the statistics have it); the parking lots from "parkingLots" and
 * their vehicles in and out ("parkingFlows"); the daily report stored per day ("dayReports").
 * Visitors are the entry tickets sold (type 101); web tickets are those sold on the channel "网络".
 */
package stubserver;

import static stubserver.StubServer.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

class DashEndpoints {

    static final String VISITOR_TYPE = "101";
    static final String WEB = "网络";

    static void register(StubServer server) {
        server.register("GetScenicPotData", (data, q, path) -> {
            Map<Integer, Integer> byHour = new TreeMap<>();
            for (JsonObject visit : within(data, "spotVisits", "day")) {
                byHour.merge(visit.get("hour").getAsInt(), visit.get("count").getAsInt(), Integer::sum);
            }
            JsonArray result = new JsonArray();
            for (Map.Entry<Integer, Integer> hour : byHour.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("SpotHour", String.valueOf(hour.getKey()));
                row.addProperty("PersonNum", String.valueOf(hour.getValue()));
                result.add(row);
            }
            return wrap("GetScenicPotDataResult", result);
        });
        server.register("GetMonthAndYearData", (data, q, path) -> {
            List<JsonObject> month = within(data, "ticketSales", "month");
            List<JsonObject> year = within(data, "ticketSales", "year");
            JsonObject result = new JsonObject();
            result.addProperty("MonthPrsonNumTotal", String.valueOf(count(month, DashEndpoints::visitor)));
            result.addProperty("MonthTicketNumTotal", String.valueOf(count(month, s -> true)));
            result.addProperty("YearPrsonNumTotal", String.valueOf(count(year, DashEndpoints::visitor)));
            result.addProperty("YearTicketNumTotal", String.valueOf(count(year, s -> true)));
            return wrap("GetMonthAndYearDataResult", result);
        });
        server.register("getticketdaysalesum", (data, q, path) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("GetTicketDaySaleSumResult", count(within(data, "ticketSales", "day"), DashEndpoints::visitor));
            return answer;
        });
        // 今日网络预订和其余渠道的票数, 依次两条
        server.register("TicketSumWebTradeDate", (data, q, path) -> {
            List<JsonObject> today = within(data, "ticketSales", "day");
            JsonArray result = new JsonArray();
            result.add(webTickets(count(today, DashEndpoints::web), "网络预订"));
            result.add(webTickets(count(today, s -> !web(s)), "其他渠道"));
            return wrap("TicketSumWebTradeDateResult", result);
        });
        server.register("TicketMonthSumWebTrade", (data, q, path) ->
                wrap("TicketMonthSumWebTradeResult", webTickets(count(within(data, "ticketSales", "month"), DashEndpoints::web), "网络预订")));
        server.register("ScenicMaxNumber", (data, q, path) -> {
            JsonObject row = new JsonObject();
            row.add("MaxNumber", data.getAsJsonObject("capacity").get("max"));
            JsonArray result = new JsonArray();
            result.add(row);
            return wrap("ScenicMaxNumberResult", result);
        });
        // 今日各票型(型号)的票数和金额; 有TicketTypeCode时只算这一种票
        server.register("GetTicketTypeDataDetail", (data, q, path) -> {
            String code = q.get("TicketTypeCode");
            List<JsonObject> sales = new ArrayList<>();
            for (JsonObject sale : within(data, "ticketSales", "day")) {
                if (code == null || code.equals(sale.get("typeCode").getAsString())) {
                    sales.add(sale);
                }
            }
            JsonArray result = new JsonArray();
            for (List<JsonObject> model : group(sales, "model").values()) {
                JsonObject row = typeRow(model);
                row.add("TicketModelName", model.get(0).get("model"));
                row.add("TicketModelPrice", model.get(0).get("price"));
                result.add(row);
            }
            return wrap("GetTicketTypeDataDetailResult", result);
        });
        // 销售额页
        server.register("TodayTicketSumMoney", (data, q, path) -> {
            double money = money(within(data, "ticketSales", "day"), s -> true);
            JsonObject row = new JsonObject();
            row.addProperty("TicketSum", money);
            row.addProperty("TicketMoney", plain(money));
            JsonArray result = new JsonArray();
            result.add(row);
            return wrap("TodayTicketSumMoneyResult", result);
        });
        server.register("TicketMoneySalesSeam", (data, q, path) -> {
            List<JsonObject> today = within(data, "ticketSales", "day");
            Predicate<JsonObject> group = s -> s.get("group").getAsBoolean();
            JsonObject row = new JsonObject();
            row.addProperty("TuanDuiMoney", money(today, group));
            row.addProperty("TuanDuiNumber", count(today, group));
            row.addProperty("name", "团队");
            JsonArray result = new JsonArray();
            result.add(row);
            return wrap("TicketMoneySalesSeamResult", result);
        });
        server.register("GetAllChannelData", (data, q, path) -> {
            JsonArray result = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> channel : group(within(data, "ticketSales", "day"), "channel").entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("ChannelName", channel.getKey());
                row.addProperty("SumMoney", plain(money(channel.getValue(), s -> true)));
                row.addProperty("TicketCount", count(channel.getValue(), s -> true));
                result.add(row);
            }
            return wrap("GetAllChannelDataResult", result);
        });
        server.register("GetTicketTypeData", (data, q, path) -> {
            JsonArray result = new JsonArray();
            for (List<JsonObject> type : group(within(data, "ticketSales", "day"), "typeCode").values()) {
                result.add(typeRow(type));
            }
            return wrap("GetTicketTypeDataResult", result);
        });
        // 停车场页: 各停车场今日进场, 出场, 在场(进场减出场)和空车位(车位减在场)
        server.register("ParkingOnlineAndRemaining", (data, q, path) -> {
            List<JsonObject> today = within(data, "parkingFlows", "day");
            JsonArray result = new JsonArray();
            for (JsonElement e : StubServer.records(data, "parkingLots")) {
                JsonObject lot = e.getAsJsonObject();
                int in = 0;
                int out = 0;
                for (JsonObject flow : today) {
                    if (flow.get("lot").equals(lot.get("name"))) {
                        in += flow.get("in").getAsInt();
                        out += flow.get("out").getAsInt();
                    }
                }
                JsonObject row = new JsonObject();
                row.add("NAME", lot.get("name"));
                row.addProperty("VehicleNumber", in);
                row.addProperty("OutNum", out);
                row.addProperty("StayNum", in - out);
                row.addProperty("RemainingVehicleNumber", lot.get("capacity").getAsInt() - (in - out));
                result.add(row);
            }
            return wrap("ParkingOnlineAndRemainingResult", result);
        });
        // 数据日报表: 所问那天(time=yyyy-MM-dd)存着的报表, 没有时为空表; datetime 为 /Date(毫秒+0800)/
        server.register("GetDayReport", (data, q, path) -> {
            LocalDate day = LocalDate.parse(q.get("time"));
            JsonArray result = new JsonArray();
            for (JsonElement e : StubServer.records(data, "dayReports")) {
                if (StubServer.date(e.getAsJsonObject()).equals(day)) {
                    JsonObject report = e.getAsJsonObject().deepCopy();
                    report.remove("day");
                    long millis = day.atStartOfDay(ZoneId.of("+08:00")).toInstant().toEpochMilli();
                    report.addProperty("datetime", "/Date(" + millis + "+0800)/");
                    result.add(report);
                }
            }
            return wrap("GetDayReportResult", result);
        });
    }

    /** The records under key dated today ("day"), in this month ("month") or in this year ("year"). */
    static List<JsonObject> within(JsonObject data, String key, String period) {
        LocalDate today = StubServer.today();
        LocalDate from = period.equals("day") ? today : period.equals("month") ? today.withDayOfMonth(1) : today.withDayOfYear(1);
        LocalDate to = period.equals("day") ? today : period.equals("month") ? today.withDayOfMonth(today.lengthOfMonth())
                : today.withDayOfYear(today.lengthOfYear());
        return StubServer.between(data, key, from, to);
    }

    static boolean visitor(JsonObject sale) {
        return VISITOR_TYPE.equals(sale.get("typeCode").getAsString());
    }

    static boolean web(JsonObject sale) {
        return WEB.equals(sale.get("channel").getAsString());
    }

    static int count(List<JsonObject> sales, Predicate<JsonObject> which) {
        int count = 0;
        for (JsonObject sale : sales) {
            if (which.test(sale)) {
                count += sale.get("count").getAsInt();
            }
        }
        return count;
    }

    static double money(List<JsonObject> sales, Predicate<JsonObject> which) {
        double money = 0;
        for (JsonObject sale : sales) {
            if (which.test(sale)) {
                money += sale.get("price").getAsDouble() * sale.get("count").getAsInt();
            }
        }
        return money;
    }

    /** The sales by the value of one field, in the order of that value. */
    static Map<String, List<JsonObject>> group(List<JsonObject> sales, String field) {
        Map<String, List<JsonObject>> groups = new TreeMap<>();
        for (JsonObject sale : sales) {
            groups.computeIfAbsent(sale.get(field).getAsString(), k -> new ArrayList<>()).add(sale);
        }
        return groups;
    }

    /** One type's (or model's) row: its code, name, tickets and money. */
    static JsonObject typeRow(List<JsonObject> sales) {
        JsonObject row = new JsonObject();
        row.add("TicketTypeCode", sales.get(0).get("typeCode"));
        row.add("TicketTypeName", sales.get(0).get("typeName"));
        row.addProperty("TicketCount", count(sales, s -> true));
        row.addProperty("PaySum", money(sales, s -> true));
        return row;
    }

    static JsonObject webTickets(int count, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("SumWebTicket", count);
        row.addProperty("name", name);
        return row;
    }

    static String plain(double number) {
        return BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
    }
}

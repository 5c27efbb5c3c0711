/*
 * Part of the stub server (see StubServer): the visitor heat map's areas (the camera list is
 * GetConfig's, in LoginEndpoints).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MonitorEndpoints {

    static void register(StubServer server) {
        // PassengerFlowHeatMap: each area with today's entries and exits summed from "areaFlows";
        // ExtendField1 and ExtendField2 are its longitude and latitude.
        server.register("FindAreasByHot", (data, q, path) -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : StubServer.records(data, "areas")) {
                JsonObject area = e.getAsJsonObject();
                int in = 0;
                int out = 0;
                for (JsonElement f : StubServer.records(data, "areaFlows")) {
                    JsonObject flow = f.getAsJsonObject();
                    if (flow.get("area").getAsString().equals(area.get("id").getAsString())
                            && StubServer.date(flow).equals(StubServer.today())) {
                        in += flow.get("in").getAsInt();
                        out += flow.get("out").getAsInt();
                    }
                }
                JsonObject item = new JsonObject();
                item.add("ID", area.get("id"));
                item.add("Name", area.get("name"));
                item.add("ExtendField1", area.get("lng"));
                item.add("ExtendField2", area.get("lat"));
                item.addProperty("InSpotNum", in);
                item.addProperty("OutSpotNum", out);
                result.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("FindAreasByHotResult", result);
            return answer;
        });
    }
}

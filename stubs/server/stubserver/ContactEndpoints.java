/*
 * Part of the stub server (see StubServer): the staff contacts (Getcontacts), computed from the "contacts"
 * records (one per person, with the department).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ContactEndpoints {

    static void register(StubServer server) {
        // Each department, in the order it first appears, as a header row (type "1", data its head count),
        // followed by its people (type "2", data the phone number).
        server.register("Getcontacts", (data, q, path) -> {
            Map<String, List<JsonObject>> departments = new LinkedHashMap<>();
            for (JsonElement e : StubServer.records(data, "contacts")) {
                JsonObject person = e.getAsJsonObject();
                departments.computeIfAbsent(person.get("department").getAsString(), k -> new ArrayList<>()).add(person);
            }
            JsonArray contacts = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> department : departments.entrySet()) {
                contacts.add(row("1", department.getKey(), String.valueOf(department.getValue().size())));
                for (JsonObject person : department.getValue()) {
                    contacts.add(row("2", person.get("name").getAsString(), person.get("phone").getAsString()));
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("Response", true);
            result.addProperty("ResponseMsg", "获取成功");
            result.add("contacts", contacts);
            JsonObject answer = new JsonObject();
            answer.add("GetcontactsResult", result);
            return answer;
        });
    }

    private static JsonObject row(String type, String name, String data) {
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("name", name);
        row.addProperty("data", data);
        return row;
    }
}

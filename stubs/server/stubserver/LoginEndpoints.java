/*
 * Part of the stub server (see StubServer): sign-in, the update check and its download, configuration.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class LoginEndpoints {

    static void register(StubServer server) {
        server.register("LoginAuth", (data, q, path) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("ErrStatus", 1);
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.get("loginName").getAsString().equals(q.get("loginName"))
                        && user.get("password").getAsString().equals(q.get("password"))) {
                    JsonArray menus = new JsonArray();
                    for (JsonElement url : user.getAsJsonArray("menus")) {
                        JsonObject menu = new JsonObject();
                        menu.add("MenuUrl", url);
                        menus.add(menu);
                    }
                    answer.addProperty("ErrStatus", 0);
                    answer.add("UserId", user.get("userId"));
                    answer.add("UserName", user.get("userName"));
                    answer.add("MenuList", menus);
                }
            }
            return answer;
        });
        // Constants.getApkUrl: .../admin/version/getApk/checkVersion.jhtml?appName=&appVersion=
        server.register("checkVersion.jhtml", (data, q, path) -> {
            JsonObject latest = data.getAsJsonObject("latestVersion");
            boolean newer = Integer.parseInt(q.get("appVersion")) < latest.get("versionCode").getAsInt();
            JsonObject message = new JsonObject();
            message.addProperty("type", "success");
            message.addProperty("content", newer ? "有新版本" : "已是最新版本");
            JsonObject answer = new JsonObject();
            answer.add("message", message);
            answer.addProperty("versionUpdate", newer);
            answer.addProperty("url", newer ? server.url() + "admin/version/download/" + latest.get("file").getAsString() : "");
            return answer;
        });
        // the file that the update's url names: a stand-in package of the latest version
        server.register(server.data().getAsJsonObject("latestVersion").get("file").getAsString(),
                (data, q, path) -> ("package " + data.getAsJsonObject("latestVersion")).getBytes(StandardCharsets.UTF_8));
        server.register("GetConfig", (data, q, path) -> {
            JsonElement value = data.getAsJsonObject("config").get(q.get("key"));
            if (value == null) {
                return new JsonObject();
            }
            JsonObject result = new JsonObject();
            result.addProperty("ConfigKey", q.get("key"));
            result.add("ConfigValue", value);
            JsonObject answer = new JsonObject();
            answer.add("GetConfigResult", result);
            return answer;
        });
    }
}

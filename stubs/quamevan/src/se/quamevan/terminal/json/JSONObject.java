/*
 * Stand-in for the Castles card terminal library (se.quamevan.terminal): the terminal's receipt
 * node as JSON, read into receipt lines.
 */
package se.quamevan.terminal.json;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.quamevan.terminal.model.ReceiptString;

public class JSONObject extends org.json.JSONObject {

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    /**
     * Each key becomes one receipt line: an object {"title", "value"} keeps both, any other value
     * becomes the value with an empty title. The map is mutable.
     */
    public Map<String, ReceiptString> toMap() {
        Map<String, ReceiptString> map = new HashMap<>();
        Iterator<String> keys = keys();
        while (keys.hasNext()) {
            String key = keys.next();
            org.json.JSONObject node = optJSONObject(key);
            if (node != null) {
                map.put(key, new ReceiptString(node.optString("title", ""), node.optString("value", "")));
            } else {
                map.put(key, new ReceiptString("", optString(key, "")));
            }
        }
        return map;
    }
}

/*
 * Part of the stand-in backend server (see BackendServer): the content that only an operator would
 * enter (system parameters, news, articles, carousel, member levels and prices, questionnaires,
 * app version), read from backend-data.json beside it.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Data {

	private final JSONObject json;

	private Data(JSONObject json) {
		this.json = json;
	}

	static Data load() {
		try (InputStream in = Data.class.getClassLoader().getResourceAsStream("backend-data.json")) {
			return new Data(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
		} catch (IOException e) {
			throw new IllegalStateException("backend-data.json unreadable", e);
		}
	}

	public JSONObject object(String key) {
		return json.getJSONObject(key);
	}

	public JSONArray list(String key) {
		return json.getJSONArray(key);
	}
}

// Stands in for the iFlytek speech demo's JsonParser (the speech service is not rebuilt).
// parseIatResult works: it joins the words of a dictation result JSON.
package com.iflytek.speech.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析语音识别结果
 */
public class JsonParser {

	/**
	 * 听写结果{"ws":[{"cw":[{"w":"词"}]}, ...]}，取每个ws的第一个候选词连起来
	 */
	public static String parseIatResult(String json) {
		StringBuilder text = new StringBuilder();
		try {
			JSONArray ws = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < ws.length(); i++) {
				JSONArray cw = ws.getJSONObject(i).getJSONArray("cw");
				if (cw.length() > 0) {
					text.append(cw.getJSONObject(0).getString("w"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return text.toString();
	}
}

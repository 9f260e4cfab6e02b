// Stands in for the iFlytek speech SDK's RecognizerResult. The speech service is not rebuilt:
// this only holds a result JSON string.
package com.iflytek.cloud;

/**
 * 语音识别结果
 */
public class RecognizerResult {
	private String resultString;

	public RecognizerResult(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString() {
		return resultString;
	}
}

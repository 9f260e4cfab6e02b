// Stands in for the iFlytek speech SDK's SpeechError. The speech service is not rebuilt.
package com.iflytek.cloud;

/**
 * 语音识别错误
 */
public class SpeechError extends Exception {

	public SpeechError(String description) {
		super(description);
	}
}

// Stand-in for the speech SDK's RecognizerResult (com.iflytek.speech): one part of a recognition, as JSON.
package com.iflytek.speech;

public class RecognizerResult {

	private final String resultString;

	public RecognizerResult(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString() {
		return resultString;
	}
}

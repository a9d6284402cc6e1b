// Stand-in for the com.bei HTTP helper library's AppException: why a request failed.
package com.bei;

public class AppException extends Exception {

	public AppException(String message) {
		super(message);
	}

	public AppException(Throwable cause) {
		super(cause);
	}
}

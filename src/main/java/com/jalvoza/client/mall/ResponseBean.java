/*
 * Plain serializable holder for three public string fields, code, info and status; toString prints
 * all three.
 */
package com.jalvoza.client.mall;

import java.io.Serializable;

public class ResponseBean implements Serializable {
	public String code;
	public String info;
	public String status;

	@Override
	public String toString() {
		return "ResponseBean [code=" + code + ", info=" + info + ", status=" + status + "]";
	}
}

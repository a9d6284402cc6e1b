/*
 * Runs one sales query off the UI thread and writes the returned items and a loaded flag straight
 * into fields of the owning view.
 */
package com.jalvoza.model;

class BookedQueryThread extends Thread {

	final QuerySmartsalesView owner;

	BookedQueryThread(QuerySmartsalesView owner) {
		this.owner = owner;
	}

	public void run() {	
		QueryResult result = owner.requestSalesItems("userbooked_bussiness");
		owner.salesItems = result.getItems();
		// queryLoaded turns true only for result code 400; every other code, including any success
		// code, leaves it false.
		if ( result.getResultCode()  == 400 ){
			owner.queryLoaded = true;
		}
		else{
			owner.queryLoaded = false;
		}
	}
}

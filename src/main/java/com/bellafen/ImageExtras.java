/*
 * Key strings naming an image list and a selected position.
 */
package com.bellafen;

public class ImageExtras {

	public final static String IMAGE_LIST = "com.bei.untils.IMAGE_LIST";

	public final static String IMAGE_POSITION = "com.bei.untils.IMAGE_POSITION";

}

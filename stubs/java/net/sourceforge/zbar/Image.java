// Stand-in for the ZBar bar-code library's Image (net.sourceforge.zbar): a camera frame to scan.
package net.sourceforge.zbar;

public class Image {

	final int width;
	final int height;
	byte[] data;

	public Image(int width, int height, String format) {
		this.width = width;
		this.height = height;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}

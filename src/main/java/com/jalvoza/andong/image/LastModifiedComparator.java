/*
 * Orders files by last-modified time, oldest first, so DiskCache's trim, which deletes from the
 * front of the sorted array, removes the least recently touched files.
 */
package com.jalvoza.andong.image;

import java.io.File;
import java.util.Comparator;

class LastModifiedComparator implements Comparator {

	final DiskCache cache;

	@Override
	public int compare(final Object object1, final Object object2) {
		return compareByLastModified((File) object1, (File) object2);
	}

	LastModifiedComparator(DiskCache diskCache) {
		cache = diskCache;
	}

	public int compareByLastModified(File lhs, File rhs) {
		return lhs.lastModified() > rhs.lastModified() ? 1 : (lhs
				.lastModified() == rhs.lastModified() ? 0 : -1);
	}

}

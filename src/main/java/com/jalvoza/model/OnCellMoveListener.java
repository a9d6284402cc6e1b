/*
 * Single callback with three ints, one source cell and a target position and index, reported after
 * a cell has moved.
 */
package com.jalvoza.model;

public interface OnCellMoveListener {
	void onCellMoved(int fromCell, int toPosition, int toIndex);
}

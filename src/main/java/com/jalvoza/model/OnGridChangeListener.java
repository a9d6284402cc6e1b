/*
 * Callbacks for three kinds of grid change: a move to a target position and index, a swap between
 * two positions, and an insert at a target position and index.
 */
package com.jalvoza.model;

public interface OnGridChangeListener {
	public void onItemMoved(int sourcePosition, int toPosition, int index);
	public void onItemSwapped(int sourcePosition, int targetPosition);
	public void onItemInserted(int sourcePosition, int targetPosition, int index);
}

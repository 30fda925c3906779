/*
 * Holds one board slot's card and its face-up, already-seen and pending-replacement flags.
 */
package com.prilebex.pmemory.game;

import com.prilebex.pmemory.pokerengine.Card;

public class Cell {
	public boolean visible, viewed, toSwap = false;
	public Card card;
	
	public Cell(boolean visible){
		this.visible = visible;
		this.viewed = false;
	}
}

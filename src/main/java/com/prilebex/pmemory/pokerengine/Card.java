/*
 * A playing card with a final rank, ordered from DEUCE to ACE, and a final suit.
 */
package com.prilebex.pmemory.pokerengine;

public class Card {
	
	public enum Rank{
		DEUCE, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, JACK, QUEEN, KING, ACE
	}
	
	public enum Suit{
		CLUBS, DIAMONDS, HEARTS, SPADES
	}
	
	public final Rank rank;
	public final Suit suit;
	
	public Card(Rank rank, Suit suit){
		this.rank = rank;
		this.suit = suit;
	}
}

package com.prilebex.pmemory.pokerengine;

import java.util.Collections;
import java.util.LinkedList;

public class Deck {
	
	private LinkedList<Card> cards;
	
	public Deck(){
		cards = new LinkedList<Card>();
		for(Card.Suit suit: Card.Suit.values())
			for(Card.Rank rank: Card.Rank.values())
				cards.add(new Card(rank, suit));
	}
	
	public void shuffle(){
		Collections.shuffle(cards);
	}
	
	/** Draws the top card. */
	public Card getCard(){
		// Throws NoSuchElementException once all 52 cards are drawn and none have been returned.
		return cards.removeFirst();
	}
	
	/** Puts a card back under the deck. */
	public void addCard(Card card){
		// A returned card is drawn again only after every card ahead of it.
		cards.addLast(card);
	}
}

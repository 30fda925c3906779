/*
 * Accumulates per-rank and per-suit counts for the cards added, plus the highest and lowest
 * non-ace ranks and whether an ace is present. evaluate reads these tallies once five cards are
 * held, classifies the hand and records its deciding rank. reset clears everything, including
 * result, for the next hand.
 */
package com.prilebex.pmemory.pokerengine;

import com.prilebex.pmemory.R;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

public class Hand {
	
	/**
	 * Declaration order ranks the hands for compareTo; score is the payout multiplier, so high
	 * card and pairs below jacks pay nothing.
	 */
	public enum HandValue{
		NONE(0, R.string.none), HIGHCARD(0, R.string.none), PAIR(0, R.string.none), JACKSORBETTER(1, R.string.pair), TWOPAIR(2, R.string.twopair), 
		TRIPS(3, R.string.trips), WHEEL(4, R.string.straight), STRAIGHT(4, R.string.straight), BRODWAY(4, R.string.straight), FLUSH(6, R.string.flush), 
		FULLHOUSE(9, R.string.fullhouse), QUADS(25, R.string.quads), STEELWHEEL(50, R.string.straightflush), STRAIGHTFLUSH(50, R.string.straightflush), 
		ROYALFLUSH(250, R.string.royalflush);
		private int score, text_id;
		private HandValue(int score, int resid){
			this.score = score;
			this.text_id = resid;
		}
		public int getScore(){
			return score;
		}
		public int getResId(){
			return text_id;
		}
	}
	
	private EnumMap<Card.Rank, Byte> ranks;
	private EnumMap<Card.Suit, Byte> suits;
	private Card.Rank most_value;
	/**
	 * Aces stay out of these bounds so one can play low in a wheel or high in broadway.
	 */
	private Card.Rank highest, lowest;
	public boolean has_ace;
	public byte count;
	public HandValue result;

	public Hand(){
		this.ranks = new EnumMap<Card.Rank, Byte>(Card.Rank.class);
		this.suits = new EnumMap<Card.Suit, Byte>(Card.Suit.class);
		this.most_value = null;
		this.highest = Card.Rank.DEUCE;
		this.lowest = Card.Rank.KING;
		this.has_ace = false;
		this.count = 0;
	}
	
	public void addCard(Card card){
		Byte rank_count = ranks.get(card.rank);
		if(card.rank == Card.Rank.ACE)
			has_ace = true;
		else{
			if(card.rank.compareTo(highest) > 0)
				highest = card.rank;
			if(card.rank.compareTo(lowest) < 0)
				lowest = card.rank;
		}
		if(rank_count == null)
			rank_count = 0;
		ranks.put(card.rank, (byte) (rank_count+1));
		Byte suit_count = suits.get(card.suit);
		if(suit_count == null)
			suit_count = 0;
		suits.put(card.suit, (byte) (suit_count+1));
		count++;
	}
	
	public void reset(){
		this.count = 0;
		this.ranks.clear();
		this.suits.clear();
		this.highest = Card.Rank.DEUCE;
		this.lowest = Card.Rank.KING;
		this.most_value = null;
		this.has_ace = false;
		this.result = HandValue.NONE;
	}
	
	public HandValue evaluate(){
		if(count < 5){
			// With fewer than five cards the previous result is returned unchanged.
			return result;
		}
		// Fewer than five distinct ranks among five cards means some rank repeats, so only
		// pair-based hands are possible here.
		if(ranks.size() < 5){
			byte pairs = 0;
			boolean trips=false;
			Iterator<Map.Entry<Card.Rank, Byte>> it = ranks.entrySet().iterator(); 
			while(it.hasNext()){
				Map.Entry<Card.Rank, Byte> val = it.next();
				byte copies = val.getValue();
				if(copies == 4){
					most_value = val.getKey();
					// The fifth card is a single, so nothing later in the loop overrides QUADS.
					result = HandValue.QUADS;
				} 
				else if(copies==3){
					trips = true;
					most_value = val.getKey();
				}
				else if(copies==2){
					pairs++;
					// When there are two pairs, the later rank in enum order wins. A full house keeps its trips' rank.
					if(!trips && (most_value == null || val.getKey().compareTo(most_value)>0))
						most_value = val.getKey();
				}
			}
			if(trips){
				if(pairs == 0)
					result = HandValue.TRIPS;
				else
					result = HandValue.FULLHOUSE;
			}
			else if (pairs==2){
				result = HandValue.TWOPAIR;
			}
			else if(pairs==1)
			{
				// Only a pair ranked above TEN scores, as JACKSORBETTER.
				if(most_value.compareTo(Card.Rank.TEN)>0)
					result = HandValue.JACKSORBETTER;
				else result = HandValue.PAIR;	
			}
		}
		else{
			// With five distinct ranks, only straights, flushes or high card remain.
			boolean flush = suits.size()==1;
			if(has_ace){
				most_value = Card.Rank.ACE;
				// With an ace, the other four topping out at FIVE form a wheel, and bottoming at
				// TEN form broadway.
				if(highest==Card.Rank.FIVE)
					result = flush ? HandValue.STEELWHEEL : HandValue.WHEEL;
				else if(lowest==Card.Rank.TEN)
					result = flush ? HandValue.ROYALFLUSH : HandValue.BRODWAY;
				else result = flush ? HandValue.FLUSH : HandValue.HIGHCARD;
			}
			else{
				most_value = highest;
				// Without an ace, five distinct ranks spanning exactly four ordinals must be
				// consecutive.
				if(highest.ordinal()-lowest.ordinal()==4)
					result = flush ? HandValue.STRAIGHTFLUSH : HandValue.STRAIGHT;
				else result = flush ? HandValue.FLUSH : HandValue.HIGHCARD;
			}
		}
		return result;
	}
	
	public Card.Rank getMostValuable(){
		return most_value;
	}
	
	public Card.Suit getFlushSuit(){
		// A single suit is returned; on an empty hand next() throws NoSuchElementException.
		return suits.size() > 1 ? null : suits.keySet().iterator().next();
	}
	
	public boolean hasMultiple(Card card){
		return hasMultiple(card.rank);
	}
	
	public boolean hasMultiple(Card.Rank rank){
		Byte count = ranks.get(rank);
		return count != null && count > 1;
	}
}

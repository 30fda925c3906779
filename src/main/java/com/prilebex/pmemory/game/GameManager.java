/*
 * Runs one timed round on a 30-cell board dealt face down from a shuffled deck. pickCell feeds
 * cards into the shared Hand and switches status to ANIMATING at five. The caller then runs
 * evaluate, mapRemovables and updateScore before setNewPlay. setNewPlay either hides the picks,
 * swaps flagged cards and reopens selection, or ends the game once update has run the time down.
 */
package com.prilebex.pmemory.game;

import com.prilebex.pmemory.pokerengine.Deck;
import com.prilebex.pmemory.pokerengine.Hand;
import com.prilebex.pmemory.pokerengine.Hand.HandValue;

import java.util.ArrayList;
import java.util.Iterator;

public class GameManager {
	
	public enum Status{
		SELECTING, ANIMATING, GAMEOVER
	}
	
	public Cell[] board;
	public Status status;
	public Hand hand;
	public boolean isblind;
	public int score, combo, bonus, base_score;
	public ArrayList<Integer> picked;
	public Deck deck;
	public int time;

	public GameManager(int time){
		this.board = new Cell[30];
		picked = new ArrayList<Integer>(5);
		score = 0;
		isblind = true;
		combo = 0;
		bonus = 0;
		base_score = 0;
		deck = new Deck();
		deck.shuffle();
		for(int i = 0; i < board.length; i++){
			board[i] = new Cell(false);
			board[i].card = deck.getCard();
		}
		status = Status.SELECTING;
		hand = new Hand();
		this.time = time;
	}
	
	public HandValue evaluate(){
		HandValue result = hand.evaluate();
		base_score = result.getScore()*10;
		if(base_score > 0){
			// Each hand after the first in a scoring streak adds a tenth per streak step: two pair
			// (base 20) with combo 1 gives 20*11/10-20 = 2, while the first hand of a streak gets
			// nothing.
			bonus = combo != 0 ? (base_score*(combo+10)/10) - base_score : 0;
			combo++;
		}
		else
			combo = 0;
		return result;
	}
	
	public boolean pickCell(int id){
		boolean picked_ok = true;
		if(status == Status.SELECTING && !board[id].visible){
			board[id].visible = true;
			// Stays true only while no card picked this play was seen in an earlier play.
			isblind = isblind && !board[id].viewed;
			hand.addCard(board[id].card);
			picked.add(id);
			if(hand.count == 5)
				status = Status.ANIMATING;
		}
		else
			picked_ok = false;
		return picked_ok;
	}
	
	public void mapRemovables(){
		Iterator<Integer> it = picked.iterator();
		// WHEEL and every value after it in enum order, except QUADS, flag all five picks. QUADS
		// through JACKSORBETTER flag only cards whose rank repeats. Relies on evaluate having set
		// hand.result first.
		if(hand.result.compareTo(HandValue.WHEEL) >= 0 && hand.result != HandValue.QUADS){
			while(it.hasNext())
				board[it.next()].toSwap = true;
		}
		else if(hand.result.compareTo(HandValue.JACKSORBETTER) >= 0){
			isblind = true; 
			while(it.hasNext()){
				Cell act = board[it.next()];
				if(hand.hasMultiple(act.card)){
					act.toSwap = true;
					if(act.viewed)//invert isblind if the card was previusly seen
						isblind = false;
				}
			}
		}
	}
	
	public boolean setNewPlay(){
		//test GameOver condition
		boolean new_play = false;
		if(!testGameOver()){
		for(Integer i: picked){
			board[i].visible = false;
			board[i].viewed = true;
			if(board[i].toSwap){
				replace(i);	
				board[i].visible = false;
			}
		}
		hand.reset();
		picked.clear();
		status = Status.SELECTING;
		isblind = true;
		bonus = 0;
		base_score = 0;
		new_play = true;
		}
		else{
			status = Status.GAMEOVER;
		}
		return new_play;
	}
	
	private boolean testGameOver(){
		return time <= 0;
	}
	
	public void update(){
		time--;
	}
	
	private void replace(int id){
		// The old card goes back into the deck before drawing, and viewed is cleared so the new
		// card counts as unseen for blind scoring.
		deck.addCard(board[id].card);
		board[id].card = deck.getCard();
		board[id].viewed = false;
		board[id].toSwap = false;
	}
	
	public int getRemaining(){
		// update can push time below zero, so the reported remainder is clamped at zero.
		return time > 0 ? time : 0;
	}
	
	public void updateScore(){
		if(isblind)
			base_score *= 2;
		score += base_score + bonus;
	}
	
	public byte getCount(){ 
		return hand.count;
	}
	
}

/*
 * Tests GameManager directly, with no activity. The play helper writes chosen cards into cells 0
 * to 4, picks them and evaluates, so each test can check hand names, hand queries, scoring, the
 * cards swapped on a new play, and game over.
 */
package com.prilebex.pmemory.game;

import static org.junit.Assert.*;

import com.prilebex.pmemory.game.GameManager.Status;
import com.prilebex.pmemory.pokerengine.Card;
import com.prilebex.pmemory.pokerengine.Hand.HandValue;

import org.junit.Test;

public class GameManagerTest {
	
	/** Places the cards, written as "Jc Td", on cells 0 to 4 and picks them. */
	private static HandValue play(GameManager game, boolean viewed, String cards){
		String[] names = cards.split(" ");
		for(int i = 0; i < 5; i++){
			// The index of each letter gives the enum ordinal: for "Jc", 'J' is at 9, giving JACK,
			// and 'c' is at 0, giving CLUBS.
			game.board[i].card = new Card(Card.Rank.values()["23456789TJQKA".indexOf(names[i].charAt(0))], Card.Suit.values()["cdhs".indexOf(names[i].charAt(1))]);
			// This sets whether the card counts as seen before it is picked; the scoring test
			// compares viewed hands with blind ones.
			game.board[i].viewed = viewed;
			game.pickCell(i);
		}
		return game.evaluate();
	}
	
	@Test
	public void evaluateNamesEachHand(){
		// Each entry's first word is the expected HandValue name, and the rest is the hand.
		String[] hands = {"HIGHCARD 2c 5d 9h Js Kc", "PAIR Tc Td 2h 5s 9c", "JACKSORBETTER 2c 5d Jh 9s Jc", "TWOPAIR Jc Jd 2h 2s 9c",
			"TRIPS Jc Jd Jh 2s 9c", "STRAIGHT 9c 6d 7h 8s 5c", "WHEEL Ac 2d 3h 4s 5c", "BRODWAY Tc Jd Qh Ks Ac", "FLUSH 2c Ac 9c Jc Kc",
			"FULLHOUSE Jc 2d Jh 2s Jd", "QUADS Jc Jd Jh Js 2c", "STRAIGHTFLUSH 5c 6c 7c 8c 9c", "STEELWHEEL 5c 4c 3c 2c Ac", "ROYALFLUSH Tc Jc Qc Kc Ac"};
		for(String hand: hands)
			assertEquals(hand, HandValue.valueOf(hand.substring(0, hand.indexOf(' '))), play(new GameManager(60), false, hand.substring(hand.indexOf(' ') + 1)));
	}
	
	@Test
	public void handKnowsItsCards(){
		GameManager game = new GameManager(60);
		play(game, false, "2c 2d Jh Js 9c");
		assertEquals(Card.Rank.JACK, game.hand.getMostValuable());
		assertNull(game.hand.getFlushSuit());
		// hasMultiple is true for a card whose rank occurs more than once in the hand: the deuce
		// has a pair, and the lone nine does not.
		assertTrue(game.hand.hasMultiple(game.board[0].card));
		assertFalse(game.hand.hasMultiple(game.board[4].card));
		game = new GameManager(60);
		play(game, false, "2h 5h 9h Jh Kh");
		assertEquals(Card.Suit.HEARTS, game.hand.getFlushSuit());
		game = new GameManager(60);
		play(game, false, "2c 2d 2h Js Jc");
		// In this full house, getMostValuable gives DEUCE, the rank of the three, not the higher
		// pair of jacks.
		assertEquals(Card.Rank.DEUCE, game.hand.getMostValuable());
	}
	
	@Test
	public void pickCellRefusesVisibleCellsAndASixthPick(){
		GameManager game = new GameManager(60);
		assertTrue(game.pickCell(7));
		// Cell 7 is now visible, so a second pick of it is refused.
		assertFalse(game.pickCell(7));
		for(int i = 0; i < 4; i++)
			assertTrue(game.pickCell(i));
		// The fifth accepted pick turns the status to ANIMATING, after which pick 20 is refused
		// and the count stays at 5.
		assertEquals(Status.ANIMATING, game.status);
		assertFalse(game.pickCell(20));
		assertEquals(5, game.getCount());
	}
	
	@Test
	public void scoreAddsComboBonusAndDoublesBlindBase(){
		GameManager game = new GameManager(60);
		play(game, true, "Jc Jd 2h 5s 9c");
		game.updateScore();
		// A viewed pair of jacks scores 10.
		assertEquals(10, game.score);
		game.setNewPlay();
		play(game, false, "Jc Jd 2h 2s 9c");
		game.updateScore();
		// A blind two pair right after it adds 2*20 + 2 = 42, for 52.
		assertEquals(10 + 2*20 + 2, game.score);
		game.setNewPlay();
		play(game, true, "2c 5d 9h Js Kc");
		game.updateScore();
		game.setNewPlay();
		play(game, true, "Jc Jd 2h 5s 9c");
		game.updateScore();
		// Here a high card comes between the two hands, and the later viewed pair of jacks adds
		// only 10, for 62.
		assertEquals(52 + 10, game.score);
	}
	
	private static void assertSwaps(String cards, String swapped){
		GameManager game = new GameManager(60);
		play(game, false, cards);
		game.mapRemovables();
		Card[] old = new Card[5];
		for(int i = 0; i < 5; i++)
			old[i] = game.board[i].card;
		// Cells flagged 1 get a new card and lose viewed. Cells flagged 0 keep their card and stay
		// viewed. No cell remains visible, the pick count returns to 0 and selecting starts again.
		assertTrue(game.setNewPlay());
		for(int i = 0; i < 5; i++){
			boolean swap = swapped.charAt(i) == '1';
			assertEquals(cards + " " + i, swap, game.board[i].card != old[i]);
			assertEquals(!swap, game.board[i].viewed);
			assertFalse(game.board[i].visible);
		}
		assertEquals(0, game.getCount());
		assertEquals(Status.SELECTING, game.status);
	}
	
	@Test
	public void newPlaySwapsTheWinningCards(){
		// A straight swaps all five cells, a pair of jacks swaps only its two jacks, and a high
		// card swaps none.
		assertSwaps("9c 6d 7h 8s 5c", "11111");
		assertSwaps("Jc 5d Jh 2s 9c", "10100");
		assertSwaps("2c 5d 9h Js Kc", "00000");
	}
	
	@Test
	public void timeUpEndsTheGame(){
		// With 1 passed in, one update uses up the time, so setNewPlay refuses and further picks
		// fail.
		GameManager game = new GameManager(1);
		game.update();
		assertFalse(game.setNewPlay());
		assertEquals(Status.GAMEOVER, game.status);
		assertFalse(game.pickCell(0));
	}
}

/*
 * Runs a memory-poker game as a six-column grid with one button per cell of a GameManager built
 * with 60. A tick runnable calls update every second until getRemaining reaches zero, then calls
 * setNewPlay, which ends the game once time is up. A click picks a cell; when that pick moves the
 * game to ANIMATING, the activity evaluates the hand, maps removable cells, updates the score, and
 * schedules a new play one second later. After each change, draw repaints every button and the
 * status line from the game's state.
 */
package com.prilebex.pmemory;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilebex.pmemory.game.Cell;
import com.prilebex.pmemory.game.GameManager;
import com.prilebex.pmemory.game.GameManager.Status;

public class MainActivity extends Activity implements View.OnClickListener {
	
	GameManager game;
	Button[] cells;
	TextView line;
	private String hand_name = "";
	private Handler handler = new Handler();
	
	/**
	 * Re-posts itself while time remains, so no tick is pending once the clock is out.
	 */
	private Runnable tick = new Runnable(){
		public void run(){
			game.update();
			if(game.getRemaining() > 0)
				handler.postDelayed(this, 1000);
			else
				game.setNewPlay();
			draw();
		}
	};
	
	/**
	 * Runs one second after a full hand, so the five picked cards stay face up until the board
	 * resets.
	 */
	private Runnable new_play = new Runnable(){
		public void run(){
			game.setNewPlay();
			draw();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		game = new GameManager(60);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		line = new TextView(this);
		root.addView(line);
		GridLayout grid = new GridLayout(this);
		grid.setColumnCount(6);
		cells = new Button[game.board.length];
		for(int i = 0; i < cells.length; i++){
			cells[i] = new Button(this);
			// The id equals the board index, which lets onClick pass view.getId() straight to
			// pickCell.
			cells[i].setId(i);
			cells[i].setOnClickListener(this);
			grid.addView(cells[i]);
		}
		root.addView(grid);
		setContentView(root);
		draw();
		handler.postDelayed(tick, 1000);
	}
	
	@Override
	public void onClick(View view){
		// A refused pick, such as a visible cell, a sixth pick or a pick after game over, leaves
		// the screen as it is.
		if(!game.pickCell(view.getId()))
			return;
		if(game.status == Status.ANIMATING){
			// The hand name stays in the status line until the next full hand replaces it.
			hand_name = getString(game.evaluate().getResId());
			game.mapRemovables();
			game.updateScore();
			handler.postDelayed(new_play, 1000);
		}
		draw();
	}
	
	private void draw(){
		for(int i = 0; i < cells.length; i++){
			Cell cell = game.board[i];
			cells[i].setText(cell.visible ? cell.card.rank + "\n" + cell.card.suit : "?");
		}
		// Once the game is over, the game-over text takes the place of the last hand name.
		line.setText("Score " + game.score + "   Time " + game.getRemaining() + "   "
			+ (game.status == Status.GAMEOVER ? getString(R.string.gameover) : hand_name));
	}
}

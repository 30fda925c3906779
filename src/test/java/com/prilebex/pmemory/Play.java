/*
 * Plays by hand: it clicks the cells given in the cells property, prints the board after each
 * click and advances one second, then idles for the seconds property and prints once more.
 */
package com.prilebex.pmemory;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, not a test: mvn test -Dtest=Play -Dcells=0,1,2,3,4 -Dseconds=61 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	
	@Test
	public void play(){
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// An unset property splits into one empty string, which the loop skips.
		for(String cell: System.getProperty("cells", "").split(",")){
			if(cell.isEmpty())
				continue;
			activity.cells[Integer.parseInt(cell)].performClick();
			print(activity);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		// Integer.getInteger gives 0 when seconds is unset, so no extra time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Integer.getInteger("seconds", 0)));
		print(activity);
	}
	
	private static void print(MainActivity activity){
		StringBuilder screen = new StringBuilder();
		for(int i = 0; i < activity.cells.length; i++)
			screen.append(String.format("%-16s", activity.cells[i].getText().toString().replace('\n', ' '))).append(i % 6 == 5 ? "\n" : "");
		System.out.println(screen.append(activity.line.getText()).append('\n'));
	}
}

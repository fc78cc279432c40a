/*
 * Prints ANSI escape sequences to show text styles and colours on the terminal. It then moves the
 * cursor around with pauses, and clears parts of a line.
 */
package test;

public class TestAnsi {

	public static void main(String[] args) {
		System.out.println("\033[1mbold\033[0m");
		System.out.println("\033[3mitalic\033[0m");
		System.out.println("\033[2mfaint\033[0m");
		System.out.println("\033[4munderline \033[0m");
		System.out.println("\033[5mslow blink \033[0m");
		System.out.println("\033[6mand fast\033[0m");
		
		// Sets the blue foreground before the next line, so the green-background text is blue
		// until the explicit white sequence changes it.
		System.out.print("\033[34m");
		System.out.println("\033[42mgreen background \033[37m and white text \033[0m");
		
		
		
		System.out.println("Testing cursor moving ");
		// Up, right, down and left by one cell, in that order. Each lap returns the cursor to
		// where it began, and three laps at 500 ms per move take about six seconds.
		String[] moveCursor = {"\033[1A","\033[1C","\033[1B","\033[1D"};
		System.out.print("\033[s"); // sauve position
		// Jumps to row 3, column 3, so the square is traced away from the printed lines. The saved
		// position is restored afterwards.
		System.out.print("\033[3;3H"); 
		for(int j=0; j<3 ; j++){
			for (int i=0 ; i<moveCursor.length ; i++){
				System.out.print(moveCursor[i]);
				delay(500);
			}
		}
		System.out.print("\033[u");// restaure
		
		System.out.println("Testing deletion and moving");
		
		// Moves eight cells right, then one line up, onto the text printed just before. The two
		// erase sequences that follow then clear visible characters.
		for(int i=0; i<8; i++){
			System.out.print("\033[1C");
		}
		System.out.print("\033[1A");
		delay(500);
		System.out.print("\033[0K");delay(500); // Efface du cursor au bout de la ligne
		System.out.print("\033[1K");delay(500); // Efface du debut de la ligne jusqu'au cursor
		// Moves the cursor to the start of the next line, so later output does not overwrite the
		// partly erased line.
		System.out.print("\033[1E");
		

	}

	/**
	 * Sleeps for ms milliseconds; an interruption only cuts the pause short.
	 */
	public static void delay(long ms){
		try {
			Thread.sleep(ms);
		} catch (InterruptedException ex) {}
	}
	
	
	
}

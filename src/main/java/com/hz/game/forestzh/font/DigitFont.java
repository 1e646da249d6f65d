/*
 * Builds bitmap-font character maps for the digits 0 to 9 in four sizes, and holds static game
 * state shared through public fields. Each of the four factory methods creates a CharMap, hands it
 * to autorelease and maps every digit to a cell of one strip image. The cells are of equal width,
 * in a single row at y = 0, with digit d starting at x = d times the cell width. The factories
 * share no state, so they can be called in any order.
 */
package com.hz.game.forestzh.font;

import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.types.WYRect;

public class DigitFont {
	/**
	 * The number of recorded hints of each level, level n at index n - 1.
	 */
	public static final int[] hintCounts = new int[] { 1, 2, 1, 2, 3, 3, 3, 1, 1, 4, 2, 3, 3, 3, 3, 3, 2, 1, 3, 2, 1, 3,
			3, 4, 2, 4, 2, 4, 2, 3, 4, 4, 3, 3, 2, 3, 2, 2, 2, 2, 3, 3, 3, 2, 2, 3, 4, 2, 4, 3, 4, 4, 1, 3, 3, 4, 2, 2,
			3, 4, 2, 4, 3, 3, };
	
	public static boolean paused = false;
	public static String text = "";
	public static boolean enabled = true;

    public static CharMap smallDigits() {
        CharMap map = CharMap.make();
        
        map.autoRelease();

        // Cells are 11 by 17, so '7' spans x 77 to 88 and the strip must be at least 110 pixels
        // wide.
        map.mapChar(WYRect.make(  0, 0, 11, 17), '0');
		map.mapChar(WYRect.make( 11, 0, 11, 17), '1');
		map.mapChar(WYRect.make( 22, 0, 11, 17), '2');
		map.mapChar(WYRect.make( 33, 0, 11, 17), '3');
		map.mapChar(WYRect.make( 44, 0, 11, 17), '4');
		map.mapChar(WYRect.make( 55, 0, 11, 17), '5');
		map.mapChar(WYRect.make( 66, 0, 11, 17), '6');
		map.mapChar(WYRect.make( 77, 0, 11, 17), '7');
		map.mapChar(WYRect.make( 88, 0, 11, 17), '8');
		map.mapChar(WYRect.make( 99, 0, 11, 17), '9');
		
		return map;
	}

	public static CharMap largeDigits() {
		CharMap map = CharMap.make();
	
		map.autoRelease();
		
		// Cells are 30 by 35, so '9' starts at 270 and the strip needs 300 pixels of width.
		map.mapChar(WYRect.make(  0, 0, 30, 35), '0');
		map.mapChar(WYRect.make( 30, 0, 30, 35), '1');
		map.mapChar(WYRect.make( 60, 0, 30, 35), '2');
		map.mapChar(WYRect.make( 90, 0, 30, 35), '3');
		map.mapChar(WYRect.make(120, 0, 30, 35), '4');
		map.mapChar(WYRect.make(150, 0, 30, 35), '5');
		map.mapChar(WYRect.make(180, 0, 30, 35), '6');
		map.mapChar(WYRect.make(210, 0, 30, 35), '7');
		map.mapChar(WYRect.make(240, 0, 30, 35), '8');
		map.mapChar(WYRect.make(270, 0, 30, 35), '9');
		
		return map;
	}
	
	public static CharMap mediumDigits() {
		CharMap map = CharMap.make();

		map.autoRelease();

		// Cells are 23 by 32, so '5' starts at 5 × 23 = 115 and the strip spans 230 pixels.
		map.mapChar(WYRect.make(  0, 0, 23, 32), '0');
		map.mapChar(WYRect.make( 23, 0, 23, 32), '1');
		map.mapChar(WYRect.make( 46, 0, 23, 32), '2');
		map.mapChar(WYRect.make( 69, 0, 23, 32), '3');
		map.mapChar(WYRect.make( 92, 0, 23, 32), '4');
		map.mapChar(WYRect.make(115, 0, 23, 32), '5');
		map.mapChar(WYRect.make(138, 0, 23, 32), '6');
		map.mapChar(WYRect.make(161, 0, 23, 32), '7');
		map.mapChar(WYRect.make(184, 0, 23, 32), '8');
		map.mapChar(WYRect.make(207, 0, 23, 32), '9');
		
		return map;
	}

	public static CharMap compactDigits() {
		CharMap map = CharMap.make();

		map.autoRelease();

		// Cells are 20 by 22, giving a 200-pixel strip with '6' at x 120.
		map.mapChar(WYRect.make(  0, 0, 20, 22), '0');
		map.mapChar(WYRect.make( 20, 0, 20, 22), '1');
		map.mapChar(WYRect.make( 40, 0, 20, 22), '2');
		map.mapChar(WYRect.make( 60, 0, 20, 22), '3');
		map.mapChar(WYRect.make( 80, 0, 20, 22), '4');
		map.mapChar(WYRect.make(100, 0, 20, 22), '5');
		map.mapChar(WYRect.make(120, 0, 20, 22), '6');
		map.mapChar(WYRect.make(140, 0, 20, 22), '7');
		map.mapChar(WYRect.make(160, 0, 20, 22), '8');
		map.mapChar(WYRect.make(180, 0, 20, 22), '9');
		
		return map;
	}
}

package oms.GameEngine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameMathTest {
	@Test
	public void rangesThatTouchOverlapAndSeparateOnesDoNot()
	{
		// Each range is centre minus its first extent to centre plus its second. Shared endpoints
		// count as overlap. Each pair is also checked with the arguments swapped.
		assertTrue(GameMath.CHKTouch(2, 10, 2, 3, 15, 3));		// [8,12] and [12,18] touch
		assertTrue(GameMath.CHKTouch(3, 15, 3, 2, 10, 2));
		assertFalse(GameMath.CHKTouch(2, 10, 2, 3, 16, 3));		// [8,12] and [13,19]
		assertFalse(GameMath.CHKTouch(3, 16, 3, 2, 10, 2));
	}

	/**
	 * A closed square: five points, the last repeating the first. The count passed is the number
	 * of points.
	 */
	private static final int[] SQUARE = { 0, 0, 10, 0, 10, 10, 0, 10, 0, 0 };

	@Test
	public void pointInClosedPolygon()
	{
		assertTrue(GameMath.isPointInPolygon(5, 5, SQUARE, 5));
		assertFalse(GameMath.isPointInPolygon(15, 5, SQUARE, 5));
		assertFalse(GameMath.isPointInPolygon(-1, 5, SQUARE, 5));
		assertFalse(GameMath.isPointInPolygon(5, 12, SQUARE, 5));
		// on the left edge: its crossing lies at the point, the ray toward +x crosses the right one too
		assertFalse(GameMath.isPointInPolygon(0, 5, SQUARE, 5));
		// on the right edge only that edge is crossed
		assertTrue(GameMath.isPointInPolygon(10, 5, SQUARE, 5));
		// without the closing point the last edge is not tested: a point left of it counts inside
		assertTrue(GameMath.isPointInPolygon(-5, 5, new int[] { 0, 0, 10, 0, 10, 10, 0, 10 }, 4));
	}

	@Test
	public void polygonsCollapseWhenAVertexLiesInTheOther()
	{
		int[] inside = { 2, 2, 4, 2, 4, 4, 2, 2 };
		int[] apart = { 20, 20, 30, 20, 30, 30, 20, 20 };
		// Each polygon is passed with its own point count, and the test is run in both orders.
		assertTrue(GameMath.isCollapse(inside, SQUARE, 4, 5));
		assertTrue(GameMath.isCollapse(SQUARE, inside, 5, 4));
		assertFalse(GameMath.isCollapse(apart, SQUARE, 4, 5));
	}
}

/*
 * Integer geometry for hit tests. It offers a one-axis span overlap check and a crossing-number
 * point-in-polygon test built on a ray-to-edge test. isCollapse applies that test to the vertices
 * of two polygons in both directions. Polygons are flat arrays of x,y pairs.
 */
package oms.GameEngine;

public class GameMath {
	/************************************************************************************
	 **	Touch Function
	 ***********************************************************************************/
	public static boolean CHKTouch(int SB,int SC, int SE, int TB,int TC, int TE)
	{
		// Each span runs from its centre minus B to its centre plus E, and the ends are inclusive.
		// Example: SC=10, SE=5, SB=0 with TC=20, TB=5, TE=0 gives 15>=15 and 20>=10, so true.
		if(SC + SE >= TC - TB && TC + TE >= SC - SB) return true;
		else return false;
	}
	public static boolean  isPointInLine( int x, int y, int x1, int y1, int x2, int y2 )
    {
        boolean Result = false;
        
        /////////////////////////////////////////////////////////////
        // 點在線段的上方 y 比較大
        int maxY;
        if( y1 >= y2 )
        {
            maxY = y1;
        }
        else
        {
            maxY = y2;
        }
        
        /////////////////////////////////////////////////////////////
        // 再檢查是否有交到
        if( ( y < maxY ) && ( y >= ( ( y1 <= y2 ) ? y1 : y2 ) ) )
        {
            int sx = x2 - x1;
            // True when the point lies at or left of the edge at height y, so a ray going right
            // crosses it. The integer division truncates the crossing x.
            if( x <= ( ( sx ) * ( y - y1 ) / ( y2 - y1 ) + x1 ) ) Result = true;
        }
        
        return Result;
    }
	public static boolean isPointInPolygon( int x, int y, int[] Polygon, int PolygonPointNum )
    {
        int crossNum = 0;
        boolean Result = true;
        
        // Edges run from vertex i to i+1 with no closing edge, so Polygon must end by repeating
        // its first vertex and hold 2*PolygonPointNum entries.
        for( int i = 0; i < PolygonPointNum - 1; ++i )	
        {
            int x1 = Polygon[ i << 1 ];
            int y1 = Polygon[ ( i << 1 ) + 1];
            int x2 = Polygon[ ( i << 1 ) + 2 ];
            int y2 = Polygon[ ( i << 1 ) + 3 ];
            
            
            if( isPointInLine( x, y, x1, y1, x2, y2 ) ) ++crossNum;
        }
        
        // An odd crossing count means the point is inside.
        if( ( crossNum & 0x00000001 ) == 0 )  Result = false;
        return Result;
    }
	public static boolean isCollapse( int[] P1, int[] P2, int P1Num, int P2Num )
    {
        // Loops stop at Num-1, so the last listed vertex of each polygon is not tested.
        for( int i = 0; i < P1Num - 1; ++i )
        {
            if( isPointInPolygon( P1[ i << 1 ], P1[ ( i << 1 ) + 1 ], P2, P2Num ) )
            {
                return true;
            }
        }
        
        for( int i = 0; i < P2Num - 1; ++i )
        {
            if( isPointInPolygon( P2[ i << 1 ], P2[ ( i << 1 ) + 1 ], P1, P1Num ) )
            {
                return true;
            }
        }
        
        return false;
    }
	
}

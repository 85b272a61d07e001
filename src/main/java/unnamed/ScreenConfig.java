/*
 * Computes screen-based constants once, when the class first loads. Fixed defaults are used when
 * there is no application context.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public abstract class ScreenConfig 
{
	public static int screenSize;
	public static long maxCacheBytes;
	public static int density;
	
	static
	{
		Context context = AppGlobals.getAppContext();
		if(context == null)
		{
			screenSize = 800;
			maxCacheBytes = 768000L;
			density = 80;
		}
		else
		{
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			screenSize = Math.max(Math.max(dm.widthPixels, dm.heightPixels), 800);
			// Example: a 1280-pixel longest side gives (1280*1280)<<1 = 3276800 bytes, which is
			// then capped at one eighth of BitmapCache.maxMemory.
			maxCacheBytes = Math.min(Math.max(screenSize * screenSize<<1, 768000), BitmapCache.maxMemory>>3);
			
			if(dm.heightPixels > 240 && dm.widthPixels > 240)
			{
				if(dm.heightPixels > 320 && dm.widthPixels > 320)
				{
					density = 80;
				}
				else
				{
					density = 54;
				}
			}
			else
			{
				density = 40;
			}
		}
	}
}

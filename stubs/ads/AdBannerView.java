package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for an ad network's banner view (no ad service is available here): a plain grey strip
 * marked "Ad", so the screens that show banners keep their layout.
 */
public class AdBannerView extends TextView {

	public AdBannerView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}
}

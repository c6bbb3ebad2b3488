package ixvofen.guruquiz_SPM_math.utils;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

/**
 * Brings a list's rows in one after another, each sliding in from the right as it fades in.
 */
public class ListWaveAnimation {

	public static void showTheWave(Context context, ListView listView) {
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new AlphaAnimation(0.0f, 1.0f));
		set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f));
		set.setDuration(300);
		listView.setLayoutAnimation(new LayoutAnimationController(set, 0.5f));
	}
}

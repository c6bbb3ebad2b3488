package com.google.android.gms.games.leaderboard;

/**
 * Stand-in for the Play Games score callback (the service is not available here).
 */
public interface OnScoreSubmittedListener {
	void onScoreSubmitted(int statusCode, SubmitScoreResult result);
}

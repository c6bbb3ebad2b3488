package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Play Games client (the sign-in service is not available here). Connecting
 * signs a local player in at once; submitted scores are kept in memory, the best one per
 * leaderboard, and a leaderboard intent carries the board's id and that best score.
 */
public class GamesClient {
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
	public static final String EXTRA_BEST_SCORE = "best_score";

	private static final Map<String, Long> bestScores = new HashMap<String, Long>();
	private Player player;

	public void connect() {
		player = new Player("Player");
	}

	public boolean isConnected() {
		return player != null;
	}

	public void signOut() {
		player = null;
	}

	public Player getCurrentPlayer() {
		return player;
	}

	public void submitScore(String leaderboardId, long score) {
		synchronized (bestScores) {
			Long best = bestScores.get(leaderboardId);
			if (best == null || score > best) {
				bestScores.put(leaderboardId, score);
			}
		}
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		Intent intent = new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		synchronized (bestScores) {
			if (bestScores.containsKey(leaderboardId)) {
				intent.putExtra(EXTRA_BEST_SCORE, bestScores.get(leaderboardId).longValue());
			}
		}
		return intent;
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent(ACTION_SHOW_LEADERBOARD);
	}
}

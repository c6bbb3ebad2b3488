package com.google.android.gms.games.leaderboard;

/**
 * Stand-in for the Play Games score result (the service is not available here); the app reads
 * nothing from it.
 */
public class SubmitScoreResult {
}

package com.google.android.gms.games;

/**
 * Stand-in for a Play Games player (the service is not available here).
 */
public class Player {
	private final String displayName;

	public Player(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}
}

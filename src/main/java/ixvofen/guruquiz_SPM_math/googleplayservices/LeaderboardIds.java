/*
 * Maps quiz keys, either a past trial paper code such as "2011_trial_kedah_fizik" or a chapter
 * title such as "Heat", to leaderboard IDs read from string resources. initLeaderBoardIds must run
 * first, since it builds the table from a Context; getLeaderBoardIds then looks a key up and gives
 * an empty string for any key not in the table.
 */
package ixvofen.guruquiz_SPM_math.googleplayservices;

import android.content.Context;

import ixvofen.guruquiz_SPM_math.R;

import java.util.Hashtable;

public class LeaderboardIds {

	/**
	 * Key to leaderboard ID.
	 */
	protected Hashtable<String, String> m_leaderboardIds;

	public LeaderboardIds() {
	}

	public void initLeaderBoardIds(Context context) {
		// Each call builds a fresh table, so running it again with another Context replaces all
		// earlier entries rather than adding to them.
		m_leaderboardIds = new Hashtable<String, String>();
		// Previous Year
		String leaderbid[][] = {
				{ "2008_trial_sbp_fizik",context.getString(R.string._2008_trial_sbp_fizik) },
				{ "2010_trial_perak_fizik",context.getString(R.string._2010_trial_perak_fizik) },
				{ "2010_trial_sbp_fizik",context.getString(R.string._2010_trial_sbp_fizik) },
				{ "2010_trial_kelantan_fizik",context.getString(R.string._2010_trial_kelantan_fizik) },
				{ "2010_trial_johor_fizik",context.getString(R.string._2010_trial_johor_fizik) },
				{ "2010_trial_melaka_fizik",context.getString(R.string._2010_trial_melaka_fizik) },
				{ "2010_trial_selangor_fizik",context.getString(R.string._2010_trial_selangor_fizik) },
				{ "2010_trial_trg_fizik",context.getString(R.string._2010_trial_trg_fizik) },
				{ "2011_trial_trg_fizik",context.getString(R.string._2011_trial_trg_fizik) },
				{ "2011_trial_perak_fizik",context.getString(R.string._2011_trial_perak_fizik) },
				{ "2011_trial_sbp_fizik",context.getString(R.string._2011_trial_sbp_fizik) },
				{ "2011_trial_kedah_fizik",context.getString(R.string._2011_trial_kedah_fizik) },
				{ "2011_trial_johor_fizik",context.getString(R.string._2011_trial_johor_fizik) },
				{ "2011_trial_pahang_fizik",context.getString(R.string._2011_trial_pahang_fizik) },
				{ "2011_trial_n9_fizik",context.getString(R.string._2011_trial_n9_fizik) },
				{ "2011_trial_perlis_fizik",context.getString(R.string._2011_trial_perlis_fizik) },
				{ "2011_trial_kelantan_fizik",context.getString(R.string._2011_trial_kelantan_fizik) },
				{ "2012_trial_pahang_fizik",context.getString(R.string._2012_trial_pahang_fizik) },
				{ "2012_trial_perak_fizik",context.getString(R.string._2012_trial_perak_fizik) },
				{ "2012_trial_trg_fizik",context.getString(R.string._2012_trial_trg_fizik) },
				// Chapter
				{ "Introduction to Physics",context.getString(R.string.leaderboard_introduction_to_physics) },
				{ "Force And Motion",context.getString(R.string.leaderboard_force_and_motion) },
				{ "Forces And Pressure",context.getString(R.string.leaderboard_forces_and_pressure) },
				{ "Heat",context.getString(R.string.leaderboard_heat) },
				{ "Light",context.getString(R.string.leaderboard_light) },
				{ "Wave",context.getString(R.string.leaderboard_wave) },
				{ "Electricity",context.getString(R.string.leaderboard_electricity) },
				{ "Electromagnetism",context.getString(R.string.leaderboard_electromagnetism) },
				{ "Electronics",context.getString(R.string.leaderboard_electronics) },
				{ "Radioactivity",context.getString(R.string.leaderboard_radioactivity) },		
		};

		// Column 0 of each row is the key and column 1 the resource value; a key repeated in the
		// array would keep the value of its last row.
		for (int i = 0; i < leaderbid.length; i++) {
			m_leaderboardIds.put(leaderbid[i][0], leaderbid[i][1]);
		}
	}

	public String getLeaderBoardIds(String subChapterId) {

		// Unknown keys fall back to the empty string: for example "Heat" returns the text of
		// R.string.leaderboard_heat, while "Optics" returns "". A null key makes
		// Hashtable.containsKey throw.
		String ids = "";

		if (m_leaderboardIds.containsKey(subChapterId)) {
			ids = m_leaderboardIds.get(subChapterId);
		}
		System.out.println(subChapterId + " " + ids);

		return ids;

	}

}

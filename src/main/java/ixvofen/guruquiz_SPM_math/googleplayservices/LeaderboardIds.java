package ixvofen.guruquiz_SPM_math.googleplayservices;

import android.content.Context;

import ixvofen.guruquiz_SPM_math.R;

import java.util.Hashtable;

/**
 * Maps exam-paper and chapter keys to Play Games leaderboard IDs read from string resources.
 */
public class LeaderboardIds {

	/**
	 * Raw table whose values are Strings; they are cast back when read.
	 */
	protected Hashtable m_leaderboardIds;

	public LeaderboardIds() {
	}

	/**
	 * This must run before getLeaderBoardIds, or the table is still null and the lookup throws a
	 * NullPointerException. Each call rebuilds the table from scratch.
	 */
	public void initLeaderBoardIds(Context context) {
		Context m_context = context;
		m_leaderboardIds = new Hashtable();
		// Previous Year
		String leaderbid[][] = {
				{ "2008_trial_sbp_fizik",m_context.getString(R.string._2008_trial_sbp_fizik) },
				{ "2010_trial_perak_fizik",m_context.getString(R.string._2010_trial_perak_fizik) },
				{ "2010_trial_sbp_fizik",m_context.getString(R.string._2010_trial_sbp_fizik) },
				{ "2010_trial_kelantan_fizik",m_context.getString(R.string._2010_trial_kelantan_fizik) },
				{ "2010_trial_johor_fizik",m_context.getString(R.string._2010_trial_johor_fizik) },
				{ "2010_trial_melaka_fizik",m_context.getString(R.string._2010_trial_melaka_fizik) },
				{ "2010_trial_selangor_fizik",m_context.getString(R.string._2010_trial_selangor_fizik) },
				{ "2010_trial_trg_fizik",m_context.getString(R.string._2010_trial_trg_fizik) },
				{ "2011_trial_trg_fizik",m_context.getString(R.string._2011_trial_trg_fizik) },
				{ "2011_trial_perak_fizik",m_context.getString(R.string._2011_trial_perak_fizik) },
				{ "2011_trial_sbp_fizik",m_context.getString(R.string._2011_trial_sbp_fizik) },
				{ "2011_trial_kedah_fizik",m_context.getString(R.string._2011_trial_kedah_fizik) },
				{ "2011_trial_johor_fizik",m_context.getString(R.string._2011_trial_johor_fizik) },
				{ "2011_trial_pahang_fizik",m_context.getString(R.string._2011_trial_pahang_fizik) },
				{ "2011_trial_n9_fizik",m_context.getString(R.string._2011_trial_n9_fizik) },
				{ "2011_trial_perlis_fizik",m_context.getString(R.string._2011_trial_perlis_fizik) },
				{ "2011_trial_kelantan_fizik",m_context.getString(R.string._2011_trial_kelantan_fizik) },
				{ "2012_trial_pahang_fizik",m_context.getString(R.string._2012_trial_pahang_fizik) },
				{ "2012_trial_perak_fizik",m_context.getString(R.string._2012_trial_perak_fizik) },
				{ "2012_trial_trg_fizik",m_context.getString(R.string._2012_trial_trg_fizik) },
				// Chapter
				{ "Introduction to Physics",m_context.getString(R.string.leaderboard_introduction_to_physics) },
				{ "Force And Motion",m_context.getString(R.string.leaderboard_force_and_motion) },
				{ "Forces And Pressure",m_context.getString(R.string.leaderboard_forces_and_pressure) },
				{ "Heat",m_context.getString(R.string.leaderboard_heat) },
				{ "Light",m_context.getString(R.string.leaderboard_light) },
				{ "Wave",m_context.getString(R.string.leaderboard_wave) },
				{ "Electricity",m_context.getString(R.string.leaderboard_electricity) },
				{ "Electromagnetism",m_context.getString(R.string.leaderboard_electromagnetism) },
				{ "Electronics",m_context.getString(R.string.leaderboard_electronics) },
				{ "Radioactivity",m_context.getString(R.string.leaderboard_radioactivity) },		
		};

		// Column 0 is the key and column 1 is the ID. A repeated key keeps the later row's ID.
		for (int i = 0; i < leaderbid.length; i++) {
			m_leaderboardIds.put(leaderbid[i][0], leaderbid[i][1]);
		}
	}

	public String getLeaderBoardIds(String subChapterId) {

		String ids = "";

		// An unknown key yields "" instead of null, so callers always get a String.
		if (m_leaderboardIds.containsKey(subChapterId)) {
			ids = (String) m_leaderboardIds.get(subChapterId);
		}
		// Every lookup prints the key and the result to standard output.
		System.out.println(subChapterId + " " + ids);

		return ids;

	}

}

package ixvofen.guruquiz_SPM_math.googleplayservices;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;

import ixvofen.guruquiz_SPM_math.R;

/**
 * Sign-in screen that optionally submits the score passed in its intent, opens one leaderboard and
 * then always finishes.
 */
public class GooglePlayMainActivity extends FragmentActivity {
	final static boolean ENABLE_DEBUG = true;
	final static String TAG = "QuizActivity";
	
	
	BaseGameHelper _baseHelper;
	
	boolean is_submitScore = false;
	
    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;
    int m_score = 0;
    String m_leaderboardId = "";
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _baseHelper = new BaseGameHelper(this);
        _baseHelper.initHelper();
        _baseHelper.enableDebugLog(ENABLE_DEBUG, TAG);
        
        Intent intent = getIntent();
        
        // Check if submit score data exists or not
        if(intent.hasExtra("HIGH_SCORE")){
        	// A score is submitted only when this extra is present, so the default 0 is never sent
        	// for a missing extra.
        	m_score = intent.getIntExtra("HIGH_SCORE", 0);
        	is_submitScore = true;
        } else {
        	Log.d(TAG, "HIGH_SCORE is missing");
        }
        
        // Check if leaderboard ID data exists or not
        if(intent.hasExtra("LEADERBOARD_ID")){
        	// Without this extra, m_leaderboardId keeps its initial value and that is what the
        	// leaderboard calls receive.
        	m_leaderboardId = intent.getStringExtra("LEADERBOARD_ID");
        } else {
        	Log.d(TAG, "LEADERBOARD_ID is missing");
        }
        // Either show leaderboard and/or submit score or perform any function
        // Login if required
        if(_baseHelper.isSignedIn()){
        	_baseHelper.onSignInSucceeded();
        } else {
        	_baseHelper.beginUserInitiatedSignIn();
        }
    }

    @Override
    protected void onDestroy(){
    	super.onDestroy();
    }
    
    @Override
    protected void onPause(){
    	super.onPause();
    }
    
    @Override
    protected void onResume(){
    	super.onResume();
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
        _baseHelper.onStart();
    }

    @Override
    protected void onStop() {
    	super.onStop();
        _baseHelper.onStop();
    }

    @Override
    protected void onActivityResult(int request, int response, Intent data) {
    	// The helper sees every activity result before the framework handler runs.
    	_baseHelper.onActivityResult(request, response, data);
    	super.onActivityResult(request, response, data);
    }

    /** SignIn callback functions */
    
    public void onSignInFailed() {
    }

    public void onSignInSucceeded() {
    	// A null player is only logged; score submission and the leaderboard still proceed.
    	Player p = _baseHelper.getGamesClient().getCurrentPlayer();
        if (p == null) {
            Log.d(TAG, "mGamesClient.getCurrentPlayer() is NULL!");
        } else {
            p.getDisplayName();
        }
        
        // The finally block closes this screen even if submitting or opening the leaderboard
        // throws.
        try {
			if(is_submitScore){
				submitScore(); 
				// Both branches open the leaderboard; the score branch only adds a submit first.
				onShowLeaderboardsRequested();
			} else{
				onShowLeaderboardsRequested();
			}
		} finally{
			finish();
		}
    }

    /**
     * Respond to sign in button clicked. 
     * Begin user-initiated sign in process
     */
    public void onSignInButtonClicked() {
    	_baseHelper.beginUserInitiatedSignIn();
    }

    /**
     * Respond to sign out button clicked. 
     * Sign out from the Google API client
     */
    public void onSignOutButtonClicked() {
    	_baseHelper.signOut();
    }

    /**
     * Show all leaderboards
     * This method shows all leaderboards that were previously submitted to
     * Play Services
     */
    public void onShowLeaderboardsAll() {
        if (_baseHelper.isSignedIn()) {
            // Results from leaderboard screens are not acted on here and pass to the helper like
            // any other.
            startActivityForResult(_baseHelper.getGamesClient().getAllLeaderboardsIntent(),
                    RC_UNUSED);
        } else {
        	_baseHelper.showAlert(getString(R.string.leaderboards_not_available));
        }
    }
    
    /** 
     * Show the leaderboard 
     */
    public void onShowLeaderboardsRequested() {
        if (_baseHelper.isSignedIn()) {
        	startActivityForResult(_baseHelper.getGamesClient().getLeaderboardIntent(m_leaderboardId), RC_UNUSED);
        } else {
        	// The alert text starts with the leaderboard ID so the failing board can be seen.
        	_baseHelper.showAlert(m_leaderboardId + " " + getString(R.string.leaderboards_not_available));
        }
    }
    
    /**
     * Submit score to play services
     */
    public void submitScore(){
    	// Within this class this is called only from onSignInSucceeded, after sign-in.
    	_baseHelper.getGamesClient().submitScore(m_leaderboardId, m_score);
    }

    /** Update leaderboard listener */
    OnScoreSubmittedListener scoreSubmittedListener =
            new OnScoreSubmittedListener() {
                @Override
                public void onScoreSubmitted(int statusCode, SubmitScoreResult result) {
                    // You can also check status code for potential errors
                }
            };
}
